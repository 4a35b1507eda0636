/*
 * Connects the comment row's views to the holder's fields: bind looks up each required view by id
 * and casts it to the field's declared type, and unbind clears those same fields.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.torbelio.android.plan.R;

public class PoiDetailCommentAdapter$PoiCommentsHolder$$ViewBinder<T extends PoiDetailCommentAdapter$PoiCommentsHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * In ButterKnife, findRequiredView fails when the id is absent from the row, and the quoted
   * description names the field in that error.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aivUserHead, "field 'mAivUserHead'");
    target.mAivUserHead = finder.castView(view, R.id.aivUserHead, "field 'mAivUserHead'");
    view = finder.findRequiredView(source, R.id.tvContext, "field 'tvContext'");
    target.tvContext = finder.castView(view, R.id.tvContext, "field 'tvContext'");
    view = finder.findRequiredView(source, R.id.tvDateTime, "field 'tvDateTime'");
    target.tvDateTime = finder.castView(view, R.id.tvDateTime, "field 'tvDateTime'");
    // viewLine and rlMain are plain View fields, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.viewline, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.rlMain, "field 'rlMain'");
    target.rlMain = view;
  }

  @Override public void unbind(T target) {
    target.mAivUserHead = null;
    target.tvContext = null;
    target.tvDateTime = null;
    target.viewLine = null;
    target.rlMain = null;
  }
}
