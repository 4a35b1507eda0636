/*
 * Shows the settings page: cache size, version text, a push switch and rows for cache clearing,
 * update check, push, help and share. onActivityCreated inflates the layout and binds its views
 * before passing it to the base class. setupViews wires one shared click listener to the rows and
 * fills the texts and switch, and onDestroyView unbinds the views. Cache clearing and the update
 * check are static helpers taking the fragment, so listener classes can start them.
 */
package com.torbelio.android.plan.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ToastUtil;
import com.rentalor.view.switchbutton.Switch;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.BaseTitleFragment;
import com.torbelio.android.plan.manager.cache.AppCacheManager;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class MenuDrawerSettingFragment extends BaseTitleFragment {

	@InjectView(R.id.tvCacheCount)
	LanTingXiHeiTextView	tvCacheCount;
	@InjectView(R.id.tvVersion)
	LanTingXiHeiTextView	tvVersion;
	@InjectView(R.id.switchPush)
	Switch					switchPush;

	@InjectView(R.id.rlCache)
	RelativeLayout			rlCache;
	@InjectView(R.id.rlPushNotify)
	RelativeLayout			rlPush;
	@InjectView(R.id.rlHelp)
	RelativeLayout			rlHelp;
	@InjectView(R.id.rlShare)
	RelativeLayout			rlShare;
	@InjectView(R.id.rlUpdate)
	RelativeLayout			rlUpdate;

	/**
	 * One listener instance serves all five rows and, in debug builds, the version text too.
	 */
	private View.OnClickListener clickListener = new SettingsClickListener(this);

	static void clearCache(MenuDrawerSettingFragment fragment) {
		// The analytics event goes first; the clearing then runs on a separate thread that
		// receives a handler built around this fragment.
		com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "Setting_clear");
		CacheClearedHandler handler = new CacheClearedHandler(fragment);
		new CacheClearThread(fragment, handler).start();
	}

	static void checkNewVersion(MenuDrawerSettingFragment fragment) {
		// The toast appears before the check starts, and the result comes back through an
		// UpdateCheckListener registered as the last call.
		ToastUtil.showToast(R.string.toast_checking_new_version);
		com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "Setting_check");
		com.umeng.update.c.a(fragment.getActivity());
		com.umeng.update.c.a();
		com.umeng.update.c.a(new UpdateCheckListener(fragment));
	}

	@Override
	protected final void initData() {

	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_menu_setting, null);
		// Fields are bound before setContentView, so they are already assigned when the view is
		// handed to the base class.
		ButterKnife.inject(this, view);
		super.setContentView(view);
	}

	@Override
	protected final void hideTitleBar() {
		// Only the title view is hidden; the rest of the title bar stays.
		titleBar.getTitleView().setVisibility(View.GONE);
	}

	@Override
	protected final void setupViews() {

		rlCache.setOnClickListener(clickListener);
		rlUpdate.setOnClickListener(clickListener);
		rlPush.setOnClickListener(clickListener);
		rlHelp.setOnClickListener(clickListener);
		rlShare.setOnClickListener(clickListener);
		// Hides the push row when no user is logged in, before the version and cache texts are
		// filled.
		updatePushVisibility();
		// Debug builds add a build-time line to the version text and make that text clickable
		// through the shared listener.
		if (LogMgr.isDebug()) {
			tvVersion.setText("\u884c\u7a0b\u52a9\u624b" + "  " + "V" + AppInfoUtil.getVersionName() + "   \nbuidTime:2015-06-15 13:48:55");
			tvVersion.setOnClickListener(clickListener);
		} else {
			tvVersion.setText("\u884c\u7a0b\u52a9\u624b" + "  " + "V" + AppInfoUtil.getVersionName());
		}

		QyerApplication.getAppCacheManager();
		tvCacheCount.setText(AppCacheManager.getCacheSize());
		switchPush.setChecked(QyerApplication.getCommonPrefs().isAcceptPush());
		// The listener is attached after the stored preference sets the switch, so that initial
		// setChecked cannot reach it.
		switchPush.setOnCheckListener(new PushSwitchListener(this));
	}

	/**
	 * 更新推送是否可见
	 */
	public final void updatePushVisibility() {
		if (QyerApplication.getUserManager().isLogin()) {// 已经登录
			rlPush.setVisibility(View.VISIBLE);
		} else {
			rlPush.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Nulls every bound field once the view is gone.
		ButterKnife.reset(this);
	}

}
