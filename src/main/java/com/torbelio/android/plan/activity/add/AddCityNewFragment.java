/*
 * Shows cities recommended from the last city and lets the user either open a city's detail or add
 * it at once. The action taken depends on the FromPageType passed from AddCityFragmentActivity.
 * Both HTTP parameter builders query recommendations by mLastCityId, and the base class receives
 * each page's cities through getListOnInvalidateContent. In the add-one-day flow, adding calls the
 * server, then updates the shared one-day state in QyerApplication and broadcasts refreshes. The
 * edit and create-last flows only hand the city to the one-day manager. mPlanId comes from
 * initData, while mLastCityId and fromPageType come from initContentView, so both must have run
 * before any load.
 */
package com.torbelio.android.plan.activity.add;

import android.content.Intent;
import android.os.Bundle;

import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerHttpFrameXlvFragment;
import com.torbelio.android.plan.activity.common.CityDetailActivity;
import com.torbelio.android.plan.activity.common.CityDetailActivity.FromPageType;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.activity.search.SearchType;
import com.torbelio.android.plan.adapter.add.AddCityAdapter;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.httptask.response.CityResponse;
import com.torbelio.android.plan.util.ResLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AddCityNewFragment extends QyerHttpFrameXlvFragment<CityResponse>{

    /**
     * Public so the host activity can read the loaded cities for its map.
     */
    public AddCityAdapter mAddCityAdapter;
    public List<City> mBackCityList = new ArrayList<>();
    private String             mLastCityId;
    private String             mPlanId;
    private FromPageType       fromPageType;               // 来自添加一日，添加新行程，修改行程

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setDisabledImageResId(R.drawable.ic_empty_city);
        setContentSwipeRefreshLayout();
        // The refresh layout is installed but pull-to-refresh is turned off. Loading is started
        // from code in initContentView instead.
        setSwipeRefreshEnable(false);
        setColorSchemeRes(R.color.three_title_progress_def);
        setPageLimit(20);
        getListView().setBackgroundColor(getResources().getColor(R.color.app_bg));
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int page, int pageSize) {
        // pageSize is not used: the request carries only the last city id and the page number.
        return new HttpFrameParams(CommonHttpUtil.getRecommendCityList(mLastCityId,page),CityResponse.class);
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // Always requests page 1, for the first load.
        return new HttpFrameParams(CommonHttpUtil.getRecommendCityList(mLastCityId,1),CityResponse.class);
    }

    @Override
    protected void initData() {
        mPlanId=getArguments().getString(AddCityFragmentActivity.EX_KEY_PLAN_ID);
    }

    @Override
    protected void initContentView() {
        // Read here rather than in initData, so mLastCityId stays null until this runs. Both
        // request builders above depend on it.
        mLastCityId = getArguments().getString(AddCityFragmentActivity.EX_KEY_LAST_CITY_ID);
        fromPageType = (FromPageType) getArguments().getSerializable(AddCityFragmentActivity.EX_KEY_FROM_TYPE);
        mAddCityAdapter=new AddCityAdapter();
        // One listener serves both tappable parts of a row: the row body opens the detail screen,
        // and the select area adds the city directly.
        mAddCityAdapter.setOnItemViewClickListener((position, v) -> {
            City mCity = mAddCityAdapter.getItem(position);
            switch (v.getId()) {
                case R.id.llAddDestCity: {
                    // fromPageType must be set, since switching on a null enum throws
                    // NullPointerException.
                    switch (fromPageType) {
                        case FROMADD:
                            MobclickAgent.onEvent(getActivity(), "Addacity_citydetail");
                            // In the add and edit flows the detail screen is started from the host
                            // activity with request code 819. The create-last flow starts it
                            // without a request code.
                            CityDetailActivity.startCityDetailForResultFromAdd(getActivity(), mPlanId, mCity, AddCityFragmentActivity.REQ_CODE_FOR_ADD);
                            break;
                        case FROMEDIT:
                            CityDetailActivity.startCityDetailForResultFromEdit(getActivity(), mCity, AddCityFragmentActivity.REQ_CODE_FOR_ADD);
                            break;
                        case FROMCREATELAST:
                            CityDetailActivity.startCityDetailForResultFromCreateLast(getActivity(), mCity);
                            break;
                    }
                    break;
                }
                case R.id.rlAddDestCitySelect: {
                    switch (fromPageType) {
                        case FROMADD:
                            doAddCityToAdd(mCity);
                            break;
                        case FROMEDIT:
                            doAddCityToEdit(mCity);
                            break;
                        case FROMCREATELAST:
                            doAddCityToCreate(mCity);
                            break;
                    }
                    break;
                }

            }
        });
        getListView().setAdapter(mAddCityAdapter);
        // A last city id of "-1" or "0" means there is nothing to recommend from, so the disabled
        // view is shown and no request is made. Any other value, null included, starts a load.
        if ("-1".equals(mLastCityId) || "0".equals(mLastCityId)) {
            showContentDisable();
        } else {
            executeSwipeRefresh();
        }
    }

    /**
     * Adds the city to the current day on the server, then mirrors the change in the shared
     * one-day state.
     */
    public void doAddCityToAdd(final City mCity) {
        try {
            if(DeviceUtil.isNetworkEnable()){
                // A day holds at most 10 cities. With 10 already listed, the toast shows and
                // nothing is sent; with 9, the request goes out and success makes the count 10.
                if (QyerApplication.getOneDayManager().getOneDay().getCitysList().size() >=10) {
                    ToastUtil.showToast(ResLoader.getStringById(R.string.error_add_city));
                    return;
                }
                // Task id 4 identifies this request to executeHttpTask.
                executeHttpTask(4, CommonHttpUtil.addCity2OneDay(mPlanId, QyerApplication.getOneDayManager().getOneDay().getId(), mCity.getCn_name(), mCity.getId()),
                        new QyerJsonListener<CityResponse>(CityResponse.class) {
                            @Override
                            public void onTaskPre() {
                                super.onTaskPre();
                                showLoadingDialogNoOutSide();
                            }
                            @Override
                            public void onTaskResult(CityResponse result) {
                                dismissLoadingDialog();
                                ToastUtil.showToast(getResources().getString(R.string.txt_add_status_success));
                                // The local list gets the tapped city object itself, not data from
                                // the response. The two broadcasts tell the day and plan preview
                                // screens to reload.
                                QyerApplication.getOneDayManager().getOneDay().getCitysList().add(mCity);
                                QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
                                QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
                            }
                            @Override
                            public void onTaskFailed(int errType, String errMsg) {
                                // Error type 100 with a non-empty message shows the server's text.
                                // Every other failure shows the generic add error.
                                if(errType==100&&!TextUtil.isEmpty(errMsg)){
                                    showToast(errMsg);
                                }else{
                                    showToast(ResLoader.getStringById(R.string.error_add));
                                }
                                dismissLoadingDialog();
                            }
                        });
            }else {
                ToastUtil.showToast(getResources().getString(R.string.no_network));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends no request. The city goes out as the "city" extra of a plan-edit broadcast, so
     * receivers must read it under that key.
     */
    public void doAddCityToEdit(City city){
        try {
            Intent intent = new Intent();
            intent.putExtra("city", city);
            QyerApplication.getOneDayManager().sendRefreshPlanEditBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the city straight to the one-day manager, skipping both the network check and the
     * 10-city limit that doAddCityToAdd applies.
     */
    private void doAddCityToCreate(City city) {

        QyerApplication.getOneDayManager().sendRefreshCreatePlanSortAddCity(city);

    }

    @Override
    protected List<City> getListOnInvalidateContent(CityResponse ret) {
        // Supplies the cities of each loaded response to the base class for the list.
        return ret.getCityList();
    }

    @Override
    protected void onTipViewClick() {
        // Ignores the tap while the host is finishing. Otherwise it opens the same city search as
        // the activity's search item.
        if(getActivity().isFinishing()){
            return;
        }
        MobclickAgent.onEvent(getActivity(), "Addacity_searchacity");
        SearchAllInActivity.startAddSearchCityFragmentActivity(getActivity(), mPlanId, SearchType.ADD_CITY,fromPageType);
    }
}
