/*
 * Butter Knife binding for AirBnbDetailActivity: the constructor looks up each view by id under a
 * root view and stores it in the matching field, and unbind clears those fields. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set.
 */
package com.torbelio.android.plan.activity.common;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.FrescoImageView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbelio.android.plan.R;

public class AirBnbDetailActivity_ViewBinding implements Unbinder {
    private AirBnbDetailActivity target;

    public AirBnbDetailActivity_ViewBinding(AirBnbDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AirBnbDetailActivity_ViewBinding(AirBnbDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type; the string is only used for that message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'mTvSubTitle'", TextView.class);
        target.mFabAdd = Utils.findRequiredViewAsType(source, R.id.fabAdd, "field 'mFabAdd'", FloatingActionButton.class);
        target.fivHotelImage = Utils.findRequiredViewAsType(source, R.id.fivHotelImage, "field 'fivHotelImage'", FrescoImageView.class);
        target.mTvPicTotal = Utils.findRequiredViewAsType(source, R.id.tvPicTotal, "field 'mTvPicTotal'", TextView.class);
        target.mRecycv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycv'", RecyclerView.class);
        // These two fields are plain View, so no type check is done.
        target.llBottomControl = Utils.findRequiredView(source, R.id.llBottomControl, "field 'llBottomControl'");
        target.llToBooking = Utils.findRequiredView(source, R.id.tvToBook, "field 'llToBooking'");
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        AirBnbDetailActivity target = this.target;
        // A second unbind throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity stops referring to its views.
        target.mToolbar = null;
        target.mCollapsingToolbarLayout = null;
        target.mTvTitle = null;
        target.mTvSubTitle = null;
        target.mFabAdd = null;
        target.fivHotelImage = null;
        target.mTvPicTotal = null;
        target.mRecycv = null;
        target.llBottomControl = null;
        target.llToBooking = null;
        target.tvRefresh = null;
        target.tvPrice = null;
    }
}
