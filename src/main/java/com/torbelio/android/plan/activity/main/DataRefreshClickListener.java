/*
 * Forwards each debounced click on the retry view to the fragment's onDataFailedRefresh, so quick
 * repeated taps do not reload twice.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The no-data retry button that NearByFragment$$ViewBinder wires: reloads the places. */
final class DataRefreshClickListener extends DebouncingOnClickListener {

    private final NearByFragment target;

    DataRefreshClickListener(NearByFragment$$ViewBinder<?> binder, NearByFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onDataFailedRefresh();
    }
}
