/*
 * Connects a NearbyFragment to the views in its layout. The constructor finds six views under the
 * given root view and stores them in the fragment's fields. unbind later sets those same fields to
 * null. The fields are filled only when the constructor runs and are cleared only once.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.ThreeSpinnerTitleView;

public class NearbyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set to null on unbind, and a second unbind call detects
     * that.
     */
    private NearbyFragment target;

    /**
     * Each lookup fails with an exception naming the field if the id is not under source or has
     * the wrong type. Three of the fields are stored as plain View with no type check.
     */
    public NearbyFragment_ViewBinding(NearbyFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
        target.ivNearbyPin = Utils.findRequiredViewAsType(source, R.id.ivNearbyPin, "field 'ivNearbyPin'", ImageView.class);
        target.llLoadLocation = Utils.findRequiredView(source, R.id.llLoadLocation, "field 'llLoadLocation'");
        target.llFailedLocation = Utils.findRequiredView(source, R.id.llFailedLocation, "field 'llFailedLocation'");
        target.btnLocationRefresh = Utils.findRequiredView(source, R.id.btnLocationRefresh, "field 'btnLocationRefresh'");
        target.tstTitle = Utils.findRequiredViewAsType(source, R.id.tstTitle, "field 'tstTitle'", ThreeSpinnerTitleView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are reset. A
        // repeated call then throws instead of running the reset a second time.
        NearbyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.ivNearbyPin = null;
        target.llLoadLocation = null;
        target.llFailedLocation = null;
        target.btnLocationRefresh = null;
        target.tstTitle = null;
    }
}
