/*
 * Looks up the required load-more view in the footer row and stores it in the holder's mLoadMore
 * field, failing at bind time if the layout lacks it. unbind sets the field back to null so the
 * holder drops the view.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PoiDetailDealRecyclerViewAdapter$ViewHolderFoot$$ViewBinder<T extends PoiDetailDealRecyclerViewAdapter$ViewHolderFoot> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnLoadMore, "field 'mLoadMore'");
    target.mLoadMore = finder.castView(view, R.id.btnLoadMore, "field 'mLoadMore'");
  }

  @Override public void unbind(T target) {
    target.mLoadMore = null;
  }
}
