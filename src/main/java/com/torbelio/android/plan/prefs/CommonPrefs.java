/*
 * Keeps the app's small persistent settings and caches in one named preference store, reached
 * through a single shared instance. Most methods are a thin read or write of one key on an
 * ExSharedPrefs, holding booleans, numbers, strings or whole Serializable beans such as addresses,
 * plans, inventories and exchange rates. Many getters substitute a default when nothing is stored:
 * a fixed value, a new empty bean, or a currency derived from the saved region code. Lists and the
 * stored address are changed by reading the current value, modifying it and writing it all back.
 * Several save methods stamp the current time, and a matching check method compares the elapsed
 * time with a fixed interval.
 */
package com.torbelio.android.plan.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.rentalor.prefs.ExSharedPrefs;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.bean.ActivityDetail;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.Boot;
import com.torbelio.android.plan.bean.Inventory;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.SearchHistoryItem;
import com.torbelio.android.plan.manager.database.models.DB_QyerRate;
import com.torbelio.android.plan.util.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class CommonPrefs implements Consts {

    /**
     * Lazily created shared instance returned by getInstance; every caller after the first gets
     * this same object.
     */
    private static CommonPrefs mSettingPrefs = null;


    /**
     * Keys for the separate search histories; callers pass one of these as the type argument of
     * saveSearchHistory and getSearchHistory, so each screen keeps its own list.
     */
    public static final String KEY_SEARCH_HISTORY_LIBRARY = "key_history_libraby";
    public static final String KEY_SEARCH_HISTORY_ADD_CITY = "key_history_add_city";
    public static final String KEY_SEARCH_HISTORY_GUIDE = "key_history_guide";
    public static final String KEY_SEARCH_HISTORY_ASK_QUESTION = "key_history_ask_question";
    public static final String KEY_SEARCH_HISTORY_CREATE_COUNTRY_CITY = "key_history_create_country_city";
    public static final String KEY_SEARCH_HISTORY_ADD_HOTEL = "key_history_add_hotel";
    public static final String KEY_SEARCH_HISTORY_ADD_POI = "key_history_add_poi";

    /**
     * Backing store for every key in this class; created once in the constructor and never
     * replaced.
     */
    private ExSharedPrefs mExSharedPrefs;

    //key
    private final String KEY_IMEI = "KEY_IMEI";
    private final String KEY_COUNTRY = "KEY_COUNTRY";
    private final String KEY_LOCALE = "KEY_LOCALE";
    private final String KEY_IS_FIRST = "key_isfirst_open";
    private final String KEY_FEED_BACK = "feedback";
    //设置里面的打开下载
    private final String KEY_ONLY_WIFI_DOWNLOAD = "key_only_wifi_download";
    private final String KEY_ACCEPT_PUSH = "key_accept_push";
    /**
     * Holds an ArrayList of plan ids, read and rewritten as a whole by the three create-plan
     * methods below.
     */
    private final String KEY_CREATE_PLAN_ID_4_NOLOGIN = "KEY_CREATE_PLAN_ID_NO_LOGIN";
    private final String KEY_MUST_UPDATE = "key_must_update";
    private final String KEY_MUST_UPDATE_DIALOG_CONTEXT = "key_must_update_toast";
    private final String KEY_SHOW_SPLASH_AD = "key_show_splash_ad";
    //附近
    private final String KEY_ADDRESS = "key_address";//选择的位置

    private final String KEY_DO_DELETE_PLAN = "KEY_FIRST_OPEN";
    //第一次使用引导图
    private final String KEY_SHOW_TEACH = "KEY_TEACH_SHOW";
    private final String KEY_SHOW_TEACH_ORIENTATION = "KEY_TEACH_SHOW_ORIENTATION";
    private final String KEY_SHOW_TEACH_PLANPRIVIEW = "KEY_SHOW_TEACH_PLANPRIVIEW";
    private final String KEY_SHOW_TEACH_MINE = "KEY_SHOW_MINE";
    private final String KEY_SHOW_TEACH_PLANPRIVIEW_BACK = "KEY_SHOW_PLANPRIVIEW_BACK";
    private final String KEY_SHOW_TEACH_ADD_POI_LIST = "KEY_SHOW_ADD_POI_LIST";

    private final String KEY_LAST_NEARBY_RECOMMEND_ADDRESS = "key_last_nearby_recommend_address";
    private final String KEY_NEARBY_RECOMMEND_EXCEPTIDS = "key_nearby_recommend_exceptids";
    private final String KEY_LAST_PUSH_TIME = "key_last_push_time";
    private final String KEY_LAST_FINISH_PLAN = "key_last_finish_plan";
    private final String KEY_INVENTORY = "key_inventory";
    private final String KEY_INVENTORY_CATEGORY = "key_inventory_category";
    private final String KEY_ACTIVITY_DETAIL = "key_activity_detail";
    private final String KEY_IS_LOADED_ACTIVITY_DETAIL = "key_is_load_activity";

    /**
     * Prefix only; the plan id is appended to form one key per plan, e.g. plan "42" uses
     * "key_plan_cache_42".
     */
    private final String  KEY_PLAN_CACHE_TIME="key_plan_cache_";

    private final String KEY_CURRENCY_LAST = "key_currency_last";
    private final String KEY_CURRENCY_LAST_SELECT = "key_currency_last_select";
    private final String KEY_SYSTEM_CURRENCY = "key_system_db_qyerrate";
    private final String KEY_LAST_CURRENCY = "key_last_db_qyerrate";
    private final String KEY_COST_BILL = "key_cost_bill";
    private final String KEY_IS_FIRST_IN_MEET = "key_is_first_in_meet";
    private final String KEY_LAST_UPDATE_TIME = "key_last_update_time";

    private final String KEY_SHOW_COMMIT_DIALOG = "key_show_commit_dialog";
    private final String KEY_SHOW_COMMIT_DIALOG_DISMISS = "key_show_commit_dialog_DISSMISS";
    private final String KEY_IS_FIRST_SHOW_MINEAD = "key_is_first_mine";
    private final String KEY_SIGN_IN_ALARM_TIME = "key_sign_in_alarm_time";
    private final String KEY_GET_COOKIETIME = "key_cookie_time";
    private final String KEY_GET_LOADING_HOLIDAY = "key_load_holiday";

    private final String KEY_CURRENT_LANGUAGE = "key_current_Language";
    //判断用户是不是第一次遇到被拒绝权限（首次点击拒绝权限后，下次跳转需要提示用户权限已被拒绝用，记录为非第一次）
    private final String KEY_IS_GUEST_UNGRANTED_PERMISSION = "key_is_guest_ungranted_permission";

    private final String KEY_IS_TO_TEMP_PAGE = "key_is_to_temp_page";

    /**
     * Private so instances come only from getInstance; all values go to the single preference file
     * named here.
     */
    private CommonPrefs(Context context) {
        mExSharedPrefs = new ExSharedPrefs(context, "qyer_plan_android");
    }

    /**
     * The context is used only when the instance is first created; later calls ignore their
     * argument and return the existing object.
     */
    public static CommonPrefs getInstance(Context context) {
        if (mSettingPrefs == null) {
            mSettingPrefs = new CommonPrefs(context);
        }
        return mSettingPrefs;
    }


    /**
     * A null, empty or whitespace-only id clears the stored list instead of adding; any other id
     * is appended, and the same id may appear more than once.
     */
    public void saveCreatePlanIds(String planId) {
        if (TextUtil.isEmptyTrim(planId)) {
            mExSharedPrefs.putSerializable(KEY_CREATE_PLAN_ID_4_NOLOGIN, new ArrayList<String>());
        } else {
            // Read-modify-write: the whole list is loaded, extended and stored again, so two
            // callers interleaving here can overwrite each other's additions.
            ArrayList<String> lastCreatePlanList = getCreatePlanIds4NoLogin();
            lastCreatePlanList.add(planId);
            mExSharedPrefs.putSerializable(KEY_CREATE_PLAN_ID_4_NOLOGIN, lastCreatePlanList);
        }
    }

    /**
     * Replaces the stored list outright with the caller's list, which may be null.
     */
    public void saveCreatePlanIdsList(ArrayList<String> planList) {
        mExSharedPrefs.putSerializable(KEY_CREATE_PLAN_ID_4_NOLOGIN, planList);
    }

    /**
     * Never returns null; with nothing stored the caller gets a new empty list, and adding to it
     * stores nothing until a save method is called.
     */
    public ArrayList<String> getCreatePlanIds4NoLogin() {
        ArrayList<String> lastCreatePlanList = (ArrayList<String>) mExSharedPrefs.getSerializable(KEY_CREATE_PLAN_ID_4_NOLOGIN);
        if (lastCreatePlanList == null) {
            return new ArrayList<String>();
        }
        return lastCreatePlanList;
    }

    public void saveAddress(Address address) {
        mExSharedPrefs.putSerializable(KEY_ADDRESS, address);
    }

    public void saveActivityDetail(ActivityDetail detail) {
        mExSharedPrefs.putSerializable(KEY_ACTIVITY_DETAIL, detail);
    }

    public ActivityDetail getActivityDetail() {
        ActivityDetail detail = (ActivityDetail) mExSharedPrefs.getSerializable(KEY_ACTIVITY_DETAIL);
        if (detail == null) {
            return null;
        }
        return detail;
    }

    /**
     * Updates only the coordinates of the stored address and writes the object back, so city names
     * set earlier are kept.
     */
    public void saveAddressAboutLatLng(double mLat, double mLng) {
        Address address = getAddress();
        if (address != null) {
            address.setLat(mLat);
            address.setLon(mLng);
        } else {
            address = new Address(mLat, mLng);
        }
        mExSharedPrefs.putSerializable(KEY_ADDRESS, address);
    }

    /**
     * Sets the start city names on the stored address; when building a new Address the same pair
     * is passed twice to its constructor.
     */
    public void saveAddress(String cn_citynames, String citynames) {
        Address address = getAddress();
        if (address != null) {
            address.setStartCityCn_Name(cn_citynames, citynames);
        } else {
            address = new Address(cn_citynames, citynames, cn_citynames, citynames);
        }
        mExSharedPrefs.putSerializable(KEY_ADDRESS, address);
    }

    /**
     * Changes only the end city names; the rest of the stored address is written back unchanged.
     */
    public void saveAddressEndCityName(String cn_citynames, String citynames) {
        Address address = getAddress();
        if (address != null) {
            address.setEndCityCn_Name(cn_citynames, citynames);
        }
        mExSharedPrefs.putSerializable(KEY_ADDRESS, address);
    }

    /**
     * Never returns null: with nothing stored a new empty Address is returned, and it is not saved
     * until a save method runs.
     */
    public Address getAddress() {
        Address address = (Address) mExSharedPrefs.getSerializable(KEY_ADDRESS);

        if (address == null) {
            return new Address();
        }

        return address;
    }

    public boolean isFirstOpenAPP() {
        return mExSharedPrefs.getBoolean(KEY_IS_FIRST, true);
    }

    public void saveFirstOpenAPP() {
        mExSharedPrefs.putBoolean(KEY_IS_FIRST, false);
    }

    //热门行程是否加载成功过
    public boolean getIsLoadedActivity() {
        return mExSharedPrefs.getBoolean(KEY_IS_LOADED_ACTIVITY_DETAIL);
    }

    public void setIsLoadedActivity(boolean isLoaded) {
        mExSharedPrefs.putBoolean(KEY_IS_LOADED_ACTIVITY_DETAIL, isLoaded);
    }

    /**
     * Per-plan timestamp under the prefixed key; the unit is whatever the caller passed to
     * setPlanLastCacheTime.
     */
    public long getPlanLastCacheTime(String planId) {
        return mExSharedPrefs.getLong(KEY_PLAN_CACHE_TIME+planId);
    }

    public void setPlanLastCacheTime(String planId,long currentCacheTime) {
        mExSharedPrefs.putLong(KEY_PLAN_CACHE_TIME+planId, currentCacheTime);
    }

    /**
     * Push is on until the user turns it off in the settings.
     */
    public boolean isAcceptPush() {
        return mExSharedPrefs.getBoolean(KEY_ACCEPT_PUSH, true);
    }

    public void saveAcceptPush(boolean accept) {
        mExSharedPrefs.putBoolean(KEY_ACCEPT_PUSH, accept);
    }

    public boolean isMustUpdate() {
        return mExSharedPrefs.getBoolean(KEY_MUST_UPDATE, false);
    }

    /**
     * 设置版本是否需要更新
     */
    public void saveMustUpdateStatusTrueAndMsg(String msg) {
        // Sets the flag and stores the message together so getMustUpdateDialog has text whenever
        // isMustUpdate is true; no method here resets the flag.
        mExSharedPrefs.putBoolean(KEY_MUST_UPDATE, true);
        mExSharedPrefs.putString(KEY_MUST_UPDATE_DIALOG_CONTEXT, msg);
    }

    public String getMustUpdateDialog() {
        return mExSharedPrefs.getString(KEY_MUST_UPDATE_DIALOG_CONTEXT);
    }

    /**
     * 上次获取推动时间
     *
     * @return
     */
    public long getLastPushTime() {
        // 0 means no push time has been saved yet.
        return mExSharedPrefs.getLong(KEY_LAST_PUSH_TIME, 0);
    }

    public void saveLastPushTime(long time) {
        mExSharedPrefs.putLong(KEY_LAST_PUSH_TIME, time);
    }

    /**
     * 第一次加载行程列表
     *
     * @return
     */
    public boolean isFirstOpenAppLoadPlanList() {
        return mExSharedPrefs.getBoolean(KEY_DO_DELETE_PLAN, true);
    }

    public void saveFirstOpenAPPLoadPlanList() {
        mExSharedPrefs.putBoolean(KEY_DO_DELETE_PLAN, false);
    }

    /**
     * 第一次使用,为了显示指南图
     *
     * @return
     */
    public boolean isShowFirstTeach() {
        return mExSharedPrefs.getBoolean(KEY_SHOW_TEACH, true);
    }

    public void setIsFirstTeachForPlanPriviewBack(boolean booleanValue){
        mExSharedPrefs.putBoolean(KEY_SHOW_TEACH_PLANPRIVIEW_BACK, booleanValue);
    }

    public boolean getIsFirstTeachForPlanPriviewBack(){
        return mExSharedPrefs.getBoolean(KEY_SHOW_TEACH_PLANPRIVIEW_BACK, true);
    }

    public void setIsFirstTeachForMine(boolean booleanValue){
        mExSharedPrefs.putBoolean(KEY_SHOW_TEACH_MINE, booleanValue);
    }

    public boolean getIsFirstTeachForMine(){
        return mExSharedPrefs.getBoolean(KEY_SHOW_TEACH_MINE, true);
    }

    public void setIsFirstTeachForAddPoi(boolean booleanValue) {
        mExSharedPrefs.putBoolean(KEY_SHOW_TEACH_ADD_POI_LIST, booleanValue);
    }

    public boolean getIsFirstTeachForAddPoi() {
        return mExSharedPrefs.getBoolean(KEY_SHOW_TEACH_ADD_POI_LIST, true);
    }

    /**
     * 设置我知道了们
     */
    public void setFirstTeachShow(boolean booleanValue) {
        mExSharedPrefs.putBoolean(KEY_SHOW_TEACH, booleanValue);
    }


    /**
     * 第一次使用,为了显示指南图
     *
     * @return
     */
    public boolean isShowFirstTeachPlanPriview() {
        return mExSharedPrefs.getBoolean(KEY_SHOW_TEACH_PLANPRIVIEW, true);
    }

    /**
     * 设置我知道了
     */
    public void setFirstTeachShowPlanPriview(boolean booleanValue) {
        mExSharedPrefs.putBoolean(KEY_SHOW_TEACH_PLANPRIVIEW, booleanValue);
    }

    /**
     * Stored as one "lat,lon" string, e.g. 31.2 and 121.5 become "31.2,121.5"; readers must split
     * on the comma.
     */
    public void saveLastNearbyRecommendAddress(double lat, double lon) {
        mExSharedPrefs.putString(KEY_LAST_NEARBY_RECOMMEND_ADDRESS, lat + "," + lon);
    }

    public String getLastNearbyRecommendAddress() {
        return mExSharedPrefs.getString(KEY_LAST_NEARBY_RECOMMEND_ADDRESS);
    }

    /**
     * Builds a comma-separated id list by appending: from empty, saving "12" stores "12", then
     * saving "34,56" stores "12,34,56". Ids are not checked for duplicates.
     */
    public void saveNearbyExceptIds(String ids) {
        String lastIds = getNearbyExceptIds();
        if (TextUtils.isEmpty(lastIds)) {
            mExSharedPrefs.putString(KEY_NEARBY_RECOMMEND_EXCEPTIDS, ids);
        } else {
            mExSharedPrefs.putString(KEY_NEARBY_RECOMMEND_EXCEPTIDS, lastIds + "," + ids);
        }
    }

    /**
     * An empty string counts as empty for TextUtils.isEmpty in saveNearbyExceptIds, so the next
     * save starts a new list.
     */
    public void clearNearbyExceptIds() {
        mExSharedPrefs.putString(KEY_NEARBY_RECOMMEND_EXCEPTIDS, "");
    }

    public String getNearbyExceptIds() {
        return mExSharedPrefs.getString(KEY_NEARBY_RECOMMEND_EXCEPTIDS);
    }

    /**
     * 反馈
     */
    public void saveFeedback(String feedback) {
        mExSharedPrefs.putString(KEY_FEED_BACK, feedback);
    }

    public void removeFeedback() {
        mExSharedPrefs.removeKey(KEY_FEED_BACK);
    }

    public String getFeedback() {
        return mExSharedPrefs.getString(KEY_FEED_BACK, "");
    }




    public boolean getCheckShowDialogTime(){
        return true;
    }

    /**
     * Writes the same key as saveCheckUpdateTime, so either call restarts the window measured by
     * isCheckUpdateTime.
     */
    public void saveCheckShowDialogTime(){
        mExSharedPrefs.putLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis());
    }

    /**
     * With nothing stored the default is the list "1", "2", "3", built fresh on each call and only
     * persisted through saveIntroductionCount.
     */
    public  ArrayList<String> getIntroductionCount(){
       ArrayList<String> listCountMine= (ArrayList<String>) mExSharedPrefs.getSerializable(KEY_IS_FIRST_SHOW_MINEAD);
        if(listCountMine==null){
            listCountMine=new ArrayList<>();
            for(int init=1;init<=3;init++){
                listCountMine.add(init+"");
            }
        }
        return listCountMine;
    }

    public void saveIntroductionCount(ArrayList<String> listCountMine){
        mExSharedPrefs.putSerializable(KEY_IS_FIRST_SHOW_MINEAD, listCountMine);
    }
    /**
     * update 检测更新 防止频繁的请求
     * */
    public void saveCheckUpdateTime(){
        mExSharedPrefs.putLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis());
    }

    /**
     * A missing timestamp reads as 0, which makes the check pass immediately on first use.
     */
    public boolean isCheckUpdateTime(){
        long time_start= mExSharedPrefs.getLong(KEY_LAST_UPDATE_TIME,0);
        // 默认延迟8小时
        long difValue= System.currentTimeMillis()-time_start;

        // True when nothing was saved or at least 28,800,000 ms have passed; e.g. saved at T and
        // checked at T plus 3 hours gives 10,800,000 ms, so false.
        return time_start <= 0 ? true : difValue < 28800000L ? false : true;
    }

    /**
     * 搜索历史,保留5条
     */
    public void saveSearchHistory(String type,List<SearchHistoryItem> list){
        // Trims only when the list holds exactly six items, dropping index 0 as the oldest;
        // callers add one item at a time so the stored list stays at five.
        if(list!=null&&list.size()==6){
            list.remove(0);//删除第一条记录
        }
        // The caller's list object itself is modified by the removal above before being stored
        // under the given type key.
        mExSharedPrefs.putSerializable(type, (Serializable) list);
    }

    public List<SearchHistoryItem> getSearchHistory(String type){
        // Returns null when nothing has been saved for this type; the caller must check for it.
        return (List<SearchHistoryItem>) mExSharedPrefs.getSerializable(type);
    }

    /**
     * 行程百科
     */
    public void saveInventoryById(Inventory inventory ,String id){
        // One entry per id under "key_inventory" plus the id, so entries for different ids do not
        // overwrite each other.
        mExSharedPrefs.putSerializable(KEY_INVENTORY+id, inventory);
    }
    public Inventory getInventoryById(String id){
        return (Inventory) mExSharedPrefs.getSerializable(KEY_INVENTORY+id);
    }

    public void saveInventoryCategory(int category){
        mExSharedPrefs.putInt(KEY_INVENTORY_CATEGORY, category);
    }
    public int getInventoryCategory(){
        return mExSharedPrefs.getInt(KEY_INVENTORY_CATEGORY,1);//default category 1
    }

    /**
     * 广告页
     */
    public void saveSplashAd(Boot boot){
        mExSharedPrefs.putSerializable(KEY_SHOW_SPLASH_AD, boot);
    }

    /**
     * Never returns null; with nothing stored an empty Boot is returned and not persisted.
     */
    public Boot getSplashAd(){
        Boot boot= (Boot) mExSharedPrefs.getSerializable(KEY_SHOW_SPLASH_AD);
        if(boot==null){
            boot=new Boot();
        }
        return boot;
    }

    /**
     * Never returns null; callers get an empty Plan rather than null when nothing is stored or
     * after it was cleared.
     */
    public Plan getLastFinishPlan() {
        Plan plan = (Plan) mExSharedPrefs.getSerializable(KEY_LAST_FINISH_PLAN);
        if (plan == null) {
            plan = new Plan();
        }
        return plan;
    }

    /**
     * Passing null deletes the key, which getLastFinishPlan then reports as an empty Plan.
     */
    public void saveLastFinishPlan(Plan plan) {
        if (plan == null) {
            mExSharedPrefs.removeKey(KEY_LAST_FINISH_PLAN);
        } else {
            mExSharedPrefs.putSerializable(KEY_LAST_FINISH_PLAN, plan);
        }
    }

    /*
    *
    * Save the rate you selected for comparison
    * */
    public void saveLastExChangeCurrency(String exchange) {
        mExSharedPrefs.putString(KEY_CURRENCY_LAST, exchange);
    }

    /**
     * Changes the caller's object: pinyin is blanked and isFirst cleared before it is stored.
     */
    public void saveLastSelectCurrency(DB_QyerRate currentRate){
        currentRate.pinyin="";//清空
        currentRate.isFirst = false;//默认为非首选选项
        ArrayList<DB_QyerRate> list=getLastSelecCurrencys();
        // Removes an earlier entry equal to this one under DB_QyerRate.equals, then appends it, so
        // the newest choice is always last.
        list.remove(currentRate);
        list.add(currentRate);

        // 最多保留最近选择的3条
        if(list.size()>3){
            list.remove(0);
        }
        mExSharedPrefs.putSerializable(KEY_CURRENCY_LAST_SELECT, list);
    }

    /**
     * Never returns null; the stored value is cast back to the list type written by
     * saveLastSelectCurrency.
     */
    public ArrayList<DB_QyerRate> getLastSelecCurrencys() {
        Serializable serializable = mExSharedPrefs.getSerializable(KEY_CURRENCY_LAST_SELECT);
        if (serializable != null) {
          ArrayList<DB_QyerRate> db_qyerRates= (ArrayList<DB_QyerRate>) serializable;
            return db_qyerRates;
        }
        return new ArrayList<>();
    }

    /**
     *
     * 是否是第一次打开消费记账主页
     * */
    public boolean isShowFirstCostBill() {
        return mExSharedPrefs.getBoolean(KEY_COST_BILL, true);
    }

    public void setFirstCostBill(boolean booleanValue) {
        mExSharedPrefs.putBoolean(KEY_COST_BILL, booleanValue);
    }

    public boolean isFirstInMeet() {
        return mExSharedPrefs.getBoolean(KEY_IS_FIRST_IN_MEET, true);
    }

    public void setIsFirstInMeet(boolean booleanValue) {
        mExSharedPrefs.putBoolean(KEY_IS_FIRST_IN_MEET, booleanValue);
    }
    /**
     * With no saved pair, one is built from the system default currency: USD gives "USD/CNY", and
     * any other unit pairs against USD, e.g. TWD gives "TWD/USD".
     */
    public String getExChangeCurrency(){
        String exchange=mExSharedPrefs.getString(KEY_CURRENCY_LAST);
        if(TextUtil.isEmpty(exchange)){
            DB_QyerRate currencyDefault= getSystemCurrencyDefault();
            if("USD".equals(currencyDefault.unit_name)){
                exchange="USD/CNY";
            }else {
                exchange=currencyDefault.unit_name+"/USD";
            }
        }
        return exchange;
    }


    /**
     * Falls back to "CN" when reading the device country throws, and also refreshes the stored
     * locale so both values are saved together.
     */
    public void saveRegionCode() {
        String country = "CN";
        try {
            country = DeviceUtil.getSystemCountry();
        } catch (Exception e) {

        }
        mExSharedPrefs.putString(KEY_COUNTRY, country);
        saveLocaleInfo();
    }

    public String getRegionCode() {
        return mExSharedPrefs.getString(KEY_COUNTRY, "CN");
    }

    public void saveLocaleInfo() {
        mExSharedPrefs.putString(KEY_LOCALE, DeviceUtil.getLocale());
    }

    private String localeInfo;

    /**
     * Returns "zh_CN" until saveLocaleInfo has run at least once.
     */
    public String getlocaleInfo() {
        return mExSharedPrefs.getString(KEY_LOCALE, "zh_CN");
    }

    /**
     * A saved system currency wins; otherwise a fresh default is built from the region code each
     * call without being stored, so later changes to the region code change the result.
     */
    public DB_QyerRate getSystemCurrencyDefault(){
        DB_QyerRate db_qyerRate = (DB_QyerRate) mExSharedPrefs.getSerializable(KEY_SYSTEM_CURRENCY);
        if(db_qyerRate == null){
            db_qyerRate = new DB_QyerRate();
            String countryCode = getRegionCode();
            // Region code is "CN" until saveRegionCode runs; codes other than CN, TW and HK fall
            // through to the USD entry.
            if( countryCode.equals("CN") ){
                db_qyerRate.unit_name = "CNY";
                db_qyerRate.name = "人民币";
                db_qyerRate.exchange_rate = 1;
            }else if( countryCode.equals("TW") ){
                db_qyerRate.unit_name = "TWD";
                db_qyerRate.name = "新台币";
                db_qyerRate.exchange_rate = 0.221533f;
            }else if( countryCode.equals("HK") ){
                db_qyerRate.unit_name = "HKD";
                db_qyerRate.name = "港币";
                db_qyerRate.exchange_rate = 0.8873114f;
            }else{
                db_qyerRate.unit_name = "USD";
                db_qyerRate.name = "美元";
                db_qyerRate.exchange_rate = 6.8965516f;
            }
        }
        return db_qyerRate;
    }

    public boolean saveSystemCurrency(DB_QyerRate qyerRate){
        return mExSharedPrefs.putSerializable(KEY_SYSTEM_CURRENCY, qyerRate);
    }

    /**
     * Falls back to the system default currency, which in turn falls back to the region-based one.
     */
    public DB_QyerRate getLastCurrency(){
        DB_QyerRate db_qyerRate = (DB_QyerRate) mExSharedPrefs.getSerializable(KEY_LAST_CURRENCY);
        if(db_qyerRate == null){
            db_qyerRate = getSystemCurrencyDefault();
        }
        return db_qyerRate;
    }

    public boolean saveLastCurrency(DB_QyerRate qyerRate){
        return mExSharedPrefs.putSerializable(KEY_LAST_CURRENCY, qyerRate);
    }




    /**
     * Increments the stored count by one; it starts from 0, so the first dismissal stores 1.
     */
    public void saveDisMissCommentDialog(){
        int count=getDisMissCommentDialogCount();
        //记录忽略的次数
        mExSharedPrefs.putInt(KEY_SHOW_COMMIT_DIALOG_DISMISS,count + 1);
    }

    public int getDisMissCommentDialogCount(){
        //记录可以显示的时间
        int count= mExSharedPrefs.getInt(KEY_SHOW_COMMIT_DIALOG_DISMISS,0);
        return count;
    }

    //存储显示的时间
    public void saveCommentTime(long time){
        mExSharedPrefs.putLong(KEY_SHOW_COMMIT_DIALOG,time);
    }

    /**
     * 获取移动首次提醒消息
     * */
    public String getSignAlarmTime(){
        return mExSharedPrefs.getString(KEY_SIGN_IN_ALARM_TIME,"");
    }

    public void saveSignAlarmTime(String alarmTime){
        mExSharedPrefs.putString(KEY_SIGN_IN_ALARM_TIME,alarmTime);
    }



    /**
     * Decides whether the comment dialog may show, and when it returns true it also stamps the
     * current time, so the next true needs a new full wait.
     */
    public boolean getCommitTime() {
        //获取已忽略的次数
        int count = getDisMissCommentDialogCount();
        //记录显示的时间
        long time_start = mExSharedPrefs.getLong(KEY_SHOW_COMMIT_DIALOG, TimeUtil.getUnixTime());

        long difValue = TimeUtil.getUnixTime() - time_start;
        //根据忽略的次数设置显示的时间 显示一次加1天
        if (difValue > (count + 1) * DateUtil.ONE_DAY_SECONDS) {

            saveCommentTime(TimeUtil.getUnixTime());

            return true;
        }

        return false;
    }

    /**
     * A missing timestamp reads as 0, so the elapsed time is huge and the check returns true
     * before the first save.
     */
    public boolean isLoadCookieTime(){
        long cookieLong = mExSharedPrefs.getLong(KEY_GET_COOKIETIME, 0);
        long difValue = System.currentTimeMillis() - cookieLong;
        // True once more than 1,728,000,000 ms have passed since saveCookieTime, which is 20 days.
        return difValue > 1728000000L;
    }

    public boolean saveCookieTime(){
        return  mExSharedPrefs.putLong(KEY_GET_COOKIETIME, System.currentTimeMillis());
    }


    /**
     * 请求时间间隔，登录时使用
     * @return
     */
    public boolean isLoadCreateDate(){
        long time_start_mills = mExSharedPrefs.getLong(KEY_GET_LOADING_HOLIDAY, 0);
        long difValue = System.currentTimeMillis()-time_start_mills;
        // True once more than 2,592,000,000 ms, which is 30 days, have passed since
        // saveCreateDate, and always true before the first save.
        return difValue > 2592000000L;
    }
    public boolean saveCreateDate(){
        return mExSharedPrefs.putLong(KEY_GET_LOADING_HOLIDAY, System.currentTimeMillis());
    }

    /**
     * The caller supplies the value returned when no language has been saved yet.
     */
    public int getCurrentLanguage(int language){
        return  mExSharedPrefs.getInt(KEY_CURRENT_LANGUAGE,language);
    }
    public boolean saveCurrentLanguage(int language){
        return mExSharedPrefs.putInt(KEY_CURRENT_LANGUAGE, language);
    }

    //判断用户是不是第一次遇到被拒绝权限（首次点击拒绝权限后，下次跳转需要提示用户权限已被拒绝用，记录为非第一次）
    public void saveGuestUnGrantedPermission(boolean booleanValue) {
        mExSharedPrefs.putBoolean(KEY_IS_GUEST_UNGRANTED_PERMISSION, booleanValue);
    }

    public boolean isGuestUnGrantedPermission() {
        return mExSharedPrefs.getBoolean(KEY_IS_GUEST_UNGRANTED_PERMISSION);
    }



    public void saveToTempPage(boolean isToTempPage){
        mExSharedPrefs.putBoolean(KEY_IS_TO_TEMP_PAGE, isToTempPage);
    }

    public boolean isToTempPage(){
        return mExSharedPrefs.getBoolean(KEY_IS_TO_TEMP_PAGE);
    }

}
