/*
 * Shows a plan preview: a header with cover, avatar, name, start date and an auto-rotating weather
 * pager, above a paged list of days. initData takes the SimplePlan from the intent.
 * initContentView builds the header and requests weather (code 17) and the first page (code 18).
 * Later pages use code 19 with pageNum, and the map action uses code 20. onHttpTaskResponse parses
 * each body by code, and onHttpTaskPre, onHttpTaskSuccess and onHttpTaskFailed update the dialog,
 * list and weather views by the same codes. Copying opens an editor for request 21, whose OK
 * result closes this screen.
 */
package com.torbelio.android.plan.activity.main2;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.Listview.XListView;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.BaseHttpActivity;
import com.torbelio.android.plan.activity.main.TogetherTitleEdit;
import com.torbelio.android.plan.activity.map.QyerMapActivity;
import com.torbelio.android.plan.adapter.main.OtherPlanPrivewAdapter;
import com.torbelio.android.plan.adapter.more.WeatherPagerAdapter;
import com.torbelio.android.plan.bean.CityWeatherInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.SimplePlan;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.httptask.response.PlanResponse;
import com.torbelio.android.plan.parser.PlanParser;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.image.WeatherImageRequestConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人行程预览页
 * 
 */
public class PlanDetailOtherActivity extends BaseHttpActivity {


	OtherPlanPrivewAdapter				planAdapter;


	/**
	 * headView is the list header built in initContentView; titleView is its rlPlanTitle block,
	 * painted with titleBgColor.
	 */
	View headView, titleView;




	/**
	 * These hold the last weather response's two lists. The pager shows the merged list built in
	 * the weather success branch.
	 */
	List<CityWeatherInfo>				recentWeatherList	= new ArrayList<CityWeatherInfo>();
	List<CityWeatherInfo>				avgWeatherList		= new ArrayList<CityWeatherInfo>();



	@Bind(R.id.tvCopyPlan)
	LanTingXiHeiTextView mTvCopyPlan;
	@Bind(R.id.xListView)
	XListView mXListView;

	SimplePlan simplePlan;

	/**
	 * 1-based page of the last day-page request. loadNextPage increments it before requesting, and
	 * onPlanMoreFailed steps it back so a retry asks for the same page.
	 */
	private int pageNum=1;// 当前XListView的页码

	int titleBgColor = Color.parseColor("#41c074");

	/** 复制行程，未登录时最多只能创建2个行程 **/
	void copyPlan() {
		onUmengEvent("otherplan_copy");
		// A signed-out user may copy only while fewer than two plans have been created without
		// login; at two or more, a dialog offers login instead. The network check applies only to
		// signed-in users.
		if (QyerApplication.getUserManager().isNotLogin()) {
			if (QyerApplication.getCommonPrefs().getCreatePlanIds4NoLogin().size() >= 2) {
				DialogUtil.getCommonConfirmDialog(this, "未登录只能创建2个行程。立即登录?",
						new LoginConfirmListener(this)).show();
			} else {
				// Request code 21 links the copy editor's result to onActivityResult.
				startActivityForResult(TogetherTitleEdit.getCopyPlanIntent(this, simplePlan), 21);
			}
		} else if (DeviceUtil.isNetworkEnable()) {
			startActivityForResult(TogetherTitleEdit.getCopyPlanIntent(this, simplePlan), 21);
		} else {
			showToast(R.string.error_no_network);
		}
	}

	@Override
	@TargetApi(21)
	protected void onCreate(Bundle savedInstanceState) {
		setAnimationWhat(2, false);
		super.onCreate(savedInstanceState);
		// The root is inflated and bound here so the fields are set before it is passed to
		// setContentViewWithFloatToolbar.
		View root = getLayoutInflater().inflate(R.layout.activity_plan_preview_other, null);
		ButterKnife.bind(this, root);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// A transparent status bar lets the layout draw beneath it. The toolbar
			// padding below offsets that.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.TRANSPARENT);

		}
		setContentViewWithFloatToolbar(root);

		if (Build.VERSION.SDK_INT >= 21) {// 5.0及以上
			int statusHeight = getStatusBarHeight();
			// Top padding equal to the status bar height keeps the toolbar content below the bar.
			getToolbar().setPadding(0, statusHeight, 0, 0);
		}
	}

	@Override
	protected void initData() {
		simplePlan = (SimplePlan) getIntent().getSerializableExtra("PLAN_OBJECT");
	}

	@Override
	protected void initTitleView() {
		setTitle("");
		setSupportActionBar(getToolbar());
		addTitleLeftBackView();
	}

	/** 头部显示相关的view **/
	private SimpleDraweeView	coverView;
	private SimpleDraweeView			avatarView;
	private LanTingXiHeiTextView		planNameView, planDateView;
	/** 天气模块相关 **/
	private IconPageIndicator		pageIndicator;
	private ImageView					weatherLoadingView;
	private AutoScrollViewPager		weatherViewPager;
	private LinearLayout				weatherNaView;
	private RelativeLayout			viewPagerContainer;
	private Animation					loadingAnimation;
	private WeatherPagerAdapter		weatherAdapter;

	@Override
	protected void initContentView() {
		// All header views are looked up inside headView, which is attached to the list as a
		// header further down.
		headView = ViewUtil.inflateLayout(R.layout.view_head_plan_preview);
		coverView = ButterKnife.findById(headView, R.id.ivCover);
		avatarView = ButterKnife.findById(headView, R.id.ivAvater);
		planNameView = ButterKnife.findById(headView, R.id.tvPlanName);
		planDateView = ButterKnife.findById(headView, R.id.tvPlanDate);
		pageIndicator = ButterKnife.findById(headView, R.id.viewIndicator);
		weatherLoadingView = ButterKnife.findById(headView, R.id.ivWeatherLoading);
		weatherViewPager = ButterKnife.findById(headView, R.id.viewPager);
		weatherNaView = ButterKnife.findById(headView, R.id.llWeatherNA);
		viewPagerContainer = ButterKnife.findById(headView, R.id.rlViewPager);
		titleView=ButterKnife.findById(headView,R.id.rlPlanTitle);


		weatherAdapter = new WeatherPagerAdapter();
		weatherViewPager.setAdapter(weatherAdapter);
		// The indicator follows the pager, so it is notified again whenever weatherAdapter's data
		// changes.
		pageIndicator.setViewPager(weatherViewPager);
		pageIndicator.setIndicatorSpace(DensityUtil.dip2px(3f));
		weatherViewPager.startAutoScroll();// 启动定时器
		// Pages slide over 1200 ms, advance every 3000 ms, and wrap from the last page back to the
		// first.
		ViewUtil.setViewPagerScrollDuration(weatherViewPager, 1200);
		weatherViewPager.setInterval(3000);// 设置3秒一切换
		weatherViewPager.setCycle(true);
		titleView.setBackgroundColor(titleBgColor);

		weatherAdapter.weatherChangeListener = new WeatherChangeListener(this);

		mTvCopyPlan.setOnClickListener(new CopyPlanClickListener(this));

		planAdapter = new OtherPlanPrivewAdapter(this);
		planAdapter.previewListener = new PreviewAdapterListener(this);



		// Pull-to-refresh and load-more both start off. updatePlanList turns load-more on only
		// after a full first page.
		mXListView.setPullRefreshEnable(false);
		mXListView.setPullLoadEnable(false);
		mXListView.setScrollable4Pull(false);
		mXListView.setAdapter(planAdapter);
		mXListView.setXListViewListener(new PlanListLoadListener(this));
		mXListView.addHeaderView(headView);

		// 底部添加view
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(60));
		// A transparent 60 dp footer leaves empty space after the last day.
		ImageView imgView = new ImageView(this);
		imgView.setBackgroundColor(Color.TRANSPARENT);
		imgView.setLayoutParams(lp);
		mXListView.addFooterView(imgView);

		mXListView.setOnScrollListener(new PlanListScrollListener(this));

		// 封面大图的view
		if (simplePlan != null) {

			WeatherImageRequestConfig config = new WeatherImageRequestConfig();
			config.setLoadListener(true, new CoverLoadCallback(this));

			ImageRequest imageRequest = null;
			// A null cover falls back to a bundled default image. Either way, the weather config
			// acts as postprocessor, and its load listener reports to CoverLoadCallback.
			if (simplePlan.getCover() == null) {
				imageRequest = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.bg_p9_cover_def_small).setPostprocessor(config).build();
			} else {
				imageRequest = ImageRequestBuilder.newBuilderWithSource(simplePlan.getCoverUri()).setPostprocessor(config).build();
			}

			// Passing the old controller lets Fresco reuse the view's existing controller state.
			PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest).setOldController(coverView.getController()).build();
			coverView.setController(controller);

			avatarView.setImageURI(simplePlan.getUserIconUri());
			planNameView.setText(simplePlan.getPlanner_name());
			planDateView.setText(simplePlan.getStartDtateStr2());

		}


		// Weather and the first page are requested together. Their separate codes route each
		// result to its own branch.
		executeHttpTask(17, PlanHttpUtil.getPlanWeatherById(simplePlan.getId()));
		loadFirstPage();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_activity_other_preview, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.openMap:
			onUmengEvent("otherplan_map");
			// The map needs the plan's full detail, fetched under code 20 and opened in the
			// success branch.
			executeHttpTask(20, PlanHttpUtil.getOtherPlanDetail4Map(simplePlan.getId()));
			break;
		case R.id.share:
			onUmengEvent("otherplan_share");
			ShareBean bean = new ShareBean();

			// Sharing opens only when a plan was passed in, and it is marked as not the user's own
			// plan.
			if (simplePlan != null) {
				bean.setPid(simplePlan.getId());
				bean.setMyPlan(false);
				bean.setImageUrl(simplePlan.getCover());
				bean.setTitle(simplePlan.getPlanner_name());
				bean.setTotalDay(simplePlan.getTotal_day());
				bean.setCitysStr(simplePlan.getCityStr4OtherPlan());
				DialogUtil.getShareDialog(this, ShareDialog.ShareFromTagEnum.SHARE_FROM_PLAN, bean, new SharePlanCallback(this)).show();
			}
			break;
		}

		return true;
	}

	/**
	 * Appends on load-more and replaces the list otherwise. A page of fewer than 5 days is treated
	 * as the last: a first page of 5 enables load-more, and a next page of 3 disables it. An empty
	 * first result also disables it.
	 */
	private void updatePlanList(ArrayList<OneDay> planList, boolean isLoadMore) {

		if (isLoadMore) {
			planAdapter.addAllList(planList);
		} else {
			planAdapter.setDataList(planList);
		}

		if (isLoadMore) { // 加载更多
			if (planList.size() < 5) {
				mXListView.setPullLoadEnable(false);
			}
		} else {
			if (planAdapter.isEmpty()) {
				mXListView.setPullLoadEnable(false);
			} else if (planList.size() < 5) {// 如果是第一次加载的话有可能就返回到少于默认值
				mXListView.setPullLoadEnable(false);
			} else {
				mXListView.setPullLoadEnable(true);
			}
		}
	}




	@Override
	public void onHttpTaskPre(int what) {

		// Only the first page and the map request show the blocking dialog. Load-more relies on
		// the list footer, and weather shows its animated icon.
		switch (what) {
		case 18:// 请求第一页数据
			showLoadingDialogNoOutSide();
			break;
		case 19:// 请求加载更多数据
			break;
		case 20:
			showLoadingDialogNoOutSide();
			break;
		case 17:
			showWeatherLoading(true);
			break;
		}
	}

	@Override
	public void onHttpTaskSuccess(int what, Object result) {

		switch (what) {
		case 18:// 头部第一次加载

			PlanResponse oResultObj = (PlanResponse) result;
			dismissLoadingDialog();
			if (oResultObj.isSuccess()) {// 成功

				showView(mXListView);
				showView(mTvCopyPlan);
				// 生成行程的view
				 updatePlanList(oResultObj.getmSimplePlan().getListOneDay(), false);
				planAdapter.notifyDataSetChanged();
			} else {

				// Status 2 shows the server message and closes the screen. Every failure also runs
				// onPlanFailed, which dismisses the dialog and marks the weather unavailable.
				if (oResultObj.getStatus() == 2) {
					showToast(oResultObj.getInfo());
					finish();
				}
				// 失败加载数据失败
				onPlanFailed();
			}
			break;
		case 19:// loadMore

			PlanResponse resultObj = (PlanResponse) result;
			// stopLoadMore runs before the result check, so the footer resets on success and
			// failure alike.
			mXListView.stopLoadMore();
			if (resultObj.isSuccess()) {// 成功
				// 处理数据
				updatePlanList(resultObj.getmSimplePlan().getListOneDay(), true);
				planAdapter.notifyDataSetChanged();
			} else {

				if (resultObj.getStatus() == 2) {
					showToast(resultObj.getInfo());
					finish();
				}
				// 失败加载数据失败
				onPlanMoreFailed();
			}

			break;

		case 20:
			PlanResponse mapResultObj = (PlanResponse) result;
			dismissLoadingDialog();
			if (mapResultObj.isSuccess()) {// 成功
				// 处理数据
				String subject = "行程";

				SimplePlan plan = mapResultObj.getmSimplePlan();
				// The parsed plan gets this screen's plan id before the map opens.
				plan.setId(simplePlan.getId());
				QyerMapActivity.startPlanMapActivity(PlanDetailOtherActivity.this, plan, subject);
			} else {
				if (mapResultObj.getStatus() == 2) {
					showToast(mapResultObj.getInfo());
					finish();
				}
				dismissLoadingDialog();
			}
			break;

		case 17:// 关于天气的请求
			PlanResponse weatherResultObj = (PlanResponse) result;
			if (weatherResultObj.isSuccess()) {

				showWeatherLoading(false);


				recentWeatherList = weatherResultObj.getRecentlyWeatherList();
				avgWeatherList = weatherResultObj.getAvgWeatherList();

				// 添加结构
				List<CityWeatherInfo> totalWeatherList = new ArrayList<CityWeatherInfo>();
				totalWeatherList.addAll(weatherResultObj.getRecentlyWeatherList());
				if (totalWeatherList.size() < 5) {
					totalWeatherList.addAll(weatherResultObj.getAvgWeatherList());

					if (totalWeatherList.size() >= 5) {
						totalWeatherList = totalWeatherList.subList(0, 5);
					}

				}
				weatherAdapter.setData(totalWeatherList);
				weatherAdapter.notifyDataSetChanged();
				pageIndicator.notifyDataSetChanged();
				updateWeatherView(totalWeatherList);
			} else {
				onWeatherFailed();

			}

			break;

		}

	}

	@Override
	public void onHttpTaskFailed(int what, int arg1) {
		switch (what) {
		case 18:// 加载第一页

			onPlanFailed();

			break;
		case 19:// 加载更多
			onPlanMoreFailed();

			break;
		case 20:
			dismissLoadingDialog();
			break;
		case 17:
			onWeatherFailed();
			break;
		}
	}

	/** 天气数据请求失败 **/
	private void onWeatherFailed() {
		showWeatherLoading(false);
		updateWeatherView(null);
	}

	/** 行程失败 **/
	private void onPlanFailed() {
		dismissLoadingDialog();
		// A failed plan load also marks the weather unavailable, whatever the weather request
		// returned.
		updateWeatherView(null);
	}

	/** 行程加载更多失败 **/
	private void onPlanMoreFailed() {
		pageNum--;// 加载失败，页码回退以便重试同一页
		dismissLoadingDialog();
		mXListView.stopLoadMore();
		mXListView.setLoadMoreFailedView();
	}

	/**
	 * Codes 18, 19 and 20 are parsed as a plan and 17 as weather; any other code yields null.
	 */
	@Override
	public Object onHttpTaskResponse(int what, String responseString) {
		Object obj = null;
		switch (what) {
		case 18:
			obj = PlanParser.parsePlan(responseString);
			break;

		case 19:
			obj = PlanParser.parsePlan(responseString);
			break;

		case 20:
			obj = PlanParser.parsePlan(responseString);
			break;

		case 17:
			obj = PlanParser.parseWeather(responseString);
			break;

		}
		return obj;
	}

	/** 加载行程 **/
	private void requestPlanPage(int requestType, int page) {
		if (DeviceUtil.isNetworkEnable()) {
			executeHttpTask(requestType, PlanHttpUtil.getOtherPlanDetail(simplePlan.getId(), page));
		} else {
			showToast(R.string.error_no_network);
		}
	}

	/** 加载第一页行程 **/
	protected final void loadFirstPage() {
		if (DeviceUtil.isNetworkEnable()) {
			// Aborting first keeps a pending load-more result from being applied after the first
			// page is requested again.
			abortHttpTask(19);// 先取消加载更多的任务
			requestPlanPage(18, 1);
		} else {
			showToast(R.string.error_no_network);
		}
	}

	/**
	 * @param toastOnNoNetwork
	 *            无网络时是否提示
	 */
	protected final boolean loadNextPage(boolean toastOnNoNetwork) {
		if (DeviceUtil.isNetworkEnable()) {
			abortHttpTask(18);// 如果loadNextPage，那么，就把加载第一页的任务取消
			// The page advances before the request. The return value reports whether a request was
			// attempted.
			pageNum++;
			requestPlanPage(19, pageNum);
			return true;
		} else {
			if (toastOnNoNetwork) {
				showToast(R.string.error_no_network);
			}
			return false;
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Only the copy editor's request is handled, and its OK result closes this preview.
			case 21:
				finish();
				break;
			}
		}

	}



	/** 显示天气相关的模块 **/
	private void showWeatherLoading(boolean show) {
		goneView(weatherNaView);// 无论什么时候都把该模块隐藏

		if (show) {
			// 显示loading
			showView(weatherLoadingView);
			// The animation is loaded again on every show; the hide branch stops it with
			// clearAnimation.
			loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_weather_info);
			loadingAnimation.setInterpolator(new DecelerateInterpolator());
			if (null != loadingAnimation) {
				weatherLoadingView.startAnimation(loadingAnimation);
			}
			goneView(weatherViewPager);
		} else {
			// 取消掉loading
			if (null != loadingAnimation) {
				weatherLoadingView.clearAnimation();
			}
			goneView(weatherLoadingView);

			// 显示viewpager
			showView(weatherViewPager);
		}

	}

	private void updateWeatherView(List<CityWeatherInfo> totalWeatherList) {

		// null and an empty list are treated alike: the unavailable block is shown and the pager
		// container is hidden.
		if (null == totalWeatherList || totalWeatherList.size() == 0) {
			// null == totalWeatherList 数据请求失败

			// 显示无天气数据
			showView(weatherNaView);
			goneView(viewPagerContainer);
			return;
		}
		// 显示天气列表
		showView(viewPagerContainer);
		goneView(weatherNaView);

		// 如果totalWeatherList为1，那么指示器就应该隐藏
		if (totalWeatherList.size() == 1) {
			goneView(pageIndicator);
		} else {
			showView(pageIndicator);
		}

	}

}
