/*
 * Drives the hotel channel screen, which has a header of two tabs over a two-column staggered
 * list: tab 0 uses mInternalHotelController and tab 1 uses mInternationalHotelController. Each
 * controller holds its own search condition, item list, canLoadMore flag and isFirstShow flag.
 * getRequest builds a request for the current tab and tags it with a cache key, and
 * invalidateContent reads that key back to route the response to the right controller. Pickers
 * started from header clicks return through onActivityResult and are written into the controllers.
 * initContentView must run before onFragmentFirstVisible, because it creates the header and the
 * controllers. EventBus registration there is paired with unregistration in onDestroy.
 */
package com.torbelio.android.hotel.activity.channel;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ToastUtil;
import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.joy.ui.RefreshMode;
import com.joy.ui.extension.BaseHttpRvFragmentEx;
import com.joy.ui.extension.adapter.BaseRvAdapter;
import com.joy.utils.CollectionUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.UmengHotelEvent;
import com.torbelio.android.hotel.activity.common.DateSelectActivity;
import com.torbelio.android.hotel.activity.common.NumberOfPeopleSelectActivity;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.hotel.activity.search.SearchHotelActivity;
import com.torbelio.android.hotel.adapter.base.PostItemDecoration;
import com.torbelio.android.hotel.adapter.channel.MainBookHotelRvAdapter;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.channel.AdHasVersionInfo;
import com.torbelio.android.hotel.bean.channel.HotelChannelPostList;
import com.torbelio.android.hotel.bean.channel.MarketHomeHotel;
import com.torbelio.android.hotel.bean.channel.MarketSearchCity;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.hotel.bean.hotel.Supplier;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.hotel.event.RefreshHotelTabEvent;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;
import com.torbelio.android.hotel.utils.QyHotelMMKV;
import com.torbelio.android.hotel.widget.QaAdImageDialog;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForSigned;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class MainHotelRvFragment extends BaseHttpRvFragmentEx<MarketHomeHotel> implements ExBaseWidget.OnWidgetViewClickListener
        , MainHotelHeaderWidget.MarketTabChangeListener, BaseRvAdapter.OnItemChildClickListener<IMainHotelItem>, SwipeRefreshLayout.OnRefreshListener, BaseRvAdapter.OnItemClickListener<IMainHotelItem>,
        MainHotelInternalController.InternalCondintionListenter, MainHotelInternationalController.InternationalCondintionListenter {

    /**
     * Request code for SearchHotelActivity; onActivityResult matches it to apply the chosen
     * destination city.
     */
    private static final int REQUEST_CODE_HOTEL_DEST = 0x65;
    private MainHotelHeaderWidget mHeaderWidget;
    private MainBookHotelRvAdapter mAdapter;
    /**
     * Tab index stored by setInitialTabPosition; -1 means nothing is pending.
     * onFragmentVisibleChanged applies it once and then resets it to -1.
     */
    private int mShowPosition = -1;

    /**
     * Both controllers are built in initContentView from the header widget and this fragment, and
     * stay null until then.
     */
    private MainHotelInternalController mInternalHotelController;
    private MainHotelInternationalController mInternationalHotelController;

    /**
     * Per-tab page counters, independent of the base class pageIndex. onRefresh resets them to 1,
     * and invalidateContent increments them after each applied page. getRequest compares them with
     * PAGE_START_INDEX to choose between the first-page and load-more endpoints.
     */
    private int internalPageIndex = 1;
    /**
     * Cache keys also act as response tags: invalidateContent compares mRequest's cache key with
     * these four strings to decide which tab and page kind a response is for, so they must stay
     * distinct.
     */
    private final String internal = "internal";
    private final String internalLoadMore = "internalLoadMore";
    private int internationalPageIndex = 1;
    private final String international = "international";
    private final String internationalLoadMore = "internationalLoadMore";

    /**
     * Static, and set from resources in onFragmentFirstVisible; getLocationCity shows it when no
     * location is available.
     */
    private static String LOCATE_ERROR_MSG;
    /**
     * Tab that was current when the locate button was pressed. The asynchronous header text
     * updates go to this tab even if the user switches tabs meanwhile.
     */
    private int tempClickLocateTab;

    public MainHotelRvFragment() {
    }

    /**
     * Loads the saved search condition of each tab and selects the tab whose condition was saved
     * most recently. It then starts the cache-and-network load of the first page and the activity
     * popup request.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        LOCATE_ERROR_MSG = getResources().getString(R.string.map_location_fail);
        mInternalHotelController.initHotelSearch();
        mInternationalHotelController.initInternationalHotelSearch();

        // The tab is chosen before the load starts because getRequest reads the current tab to
        // decide which condition and endpoint to use.
        swithTabWithSavedTime();

        launchCacheAndRefreshByNetworkStatus();
        launchActivityData();
    }

    /**
     * 根据最近查询时间切换tab
     */
    private void swithTabWithSavedTime() {
        // A missing condition counts as save time 0. Ties go to the international tab, e.g. 0 vs 0
        // selects tab 1, and only a strictly newer internal time selects tab 0.
        long internalTime = mInternalHotelController.getHotelCondition() == null ? 0 : mInternalHotelController
                .getHotelCondition().getTimeWhenSaved();
        long internationalTime = mInternationalHotelController.getHotelCondition() == null ? 0 : mInternationalHotelController
                .getHotelCondition().getTimeWhenSaved();
        if (internalTime > internationalTime) {
            showTab(MainHotelHeaderWidget.TAB_INTERNAL);
            mInternalHotelController.configHotelSearch(mInternalHotelController.getHotelCondition());
        } else {
            showTab(MainHotelHeaderWidget.TAB_INTERNATIONAL);
            mInternationalHotelController.configHotelSearch(mInternationalHotelController.getHotelCondition());
        }
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        super.onFragmentVisibleChanged(isVisible);
        if (getActivity() == null) {
            return;
        }
        // Header widget resume and pause follow the fragment's visibility. A tab requested while
        // the fragment was hidden is applied on the next show.
        if (isVisible) {
            mHeaderWidget.onResume();
            if (mShowPosition != -1) {
                showTab(mShowPosition);
                mShowPosition = -1;
            }
        } else {
            mHeaderWidget.onPause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHeader(RefreshHotelTabEvent event) {
        // The event can arrive before initContentView has created the controllers; it is ignored
        // then.
        if (mInternalHotelController == null || mInternationalHotelController == null) {
            return;
        }
        // Both branches reload the last saved condition for both tabs (argument 0 for internal, 1
        // for international); only the order of the two calls differs with the current tab.
        if (getCurrentTab() == MainHotelHeaderWidget.TAB_INTERNAL) {
            mInternationalHotelController.configHotelSearch(LatestVisitHotelUtil.getLastHotelSearchCondition
                    (1));
            mInternalHotelController.configHotelSearch(LatestVisitHotelUtil.getLastHotelSearchCondition
                    (0));
        } else {
            mInternalHotelController.configHotelSearch(LatestVisitHotelUtil.getLastHotelSearchCondition
                    (0));
            mInternationalHotelController.configHotelSearch(LatestVisitHotelUtil.getLastHotelSearchCondition
                    (1));
        }
        // After the conditions are reloaded, the tab is reselected by save time and the
        // now-current tab is refreshed from the network.
        swithTabWithSavedTime();
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return here without touching any condition.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        HotelSearchRecommend city = data.getParcelableExtra("hotelBean");
        PeopleSelectModel peopleSelectModel = (PeopleSelectModel) data.getParcelableExtra("NUMBER_OF_PEOPLE");

        if (mInternalHotelController == null || mInternationalHotelController == null) {
            return;
        }

        switch (requestCode) {
            // A destination result picks the tab from city.isInternal(), writes the city into that
            // tab's condition, updates the header name and refreshes that tab.
            case REQUEST_CODE_HOTEL_DEST:
                if (city == null) {
                    return;
                }
                if (city.isInternal()) {
                    showTab(MainHotelHeaderWidget.TAB_INTERNAL);
                    mInternalHotelController.getHotelCondition().setSearchContent(city);
                    mHeaderWidget.setInternalHotelSearchName(city.getName(), true);
                    onRefresh();
                } else {
                    showTab(MainHotelHeaderWidget.TAB_INTERNATIONAL);
                    mInternationalHotelController.getHotelCondition().setSearchContent(city);
                    mHeaderWidget.setInternationalHotelSearchName(city.getName(), true);
                    onRefresh();
                }
                break;
            case DateSelectActivity.REQUEST_CODE:
                // The date list is taken from the "data01" extra unchecked and given to both
                // controllers, so both tabs share the new dates; only the current tab reloads.
                List lcds = (List) data.getSerializableExtra("data01");
                mInternalHotelController.setSelectDates(lcds);
                mInternationalHotelController.setSelectDates(lcds);
                if (getCurrentTab() == MainHotelHeaderWidget.TAB_INTERNAL) {
                    mInternalHotelController.refresh();
                } else if (getCurrentTab() == MainHotelHeaderWidget.TAB_INTERNATIONAL) {
                    mInternationalHotelController.refresh();
                }
                break;
            case NumberOfPeopleSelectActivity.REQUEST_CODE:
                // A people selection is likewise copied into both controllers, and only the
                // current tab is refreshed.
                if (peopleSelectModel == null) {
                    return;
                }
                mInternationalHotelController.setPeopleSelectModel(peopleSelectModel);
                mInternalHotelController.setPeopleSelectModel(peopleSelectModel);
                if (getCurrentTab() == MainHotelHeaderWidget.TAB_INTERNAL) {
                    mInternalHotelController.refresh();
                } else if (getCurrentTab() == MainHotelHeaderWidget.TAB_INTERNATIONAL) {
                    mInternationalHotelController.refresh();
                }
                break;
        }
    }

    @Override
    protected void initContentView() {
        // Registered here and unregistered in onDestroy, so onRefreshHeader only receives events
        // while the fragment exists.
        EventBus.getDefault().register(this);
        // Blocks list children from taking focus.
        getRecyclerView().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        setSwipeRefreshEnable(true);
        setOnRefreshListener(this);

        getRecyclerView().setHasFixedSize(true);
        // Two columns in a vertical staggered grid, so items of different heights pack into
        // whichever column is shorter.
        getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        getRecyclerView().addItemDecoration(new PostItemDecoration(10));

        // Moves the swipe spinner's resting position 15dp (converted to px by DensityUtil) below
        // its default. For example, at density 3 with a default end offset of 64px, the new target
        // is 64 + 45 = 109px.
        int newOffset = getSwipeRefreshLayout().getProgressViewEndOffset() + DensityUtil.dip2px(15);
        getSwipeRefreshLayout().setProgressViewEndTarget(false, newOffset);
        getRecyclerView().setBackgroundColor(getResources().getColor(R.color.bg_filter_item));
        mAdapter = new MainBookHotelRvAdapter(getActivity());
        setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        // The header widget is added as the list's header view; its clicks and tab changes call
        // back into this fragment.
        mHeaderWidget = new MainHotelHeaderWidget(getActivity());
        mHeaderWidget.setOnWidgetViewClickListener(this);
        mHeaderWidget.setTabChangeListener(this);
        addHeaderView(mHeaderWidget.getContentView());

        // The controllers are created after the header because they receive it and update its
        // fields.
        mInternalHotelController = new MainHotelInternalController(mHeaderWidget, this);
        mInternationalHotelController = new MainHotelInternationalController(mHeaderWidget, this);
    }

    @Override
    public void onShowInternalHotel() {
        // Sends the Umeng event, lets the controller react to being shown, and restores this tab's
        // load-more state.
        QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.HOTEL_DETAIL_RATEPLANORDER_CLICK, "hotel");
        //内宿回调
        mInternalHotelController.onHotelTabShow();
        setLoadMoreEnable(mInternalHotelController.canLoadMore);
        // On the first show, the tab's data is loaded from cache and network. On later shows, the
        // list kept by the controller is displayed again without a request.
        if (mInternalHotelController.isFirstShow) {
            launchCacheAndRefresh();
        } else {
            mAdapter.setData(mInternalHotelController.getRvList());
        }
    }

    @Override
    public void onShowInternationalHotel() {
        // Same as onShowInternalHotel, but for the international controller.
        QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.HOTEL_DETAIL_RATEPLANORDER_CLICK, "hotel");
        //国际酒店回调
        mInternationalHotelController.onHotelTabShow();
        setLoadMoreEnable(mInternationalHotelController.canLoadMore);
        if (mInternationalHotelController.isFirstShow) {
            launchCacheAndRefresh();
        } else {
            mAdapter.setData(mInternationalHotelController.getRvList());
        }
    }

    @Override
    protected QyerRequest<MarketHomeHotel> getRequest(int pageIndex, int pageSize) {
        // The pageIndex parameter is not used; the tab's own counter decides the page. The first
        // page goes to URL_APP_API_FETCH with the full search condition, and later pages go to
        // URL_GET_HOTEL_POST with only the search city id. For example, after a first internal
        // load internalPageIndex is 2, so load-more asks for page 2 of posts and is tagged
        // internalLoadMore.
        if (getCurrentTab() == MainHotelHeaderWidget.TAB_INTERNAL) {
            HotelSearchCondition hotelCondition = mInternalHotelController.getHotelCondition();

            if (internalPageIndex == PAGE_START_INDEX) {
                QyerRequest<MarketHomeHotel> request = QyerReqFactory.newGet(HotelApi.URL_APP_API_FETCH,
                        MarketHomeHotel.class, HotelHtpUtil.getMainTabHotel(internalPageIndex, pageSize, hotelCondition));
                request.setCacheKey(internal);
                return request;
            } else {
                QyerRequest<MarketHomeHotel> request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_POST, MarketHomeHotel
                                .class,
                        HotelHtpUtil.getHotelPostForCity(hotelCondition.getSearchContent().getCity_id(), pageSize, internalPageIndex, true));
                request.setCacheKey(internalLoadMore);
                return request;
            }
        } else {
            // Mirrors the internal branch, using the international condition, counter and cache
            // keys.
            HotelSearchCondition hotelCondition = mInternationalHotelController.getHotelCondition();

            if (internationalPageIndex == PAGE_START_INDEX) {
                QyerRequest<MarketHomeHotel> request = QyerReqFactory.newGet(HotelApi.URL_APP_API_FETCH,
                        MarketHomeHotel.class, HotelHtpUtil.getMainTabHotel(internationalPageIndex, pageSize, hotelCondition));
                request.setCacheKey(international);
                return request;
            } else {
                QyerRequest<MarketHomeHotel> request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_POST, MarketHomeHotel
                                .class,
                        HotelHtpUtil.getHotelPostForCity(hotelCondition.getSearchContent().getCity_id(), pageSize, internationalPageIndex, true));
                request.setCacheKey(internationalLoadMore);
                return request;
            }
        }
    }

    @Override
    protected boolean invalidateContent(MarketHomeHotel data) {
        // Banner ads are applied from any response that carries them, whichever tab or page it
        // belongs to.
        if (data.getAds() != null) {
            mHeaderWidget.invalidateBanner(data.getAds());
        }
        // First internal page: the header style comes from the first style entry, or the header is
        // reset when there is none. The controller then rebuilds its list from the response, the
        // counter advances and isFirstShow is cleared.
        if (TextUtils.equals(mRequest.getCacheKey(), internal)) {
            setLoadMoreEnable(true);
            if (CollectionUtil.isNotEmpty(data.getStyle())) {//style非空
                mHeaderWidget.initHeader(data.getStyle().get(0));
            } else {
                mHeaderWidget.resetHeader();
            }
            mInternalHotelController.invalidateData(data);
            // The adapter receives a new ArrayList built from the controller's list.
            ArrayList<IMainHotelItem> rvItems = new ArrayList(mInternalHotelController.getRvList());
            internalPageIndex++;
            mInternalHotelController.isFirstShow = false;
            // The response may arrive after the user has switched tabs. The data then stays only
            // in the controller, and onShowInternalHotel displays it when the tab is shown again.
            if (getCurrentTab() == MainHotelHeaderWidget.TAB_INTERNAL) {
                mAdapter.setData(rvItems);
                setLoadMoreEnable(mInternalHotelController.canLoadMore);
            }
        } else if (TextUtils.equals(mRequest.getCacheKey(), internalLoadMore) && CollectionUtil.isNotEmpty(data.getList())) {
            setLoadMoreEnable(true);//软开启
            List<IMainHotelItem> rvItems = mInternalHotelController.getRvList();
            rvItems.addAll(data.getList());
            internalPageIndex++;
            if (getCurrentTab() == MainHotelHeaderWidget.TAB_INTERNAL) {
                mAdapter.setData(rvItems);
            }
        } else if (TextUtils.equals(mRequest.getCacheKey(), internalLoadMore) && CollectionUtil.isEmpty(data.getList())) {
            onLoadMoreFinished();
        }

        // International responses follow the same pattern as the internal ones, guarded by tab 1.
        if (TextUtils.equals(mRequest.getCacheKey(), international)) {
            if (CollectionUtil.isNotEmpty(data.getStyle())) {//style非空
                mHeaderWidget.initHeader(data.getStyle().get(0));
            } else {
                mHeaderWidget.resetHeader();
            }
            mInternationalHotelController.invalidateData(data);
            ArrayList<IMainHotelItem> rvItems = new ArrayList(mInternationalHotelController.getRvList());
            internationalPageIndex++;
            mInternationalHotelController.isFirstShow = false;
            if (getCurrentTab() == MainHotelHeaderWidget.TAB_INTERNATIONAL) {
                mAdapter.setData(rvItems);
                setLoadMoreEnable(mInternationalHotelController.canLoadMore);
            }
        } else if (TextUtils.equals(mRequest.getCacheKey(), internationalLoadMore) && CollectionUtil.isNotEmpty(data.getList())) {
            List<IMainHotelItem> rvItems = mInternationalHotelController.getRvList();
            rvItems.addAll(data.getList());
            internationalPageIndex++;
            if (getCurrentTab() == MainHotelHeaderWidget.TAB_INTERNATIONAL) {
                mAdapter.setData(rvItems);
            }
        } else if (TextUtils.equals(mRequest.getCacheKey(), internationalLoadMore) && CollectionUtil.isEmpty(data.getList())) {
            onLoadMoreFinished();
        }

        // Always reports the content as handled, including for empty load-more pages.
        return true;
    }

    @Override
    public void onRefresh() {
        // Offline, the spinner is hidden and a toast is shown, and no page counter changes.
        if (isNetworkEnable()) {
            setRefreshMode(RefreshMode.SWIPE);
            // Only the current tab's counter is reset to 1, so getRequest builds its first-page
            // request. The other tab keeps its pages.
            if (getCurrentTab() == MainHotelHeaderWidget.TAB_INTERNAL) {
                internalPageIndex = 1;
            } else {
                internationalPageIndex = 1;
            }
            // Refreshes from the network only, without going through the cache.
            launchRefreshOnly();
        } else {
            hideSwipeRefresh();
            showToast(R.string.toast_common_no_network);
        }
    }

    @Override
    public void showLoading() {
        // The first load uses the base class's full loading view. Afterwards, the swipe spinner is
        // shown only when mTempIndex equals mPageIndex; otherwise, such as during load-more,
        // nothing is shown.
        if (isFirstVisible()) {
            super.showLoading();
        } else if (mTempIndex == mPageIndex) {
            showSwipeRefresh();
        }
    }

    @Override
    public void hideLoading() {
        // Hides both kinds of loading indicator, since showLoading may have used either.
        hideSwipeRefresh();
        super.hideLoading();
    }

    @Override
    public void onWidgetViewClick(View v) {
        // Dispatches header widget clicks by view id. The date and people pickers open with the
        // current tab's values, and their results come back through onActivityResult.
        int id = v.getId();
        if (id == R.id.tvDeparture) {
            onDepartureBtnClick();
        } else if (id == R.id.tvLocate) {
            onLocateBtnClick(getCurrentTab());
        } else if (id == R.id.tvStartDate || id == R.id.tvEndDate) {
            DateSelectActivity.startActivity4Result(this,
                    (getCurrentTab() == MainHotelHeaderWidget.TAB_INTERNAL ? mInternalHotelController.getHotelCondition() :
                            mInternationalHotelController.getHotelCondition()).getSelectDates());
        } else if (id == R.id.tvSearchAction) {
            onSearchBtnClick();
        } else if (id == R.id.numberContainer) {
            NumberOfPeopleSelectActivity.startActivity(this, getCurrentTab() == MainHotelHeaderWidget.TAB_INTERNAL ?
                    mInternalHotelController.getHotelCondition().getPeopleSelectModel()
                    : mInternationalHotelController.getHotelCondition().getPeopleSelectModel());
        }
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, IMainHotelItem data) {
        // Items of type 21 are cast to HotelChannelPost and open its share URL through the router.
        // Type 13 items are cast to HotelSubItem, and other types are ignored.
        if (data == null) {
            return;
        }

        switch (data.getItemIType()) {
            case MainBookHotelRvAdapter.TYPE_POST: {
                QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), ((HotelChannelPostList.HotelChannelPost) data).getShare_url());
            }
            break;
            case MainBookHotelRvAdapter.TYPE_HOTEL:
                HotelSearchCondition hotelCondition;
                // The check-in and check-out dates passed to the detail page come from the current
                // tab's condition.
                if (getCurrentTab() == MainHotelHeaderWidget.TAB_INTERNAL) {
                    hotelCondition = mInternalHotelController.getHotelCondition();
                } else {
                    hotelCondition = mInternationalHotelController.getHotelCondition();
                }

                // When isToQyerDetail is set, the detail page always opens. Otherwise the first
                // supplier's URL is opened, with the detail page as the fallback.
                if (QyHotelConfig.isToQyerDetail()) {
                    HotelJumpUtils.goHotelDetail(
                            this.getActivity(),
                            ((HotelSubItem) data).getId(),
                            "",
                            TimeUtil.getSimpleTypeText(hotelCondition.getStartDateInMillis()),
                            TimeUtil.getSimpleTypeText(hotelCondition.getEndDateInMillis()));
                } else {
                    String jumpUrl = "";
                    HotelSubItem hotelSubItem = (HotelSubItem) data;
                    // Only the first entry of getDynamicSuppliersWithoutFull is used. If the list
                    // is empty or that supplier has no URL, control falls to the detail page
                    // below.
                    if (CollectionUtil.isNotEmpty(hotelSubItem.getDynamicSuppliersWithoutFull())) {
                        Supplier supplier = hotelSubItem.getDynamicSuppliersWithoutFull().get(0);
                        jumpUrl = supplier.getUrl();
                    }
                    if (TextUtil.isNotEmpty(jumpUrl)) {
                        QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), jumpUrl);
                    } else {
                        HotelJumpUtils.goHotelDetail(
                                this.getActivity(),
                                ((HotelSubItem) data).getId(),
                                "",
                                TimeUtil.getSimpleTypeText(hotelCondition.getStartDateInMillis()),
                                TimeUtil.getSimpleTypeText(hotelCondition.getEndDateInMillis()));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseRvAdapter adapter, View view, int position, IMainHotelItem data) {
        if (data == null) {
            return;
        }

        // Child clicks are handled only for type 21 posts, and open the same share URL as a full
        // item click.
        switch (data.getItemIType()) {
            case MainBookHotelRvAdapter.TYPE_POST: {
                QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), ((HotelChannelPostList.HotelChannelPost) data).getShare_url());
            }
            break;
            default:
                break;
        }
    }

    private int getCurrentTab() {
        // Before the header exists, this reports tab 0, so early callers read the internal
        // controller.
        return mHeaderWidget == null ? MainHotelHeaderWidget.TAB_INTERNAL : mHeaderWidget.getCurrentTab();
    }

    /**
     * Switches tabs by simulating a click on the tab view, so the header runs its own tab-change
     * handling. Values other than 0 and 1 are ignored, and nothing happens before the header is
     * created.
     */
    private void showTab(int tab) {
        if (mHeaderWidget == null) {
            return;
        }
        if (tab == MainHotelHeaderWidget.TAB_INTERNAL) {
            mHeaderWidget.getInternalHotelTabView().performClick();
        } else if (tab == MainHotelHeaderWidget.TAB_INTERNATIONAL) {
            mHeaderWidget.getInternationalHotelTabView().performClick();
        }
    }

    /**
     * Can be called before the fragment is shown; the tab is applied on the next visible change.
     */
    public void setInitialTabPosition(int showPosition) {
        mShowPosition = showPosition;
    }

    @CheckForSigned
    public void onDepartureBtnClick() {
        // Opens destination search for the current tab index, passing its city id, country id,
        // dates and people. The chosen city returns under REQUEST_CODE_HOTEL_DEST.
        if (getCurrentTab() == MainHotelHeaderWidget.TAB_INTERNAL) {
            SearchHotelActivity.startActivityForResultWithFragment(this, MainHotelHeaderWidget.TAB_INTERNAL, new HotelListFilterActivity
                    .HotelListIntentHelper(mInternalHotelController.getHotelCondition().getSearchContent().getCity_id(), mInternalHotelController.getHotelCondition()
                    .getSearchContent().getCountry_id(), mInternalHotelController.getHotelCondition().getSelectDates(), mInternalHotelController.getHotelCondition
                    ().getPeopleSelectModel()), REQUEST_CODE_HOTEL_DEST);
        } else {
            SearchHotelActivity.startActivityForResultWithFragment(this, MainHotelHeaderWidget.TAB_INTERNATIONAL, new HotelListFilterActivity
                    .HotelListIntentHelper(mInternationalHotelController.getHotelCondition().getSearchContent().getCity_id()
                    , mInternationalHotelController.getHotelCondition().getSearchContent().getCountry_id(),
                    mInternationalHotelController.getHotelCondition().getSelectDates(), mInternationalHotelController.getHotelCondition().getPeopleSelectModel
                    ()), REQUEST_CODE_HOTEL_DEST);
        }
    }

    private void onSearchBtnClick() {
        // Records the source variable and the search click for both tabs, then opens the filtered
        // hotel list with the current tab's condition and index.
        QyHotelConfig.getHotelGio().onEvar(getActivity(), "hotelSource_pvar", "酒店频道");
        if (getCurrentTab() == MainHotelHeaderWidget.TAB_INTERNAL) {
            QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.HOTEL_SEARCH_CLICK);
            HotelSearchCondition hotelCondition = mInternalHotelController.getHotelCondition();
            HotelJumpUtils.goHotelFilterFromMarket(getActivity(), hotelCondition, 0);
        } else {
            QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.HOTEL_SEARCH_CLICK);
            HotelSearchCondition hotelCondition = mInternationalHotelController.getHotelCondition();
            HotelJumpUtils.goHotelFilterFromMarket(getActivity(), hotelCondition, 1);
        }
    }

    @CheckForSigned
    private void onLocateBtnClick(int tab) {
        // The tab is stored first so the header text changes made during the asynchronous lookup
        // go to the tab that was clicked.
        tempClickLocateTab = tab;
        getLocationCity();
    }

    private void getLocationCity() {
        // Shows an interim label in the clicked tab's departure field until a city is found or the
        // lookup fails.
        setHeaderDepartureText("定位中...", false);
        MarketSearchCity cacheCity = QyHotelMMKV.getInstance(getActivity()).getCachedLocateCity();
        // A city cached from an earlier lookup is applied after a 200ms delay posted on the
        // content view, without any network call.
        if (cacheCity != null) {
            getContentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchTabWithLocation(cacheCity);
                }
            }, 200);
        } else {
            // Without a cached city, the current location is reverse-looked-up over the network.
            // If no location is known, the toast is shown and the header name is restored.
            if (QyHotelConfig.getHotelLocation() != null) {
                getCityInfoByLocation(QyHotelConfig.getHotelLocation());
            } else {
                showToast(LOCATE_ERROR_MSG);
                clearHeaderDepartureText();
            }
        }
    }

    private void switchTabWithLocation(MarketSearchCity city) {
        // An internal city selects tab 0 and is configured with the fixed country id "11". Any
        // other city selects tab 1 with its own country id. Either way, the selected tab is then
        // refreshed.
        if (city.isInternal()) {
            showTab(MainHotelHeaderWidget.TAB_INTERNAL);
            mInternalHotelController.configHotelSearchConditionByCityInfo(city.getId(), "11", city.getName());
            onRefresh();
        } else {
            showTab(MainHotelHeaderWidget.TAB_INTERNATIONAL);
            mInternationalHotelController.configHotelSearchConditionByCityInfo(city.getId(), city.getCountry_id(), city.getName());
            onRefresh();
        }
    }


    /**
     * Only tabs 0 and 1 have header fields; any other stored value changes nothing.
     */
    private void setHeaderDepartureText(String name, boolean isSelect) {
        if (tempClickLocateTab == MainHotelHeaderWidget.TAB_INTERNAL) {
            mHeaderWidget.setInternalHotelSearchName(name, isSelect);
        } else if (tempClickLocateTab == MainHotelHeaderWidget.TAB_INTERNATIONAL) {
            mHeaderWidget.setInternationalHotelSearchName(name, isSelect);
        }
    }

    private void clearHeaderDepartureText() {
        if (tempClickLocateTab == MainHotelHeaderWidget.TAB_INTERNAL) {
            mHeaderWidget.restoreInternalHotelSearchName();
        } else if (tempClickLocateTab == MainHotelHeaderWidget.TAB_INTERNATIONAL) {
            mHeaderWidget.restoreInternationalHotelSearchName();
        }
    }

    /**
     * Offline, this shows a toast, restores the header name and returns before sending the request.
     */
    private void getCityInfoByLocation(Location location) {
        if (!isNetworkEnable()) {
            showToast(R.string.toast_common_network_failed_try);
            clearHeaderDepartureText();
            return;
        }
        // The coordinates are added to the default parameters as decimal strings under "lat" and
        // "lng".
        Map<String, String> params = HotelHtpUtil.getDefaultParams();
        params.put("lat", String.valueOf(location.getLatitude()));
        params.put("lng", String.valueOf(location.getLongitude()));
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_MARKET_FLIGHT_SEARCH_CITY, MarketSearchCity.class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .subscribe(new Action1<MarketSearchCity>() {
                    @Override
                    public void call(MarketSearchCity marketSearchCity) {
                        // A successful result is cached in MMKV, so the next locate press takes
                        // the cached path in getLocationCity.
                        QyHotelMMKV.getInstance(getActivity()).saveLocateCity(marketSearchCity);
                        switchTabWithLocation(marketSearchCity);
                    }
                }, new JoyErrorAction() {//地理逆解析失败 置空
                    @Override
                    public void call(Throwable e) {
                        // On failure, a toast is shown and the clicked tab's original departure
                        // name is restored.
                        super.call(e);
                        ToastUtil.showToast(R.string.map_location_fail);
                        clearHeaderDepartureText();
                    }
                });
    }

    /**
     * 拉取活动
     */
    private void launchActivityData() {
        // The request is bound until the DESTROY event, so its callback is not delivered after the
        // fragment is destroyed.
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_MAIN_HOTEL_ACTIVITY, AdHasVersionInfo.class, HotelHtpUtil.getDefaultParams());
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Action1<AdHasVersionInfo>() {
                    @Override
                    public void call(final AdHasVersionInfo adverInfo) {
                        // An activity without a cover image or a target URL is never shown.
                        if (adverInfo == null || TextUtil.isEmptyTrim(adverInfo.getCover()) || TextUtil.isEmptyTrim(adverInfo.getUrl())) {
                            return;
                        }
                        //是否为新版本，如果是新版本修改缓存版本号，展示广告
                        QyHotelMMKV mmkv = QyHotelMMKV.getInstance(getContext());
                        String version = mmkv.getLastMainHotelActivityVersion();
                        // The popup shows once per version: the new version is saved before the
                        // dialog opens. For example, with "3" saved, a response of "3" shows
                        // nothing, while "4" saves "4" and shows the dialog. With no saved
                        // version, the dialog is always shown.
                        if (version != null && version.equals(adverInfo.getVersion())) {//版本号一致 不进行展示

                        } else {
                            mmkv.saveLastMainHotelActivityVersion(adverInfo.getVersion());
                            //show dialog
                            QaAdImageDialog adImageDialog = new QaAdImageDialog(getContext(), adverInfo.getCover(), new View
                                    .OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the dialog image opens the activity URL through the
                                    // router.
                                    QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), adverInfo.getUrl());
                                }
                            });
                            adImageDialog.show();
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initContentView, after which no RefreshHotelTabEvent
        // reaches this fragment.
        EventBus.getDefault().unregister(this);
    }

    public static MainHotelRvFragment instantiate(FragmentActivity activity) {
        // Creates the fragment with an empty argument Bundle.
        return (MainHotelRvFragment) Fragment.instantiate(activity, MainHotelRvFragment.class.getName(), new Bundle());
    }


    @Override
    public void internalConditionRefresh() {
        onRefresh();
    }

    @Override
    public void internationalConditionRefresh() {
        onRefresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
