/*
 * Stores the last hotel search condition in one of two QyHotelMMKV slots, chosen by hotelType 0 or
 * by isInternal(), and copies its dates and people into one shared check-in record. Every save
 * path writes its slot and then calls refreshWholeCheckInfo, which rewrites the shared record and
 * posts a RefreshHotelTabEvent. That shared record therefore always reflects the latest write,
 * whichever slot changed. The partial change methods load the stored condition, edit it and write
 * it back; when nothing is stored, they do nothing and post no event.
 */
package com.torbelio.android.hotel.utils;

import com.joy.ui.BaseApplication;
import com.torbelio.android.hotel.activity.list.CityModel;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.hotel.event.RefreshHotelTabEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 最近访问酒店 Util
 */
public class LatestVisitHotelUtil {


    /**
     * 保存 找酒店 使用的 checkinInfo
     * 保存搜索条件
     */
    public static void saveHotelSearchCondition(HotelSearchCondition condition, int hotelType) {
        // Zero selects the internal slot; every other value, negatives included, selects the
        // international one.
        if (hotelType == 0) {// 国内
            QyHotelMMKV.getInstance(BaseApplication.getContext()).saveInternalHotelSearchConidtion(condition);

        } else {
            QyHotelMMKV.getInstance(BaseApplication.getContext()).saveInternationalHotelSearchCondition(condition);

        }
        refreshWholeCheckInfo(condition);
    }

    /**
     * 保存 checkinInfo 并通知刷新酒店 tab
     */
    private static void refreshWholeCheckInfo(HotelSearchCondition condition) {
        // This record is shared by both slots, so a save in either one overwrites the dates and
        // people seen by the other.
        QyHotelMMKV.getInstance(BaseApplication.getContext()).saveHotelCheckinInfo(
                new HotelDetailParamsHelper(condition.getStartDateInMillis(), condition.getEndDateInMillis(),
                        condition.getPeopleSelectModel())
        );
        // Posted after the write, so subscribers that read storage see the new values.
        EventBus.getDefault().post(new RefreshHotelTabEvent(true));
    }


    /**
     * 修改 酒店搜索条件
     */
    public static void changeHotelSearchCondition(HotelSearchRecommend hotel, PeopleSelectModel people, long startDateInMillis, long endDateInMillis) {

        // Any exception, such as from a null hotel, is printed and swallowed; storage may stay
        // unchanged and then no event is posted.
        try {
            HotelSearchCondition condition = new HotelSearchCondition();
            condition.setSearchContent(hotel);
            condition.setStartDateInMillis(startDateInMillis);
            condition.setEndDateInMillis(endDateInMillis);
            condition.setPeopleSelectModel(people);
            // The slot is chosen from the hotel itself, not from an int type as in the other
            // methods.
            if (hotel.isInternal()) {// 国内
                QyHotelMMKV.getInstance(
                        BaseApplication.getContext()).saveInternalHotelSearchConidtion(condition);

            } else {
                QyHotelMMKV.getInstance(BaseApplication.getContext()).saveInternationalHotelSearchCondition(condition);
            }
            refreshWholeCheckInfo(condition);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 修改酒店条件日期
     */
    public static void changeHotelSearchConditionDate(long startDateInMillis, long endDateInMillis, int hotelType) {

        HotelSearchCondition condition = hotelType == 0 ? QyHotelMMKV.getInstance(
                BaseApplication.getContext()).getInternalHotelSearchCondition()
                : QyHotelMMKV.getInstance(
                BaseApplication.getContext()).getInternationalHotelSearchCondition();

        // With no stored condition, the new dates are dropped and no refresh event is posted.
        if (condition != null) {
            condition.setStartDateInMillis(startDateInMillis);
            condition.setEndDateInMillis(endDateInMillis);

            if (hotelType == 0) {// 国内
                QyHotelMMKV.getInstance(
                        BaseApplication.getContext()).saveInternalHotelSearchConidtion(condition);

            } else {
                QyHotelMMKV.getInstance(BaseApplication.getContext()).saveInternationalHotelSearchCondition(condition);
            }
            refreshWholeCheckInfo(condition);
        }
    }

    /**
     * 修改酒店搜索条件 人数
     */
    public static void changeHotelSearchConditionNumber(PeopleSelectModel people, int hotelType) {
        HotelSearchCondition condition = hotelType == 0 ? QyHotelMMKV.getInstance(
                BaseApplication.getContext()).getInternalHotelSearchCondition()
                : QyHotelMMKV.getInstance(
                BaseApplication.getContext()).getInternationalHotelSearchCondition();

        if (condition != null) {
            condition.setPeopleSelectModel(people);
            if (hotelType == 0) {
                QyHotelMMKV.getInstance(
                        BaseApplication.getContext()).saveInternalHotelSearchConidtion(condition);

            } else {
                QyHotelMMKV.getInstance(BaseApplication.getContext()).saveInternationalHotelSearchCondition(condition);
            }
            refreshWholeCheckInfo(condition);
        }
    }

    /**
     * 获取上次搜索条件
     */
    public static HotelSearchCondition getLastHotelSearchCondition(int hotelType) {
        HotelSearchCondition condition = hotelType == 0 ? QyHotelMMKV.getInstance(BaseApplication.getContext()).getInternalHotelSearchCondition()
                : QyHotelMMKV.getInstance(BaseApplication.getContext()).getInternationalHotelSearchCondition();

        // Read even when the condition is null. Attaching it makes callers see the shared dates
        // and people rather than only the slot's own copy.
        HotelDetailParamsHelper checkInInfo = getHotelCheckinInfo();
        if (condition != null) {
            condition.setCheckInInfo(checkInInfo);
        }
        // May be null when nothing has been saved for this type.
        return condition;
    }

    /**
     * 修改酒店搜索条件 类别 内容 日期
     */
    public static void changeHotelSearchConditionType(CityModel city, long startDateInMillis, long endDateInMillis, PeopleSelectModel people) {
        // The city decides which slot is loaded and written.
        int hotelType = city.getHotelType();
        HotelSearchCondition condition = hotelType == 0 ? QyHotelMMKV.getInstance(BaseApplication.getContext()).getInternalHotelSearchCondition()
                : QyHotelMMKV.getInstance(BaseApplication.getContext()).getInternationalHotelSearchCondition();
        if (condition != null) {
            // Edits the stored search content in place, turning it into a city entry of type "1"
            // whose name and city name both take the city's name. The stored condition must carry
            // a non-null search content.
            HotelSearchRecommend searchContent = condition.getSearchContent();
            searchContent.setType("1");
            searchContent.setCity_id(city.getCity_id());
            searchContent.setName(city.getCityname());
            searchContent.setCity_name(city.getCityname());

            condition.setStartDateInMillis(startDateInMillis);
            condition.setEndDateInMillis(endDateInMillis);
            condition.setPeopleSelectModel(people);
            if (hotelType == 0) {
                QyHotelMMKV.getInstance(
                        BaseApplication.getContext()).saveInternalHotelSearchConidtion(condition);

            } else {
                QyHotelMMKV.getInstance(BaseApplication.getContext()).saveInternationalHotelSearchCondition(condition);
            }
            refreshWholeCheckInfo(condition);
        }
    }


    /**
     * 获取上次搜索条件 (天数 人数）
     */
    public static HotelDetailParamsHelper getHotelCheckinInfo() {
        // Never returns null: a missing cache is replaced by a new default helper, and checkSelf
        // runs on whichever object is returned.
        HotelDetailParamsHelper cache = QyHotelMMKV.getInstance(BaseApplication.getContext()).getHotelCheckinInfo();
        if (cache != null) {
            cache.checkSelf();
        } else {
            cache = new HotelDetailParamsHelper();
            cache.checkSelf();
        }
        return cache;

    }

}
