/*
 * Links the activity's three @Bind fields to the views with the matching ids once the layout is
 * set, and sets them back to null on unbind. Each view is looked up as required, so if an id is
 * missing from the layout the bind fails at once instead of leaving a null field behind.
 */
package com.torbelio.android.plan.activity.more.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class AccountCountryAreaCodeActivity$$ViewBinder<T extends com.torbelio.android.plan.activity.more.user.AccountCountryAreaCodeActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_country, "field 'mCountryListView'");
    target.mCountryListView = finder.castView(view, R.id.lv_country, "field 'mCountryListView'");
    view = finder.findRequiredView(source, R.id.ll_alpha, "field 'mLlAlpha'");
    target.mLlAlpha = finder.castView(view, R.id.ll_alpha, "field 'mLlAlpha'");
    view = finder.findRequiredView(source, R.id.tv_show_number, "field 'mTvIntro'");
    target.mTvIntro = finder.castView(view, R.id.tv_show_number, "field 'mTvIntro'");
  }

  @Override
  public void unbind(T target) {
    target.mCountryListView = null;
    target.mLlAlpha = null;
    target.mTvIntro = null;
  }
}
