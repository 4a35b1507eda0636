/*
 * Hosts a two-tab pager for picking a recommended route to add to a plan: day tours on tab 0 and
 * themed tours on tab 1. The plan, city and one-day ids arrive as intent extras from
 * startActivity, are read in initData and are then handed to both tab fragments in
 * initContentView, so initData has to run first. The base toolbar is hidden and the layout's own
 * toolbar becomes the action bar, with its back icon closing the screen. Each tab selection
 * reports an event keyed by the tab.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rentalor.activity.ExActivityParams;
import com.rentalor.adapter.ExFragmentStateFixedPagerAdapter;
import com.rentalor.util.TextUtil;
import com.google.android.material.tabs.TabLayout;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;

import java.util.ArrayList;
import java.util.List;

public class AddRecommendRouteFragmentActivity extends QyerActionBarActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(android.R.id.tabs)
    TabLayout mTabs;

    /**
     * Ids from the launching intent, each passed through TextUtil.filterNull before storage; they
     * are shared with the tab fragments.
     */
    private String mPlanId;
    private String mCityId;
    private String mOnedayId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the bound toolbar, pager and tabs exist for the init hooks
        // to use.
        setContentView(R.layout.activity_add_recommend_route_activity);
        setStatusBarColorResource(R.color.statusbar_bg);
        setElevationShow(false);
    }

    @Override
    protected void initData() {
        // The keys must match the ones written by startActivity; getStringExtra returns null for a
        // missing key, and that null goes to filterNull.
        mPlanId = TextUtil.filterNull(getIntent().getStringExtra("plan_id"));
        mCityId = TextUtil.filterNull(getIntent().getStringExtra("city_id"));
        mOnedayId = TextUtil.filterNull(getIntent().getStringExtra("oneday_id"));
    }

    @Override
    protected void initTitleView() {
        // The inherited toolbar is hidden so that only the layout's toolbar, which sits above the
        // tabs, shows the title and back icon.
        goneView(getToolbar());
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(ExActivityParams.getTitleViewImageClickerBackIconResId());
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setTitle("推荐精选路线");
    }

    @Override
    protected void initContentView() {
        ExFragmentStateFixedPagerAdapter pagerAdapter = new ExFragmentStateFixedPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragmentItemDestoryEnable(false);
        List<Fragment> tabFragmentList = new ArrayList<>();
        List<String> tabNameList = new ArrayList<>();

        // The list order fixes the tab positions, so the names below and the switch in
        // onPageSelected must follow it. The two factories take their ids in different orders:
        // (plan, oneday, city) for day tours and (city, plan) for themes.
        tabFragmentList.add(AddRecommendDayTourListFragment.instantiate(this, mPlanId, mOnedayId, mCityId));
        tabFragmentList.add(AddRecommendThemeFragment.instantiate(this, mCityId, mPlanId));

        tabNameList.add(getString(R.string.activity_title_tab_daytour));
        tabNameList.add(getString(R.string.activity_title_tab_themetour));

        pagerAdapter.setFragments(tabFragmentList);
        pagerAdapter.setListTitle(tabNameList);

        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager reads tab titles from the pager's adapter, so the adapter has to be
        // set first.
        mTabs.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The positions follow tabFragmentList order: 0 is day tours and 1 is themes. Any
                // other index reports nothing.
                switch (i) {
                    case 0:
                        onUmengEvent("daytour");
                        break;
                    case 1:
                        onUmengEvent("themetour");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Launch helper whose extra keys match initData. Null ids are allowed here and are filtered
     * when read.
     */
    public static void startActivity(Activity activity, String planId, String onedayId, String cityId) {
        Intent intent = new Intent(activity, AddRecommendRouteFragmentActivity.class);
        intent.putExtra("plan_id", planId);
        intent.putExtra("oneday_id", onedayId);
        intent.putExtra("city_id", cityId);
        activity.startActivity(intent);
    }
}
