/*
 * Fills the header holder's three fields from its layout: the progress bar, the empty-state
 * container and the header root. Each lookup is required, and the root is stored as a plain View
 * without a cast. unbind sets all three back to null.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PoiDetailDealRecyclerViewAdapter$ViewHolderHead$$ViewBinder<T extends PoiDetailDealRecyclerViewAdapter$ViewHolderHead> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pbLoading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pbLoading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.lldealHead, "field 'llHeadView'");
    target.llHeadView = view;
  }

  @Override public void unbind(T target) {
    target.pbLoading = null;
    target.llEmpty = null;
    target.llHeadView = null;
  }
}
