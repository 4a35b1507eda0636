/*
 * Settings and profile screen. It shows the login state and avatar, the cache size, the app
 * version, the push toggle and the chosen currency, and it sends each row tap to another screen, a
 * dialog or a preference change. Startup data comes from the intent and the shared preferences in
 * initData. The widgets are filled in initContentView, and refreshUserState runs again whenever a
 * PlanEvent of type 1 or 2 arrives. Avatar changes follow a chain of results: image picker
 * (request 1), then crop, then the crop's byte result is uploaded (request 2), and later steps run
 * through static helpers called by the listener classes. The message menu item depends on both
 * login state and the haveNewPush flag, so the options menu is invalidated whenever either may
 * have changed.
 */
package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.ListUtil;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.StringUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.util.kLog;
import com.rentalor.view.switchbutton.Switch;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.activity.common.CurrencyListActivity;
import com.torbelio.android.plan.activity.common.PlanTailorActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.main.TestLatLngActivity;
import com.torbelio.android.plan.activity.more.FeedbackActivity;
import com.torbelio.android.plan.activity.more.HelpActivity;
import com.torbelio.android.plan.activity.more.album.ImageCropActivity;
import com.torbelio.android.plan.activity.more.album.MultiImageSelectorActivity;
import com.torbelio.android.plan.activity.more.user.LoginFragmentActivity;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.bean.QiniuToken;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.event.PlanEvent;
import com.torbelio.android.plan.httptask.user.UserHttpUtil;
import com.torbelio.android.plan.manager.database.dao.CurrencyConverter;
import com.torbelio.android.plan.manager.database.models.DB_Currency;
import com.torbelio.android.plan.manager.push.PushManager;
import com.torbelio.android.plan.prefs.UserPrefs;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.util.CurrencyUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.PhotoUploadTask;
import com.torbelio.android.plan.view.uploadphoto.PhotoUploader;
import com.xiaomi.mipush.sdk.MiPushClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Locale;

public class UserDetailActivity extends BaseTitleActivity implements View.OnClickListener {

	/**
	 * The boolean travels as the HAVE_NEW_PUSH extra and is read back in initData to choose the
	 * message icon.
	 */
	public static void open(Activity activity, boolean haveNewPush) {
		Intent intent = new Intent(activity, UserDetailActivity.class);
		intent.putExtra("HAVE_NEW_PUSH", haveNewPush);
		activity.startActivity(intent);
	}

	@Bind(R.id.tvCacheCount)
	LanTingXiHeiTextView tvCacheCount;
	@Bind(R.id.tvCurrency)
	LanTingXiHeiTextView tvCurrency;
	@Bind(R.id.tvVersion)
	LanTingXiHeiTextView tvVersion;
	@Bind(R.id.switchPush)
	Switch switchPush;
	@Bind(R.id.rlCache)
	RelativeLayout rlCache;
	@Bind(R.id.rlCurrency)
	RelativeLayout rlCurrency;
	@Bind(R.id.rlPushNotify)
	RelativeLayout rlPush;
	@Bind(R.id.rlUpdate)
	RelativeLayout rlUpdate;
	@Bind(R.id.rlHelpExplain)
	RelativeLayout rlHelpExplain;
	@Bind(R.id.rlEncourage)
	RelativeLayout rlEncourage;
	@Bind(R.id.rlOpinion)
	RelativeLayout rlOpinion;
	@Bind(R.id.rlShare)
	RelativeLayout rlShare;
	@Bind(R.id.rlLogout)
	RelativeLayout rlLogout;

	@Bind(R.id.aivUserHead)
	SimpleDraweeView aivUserHead;
	@Bind(R.id.tvLogin)
	LanTingXiHeiTextView tvLogin;
	@Bind(R.id.rlPlanTailor)
	RelativeLayout rlPlanTailor;
	@Bind(R.id.rlOrderTitle)
	RelativeLayout rlOrderTitle;
	@Bind(R.id.rlMyOrder)
	RelativeLayout rlMyOrder;
	@Bind(R.id.rlQyerStore)
	RelativeLayout rlQyerStore;

	@Bind(R.id.rlTest)
	View                  toTestActivity;
	@Bind(R.id.tvSettingTitle)
	View                  tvSettingTitle;
	/**
	 * This object is created in initData and used there only to find a fallback currency when no
	 * currency code is saved.
	 */
	private CurrencyConverter currencyDao;

	/**
	 * Set from the intent and cleared when the message item is tapped. onPrepareOptionsMenu reads
	 * it to choose between the remind icon and the plain icon.
	 */
	boolean haveNewPush = false;
	/**
	 * The CNY value only holds until initData runs, because that method always replaces it with
	 * the saved preference or the locale fallback.
	 */
	private String currencyCode = "CNY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag is already in place while the base class's
		// onCreate runs.
		setUseEventBus(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_setting);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-runs onPrepareOptionsMenu on each return to the screen, so the message item follows
		// any login change made on another screen.
		invalidateOptionsMenu();
	}

	@Override
	protected void initData() {
		currencyDao = new CurrencyConverter();
		haveNewPush = getIntent().getBooleanExtra("HAVE_NEW_PUSH", false);
		// An empty default marks "never chosen". For example, with nothing saved and a default
		// locale country of US, the code becomes the symbol that queryByCountry returns for "US".
		currencyCode = QyerApplication.getCommonPrefs().prefs.getString("key_system_currency", "");
		if (StringUtil.isEmpty(currencyCode)) {
			currencyCode = currencyDao.queryByCountry(Locale.getDefault().getCountry()).symbol;
		}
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
		// A null intent is ignored for every request code, so a cancelled picker, crop or currency
		// screen leaves the view unchanged.
		if (data != null) {
			switch (requestCode) {
				case 1:
					try {
						ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
						if (!ListUtil.isEmpty(pathList)) {
							// Joins all picked paths with newlines, and trim removes the trailing
							// one. For example, ["a.jpg", "b.jpg"] becomes "a.jpg\nb.jpg" for the
							// crop screen.
							StringBuilder sb = new StringBuilder();
							for (String p : pathList) {
								sb.append(p)
										.append("\n");
							}
							if (kLog.isDebug()) {
								showToast(sb.toString());
								kLog.debug("local path:" + sb.toString());
							}
							ImageCropActivity.startForResult(this, sb.toString()
									.trim());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 2:
					try {
						byte[] planCoverBytes = data.getByteArrayExtra("plancover");
						if (planCoverBytes != null) {
							PhotoUploader uploader = new PhotoUploader();
							uploader.callback = new UploadCallback(this);
							// The uploader's result goes to UploadCallback. Saving the URL and
							// reporting success or failure are left to that callback and the
							// static helpers below.
							uploader.upload(1, new PhotoUploadTask(uploader, QiniuToken.class, planCoverBytes));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case CurrencyListActivity.REQUEST_CURRCENY:
					try {
						DB_Currency currentcryInfo = (DB_Currency) data.getSerializableExtra("data");
						if (currentcryInfo != null) {
							// Shows the name followed by the code, such as "Name(USD)". The saved
							// code is what initData reads back next time.
							tvCurrency.setText(CurrencyUtil.getCurrencyName(currentcryInfo.symbol, "CNY") + "(" + currentcryInfo.symbol + ")");
							QyerApplication.getCommonPrefs().saveCurrencyCode(currentcryInfo.symbol);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem item = menu.findItem(R.id.message);
		if (item != null) {
			// A logged-out user gets no message item at all. A logged-in user sees the remind icon
			// only while haveNewPush is true.
			if (QyerApplication.getUserManager()
					.isNotLogin()) {
				item.setVisible(false);
			} else {
				if (haveNewPush) {
					item.setIcon(R.drawable.ic_setting_message_remind);
				} else {
					item.setIcon(R.drawable.ic_setting_message);
				}
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.message:
				onUmengEvent("notification_center_click");
				// Clears the flag before leaving, so when the screen resumes the menu is rebuilt
				// with the plain icon. The PlanEvent(4) tells other subscribers that the
				// new-message state has been seen.
				haveNewPush = false;
				EventBus.getDefault()
						.post(new PlanEvent(4));
				NotificationActivity.start(this);
				break;
		}
		return true;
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
		//5.0以下版本
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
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

		// Debug builds add a build-time line under the version and keep the test entry. Other
		// builds hide the test entry and show only "v" plus the version name.
		if (kLog.isDebug()) {
			tvVersion.setText("v" + AppInfoUtil.getVersionName() + "\nbuidTime:2016-07-25 14:32:14");
		} else {
			ViewUtil.goneView(toTestActivity);
			tvVersion.setText("v" + AppInfoUtil.getVersionName());
		}
		tvCacheCount.setText(QyerApplication.getCacheManager()
				.getCacheSize());
		// When nothing is saved, push is treated as on, so the switch starts checked.
		switchPush.setChecked(QyerApplication.getCommonPrefs().prefs
				.getBoolean("key_accept_push", true));
		switchPush.setOnCheckListener(new PushSwitchListener(this));
		tvCurrency.setText(CurrencyUtil.getCurrencyName(currencyCode, "CNY")+"("+currencyCode+")");
		refreshUserState();
	}

	/**
	 * Also called from onEventMainThread, so it must only touch views that are already bound. The
	 * menu is invalidated because the message item's visibility depends on login state.
	 */
	final void refreshUserState() {
		invalidateOptionsMenu();
		if (QyerApplication.getUserManager()
				.isLogin()) {//已登录
			User user = QyerApplication.getUserManager()
					.getUser();
			aivUserHead.setImageURI(user.getAvatarUri());
			tvLogin.setText(user.getUserName());
			ViewUtil.showView(rlLogout);
			ViewUtil.showView(rlMyOrder);
			ViewUtil.showView(rlOrderTitle);
		} else {
			aivUserHead.setImageURI(null);
			tvLogin.setText(R.string.login_check);
			// The logout row uses hideView, while the order row and order title use goneView.
			ViewUtil.hideView(rlLogout);
			ViewUtil.goneView(rlMyOrder);
			ViewUtil.goneView(rlOrderTitle);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.aivUserHead:
			case R.id.tvLogin:
				// The avatar and the name label share one action. A logged-in user goes to the
				// image picker (request 1, handled in onActivityResult), and anyone else goes to
				// login.
				if (QyerApplication.getUserManager()
						.isLogin()) {//已登录
					MultiImageSelectorActivity.startForResult(this, 1);
				} else {
					onUmengEvent("self_profilepic");
					LoginFragmentActivity.startActivityForResultByLogin(this, 0);
				}
				break;
			case R.id.rlOpinion:
				if (NetworkUtil.isNetworkAvailable()) {
					onUmengEvent("helpfeedback_feedback");
					FeedbackActivity.start(this);
				} else {
					showToast(R.string.error_no_network);
				}
				break;
			case R.id.rlCurrency:
				CurrencyListActivity.startForResult(this, CurrencyListActivity.REQUEST_CURRCENY);
				break;
			case R.id.rlPlanTailor:
				onUmengEvent("PersonalCenter_plantailor");
				PlanTailorActivity.start(this, "http://m.tripapp.example/plan/tailor/index/default");
				break;
			case R.id.rlMyOrder:
				onUmengEvent("PersonalCenter_Orders");
				WebBrowserActivity.start(this, "http://m.tripapp.example/u/lm-order", true, false);
				break;
			case R.id.rlQyerStore:
				onUmengEvent("PersonalCenter_Qcoin");
				// The store page is only opened for a logged-in user. Otherwise the tap goes to
				// login with request code 0, the same as the avatar tap.
				if (QyerApplication.getUserManager()
						.isLogin()) {//已登录
					WebBrowserActivity.start(this, "http://m.tripapp.example/store", "我的旅币");
				} else {
					LoginFragmentActivity.startActivityForResultByLogin(this, 0);
				}
				break;
			case R.id.rlCache:
				DialogUtil.getConfirmDialog(this, "你确定要清除所有缓存数据吗？", new ClearCacheListener(this)).show();
				break;
			case R.id.rlPushNotify:
				// Tapping the row toggles the switch by hand, keeping the checked state, the saved
				// preference and the push registration together. Turning push off unregisters the
				// push client, and turning it on registers it again through PushManager.
				if (switchPush.isChecked()) {
					switchPush.setChecked(false);
					QyerApplication.getCommonPrefs()
							.setAcceptPush(false);
					MiPushClient.unregisterPush(this);
				} else {
					switchPush.setChecked(true);
					QyerApplication.getCommonPrefs()
							.setAcceptPush(true);
					PushManager.registerPush(this);
				}
				break;
			case R.id.rlUpdate:
				// The update check only starts with a network connection. Its result is handled by
				// UpdateCheckListener.
				if (NetworkUtil.isNetworkAvailable()) {
					ToastUtil.showToast(R.string.toast_checking_new_version);
					onUmengEvent("Setting_check");
					com.umeng.update.c.a(this);
					com.umeng.update.c.b();
					com.umeng.update.c.a(new UpdateCheckListener(this));
				} else {
					ToastUtil.showToast(getString(R.string.error_no_network));
				}
				break;
			case R.id.rlHelpExplain:
				onUmengEvent("helpfeedback_howuse");
				HelpActivity.start(this);
				break;
			case R.id.rlEncourage:
				onUmengEvent("helpfeedback_judge");
				AppInfoUtil.openMarket(this);
				break;
			case R.id.rlShare:
				onUmengEvent("RecommendAPP");
				ShareBean shareBean = new ShareBean();
				shareBean.setTitle("旅途行程助手APP");
				DialogUtil.getShareDialog(this, ShareDialog.ShareFromTagEnum.SHARE_FROM_APP, shareBean, new ShareDialogListener(this)).show();
				break;
			case R.id.rlTest:
				TestLatLngActivity.start(this);
				break;
			case R.id.rlLogout:
				onUmengEvent("self_signout");
				// The confirm dialog gives the actual logout to LogoutListener. This method only
				// opens the prompt.
				DialogUtil.getConfirmDialog(this, "您确定要登出吗？", new LogoutListener(this)).show();
				break;
		}
	}

	@Override
	protected void onLoadingDialogCancelled() {
		// When the user cancels the loading dialog, every running HTTP task for this screen is
		// stopped, including any avatar update started by updateAvatar.
		abortAllHttpTask();
	}

	//=========EventBus============
	public void onEventMainThread(PlanEvent event) {
		// Types 1 and 2 both refresh the login-dependent views. saveAvatarUrl posts type 1, so
		// saving an avatar refreshes this screen too. Any other type is ignored.
		switch (event.type) {
			case 1:
			case 2:
				refreshUserState();
				break;
		}
	}

	// Called from the listener classes of this screen
	static void onUploadFailed(UserDetailActivity activity) {
		activity.showToast(R.string.save_failed);
	}

	// Clears the cache on a worker thread; the handler reports back to this screen
	static void clearCache(UserDetailActivity activity) {
		com.umeng.analytics.MobclickAgent.onEvent(activity, "Setting_clear");
		ClearCacheHandler handler = new ClearCacheHandler(activity);
		new ClearCacheThread(activity, handler).start();
	}

	static void saveAvatarUrl(UserDetailActivity activity, String avatarUrl) {
		// A null URL is stored as an empty string. PlanEvent(1) then triggers refreshUserState in
		// onEventMainThread for any subscriber.
		new UserPrefs(activity).prefs.putString("sp_key_qyer_avatar", avatarUrl == null ? "" : avatarUrl);
		EventBus.getDefault().post(new PlanEvent(1));
	}

	/**
	 * Clears the flag and always returns false, whatever its state was before.
	 */
	static boolean clearNewPushFlag(UserDetailActivity activity) {
		activity.haveNewPush = false;
		return false;
	}

	static void onAvatarSaveDone(UserDetailActivity activity) {
		activity.showToast(R.string.save_done);
	}

	static void onAvatarSaveFailed(UserDetailActivity activity) {
		activity.showToast(R.string.save_failed);
	}

	// Sends the uploaded avatar url to the server for the logged-in user
	static void updateAvatar(UserDetailActivity activity, String avatarUrl) {
		String accessToken = QyerApplication.getUserManager().getAccessToken();
		if (StringUtil.isEmpty(accessToken)) {
			activity.dismissLoadingDialog();
		} else {
			activity.executeHttpTask(0, UserHttpUtil.updateAvatar(accessToken, avatarUrl),
					new UpdateAvatarListener(activity, Comment.PiclistEntity.class));
		}
	}
}
