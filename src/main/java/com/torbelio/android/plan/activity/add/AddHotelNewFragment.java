/*
 * Shows a paged list of a city's hotels from which one can be added to a plan day. Above the list
 * sit three headers: an optional banner, an entry to recommendations, and a widget holding the
 * hotels the user already has. The base frame pages the list through the two request builders,
 * filtered by mCurrentFilter. Each page's hotels are gathered by id in hotelHashMap and handed to
 * the presenter for live prices, and its success callback refreshes the adapter. Pull-to-refresh
 * and a successful delete also reload the user's hotel list.
 */
package com.torbelio.android.plan.activity.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rentalor.activity.UmengAgent;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.DeviceUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.joy.utils.CollectionUtil;
import com.torbelio.android.hotel.activity.MultiRealTimePresenter;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerHttpFrameXlvFragment;
import com.torbelio.android.plan.activity.common.HotelDetailActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.adapter.add.AddHotelAdapter;
import com.torbelio.android.plan.bean.ActivityDetail;
import com.torbelio.android.plan.bean.HotelAddFilter;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.prefs.CommonPrefs;
import com.torbelio.android.plan.util.DateUtil;

import java.util.HashMap;
import java.util.List;

public class AddHotelNewFragment extends QyerHttpFrameXlvFragment<List<HotelDetail>> implements MultiRealTimePresenter.MultiRealTimeView {

    /**
     * Starts as an empty filter in initData; only loadList replaces it, and both request builders
     * read it.
     */
    private HotelAddFilter            mCurrentFilter;

    private String                    mPlanId;
    private String                    mPlanUid;
    private String                    mCityId;
    private AddHotelAdapter           mHotelAdapter;
    private PlanMultiRealTimePresenter multiRealTimePresenter;
    /**
     * Comes from the arguments; when set, a refresh hides the empty view and shows the
     * recommendation entry.
     */
    private boolean                   isShowHeaderRec;
    private HotelDetailParamsHelper   mParamsHelper;
    /**
     * Keyed by hotel id, so a hotel repeated across pages keeps only its most recent object.
     */
    private HashMap<String, HotelDetail> hotelHashMap;
    private View                      recommendHeaderView;
    private View                      bannerHeaderView;
    private SimpleDraweeView           ivBanner;
    private View                      rlHeaderRec;
    private OneDay                    mOneDay;
    private AddHotelNewUserHotelListWidget mUserHotelListWidget;

    @Override protected void initData() {
        mCurrentFilter = new HotelAddFilter();
        Bundle bundle = getArguments();
        mCityId = bundle.getString("ex_key_city_id");
        // The day must be passed in, since mOneDay is dereferenced right below and in click and
        // delete handlers.
        mOneDay = (OneDay) bundle.getSerializable("ex_key_one_day");
        mPlanId = bundle.getString("ex_key_plan_id");
        mPlanUid = bundle.getString("ex_key_plan_uid");
        isShowHeaderRec = bundle.getBoolean("ex_key_isshow_rec");
        hotelHashMap = new HashMap<>();
        mParamsHelper = new HotelDetailParamsHelper();
        // Dates are only set when the day has a start time; checkDate runs in both cases.
        if (mOneDay.isGetStartTime()) {
            mParamsHelper.setCheckIn(DateUtil.getFormatDateByCustomMarkAndUnixTime("yyyy-MM-dd", mOneDay.getStartTime()));
            // Check-out is one day after the start, added in long seconds, e.g. start
            // 1,700,000,000 gives 1,700,086,400 before formatting.
            mParamsHelper.setCheckOut(DateUtil.getFormatDateByCustomMarkAndUnixTime("yyyy-MM-dd", mOneDay.getStartTime() + 24 * 60 * 60L));
        }
        mParamsHelper.checkDate();
        multiRealTimePresenter = new PlanMultiRealTimePresenter();
        // Attaching here pairs with dettach in onDestroy.
        multiRealTimePresenter.attach(this);
    }

    @Override public void onActivityCreated(Bundle savedInstatnceState) {
        super.onActivityCreated(savedInstatnceState);
        setContentSwipeRefreshLayout();
        setColorSchemeRes(R.color.three_title_progress_def);
        setPageLimit(20);
        getListView().setBackgroundColor(getResources().getColor(R.color.app_bg));
        setDisabledImageResId(R.drawable.ic_hotel_empty);
        bannerHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_header_hotel_banner, null);
        ivBanner = (SimpleDraweeView) bannerHeaderView.findViewById(R.id.ivBanner);
        getListView().addHeaderView(bannerHeaderView);
        final ActivityDetail activityDetail = CommonPrefs.getInstance(getActivity()).getActivityDetail();
        // The banner shows only when an activity is stored and its isopen flag is exactly 1;
        // otherwise the header stays but its image is gone.
        if (activityDetail != null && activityDetail.getIsopen() == 1) {
            ivBanner.setVisibility(View.VISIBLE);
            ivBanner.setImageURI(activityDetail.getBanner().getBannerUri());
            ivBanner.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    WebBrowserActivity.startWebBrowserActivity(getActivity(), activityDetail.getBanner().getUrl(), false, false);
                }
            });
        } else {
            ivBanner.setVisibility(View.GONE);
        }
        recommendHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_header_hotel_list, null);
        rlHeaderRec = recommendHeaderView.findViewById(R.id.rlHeaderRec);
        rlHeaderRec.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onUmengEvent("Addahotelfromlist2_intelligent");
                // Opens recommendations with the plan, the day's id, the city and the whole day
                // object.
                AddHotelRecommendActivity.StartHotelRecommendActivity(getActivity(), mPlanId, mOneDay.getId(), mCityId, mOneDay);
            }
        });
        getListView().addHeaderView(recommendHeaderView);

        // Built with the plan id and uid; its delete callback routes to deleteUserHotel.
        mUserHotelListWidget = new AddHotelNewUserHotelListWidget(getActivity(), mPlanId, mPlanUid);
        mUserHotelListWidget.setOnHotelDeleteListener(new AddHotelNewUserHotelListWidget.OnHotelDeleteListener() {
            @Override
            public void onHotelDelete(int position, HotelDetail hotel) {
                deleteUserHotel(position, hotel);
            }
        });
        getListView().addHeaderView(mUserHotelListWidget.getContentView());
    }

    @Override protected void initContentView() {
        mHotelAdapter = new AddHotelAdapter();
        mHotelAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View convertView) {
                HotelDetail hotelDetail = mHotelAdapter.getItem(position);
                UmengAgent.onUmengEvent(getActivity(), "Addahotelfromlist_Hotel");
                // Opens the hotel's detail for adding to the plan, passing 999 as the code.
                HotelDetailActivity.startAddHotelActivityFromAdd(getActivity(), mPlanId, hotelDetail, 999);
            }
        });
        getListView().setAdapter(mHotelAdapter);
        executeSwipeRefresh();
        //第一次加载用户酒店列表
        doLoadUserHotelList();
    }

    @Override
    protected List<?> getListOnInvalidateContent(List<HotelDetail> t) {
        // The first page resets the map, so stale hotels from an earlier list or filter drop out;
        // later pages add to it.
        if (getCurrentPageIndex() == getPageStartIndex()) {
            hotelHashMap.clear();
        }
        if (CollectionUtil.isNotEmpty(t)) {
            for (int i = 0; i < t.size(); i++) {
                HotelDetail hotelDetail = t.get(i);
                hotelHashMap.put(hotelDetail.getId(), hotelDetail);
            }
            // The whole accumulated map goes with just this page's hotels, dated by mParamsHelper,
            // under a fixed list tag string.
            multiRealTimePresenter.loadRealTimePrice4PlanList(hotelHashMap, HotelHtpUtil.hotelMultiPriceListParams(mParamsHelper.hotelId,
                            mParamsHelper.checkIn, mParamsHelper.checkOut, mParamsHelper.adultCount, mParamsHelper.childrenCount,
                            mParamsHelper.childrenDetail, "qyerplannerandroid-planhotel-list"),
                    t);
        }
        // The page is shown at once; prices arrive later through onLoadMultiRealTimeSuccess.
        return super.getListOnInvalidateContent(t);
    }

    @Override public void onLoadMultiRealTimeSuccess() {
        // Only redraws the rows; the prices are expected to be set by the presenter on the objects
        // the adapter already holds.
        mHotelAdapter.notifyDataSetChanged();
    }

    @Override public void onDestroy() {
        multiRealTimePresenter.dettach();
        super.onDestroy();
    }

    @Override protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // A fresh load always asks for page 1 with the current filter.
        return new HttpFrameParams(CommonHttpUtil.getHotelList(getActivity().getApplicationContext(), mCityId, 1, mCurrentFilter), HotelDetail.class);
    }

    @Override protected HttpFrameParams getXListViewHttpParams(int pageIndex, int listSubCount) {
        // Later pages use the index the base frame supplies.
        return new HttpFrameParams(CommonHttpUtil.getHotelList(getActivity().getApplicationContext(), mCityId, pageIndex, mCurrentFilter),
                HotelDetail.class);
    }

    @Override public void onSwipeLoadPre() {
        super.onSwipeLoadPre();
        // Each pull also reloads the user's hotels so the header widget stays current with the
        // main list.
        doLoadUserHotelList();
    }

    //刷新时
    @Override protected void onSwipeRefreshResult(List<HotelDetail> t) {
        super.onSwipeRefreshResult(t);
        // Jumps back to the top so the first refreshed rows and headers are visible.
        getListView().setSelection(0);
        if (isShowHeaderRec) {
            // Hiding the empty view keeps the recommendation entry usable even when no hotels came
            // back.
            goneEmptyView();
            rlHeaderRec.setVisibility(View.VISIBLE);
        } else {
            rlHeaderRec.setVisibility(View.GONE);
        }
    }

    @Override protected void onSwipeRefreshFailed(int errorNoCode, String errorMsg) {
        super.onSwipeRefreshFailed(errorNoCode, errorMsg);
        // A failed refresh hides the recommendation entry whatever isShowHeaderRec says.
        rlHeaderRec.setVisibility(View.GONE);
    }

    public void loadList(HotelAddFilter newFilter) {
        // Guards run in order: no network shows a toast, a detached fragment does nothing, and an
        // equal filter skips the reload.
        if (!DeviceUtil.isNetworkEnable()) {
            showToast(R.string.error_no_network);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (mCurrentFilter.isEqual(newFilter)) {
            return;
        }
        // The stored filter is the result of deepClone, not newFilter itself, and the refresh then
        // builds page 1 from it.
        mCurrentFilter = newFilter.deepClone();
        executeSwipeRefresh();
    }

    @Override protected void onLoadMoreRefreshPre() {
        // The list's footer shows a next page loading; the pull spinner is cleared, so a failed
        // page leaves no spinner running that would block pull-to-refresh.
        setSwipeRefreshEnable(false);
    }

    @Override protected void onLoadMoreRefreshResult(List<HotelDetail> t) {
        super.onLoadMoreRefreshResult(t);
        setSwipeRefreshEnable(false);
    }

    //加载用户酒店列表
    private void doLoadUserHotelList() {
        QyerJsonListener<List<HotelDetail>> listener = new QyerJsonListener<List<HotelDetail>>(HotelDetail.class) {
            @Override
            public void onTaskPre() {
                super.onTaskPre();

            }

            @Override
            public void onTaskResult(List<HotelDetail> result) {
                // Also closes the dialog left open by deleteUserHotel, since a successful delete
                // ends in this reload.
                dismissLoadingDialog();
                mUserHotelListWidget.invalidate(result);
            }

            @Override
            public void onTaskFailed(int errorNoCode, String errorMsg) {
                dismissLoadingDialog();
                // On failure the widget is emptied rather than left showing old hotels.
                mUserHotelListWidget.clearData();
            }
        };
        // Request id 1 keeps this task apart from the delete task, which uses 2.
        executeHttpTask(1, CommonHttpUtil.getPlanUserHotelList(mPlanUid, mCityId), listener);
    }

    public List<HotelDetail> getHotelList(){
        // The adapter data is cast unchecked to hotels; it holds what the paging frame loaded.
        return (List<HotelDetail>) getExAdapter().getData();
    }

    public HotelDetailParamsHelper getParamsHelper() {
        // Gives callers the same check-in, check-out and guest values used for price requests.
        return mParamsHelper;
    }

    private void deleteUserHotel(int position, HotelDetail hotelDetail) {
        // The dialog stays up until the delete fails or the follow-up user list reload answers.
        showLoadingDialog();
        QyerJsonListener<Object> listener = new QyerJsonListener<Object>(Object.class) {
            @Override
            public void onTaskPre() {
                super.onTaskPre();
            }

            @Override
            public void onTaskResult(Object t) {
                dismissLoadingDialog();
                showToast("删除成功");
                // After a delete the user list is fetched again and the main rows are redrawn.
                doLoadUserHotelList();
                mHotelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTaskFailed(int errorNoCode, String errorMsg) {

                dismissLoadingDialog();
                showToast("删除失败: " + errorMsg);
            }
        };
        // Removes the hotel from this plan day, identified by plan uid, plan id, day id and hotel
        // id.
        executeHttpTask(2, CommonHttpUtil.deleteUserHotel(mPlanUid, mPlanId, mOneDay.getId(), hotelDetail.getId()),
                    listener);

    }
}
