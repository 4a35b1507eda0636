/*
 * Fills every view field of the POI detail head holder from an inflated layout, and clears them
 * again. bind looks up each resource id on the source through ButterKnife's Finder. Plain View
 * fields take the found view directly, and typed fields go through castView so the declared field
 * type is checked. The holder's constructor reaches this class through ButterKnife.bind, and its
 * listener setup needs every field set first. unbind nulls the same fields in the same order, so
 * the holder no longer refers to the views.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PoiDetailBaseRecyclerViewAdapter$ViewHolderBase$$ViewBinder<T extends PoiDetailBaseRecyclerViewAdapter$ViewHolderBase> implements ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView throws when the id is absent from source, and
   * castView throws when the found view is not of the field's type; the quoted string names the
   * field in that error. A failure part way through leaves the earlier fields set and the later
   * ones null.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // Container fields such as llRemark are declared as plain View, so they need no cast.
    view = finder.findRequiredView(source, R.id.llRemark, "field 'llRemark'");
    target.llRemark = view;
    view = finder.findRequiredView(source, R.id.llRemarkTime, "field 'llRemarkTime'");
    target.llRemarkTime = view;
    view = finder.findRequiredView(source, R.id.tvRemarkTime, "field 'tvRemarkTime'");
    target.tvRemarkTime = finder.castView(view, R.id.tvRemarkTime, "field 'tvRemarkTime'");
    view = finder.findRequiredView(source, R.id.llSpend, "field 'llSpend'");
    target.llSpend = view;
    view = finder.findRequiredView(source, R.id.tvSpend, "field 'tvSpend'");
    target.tvSpend = finder.castView(view, R.id.tvSpend, "field 'tvSpend'");
    view = finder.findRequiredView(source, R.id.rlNote, "field 'rlNote'");
    target.rlNote = view;
    view = finder.findRequiredView(source, R.id.tvNote, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tvNote, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.tvAddRemark, "field 'tvAddRemark'");
    target.tvAddRemark = finder.castView(view, R.id.tvAddRemark, "field 'tvAddRemark'");
    // The field spv is filled from the spvPhoto id. It is the only field here whose name differs
    // from its id, so renaming either side means changing this line and the holder's @Bind
    // annotation together.
    view = finder.findRequiredView(source, R.id.spvPhoto, "field 'spv'");
    target.spv = finder.castView(view, R.id.spvPhoto, "field 'spv'");
    view = finder.findRequiredView(source, R.id.rlBase, "field 'rlBase'");
    target.rlBase = view;
    view = finder.findRequiredView(source, R.id.llGone, "field 'llGone'");
    target.llGone = view;
    view = finder.findRequiredView(source, R.id.tvGoneNum, "field 'tvGoneNum'");
    target.tvGoneNum = finder.castView(view, R.id.tvGoneNum, "field 'tvGoneNum'");
    view = finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'");
    target.rlAddress = view;
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rlTickets, "field 'rlTickets'");
    target.rlTickets = view;
    view = finder.findRequiredView(source, R.id.tvTickets, "field 'tvTickets'");
    target.tvTickets = finder.castView(view, R.id.tvTickets, "field 'tvTickets'");
    view = finder.findRequiredView(source, R.id.rlOpenTime, "field 'rlOpenTime'");
    target.rlOpenTime = view;
    view = finder.findRequiredView(source, R.id.tvOpenTime, "field 'tvOpenTime'");
    target.tvOpenTime = finder.castView(view, R.id.tvOpenTime, "field 'tvOpenTime'");
    view = finder.findRequiredView(source, R.id.rlArrive, "field 'rlArrive'");
    target.rlArrive = view;
    view = finder.findRequiredView(source, R.id.tvArrive, "field 'tvArrive'");
    target.tvArrive = finder.castView(view, R.id.tvArrive, "field 'tvArrive'");
    view = finder.findRequiredView(source, R.id.rlNetUrl, "field 'rlNetUrl'");
    target.rlNetUrl = view;
    view = finder.findRequiredView(source, R.id.tvNetUrl, "field 'tvNetUrl'");
    target.tvNetUrl = finder.castView(view, R.id.tvNetUrl, "field 'tvNetUrl'");
    view = finder.findRequiredView(source, R.id.rlCategory, "field 'rlCategory'");
    target.rlCategory = view;
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tvCategory, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.rlPhone, "field 'rlPhone'");
    target.rlPhone = view;
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.ivMap, "field 'ivMap'");
    target.ivMap = finder.castView(view, R.id.ivMap, "field 'ivMap'");
    view = finder.findRequiredView(source, R.id.llPoiIntroduction, "field 'llPoiIntroduction'");
    target.llPoiIntroduction = view;
    view = finder.findRequiredView(source, R.id.tvPoiIntroductionTitle, "field 'tvPoiIntroductionTitle'");
    target.tvPoiIntroductionTitle = finder.castView(view, R.id.tvPoiIntroductionTitle, "field 'tvPoiIntroductionTitle'");
    // The field keeps the layout's underscore name expand_text_view, and its type is checked by
    // castView like the other text fields.
    view = finder.findRequiredView(source, R.id.expand_text_view, "field 'expand_text_view'");
    target.expand_text_view = finder.castView(view, R.id.expand_text_view, "field 'expand_text_view'");
    view = finder.findRequiredView(source, R.id.llPoiTips, "field 'llPoiTips'");
    target.llPoiTips = view;
    view = finder.findRequiredView(source, R.id.tvTipsContent, "field 'tvTipsContent'");
    target.tvTipsContent = finder.castView(view, R.id.tvTipsContent, "field 'tvTipsContent'");
  }

  /**
   * Clears each field that bind set, so the target holds no view references. Any access to these
   * fields after this yields null until bind runs again on a new source.
   */
  @Override public void unbind(T target) {
    target.llRemark = null;
    target.llRemarkTime = null;
    target.tvRemarkTime = null;
    target.llSpend = null;
    target.tvSpend = null;
    target.rlNote = null;
    target.tvNote = null;
    target.tvAddRemark = null;
    target.spv = null;
    target.rlBase = null;
    target.llGone = null;
    target.tvGoneNum = null;
    target.rlAddress = null;
    target.tvAddress = null;
    target.rlTickets = null;
    target.tvTickets = null;
    target.rlOpenTime = null;
    target.tvOpenTime = null;
    target.rlArrive = null;
    target.tvArrive = null;
    target.rlNetUrl = null;
    target.tvNetUrl = null;
    target.rlCategory = null;
    target.tvCategory = null;
    target.rlPhone = null;
    target.tvPhone = null;
    target.ivMap = null;
    target.llPoiIntroduction = null;
    target.tvPoiIntroductionTitle = null;
    target.expand_text_view = null;
    target.llPoiTips = null;
    target.tvTipsContent = null;
  }
}
