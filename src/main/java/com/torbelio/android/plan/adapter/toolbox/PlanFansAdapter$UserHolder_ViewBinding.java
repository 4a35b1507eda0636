/*
 * Binds the four view fields of a PlanFansAdapter.UserHolder to views found by id in the row view,
 * and clears them again on unbind. Each lookup throws if the id is missing or the view has another
 * type. A second unbind throws because the first call clears the target.
 */
package com.torbelio.android.plan.adapter.toolbox;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class PlanFansAdapter$UserHolder_ViewBinding implements Unbinder {
  private PlanFansAdapter.UserHolder target;

  public PlanFansAdapter$UserHolder_ViewBinding(PlanFansAdapter.UserHolder target, View source) {
    this.target = target;

    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.ivUserPhoto, "field 'ivUserPhoto'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserStatus = Utils.findRequiredViewAsType(source, R.id.tvUserStatus, "field 'tvUserStatus'", TextView.class);
    target.tvControl = Utils.findRequiredViewAsType(source, R.id.tvControl, "field 'tvControl'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanFansAdapter.UserHolder target = this.target;
    // The target is nulled before the fields, so the binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserPhoto = null;
    target.tvUserName = null;
    target.tvUserStatus = null;
    target.tvControl = null;
  }
}
