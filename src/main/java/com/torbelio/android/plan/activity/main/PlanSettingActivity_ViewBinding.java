/*
 * Fills the activity's annotated view fields by resource id through ButterKnife's Utils, and
 * clears them again. The one-argument constructor searches the window's decor view, so the content
 * view must be set first; the two-argument form searches any root it is given. Each lookup is
 * required, so a missing id or a wrong view type fails at bind time. unbind nulls every field and
 * the stored target, and a second call throws IllegalStateException.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.switchbutton.Switch;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;

public class PlanSettingActivity_ViewBinding implements Unbinder {
  private PlanSettingActivity target;

  public PlanSettingActivity_ViewBinding(PlanSettingActivity target) {
    // The decor view holds the whole window hierarchy, so every id from the layout set by
    // setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PlanSettingActivity_ViewBinding(PlanSettingActivity target, View source) {
    this.target = target;

    target.ivPlanPhoto = Utils.findRequiredViewAsType(source, R.id.ivPlanPhoto, "field 'ivPlanPhoto'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", LanTingXiHeiEditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", LanTingXiHeiEditText.class);
    target.rlIsOpen = Utils.findRequiredView(source, R.id.rlIsOpen, "field 'rlIsOpen'");
    target.tvTitle3 = Utils.findRequiredView(source, R.id.tvTitle3, "field 'tvTitle3'");
    target.rlPhoto = Utils.findRequiredView(source, R.id.rlPhoto, "field 'rlPhoto'");
    target.tvTitle4 = Utils.findRequiredView(source, R.id.tvTitle4, "field 'tvTitle4'");
    // The id and the field name differ here; the message string names the field, so a failed
    // lookup points at rlOtherPersionOpen.
    target.rlOtherPersionOpen = Utils.findRequiredView(source, R.id.rlOtherPersonIsOpen, "field 'rlOtherPersionOpen'");
    target.switchOpen = Utils.findRequiredViewAsType(source, R.id.switchOpen, "field 'switchOpen'", Switch.class);
    target.switchOpenOther = Utils.findRequiredViewAsType(source, R.id.switchOpenOther, "field 'switchOpenOther'", Switch.class);
  }

  @Override
  public void unbind() {
    PlanSettingActivity target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind is caught by this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlanPhoto = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.rlIsOpen = null;
    target.tvTitle3 = null;
    target.rlPhoto = null;
    target.tvTitle4 = null;
    target.rlOtherPersionOpen = null;
    target.switchOpen = null;
    target.switchOpenOther = null;
  }
}
