/*
 * Binds the companion search screen's back button, save button and user-name field to the
 * activity's fields by view id. Taps on the two buttons go to toBack and toSave. unbind clears all
 * three fields.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PlanTogetherSearchActivity$$ViewBinder<T extends PlanTogetherSearchActivity> implements ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout has no view with this id, and its error names the
        // field and the method given here.
        view = finder.findRequiredView(source, R.id.ibBackToMain, "field 'ibBackToMain' and method 'toBack'");
        target.ibBackToMain = finder.castView(view, R.id.ibBackToMain, "field 'ibBackToMain'");
        // The debouncing listener drops rapid repeat taps, so one quick double tap calls toBack
        // only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.toBack();
            }
        });
        view = finder.findRequiredView(source, R.id.ibSave, "field 'ibSave' and method 'toSave'");
        target.ibSave = finder.castView(view, R.id.ibSave, "field 'ibSave'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.toSave();
            }
        });
        target.edtUserName = finder.castView(finder.findRequiredView(source, R.id.edtUserName, "field 'edtUserName'"), R.id.edtUserName, "field 'edtUserName'");
    }

    /**
     * Nulling the fields stops the activity from holding on to its views after unbinding.
     */
    @Override public void unbind(T target) {
        target.ibBackToMain = null;
        target.ibSave = null;
        target.edtUserName = null;
    }
}
