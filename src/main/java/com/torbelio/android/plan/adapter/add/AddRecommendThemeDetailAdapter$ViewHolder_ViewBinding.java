/*
 * Copies the seven child views of a theme-detail row from the row view into the fields of an
 * AddRecommendThemeDetailAdapter.ViewHolder. These are a divider, picture, two names, rating view,
 * comment and rate label. unbind sets them back to null.
 */
package com.torbelio.android.plan.adapter.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.RatingView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class AddRecommendThemeDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddRecommendThemeDetailAdapter.ViewHolder target;

  public AddRecommendThemeDetailAdapter$ViewHolder_ViewBinding(
      AddRecommendThemeDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView checks only that the id exists, so line can be any kind of View. The other
    // fields are also checked against their class.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", SimpleDraweeView.class);
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", TextView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", TextView.class);
    // rvRemarkRating must be a RatingView from the rentalor view package. A plain view under this
    // id makes the lookup fail.
    target.rvRemarkRating = Utils.findRequiredViewAsType(source, R.id.rvRemarkRating, "field 'rvRemarkRating'", RatingView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
  }

  @Override
  public void unbind() {
    AddRecommendThemeDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw IllegalStateException instead of clearing
    // the fields again.
    this.target = null;

    target.line = null;
    target.ivPic = null;
    target.tvCnName = null;
    target.tvEnName = null;
    target.rvRemarkRating = null;
    target.tvComment = null;
    target.tvRate = null;
  }
}
