/*
 * Runs the settings screen, which shows the user's avatar and name or a login prompt, along with
 * cache size, display currency, push toggle and app version. Row taps go through onClick to other
 * screens, confirmation dialogs or background work. Changing the avatar takes four steps: picking
 * an image, cropping it in onActivityResult, uploading the bytes with UploadTask, then
 * updateUserPhoto sending the URL to the server. changeUserPhoto then posts ObjEvent(1), which
 * onEventMainThread turns into a header refresh. The isHaveNewPush flag is shared by the intent,
 * the options menu, the message tap and logout.
 */
package com.torbelio.android.plan.activity.more;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.switchbutton.Switch;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.CurrencyListActivity;
import com.torbelio.android.plan.activity.common.PlanTailorActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.main.TestLatLngActivity;
import com.torbelio.android.plan.activity.more.album.ImageCropActivity;
import com.torbelio.android.plan.activity.more.album.MultiImageSelectorActivity;
import com.torbelio.android.plan.activity.more.update.QyerUpdate;
import com.torbelio.android.plan.activity.user.LoginActivityNew;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.bean.UpdateInfor;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.httptask.httputils.MoreHttpUtil;
import com.torbelio.android.plan.manager.database.models.DB_QyerRate;
import com.torbelio.android.plan.manager.database.services.CurrencyService;
import com.torbelio.android.plan.prefs.UserPrefs;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.UploadTask;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人设置
 */
@Deprecated
public class UserDetailActivity extends QyerActionBarActivity implements View.OnClickListener {

    /**
     * Intent extra key that startActivity writes and initData reads to seed the message badge.
     */
    public static final String KEY_HAVE_NEW_PUSH = "HAVE_NEW_PUSH";
    /**
     * Request codes for results from started activities. onActivityResult has no case for
     * REQUEST_LOGIN, so a login result is ignored there.
     */
    private static final int REQUEST_LOGIN = 0;
    private static final int REQUEST_UPDATE_PHOTO = 1;
    private static final int REQUEST_CROP_PHOTO = 2;
    private static final int REQUEST_CURRCENY = 3;
    @BindView(R.id.tvSettingTitle)
    View tvSettingTitle;
    @BindView(R.id.aivUserHead)
    SimpleDraweeView aivUserHead;
    @BindView(R.id.tvLogin)
    LanTingXiHeiTextView tvLogin;
    @BindView(R.id.rlLogout)
    RelativeLayout rlLogout;
    @BindView(R.id.rlOrderTitle)
    RelativeLayout rlOrderTitle;
    @BindView(R.id.rlMyOrder)
    RelativeLayout rlMyOrder;
    @BindView(R.id.rlPlanTailor)
    RelativeLayout rlPlanTailor;
    @BindView(R.id.rlQyerStore)
    RelativeLayout rlQyerStore;
    @BindView(R.id.rlCache)
    RelativeLayout rlCache;
    @BindView(R.id.tvCurrency)
    LanTingXiHeiTextView tvCurrency;
    @BindView(R.id.rlCurrency)
    RelativeLayout rlCurrency;
    @BindView(R.id.tvCacheCount)
    LanTingXiHeiTextView tvCacheCount;
    @BindView(R.id.switchPush)
    Switch switchPush;
    @BindView(R.id.rlPushNotify)
    RelativeLayout rlPush;
    @BindView(R.id.rlUpdate)
    RelativeLayout rlUpdate;
    @BindView(R.id.tvVersion)
    LanTingXiHeiTextView tvVersion;
    @BindView(R.id.rlHelpExplain)
    RelativeLayout rlHelpExplain;
    @BindView(R.id.rlEncourage)
    RelativeLayout rlEncourage;
    @BindView(R.id.rlOpinion)
    RelativeLayout rlOpinion;
    @BindView(R.id.rlShare)
    RelativeLayout rlShare;
    @BindView(R.id.rlTest)
    View toTestActivity;

    /**
     * Chooses the message icon in onPrepareOptionsMenu; it is cleared when the message item is
     * tapped and on logout.
     */
    private boolean isHaveNewPush = false;

    private CurrencyService mCurrencyService;
    /**
     * Default system currency loaded in initData to fill tvCurrency. A later pick from the
     * currency list updates the label and prefs but not this field.
     */
    private DB_QyerRate mCurrceny;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate so it is in place when the base class setup runs;
        // onEventMainThread depends on the event bus to hear of login and avatar changes.
        setUseEventBus(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces onPrepareOptionsMenu to run again on every return to the screen, so the message
        // item reflects the current login state and isHaveNewPush.
        invalidateOptionsMenu();
    }

    @Override
    protected void initTitleView() {
        setElevationShow(false);
        setStatusBarColor(getResources().getColor(R.color.statusbar_bg));

        addTitleLeftBackView();
        setTitle(R.string.user_detail);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fragment_message, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is processed without an intent; resultCode is not checked, so any result that
        // carries data is handled.
        if (data == null)
            return;
        switch (requestCode) {
            case REQUEST_UPDATE_PHOTO:
                try {
                    // "select_result" holds the chosen local image paths; an empty or null list
                    // ends handling here.
                    ArrayList<String> shortUrlList = data.getStringArrayListExtra("select_result");

                    if (CollectionUtil.isEmpty(shortUrlList))
                        return;

                    // Paths are joined with newlines and then trimmed. For example, ["/a.jpg"]
                    // becomes "/a.jpg\n" and then "/a.jpg". The single-select picker is expected
                    // to return one path, and with two paths a newline would stay inside the
                    // string.
                    StringBuilder pathBuilder = new StringBuilder();
                    for (String path : shortUrlList) {
                        pathBuilder.append(path);
                        pathBuilder.append("\n");
                    }
                    if (LogMgr.isDebug()) {
                        showToast(pathBuilder.toString());
                        LogMgr.i("local path:" + pathBuilder.toString());
                    }

                    // The 1.0F ratio asks for a square crop; the cropped result comes back under
                    // REQUEST_CROP_PHOTO.
                    ImageCropActivity.startActivityForResult(UserDetailActivity.this, pathBuilder.toString().trim(), 1.0F, REQUEST_CROP_PHOTO);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case REQUEST_CROP_PHOTO:
                try {
                    // "plancover" carries the cropped image bytes; a missing array stops the flow
                    // before any upload.
                    byte[] plancover = data.getByteArrayExtra("plancover");
                    if (plancover == null) {
                        return;
                    }

                    // The loading dialog opens in onUploadPre and stays up after a successful
                    // upload. updateUserPhoto takes over from there and dismisses it on each of
                    // its exits, while an upload failure dismisses it here.
                    new UploadTask().startUploadTaskByBitmap(plancover, new UploadTask.OnUploadListener() {
                        @Override
                        public void onUploadPre() {
                            showLoadingDialogNoOutSide();
                        }

                        @Override
                        public void onUploadCompleted(String imgUrl) {
                            updateUserPhoto(imgUrl);
                        }

                        @Override
                        public void onUploadFailed() {
                            showToast(R.string.save_failed);
                            dismissLoadingDialog();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case REQUEST_CURRCENY:
                try {
                    // "data" carries the chosen currency; a non-null pick updates both the label
                    // and the saved system currency.
                    DB_QyerRate selectedCurremcy = (DB_QyerRate) data.getSerializableExtra("data");
                    if (selectedCurremcy != null) {
                        tvCurrency.setText(selectedCurremcy.getTypeName());
                        QyerApplication.getCommonPrefs().saveSystemCurrency(selectedCurremcy);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The lookup may return null if the inflated menu lacks the item, in which case nothing is
        // changed.
        MenuItem itemMessage = menu.findItem(R.id.message);
        if (itemMessage != null) {
            // Logged-out users get the item hidden; logged-in users see a reminder icon when
            // isHaveNewPush is true and the plain icon otherwise.
            if (QyerApplication.getUserManager().isNotLogin()) {
                itemMessage.setVisible(false);
            } else {
                if (isHaveNewPush) {
                    itemMessage.setIcon(R.drawable.ic_setting_message_remind);
                } else {
                    itemMessage.setIcon(R.drawable.ic_setting_message);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tapping messages clears the local badge flag and posts ObjEvent type 4, which this
        // class's own handler ignores, before opening the notification screen. The method returns
        // true for every item, so all selections are consumed.
        if (item.getItemId() == R.id.message) {// 消息
            onUmengEvent("notification_center_click");
            isHaveNewPush = false;
            EventBus.getDefault().post(new ObjEvent(4));
            NotificationActivity.startActivity(UserDetailActivity.this);
        }
        return true;
    }

    @Override
    protected void initData() {
        // Defaults to false when the extra is absent, for example if the screen is started without
        // startActivity.
        isHaveNewPush = getIntent().getBooleanExtra(KEY_HAVE_NEW_PUSH, false);

        mCurrceny = QyerApplication.getCommonPrefs().getSystemCurrencyDefault();
        mCurrencyService = new CurrencyService();
    }

    @Override
    protected void initContentView() {
        rlCache.setOnClickListener(this);
        rlUpdate.setOnClickListener(this);
        rlPush.setOnClickListener(this);
        rlHelpExplain.setOnClickListener(this);
        rlEncourage.setOnClickListener(this);
        rlOpinion.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
        rlMyOrder.setOnClickListener(this);
        aivUserHead.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        rlPlanTailor.setOnClickListener(this);
        rlQyerStore.setOnClickListener(this);
        toTestActivity.setOnClickListener(this);
        rlCurrency.setOnClickListener(this);


        // Below API 21 the clickable rows get a round-corner selector background; on newer
        // versions the layout's own background stays.
        if (Build.VERSION.SDK_INT < 21) {
            rlCache.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            rlPush.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            rlUpdate.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            rlHelpExplain.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            rlEncourage.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            rlOpinion.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            rlShare.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            rlLogout.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            rlMyOrder.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            rlQyerStore.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            rlCurrency.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
        }

        // Debug builds add a build-time line to the version label and keep the test row; release
        // builds hide the test row.
        if (LogMgr.isDebug()) {   // 测试
            tvVersion.setText("v" + AppInfoUtil.getVersionName() + "\nbuidTime:2026-02-04 20:38:37");
        } else {    // 正式
            ViewUtil.goneView(toTestActivity);
            tvVersion.setText("v" + AppInfoUtil.getVersionName());
        }
        // Shows the cache size string from the cache manager; clearAppCache refreshes it after a
        // successful clear.
        tvCacheCount.setText(QyerApplication.getAppCacheManager().getCacheSize());

        // The switch starts from the saved push preference, and every check change writes the new
        // state back.
        switchPush.setChecked(QyerApplication.getCommonPrefs().isAcceptPush());
        switchPush.setOnCheckListener(new Switch.OnCheckListener() {
            @Override
            public void onCheck(boolean isChecked) {
                onUmengEvent("Setting_push");
                if (isChecked) {
                    QyerApplication.getCommonPrefs().saveAcceptPush(true);
                } else {
                    QyerApplication.getCommonPrefs().saveAcceptPush(false);
                }
            }
        });

        // tvCurrency shows the default currency that initData loaded into mCurrceny.
        tvCurrency.setText(mCurrceny.getTypeName());
        // Sets the avatar, name, order rows and logout row from the current login state.
        switchUserLoginState();
    }

    /**
     * Refreshes the menu so the message item follows login, then fills the header. When logged in
     * with a null user, the views are left as they were. When logged out, the avatar is cleared
     * and the login prompt is shown; rlLogout goes through hideView while the order rows use
     * goneView.
     */
    private void switchUserLoginState() {
        invalidateOptionsMenu();
        if (QyerApplication.getUserManager().isLogin()) {
            User user = QyerApplication.getUserManager().getUser();
            if (user != null) {
                aivUserHead.setImageURI(user.getAvatarUri());
                tvLogin.setText(user.getUserName());
                ViewUtil.showView(rlLogout);
                ViewUtil.showView(rlMyOrder);
                ViewUtil.showView(rlOrderTitle);
            }
        } else {
            aivUserHead.setImageURI((String) null);
            tvLogin.setText(R.string.login_check);
            ViewUtil.hideView(rlLogout);
            ViewUtil.goneView(rlMyOrder);
            ViewUtil.goneView(rlOrderTitle);
        }
    }

    @Override
    public void onClick(View v) {
        // The name label and the avatar share one action: a logged-in user picks a new avatar
        // image, and anyone else is sent to login.
        switch (v.getId()) {
            case R.id.tvLogin:
            case R.id.aivUserHead:
                if (QyerApplication.getUserManager().isLogin()) {
                    MultiImageSelectorActivity.startActivitySingle4Result(this, true, REQUEST_UPDATE_PHOTO);
                } else {
                    onUmengEvent("self_profilepic");
                    LoginActivityNew.startActivityForResultByLogin(this, REQUEST_LOGIN);
                }
                break;

            case R.id.rlCache:
                // Cache clearing runs only on confirm; the dialog is then dismissed while the
                // clear continues on a background thread.
                DialogUtil.getCommonConfirmDialog(this, getString(R.string.txt_dialog_content_clear_cache),
                        new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog) {
                                clearAppCache();
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.rlEncourage:
                onUmengEvent("helpfeedback_judge");
                AppInfoUtil.startAppMarketActivity(this);
                break;
            case R.id.rlHelpExplain:
                onUmengEvent("helpfeedback_howuse");
                HelpActivity.startActivity(this);
                break;
            case R.id.rlLogout:
                onUmengEvent("self_signout");
                // Logout is also guarded by a confirmation dialog; cancelling leaves the session
                // and caches untouched.
                DialogUtil.getCommonConfirmDialog(this, getString(R.string.txt_dialog_content_login_out),
                        new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog) {
                                // On confirm, the session is ended at the server, and the stored
                                // last plan, the user cache and WebView data are cleared before
                                // the header and menu are refreshed.
                                QyerApplication.getUserManager().doLoginOut();
                                QyerApplication.getCommonPrefs().saveLastFinishPlan(null);
                                QyerApplication.getAppCacheManager().clearMyCache();
                                QyerApplication.getAppCacheManager().clearWebViewCache(dialog.getContext());
                                isHaveNewPush = false;
                                switchUserLoginState();
                                showToast(R.string.success_login_out);
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.rlMyOrder:
                onUmengEvent("PersonalCenter_Orders");
                WebBrowserActivity.startWebBrowserActivity(UserDetailActivity.this, "https://m.travelplanner.example/u/lm-order", true, false);
                break;
            case R.id.rlOpinion:
                // Feedback is only opened when the network is available; otherwise a no-network
                // toast is shown.
                if (DeviceUtil.isNetworkEnable()) {
                    onUmengEvent("helpfeedback_feedback");
                    FeedbackActivity.startActivity(this);
                } else {
                    showToast(R.string.error_no_network);
                }

                break;
            case R.id.rlPlanTailor:
                onUmengEvent("PersonalCenter_plantailor");
                PlanTailorActivity.startActivity(this, "https://m.travelplanner.example/z/travelgroup/", false);
                break;
            case R.id.rlPushNotify:
                // A tap on the whole row flips the switch and writes the preference directly, so
                // the saved value follows the row tap as well as the switch listener.
                if (switchPush.isChecked()) {
                    switchPush.setChecked(false);
                    QyerApplication.getCommonPrefs().saveAcceptPush(false);
                } else {
                    switchPush.setChecked(true);
                    QyerApplication.getCommonPrefs().saveAcceptPush(true);
                }
                break;
            case R.id.rlQyerStore:
                onUmengEvent("PersonalCenter_Qcoin");
                // The store page needs a login; without one the login screen opens instead.
                if (QyerApplication.getUserManager().isLogin()) {
                    WebBrowserActivity.startWebBrowserActivityWithTitle(UserDetailActivity.this, "https://m.travelplanner.example/store", "我的穷币", true, false);
                } else {
                    LoginActivityNew.startActivityForResultByLogin(this, REQUEST_LOGIN);
                }
                break;
            case R.id.rlShare:
                showAppShareDialog();
                break;
            case R.id.rlTest:
                TestLatLngActivity.startTestLatLngActivity(this);
                break;
            case R.id.rlUpdate:
                // The version check needs the network; offline taps only show a toast.
                if (DeviceUtil.isNetworkEnable()) {
                    updateAppVersion();
                } else {
                    ToastUtil.showToast(getString(R.string.error_no_network));
                }

                break;
            case R.id.rlCurrency:
                CurrencyListActivity.startActivity4Result(this, REQUEST_CURRCENY);
                break;
        }
    }

    @Override
    protected void onLoadingDialogCancelled() {
        // Cancelling the loading dialog aborts every running HTTP task, such as an avatar update
        // in progress.
        abortAllHttpTask();
    }


    /**
     * 清除应用缓存
     */
    private void clearAppCache() {
        onUmengEvent("Setting_clear");

        // The Handler is created on the main thread, since this runs from a dialog click, so
        // handleMessage can touch views. A what of 1 means success and any other value means
        // failure.
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    tvCacheCount.setText(QyerApplication.getAppCacheManager().getCacheSize());
                    ToastUtil.showToast(R.string.success_clear);
                } else {
                    ToastUtil.showToast(R.string.error_clear);
                }
            }
        };

        // Clearing runs off the main thread, and its outcome is passed back as a message. Any
        // exception becomes what = -1 and an error toast.
        new Thread() {
            public void run() {
                Message msg = new Message();
                try {
                    QyerApplication.getAppCacheManager().clearAppCache();
                    msg.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * 检测是否已经是最新版本
     */
    private void updateAppVersion() {
        ToastUtil.showToast(R.string.toast_checking_new_version);
        onUmengEvent("Setting_check");

        try {
            // The version sent and the value passed to isNeedDownload below are those of the
            // installed app.
            final int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            // Task id 4660 tags this request. A null result, a result that needs no download, and
            // a failed request all end in the same "no new version" toast.
            executeHttpTask(4660,
                    MoreHttpUtil.getCheckAppVersion(AppInfoUtil.getVersionName(), versionCode),
                    new QyerJsonListener<UpdateInfor>(UpdateInfor.class) {
                        @Override
                        public void onTaskResult(UpdateInfor result) {
                            if (result != null && result.isNeedDownload(versionCode)) {
                                // The neutral button only closes the dialog, while the positive
                                // button hands the result's link to QyerUpdate to fetch the new
                                // app.
                                AlertDialog alertDialog = new AlertDialog.Builder(UserDetailActivity.this).create();
                                alertDialog.setTitle(R.string.dialog_title_new_version);
                                alertDialog.setMessage(result.getChangelog());
                                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.txt_next_check),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.txt_update_now),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                QyerUpdate.getNewVersionApp(UserDetailActivity.this, result.getLink());
                                                dialog.dismiss();
                                            }
                                        });
                                alertDialog.show();
                            } else {
                                showToast(R.string.tips_no_new_version);
                            }
                        }

                        @Override
                        public void onTaskFailed(int errorCode, String msg) {
                            showToast(R.string.tips_no_new_version);
                        }
                    });
        } catch (Exception e) {
            // getPackageInfo can throw for an unknown package; any exception here is printed and
            // reported through onUmengException.
            e.printStackTrace();
            onUmengException(e);
        }
    }

    /**
     * 分享应用
     */
    public void showAppShareDialog() {
        onUmengEvent("RecommendAPP");
        // Only the title is set on the share content; the dialog's click listener just dismisses
        // it.
        ShareBean shareContent = new ShareBean();

        shareContent.setTitle(getString(R.string.share_app_name));

        DialogUtil.getShareDialog(this, ShareDialog.ShareFromTagEnum.SHARE_FROM_APP, shareContent, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ObjEvent event) {
        // Types 1 and 2 refresh the header, and changeUserPhoto posts type 1, so an avatar change
        // loops back here on the main thread. Other types are ignored.
        int type = event.type;
        switch (type) {
            case 1:
            case 2:
                switchUserLoginState();
                break;
        }
    }

    /**
     * 连接网络更新用户头像
     */
    private void updateUserPhoto(final String uploadImgPath) {
        // Without a token, the loading dialog opened by the upload is closed and the photo update
        // stops.
        String usertoken = QyerApplication.getUserManager().getUserToken();
        if (TextUtil.isEmpty(usertoken)) {
            dismissLoadingDialog();
            return;
        }

        // Task id 0 tags this request; onTaskPre shows the loading dialog again, which is already
        // open from the upload.
        executeHttpTask(0,
                MoreHttpUtil.updateUserPhoto(usertoken, uploadImgPath),
                new QyerJsonListener<Comment.PiclistEntity>(Comment.PiclistEntity.class) {
                    @Override
                    public void onTaskPre() {
                        showLoadingDialogNoOutSide();
                    }

                    @Override
                    public void onTaskResult(Comment.PiclistEntity result) {
                        // The returned path becomes the new stored avatar; result is dereferenced
                        // without a null check.
                        changeUserPhoto(result.getPath());
                        showToast(R.string.save_done);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onTaskFailed(int errorCode, String msg) {
                        showToast(R.string.save_failed);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Saves the new avatar path in UserPrefs and posts ObjEvent(1) so that subscribers, including
     * this screen, refresh their user display.
     */
    private void changeUserPhoto(String userPhoto) {
        UserPrefs userPrefs = new UserPrefs(UserDetailActivity.this);
        userPrefs.saveAvatar(userPhoto);
        EventBus.getDefault().post(new ObjEvent(1));
    }

    /**
     * Entry point that passes the unread-message flag through KEY_HAVE_NEW_PUSH.
     */
    public static void startActivity(Activity host, boolean isHaveNewPush) {
        Intent intent = new Intent(host, UserDetailActivity.class);
        intent.putExtra(KEY_HAVE_NEW_PUSH, isHaveNewPush);
        host.startActivity(intent);
    }
}
