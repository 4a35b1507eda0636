/*
 * Shows a plan's deal list under its own toolbar by hosting a single DealListFragment.
 * startPlanDetailListActivity puts the plan deal, city id and plan id into intent extras, and the
 * chosen type and extra filters into a bundle. initData reads them back and builds the fragment
 * from them, and initContentView adds it to the content frame. initData must run before
 * initContentView, because the fragment is created only in initData.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.bean.PlanDeal;
import com.torbelio.android.plan.bean.TitleCategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程详情列表页
 */

public class PlanDealListActivity extends QyerActionBarActivity {

    /**
     * startPlanDetailListActivity and initData share these bundle keys, and the type and filter
     * list reach the new screen only while both sides use the same strings.
     */
    private static String KEY_CURRENT_TYPE = "key_current_type";
    private static String KEY_CURRENT_FILTERS = "key_current_filter";
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    private DealListFragment mDealListFragment;
    private List<TitleCategoryItem> spinnerItems = new ArrayList<TitleCategoryItem>();
    private PlanDeal.DealFilterItem mCurrentType;
    private ArrayList<PlanDeal.DealFilterItem> mCurrentMoreFilter =new ArrayList<>();
    private  PlanDeal mPlanDeal;
    private String  mCityId;
    private String mPlanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_deal);
    }

    @Override
    protected void initData() {
        // The extras bundle holds what putExtras added, so the type and filters are read from it,
        // while the deal, city id and plan id come straight from the intent.
        Bundle bundle = getIntent().getExtras();
            mPlanDeal = (PlanDeal) getIntent().getSerializableExtra("plandeal");
            mCityId = getIntent().getStringExtra("cityid");
            mPlanId = getIntent().getStringExtra("planId");
             mCurrentType = (PlanDeal.DealFilterItem) bundle.getSerializable(KEY_CURRENT_TYPE);
            mCurrentMoreFilter = (ArrayList<PlanDeal.DealFilterItem>)bundle.getSerializable(KEY_CURRENT_FILTERS);

            mDealListFragment = DealListFragment.initFragment(this,mCurrentType,mCityId,mPlanDeal,mPlanId);

    }

    @Override
    protected void initTitleView() {

        ViewUtil.goneView(getToolbar());    //隐藏自带的Toolbar
        setElevationShow(false);        // 隐藏toolbar阴影
        // The layout's own toolbar takes over as the action bar in place of the hidden frame
        // toolbar, so the navigation icon, back handling and title setting below apply to it.
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationIcon(R.drawable.ic_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void initContentView() {


        addFragment(R.id.frContent, mDealListFragment);


    }





    public static void startPlanDetailListActivity( Activity context,String cityId ,PlanDeal mPlanDeal , PlanDeal.DealFilterItem  currentType, ArrayList<PlanDeal.DealFilterItem> mCurrentMoreFilter,String planId) {
        Intent intent = new Intent(context, PlanDealListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("plandeal",mPlanDeal);
        intent.putExtra("cityid",cityId);
        intent.putExtra("planId",planId);
        bundle.putSerializable(KEY_CURRENT_TYPE, currentType);
        bundle.putSerializable(KEY_CURRENT_FILTERS, mCurrentMoreFilter);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }



}
