package com.torbelio.android.hotel.activity.channel;

import com.joy.utils.CollectionUtil;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.channel.MarketHomeHotel;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * State of one hotel channel tab: its search condition (shown on the header) and its list rows
 * (the city's hotel board, then the travellers' posts). The channel fragment loads the pages; a
 * changed date or guest count asks the fragment to refresh through refresh().
 */
abstract class MainHotelTabController {

    protected final MainHotelHeaderWidget mHeaderWidget;
    private final int mTab;
    private HotelSearchCondition mCondition = new HotelSearchCondition();
    private final List<IMainHotelItem> mRvList = new ArrayList<>();

    /**
     * Whether the last page had posts, so another may follow.
     */
    public boolean canLoadMore = false;
    /**
     * True until the tab's first page has arrived.
     */
    public boolean isFirstShow = true;

    MainHotelTabController(MainHotelHeaderWidget headerWidget, int tab) {
        mHeaderWidget = headerWidget;
        mTab = tab;
    }

    /**
     * Asks the channel to reload this tab.
     */
    public abstract void refresh();

    /**
     * Starts from the condition saved last for this tab, or a fresh one.
     */
    protected void initSearch() {
        HotelSearchCondition saved = LatestVisitHotelUtil.getLastHotelSearchCondition(mTab);
        mCondition = saved != null ? saved : new HotelSearchCondition();
        showOnHeader();
    }

    public HotelSearchCondition getHotelCondition() {
        return mCondition;
    }

    /**
     * Takes over a saved condition; null keeps the current one.
     */
    public void configHotelSearch(HotelSearchCondition condition) {
        if (condition != null) {
            mCondition = condition;
        }
        showOnHeader();
    }

    /**
     * Sets the destination to a city found by location.
     */
    public void configHotelSearchConditionByCityInfo(String cityId, String countryId, String cityName) {
        HotelSearchRecommend city = new HotelSearchRecommend();
        city.setType(HotelSearchRecommend.TYPE_CITY);
        city.setId(cityId);
        city.setCity_id(cityId);
        city.setCountry_id(countryId);
        city.setName(cityName);
        city.setCity_name(cityName);
        mCondition.setSearchContent(city);
        showOnHeader();
    }

    public void setSelectDates(List<Date> dates) {
        mCondition.setSelectDates(dates);
        showOnHeader();
    }

    public void setPeopleSelectModel(PeopleSelectModel model) {
        mCondition.setPeopleSelectModel(model);
        showOnHeader();
    }

    /**
     * The tab became current: the header shows this tab's condition again.
     */
    public void onHotelTabShow() {
        showOnHeader();
    }

    public List<IMainHotelItem> getRvList() {
        return mRvList;
    }

    /**
     * Rebuilds the rows from a first page: the board's hotels, then the first posts.
     */
    public void invalidateData(MarketHomeHotel data) {
        mRvList.clear();
        if (CollectionUtil.isNotEmpty(data.getBoards())) {
            mRvList.addAll(data.getBoards());
        }
        if (data.getBiu() != null && CollectionUtil.isNotEmpty(data.getBiu().getList())) {
            mRvList.addAll(data.getBiu().getList());
            canLoadMore = true;
        } else {
            canLoadMore = false;
        }
    }

    private void showOnHeader() {
        String name = mCondition.getSearchContent().getName();
        if (mTab == MainHotelHeaderWidget.TAB_INTERNAL) {
            mHeaderWidget.setInternalHotelSearchName(name, true);
        } else {
            mHeaderWidget.setInternationalHotelSearchName(name, true);
        }
        mHeaderWidget.setHotelCondition(mTab, mCondition);
    }
}
