/*
 * A second login screen that shows login and register fragments as two pages of a ViewPager, with
 * tab titles shown in a ViewPagerIndicator. The page change listener tells the previously selected
 * fragment it lost selection and the new one that it gained it. The close button finishes the
 * screen. loadMigratePlan syncs plans after login, then ends with RESULT_OK, or logs out and ends
 * with RESULT_CANCELED.
 */
package com.torbelio.android.plan.activity.more.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.rentalor.util.DensityUtil;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.view.pageindicator.ViewPagerIndicator;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.httptask.request.MigratePlanRequest;
import com.torbelio.android.plan.manager.user.UserManager;

import java.util.ArrayList;
import java.util.List;

public class LoginFragmentActivity2 extends BaseTitleActivity implements View.OnClickListener {

	/** 登录请求码 */
	public static final int			REQ_CODE_LOGIN	= 999;

	@Bind(R.id.vpContent) ViewPager	mViewPager;
	@Bind(R.id.rlLogo) View			rlLogo;
	@Bind(R.id.ivClose) ImageView	ivClose;
	@Bind(R.id.indicator) ViewPagerIndicator indicator;

	/**
	 * Holds the fragment last reported as selected. It is null until the first onPageSelected
	 * call.
	 */
	BaseContentFragment			mSelectedFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithFloatToolbar(R.layout.activity_user_login);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
		hideView(getToolbar());
		setStatusBarColorResource(R.color.statusbar_bg);

		//关闭按钮
		ivClose.setOnClickListener(this);
	}

	@Override
	protected void initContentView() {
		//Adapter
		final ExFragmentPagerAdapter adapter = new ExFragmentPagerAdapter(getSupportFragmentManager());
		adapter.setFragmentItemDestoryEnable(false);

		//添加Fragments
		List fragments = new ArrayList<>();
		fragments.add(LoginFragment.instantiate(this));
		fragments.add(RegistFragment.instantiate(this));
		adapter.setFragments(fragments);

		//Adapter
		mViewPager.setAdapter(adapter);
		mViewPager.setPageMargin(DensityUtil.dip2px(4.0F));//dp to px

		//标题
		List<String> tabItemTitles = new ArrayList<>();
		tabItemTitles.add("登录");
		tabItemTitles.add("注册");
		indicator.setTabItemTitles(tabItemTitles);
		indicator.setViewPager(mViewPager);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				// The old page is told it was deselected before the new page is told it was
				// selected. The null check covers the first selection.
				if (mSelectedFragment != null) {
					mSelectedFragment.onViewPageSelectChanged(false);
				}
				// getItem is looked up by the selected position, so index 1 returns the register
				// fragment added above.
				mSelectedFragment = (BaseContentFragment) adapter.getItem(position);
				mSelectedFragment.onViewPageSelectChanged(true);
			}
		});
		mViewPager.setCurrentItem(0, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivClose:
				finish();
			default:
				break;
		}
	}

	/** 移植行程 */
	public void loadMigratePlan() {
		executeHttpTask(0, MigratePlanRequest.create(), new QyerJsonListener<Object>(Object.class) {

			@Override
			public void onTaskPre() {
				showLoadingDialog();
			}

			@Override
			public void onTaskResult(Object result) {
				// An empty string is saved over the stored plan ids once the migration succeeds.
				QyerApplication.getCommonPrefs().saveCreatePlanIds("");
				showToast(R.string.toast_login_ok);
				QyerApplication.getUserManager();
				UserManager.notifyLoginSuccess();
				dismissLoadingDialog();
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onTaskFailed(int errorType, String errorMsg) {
				showToast("同步行程失败");
				// If the sync fails, the user is logged out, so a failed migration never leaves a
				// logged-in session behind.
				QyerApplication.getUserManager().logout();
				dismissLoadingDialog();
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	/**
	 * Hides both the logo block and the close button together.
	 */
	public void goneLogoView() {
		goneView(rlLogo);
		goneView(ivClose);
	}

	//=============================================================
	//=============================Static Method===================
	public static void startActivityForResultByLogin(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, LoginFragmentActivity2.class);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Using the fragment overload delivers the result to that fragment rather than to the
	 * activity.
	 */
	public static void startActivityForResultByLogin(Activity activity, Fragment fragment, int requestCode) {
		Intent intent = new Intent(activity, LoginFragmentActivity2.class);
		fragment.startActivityForResult(intent, requestCode);
	}
}
