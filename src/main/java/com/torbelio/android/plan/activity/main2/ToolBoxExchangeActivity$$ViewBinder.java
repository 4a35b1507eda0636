/*
 * Binds the exchange screen's views to the fields of a ToolBoxExchangeActivity, then releases
 * them. bind looks up each view by id in source through finder. findRequiredView is given a label
 * naming the field or method the view serves, and castView converts the view to the field's
 * declared type. The delete button is not stored in a field; it only gets a long-click listener
 * built from this binder and the target. unbind sets every bound field back to null so the target
 * keeps no views after it.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class ToolBoxExchangeActivity$$ViewBinder<T extends ToolBoxExchangeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlFrom, "field 'mRlFrom'");
    // The three row containers are declared as plain View fields, so a direct cast is enough here
    // instead of castView.
    target.mRlFrom = (View) view;
    view = finder.findRequiredView(source, R.id.rlTo, "field 'mRlTo'");
    target.mRlTo = (View) view;
    view = finder.findRequiredView(source, R.id.rlRate, "field 'mRlRate'");
    target.mRlRate = (View) view;
    view = finder.findRequiredView(source, R.id.ivFromFlag, "field 'mIvFromFlag'");
    target.mIvFromFlag = finder.castView(view, R.id.ivFromFlag, "field 'mIvFromFlag'");
    view = finder.findRequiredView(source, R.id.ivToFlag, "field 'mIvToFlag'");
    target.mIvToFlag = finder.castView(view, R.id.ivToFlag, "field 'mIvToFlag'");
    view = finder.findRequiredView(source, R.id.tvFromType, "field 'mtvFromType'");
    target.mtvFromType = finder.castView(view, R.id.tvFromType, "field 'mtvFromType'");
    view = finder.findRequiredView(source, R.id.etFromCa, "field 'mFormulaEditText'");
    target.mFormulaEditText = finder.castView(view, R.id.etFromCa, "field 'mFormulaEditText'");
    view = finder.findRequiredView(source, R.id.etFromResult, "field 'mResultEditText'");
    target.mResultEditText = finder.castView(view, R.id.etFromResult, "field 'mResultEditText'");
    view = finder.findRequiredView(source, R.id.tvToType, "field 'mTvToType'");
    target.mTvToType = finder.castView(view, R.id.tvToType, "field 'mTvToType'");
    view = finder.findRequiredView(source, R.id.tvToResult, "field 'mTvToResult'");
    target.mTvToResult = finder.castView(view, R.id.tvToResult, "field 'mTvToResult'");
    view = finder.findRequiredView(source, R.id.fbexchange, "field 'mFbExChange'");
    target.mFbExChange = finder.castView(view, R.id.fbexchange, "field 'mFbExChange'");
    view = finder.findRequiredView(source, R.id.ibDel, "method 'onClick'");
    // No field receives the delete button, so unbind has nothing to clear for it; the listener is
    // handed both this binder and the target.
    view.setOnLongClickListener(new ClearLongClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mRlFrom = null;
    target.mRlTo = null;
    target.mRlRate = null;
    target.mIvFromFlag = null;
    target.mIvToFlag = null;
    target.mtvFromType = null;
    target.mFormulaEditText = null;
    target.mResultEditText = null;
    target.mTvToType = null;
    target.mTvToResult = null;
    target.mFbExChange = null;
  }
}
