/*
 * Binds and later clears the single camera cell view of GvImageAdapter's camera holder. The
 * constructor finds flCamera under the given row view and throws if it is absent; unbind nulls it
 * and throws if it is called twice.
 */
package com.torbelio.android.plan.activity.more.album;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class GvImageAdapter$CameraViewHolder_ViewBinding implements Unbinder {
  private GvImageAdapter.CameraViewHolder target;

  public GvImageAdapter$CameraViewHolder_ViewBinding(GvImageAdapter.CameraViewHolder target,
      View source) {
    this.target = target;

    target.flCamera = Utils.findRequiredView(source, R.id.flCamera, "field 'flCamera'");
  }

  @Override
  public void unbind() {
    GvImageAdapter.CameraViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flCamera = null;
  }
}
