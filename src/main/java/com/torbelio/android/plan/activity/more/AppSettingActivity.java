/*
 * Runs the settings screen: it fills in the version, cache size, push state and currency, and
 * sends every bound row click through doClick into the onClick switch. The shared state is the set
 * of preferences behind QyerApplication.getCommonPrefs(). Both the push switch and the push row
 * write saveAcceptPush, and the currency picker's result writes saveSystemCurrency.
 * initContentView reads mCurrceny, so it depends on initData having run first. Clearing the cache
 * runs on a worker thread and reports back through a Handler. The update check and the recommend
 * toggle go through executeHttpTask, with QyerJsonListener callbacks on the result.
 */
package com.torbelio.android.plan.activity.more;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.switchbutton.Switch;
import com.joy.utils.ThreadUtils;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.CurrencyListActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.main.TestLatLngActivity;
import com.torbelio.android.plan.activity.more.update.QyerUpdate;
import com.torbelio.android.plan.bean.UpdateInfor;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.httptask.httputils.MoreHttpUtil;
import com.torbelio.android.plan.manager.database.models.DB_QyerRate;
import com.torbelio.android.plan.manager.database.services.CurrencyService;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class AppSettingActivity extends QyerActionBarActivity implements UmengEvent {

    public static final String KEY_HAVE_NEW_PUSH = "HAVE_NEW_PUSH";

    private static final int REQUEST_LOGIN = 0;
    private static final int REQUEST_UPDATE_PHOTO = 1;
    private static final int REQUEST_CROP_PHOTO = 2;
    /**
     * Passed as the request code when CurrencyListActivity is opened, and matched in
     * onActivityResult to read the chosen currency back.
     */
    private static final int REQUEST_CLOSE_RECOMMEND = 3;
    @BindView(R.id.tvCacheCount)
    LanTingXiHeiTextView tvCacheCount;
    @BindView(R.id.tvVersion)
    LanTingXiHeiTextView tvVersion;
    @BindView(R.id.tvCurrency)
    LanTingXiHeiTextView tvCurrency;
    @BindView(R.id.switchPush)
    Switch switchPush;
    @BindView(R.id.rlCache)
    View rlCache;
    @BindView(R.id.rlCurrency)
    View rlCurrency;
    @BindView(R.id.rlPushNotify)
    View rlPush;
    @BindView(R.id.rlUpdate)
    View rlUpdate;
    @BindView(R.id.rlCloseRecommend)
    View rlCloseRecommend;

    /**
     * The test row stays visible only in debug builds; initContentView hides it otherwise.
     */
    @BindView(R.id.rlTest)
    View toTestActivity;
    /**
     * Holds the default currency read in initData and is used only to fill tvCurrency at start; a
     * currency picked later is written to prefs and the label, not here.
     */
    private DB_QyerRate mCurrceny;
    private CurrencyService mCurrencyService;
    private boolean isHaveNewPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting);
    }

    @Override
    protected void initData() {
        // initContentView calls getTypeName on this without a null check, so the stored default
        // must be non-null by then.
        mCurrceny = QyerApplication.getCommonPrefs().getSystemCurrencyDefault();
        mCurrencyService = new CurrencyService();
    }

    @Override
    protected void initTitleView() {
        setStatusBarColor(getResources().getColor(R.color.statusbar_bg));
        addTitleLeftBackView();
        setTitle(R.string.activity_title_setting);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With no returned Intent there is no extra to read, so the label and the saved currency
        // stay unchanged; resultCode is not checked, so any returned Intent is processed.
        if (null == data) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CLOSE_RECOMMEND:
                // The cast throws ClassCastException if the "data" extra holds another type; the
                // catch prints it and leaves the label and prefs untouched.
                try {
                    DB_QyerRate rate = (DB_QyerRate) data.getSerializableExtra("data");
                    if (rate != null) {
                        tvCurrency.setText(rate.getTypeName());
                        QyerApplication.getCommonPrefs().saveSystemCurrency(rate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void initContentView() {
        // Below API 21 the four rows get the round-corner selector background; from 21 on, the
        // layout's own backgrounds are kept.
        if (Build.VERSION.SDK_INT < 21) {
            rlCache.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            rlPush.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            rlUpdate.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            rlCurrency.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
        }

        // Debug builds append a second line with the build time and keep the test row; other
        // builds show only "v" plus the version name.
        if (LogMgr.isDebug()) {
            tvVersion.setText("v" + AppInfoUtil.getVersionName() + "\nbuidTime:2026-02-04 20:38:37");
        } else {
            ViewUtil.goneView(toTestActivity);
            tvVersion.setText("v" + AppInfoUtil.getVersionName());
        }
        // The size string is computed when the screen opens and again in clearAppCache's handler
        // after a successful clear.
        tvCacheCount.setText(QyerApplication.getAppCacheManager().getCacheSize());

        // The initial state is set before the listener is attached, so opening the screen neither
        // fires "Setting_push" nor rewrites the preference.
        switchPush.setChecked(QyerApplication.getCommonPrefs().isAcceptPush());
        switchPush.setOnCheckListener((isChecked) -> {
            onUmengEvent("Setting_push");
            if (isChecked) {
                QyerApplication.getCommonPrefs().saveAcceptPush(true);
            } else {
                QyerApplication.getCommonPrefs().saveAcceptPush(false);
            }
        });

        tvCurrency.setText(mCurrceny.getTypeName());
    }

    /**
     * Each id here gets a debouncing listener in AppSettingActivity_ViewBinding that calls this
     * method, which hands the view to onClick.
     */
    @OnClick({R.id.rlAgreement, R.id.rlCache, R.id.rlHelp, R.id.rlPrivacy, R.id.rlUpdate, R.id.rlPushNotify, R.id.rlTest, R.id.rlCloseRecommend, R.id.rlCurrency})
    void doClick(View v) {
        onClick(v);
    }

    /**
     * Dispatches on the view id; an id with no matching case does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAgreement:
                WebBrowserActivity.startWebBrowserActivity(this, "https://static.planner.example/open/mobile/user/user_agreement.html");
                break;
            case R.id.rlCache://清空缓存
                // The cache is cleared only if the user confirms; the listener then dismisses the
                // dialog itself.
                DialogUtil.getCommonConfirmDialog(this, getString(R.string.txt_dialog_content_clear_cache), new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        clearAppCache();
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.rlHelp://用户帮助手册
                HelpActivity.startActivity(this);
                break;
            case R.id.rlCloseRecommend://推荐开关
                executeSwitchRecommend();
                break;
            case R.id.rlCurrency://更改货币
                onUmengEvent("setting_currency");
                // Reuses REQUEST_CLOSE_RECOMMEND so that onActivityResult stores the picked
                // currency.
                CurrencyListActivity.startActivity4Result(this, REQUEST_CLOSE_RECOMMEND);
                break;
            case R.id.rlLogout:
                onUmengEvent("self_signout");
                DialogUtil.getCommonConfirmDialog(this, getString(R.string.txt_dialog_content_login_out), new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        // The logout and cache work runs through ThreadUtils.post2Logic, while the
                        // toast and dismiss below run at once without waiting for it.
                        ThreadUtils.post2Logic(() -> {
                            QyerApplication.getUserManager().doLoginOut();
                            QyerApplication.getCommonPrefs().saveLastFinishPlan(null);
                            QyerApplication.getAppCacheManager().clearMyCache();
                            QyerApplication.getAppCacheManager().clearWebViewCache(dialog.getContext());
                        });
                        isHaveNewPush = false;
                        showToast(R.string.success_login_out);
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.rlPrivacy:
                WebBrowserActivity.startWebBrowserActivity(this, "https://static.planner.example/open/mobile/user/plan_privacy.html");
                break;
            case R.id.rlPushNotify:
                // A tap on the row flips the switch and stores the new value itself, so the
                // preference always matches what the switch shows.
                if (switchPush.isChecked()) {
                    switchPush.setChecked(false);
                    QyerApplication.getCommonPrefs().saveAcceptPush(false);
                } else {
                    switchPush.setChecked(true);
                    QyerApplication.getCommonPrefs().saveAcceptPush(true);
                }
                break;
            case R.id.rlTest:
                TestLatLngActivity.startTestLatLngActivity(this);
                break;
            case R.id.rlUpdate:
                // Without a network the check is skipped and an error toast is shown instead.
                if (DeviceUtil.isNetworkEnable()) {
                    updateAppVersion();
                } else {
                    ToastUtil.showToast(getString(R.string.error_no_network));
                }
                break;
        }
    }

    @Override
    protected void onLoadingDialogCancelled() {
        abortAllHttpTask();
    }

    //{region 清空缓存
    private void clearAppCache() {
        onUmengEvent("Setting_clear");

        // clearAppCache is called from a dialog click on the main thread, so the no-arg Handler
        // binds to the main Looper and handleMessage may update tvCacheCount.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                // what is 1 after a successful clear and -1 after an exception. Only success
                // recomputes and shows the cache size.
                if (message.what == 1) {
                    String cache = QyerApplication.getAppCacheManager().getCacheSize();
                    tvCacheCount.setText(cache);
                    ToastUtil.showToast(R.string.success_clear);
                } else {
                    ToastUtil.showToast(R.string.error_clear);
                }
            }
        };
        // The clearing runs on its own thread so it doesn't block the main thread; its outcome
        // reaches the UI only through the message sent to the handler.
        new Thread() {
            public void run() {
                Message message = new Message();
                try {
                    QyerApplication.getAppCacheManager().clearAppCache();
                    message.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = -1;
                }
                handler.sendMessage(message);
            }
        }.start();
    }
    //}endregion

    //{region 检查程序更新
    private void updateAppVersion() {
        // The toast appears before the request, so the user sees that a check is under way.
        ToastUtil.showToast(R.string.toast_checking_new_version);
        onUmengEvent("Setting_check");
        try {
            // The version sent and the one tested by isNeedDownload below are those of the
            // installed app. 4660 is the task id used by executeHttpTask.
            final int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            executeHttpTask(4660, MoreHttpUtil.getCheckAppVersion(AppInfoUtil.getVersionName(), versionCode),
                    new QyerJsonListener<UpdateInfor>(UpdateInfor.class) {

                        @Override
                        public void onTaskResult(final UpdateInfor data) {
                            // A dialog appears only for a non-null response whose
                            // isNeedDownload(versionCode) is true; otherwise the same "no new
                            // version" toast is shown as on failure.
                            if (data != null && data.isNeedDownload(versionCode)) {
                                AlertDialog ad = new AlertDialog.Builder(AppSettingActivity.this).create();
                                ad.setTitle(R.string.dialog_title_new_version);
                                ad.setMessage(data.getChangelog());
                                // The neutral button only closes the dialog; the positive button
                                // below passes data.getLink() to QyerUpdate.getNewVersionApp
                                // before closing.
                                ad.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.txt_next_check), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                ad.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.txt_update_now), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        QyerUpdate.getNewVersionApp(AppSettingActivity.this, data.getLink());
                                        dialogInterface.dismiss();
                                    }
                                });
                                ad.show();
                            } else {
                                showToast(R.string.tips_no_new_version);
                            }
                        }

                        @Override
                        public void onTaskFailed(int errorType, String errorMsg) {
                            // A failed request also shows "no new version", so to the user a
                            // network error looks the same as being up to date.
                            showToast(R.string.tips_no_new_version);
                        }
                    }
            );
        } catch (Exception e) {
            // Catches the NameNotFoundException that getPackageInfo declares, and anything thrown
            // while building the task; the error is passed to onUmengException and no result toast
            // follows.
            e.printStackTrace();
            onUmengException(e);
        }
    }
    //}endregion

    public void showAppShareDialog() {
        onUmengEvent("RecommendAPP");
        // Only the title is set on the ShareBean; the SHARE_FROM_APP tag is what tells ShareDialog
        // what to share.
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(getString(R.string.share_app_name));
        DialogUtil.getShareDialog(this, ShareDialog.ShareFromTagEnum.SHARE_FROM_APP, shareBean, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    //{region 推荐开关
    private void executeSwitchRecommend() {
        try {
            // Task id 3 with a listener that ignores the payload; success and failure show the
            // same tips_recommend_switch toast.
            executeHttpTask(3, MoreHttpUtil.getRecommendSwitch(), new QyerJsonListener<Object>(Object.class) {

                @Override
                public void onTaskResult(Object data) {
                    showToast(R.string.tips_recommend_switch);
                }

                @Override
                public void onTaskFailed(int errorType, String errorMsg) {
                    showToast(R.string.tips_recommend_switch);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            onUmengException(e);
        }
    }
    //}endregion

    public static void startActivity(Activity context) {
        // Starts the screen with a plain Intent carrying no extras.
        Intent intent = new Intent(context, AppSettingActivity.class);
        context.startActivity(intent);
    }
}
