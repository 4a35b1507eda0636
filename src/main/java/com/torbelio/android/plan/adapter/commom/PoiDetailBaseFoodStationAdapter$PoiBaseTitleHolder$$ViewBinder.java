/*
 * Binds the title row's views to the holder's fields: ivNextIcon and tvNextTitle are cast to
 * ImageView and TextView, viewEmpty and viewEmpty2 are kept as plain Views, and unbind nulls all
 * four.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PoiDetailBaseFoodStationAdapter$PoiBaseTitleHolder$$ViewBinder<T extends PoiDetailBaseFoodStationAdapter$PoiBaseTitleHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if that id is missing from the layout.
    view = finder.findRequiredView(source, R.id.ivNextIcon, "field 'ivNextIcon'");
    target.ivNextIcon = finder.castView(view, R.id.ivNextIcon, "field 'ivNextIcon'");
    view = finder.findRequiredView(source, R.id.tvNextTitle, "field 'tvNextTitle'");
    target.tvNextTitle = finder.castView(view, R.id.tvNextTitle, "field 'tvNextTitle'");
    view = finder.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.viewEmpty = view;
    view = finder.findRequiredView(source, R.id.viewEmpty2, "field 'viewEmpty2'");
    target.viewEmpty2 = view;
  }

  @Override public void unbind(T target) {
    target.ivNextIcon = null;
    target.tvNextTitle = null;
    target.viewEmpty = null;
    target.viewEmpty2 = null;
  }
}
