/*
 * Copies the three child views of a theme row (picture, title and comment) from the row view into
 * the fields of an AddRecommendThemeAdapter.ItemViewHolder, and sets those fields back to null on
 * unbind.
 */
package com.torbelio.android.plan.adapter.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class AddRecommendThemeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AddRecommendThemeAdapter.ItemViewHolder target;

  public AddRecommendThemeAdapter$ItemViewHolder_ViewBinding(
      AddRecommendThemeAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the row layout or the view has another
    // type, so a mismatched layout shows up when the holder is built rather than later as a null
    // field.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
  }

  @Override
  public void unbind() {
    AddRecommendThemeAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the check above and throws
    // instead of running again.
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvComment = null;
  }
}
