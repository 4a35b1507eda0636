/*
 * Binds a CreatePlanSortFragment's views from a root view and routes their clicks back to the
 * fragment. The constructor looks up each required view by id and stores the ones the fragment
 * keeps in its fields. Each clickable view gets a debounced listener that calls onItemViewClick,
 * or backFinish for ibBack. Every view given a listener is also kept in one of the view fields so
 * that unbind can detach it later. unbind works once after construction; a second call throws
 * because the first clears target.
 */
package com.torbelio.android.plan.activity.create;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.dslv.DragSortListView;

public class CreatePlanSortFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this fills. It is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private CreatePlanSortFragment target;

    /**
     * These fields hold only the views that got click listeners. They include tvFinish,
     * tvStartTip, tvBackTip and ibBack, which the fragment itself keeps no field for.
     */
    private View view2131298492;
    private View view2131298499;
    private View view2131297979;
    private View view2131297978;
    private View view2131298298;
    private View view2131298125;
    private View view2131298500;
    private View view2131297980;
    private View view2131296783;

    /**
     * If any id is missing from source, or a view has the wrong type, Utils throws. The quoted
     * description names the field or method in that error, so a layout change fails here rather
     * than later in the fragment.
     */
    public CreatePlanSortFragment_ViewBinding(final CreatePlanSortFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when source has no view with this id. castView then checks that
        // the view is a TextView before it is stored in the fragment.
        view = Utils.findRequiredView(source, R.id.tvStartCity, "field 'tvStartCity' and method 'onItemViewClick'");
        target.tvStartCity = Utils.castView(view, R.id.tvStartCity, "field 'tvStartCity'", TextView.class);
        view2131298492 = view;
        // The ButterKnife debouncing listener suppresses rapid repeat taps, so a double tap does
        // not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The city and time views all share onItemViewClick. The tapped view p0 is passed
                // on so the handler can tell them apart by its id.
                target.onItemViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onItemViewClick'");
        target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        view2131298499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBackTime, "field 'tvBackTime' and method 'onItemViewClick'");
        target.tvBackTime = Utils.castView(view, R.id.tvBackTime, "field 'tvBackTime'", TextView.class);
        view2131297979 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBackCity, "field 'tvBackCity' and method 'onItemViewClick'");
        target.tvBackCity = Utils.castView(view, R.id.tvBackCity, "field 'tvBackCity'", TextView.class);
        view2131297978 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemViewClick(p0);
            }
        });
        // The map container and MapView are bound as fields only. They get no listener, so no view
        // field is kept for them.
        target.rlWebMapView = Utils.findRequiredViewAsType(source, R.id.rlWebMapView, "field 'rlWebMapView'", RelativeLayout.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.tvOpt, "field 'tvOpt' and method 'onItemViewClick'");
        target.tvOpt = Utils.castView(view, R.id.tvOpt, "field 'tvOpt'", TextView.class);
        view2131298298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemViewClick(p0);
            }
        });
        // The cast fails if the layout declares lvPlanSort as anything other than
        // DragSortListView.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lvPlanSort, "field 'mListView'", DragSortListView.class);
        // tvFinish, tvStartTip and tvBackTip are never stored in the fragment, so the view fields
        // are the only references this binding holds to them.
        view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onItemViewClick'");
        view2131298125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStartTip, "method 'onItemViewClick'");
        view2131298500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBackTip, "method 'onItemViewClick'");
        view2131297980 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemViewClick(p0);
            }
        });
        // Unlike the other views, ibBack calls backFinish, which takes no view argument.
        view = Utils.findRequiredView(source, R.id.ibBack, "method 'backFinish'");
        view2131296783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backFinish();
            }
        });
    }

    @Override
    public void unbind() {
        CreatePlanSortFragment target = this.target;
        // Guards against a second unbind. this.target is cleared before any other work, so a call
        // that runs after it throws at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, these fragment fields read as null. Code that touches them later in the
        // fragment's life must expect that.
        target.tvStartCity = null;
        target.tvStartTime = null;
        target.tvBackTime = null;
        target.tvBackCity = null;
        target.rlWebMapView = null;
        target.mMapView = null;
        target.tvOpt = null;
        target.mListView = null;

        // Clearing each listener stops the views from keeping the anonymous listeners, and through
        // them the fragment, reachable.
        view2131298492.setOnClickListener(null);
        view2131298492 = null;
        view2131298499.setOnClickListener(null);
        view2131298499 = null;
        view2131297979.setOnClickListener(null);
        view2131297979 = null;
        view2131297978.setOnClickListener(null);
        view2131297978 = null;
        view2131298298.setOnClickListener(null);
        view2131298298 = null;
        view2131298125.setOnClickListener(null);
        view2131298125 = null;
        view2131298500.setOnClickListener(null);
        view2131298500 = null;
        view2131297980.setOnClickListener(null);
        view2131297980 = null;
        view2131296783.setOnClickListener(null);
        view2131296783 = null;
    }
}
