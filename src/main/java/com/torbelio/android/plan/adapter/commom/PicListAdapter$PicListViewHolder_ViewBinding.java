/*
 * Fills the five view fields of PicListAdapter.PicListViewHolder from a row view by resource id,
 * and fails if any view is missing or has the wrong type. unbind clears those fields and can run
 * only once.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class PicListAdapter$PicListViewHolder_ViewBinding implements Unbinder {
  private PicListAdapter.PicListViewHolder target;

  public PicListAdapter$PicListViewHolder_ViewBinding(PicListAdapter.PicListViewHolder target,
      View source) {
    this.target = target;

    target.ivLeftPoiImg = Utils.findRequiredViewAsType(source, R.id.ivLeftPoiImg, "field 'ivLeftPoiImg'", SimpleDraweeView.class);
    target.ivRightPoiImg = Utils.findRequiredViewAsType(source, R.id.ivRightPoiImg, "field 'ivRightPoiImg'", SimpleDraweeView.class);
    // The field viewLineTop is bound to the view with id viewTop.
    target.viewLineTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewLineTop'");
    target.viewLeftClick = Utils.findRequiredView(source, R.id.viewLeftClick, "field 'viewLeftClick'");
    target.viewRightClick = Utils.findRequiredView(source, R.id.viewRightClick, "field 'viewRightClick'");
  }

  @Override
  public void unbind() {
    PicListAdapter.PicListViewHolder target = this.target;
    // A second call to unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftPoiImg = null;
    target.ivRightPoiImg = null;
    target.viewLineTop = null;
    target.viewLeftClick = null;
    target.viewRightClick = null;
  }
}
