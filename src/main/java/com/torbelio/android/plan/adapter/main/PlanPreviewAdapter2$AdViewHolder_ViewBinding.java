/*
 * Binds the ad row holder's two views from an inflated row and clears them on unbind. unbind works
 * once per binding; a second call throws because the target reference has already been dropped.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class PlanPreviewAdapter2$AdViewHolder_ViewBinding implements Unbinder {
  private PlanPreviewAdapter2.AdViewHolder target;

  public PlanPreviewAdapter2$AdViewHolder_ViewBinding(PlanPreviewAdapter2.AdViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a SimpleDraweeView;
    // the quoted string names the field in that message.
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", SimpleDraweeView.class);
    target.ivAdTag = Utils.findRequiredView(source, R.id.ivAdTag, "field 'ivAdTag'");
  }

  @Override
  public void unbind() {
    PlanPreviewAdapter2.AdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.ivAdTag = null;
  }
}
