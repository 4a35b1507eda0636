/*
 * Second step of trip creation: it takes the start and end times and the city list sent by
 * CreateDestActivity, hosts one CreatePlanSortFragment in flContentContainer, and exposes the
 * received values through getters. Results for requests 41 and 48 set the end or start city on
 * that fragment. Event-bus events add one city to it or pass it a list of CityData. All of these
 * paths need the fragment created in initContentView.
 */
package com.torbelio.android.plan.activity.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.CityData;
import com.torbelio.android.plan.event.ObjEvent;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreatePlanSortActivity extends QyerActionBarActivity {
    /**
     * CreateDestActivity matches results against this code and finishes with RESULT_OK when this
     * screen returns that result.
     */
    public static final int REQUEST_CODE = 100;
    private static final String EXTRA_KEY_STARTTIME = "startTime";
    private static final String EXTRA_KEY_ENDTIME = "endTime";
    private static final String EXTRA_KEY_SELECTED_CITYS = "selectedCitys";

    private CreatePlanSortFragment mPlanSortFragment;

    private long mStartTime;
    private long mEndTime;
    private List<City> mSelectedCitys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseEventBus(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_plan);
    }

    @Override
    protected void initData() {
        // Missing extras give 0L times and a null city list; the list arrives as the Serializable
        // written by StartActivityForResult, so its element type is not checked at runtime.
        mStartTime = getIntent().getLongExtra(EXTRA_KEY_STARTTIME, 0L);
        mEndTime = getIntent().getLongExtra(EXTRA_KEY_ENDTIME, 0L);
        //noinspection unchecked
        mSelectedCitys = (List<City>) getIntent().getSerializableExtra(EXTRA_KEY_SELECTED_CITYS);
    }

    @Override
    protected void initTitleView() {
        goneView(getToolbar());
        setStatusBarTranslucent(true, true);
    }

    @Override
    protected void initContentView() {
        mPlanSortFragment = new CreatePlanSortFragment();
        switchToFragment();
    }

    /**
     * The fragment is added only if it is not yet attached, so repeated calls do not add it twice,
     * and it is then made the visible one.
     */
    private void switchToFragment() {
        if (!mPlanSortFragment.isAdded()) {
            addFragment(R.id.flContentContainer, mPlanSortFragment);
        }
        switchFragment(mPlanSortFragment);
    }

    /**
     * The list is cast to Serializable, so the caller must pass a serializable implementation such
     * as the ArrayList built in CreateDestActivity; the cast fails otherwise.
     */
    public static void StartActivityForResult(Activity activity, long startTime, long endTime, List<City> selectedCitys) {
        Intent intent = new Intent(activity, CreatePlanSortActivity.class);
        intent.putExtra(EXTRA_KEY_STARTTIME, startTime);
        intent.putExtra(EXTRA_KEY_ENDTIME, endTime);
        intent.putExtra(EXTRA_KEY_SELECTED_CITYS, (Serializable) selectedCitys);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 41 picks the end city and 48 the start city, both with result 65; a city
            // without an id counts as no choice and only shows a tip, leaving the fragment
            // unchanged.
            case 41:
                if (resultCode == 65) {
                    City city = (City) data.getSerializableExtra("ex_key_start_end_city");
                    if (city != null && !TextUtils.isEmpty(city.getId())) {
                        mPlanSortFragment.setEndCity(city);
                        mPlanSortFragment.refreshStartEndCityName();
                    } else {
                        ToastUtil.showToast(R.string.tips_create_no_select_city);
                    }
                }
                break;
            case 48:
                if (resultCode == 65) {
                    City city = (City) data.getSerializableExtra("ex_key_start_end_city");
                    if (city != null && !TextUtils.isEmpty(city.getId())) {
                        mPlanSortFragment.setStartCity(city);
                        mPlanSortFragment.refreshStartEndCityName();
                    } else {
                        ToastUtil.showToast(R.string.tips_create_no_select_city);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Accessors for the values read from the intent in initData; until then they hold 0 and null.
     */
    public long getmStartTime() {
        return mStartTime;
    }

    public long getmEndTime() {
        return mEndTime;
    }

    public List<City> getmSelectedCitys() {
        return mSelectedCitys;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ObjEvent event) {
        switch (event.type) {
            // Type 19 carries one City, which is confirmed with a toast and appended in the
            // fragment; type 20 carries a List of CityData that the fragment applies in one
            // update.
            case 19:
                showToast("添加成功");
                City city = (City) event.msg;
                mPlanSortFragment.addNewCity(city);
                break;
            case 20:
                List<CityData> citys = (List<CityData>) event.msg;
                mPlanSortFragment.updateNewCitys(citys);
                break;
            default:
                break;
        }
    }
}
