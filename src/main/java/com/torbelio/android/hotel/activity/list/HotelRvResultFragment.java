/*
 * Shows hotel results in a RecyclerView in one of two modes chosen by fromType: keyword search
 * results or the city hotel list. getRequest builds each page request from the
 * SearchListParamsHelper, and on the first page invalidateList turns the response into adapter
 * rows: an optional city header, the hotels, an optional nice-room block and an optional topic
 * row. In list mode, hotel ids are gathered by id so MultiRealTimePresenter can fetch live prices,
 * after which the rows are rebound. When the list page returns fewer than five hotels,
 * recommendations are requested and appended below a heading. Clicks open hotel detail or a
 * supplier URL, and filter and date state is shared through HotelFilterViewModel.
 */
package com.torbelio.android.hotel.activity.list;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.rentalor.util.TimeUtil;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.volley.ObjectRequest;
import com.joy.ui.extension.BaseHttpRvFragmentEx;
import com.joy.ui.extension.adapter.BaseRvAdapter;
import com.joy.utils.CollectionUtil;
import com.joy.utils.TextUtil;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.UmengHotelEvent;
import com.torbelio.android.hotel.activity.MultiRealTimePresenter;
import com.torbelio.android.hotel.adapter.list.HotelListRvAdapter;
import com.torbelio.android.hotel.adapter.provider.FROM_TYPE;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.ISearchAllType;
import com.torbelio.android.hotel.bean.channel.SearchHotel;
import com.torbelio.android.hotel.bean.channel.SearchHotelItem;
import com.torbelio.android.hotel.bean.channel.SearchKeyDetailInfo;
import com.torbelio.android.hotel.bean.list.HotelNiceRoom;
import com.torbelio.android.hotel.bean.list.HotelSearchTopic;
import com.torbelio.android.hotel.bean.list.SearchFromOther;
import com.torbelio.android.hotel.bean.list.SearchHotelEmpty;
import com.torbelio.android.hotel.event.GioJson;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.HotelJumpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:酒店结果页RecyclerView实现列表Fragment
 */
public class HotelRvResultFragment extends BaseHttpRvFragmentEx<SearchHotel> implements SearchFragmentParams, MultiRealTimePresenter.MultiRealTimeView, HotelLoadRecommendPresenter.LoadRecommendView, BaseRvAdapter.OnItemClickListener<ISearchAllType>, BaseRvAdapter.OnItemChildClickListener<ISearchAllType>, HotelNiceRoomWidget.HotelNiceRoomFilterClickListener, HotelLoadNiceRoomPresenter.LoadNiceRoomView {

    private HotelListRvAdapter rvAdapter;
    private MultiRealTimePresenter multiRealTimePresenter;
    private HotelLoadRecommendPresenter hotelLoadRecommendPresenter;
    private HotelLoadNiceRoomPresenter hotelLoadNiceRoomPresenter;
    private FROM_TYPE fromType;
    /**
     * Holds every list-mode hotel received since the last first-page response, across pages, and
     * is published to the view model after each response.
     */
    private List<SearchHotelItem> hotelList = new ArrayList<>();
    /**
     * Maps hotel id to item for the live-price request. It is cleared only on the first page, so
     * later pages add to it.
     */
    private HashMap<String, HotelSubItem> hotelHashMap;
    /**
     * Id map for the recommended hotels only. It is rebuilt on each recommendation response.
     */
    private HashMap<String, HotelSubItem> hotelRecommendHashMap;
    /**
     * Passed unchanged into the search request parameters in getRequest.
     */
    private boolean isRequestCity;
    private SearchListParamsHelper paramsHelper;
    /**
     * Set in initData so that setSearchKey does not launch a refresh before the fragment's data
     * objects exist.
     */
    private boolean isInit;

    /**
     * Becomes true when a list page has too few hotels. It is sent as a request flag and decides
     * whether recommendations are loaded. Only setSearchKey with a refresh resets it.
     */
    private boolean isShowRecommend;

    /**
     * City id and name from a "place" keyword of city type. invalidateList resets them on each
     * first page, and the header click uses them.
     */
    String mDestID="";
    String mDestName="";

    private Activity mActivity;

    private HotelFilterViewModel hotelFilterViewModel;

    /**
     * The nice-room block currently in the adapter. It is kept so a reload can find and replace
     * the same row.
     */
    private HotelNiceRoom currentNiceRooms;

    /**
     * Must be called before initContentView, because the adapter is created with fromType at that
     * point.
     */
    public void setRequestCity(boolean requestCity, FROM_TYPE fromType) {
        isRequestCity = requestCity;
        this.fromType = fromType;
    }

    @Override
    public void setSearchKey(SearchListParamsHelper paramsHelper, boolean needRefresh) {
        // The helper is always stored. A refresh runs only once initData has run; before that,
        // onFragmentFirstVisible performs the first load with the stored helper.
        this.paramsHelper = paramsHelper;
        if (needRefresh && isInit) {
            // Clears the recommendation flag so the new query's first request does not ask for
            // recommendations left over from the previous query.
            isShowRecommend = false;
            launchRefreshOnly();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        launchRefreshOnly();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean visible) {
        super.onFragmentVisibleChanged(visible);

    }

    @Override
    protected void initData() {
        super.initData();
        isInit = true;
        mActivity = getActivity();
        // Scoped to the activity, so filter state, dates and the hotel list are shared with other
        // screens of the same activity.
        hotelFilterViewModel = ViewModelProviders.of(getActivity()).get(HotelFilterViewModel.class);
        hotelHashMap = new HashMap<>();
        hotelRecommendHashMap = new HashMap<>();
        multiRealTimePresenter = new MultiRealTimePresenter();
        multiRealTimePresenter.attach(this);
        hotelLoadRecommendPresenter = new HotelLoadRecommendPresenter();
        hotelLoadRecommendPresenter.attach(this, getActivity());
        hotelLoadNiceRoomPresenter = new HotelLoadNiceRoomPresenter();
        hotelLoadNiceRoomPresenter.attach(this, getActivity());
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Load-more starts off. invalidateContent turns it on after a first page without
        // recommendations, and onLoadRecommendDataSuccess turns it on once recommendations are
        // shown.
        setSwipeRefreshEnable(false);
        setAdapter(rvAdapter = new HotelListRvAdapter(mActivity, fromType, this, paramsHelper));
        setLoadMoreEnable(false);
        rvAdapter.setOnItemClickListener(this);
        rvAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected boolean invalidateContent(SearchHotel searchHotel) {


        // The base class result is returned unchanged. The extra work below runs only for a
        // non-null response on the first page.
        boolean success = super.invalidateContent(searchHotel);
        if (searchHotel == null) {
            return success;
        }
        if (getPageIndex() == PAGE_START_INDEX) {
            if (fromType == FROM_TYPE.HOTEL_SEARCH) {//搜索结果页
                QyHotelConfig.getHotelGio().onEvent(getActivity(), "searchHotel_event", new GioJson().putSearch(paramsHelper.getKeyword(), CollectionUtil.isNotEmpty(searchHotel.getEntry())).build());
            }
            // Adapter rows are replaced only for the first page. invalidateList can set
            // isShowRecommend, so the check below sees this same response's outcome.
            rvAdapter.setData(invalidateList(searchHotel));
            if (isShowRecommend) {//显示推荐酒店
                // 不分页
                setLoadMoreEnable(false);
                // Requests page 1 with the current page limit and the recommendation flag. The
                // result comes back through onLoadRecommendDataSuccess.
                hotelLoadRecommendPresenter.loadRecommendData(HotelHtpUtil.getHotelListParams(1, getPageLimit(), isShowRecommend, paramsHelper.getRequestParams(), paramsHelper.getDefaultParams()));
            } else {
                setLoadMoreEnable(true);
            }
        }
        return success;
    }

    @Override
    protected List<?> getListInvalidateContent(SearchHotel searchHotel){

        // Search mode uses the entry list as is, with no price loading and no accumulation.
        if (fromType == FROM_TYPE.HOTEL_SEARCH) {//搜索结果页
            return searchHotel.getEntry();
        }

         // On the first list page the accumulated state is reset. search_list is then copied into
         // both entry and list, so invalidateList and the code below read the same hotels.
         if (mTempIndex == PAGE_START_INDEX) {
            hotelList.clear();
            hotelHashMap.clear();
            //GIO数据
            QyHotelConfig.getHotelGio().onEvent(getActivity(), "hotelSearch_event",
                    new GioJson().putCity(paramsHelper.getRequestParams().get("city_name"), paramsHelper.getRequestParams().get("city_id"))
                            .putSearch(paramsHelper.getKeyword(), searchHotel.getSearchList() != null && CollectionUtil.isNotEmpty(searchHotel.getSearchList().getList()))
                            .build());
             if (searchHotel.getSearchList() != null) {
                 searchHotel.setEntry(searchHotel.getSearchList().getList());
             }
            //search_list同时作为list
             if (searchHotel.getSearchList() != null) {
                 searchHotel.setList(searchHotel.getSearchList().getList());
             }

             if (searchHotel.getSearchTopic() != null && CollectionUtil.isNotEmpty(searchHotel.getSearchTopic().getSelection_list())) {
                 searchHotel.setSelection_list(searchHotel.getSearchTopic().getSelection_list());
             }
        }

        // Live prices are requested only when the page is non-empty and has fewer than
        // MAX_PAGE_LIMIT items. The whole id map is sent, including hotels from earlier pages.
        if (CollectionUtil.isNotEmpty(searchHotel.getList()) && searchHotel.getList().size() < HotelListFilterActivity.MAX_PAGE_LIMIT) {
            for (int i = 0; i < searchHotel.getList().size(); i++) {
                // Elements are cast to SearchHotelItem, so this list must hold only hotel items.
                SearchHotelItem hotelItem = searchHotel.getList().get(i);
                hotelHashMap.put(hotelItem.getId(), hotelItem);
            }
            multiRealTimePresenter.loadRealTimePrice(hotelHashMap, paramsHelper.getRequestParams(), searchHotel.getList());
        }
         hotelList.addAll(searchHotel.getList());
         hotelFilterViewModel.hotelList.setValue(hotelList);
         return searchHotel.getList();

    }

    /**
     * Builds the first-page rows in order: an optional city header, the entries, then a nice-room
     * block and a topic row inserted by index.
     */
    private List invalidateList(SearchHotel searchHotel) {
        List list = new ArrayList();

        mDestID="";
        mDestName="";

        if (searchHotel.getKeyword() != null && TextUtil.isEquals("place", searchHotel.getKeyword().getType())) {

            SearchKeyDetailInfo searchKeyDetailInfo = searchHotel.getKeyword().getInfo();

            if (searchKeyDetailInfo != null && com.rentalor.util.TextUtil.isNotEmpty(searchKeyDetailInfo.getPlace_type()) && searchKeyDetailInfo.getPlace_type().equals("city")) {
                // Item type 27 is the type that onItemClick treats as the header leading to all
                // hotels of the city.
                SearchFromOther fromOther = new SearchFromOther(searchKeyDetailInfo.getCn_name(), 27);
                //添加总酒店数字
                fromOther.setHotelTotalNum(searchHotel.getTotal());
                list.add(fromOther);

                mDestID=searchKeyDetailInfo.getId();
                mDestName=searchKeyDetailInfo.getCn_name();
            }


        }
        if (CollectionUtil.isNotEmpty(searchHotel.getEntry())) {
            list.addAll(searchHotel.getEntry());

            // Needs at least eight entries. With a header present, the list is header plus eight
            // entries (9 rows), and index 8 puts the block before the eighth entry. Without a
            // header, 8 rows, it is appended after the eighth entry.
            if(fromType == FROM_TYPE.HOTEL_LIST && CollectionUtil.size(searchHotel.getEntry()) > 7 && CollectionUtil.isNotEmpty(searchHotel.getHotelNiceRoom().getHotellist())) {
                currentNiceRooms = searchHotel.getHotelNiceRoom();
                 list.add(8, currentNiceRooms);
            }


            if(CollectionUtil.isNotEmpty(searchHotel.getSelection_list())) {

                HotelSearchTopic searchTopic = new HotelSearchTopic(searchHotel.getSelection_list(),mDestID, 2);
                //列表足够长时在第4位插入主推标签
                int listSize = list.size();
                // Both branches insert at index 3, so the topic row goes in whenever the list has
                // at least four rows. With a header it lands after the second hotel; without one,
                // after the third.
                if (listSize>searchHotel.getEntry().size() && listSize>4){
                    list.add(3, searchTopic);
                }else if (listSize>3){
                    list.add(3, searchTopic);
                }

            }

        }

        // On the list page, fewer than five entries (none included) turns on recommendations for
        // this response.
        if (fromType == FROM_TYPE.HOTEL_LIST && CollectionUtil.size(searchHotel.getEntry()) < 5) {
            isShowRecommend = true;

        }

        return list;
    }


    @Override
    protected ObjectRequest<SearchHotel> getRequest(int pageIndex, int pageLimit) {
        // Search mode always calls the search-all endpoint with the "hotel" type. Note that its
        // argument order puts pageLimit before pageIndex.
        if (fromType == FROM_TYPE.HOTEL_SEARCH) {
            return QyerReqFactory.newGet(HotelApi.URL_GET_SEARCH_ALL, SearchHotel.class, HotelHtpUtil.getSearchHotelListParams(paramsHelper.getKeyword(), pageLimit, pageIndex, "hotel", isRequestCity, true));
        }
        // The list page uses one endpoint for the first page and a different endpoint for every
        // later page.
        return QyerReqFactory.newGet(pageIndex == PAGE_START_INDEX ? HotelApi.URL_APP_API_FETCH : HotelApi.URL_GET_CITY_HOTEL_GUIDE, SearchHotel.class, HotelHtpUtil.getHotelListParams(pageIndex, pageLimit, isShowRecommend, paramsHelper.getRequestParams(), paramsHelper.getDefaultParams()));
    }



    @Override
    public void onLoadMultiRealTimeSuccess() {
        // Rebinds every row with a HOTEL payload so the adapter can update prices without a full
        // rebind.
        rvAdapter.notifyItemRangeChanged(0, rvAdapter.getData().size(), new HotelListRvAdapter.RefreshType(HotelListRvAdapter.RefreshType.Type.HOTEL));
    }

    @Override
    public void onLoadRecommendDataSuccess(SearchHotel recommendHotels) {
        // An empty recommendation result adds nothing and leaves load-more off.
        if (CollectionUtil.isNotEmpty(recommendHotels.getList())) {
            List<ISearchAllType> list = new ArrayList<ISearchAllType>();
            // A heading row goes first, so the topic row inserted at index 3 follows the second
            // recommended hotel.
            list.add(new SearchHotelEmpty("更多推荐酒店"));
            list.addAll(recommendHotels.getList());
            hotelRecommendHashMap.clear();
            for (int i = 0; i < recommendHotels.getList().size(); i++) {
                SearchHotelItem hotelItem = recommendHotels.getList().get(i);
                hotelRecommendHashMap.put(hotelItem.getId(), hotelItem);
            }

            //处理主推标签
            if(CollectionUtil.isNotEmpty(recommendHotels.getSelection_list())) {

                // The topic gets the city_id request parameter, or an empty string when that
                // parameter is empty.
                HotelSearchTopic searchTopic = new HotelSearchTopic(recommendHotels.getSelection_list(),com.rentalor.util.TextUtil.isNotEmpty(paramsHelper.getRequestParams().get("city_id")) ? paramsHelper.getRequestParams().get("city_id"):"", 2);
                if (list.size()>3){
                    list.add(3, searchTopic);
                }

            }

            // Prices are requested only for the recommended ids. Their rows are refreshed through
            // onLoadMultiRealTimeSuccess like the main list.
            multiRealTimePresenter.loadRealTimePrice(hotelRecommendHashMap, paramsHelper.getRequestParams(), recommendHotels.getList());
            rvAdapter.addAll(list);
            setLoadMoreEnable(true);
        }
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View itemView, int position, ISearchAllType iSearchAllType) {
        if (iSearchAllType == null) {
            return;
        }

        switch (iSearchAllType.getItemIType()) {

            case 13://酒店条目
                HotelSubItem hotelSubItem = (HotelSubItem) iSearchAllType;
                // The supplier URL comes from the first dynamic supplier. It stays empty when
                // there are none.
                String url = "";
                if (CollectionUtil.isNotEmpty(hotelSubItem.getDynamicSuppliersWithoutFull())) {
                    url = hotelSubItem.getDynamicSuppliersWithoutFull().get(0).getUrl();
                }

                if(fromType == FROM_TYPE.HOTEL_SEARCH) {//搜索结果页
                    QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.SEARCH_RESULT_HOTEL_CLICK);
                    if (paramsHelper != null) {
                        //GIO
                        QyHotelConfig.getHotelGio().onEvent(getActivity(), "searchHotelResultClick_event", new GioJson().putHotel(((SearchHotelItem) iSearchAllType).getName(), ((SearchHotelItem) iSearchAllType).getId()).putSearch(paramsHelper.getKeyword(), position).build());
                    }

                    // When the config flag is set, search results always open the in-app detail.
                    // Otherwise they prefer the supplier URL and fall back to detail.
                    if(QyHotelConfig.isToQyerDetail()) {//true都跳自己详情
                        HotelJumpUtils.goHotelDetail(getActivity(), ((SearchHotelItem) iSearchAllType).getId(), "");
                    }else {//false能点的可以跳供货商详情
                        if (com.rentalor.util.TextUtil.isNotEmpty(url)) {
                            QyHotelConfig.getQyerRouter().goRouter4Common(mActivity,url);
                        }else {
                            HotelJumpUtils.goHotelDetail(getActivity(), ((SearchHotelItem) iSearchAllType).getId(), "");
                        }
                    }

                }else {//列表页
                    QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.HOTELLIST_HOTELDETAIL);
                    //点击去详情或跳供货商
                    if(!QyHotelConfig.isToQyerDetail() && !com.rentalor.util.TextUtil.isEmpty(url) && ((SearchHotelItem) iSearchAllType).hasLoadedRealTimePrice()) {
                            QyHotelConfig.getQyerRouter().goRouter4Common(mActivity,url);
                    }else {
                        // Detail is opened only once the view model has dates. It uses the first
                        // and second date and the people selection. With no dates set, the click
                        // does nothing.
                        if (hotelFilterViewModel != null && hotelFilterViewModel.dates.getValue() != null) {
                            QyHotelConfig.getHotelGio().onEvent(getActivity(), "hotelSearchResultClick_event",
                                    new GioJson().putCity(paramsHelper.getRequestParams().get("city_name"), paramsHelper.getRequestParams().get("city_id"))
                                            .putSearch(paramsHelper.getKeyword(), position)
                                            .putHotel(hotelSubItem.getName(), hotelSubItem.getId())
                                            .putHotelChannel(CollectionUtil.isNotEmpty(hotelSubItem.getDynamicSuppliersWithoutFull()) ? hotelSubItem.getDynamicSuppliersWithoutFull().get(0).getSupplier() : "", CollectionUtil.isNotEmpty(hotelSubItem.getDynamicSuppliersWithoutFull()) ? hotelSubItem.getDynamicSuppliersWithoutFull().get(0).getPriceDouble() : 0.0)
                                            .build());
                            HotelJumpUtils.goHotelDetail(getActivity(), ((SearchHotelItem) iSearchAllType).getId(), "", TimeUtil.getSimpleTypeText(hotelFilterViewModel.dates.getValue().get(0).getTime()), TimeUtil.getSimpleTypeText(hotelFilterViewModel.dates.getValue().get(1).getTime()), hotelFilterViewModel.peopleSelectModel.getValue());
                        }
                    }

                }

                break;

            case 27:

                //标题，查看搜索城市的所有酒店
                if (com.rentalor.util.TextUtil.isNotEmpty(mDestID) && fromType == FROM_TYPE.HOTEL_SEARCH) {


                    QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.SEARCH_RESULT_HOTEL_TOALL_CLICK);
                    HotelJumpUtils.goHotelFilterFromBigSearchHotelTopBar(mActivity, mDestID,mDestName, HotelModuleConsts.SEARCH_HOTELTAB_RESULT_LIST_MORE, HotelFromManager.from_QyerSearchActivity_hotelSelection);

                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseRvAdapter adapter, View childView, int position, ISearchAllType iSearchAllType) {
        if (iSearchAllType == null) {
            return;
        }
        switch (iSearchAllType.getItemIType()) {
            case 13://酒店条目
                // The bottom area expands a hotel's prices once. Later taps see isSeeMore already
                // set and do nothing.
                if (childView.getId() == R.id.rlBottom) {
                    QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.HOTEL_LIST_ALL_PRICE);
                    SearchHotelItem hotelItem = (SearchHotelItem) iSearchAllType;
                    if (!hotelItem.isSeeMore()) {
                        hotelItem.setSeeMore(true);
                        adapter.notifyItemChanged(position, new HotelListRvAdapter.RefreshType(HotelListRvAdapter.RefreshType.Type.HOTEL));
                    }
                }
                break;
            case 29://重置筛选
                if (childView.getId() == R.id.tvConfirm) {
                    // Posting true asks observers of the shared view model to reset the filters.
                    hotelFilterViewModel.resetFilter.setValue(true);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Presenters are detached before the base teardown, so late responses are not delivered to
        // this fragment.
        multiRealTimePresenter.dettach();
        hotelLoadRecommendPresenter.dettach();
        hotelLoadNiceRoomPresenter.dettach();
        super.onDestroy();
    }


    @Override
    public void onFilterClick(HotelNiceRoom.FiltersBean filtersBean, int position) {
        // Tapping an already selected filter is ignored. Otherwise its start and end are written
        // into the request parameters and the nice rooms are reloaded.
        if (!filtersBean.isSelected()) {
            Map<String, String> params = paramsHelper.getRequestParams();
            params.put("start", filtersBean.getF_start());
            params.put("end", filtersBean.getF_end());
            hotelLoadNiceRoomPresenter.loadNiceRoomData(params);
        }
    }

    @Override
    public void onNiceRoomItemClick(HotelSubItem hotelSubItem, int position) {

         if(hotelSubItem != null) {
             QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), hotelSubItem.getUrl());
         }
    }

    @Override
    public void onLoadNiceRoomDataSuccess(HotelNiceRoom rooms) {

        // Finds the row holding the previous block with indexOf, replaces it in place and
        // refreshes only that row.
        int niceIndex = rvAdapter.getData().indexOf(currentNiceRooms);
        if (niceIndex < 0) {
            return;
        }
        rvAdapter.getData().set(niceIndex, rooms);
        rvAdapter.notifyItemChanged(niceIndex);

        // Tracking the new block lets the next reload find this row again.
        currentNiceRooms = rooms;
    }
}
