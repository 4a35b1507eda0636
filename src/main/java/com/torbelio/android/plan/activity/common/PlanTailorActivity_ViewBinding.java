/*
 * Binds PlanTailorActivity's mLlBottomBar by id, from the decor view by default, and fails at bind
 * time if the view is missing or is not a LinearLayout. unbind nulls it, and calling it twice
 * throws IllegalStateException.
 */
package com.torbelio.android.plan.activity.common;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class PlanTailorActivity_ViewBinding implements Unbinder {
  private PlanTailorActivity target;

  public PlanTailorActivity_ViewBinding(PlanTailorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanTailorActivity_ViewBinding(PlanTailorActivity target, View source) {
    this.target = target;

    target.mLlBottomBar = Utils.findRequiredViewAsType(source, R.id.mLlBottomBar, "field 'mLlBottomBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlanTailorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBottomBar = null;
  }
}
