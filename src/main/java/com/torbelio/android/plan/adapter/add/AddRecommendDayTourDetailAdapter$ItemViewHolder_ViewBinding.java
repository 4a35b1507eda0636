/*
 * Connects a day tour detail item holder to the twelve views of its row. The constructor finds
 * each view by id in the given row view and stores it in the matching holder field, and unbind
 * sets all of them back to null. The holder runs this binding inside its initConvertView, so its
 * fields hold views only after that call.
 */
package com.torbelio.android.plan.adapter.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.RatingView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class AddRecommendDayTourDetailAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private AddRecommendDayTourDetailAdapter.ItemViewHolder target;

  public AddRecommendDayTourDetailAdapter$ItemViewHolder_ViewBinding(
      AddRecommendDayTourDetailAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a row layout missing any of these ids fails here rather than
    // leaving a null field for the bind code.
    target.llPoi = Utils.findRequiredViewAsType(source, R.id.llPoi, "field 'llPoi'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", SimpleDraweeView.class);
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", TextView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    // The three lines are found as plain View with no type check, because the bind code only shows
    // and hides them.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.ivPoiTrafficType = Utils.findRequiredViewAsType(source, R.id.ivPoiTrafficType, "field 'ivPoiTrafficType'", ImageView.class);
    target.tvTrafficMode = Utils.findRequiredViewAsType(source, R.id.tvTrafficMode, "field 'tvTrafficMode'", TextView.class);
    target.llPoiTraffic = Utils.findRequiredViewAsType(source, R.id.llPoiTraffic, "field 'llPoiTraffic'", LinearLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.rvRemarkRating = Utils.findRequiredViewAsType(source, R.id.rvRemarkRating, "field 'rvRemarkRating'", RatingView.class);
  }

  @Override
  public void unbind() {
    AddRecommendDayTourDetailAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPoi = null;
    target.ivPic = null;
    target.tvCnName = null;
    target.tvEnName = null;
    target.tvComment = null;
    target.line = null;
    target.line1 = null;
    target.ivPoiTrafficType = null;
    target.tvTrafficMode = null;
    target.llPoiTraffic = null;
    target.line2 = null;
    target.rvRemarkRating = null;
  }
}
