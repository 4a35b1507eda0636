/*
 * Connects SplashActivity's four view fields to their layout views, searching the window's decor
 * view when no other root is given; unbind clears them and throws if it is called a second time.
 */
package com.torbelio.android.plan.activity.launcher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing or wrongly typed view throws here instead of leaving a
    // null field.
    target.llIvSplash = Utils.findRequiredViewAsType(source, R.id.llIvSplash, "field 'llIvSplash'", LinearLayout.class);
    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.ivChannelIcon, "field 'ivChannel'", ImageView.class);
    target.iv_splash_text = Utils.findRequiredView(source, R.id.iv_splash_text, "field 'iv_splash_text'");
    target.ivLogo = Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'");
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind fails fast, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llIvSplash = null;
    target.ivChannel = null;
    target.iv_splash_text = null;
    target.ivLogo = null;
  }
}
