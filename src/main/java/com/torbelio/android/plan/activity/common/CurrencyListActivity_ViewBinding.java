/*
 * Binds the picker's three views from a root view, the window's decor view by default, into the
 * activity's fields, and clears them again on unbind. findRequiredViewAsType fails if an id is
 * missing or has the wrong type.
 */
package com.torbelio.android.plan.activity.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class CurrencyListActivity_ViewBinding implements Unbinder {
  private CurrencyListActivity target;

  public CurrencyListActivity_ViewBinding(CurrencyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurrencyListActivity_ViewBinding(CurrencyListActivity target, View source) {
    this.target = target;

    target.mCountryListView = Utils.findRequiredViewAsType(source, R.id.lv_country, "field 'mCountryListView'", ListView.class);
    target.mLlAlpha = Utils.findRequiredViewAsType(source, R.id.ll_alpha, "field 'mLlAlpha'", LinearLayout.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_show_number, "field 'mTvIntro'", TextView.class);
  }

  @Override
  public void unbind() {
    CurrencyListActivity target = this.target;
    // A second unbind throws, because target is cleared just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountryListView = null;
    target.mLlAlpha = null;
    target.mTvIntro = null;
  }
}
