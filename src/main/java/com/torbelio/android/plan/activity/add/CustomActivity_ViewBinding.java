/*
 * Fills CustomActivity's six bound fields by finding each id under a root view and fails with the
 * quoted field name if a view is missing or of another type; unbind sets them all back to null.
 */
package com.torbelio.android.plan.activity.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class CustomActivity_ViewBinding implements Unbinder {
  private CustomActivity target;

  public CustomActivity_ViewBinding(CustomActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView has added the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CustomActivity_ViewBinding(CustomActivity target, View source) {
    this.target = target;

    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvCustomLatLng = Utils.findRequiredViewAsType(source, R.id.tvCustomLatLng, "field 'tvCustomLatLng'", TextView.class);
    target.tvInDate = Utils.findRequiredViewAsType(source, R.id.tvInDate, "field 'tvInDate'", TextView.class);
    target.tvOutDate = Utils.findRequiredViewAsType(source, R.id.tvOutDate, "field 'tvOutDate'", TextView.class);
    target.btAddBottom = Utils.findRequiredViewAsType(source, R.id.btAddBottom, "field 'btAddBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CustomActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDate = null;
    target.tvInfo = null;
    target.tvCustomLatLng = null;
    target.tvInDate = null;
    target.tvOutDate = null;
    target.btAddBottom = null;
  }
}
