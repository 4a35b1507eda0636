/*
 * Connects the title row's views to the holder's fields. bind finds each view by id, casting where
 * the field has a narrower type, and unbind sets all three fields back to null.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.torbelio.android.plan.R;

public class PoiDetailCommentAdapter$PoiCommintTitleHolder$$ViewBinder<T extends PoiDetailCommentAdapter$PoiCommintTitleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivNextIcon, "field 'ivNextIcon'");
    target.ivNextIcon = finder.castView(view, R.id.ivNextIcon, "field 'ivNextIcon'");
    view = finder.findRequiredView(source, R.id.tvNextTitle, "field 'tvNextTitle'");
    target.tvNextTitle = finder.castView(view, R.id.tvNextTitle, "field 'tvNextTitle'");
    // viewEmpty is a plain View, so no cast is applied.
    view = finder.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.viewEmpty = view;
  }

  @Override public void unbind(T target) {
    target.ivNextIcon = null;
    target.tvNextTitle = null;
    target.viewEmpty = null;
  }
}
