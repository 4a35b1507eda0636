/*
 * Binds the view fields of a VideoListHolder from its item view by id and clears them again on
 * unbind. Construction fills all six fields at once. Unbind may run only once, since it drops the
 * target and a second call throws.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class VideoListAdapter$VideoListHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.VideoListHolder target;

  public VideoListAdapter$VideoListHolder_ViewBinding(VideoListAdapter.VideoListHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", SimpleDraweeView.class);
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.ivAvater, "field 'ivAvater'", SimpleDraweeView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tvLikeNum, "field 'tvLikeNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.cvRoot, "field 'rootView'");
  }

  @Override
  public void unbind() {
    VideoListAdapter.VideoListHolder target = this.target;
    // A second unbind ends here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivAvater = null;
    target.tvLikeNum = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.rootView = null;
  }
}
