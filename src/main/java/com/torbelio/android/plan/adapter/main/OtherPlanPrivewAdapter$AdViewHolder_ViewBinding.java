/*
 * Wires an AdViewHolder to its inflated row: the constructor looks up the ad image, the tag view
 * and the divider by id under source and stores them in the holder's fields, and unbind() later
 * drops those references. unbind() can run only once; a second call throws because target is
 * already null.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class OtherPlanPrivewAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private OtherPlanPrivewAdapter.AdViewHolder target;

  public OtherPlanPrivewAdapter$AdViewHolder_ViewBinding(OtherPlanPrivewAdapter.AdViewHolder target,
      View source) {
    this.target = target;

    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", SimpleDraweeView.class);
    target.ivAdTag = Utils.findRequiredView(source, R.id.ivAdTag, "field 'ivAdTag'");
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    OtherPlanPrivewAdapter.AdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.ivAdTag = null;
    target.viewLine = null;
  }
}
