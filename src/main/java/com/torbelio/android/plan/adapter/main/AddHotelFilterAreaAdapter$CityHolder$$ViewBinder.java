/*
 * Finds the required name text view in a city row and stores it in the holder's tvName field.
 * unbind sets the field back to null so the holder drops the view.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class AddHotelFilterAreaAdapter$CityHolder$$ViewBinder<T extends AddHotelFilterAreaAdapter$CityHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
