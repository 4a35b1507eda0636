/*
 * Connects an OneDayActivity to the views in its layout. It finds the toolbar, collapsing header,
 * date and city labels, day pager, app bar, and the add menu with its five buttons, then stores
 * them in the activity's fields. unbind sets those same fields back to null. The fields are filled
 * only when a constructor runs and are cleared only once.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torbelio.android.plan.R;

public class OneDayActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is cleared on unbind so a second call can be detected.
     */
    private OneDayActivity target;

    public OneDayActivity_ViewBinding(OneDayActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws, naming the field, if the id is not under source or is not of the
     * requested type. Construction fails at the first such view.
     */
    public OneDayActivity_ViewBinding(OneDayActivity target, View source) {
        this.target = target;

        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvCityStr = Utils.findRequiredViewAsType(source, R.id.tvCityStr, "field 'mTvCityStr'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.htab_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mAddFAB = Utils.findRequiredViewAsType(source, R.id.fabAdd, "field 'mAddFAB'", FloatingActionMenu.class);
        target.mFabAddPoi = Utils.findRequiredViewAsType(source, R.id.fabPoi, "field 'mFabAddPoi'", FloatingActionButton.class);
        target.mFabAddTraffic = Utils.findRequiredViewAsType(source, R.id.fabTraffic, "field 'mFabAddTraffic'", FloatingActionButton.class);
        target.mFabAddCity = Utils.findRequiredViewAsType(source, R.id.fabCity, "field 'mFabAddCity'", FloatingActionButton.class);
        target.mFabAddHotel = Utils.findRequiredViewAsType(source, R.id.fabHotel, "field 'mFabAddHotel'", FloatingActionButton.class);
        target.mFabAddNote = Utils.findRequiredViewAsType(source, R.id.fabNote, "field 'mFabAddNote'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        // The target is copied and the field cleared before the reset. Calling unbind twice throws
        // instead of resetting the fields again.
        OneDayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to its views once binding
        // ends.
        target.mCollapsingToolbarLayout = null;
        target.mToolbar = null;
        target.mTvCityStr = null;
        target.mTvDate = null;
        target.mViewPager = null;
        target.mAppBarLayout = null;
        target.mAddFAB = null;
        target.mFabAddPoi = null;
        target.mFabAddTraffic = null;
        target.mFabAddCity = null;
        target.mFabAddHotel = null;
        target.mFabAddNote = null;
    }
}
