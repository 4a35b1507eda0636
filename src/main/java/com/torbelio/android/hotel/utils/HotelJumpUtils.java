/*
 * Builds navigation for hotel screens and third-party hotel apps, and supplies default stay dates.
 * List, ranking and detail entry points either start activities directly or format a route string
 * and pass it to QyHotelConfig.getQyerRouter(). Ranking entry points choose between those two
 * paths with QyHotelConfig.isQyerApp(). External URLs are matched by host substring to an
 * installed package and opened through lanchThirdAppByPackage, which reports success as a boolean.
 * goHotelFilterFromMarket also saves the search condition through LatestVisitHotelUtil before
 * opening the list, and default dates are always 21 and 22 days from the current clock.
 */
package com.torbelio.android.hotel.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.utils.CollectionUtil;
import com.joy.utils.DeviceUtil;
import com.joy.utils.TextUtil;
import com.joy.utils.TimeUtil;
import com.joy.utils.ToastUtil;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.UmengHotelEvent;
import com.torbelio.android.hotel.activity.list.HotelFromManager;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.hotel.activity.selection.HotelSelectionActivity;
import com.torbelio.android.hotel.bean.HotelInfoByKeyword;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.hotel.bean.selection.HotelSelection;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.hotel.http.HotelHtpUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class HotelJumpUtils {

    /**
     * Matched with String.contains, so a URL holding this host anywhere in its text, even in the
     * path or query, selects the first app branch in openHotelByUrl.
     */
    public static final String URL_HOTEL_BOOKING = "booking.com";
    public static final String URL_HOTEL_AGODA = "agoda.com";
    /**
     * Not final, so these package and activity names can be reassigned at runtime; openHotelByUrl
     * reads them again on every call.
     */
    public static String bookingAppPackage = "com.booking";
    /**
     * Paired with bookingAppPackage to build an explicit ComponentName; both must be non-null, or
     * the intent falls back to implicit resolution.
     */
    public static String bookingAppDeepLinkActivity = "com.booking.deeplink.decoder.DecoderDeeplinkActivity";
    public static String ctripAppPackage = "ctrip.android.view";
    public static String agodaAppPackage = "com.agoda.mobile.consumer";
    public static String agodaAppDeepLinkActivity = "com.agoda.mobile.consumer.screens.splash.AppLauncherActivity";

    /**
     * 获取两个时间戳的 差值 （单位天）
     */
    public static int getDayDiff(long b, long a) {
        // Zero in either stamp is treated as unset and gives 0 instead of a huge gap.
        if (b == 0 || a == 0) {
            return 0;
        }
        // The result is a minus b, so it is negative when a is earlier; the parameter order is the
        // reverse of how the subtraction reads.
        long diff = a - b;
        long nd = 1000 * 24 * 60 * 60;
        // Integer division truncates toward zero: a 36-hour gap (129,600,000 ms) gives 1 day, and
        // a gap of -36 hours gives -1.
        return (int) (diff / nd);
    }

    /**
     * 预定时的默认入住时间3周后 退房时间入住时间+1
     */
    public static List<Date> getHotelBookingDate() {
        // The L suffix makes the product a long. Each line reads the clock separately, so
        // check-out is one day after check-in plus any milliseconds that pass between the two
        // reads.
        long checkInTimeInMillis = System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 21L;
        long checkOutTimeInMillis = System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 22L;
        // Index 0 is check-in and index 1 is check-out; Arrays.asList returns a fixed-size list.
        return Arrays.asList(new Date(checkInTimeInMillis), new Date(checkOutTimeInMillis));
    }

    /**
     * 根据关键字搜索酒店
     * 预定时的默认入住时间3周后 退房时间入住时间+1
     */

    public static void goSearchHotelByKeywords(Activity activity, final String cityId, final String cityName,
                                               final String keyWord) {
        // An empty keyword or a finishing activity returns here before any request is made.
        if (TextUtil.isEmpty(keyWord) || activity.isFinishing()) {
            return;
        }
        // Uses the same 21- and 22-day offsets as getHotelBookingDate, turned into strings with
        // TimeUtil.getSimpleTime for the six-argument overload.
        long checkInTimeInMillis = System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 21L;
        long checkOutTimeInMillis = System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 22L;
        goSearchHotelByKeywords(activity, cityId, cityName, keyWord, TimeUtil.getSimpleTime(checkInTimeInMillis), TimeUtil.getSimpleTime(checkOutTimeInMillis));
    }

    /**
     * 根据关键字搜索酒店
     * 预定时的默认入住时间3周后 退房时间入住时间+1
     */

    public static void goSearchHotelByKeywords(Activity activity, final String cityId,
                                               final String keyWord) {
        if (TextUtil.isEmpty(keyWord) || activity.isFinishing()) {
            return;
        }

        // Delegates with an empty city name; the four-argument overload repeats the keyword and
        // finishing checks.
        goSearchHotelByKeywords(activity, cityId, "", keyWord);
    }

    public static void goSearchHotelByKeywords(Activity activity, final String cityId, final String cityName, final String keyword,
                                               final String checkIn, final String checkOut) {
        // Launches the keyword request in refresh-only mode; the success and error callbacks are
        // attached to the observable it returns.
        JoyHttp.getLauncher().launchRefreshOnly(
                HotelHtpUtil.getBookingHotelByKeyWordParams(cityId, cityName, keyword, checkIn, checkOut))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(
                        new Action1<List<HotelInfoByKeyword>>() {
                            @Override
                            public void call(List<HotelInfoByKeyword> list) {
                                // Only the first result is used, and its booking URL is shown as a
                                // toast; an empty or null list shows nothing.
                                if (CollectionUtil.isNotEmpty(list)) {
                                    ToastUtil.show(list.get(0).getBooking_url());
                                }
                            }
                        },
                        new JoyErrorAction() {
                            @Override
                            public void call(JoyError joyError) {

                            }

                            @Override
                            public void call(Throwable e) {
                                // Passes raw throwables on to JoyErrorAction's own handling.
                                super.call(e);
                            }
                        });
    }


    /**
     * 根据url匹配apppackage打开第三方app
     */
    public static boolean openHotelByUrl(Activity activity, String url) {
        // Stays false when the URL matches neither host, when the matching app is not installed,
        // or when the launch throws.
        boolean isLaunchOk = false;
        // url must be non-null, since contains would throw a NullPointerException. The first host
        // is checked first, so a URL holding both hosts goes to the first app.
        if (url.contains(URL_HOTEL_BOOKING)) {
            // The package is checked first so that a missing app returns false instead of reaching
            // startActivity.
            boolean hasApp = DeviceUtil.hasApp(activity, HotelJumpUtils.bookingAppPackage);
            if (hasApp) {
                isLaunchOk = HotelJumpUtils.lanchThirdAppByPackage(activity, url, HotelJumpUtils.bookingAppPackage, HotelJumpUtils.bookingAppDeepLinkActivity);
            }
        } else if (url.contains(URL_HOTEL_AGODA)) {
            boolean hasApp = DeviceUtil.hasApp(activity, HotelJumpUtils.agodaAppPackage);
            if (hasApp) {
                isLaunchOk = HotelJumpUtils.lanchThirdAppByPackage(activity, url, HotelJumpUtils.agodaAppPackage, HotelJumpUtils.agodaAppDeepLinkActivity);
            }

        }
        return isLaunchOk;
    }

    // deepLink 打开APP
    public static boolean lanchThirdAppByPackage(Activity activity, String deepLink, String packageName, String activityPath) {
        try {
            Intent intent = new Intent();
            // With both names set, the intent targets that exact activity. If either is null, as
            // in lanchThirdApp, the system resolves the VIEW action against the URI.
            if (null != packageName && null != activityPath) {
                ComponentName cn = new ComponentName(packageName, activityPath);
                intent.setComponent(cn);
            }
            intent.setData(Uri.parse(deepLink));
            intent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK starts the target in its own task, since it belongs to another app;
            // CLEAR_TOP and RESET_TASK_IF_NEEDED bring an existing task for it back to the front.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // startActivity throws ActivityNotFoundException when nothing handles the intent, and
            // the catch turns that into a false return.
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 启动第三方app
     */
    public static boolean lanchThirdApp(Activity activity, String openUrl) {

        // A null package and activity make this an implicit VIEW intent on openUrl.
        return lanchThirdAppByPackage(activity, openUrl, null, null);
    }


    /**
     * UGC 搜索 筛选
     */
    public static void goHotelFilterFromUgcSearch(Activity activity, String cityId, String cityName, List<Date> bookingDates) {
        // The dates are passed through unchanged; the filter activity receives
        // UGC_DETAIL_SEARCH_HOTEL as its list type, together with the UGC search from key.
        HotelListFilterActivity.startActivity(activity,
                new HotelListFilterActivity.HotelListIntentHelper(cityId, cityName, bookingDates, HotelModuleConsts.UGC_DETAIL_SEARCH_HOTEL, HotelFromManager.from_UgcDetailListActivity_Search));
    }

    /**
     * 主页 特卖栏 搜索 筛选
     */
    public static void goHotelFilterFromMarket(Activity activity, HotelSearchCondition condition, int hotelType) {

        // Saved before navigating, so the stored condition, the shared check-in info and the hotel
        // tab refresh are all updated even when neither branch below starts a screen.
        LatestVisitHotelUtil.saveHotelSearchCondition(condition, hotelType);


        HotelSearchRecommend searchContent = condition.getSearchContent();
        // For a city result, the entry name is passed as the city name with an empty list type.
        // For a hotel result, the city's own name is passed and the hotel name goes in the third
        // slot. Content that is neither opens nothing.
        if (searchContent.isCity()) {// 搜索内容是城市
            HotelListFilterActivity.startActivity(activity,
                    new HotelListFilterActivity.HotelListIntentHelper(searchContent.getCity_id(), searchContent.getName(), condition.getSelectDates(), "",
                            HotelFromManager.from_MainActivity_DEALTAB_SEARCH, condition.getPeopleSelectModel()));
        } else if (searchContent.isHotel()) {
            HotelListFilterActivity.startActivity(activity,
                    new HotelListFilterActivity.HotelListIntentHelper(searchContent.getCity_id(), searchContent.getCity_name(), searchContent.getName(), condition.getSelectDates(),
                            HotelFromManager.from_MainActivity_DEALTAB_SEARCH, condition.getPeopleSelectModel()));
        }
    }


    /**
     * 从 hotelSelection 进入酒店列表 筛选
     */
    public static void goHotelFilterFromHotelSelection(Activity mActivity, String cityId, String cityName) {
        // Always uses fresh default dates from getHotelBookingDate, not a saved condition.
        HotelListFilterActivity.startActivity(mActivity,
                new HotelListFilterActivity.HotelListIntentHelper(cityId, cityName, HotelJumpUtils.getHotelBookingDate(), HotelModuleConsts.HOTEL_LIST_GET_ALL, HotelFromManager.from_HotelSelectionActivity_Bottom));

    }


    /**
     * 酒店 大搜 顶部 热门酒店、更多酒店 进入 筛选
     */
    public static void goHotelFilterFromBigSearchHotelTopBar(Activity mActivity, final String cityId, final String cityName, final String listFilterType, final String
            fromKey) {

        HotelListFilterActivity.startActivity(mActivity,
                new HotelListFilterActivity.HotelListIntentHelper(cityId, cityName, HotelJumpUtils.getHotelBookingDate(), listFilterType, fromKey));

    }


    /**
     * 主页 首页 feed流 酒店榜单
     */
    public static void goHotelSelectionFromHomeFeed(Activity activity, HotelSelection entrySub, String title) {

        // An empty title stops navigation before the item type is checked.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // Uses the router path when isQyerApp() is true and starts HotelSelectionActivity directly
        // otherwise; both paths choose city or tag from isCityHotelList().
        if (QyHotelConfig.isQyerApp()) {
            if (entrySub.isCityHotelList()) {
                goHotelSelectionByCity(activity, title, entrySub.getCity_id(), HotelFromManager.from_MainActivity_FEED);
            } else {
                goHotelSelectionByTag(activity, title, entrySub.getTag_id(), HotelFromManager.from_MainActivity_FEED);
            }
        } else {
            if (entrySub.isCityHotelList()) {
                HotelSelectionActivity.startActivityByCity(activity, entrySub.getCity_id(), title,
                        HotelFromManager.from_MainActivity_FEED);
            } else {
                HotelSelectionActivity.startActivityByTag(activity, entrySub.getTag_id(), title,
                        HotelFromManager.from_MainActivity_FEED);
            }
        }
    }

    /**
     * UGC 搜索 酒店榜单
     */
    public static void goHotelSelectionFromUgcSearchHotelSelectionList(Activity activity, final String
            cityId, final String cityName) {
        // The analytics event is sent before navigation on both paths.
        QyHotelConfig.getHotelUmeng().onEvent(activity, UmengHotelEvent.HOTELLIST_BANGDAN);

        if (QyHotelConfig.isQyerApp()) {
            goHotelSelectionByCity(activity, cityName, cityId, HotelFromManager.from_UgcDetailListActivity_Search);
        } else {
            HotelSelectionActivity.startActivityByCity(activity, cityId, cityName, HotelFromManager.from_UgcDetailListActivity_Search);
        }

    }

    /**
     * 酒店列表 酒店榜单
     */
    public static void goHotelSelectionFromHotelFilterList
    (Activity activity, final String cityId, final String cityName) {
        QyHotelConfig.getHotelUmeng().onEvent(activity, UmengHotelEvent.HOTELLIST_BANGDAN);
        if (QyHotelConfig.isQyerApp()) {
            goHotelSelectionByCity(activity, cityName, cityId, HotelFromManager.from_HotelListFilterAcitivity_SearchList);
        } else {
            HotelSelectionActivity.startActivityByCity(activity, cityId, cityName, HotelFromManager.from_HotelListFilterAcitivity_SearchList);
        }

    }

    /**
     * 从穷游搜索 酒店榜单
     */
    public static void goHotelSelectionFromQyerSearchHotelTab(Activity activity, final int tab, final String
            id, final String title) {
        QyHotelConfig.getHotelUmeng().onEvent(activity, UmengHotelEvent.SEARCH_RESULT_HOTEL_TOPLIST_CLICK);

        if (QyHotelConfig.isQyerApp()) {
            // Tab 1 makes id the country id and tab 2 the city id. For example, tab 2 with id "55"
            // gives cityId "55" and countryId "". Any other tab value routes with both ids empty.
            goHotelSelection(activity, title, tab == 2 ? id : "", tab == 1 ? id : "", "", HotelFromManager.from_QyerSearchActivity_hotelSelection);
        } else {
            // On this path, a tab other than 1 or 2 starts no activity.
            if (tab == 1) {
                HotelSelectionActivity.startActivityByCountry(activity, id, title,
                        HotelFromManager.from_QyerSearchActivity_hotelSelection);
            } else if (tab == 2) {
                HotelSelectionActivity.startActivityByCity(activity, id, title,
                        HotelFromManager.from_QyerSearchActivity_hotelSelection);
            }
        }

    }


    public static void goHotelSelectionByTag(Activity activity, final String title, final String tagId, final String
            fromKey) {
        // The tag, country and city helpers each fill exactly one id slot and leave the other two
        // as empty strings.
        goHotelSelection(activity, title, "", "", tagId, fromKey);
    }

    public static void goHotelSelectionByCountry(Activity activity, final String title, final String id, final String
            fromKey) {
        goHotelSelection(activity, title, "", id, "", fromKey);

    }

    public static void goHotelSelectionByCity(Activity activity, final String title, final String id, final String
            fromKey) {
        goHotelSelection(activity, title, id, "", "", fromKey);
    }

    public static void goHotelSelection(Activity activity, final String title, final String cityId,
                                        final String countryId, final String tagId,
                                        final String fromKey) {
        // HOTEL_LIST_FORMAT is filled in order with title, city id, country id, tag id and from
        // key, so swapping arguments changes the route.
        String url = String.format(HotelModuleConsts.HOTEL_LIST_FORMAT, title, cityId, countryId, tagId, fromKey);
        QyHotelConfig.getQyerRouter().goRouter4Common(activity, url);
    }


    public static void goHotelDetail(Activity activity, String hotelId) {
        // Passes an empty from key and empty dates; the next overload adds a default
        // PeopleSelectModel built with 2.
        goHotelDetail(activity, hotelId, "", "", "");
    }

    public static void goHotelDetail(Activity activity, String hotelId, String fromKey) {
        goHotelDetail(activity, hotelId, fromKey, "", "");
    }


    public static void goHotelDetail(Activity mActivity, String hotelId, String fromKey, String starteDate, String endDate) {
        goHotelDetail(mActivity, hotelId, fromKey, starteDate, endDate, new PeopleSelectModel(2));
    }

    /**
     * 跳转酒店详情
     */
    public static void goHotelDetail(Activity mActivity, String hotelId, String fromKey, String starteDate, String endDate, PeopleSelectModel model) {
        // String.format writes a null argument as the text "null", so absent values should be
        // empty strings, as the shorter overloads pass. Adult count, child count and child detail
        // come from the model.
        String url = String.format("qyer://hotel/detail?id=%s&checkInDate=%s&checkOutDate=%s&adult_count=%s&children_count=%s&children_detail=%s&fromKey=%s", hotelId, starteDate, endDate, model.getAdultCount(),
                model.getChildrenCount(), model.getChildrenDetail(), fromKey);
        QyHotelConfig.getQyerRouter().goRouter4Common(mActivity, url);
    }
}
