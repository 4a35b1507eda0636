package com.torbelio.android.plan.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The location retry button that NearByFragment$$ViewBinder wires: asks for the location again. */
final class LocationRefreshClickListener extends DebouncingOnClickListener {

    private final NearByFragment target;

    LocationRefreshClickListener(NearByFragment$$ViewBinder<?> binder, NearByFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onLocationFailedRefresh();
    }
}
