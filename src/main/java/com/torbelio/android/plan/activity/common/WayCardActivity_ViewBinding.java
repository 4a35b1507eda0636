/*
 * Copies WayCardActivity's views into its fields and attaches four click handlers. lvPhone calls
 * toCallPhoneActivity, tvPhone calls toCallActivity, ivMap calls toOpenMap and ivClose calls
 * finishing. The handlers are DebouncingOnClickListener instances, which drop a click that comes
 * right after another. Each clickable view is also kept in a field of this binding so unbind() can
 * detach its listener. unbind() may run only once.
 */
package com.torbelio.android.plan.activity.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class WayCardActivity_ViewBinding implements Unbinder {
  private WayCardActivity target;

  private View lvPhoneView;
  private View tvPhoneView;
  private View ivMapView;
  /**
   * Views kept here solely so unbind() can remove their listeners; ivClose has no field on the
   * activity at all.
   */
  private View ivCloseView;

  public WayCardActivity_ViewBinding(WayCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public WayCardActivity_ViewBinding(final WayCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvAskInfo = Utils.findRequiredViewAsType(source, R.id.tvAskInfo, "field 'tvAskInfo'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tvName2, "field 'tvName2'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // The lookup and the cast are separate steps because the untyped view is also needed to attach
    // the listener; the message names both the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.lvPhone, "field 'lvPhone' and method 'toCallPhoneActivity'");
    target.lvPhone = Utils.castView(view, R.id.lvPhone, "field 'lvPhone'", LinearLayout.class);
    lvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCallPhoneActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'toCallActivity'");
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCallActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMap, "field 'ivMap' and method 'toOpenMap'");
    target.ivMap = Utils.castView(view, R.id.ivMap, "field 'ivMap'", SimpleDraweeView.class);
    ivMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOpenMap();
      }
    });
    // Only a click handler is bound for ivClose, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'finishing'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishing();
      }
    });
  }

  @Override
  public void unbind() {
    WayCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAskInfo = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvAddress = null;
    target.lvPhone = null;
    target.tvPhone = null;
    target.ivMap = null;

    // Removing the listeners drops their captured reference to the activity along with the click
    // wiring.
    lvPhoneView.setOnClickListener(null);
    lvPhoneView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    ivMapView.setOnClickListener(null);
    ivMapView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
