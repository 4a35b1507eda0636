/*
 * Binds and clears the four views of a section title row: the icon, the title text and two spacer
 * views. All four ids are required, so a layout without any of them makes bind throw. unbind nulls
 * the same four fields.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PoiDetailBaseRecyclerViewAdapter$ViewHolderNextTitle$$ViewBinder<T extends PoiDetailBaseRecyclerViewAdapter$ViewHolderNextTitle> implements ViewBinder<T> {
  /**
   * Only ivNextIcon and tvNextTitle are cast; the two spacers stay plain views.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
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
