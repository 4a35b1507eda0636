/*
 * Shows one plan as a three-page pager of plan detail, nearby and toolbox fragments under a row of
 * title tabs, with a more popup and a day edit mode. initData reads the Plan and an optional Boot
 * from the intent, and initContentView builds the pager, the tab and popup listeners and the
 * popup. The PlanDetailFragment on page 0 is fetched through the adapter, and its fields are read
 * and changed directly by enterEditCity, deletePlan and exitEditMode. Back presses leave edit mode
 * first and otherwise need a second press to finish, while PlanEvent messages reload pages or
 * close the screen.
 */
package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.rentalor.adapter.FragmentListPagerAdapter;
import com.rentalor.http.task.HttpTaskQueue;
import com.rentalor.listener.ViewPageSelectListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.VibratorUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.UnderlinePageIndicator;
import com.rentalor.view.popup.AnchorPopupWindow;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.EditPlanFragmentActivity;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.main.NearByFragment;
import com.torbelio.android.plan.bean.ActivityDetail;
import com.torbelio.android.plan.bean.Boot;
import com.torbelio.android.plan.bean.Comment.PiclistEntity;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.dialog.ShareDialog.ShareFromTagEnum;
import com.torbelio.android.plan.event.PlanEvent;
import com.torbelio.android.plan.httptask.request.BootRequest;
import com.torbelio.android.plan.httptask.request.CommentRequest;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.storage.CacheStore;
import com.torbelio.android.plan.util.AnimUtils;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.view.CustomViewPager;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

import java.util.ArrayList;
import java.util.List;

public class PlanDetailActivity extends BaseTitleActivity {
	@Bind(R.id.ibExitEdit)
	ImageButton							ibExitEdit;

	@Bind(R.id.rlTabEdit)
	RelativeLayout						rlTabEdit;

	public Plan							mPlan;
	@Bind(R.id.ibBackToMain)
	ImageButton							mIbBackToMain;
	@Bind(R.id.ibMore)
	ImageButton							mIbMore;
	@Bind(R.id.tvPlanDetail)
	LanTingXiHeiTextView				mTvPlanDetail;
	@Bind(R.id.tvNearBy)
	LanTingXiHeiTextView				mTvNearBy;
	@Bind(R.id.tvToolBox)
	LanTingXiHeiTextView				mTvToolBox;
	@Bind(R.id.llTitle)
	LinearLayout						mLlTitle;
	@Bind(R.id.upiLine)
	UnderlinePageIndicator				mIndicator;
	@Bind(R.id.vpContent)
	CustomViewPager						mViewPager;

	/**
	 * Set by the first back press; a second back press while it is true finishes the activity.
	 */
	boolean								exitPending;
	/**
	 * Message code posted 2000 ms after the first back press and removed before finishing, so no
	 * late message reaches the handler.
	 */
	int									exitTipWhat	= 1;
	private Handler						handler		= new ExitTipHandler(this);

	private ActivityDetailListener		detailListener;
	private final int					initialTab	= 2;
	Vibrator							vibrator;
	private ViewPageSelectListener		selectListener;
	private FragmentListPagerAdapter	mAdapter;
	private View						currentTab;
	AnchorPopupWindow					morePopup;
	@Bind(R.id.rlTab)
	RelativeLayout					rlTab;
	/**
	 * True while the day edit mode is on; the back key and enterEditCity leave that mode first,
	 * and exitEditMode clears it.
	 */
	boolean							isEdit;
	/**
	 * Starts at -1 so the first selectTab(0, false) call from onCreate is not skipped by the
	 * same-index check.
	 */
	private int						currentTab_index	= -1;

	/**
	 * 编辑行程天数
	 */
	@OnClick(R.id.btnEdit)
	void enterEditCity() {
		QyerApplication.getInstance();
		if (!NetworkUtil.isNetworkAvailable()) {
			showToast(R.string.error_no_network);
			return;
		}
		final List<OneDay> days;

		List<OneDay> data;
		PlanDetailFragment detailFragment;
		// Page 0 holds the PlanDetailFragment added in initContentView; its adapter is null until
		// it has data, which leaves days null and ends in the update toast below.
		detailFragment = (PlanDetailFragment) mAdapter.getFragment(0);
		if (detailFragment.adapter == null) {
			data = null;
		} else {
			data = detailFragment.adapter.getData();
		}
		days = data;

		if (mPlan == null || days == null || days.size() <= 0) {
			showToast("请更新数据");
			return;
		}
		if (isEdit)
			exitEditMode();
		EditPlanFragmentActivity.launch(this, mPlan, mPlan.getId(), mPlan.getOneDayIds(), 0);

	}

	@OnClick(R.id.tvDeletePlan)
	void deletePlan() {
		if (mAdapter == null)
			return;
		final PlanDetailFragment fragment = (PlanDetailFragment) mAdapter.getFragment(0);
		if (fragment == null) {
			return;
		}
		QyerApplication.getInstance();
		// With no adapter, no days or no selected days there is nothing to delete, so return without a prompt.
		if (fragment.adapter == null || fragment.adapter.getCount() == 0 || fragment.sortedDays.size() == 0) {
			return;
		}
		// 再次提醒
		if (fragment.sortedDays.size() < fragment.adapter.getCount() && fragment.adapter.getCount() > 0) {
			// Reached only when some but not all days are selected, for example 2 of 5; selecting
			// all 5 goes to the toast instead, since a plan keeps at least one day. The phone
			// vibrates for 50 ms before the prompt.
			VibratorUtil.vibrate(50L);
			// The dialog is stored on the fragment, and the confirm listener gets the fragment
			// rather than this activity.
			fragment.loadingDialog = DialogUtil.getConfirmDialog(fragment.getActivity(), "确定删除所选天的行程吗?",
					new DeleteDayConfirmListener(fragment));
			fragment.loadingDialog.show();
		} else {
			fragment.showToast("行程至少包含一天");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setUseEventBus(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_plan_detail);
		final AlphaAnimation animation = AnimUtils.getTitleAnimation();
		// Index 0 is skipped, so only the second and third title tabs get the shared alpha
		// animation.
		for (int i = 0; i < 3; i++) {
			if (i != 0)
				mLlTitle.getChildAt(i).setAnimation(animation);
		}
		animation.start();
		// Selects tab 0 without the select animation; it is not skipped because currentTab_index
		// is still -1.
		selectTab(0, false);
		com.umeng.update.c.a();
		com.umeng.update.c.b(this);
	}

	@Override
	protected void initData() {
		detailListener = new ActivityDetailListener(this, ActivityDetail.class);
		mPlan = (Plan) getIntent().getSerializableExtra("PLAN");
		final Boot boot = (Boot) getIntent().getSerializableExtra("boot");
		if (mPlan != null) {
			// The plan's edit right and ownership are copied to public fields of the application
			// object.
			QyerApplication.getInstance().canEditPlan = mPlan.isCanEditPlan();
			QyerApplication.getInstance().isMyPlan = !mPlan.isOtherShared();
		}
		// A boot entry with a non-empty URL opens that page in the web browser screen at once.
		if (boot != null && TextUtil.isNotEmpty(boot.getUrl())) {
			WebBrowserActivity.launch(this, boot.getUrl(), true, false);
		}
	}

	@Override
	protected void initTitleView() {
		// The base toolbar is hidden; this layout has its own title row with back, tab and more
		// buttons.
		getToolbar().setVisibility(View.GONE);
		ibExitEdit.setOnClickListener(new ExitEditClickListener(PlanDetailActivity.this));
	}

	@Override
	protected void initContentView() {
		if (Build.VERSION.SDK_INT < 21) {
			mIbMore.setBackgroundResource(R.drawable.background_title_bar_btn_trans_normal_white_press);
			mIbBackToMain.setBackgroundResource(R.drawable.background_title_bar_btn_trans_normal_white_press);
		}
		mIbBackToMain.setOnClickListener(new BackToMainClickListener(PlanDetailActivity.this));
		mTvPlanDetail.setOnClickListener(new PlanDetailTabClickListener(PlanDetailActivity.this));
		mTvNearBy.setOnClickListener(new NearByTabClickListener(PlanDetailActivity.this));
		mTvToolBox.setOnClickListener(new ToolBoxTabClickListener(PlanDetailActivity.this));
		mIbMore.setOnClickListener(new MoreClickListener(PlanDetailActivity.this));

		mAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
		mAdapter.destroyEnabled = false;
		List<Fragment> fragments = new ArrayList<Fragment>();
		// Page order fixes the indices used elsewhere: getFragment(0) is cast to
		// PlanDetailFragment and getFragment(1) to NearByFragment.
		fragments.add(PlanDetailFragment.newInstance(PlanDetailActivity.this, mPlan));
		fragments.add(NearByFragment.newInstance(PlanDetailActivity.this, mPlan, 0.0, 0.0));
		fragments.add(ToolBoxFragment.newInstance(PlanDetailActivity.this));
		mAdapter.fragments = fragments;

		mViewPager.setAdapter(mAdapter);
		mViewPager.setPageMargin(DensityUtil.dip2px(4.0F));
		mIndicator.setSelectedColor(getResources().getColor(android.R.color.white));
		mIndicator.setViewPager(mViewPager);
		mIndicator.setOnPageChangeListener(new TabPageChangeListener(PlanDetailActivity.this));

		// The activity detail is fetched, with task code 2, only while the cache says it has not
		// been shown yet.
		if (!CacheStore.getInstance(PlanDetailActivity.this).isActivityDetailShown()) {
			executeHttpTask(2, BootRequest.getActivityDetail(), detailListener);
		}

		View moreView = ViewUtil.inflateLayout(this, R.layout.pop_plan_detail_more);
		View tvShare = moreView.findViewById(R.id.tvShare);
		View tvBase = moreView.findViewById(R.id.tvBase);
		View tvTogether = moreView.findViewById(R.id.tvTogether);
		View tvCache = moreView.findViewById(R.id.tvCache);
		View tvExcel = moreView.findViewById(R.id.tvExcel);
		View tvPdf = moreView.findViewById(R.id.tvPdf);
		tvShare.setOnClickListener(new ShareClickListener(PlanDetailActivity.this));
		tvBase.setOnClickListener(new BaseInfoClickListener(PlanDetailActivity.this));
		tvTogether.setOnClickListener(new TogetherClickListener(PlanDetailActivity.this));
		tvCache.setOnClickListener(new CacheClickListener(PlanDetailActivity.this));
		tvExcel.setOnClickListener(new ExcelExportClickListener(PlanDetailActivity.this));
		tvPdf.setOnClickListener(new PdfExportClickListener(PlanDetailActivity.this));

		morePopup = new AnchorPopupWindow(this);
		morePopup.setContentView(moreView);
		morePopup.setOffsets(0, DensityUtil.dip2px(11.0F), 0);
		// Anchored to the more button with a -42 dp shift; init is called last, after the content,
		// offsets and anchor are set.
		morePopup.setAnchorView(mIbMore, DensityUtil.dip2px(-42.0F));
		morePopup.init();
	}

	private void selectTab(int tabIndex, boolean anim) {
		// Re-selecting the current tab does nothing. Going from 0 to 1 plays the unselect
		// animation on tab 0, then the select animation on tab 1 when anim is true.
		if (currentTab_index == tabIndex) {
			return;
		}
		if (currentTab != null) {
			currentTab.startAnimation(AnimUtils.getUnselectAnimation());
		}
		currentTab = mLlTitle.getChildAt(tabIndex);
		// getChildAt gives null for an index with no child; then currentTab becomes null and
		// currentTab_index keeps its old value.
		if (currentTab != null) {
			if (anim) {
				currentTab.startAnimation(AnimUtils.getSelectAnimation());
			}
			currentTab_index = tabIndex;
			if (selectListener != null) {
				selectListener.onViewPageSelectChanged(false);
			}
		}
	}

	public final String getPlanId() {
		// Returns an empty string when no plan is set, otherwise whatever id the plan holds.
		return mPlan == null ? "" : mPlan.getId();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-up of back is handled, consuming it in each case: leave edit mode; or
		// finish if a second press comes while exitPending is set; or show the tip, post
		// exitTipWhat after 2000 ms and mark exit pending.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (isEdit) {
				exitEditMode();
			} else if (exitPending) {
				handler.removeMessages(exitTipWhat);
				CacheStore.getInstance(PlanDetailActivity.this).setAppStarted(false);
				finish();
			} else {
				showToast(R.string.toast_exit_tip);
				handler.sendEmptyMessageDelayed(exitTipWhat, 2000);
				exitPending = true;
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	public void onEventMainThread(PlanEvent event) {
		// Types 1 and 6 reload the plan on page 0 with argument 3, and type 1 also reports the
		// update to the application; 7 refreshes the nearby page; 13 closes this screen; other
		// types are ignored.
		switch (event.type) {
		case 1:
			if (mAdapter.getFragment(0) != null)
				((PlanDetailFragment) mAdapter.getFragment(0)).requestPlan(3);
			QyerApplication.onPlanUpdated();
			break;
		case 6:
			if (mAdapter.getFragment(0) != null)
				((PlanDetailFragment) mAdapter.getFragment(0)).requestPlan(3);
			break;
		case 7:
			if (mAdapter.getFragment(1) != null)
				((NearByFragment) mAdapter.getFragment(1)).refreshData(true);
			break;
		case 13:
			finish();
			break;
		default:
			break;
		}
	}

	public static Intent createIntent(Activity activity, Plan plan) {
		Intent intent = new Intent(activity, PlanDetailActivity.class);
		intent.putExtra("PLAN", plan);
		return intent;
	}

	public static void launch(Activity activity, Plan plan) {
		activity.startActivity(createIntent(activity, plan));
	}

	public static void launchWithBoot(Activity activity, Plan plan, Boot boot) {
		Intent intent = createIntent(activity, plan);
		intent.putExtra("boot", boot);
		activity.startActivity(intent);
	}

	public static void launchById(Activity activity, String planId) {
		// The plan carries only its id, so initData copies the edit right and ownership flags this
		// bare plan reports.
		Plan plan = new Plan();
		plan.setId(planId);
		activity.startActivity(createIntent(activity, plan));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		abortAllHttpTask();
	}

	/**
	 * Reverses edit mode: on API 21 and above the status bar colour is reset, the normal tab row
	 * replaces the edit row and pager swiping is allowed again.
	 */
	public final void exitEditMode() {
		if (Build.VERSION.SDK_INT >= 21)
			getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_bg));
		isEdit = false;
		rlTab.setVisibility(View.VISIBLE);
		rlTabEdit.setVisibility(View.GONE);
		mViewPager.setScroll(true);

		if (mAdapter != null && mAdapter.getFragment(0) != null) {
			PlanDetailFragment f = (PlanDetailFragment) mAdapter.getFragment(0);
			// The fragment is restored only once its list view exists: pull-to-refresh is
			// re-enabled, the footer is added back, dragging is enabled and each day's selection
			// is cleared before the list is redrawn.
			if (f.mXListView != null) {
				f.needsRefresh = false;
				f.mSwipeRefreshLayout.setCanRefresh(true);
				f.mXListView.addFooterView(f.footerView);

				f.mXListView.setDragEnabled(true);
				f.sortedDays.clear();
				for (OneDay day : f.adapter.getData()) {
					day.isSelected = false;
				}
				f.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Lets the user pick an external browser to open the export link
	void exportByBrowser(Uri uri) {
		// A null uri does nothing; the chooser asks for an app each time instead of using a
		// default.
		if (uri != null) {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(uri);
			startActivity(Intent.createChooser(intent, "请选择第三方浏览器导出"));
		}
	}

	void requestPicList() {
		// Every task in the queue named erwe is cancelled first, then the picture list for this
		// plan and the current user is requested with task code 0.
		HttpTaskQueue.getQueue("erwe").cancelAll();
		executeHttpTask(0, CommentRequest.getPicList(getPlanId(), QyerApplication.getInstance().getUserId()),
				new PiclistResponseListener(this, PiclistEntity.class));
	}

	void sharePlan(Plan plan) {
		// Three cases: no plan yet gives a retry toast; a plan whose is_opened is 0 gets a tip
		// dialog instead of sharing; any other plan fills a ShareBean with id, ownership, cover,
		// planner name and day count for the share dialog.
		if (plan == null) {
			showToast("正在更新数据,请稍后重试");
		} else if (plan.getIs_opened() == 0) {
			DialogUtil.getTipDialog(this, getString(R.string.msg_share_tips), "提示", "知道了",
					new ShareTipsDialogListener(this)).show();
		} else {
			ShareBean bean = new ShareBean();
			bean.setPid(plan.getId());
			bean.setMyPlan(!plan.isOtherShared());
			bean.setImageUrl(plan.getCover());
			bean.setTitle(plan.getPlanner_name());
			bean.setTotalDay(plan.getTotal_day());
			DialogUtil.getShareDialog(this, ShareFromTagEnum.SHARE_FROM_PLAN, bean, new PlanShareListener(this)).show();
		}
	}

}
