/*
 * Binds the six views of one deal row into the item holder: title, view count, picture, list
 * price, buy price, and the row root that receives taps. Every lookup is required, so a layout
 * missing any of these ids fails at bind time. unbind clears the same six fields.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PoiDetailDealRecyclerViewAdapter$ViewHolderItem$$ViewBinder<T extends PoiDetailDealRecyclerViewAdapter$ViewHolderItem> implements ViewBinder<T> {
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
    // The click target is the row root with id llRoot, stored uncast, so a tap anywhere on the row
    // reaches the adapter's listener.
    view = finder.findRequiredView(source, R.id.llRoot, "field 'viewClick'");
    target.viewClick = view;
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvViews = null;
    target.ivPic = null;
    target.tvListPrice = null;
    target.tvBuyPrice = null;
    target.viewClick = null;
  }
}
