/*
 * Binds the divider and the place-name text of a POI search row into the holder and clears both
 * fields on unbind. If either id is missing from the layout, bind fails with the quoted field
 * name.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class PoiSearchAdapter$PoiListHolder$$ViewBinder<T extends PoiSearchAdapter$PoiListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tvPoiName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvPoiName, "field 'tvName'");
  }

  @Override
  public void unbind(final T target) {
    target.viewLine = null;
    target.tvName = null;
  }
}
