/*
 * Wires the hotel module to the app by installing implementations of the QyHotelConfig hooks in a
 * single static call. initHotelModule sets the app id and the default request parameters. It then
 * registers anonymous implementations for adding a hotel to a plan, user login state, two
 * analytics channels and screen routing. Each hook is a thin delegate to the app's user manager,
 * activities or utilities, so changing app behavior for the hotel module means changing these
 * delegates.
 */
package com.torbelio.android.plan.config;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.rentalor.activity.UmengAgent;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.joy.http.JoyError;
import com.torbelio.android.auth.activity.BindPhoneDialogActivity;
import com.torbelio.android.plan.activity.user.LoginFragmentActivity;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.channel.QyerBaseAd;
import com.torbelio.android.hotel.bean.hotel.HotelDetailMapInfo;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.activity.add.AddHotelChoseDateActivity;
import com.torbelio.android.plan.activity.common.QyerListPhotoViewActivity;
import com.torbelio.android.plan.activity.map.web.MapEventWebActivity;
import com.torbelio.android.plan.activity.more.HelpActivity;
import com.torbelio.android.plan.activity.more.album.MultiImageSelectorActivity;
import com.torbelio.android.plan.activity.user.LoginActivityNew;
import com.torbelio.android.plan.httptask.httputils.BaseHttpUtil;
import com.torbelio.android.plan.util.UrlUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class QyerHotelModuleConfig {

    /**
     * There is no guard here, so every call rebuilds and re-registers all hooks with new anonymous
     * instances.
     */
    public static void initHotelModule() {
        //===========================================
        // 统一注册酒店组件配置信息
        //===========================================
        QyHotelConfig.setHotelAID("qyer_planner_android".replace("_", ""));
        // The default parameters are fetched once here and handed over; this method does not
        // refresh them later.
        QyHotelConfig.setDefaultParams(BaseHttpUtil.getDefaultParams());
        QyHotelConfig.setHotel4PlanApp(new QyHotelConfig.IHotel4PlanApp() {
            @Override
            public void startAddPlanActivity(Activity activity, HotelSubItem hotelSubItem, String originLabel) {
                // Opens the add-hotel date picker for result with the fixed request code 111, the
                // same code that startLoginActivity(Activity) uses below. The hotel item and
                // origin label are passed through unchanged.
                AddHotelChoseDateActivity.startAddHotelChoseDateActivity4QyHotel(activity, hotelSubItem, originLabel, 111);
            }
        });
        // Every member of this login service reads from or acts on the app's user manager or login
        // screens; none keeps state of its own.
        QyHotelConfig.setLoginService(new QyHotelConfig.IUserLoginService() {
            @Override
            public boolean isLogin() {
                return QyerApplication.getUserManager().isLogin();
            }

            /**
             * 用户ID
             *
             * @return 用户ID
             */
            @Override
            public String getUserId() {
                return QyerApplication.getUserManager().getUserId();
            }

            /**
             * 用户名
             *
             * @return 用户名
             */
            @Override
            public String getUserName() {
                return QyerApplication.getUserManager().getUserName();
            }

            /**
             * 登陆用户的Token
             *
             * @return
             */
            @Override
            public String getUserToken() {
                return QyerApplication.getUserManager().getUserToken();
            }

            /**
             * 用户头像链接地址
             */
            @Override
            public String getUserAvatar() {
                return QyerApplication.getUserManager().getAvatar();
            }

            /**
             * 启动Login登陆页面
             *
             * @param context
             */
            @Override
            public void startLoginActivity(Activity context) {
                // Unlike the overload below, this one opens LoginFragmentActivity with the fixed
                // request code 111.
                LoginFragmentActivity.startForResult(context, 111);
            }

            @Override
            public void startLoginActivity(Activity context, String requestCode) {
                // The string argument goes to LoginActivityNew as is, so this overload opens a
                // different login screen than the one above.
                LoginActivityNew.startLoginActivityForResultWithAction(context, requestCode);

            }

            /**
             * 处理非法的ticket的情况
             *
             * @param throwable
             * @return
             */
            @Override
            public boolean handleFailedCode(Throwable throwable) {
                // Only JoyError instances are handled: their status code and message go to
                // QyerJsonListener.handleFailedCode, and true is returned only for status code
                // 2469999. For example, a JoyError with any other status is still forwarded but
                // yields false, and any other Throwable yields false without being forwarded.
                if (throwable instanceof JoyError) {
                    JoyError joyError = (JoyError) throwable;
                    QyerJsonListener.handleFailedCode(joyError.getStatusCode(), throwable.getMessage());

                    if (joyError.getStatusCode() == 2469999) {
                        return true;
                    }
                }

                return false;
            }

            @Override
            public boolean isBindPhone() {
                return QyerApplication.getUserManager().isUserBindPhone();
            }

            @Override
            public void startBindPhoneDialog(Activity activity) {
                BindPhoneDialogActivity.startActivity(activity);
            }
        });
        // All four tracking callbacks have empty bodies, so events and variables the hotel module
        // reports through this channel are dropped.
        QyHotelConfig.setHotelGrowingio(new QyHotelConfig.IHotelGio() {
            @Override
            public void onEvar(Context context, String key, String value) {
            }

            @Override
            public void onEvar(Context context, JSONObject evars) {
            }

            @Override
            public void onEvent(Context context, String eventName) {
            }

            @Override
            public void onEvent(Context context, String eventName, JSONObject eventData) {
            }
        });
        // Each event and error method forwards its arguments unchanged to the matching UmengAgent
        // call.
        QyHotelConfig.setiHotelUmeng(new QyHotelConfig.IHotelUmeng() {
            @Override
            public void onEvent(Context context, String id, String label) {
                UmengAgent.onUmengEvent(context, id, label);
            }

            @Override
            public void onEvent(Context context, String id) {
                UmengAgent.onUmengEvent(context, id);
            }

            @Override
            public void onException(Context context, Throwable throwable) {
                UmengAgent.onUmengError(context, throwable);
            }

            @Override
            public void onException(Context context, String throwable) {
                UmengAgent.onUmengError(context, throwable);
            }
        });

        QyHotelConfig.setQyerRouter(new QyHotelConfig.IQyerRouter() {
            /**
             * 一般公共的路由，比如穷游内容页面
             * @param Url
             * @return
             */
            @Override
            public boolean goRouter4Common(Activity activity, String Url) {
                // The router's answer is UrlUtil's own return value for this URL.
                return UrlUtil.startActivityByHttpUrl(activity, Url);
            }

            /**
             * 启动图片列表
             * @param activity
             * @param photoUriList
             * @param position
             */
            @Override
            public void startPhotoLists(Activity activity, ArrayList<String> photoUriList, int position) {
                QyerListPhotoViewActivity.startListPhotoViewActivity(activity, photoUriList, position);
            }

            /**
             * 启动附近酒店
             * @param activity
             * @param info
             */
            @Override
            public void startNearByHotel(Activity activity, HotelDetailMapInfo info) {
                MapEventWebActivity.startActivityFormHotel(activity, info);
            }

            @Override
            public void startPhotoAlbumPickActivity4Result(Activity activity, int requestCode) {
                // The Activity is cast to FragmentActivity, so callers must pass a
                // FragmentActivity or this throws ClassCastException; the caller's request code is
                // passed through.
                MultiImageSelectorActivity.startActivitySingle4Result((FragmentActivity) activity, true, requestCode);
            }

            @Override
            public void startHotelQuestionList(Activity activity) {
                // The hotel question list is served by the app's general help screen.
                HelpActivity.startActivity(activity);
            }

            @Override
            public void startActivityByHttpUrl4Ad(Activity activity, QyerBaseAd qyerBaseAd) {
                // Ads are routed through UrlUtil's ad variant, which takes the whole QyerBaseAd
                // rather than a URL.
                UrlUtil.startActivityByHttpUrl4Ad(activity, qyerBaseAd);
            }
        });
    }//end initHotelModule
}//end class
