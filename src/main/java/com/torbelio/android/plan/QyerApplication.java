package com.torbelio.android.plan;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.joy.http.JoyHttp;
import com.rentalor.http.ServerHostNetworkFetcher;
import com.torbelio.android.plan.cache.CacheStore;
import com.torbelio.android.plan.data.DataCache;
import com.torbelio.android.plan.data.cache.PlanDataCache;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.plan.config.OrderLoginHelper;
import com.torbelio.android.plan.config.OrderPayCallback;
import com.rentalor.context.ExApplication;
import com.rentalor.prefs.ExSharedPrefs;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.plan.config.QyerHotelModuleConfig;
import com.torbelio.android.plan.httptask.httputils.BaseHttpUtil;
import com.torbelio.android.plan.manager.OneDay.OneDayManager;
import com.torbelio.android.plan.manager.cache.AppCacheManager;
import com.torbelio.android.plan.manager.user.LoginManager;
import com.torbelio.android.plan.manager.user.UserManager;
import com.torbelio.android.plan.prefs.CommonPrefs;

/**
 * The application. Sets up what needs no consent (the HTTP client, the image pipeline, the hotel
 * module, the account listener) and gives static access to the app-wide managers. The SDKs that
 * must wait for the user's consent are started by SDKManager.
 */
public class QyerApplication extends ExApplication {

    private static final int HTTP_TIMEOUT_MS = 30 * 1000;

    private static QyerApplication sInstance;

    /** The app's preferences file (qyer_plan_android), which CommonPrefs reads too. */
    public ExSharedPrefs preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        preferences = new ExSharedPrefs(this, "qyer_plan_android");
        JoyHttp.initialize(this, BaseHttpUtil.getDefaultParams(), BaseHttpUtil.getBaseHeader(), false);
        JoyHttp.setTimeoutMs(HTTP_TIMEOUT_MS);
        // Images load through the same host setting as the app's requests.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setNetworkFetcher(new ServerHostNetworkFetcher()).build());
        QyerHotelModuleConfig.initHotelModule();
        OrderService.init(new OrderPayCallback(), new OrderLoginHelper());
        // A forced logout in the account module (token error) clears the app's user state too.
        AuthInfoConfig.getInstance().setAuthListener(getUserManager().getLoginListener());
    }

    public static QyerApplication getInstance() {
        return sInstance;
    }

    public static Application getApplication() {
        return sInstance;
    }

    public static Resources getExResources() {
        return getContext().getResources();
    }

    public static UserManager getUserManager() {
        return UserManager.getInstance(getContext());
    }

    public static LoginManager getLoginManager() {
        return getUserManager().loginManager;
    }

    public static CommonPrefs getCommonPrefs() {
        return CommonPrefs.getInstance(getContext());
    }

    public static OneDayManager getOneDayManager() {
        return OneDayManager.getInstance(getContext());
    }

    public static AppCacheManager getAppCacheManager() {
        return AppCacheManager.getInstance(getContext());
    }

    public static CacheStore getCacheStore() {
        return CacheStore.getInstance(getContext());
    }

    public static DataCache getDataCache() {
        return getCacheStore();
    }

    /** The older screens' name for the open plan's shared day state. */
    public static PlanDataCache getPlanDataManager() {
        return PlanDataCache.getInstance();
    }

    /**
     * The application context (set in attachBaseContext, before any other code runs).
     */
    public static Context getContext() {
        return ExApplication.getContext();
    }
}
