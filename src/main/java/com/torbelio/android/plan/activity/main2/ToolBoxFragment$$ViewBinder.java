/*
 * Binds the tool grid and the floating action button of a ToolBoxFragment by id, casting each view
 * to its field's type, and unbind sets both fields back to null.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class ToolBoxFragment$$ViewBinder<T extends ToolBoxFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Both views are required, and findRequiredView gets a label naming the field it fills.
    view = finder.findRequiredView(source, R.id.gvToolBox, "field 'mGvtoolBox'");
    target.mGvtoolBox = finder.castView(view, R.id.gvToolBox, "field 'mGvtoolBox'");
    view = finder.findRequiredView(source, R.id.floatingActionButton, "field 'mFab'");
    target.mFab = finder.castView(view, R.id.floatingActionButton, "field 'mFab'");
  }

  @Override public void unbind(T target) {
    target.mGvtoolBox = null;
    target.mFab = null;
  }
}
