/*
 * Keeps one process-wide manager that holds the day currently being edited, the list of all days,
 * that day's index in the list, a plan id and a start time in Unix seconds. Lookup and remove
 * methods work on the current day's event lists, matching events by pid or id. The label builders
 * scan every day and produce 1-based "D" labels. setOneDay writes the day back into the list at
 * the stored index, so the list and position should be set first. The refresh methods only post
 * ObjEvent messages on the default EventBus, and one deprecated method sends an Android broadcast
 * through the stored context.
 */
package com.torbelio.android.plan.manager.OneDay;

import android.content.Context;
import android.content.Intent;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.CityData;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.MoneyCurrencyUtil;
import com.torbelio.android.plan.util.ResLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于与 OneDay 相关的操作  也相当于一个mgr
 * 
 */
public class OneDayManager {

    public static final String INTENT_ACTION_UPDATE_PLAN_LIST = "intent.action.update.plan.list";
    /** 刷新EditPlan界面时广播的action. **/
    public static final String INTENT_ACTION_UPDATE_PLAN_EDIT = "intent.action.edit.plan.city";
    public static final String INTENT_ACTION_UPDATE_PLAN_ONEDAY_IDS = "intent.action.update.plan.oneday.ids";

    /**
     * Holds the context given to the first getInstance call; later calls ignore theirs. Only
     * sendRefreshPlanEditBroadcast uses it.
     */
    private Context mContext = null;
    // 单例管理对象
    private static OneDayManager mOneDayManager = null;
    // 当前行程
    private OneDay mOneDay = null;
    /**
     * Index of mOneDay inside mListOneDays. getContainsPoiOneDayInfo skips this index, setOneDay
     * writes to it, and getOneDayTime offsets by it.
     */
    private int mPosition = 0;
    /**
     * Set only through setPosition(int, String).
     */
    private String mPlanId;
    private List<OneDay> mListOneDays = null;
    /**
     * Start of day 1 in Unix seconds. Any value of zero or below means unset: it starts at -1 and
     * releaseInstance sets it to 0.
     */
    private long mStartTime = -1;

    private OneDayManager(Context context) {
        mContext = context;
    }

    /**
     * Lazy creation without synchronization, so the first caller's context is the one kept.
     */
    public static OneDayManager getInstance(Context context) {
        if (null == mOneDayManager) {
            mOneDayManager = new OneDayManager(context);
        }
        return mOneDayManager;
    }

    /**
     * Resets this object's day state, then drops the static reference so the next getInstance
     * builds a new manager with default fields.
     */
    public void releaseInstance() {
        if (mOneDayManager != null) {
            mStartTime = 0l;
            mPosition = 0;
            mOneDay = null;
            mListOneDays = null;
            mOneDayManager = null;
        }
    }

    /**
     * 当前OneDay 中city是否已保存  .
     */
    public boolean isCityHave(City city) {
        // getOneDayCityCount returns 0 when no day is set, so this guard also covers an empty city
        // list. Cities are matched by id.
        if (mOneDay == null || city == null || getOneDayCityCount() <= 0) {
            return false;
        }
        for (int i = 0; i < mOneDay.getCitysList().size(); i++) {
            if (mOneDay.getCitysList().get(i).getId().equals(city.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前OneDay 中项目是否已保存.
     */
    public boolean isPoiHave(PoiDetail mPoiDetail) {
        if (mOneDay == null || mPoiDetail == null) {
            return false;
        }
        // Matches an event's pid against the detail's id and stops at the first hit.
        if (mOneDay.getEventInfoList().size() > 0) {
            for (int i = 0; i < mOneDay.getEventInfoList().size(); i++) {
                if (mOneDay.getEventInfoList().get(i).getPid().equals(mPoiDetail.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 返回其他Day已经添加过的Event信息.
     * 
     * @return 如 D1,D3 加上已选提示，无则返回空串
     */
    public String getContainsPoiOneDayInfo(String poiId) {
        // Returns "" when there are no days or no poi id.
        if (CollectionUtil.isEmpty(mListOneDays) || TextUtil.isEmpty(poiId)) {
            return "";
        }
        StringBuffer strDay = new StringBuffer();
        for (int i = 0; i < mListOneDays.size(); i++) {
            // The current day is skipped, so only other days are reported.
            if (i == mPosition) {
                continue;
            }
            OneDay oneday = mListOneDays.get(i);
            if (CollectionUtil.isNotEmpty(oneday.getEventInfoList())) {
                for (int j = 0; j < oneday.getEventInfoList().size(); j++) {
                    if (oneday.getEventInfoList().get(j).getPid().equals(poiId)) {
                        // Labels are 1-based. If the poi is in days at index 0 and 2 and mPosition
                        // is 1, the buffer becomes "D1,D3,".
                        strDay.append("D" + String.valueOf(i + 1));
                        strDay.append(",");
                        // A day is labelled at most once, however many of its events match.
                        break;
                    }
                }
            }
        }
        // An empty buffer gives "". Otherwise the trailing comma is cut and the "has selected"
        // string resource is appended.
        return strDay.length() == 0 ? strDay.toString() : strDay.substring(0, strDay.length() - 1).toString()
                + ResLoader.getStringById(R.string.txt_has_selected);
    }
    /**
     * 返回其他Day已经添加过的酒店信息.
     * 
     * @return 如 D2,D3 加上已选提示，无则返回空串
     */
    public String getContainsHotelOneDayInfo(String poiId) {
        // poiId must not be null, because isEmpty is called on it. Unlike the poi version, the
        // current day is not skipped.
        if (mListOneDays == null || poiId.isEmpty()) {
            return "";
        }
        StringBuffer strDay = new StringBuffer();
        for (int i = 0; i < mListOneDays.size(); i++) {
            OneDay currOneDay = mListOneDays.get(i);
            if (currOneDay.getHotelEvents().size() > 0) {
                for (int j = 0; j < currOneDay.getHotelEvents().size(); j++) {
                    // Hotel events are matched by pid. With no break, a day with two matching
                    // hotel events is labelled twice, as in "D2,D2".
                    if (currOneDay.getHotelEvents().get(j).getPid().equals(poiId)) {
                        strDay.append("D" + String.valueOf(i + 1));
                        strDay.append(",");

                    }
                }
            }
        }
        return strDay.length() == 0 ? strDay.toString() : strDay.substring(0, strDay.length() - 1).toString()
                + ResLoader.getStringById(R.string.txt_has_selected);
    }
    /**
     * 当前OneDay 返回Event信息  .
     */
    public EventInfo backEventInfoBy(PoiDetail mPoiDetail) {
        // Returns the first event in the current day's event list whose pid equals the detail's
        // id, or null.
        if (mOneDay == null || mPoiDetail == null) {
            return null;
        }
        if (mOneDay.getEventInfoList().size() > 0) {
            for (int i = 0; i < mOneDay.getEventInfoList().size(); i++) {
                if (mOneDay.getEventInfoList().get(i).getPid().equals(mPoiDetail.getId())) {
                    return mOneDay.getEventInfoList().get(i);
                }
            }
        }
        return null;
    }

    /**
     * 当前OneDay 中返回对应的PlanPoi .
     */
    @Deprecated
    public PlanPoi backPlanPoi(PoiDetail mPoiDetail) {
        // Searches only the poi events rather than the full event list, and converts the match
        // with toPlanPoi.
        if (mOneDay == null || mPoiDetail == null) {
            return null;
        }
        if (mOneDay.getPoiEvents().size() > 0) {
            for (int i = 0; i < mOneDay.getPoiEvents().size(); i++) {
                EventInfo eventInfo = mOneDay.getPoiEvents().get(i);
                if (mPoiDetail.getId().equals(eventInfo.getPid())) {
                    return mOneDay.getPoiEvents().get(i).toPlanPoi();
                }
            }
        }
        return null;
    }

    /**
     * 当前OneDay 返回Event信息  .
     */
    public EventInfo backPlanPoi(PlanPoi mPoiDetail) {
        if (mOneDay == null || mPoiDetail == null) {
            return null;
        }
        if (mOneDay.getPoiEvents().size() > 0) {
            for (int i = 0; i < mOneDay.getPoiEvents().size(); i++) {
                EventInfo eventInfo = mOneDay.getPoiEvents().get(i);
                // Matches on the id of the PlanPoi's nested PoiDetail against each poi event's
                // pid.
                if (mPoiDetail.getPoiDetail().getId().equals(eventInfo.getPid())) {
                    return mOneDay.getPoiEvents().get(i);
                }
            }
        }
        return null;
    }

    /**
     * 当前OneDay 中 删除EventInfo信息  .
     */
    public boolean removeEventInfo(EventInfo mPoiDetail) {
        // There is no null check, so mOneDay must be set. Events are matched by event id, not pid,
        // and only the first match is removed. Returning right after remove avoids walking shifted
        // indices.
        for (int i = 0; i < mOneDay.getEventInfoList().size(); i++) {
            if (mOneDay.getEventInfoList().get(i).getId().equals(mPoiDetail.getId())) {
                LogMgr.i("..............OneDay Remove poi  : " + mPoiDetail.getId());
                mOneDay.getEventInfoList().remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * 当前OneDay 中 删除PlanPoi信息  .
     */
    public boolean removePlanPoi(PlanPoi mPoiDetail) {
        // First checks by pid that a matching poi event exists. The removal below then compares
        // event ids with the PlanPoi's own id, so both keys must match for anything to be removed.
        if (backPlanPoi(mPoiDetail) != null) {
            for (int i = 0; i < mOneDay.getEventInfoList().size(); i++) {
                if (mOneDay.getEventInfoList().get(i).getId().equals(mPoiDetail.getId())) {
                    LogMgr.i("..............OneDay Remove poi  : " + mPoiDetail.getId());
                    mOneDay.getEventInfoList().remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    /** 当前OneDay的城市数 . **/
    public int getOneDayCityCount() {
        if (mOneDay != null) {
            return mOneDay.getCitysList().size();
        }
        return 0;
    }

    /**
     * 将ListOneDays转换成List<String />返回．
     */
    public List<String> getListOneDayStr() {
        List<String> listStr = new ArrayList<String>();
        if (mListOneDays != null) {
            for (int i = 0; i < mListOneDays.size(); i++) {
                // For index 1 with a start time set, this gives the day text for "2", then the
                // date of mStartTime + 86400, a space, and then the day's city string.
                String str = ResLoader.getStringById(R.string.txt_day, "" + (i + 1));
                // The date part is added only when a start time has been set.
                if (mStartTime > 0) {
                    // 一天 86400 秒
                    str += DateUtil.getFormatDateByUnixTimeToMonthDay(mStartTime + 86400 * i) + " ";
                }
                str += mListOneDays.get(i).getStrCitys();
                listStr.add(str);
            }
        }
        return listStr;
    }

    /**
     * Collects cities from all days in order, keeping only the first city seen with each name.
     */
    public ArrayList<City> getNoRepeatCityList() {
        ArrayList<City> listCity = new ArrayList<City>();
        if (CollectionUtil.isNotEmpty(mListOneDays)) {
            for (int i = 0; i < mListOneDays.size(); i++) {
                OneDay oneDay = mListOneDays.get(i);
                List<City> listOneDayCities = oneDay.getCitysList();
                if (CollectionUtil.isNotEmpty(listOneDayCities)) {
                    for (City city : listOneDayCities) {
                        boolean isIn = false;
                        for (City city2 : listCity) {
                            if (city.getName().equals(city2.getName())) {
                                isIn = true;
                            }
                        }
                        if (!isIn) {
                            listCity.add(city);
                        }
                    }
                }
            }
        }
        return listCity;
    }

    /**
     * Returns an empty array rather than null when no cities are found.
     */
    public String[] getCityListStr() {
        ArrayList<City> cityList = getNoRepeatCityList();
        if (cityList != null && cityList.size() > 0) {
            return MoneyCurrencyUtil.getCityListName(cityList);
        } else {
            return new String[0];
        }
    }

    /**
     * 刷新PlanList信息.
     */
    public void sendRefreshPlanListBroadcast() {
        // Each refresh method only posts an event, and subscribers decide what to reload.
        EventBus.getDefault().post(new ObjEvent(ObjEvent.REFRESH_MINE_PLAN_LIST));
    }

    /**
     * 刷新行程预览信息.
     */
    public void sendRefreshPlanPreviewBroadcast() {
        EventBus.getDefault().post(new ObjEvent(ObjEvent.REFRESH_MINE_PLAN_DETAIL));
    }

    /**
     * 刷新行程预览信息.
     */
    @Deprecated
    public void sendRefreshPlanPreviewBroadcast(String dayId) {
        EventBus.getDefault().post(new ObjEvent(ObjEvent.REFRESH_MINE_PLAN_DETAIL, dayId));
    }

    /**
     * 刷新行程日行程信息.
     */
    public void sendRefreshOneDayBroadcast() {
        EventBus.getDefault().post(new ObjEvent(ObjEvent.REFRESH_ONEDAY_DETAIL));
    }

    /**
     * 刷新行程日行程信息.
     */
    public void sendRefreshOneDayBroadcastFrom(String from) {
        EventBus.getDefault().post(new ObjEvent(ObjEvent.REFRESH_ONEDAY_DETAIL, from));
    }

    @Deprecated
    public void sendRefreshPlanEditBroadcast(Intent intent) {
        // Overwrites any action already set on the intent before sending it through the stored
        // context.
        intent.setAction(INTENT_ACTION_UPDATE_PLAN_EDIT);
        mContext.sendBroadcast(intent);

    }

    /**
     * 创建行程排序界面添加城市的刷新界面操作.
     * 
     * @param nowCity
     *            当前最新街道城市
     */
    public void sendRefreshCreatePlanSortAddCity(City nowCity) {
        EventBus.getDefault().post(new ObjEvent(ObjEvent.CREATE_PLAN_SORT_ADD_CITY, nowCity));
    }

    /**
     * 创建行程排序界面优化采纳后的刷新操作.
     * 
     */
    public void sendRefreshCreatePlanSortOptAdopt(List<CityData> listCitydata) {
        EventBus.getDefault().post(new ObjEvent(ObjEvent.CREATE_PLAN_SORT_OPT_ADOPT, listCitydata));
    }

    /**
     * 通知刷新添加Poi列表.
     */
    public void sendRefreshAddPoiList(String from) {

        EventBus.getDefault().post(new ObjEvent(ObjEvent.ON_ADD_POI_SUCCESS, from));
    }

    /**
     * 优化行程成功之后刷新行程 .
     */
    public void sendRefreshOptPlanSuccess(OneDay oneday) {

        EventBus.getDefault().post(new ObjEvent(ObjEvent.REFRESH_EDIT_PLAN_OPT_SUCCESS, oneday));
    }

    /**
     * 当前行程.
     */
    public OneDay getOneDay() {
        return mOneDay;
    }

    /**
     * @return 当前OneDay的时间，未设置开始时间时返回 -1 .
     */
    public long getOneDayTime() {
        // With a start of 1000 and position 2, this returns 1000 + 172800 = 173800.
        if (mStartTime > 0) {
            return mStartTime + 86400 * mPosition;
        } else {
            return -1;
        }
    }

    /**
     * The write-back happens only when a list exists and mPosition is within its bounds; otherwise
     * only the current day changes.
     */
    public void setOneDay(OneDay mOneDay) {
        this.mOneDay = mOneDay;
        if (mListOneDays != null && mPosition < mListOneDays.size() && mPosition >= 0) {
            mListOneDays.set(mPosition, mOneDay);
        }
    }

    public List<OneDay> getListOneDays() {
        return mListOneDays;
    }

    /**
     * Leaves mOneDay and mStartTime unchanged, so callers set the current day separately.
     */
    public void setListOneDaysAndPosition(List<OneDay> mListOneDays, int mPosition) {
        this.mListOneDays = mListOneDays;
        this.mPosition = mPosition;
    }

    /**
     * Same as setListOneDaysAndPosition but also replaces the start time used for dates.
     */
    public void setListOneDaysAndPositionAndStartTime(List<OneDay> mListOneDays, int mPosition, long startTime) {
        this.mListOneDays = mListOneDays;
        this.mPosition = mPosition;
        this.mStartTime = startTime;
    }

    /**
     * Changes only the index, so mOneDay may no longer be the day stored at this position.
     */
    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setPosition(int mPosition, String planId) {
        this.mPosition = mPosition;
        this.mPlanId = planId;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getPlanId() {
        return mPlanId;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long mStartTime) {
        this.mStartTime = mStartTime;
    }

}
