/*
 * Finds the tool list view by id and stores it in lvContent, failing with the field's name if the
 * layout lacks it. unbind sets the field back to null.
 */
package com.torbelio.android.plan.activity.main2;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class ToolBoxAddActivity$$ViewBinder<T extends ToolBoxAddActivity> implements ViewBinder<T> {
    @Override public void bind(Finder finder, T target, Object source) {
        target.lvContent = finder.castView(finder.findRequiredView(source, R.id.lvContent, "field 'lvContent'"), R.id.lvContent, "field 'lvContent'");
    }

    @Override public void unbind(T target) {
        target.lvContent = null;
    }
}
