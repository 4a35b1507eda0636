/*
 * Binds the four views of a DiscoverListAdapter2.RecommendHolder by id from its item layout and
 * clears them in unbind. A missing id or a mismatched view class makes the constructor throw.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class DiscoverListAdapter2$RecommendHolder_ViewBinding implements Unbinder {
  private DiscoverListAdapter2.RecommendHolder target;

  public DiscoverListAdapter2$RecommendHolder_ViewBinding(DiscoverListAdapter2.RecommendHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", SimpleDraweeView.class);
    // viewClick and rlView are looked up without a type check because the holder fields are plain
    // Views.
    target.viewClick = Utils.findRequiredView(source, R.id.viewClick, "field 'viewClick'");
    target.rlView = Utils.findRequiredView(source, R.id.rlView, "field 'rlView'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverListAdapter2.RecommendHolder target = this.target;
    // unbind works only once; the target reference is dropped first, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.viewClick = null;
    target.rlView = null;
    target.tvName = null;
  }
}
