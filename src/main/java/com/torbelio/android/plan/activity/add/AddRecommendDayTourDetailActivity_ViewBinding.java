/*
 * Binds the detail activity's views by id and wires the floating button's click to toAdd. The
 * constructor fills the activity's fields, and unbind clears them and detaches the listener.
 */
package com.torbelio.android.plan.activity.add;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbelio.android.plan.R;

public class AddRecommendDayTourDetailActivity_ViewBinding implements Unbinder {
    private AddRecommendDayTourDetailActivity target;
    /**
     * Holds the floating button so that unbind can remove its click listener.
     */
    private View view7f09017d;

    public AddRecommendDayTourDetailActivity_ViewBinding(AddRecommendDayTourDetailActivity
            target) {
        // For an activity, the window's decor view is the root that all ids are searched from.
        this(target, target.getWindow().getDecorView());
    }

    public AddRecommendDayTourDetailActivity_ViewBinding(final
            AddRecommendDayTourDetailActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookup throws if the id is missing or the view has another type,
        // so a layout change fails here and not later.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id
                .toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id
                .rv, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fabAdd, "field " +
                "'mFab' and method 'toAdd'");
        target.mFab = Utils.castView(view, R.id.fabAdd, "field 'mFab'", FloatingActionButton
                .class);
        view7f09017d = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap calls toAdd only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAdd();
            }
        });
        target.mMapView = Utils.findRequiredViewAsType(source, R.id
                .mapView, "field 'mMapView'", MapView.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id
                .collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout
                .class);
    }

    @Override
    public void unbind() {
        AddRecommendDayTourDetailActivity target = this.target;
        // Calling unbind a second time throws, because the target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mFab = null;
        target.mMapView = null;
        target.mCollapsingToolbarLayout = null;

        // Removes the click listener so the button no longer calls into the cleared activity.
        view7f09017d.setOnClickListener(null);
        view7f09017d = null;
    }
}
