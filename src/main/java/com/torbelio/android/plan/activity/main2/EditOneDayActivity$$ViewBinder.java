/*
 * Binds the one-day edit screen's four views onto the activity's fields by id, casting the list to
 * its field type. Unbinding clears those same four fields.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class EditOneDayActivity$$ViewBinder<T extends EditOneDayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if an id is missing from the layout, binding fails with the quoted
    // field name in the message.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.recyclerview, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.rlTabEdit, "field 'rlTabEdit'");
    target.rlTabEdit = view;
    view = finder.findRequiredView(source, R.id.ibExitEdit, "field 'mIbBack'");
    target.mIbBack = view;
    view = finder.findRequiredView(source, R.id.tvDeletePlan, "field 'mTvDelete'");
    target.mTvDelete = view;
  }

  @Override public void unbind(T target) {
    target.mRecy = null;
    target.rlTabEdit = null;
    target.mIbBack = null;
    target.mTvDelete = null;
  }
}
