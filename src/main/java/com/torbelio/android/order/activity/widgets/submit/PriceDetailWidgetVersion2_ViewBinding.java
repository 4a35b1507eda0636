/*
 * Connects the widget's annotated fields to views in the inflated layout and routes taps on
 * ivClose to closeWidget; unbind reverses both steps. Utils.findRequiredViewAsType throws if an id
 * is missing or the view has the wrong type.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class PriceDetailWidgetVersion2_ViewBinding implements Unbinder {
  private PriceDetailWidgetVersion2 target;

  private View viewIvClose;

  public PriceDetailWidgetVersion2_ViewBinding(final PriceDetailWidgetVersion2 target, View source) {
    this.target = target;

    View view;
    target.mLlBuyInfo = Utils.findRequiredViewAsType(source, R.id.llBuyInfo, "field 'mLlBuyInfo'", LinearLayout.class);
    target.mLlPriceInfo = Utils.findRequiredViewAsType(source, R.id.llPriceInfo, "field 'mLlPriceInfo'", LinearLayout.class);
    target.mTvPriceNeedToPay = Utils.findRequiredViewAsType(source, R.id.tvPriceNeedToPay, "field 'mTvPriceNeedToPay'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'mTvTotal'", TextView.class);
    target.mLlDiv = Utils.findRequiredViewAsType(source, R.id.llDiv, "field 'mLlDiv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'closeWidget'");
    viewIvClose = view;
    // DebouncingOnClickListener drops rapid repeat taps, so closeWidget runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeWidget();
      }
    });
  }

  @Override
  public void unbind() {
    PriceDetailWidgetVersion2 target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBuyInfo = null;
    target.mLlPriceInfo = null;
    target.mTvPriceNeedToPay = null;
    target.mTvTotal = null;
    target.mLlDiv = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
