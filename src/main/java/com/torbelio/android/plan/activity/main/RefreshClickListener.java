package com.torbelio.android.plan.activity.main;

import android.view.View;

/**
 * The click that PlanOtherListFragment$$ViewInjector sets on the error image: it reloads the list
 * from its first page (refreshLoad).
 */
final class RefreshClickListener implements View.OnClickListener {

    private final PlanOtherListFragment target;

    RefreshClickListener(PlanOtherListFragment$$ViewInjector<?> injector, PlanOtherListFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.refreshLoad();
    }
}
