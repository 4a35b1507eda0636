package com.torbelio.android.hotel;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.baidu.location.BDLocation;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.channel.QyerBaseAd;
import com.torbelio.android.hotel.bean.hotel.HotelDetailMapInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings the host app gives the hotel module at start (QyerHotelModuleConfig.initHotelModule):
 * its login service, router, analytics, add-to-plan hook, default request parameters and the
 * last known location.
 */
public class QyHotelConfig {

    private static String sHotelAID = "";
    private static Map<String, String> sDefaultParams = new HashMap<>();
    private static IHotel4PlanApp sHotel4PlanApp;
    private static IUserLoginService sLoginService;
    private static IQyerRouter sQyerRouter;
    private static IHotelGio sHotelGio;
    private static IHotelUmeng sHotelUmeng;
    private static Location sHotelLocation;

    /**
     * This build is the travel planner, not the main travel app.
     */
    public static boolean isQyerApp() {
        return false;
    }

    /**
     * The planner has no hotel detail screen of its own to prefer: a hotel opens its first
     * supplier's page and falls back to the detail route.
     */
    public static boolean isToQyerDetail() {
        return false;
    }

    public static void setHotelAID(String aid) {
        sHotelAID = aid == null ? "" : aid;
    }

    public static String getHotelAID() {
        return sHotelAID;
    }

    public static void setDefaultParams(Map<String, String> params) {
        sDefaultParams = params == null ? new HashMap<String, String>() : params;
    }

    /**
     * A fresh copy each call, so callers may add their own parameters.
     */
    public static Map<String, String> getDefaultParams() {
        return new HashMap<>(sDefaultParams);
    }

    public static void setHotel4PlanApp(IHotel4PlanApp hotel4PlanApp) {
        sHotel4PlanApp = hotel4PlanApp;
    }

    public static IHotel4PlanApp getHotel4PlanApp() {
        return sHotel4PlanApp;
    }

    public static void setLoginService(IUserLoginService loginService) {
        sLoginService = loginService;
    }

    public static IUserLoginService getLoginService() {
        return sLoginService;
    }

    public static void setQyerRouter(IQyerRouter router) {
        sQyerRouter = router;
    }

    public static IQyerRouter getQyerRouter() {
        return sQyerRouter;
    }

    public static void setHotelGrowingio(IHotelGio gio) {
        sHotelGio = gio;
    }

    public static IHotelGio getHotelGio() {
        return sHotelGio;
    }

    public static void setiHotelUmeng(IHotelUmeng umeng) {
        sHotelUmeng = umeng;
    }

    public static IHotelUmeng getHotelUmeng() {
        return sHotelUmeng;
    }

    /**
     * Keeps the app's latest location fix for the "locate me" button; null clears it.
     */
    public static void setHotelLocation(BDLocation bdLocation) {
        if (bdLocation == null) {
            sHotelLocation = null;
            return;
        }
        Location location = new Location("bd");
        location.setLatitude(bdLocation.getLatitude());
        location.setLongitude(bdLocation.getLongitude());
        sHotelLocation = location;
    }

    /**
     * Null until the app has a location fix.
     */
    public static Location getHotelLocation() {
        return sHotelLocation;
    }

    public interface IHotel4PlanApp {
        void startAddPlanActivity(Activity activity, HotelSubItem hotelSubItem, String originLabel);
    }

    public interface IUserLoginService {
        boolean isLogin();

        String getUserId();

        String getUserName();

        String getUserToken();

        String getUserAvatar();

        void startLoginActivity(Activity context);

        void startLoginActivity(Activity context, String requestCode);

        boolean handleFailedCode(Throwable throwable);

        boolean isBindPhone();

        void startBindPhoneDialog(Activity activity);
    }

    public interface IQyerRouter {
        boolean goRouter4Common(Activity activity, String url);

        void startPhotoLists(Activity activity, ArrayList<String> photoUriList, int position);

        void startNearByHotel(Activity activity, HotelDetailMapInfo info);

        void startPhotoAlbumPickActivity4Result(Activity activity, int requestCode);

        void startHotelQuestionList(Activity activity);

        void startActivityByHttpUrl4Ad(Activity activity, QyerBaseAd qyerBaseAd);
    }

    public interface IHotelGio {
        void onEvar(Context context, String key, String value);

        void onEvar(Context context, JSONObject evars);

        void onEvent(Context context, String eventName);

        void onEvent(Context context, String eventName, JSONObject eventData);
    }

    public interface IHotelUmeng {
        void onEvent(Context context, String id, String label);

        void onEvent(Context context, String id);

        void onException(Context context, Throwable throwable);

        void onException(Context context, String throwable);
    }
}
