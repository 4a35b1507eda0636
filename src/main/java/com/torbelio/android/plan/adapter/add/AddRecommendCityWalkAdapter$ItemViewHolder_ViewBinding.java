/*
 * Connects a city walk item holder to the views of its row. The constructor finds seven views by
 * id in the given row view and stores each, already typed, in a field of the holder. unbind later
 * sets those fields back to null. The constructor must run before the holder reads its fields, and
 * unbind may run only once.
 */
package com.torbelio.android.plan.adapter.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class AddRecommendCityWalkAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets this to null, and that is how a second unbind
   * is detected.
   */
  private AddRecommendCityWalkAdapter.ItemViewHolder target;

  public AddRecommendCityWalkAdapter$ItemViewHolder_ViewBinding(
      AddRecommendCityWalkAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a row layout that lacks the id, or holds a view of another type
    // there, makes the constructor fail rather than leave a null field.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvHighLight1 = Utils.findRequiredViewAsType(source, R.id.tvHighLight1, "field 'tvHighLight1'", TextView.class);
    target.tvHighLight2 = Utils.findRequiredViewAsType(source, R.id.tvHighLight2, "field 'tvHighLight2'", TextView.class);
    target.tvHighLight3 = Utils.findRequiredViewAsType(source, R.id.tvHighLight3, "field 'tvHighLight3'", TextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyPrice, "field 'tvBuyPrice'", TextView.class);
    target.tvMaxPrice = Utils.findRequiredViewAsType(source, R.id.tvMaxPrice, "field 'tvMaxPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    AddRecommendCityWalkAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvHighLight1 = null;
    target.tvHighLight2 = null;
    target.tvHighLight3 = null;
    target.tvBuyPrice = null;
    target.tvMaxPrice = null;
  }
}
