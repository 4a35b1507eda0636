/*
 * Binds the photo, click area and name views of a PlanOtherRecommendHolder from its row view, and
 * clears them on unbind. The constructor throws if an id is missing or of the wrong class, and
 * unbind throws once the bindings are already cleared.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class PlanListOtherAdapter$PlanOtherRecommendHolder_ViewBinding implements Unbinder {
  private PlanListOtherAdapter.PlanOtherRecommendHolder target;

  public PlanListOtherAdapter$PlanOtherRecommendHolder_ViewBinding(PlanListOtherAdapter.PlanOtherRecommendHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", SimpleDraweeView.class);
    // Kept as a plain View, since the holder only sets its click listener and background.
    target.viewClick = Utils.findRequiredView(source, R.id.viewClick, "field 'viewClick'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanListOtherAdapter.PlanOtherRecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.viewClick = null;
    target.tvName = null;
  }
}
