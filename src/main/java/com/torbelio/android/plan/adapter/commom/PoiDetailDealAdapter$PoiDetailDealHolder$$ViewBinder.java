/*
 * Connects the deal row's views to the holder's fields. bind finds each required view by id and
 * casts it to the field type, and unbind nulls every field it set.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.torbelio.android.plan.R;

public class PoiDetailDealAdapter$PoiDetailDealHolder$$ViewBinder<T extends PoiDetailDealAdapter$PoiDetailDealHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Order does not matter here; each lookup is independent and fails on its own if its id is
   * missing.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvViews, "field 'tvViews'");
    target.tvViews = finder.castView(view, R.id.tvViews, "field 'tvViews'");
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvListPrice, "field 'tvListPrice'");
    target.tvListPrice = finder.castView(view, R.id.tvListPrice, "field 'tvListPrice'");
    view = finder.findRequiredView(source, R.id.tvBuyPrice, "field 'tvBuyPrice'");
    target.tvBuyPrice = finder.castView(view, R.id.tvBuyPrice, "field 'tvBuyPrice'");
    // The layout id llRoot is stored in the field viewClick, the view the holder makes clickable.
    view = finder.findRequiredView(source, R.id.llRoot, "field 'viewClick'");
    target.viewClick = view;
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvViews = null;
    target.ivPic = null;
    target.tvListPrice = null;
    target.tvBuyPrice = null;
    target.viewClick = null;
  }
}
