/*
 * Runs the launch screen. It asks for agreement to the privacy contract, then either sends a
 * first-time user to the guide or shows a splash ad while a timer counts down to the main screen.
 * After agreement, showTips calls start2Main, which loads the cached and the fresh ad, checks for
 * a forced update and starts a 2000 ms RxJava timer; the timer's observer calls
 * finishToMainActivity. Declining opens TempBrowseActivity, whose result returns through
 * onActivityResult. mSubscription is shared by the timer and the pause and resume hooks, and the
 * cookie and bind-phone requests run only for a logged-in user.
 */
package com.torbelio.android.plan.activity.launcher;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.http.task.listener.QyerResponse;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.qy.qycontract.QyContractDialog;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.Boot;
import com.torbelio.android.plan.bean.MustUpdate;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.UserProfile;
import com.torbelio.android.plan.httptask.httputils.BaseHttpUtil;
import com.torbelio.android.plan.httptask.httputils.MoreHttpUtil;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.manager.lib.SDKManager;
import com.torbelio.android.plan.manager.location.UserLocationTask;
import com.torbelio.android.plan.util.CookieUtils;
import com.torbelio.android.plan.util.MapUtils;
import com.torbelio.android.plan.util.UrlUtil;
import com.torbelio.android.plan.util.permissions.PermissionsResultAction;

import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SplashActivity extends QyerActionBarActivity {

    // 不是第一次爱是广告页的显示时间
    public static final long MIN_TO_MAIN_ACTIVITY_TIME = 2000;
    @BindView(R.id.llIvSplash)
    LinearLayout llIvSplash;
    @BindView(R.id.ivChannelIcon)
    ImageView ivChannel;
    @BindView(R.id.iv_splash_text)
    View iv_splash_text;
    @BindView(R.id.ivLogo)
    View ivLogo;
    /**
     * Not bound from the layout: getSplashSimpleDraweeView creates it, and refreshSplashAd uses it
     * to find the previous ad view to remove.
     */
    SimpleDraweeView ivSplash;

    /**
     * Read in initData; showTips uses it to choose between the guide and the main flow.
     */
    private boolean isFirstOpenApp = false;
    /**
     * Stays null until start2Main first starts the timer, so onResume does nothing before the
     * splash flow has begun.
     */
    private Subscription mSubscription = null;

    /**
     * Receives the single tick from the timer in delayStartMainActivity. Both a tick and an error
     * lead to the main screen, but only a tick saves the region code first. The isFinishing checks
     * stop a second navigation after an ad click has already finished the activity.
     */
    Observer observer = new Observer() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (!isFinishing()) {
                finishToMainActivity(null);
            }
        }

        @Override
        public void onNext(Object o) {
            if (!isFinishing()) {
                QyerApplication.getCommonPrefs().saveRegionCode();
                finishToMainActivity(null);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the timer only after onPause cancelled it. Once finishToMainActivity has called
        // finish, the isFinishing guard stops a restart.
        if (mSubscription != null && mSubscription.isUnsubscribed() && !isFinishing()) {
            delayStartMainActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches both TempBrowseActivity launches in initContentView. Any other
        // code, or returning without agreement, closes the splash.
        if (requestCode == 1 && QyContractDialog.isAgree(this)) {
            showTips();
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initData() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
        }
        // Must be set before showTips runs, since showTips reads only this cached flag.
        isFirstOpenApp = QyerApplication.getCommonPrefs().isFirstOpenAPP();


    }

    @Override
    protected void initTitleView() {
        goneView(getToolbar());
    }

    @Override
    protected void initContentView() {
        // Sets the contract version before isAgree is queried, so agreement is checked against
        // this version.
        QyContractDialog.setContractVersion(358);
        // Goes straight to the basic-mode screen only when the user has not agreed and the
        // temp-page flag is already set; every other case shows the contract dialog.
        if (QyContractDialog.isAgree(this) || !QyerApplication.getCommonPrefs().isToTempPage()) {
            new QyContractDialog.Builder(this).setClientPrivacyUrl("https://static.example/open/mobile/user/plan_privacy.html").setEventListener(new QyContractDialog.EventListener() {
                @Override
                public void onConfirm() {
                    // On confirm, the SDKs are initialised before any network work that showTips
                    // may start.
                    SDKManager.init();
                    showTips();
                    doGetCookie();
                }

                @Override
                public void onCancel() {
                    TempBrowseActivity.startActivityForResult(SplashActivity.this, 1);
                }

                @Override
                public void onClickContract(String url) {
                    MapUtils.startOutsideWebBrowser(url, SplashActivity.this);
                }

            }).show();
        } else {
            TempBrowseActivity.startActivityForResult(this, 1);
        }
    }

    private void doLoadSplashAd() {
        Boot boot = QyerApplication.getCommonPrefs().getSplashAd();
        // Shows the cached ad at once, so the screen is filled before the request below answers.
        if (boot != null)
            refreshSplashAd(boot);
        // The size string is height then width, e.g. "1920x1080" for a 1080-wide, 1920-high
        // screen. A failed request is ignored, and the cached ad stays.
        executeHttpTask(3276, PlanHttpUtil.getVersionBoot(Consts.screenHeight + "x" + Consts.screenWidth),
                new QyerJsonListener<Boot>(Boot.class) {
                    @Override
                    public void onTaskResult(Boot boot) {
                        if (boot != null) {
                            refreshSplashAd(boot);
                            QyerApplication.getCommonPrefs().saveSplashAd(boot);
                        }
                    }

                    @Override
                    public void onTaskFailed(int errType, String result) {
                    }
                });

    }


    private void doLoadUserProfileForBindStatus() {
        if (!QyerApplication.getUserManager().isLogin()) {
            return;
        }
        // Initialises the HTTP client lazily, with a 30000 ms timeout, if nothing has set a
        // launcher yet.
        if (JoyHttp.getLauncher() == null) {
            JoyHttp.initialize(QyerApplication.getApplication(), BaseHttpUtil.getDefaultParams(), BaseHttpUtil.getBaseHeader(), false);
            JoyHttp.setTimeoutMs(30 * 1000);
        }
        QyerRequest qyerRequest = QyerReqFactory.newGet("https://open.example/app/user/profile",
                UserProfile.class, MoreHttpUtil.getUserProfileWoParams(QyerApplication.getUserManager().getUserId()), MoreHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(qyerRequest).subscribe(new Action1<UserProfile>() {
            @Override
            public void call(UserProfile userProfile) {
                // Only the phone-binding flag from the profile is kept; errors go to the default
                // JoyErrorAction handling.
                QyerApplication.getUserManager().setUserBindPhone(userProfile.is_bind_phone());
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable e) {
                super.call(e);
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
            }
        });

    }

    /**
     * Fires once after 2000 ms, and the observer then leaves for the main screen. onPause cancels
     * it and onResume starts it again, so the move waits while the splash is left.
     */
    private void delayStartMainActivity() {
        mSubscription = Observable.timer(MIN_TO_MAIN_ACTIVITY_TIME, TimeUnit.MILLISECONDS, Schedulers.computation()).subscribe(observer);
    }


    private void doCheckIsMustUpdate() {
        executeHttpTask(4095, MoreHttpUtil.getMustUpdate(), new QyerJsonListener<MustUpdate>(MustUpdate.class) {
            @Override
            public void onTaskResult(MustUpdate result) {
                // Only a true answer is saved; a false answer leaves any earlier stored status
                // unchanged.
                if (result.isMustUpdate()) {
                    QyerApplication.getCommonPrefs().saveMustUpdateStatusTrueAndMsg(result.msg);
                }
            }

            @Override
            public void onTaskFailed(int errType, String result) {
            }
        });
    }

    private void showChannel() {
    }

    private void doGetCookie() {
        // Runs only for a logged-in user whose stored cookie time says a reload is due.
        if (QyerApplication.getUserManager().isLogin() && QyerApplication.getCommonPrefs().isLoadCookieTime()) {
            executeHttpTask(564, MoreHttpUtil.getAppCookie(), new QyerJsonListener<String>(String.class) {
                @Override
                public QyerResponse<String> onTaskResponse(String tag) {
                    // Overrides the response hook rather than onTaskResult because the cookies
                    // arrive in headers, not in the body.
                    QyerResponse<String> res = super.onTaskResponse(tag);
                    if (CollectionUtil.isNotEmpty(res.getHeaders())) {
                        for (Header header : res.getHeaders()) {
                            // Every Set-Cookie header is copied into the WebView cookies for the
                            // URL built from the user token. The cookie time is saved only when
                            // the response carried headers, so an empty response leaves the reload
                            // due.
                            if ("Set-Cookie".equals(header.getName())) {
                                CookieUtils.synCookies(SplashActivity.this, UrlUtil.getWebViewCookieUrl(QyerApplication.getUserManager().getUserToken()), header.getValue());
                            }
                        }
                        QyerApplication.getCommonPrefs().saveCookieTime();
                    }
                    return res;
                }

                @Override
                public void onTaskResult(String result) {
                }

                @Override
                public void onTaskFailed(int errType, String result) {
                }
            });
        }
    }

    private void refreshSplashAd(Boot boot) {
        if (boot.isNotShowSplash()) {
            showView(iv_splash_text);
            showView(ivLogo);
            showChannel();
        } else {
            // Removes the ad view from an earlier call so the cached ad and the fresh ad are not
            // stacked in the container.
            if (ivSplash != null) {
                llIvSplash.removeView(ivSplash);
            }
            llIvSplash.addView(getSplashSimpleDraweeView(boot));
            // A shown ad covers the screen, so the channel icon, text and logo are hidden.
            goneView(ivChannel);
            goneView(iv_splash_text);
            goneView(ivLogo);
        }
    }

    private void showTips() {
        // First launch goes to the guide and closes the splash without starting the timer or the
        // ad load.
        if (isFirstOpenApp) {
            GuideFragmentActivity.startGuideFragmentActivity(this, true);
            finish();
        } else {
            start2Main();
        }
    }

    private void start2Main() {
        // 加载广告页
        doLoadSplashAd();
        // 检查是否强制规定更新的版本
        doCheckIsMustUpdate();
        delayStartMainActivity();
    }

    @Override
    protected void onPause() {
        // Cancelling here leaves the subscription unsubscribed, which is the state onResume checks
        // before restarting the timer.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onPause();
    }

    private void finishToMainActivity(Boot boot) {
        // 检查profile 判断用户绑定手机状态
        doLoadUserProfileForBindStatus();
        Plan plan = QyerApplication.getCommonPrefs().getLastFinishPlan();
        // A null boot means the timer fired: open the last finished plan if it has an id, else the
        // main screen with the launch intent's data and action. A non-null boot comes from an ad
        // click and opens the main screen with the ad's URL.
        if (boot == null) {
            if (TextUtil.isEmptyTrim(plan.getId())) {
                MainActivity.startMainActivity(this, getIntent().getData(), getIntent().getAction());
            } else {
                PlanDetailActivity.startActivity(this, plan);
            }
        } else {
            startActivity(MainActivity.getIntentForPush(this, boot.getUrl()));
        }
        this.finish();
    }

    public void initAddress() {
        new UserLocationTask(QyerApplication.getContext()) {

            @Override
            public void onSuccess(Address address) {
                LogMgr.i("  address: OK" + address.toString());
            }

            @Override
            public void onFailed(int errCode) {
                // The catch covers a stored address that cannot be read; the failure is then
                // logged without the latitude.
                try {
                    LogMgr.i("  address:   onFailed()" + QyerApplication.getCommonPrefs().getAddress().getLat());
                } catch (Exception e) {
                    LogMgr.i("  address:   onFailed()");
                }
            }

            @Override
            public void onPre() {
            }
        }.executeLoadLocation();
    }

    private SimpleDraweeView getSplashSimpleDraweeView(final Boot boot) {
        ivSplash = new SimpleDraweeView(this);
        // Fills the container, and the toolbar colour shows behind it while Fresco loads the
        // picture, rotated by its metadata.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ivSplash.setLayoutParams(layoutParams);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(boot.getPictureUri()).setAutoRotateEnabled(true).build();
        PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        AbstractDraweeController controller = pipelineDraweeControllerBuilder.setOldController(ivSplash.getController()).setImageRequest(imageRequest).build();
        ivSplash.setBackgroundResource(R.color.toolbar_bg);
        ivSplash.setController(controller);
        ivSplash.setOnClickListener(view -> {
            // Clicks do nothing unless the ad is marked clickable; a click leaves at once, ahead
            // of the timer.
            if (boot.isClickEable()) {
                finishToMainActivity(boot);
            }
        });
        return ivSplash;
    }

    /**
     * Both a granted and a denied permission continue to showTips on the UI thread, so the splash
     * flow never stops at the permission result.
     */
    class MyPermissionsResultAction extends PermissionsResultAction {

        @Override
        public void onGranted() {
            LogMgr.e("========================onGranted()");
            runOnUiThread(() -> showTips());
        }

        @Override
        public void onDenied(String permission) {
            LogMgr.e("========================onDenied():" + permission);
            runOnUiThread(() -> showTips());
        }
    }
}
