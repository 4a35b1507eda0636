/*
 * Connects a DealListFragment to the views of its inflated layout, and later releases them. The
 * constructor looks up ten views by id and stores them in the fragment's fields. It then finds
 * thirteen clickable views, among them the ad row, and routes all their taps to the fragment's
 * single onClickType handler, keeping each of them in a field of this binder. unbind reverses both
 * steps and can run only once, because it clears the target reference and refuses to run again.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbelio.android.plan.R;

/**
 * Implements Unbinder, whose unbind method the holder calls to drop every reference taken in the
 * constructor.
 */
public class DealListFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. unbind sets it to null, which also marks the
     * binding as cleared.
     */
    private DealListFragment target;
    /**
     * Each view from here down gets a listener in the constructor and is kept only so unbind can
     * remove that listener. Most of these views have no fragment field that could be used for
     * this.
     */
    private View viewLlAd;
    private View viewCvVisa;
    private View viewCvWifi;
    private View viewCvSafe;
    private View viewCvHotel;
    private View viewCvPlay;
    private View viewCvPoiTickets;
    private View viewCvTrafficTickets;
    private View viewCvDayTour;
    private View viewCvDeepPlay;
    private View viewRlSpinner1;
    private View viewRlSpinner2;
    private View viewRlSpinner3;

    /**
     * Every lookup goes through findRequiredView or findRequiredViewAsType, which fail with an
     * exception whose message includes the quoted description when the id is absent. The layout
     * must therefore contain all twenty-two ids: the ten fields plus twelve click-only targets.
     */
    public DealListFragment_ViewBinding(final DealListFragment target, View source) {
        this.target = target;
        // The typed lookups also cast to the given class, so a view of another type in the layout
        // fails here rather than later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTypeToolbar = Utils.findRequiredViewAsType(source, R.id.mTypeToolbar, "field 'mTypeToolbar'", Toolbar.class);
        target.mFilterToolbar = Utils.findRequiredViewAsType(source, R.id.filterToolBar, "field 'mFilterToolbar'", Toolbar.class);
        target.tvOrderFilter = Utils.findRequiredViewAsType(source, R.id.tvOrderFilter, "field 'tvOrderFilter'", TextView.class);
        target.tvTypeFilter = Utils.findRequiredViewAsType(source, R.id.tvTypeFilter, "field 'tvTypeFilter'", TextView.class);
        target.tvMoreFilter = Utils.findRequiredViewAsType(source, R.id.tvMoreFilter, "field 'tvMoreFilter'", TextView.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", SimpleDraweeView.class);
        // llAd is both a field and a click target, so one lookup feeds the fragment field, the
        // binder field and the listener.
        View view = Utils.findRequiredView(source, R.id.llAd, "field 'llAd' and method 'onClickType'");
        target.llAd = view;
        viewLlAd = view;
        // DebouncingOnClickListener passes a tap on only while a shared flag is set. It clears the
        // flag and sets it again on a later main-thread post, so taps that land before that post
        // runs are ignored across all such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickType(v);
            }
        });
        // ivAdTag is looked up as a plain View with no type check and gets no listener, so unbind
        // only clears its field.
        target.ivAdTag = Utils.findRequiredView(source, R.id.ivAdTag, "field 'ivAdTag'");
        // From here the local view is reused for each click-only target. These are not stored on
        // the fragment, only in this binder.
        view = Utils.findRequiredView(source, R.id.cvVisa, "method 'onClickType'");
        viewCvVisa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickType(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvWifi, "method 'onClickType'");
        viewCvWifi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickType(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvSafe, "method 'onClickType'");
        viewCvSafe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickType(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvHotel, "method 'onClickType'");
        viewCvHotel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickType(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvPlay, "method 'onClickType'");
        viewCvPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickType(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvPoiTickets, "method 'onClickType'");
        viewCvPoiTickets = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickType(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvTrafficTickets, "method 'onClickType'");
        viewCvTrafficTickets = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickType(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvDayTour, "method 'onClickType'");
        viewCvDayTour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickType(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvDeepPlay, "method 'onClickType'");
        viewCvDeepPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickType(v);
            }
        });
        // The three spinner rows share the handler used by the cards, so onClickType has to tell
        // them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.rlSpinner1, "method 'onClickType'");
        viewRlSpinner1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickType(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSpinner2, "method 'onClickType'");
        viewRlSpinner2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickType(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSpinner3, "method 'onClickType'");
        viewRlSpinner3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickType(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local first so the field can be cleared before the fragment's fields
        // are reset.
        DealListFragment target = this.target;
        // A second call finds target null and throws. Without this check the listener removals
        // below would hit view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing these lets the fragment's old views be released, and the fragment must not
        // touch them after unbind.
        target.mRecyclerView = null;
        target.mAppBarLayout = null;
        target.mTypeToolbar = null;
        target.mFilterToolbar = null;
        target.tvOrderFilter = null;
        target.tvTypeFilter = null;
        target.tvMoreFilter = null;
        target.ivAd = null;
        target.llAd = null;
        target.ivAdTag = null;
        // Removing each listener drops the anonymous class that holds the fragment, so a view that
        // outlives the binding no longer reaches it.
        viewLlAd.setOnClickListener(null);
        viewLlAd = null;
        viewCvVisa.setOnClickListener(null);
        viewCvVisa = null;
        viewCvWifi.setOnClickListener(null);
        viewCvWifi = null;
        viewCvSafe.setOnClickListener(null);
        viewCvSafe = null;
        viewCvHotel.setOnClickListener(null);
        viewCvHotel = null;
        viewCvPlay.setOnClickListener(null);
        viewCvPlay = null;
        viewCvPoiTickets.setOnClickListener(null);
        viewCvPoiTickets = null;
        viewCvTrafficTickets.setOnClickListener(null);
        viewCvTrafficTickets = null;
        viewCvDayTour.setOnClickListener(null);
        viewCvDayTour = null;
        viewCvDeepPlay.setOnClickListener(null);
        viewCvDeepPlay = null;
        viewRlSpinner1.setOnClickListener(null);
        viewRlSpinner1 = null;
        viewRlSpinner2.setOnClickListener(null);
        viewRlSpinner2 = null;
        viewRlSpinner3.setOnClickListener(null);
        viewRlSpinner3 = null;
    }
}
