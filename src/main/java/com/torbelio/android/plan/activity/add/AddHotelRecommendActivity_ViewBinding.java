/*
 * Connects AddHotelRecommendActivity to its layout. It looks up four fields and four listener
 * views under a root view, sends clicks on the three tier buttons and touches on the root to the
 * activity's handlers, and unbind undoes all of it. Every lookup is required, so the layout must
 * already be set when this is constructed.
 */
package com.torbelio.android.plan.activity.add;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class AddHotelRecommendActivity_ViewBinding implements Unbinder {
    private AddHotelRecommendActivity target;

    private View llEco;
    private View llNor;
    private View llHigh;
    private View rlRoot;

    /**
     * Uses the window's decor view as the root, so each id is searched for across the whole
     * window.
     */
    public AddHotelRecommendActivity_ViewBinding(AddHotelRecommendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws if an id is missing, and the quoted text names the field or method
     * in that error.
     */
    public AddHotelRecommendActivity_ViewBinding(final AddHotelRecommendActivity target, View source) {
        this.target = target;

        target.mLlData = Utils.findRequiredView(source, R.id.llData, "field 'mLlData'");
        target.mLlLevel = Utils.findRequiredView(source, R.id.lllevel, "field 'mLlLevel'");
        target.mLlNoResult = Utils.findRequiredView(source, R.id.llNoResult, "field 'mLlNoResult'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpHotelRec, "field 'mViewPager'", ViewPager.class);
        llEco = Utils.findRequiredView(source, R.id.llEco, "method 'onClickEco'");
        // The debouncing listener drops clicks that come in quick succession, so one tap starts
        // one fetch. castParam casts the clicked view to LinearLayout for the handler.
        llEco.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEco(Utils.castParam(clicked, "doClick", 0, "onClickEco", 0, LinearLayout.class));
            }
        });
        llNor = Utils.findRequiredView(source, R.id.llNor, "method 'onClickNor'");
        llNor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickNor(Utils.castParam(clicked, "doClick", 0, "onClickNor", 0, LinearLayout.class));
            }
        });
        llHigh = Utils.findRequiredView(source, R.id.llHigh, "method 'onClickHigh'");
        llHigh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickHigh(Utils.castParam(clicked, "doClick", 0, "onClickHigh", 0, LinearLayout.class));
            }
        });
        rlRoot = Utils.findRequiredView(source, R.id.rlRoot, "method 'onTouch'");
        // Returns the activity's result, which is true, so the touch is consumed.
        rlRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touched, MotionEvent event) {
                return target.onTouch();
            }
        });
    }

    @Override
    public void unbind() {
        AddHotelRecommendActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlData = null;
        target.mLlLevel = null;
        target.mLlNoResult = null;
        target.mViewPager = null;

        // Removing the listeners means the views no longer hold callbacks that reach the activity.
        llEco.setOnClickListener(null);
        llEco = null;
        llNor.setOnClickListener(null);
        llNor = null;
        llHigh.setOnClickListener(null);
        llHigh = null;
        rlRoot.setOnTouchListener(null);
        rlRoot = null;
    }
}
