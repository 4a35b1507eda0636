/*
 * Fills the four view fields of GvImageAdapter's image cell holder from a row view and clears them
 * on unbind. A missing id stops construction with an exception.
 */
package com.torbelio.android.plan.activity.more.album;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class GvImageAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private GvImageAdapter.NormalViewHolder target;

  public GvImageAdapter$NormalViewHolder_ViewBinding(GvImageAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // The thumbnail must be a SimpleDraweeView and the check mark an ImageView, since the typed
    // lookup throws on any other class; the overlay and item views are kept as plain View.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", SimpleDraweeView.class);
    target.mCheckStatus = Utils.findRequiredViewAsType(source, R.id.checkmark, "field 'mCheckStatus'", ImageView.class);
    target.mViewbg = Utils.findRequiredView(source, R.id.viewbg, "field 'mViewbg'");
    target.flItem = Utils.findRequiredView(source, R.id.flItem, "field 'flItem'");
  }

  @Override
  public void unbind() {
    GvImageAdapter.NormalViewHolder target = this.target;
    // unbind works once; a repeat throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mCheckStatus = null;
    target.mViewbg = null;
    target.flItem = null;
  }
}
