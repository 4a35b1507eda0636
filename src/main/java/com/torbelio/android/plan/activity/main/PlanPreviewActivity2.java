/*
 * Shows one plan's preview: a header with cover, avatar, name, start date and a weather pager, a
 * list of the plan's days, and a footer that adds a day. Every server call goes through
 * executeHttpTask with one of the request codes below, and the pre, parse, cache, success and
 * failure callbacks each switch on that code. The first detail load binds only the days, then
 * chains a GET_PLAN or REFRESH_PLAN request whose result replaces the plan field and rebinds the
 * header and days. These callbacks share the plan field, the adapter's day list and the two
 * weather lists. Login, logout and plan-update broadcasts lead to refreshPlan, except that logout
 * closes the screen when the plan has no id.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogUtil;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.rentalor.view.popup.MorePopupWindow;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseHttpTaskActivity;
import com.torbelio.android.plan.activity.add.EditPlanFragmentActivity;
import com.torbelio.android.plan.activity.map.QyerMapActivity;
import com.torbelio.android.plan.adapter.main.PlanPreviewAdapter;
import com.torbelio.android.plan.adapter.more.WeatherPagerAdapter;
import com.torbelio.android.plan.bean.CityWeatherInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.SimplePlan;
import com.torbelio.android.plan.dialog.LoadingDialog;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.httptask.request.MigratePlanRequest;
import com.torbelio.android.plan.httptask.response.OneDayResponse;
import com.torbelio.android.plan.httptask.response.PlanResponse;
import com.torbelio.android.plan.httptask.response.QyerResponse;
import com.torbelio.android.plan.data.cache.PlanDataCache;
import com.torbelio.android.plan.parser.PlanParser;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程预览页
 */
public class PlanPreviewActivity2 extends BaseHttpTaskActivity {

	/**
	 * Assigned by the generated injector when onCreate calls ButterKnife.inject, so these fields
	 * are null before that call.
	 */
	@InjectView(R.id.xListView)
	XListView				mXListView;
	@InjectView(R.id.ivTrip)
	ImageView				mIvTrip;
	@InjectView(R.id.pbLoading)
	ProgressBar				mProgressBar;

	/**
	 * Inflated in initContentView and added as the list header; the cover, avatar, name, date and
	 * weather views are all looked up inside it.
	 */
	View					headerView;

	public final static String	INTENT_KEY_PLAN		= "SIMPLE_PLAN";

	/**
	 * Request codes for executeHttpTask. Every callback switches on them, and refreshPlan passes
	 * them to abortHttpTask. The first load in initContentView asks getPlanDetail with true, while
	 * loadPlan always passes false.
	 */
	private static final int	GET_PLAN_WITH_SEGMENT		= 1;
	private static final int	GET_PLAN					= 2;
	private static final int	REFRESH_PLAN				= 3;
	private static final int	DELETE_ONE_DAY				= 4;
	private static final int	ADD_ONE_DAY_INFO			= 5;
	private static final int	GET_WEATHER_WITH_SEGMENT	= 6;

	private View			footerView;
	private AsyncImageView	coverImage;
	private AsyncImageView	avatarImage;
	private LanTingXiHeiTextView	planNameView;
	private LanTingXiHeiTextView	planDateView;

	/**
	 * Visible while the day list holds fewer than 50 entries and hidden at 50 or more;
	 * bindPlanDays and the add and delete success paths toggle it.
	 */
	private View			addDayButtonView;

	/**
	 * Built on the first tap of the more menu item and reused after that; the menu listeners do
	 * nothing while it is null.
	 */
	MorePopupWindow						morePopup;

	PlanPreviewAdapter							adapter;

	View									titleLayout;
	private IconPageIndicator				weatherIndicator;
	private WeatherPagerAdapter				weatherAdapter;
	private ImageView						weatherLoadingView;
	private Animation						loadingAnimation;
	private AutoScrollViewPager				weatherViewPager;
	private View							weatherEmptyView;
	private RelativeLayout					weatherLayout;
	LoadingDialog 							loadingDialog;
	Vibrator								vibrator;
	String fromEditCity;

	/**
	 * Starts as the intent extra, which may carry only an id. It is replaced by the parsed plan
	 * when GET_PLAN or REFRESH_PLAN succeeds. Most actions return early while it is null.
	 */
	SimplePlan plan = null;
	/**
	 * Index of the adapter row that is removed when a delete succeeds.
	 */
	int selectedPosition = -1;
	/**
	 * Title background used while a recent-weather page is selected; average-weather pages switch
	 * the title to a second color.
	 */
	int	titleBgColor =	Color.parseColor("#41c074");
	/**
	 * Both lists are replaced by each weather response, and onPageSelected uses their sizes to
	 * decide which kind of page a pager position shows.
	 */
	List<CityWeatherInfo>	recentWeatherList =	new ArrayList<>();
	List<CityWeatherInfo>	avgWeatherList =	new ArrayList<>();

	/**
	 * Passes the whole plan, so bindPlanHeader in initContentView can fill the header from its
	 * fields before the detail request returns.
	 */
	public static void start(Activity activity, SimplePlan plan) {
		Intent intent = new Intent(activity, PlanPreviewActivity2.class);
		intent.putExtra(INTENT_KEY_PLAN, plan);
		activity.startActivity(intent);
	}

	/**
	 * Builds a SimplePlan that carries only the id, so the screen has no name or cover to show
	 * until the detail response arrives.
	 */
	public static void start(Activity activity, String planId) {
		Intent intent = new Intent(activity, PlanPreviewActivity2.class);
		SimplePlan simplePlan = new SimplePlan();
		simplePlan.setId(planId);
		intent.putExtra(INTENT_KEY_PLAN, simplePlan);
		activity.startActivity(intent);
	}

	/**
	 * The result arrives under ADD_ONE_DAY_INFO, and its success path reloads the whole plan with
	 * refreshPlan instead of inserting a row locally.
	 */
	private void addOneDay() {
		onUmengEvent("planoverview_addday");
		executeHttpTask(ADD_ONE_DAY_INFO, MigratePlanRequest.addOneDay(plan.getId()));
	}

	/**
	 * The success handler removes the adapter row at selectedPosition, so that field must hold
	 * this day's row index before this is called.
	 */
	private void deleteOneDay(OneDay oneDay) {
		executeHttpTask(DELETE_ONE_DAY, MigratePlanRequest.deleteOneDay(plan.getId(), oneDay.getId()));
	}

	private void showNoNetworkToast() {
		showToast(R.string.error_no_network);
	}

	/**
	 * The adapter's days are copied into a new list for the data manager, so later changes to the
	 * list here do not alter what the editor receives. When there are no days yet, the toast shown
	 * depends on whether the list is currently visible.
	 */
	private void editPlan() {
		{
			if (NetworkUtil.isNetworkAvailable()) {
				if (plan != null && plan.getListOneDay().size() > 0) {
					QyerApplication.getPlanDataManager().oneDayList = new ArrayList<>(adapter.getData());
					EditPlanFragmentActivity.start(this, plan.toPlan(), plan.getId(), plan.getOneDayIds(), 0);
				} else if (mXListView.getVisibility() == View.VISIBLE) {
					showToast("正在更新数据");
				} else {
					showToast("请更新数据");
				}
			} else {
				showToast(R.string.error_no_network);
			}
		}
	}

	/**
	 * Does nothing when plan is null. The my-plan flag is the inverse of isOtherShared.
	 */
	private void sharePlan() {
		ShareBean bean = new ShareBean();
		if (plan != null) {
			bean.setPid(plan.getId());
			bean.setMyPlan(!plan.isOtherShared());
			bean.setImageUrl(plan.getCover());
			bean.setTitle(plan.getPlanner_name());
			bean.setTotalDay(plan.getTotal_day());
			bean.setCitysStr(plan.getCityListStr());
			DialogUtil.getShareDialog(this, ShareDialog.ShareFromTagEnum.SHARE_FROM_PLAN, bean, null).show();
		}
	}

	/**
	 * Views are injected from contentView before it is set as content, because ButterKnife binds
	 * against the inflated view rather than the window. The receiver registered at the end is
	 * unregistered in onDestroy.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimationWhat(2, false);
		super.onCreate(savedInstanceState);
		View contentView = getLayoutInflater().inflate(R.layout.activity_plan_preview, null);
		ButterKnife.inject(this, contentView);

		// On Lollipop and later the status bar is made translucent and transparent so that content
		// draws behind it; the toolbar is then padded down by the status bar height.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}

		setContentViewWithFloatToolbar(contentView);

		// toolbar 下移状态栏的高度
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getToolbar().setPadding(0, getStatusBarHeight(), 0, 0);
		}

		// The four actions handled by actionReceiver.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("intent.plan.action.loginout");
		intentFilter.addAction("intent.plan.action.loginin");
		intentFilter.addAction("intent.action.update.plan.preview");
		intentFilter.addAction("intent.action.refresh.plan");
		registerReceiver(actionReceiver, intentFilter);
	}

	@Override
	protected void initData() {
		// Receives the plan from either start method; getSerializableExtra returns null when the
		// extra is absent.
		plan = (SimplePlan) getIntent().getSerializableExtra(PlanPreviewActivity2.INTENT_KEY_PLAN);
	}


	@Override
	protected void initTitleView() {
		setTitle("");
		setSupportActionBar(getToolbar());
		addTitleLeftBackView();
	}

	/**
	 * Builds the header and footer, wires the listeners and the adapter, and only then binds the
	 * header and starts the weather and detail requests. The requests come last because their
	 * callbacks use the adapter and views created above.
	 */
	@Override
	protected void initContentView() {
		mIvTrip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The error image acts as the reload target. While offline, loadPlan only shows
				// the no-network toast. While online, refreshPlan first cancels older plan
				// requests. Weather is requested in both cases.
				if (plan == null || TextUtil.isEmpty(plan.getId())) {
					return;
				}
				if (NetworkUtil.isNetworkUnavailable()) {// 点击重连
					loadPlan(GET_PLAN_WITH_SEGMENT);
				} else {
					refreshPlan();
				}
				loadWeather();
			}
		});

		headerView = ViewUtil.inflateLayout(R.layout.view_head_plan_preview);
		coverImage = (AsyncImageView) ButterKnife.findById(headerView, R.id.ivCover);
		avatarImage = (AsyncImageView) ButterKnife.findById(headerView, R.id.ivAvater);
		// The avatar stays hidden until its image loads successfully, so a failed load leaves
		// nothing visible in its place.
		ViewUtil.hideView(avatarImage);
		avatarImage.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {

			@Override
			public void onDisplayImageSuccess(View view, String url, Bitmap loadedBitmap) {
				showView(view);
			}

			@Override
			public void onDisplayImageStateFailed(View view) {
			}
		});
		planNameView = (LanTingXiHeiTextView) ButterKnife.findById(headerView, R.id.tvPlanName);
		planDateView = (LanTingXiHeiTextView) ButterKnife.findById(headerView, R.id.tvPlanDate);
		weatherIndicator = (IconPageIndicator) ButterKnife.findById(headerView, R.id.viewIndicator);
		weatherLoadingView = (ImageView) ButterKnife.findById(headerView, R.id.ivWeatherLoading);
		weatherViewPager = (AutoScrollViewPager) ButterKnife.findById(headerView, R.id.viewPager);
		weatherEmptyView = ButterKnife.findById(headerView, R.id.llWeatherNA);
		weatherLayout = (RelativeLayout) ButterKnife.findById(headerView, R.id.rlViewPager);
		titleLayout = ButterKnife.findById(headerView, R.id.rlPlanTitle);

		weatherAdapter = new WeatherPagerAdapter();
		weatherViewPager.setAdapter(weatherAdapter);
		weatherIndicator.setViewPager(weatherViewPager);
		weatherIndicator.setIndicatorSpace(DensityUtil.dip2px(3));
		// The pager moves to the next page every 3 seconds with a 1200 ms slide and wraps around
		// at the end; onPause stops this and onResume starts it again.
		weatherViewPager.startAutoScroll();
		ViewUtil.setScrollDuration(weatherViewPager, 1200);
		weatherViewPager.setInterval(3 * DateUtils.SECOND_IN_MILLIS);
		weatherViewPager.setCycle(true);
		titleLayout.setBackgroundColor(titleBgColor);
		titleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadWeather();
			}
		});

		// Positions below the recent count are recent pages and keep titleBgColor, and positions
		// after them up to the combined count are average pages. Example: with 2 recent and 5
		// average entries the shown list is cut to 5, so positions 0 and 1 are recent and
		// positions 2 to 4 are average.
		weatherAdapter.weatherChangeListener = new WeatherPagerAdapter.PageListener() {

			@Override
			public void onPageSelected(WeatherPagerAdapter pagerAdapter, int position) {

				if (titleLayout != null) {
					if (recentWeatherList.size() > 0 && position < recentWeatherList.size()) {
						titleLayout.setBackgroundColor(titleBgColor);
					} else if (avgWeatherList.size() > 0 && position < recentWeatherList.size() + avgWeatherList.size()) {
						titleLayout.setBackgroundColor(Color.parseColor("#0091ff"));
					}
				}
			}
		};

		coverImage.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {

			@Override
			public void onDisplayImageSuccess(View view, String url, Bitmap loadedBitmap) {
			}

			@Override
			public void onDisplayImageStateFailed(View view) {
				((ImageView) view).setImageResource(R.drawable.bg_plan_preview_def);
			}
		});


		// While position 0 is the first visible item, the toolbar is hidden and on API 23 and
		// later the status bar icons use the default style. Once the list scrolls past it, the
		// toolbar shows and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR switches the icons to dark.
		mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {

			}

			@Override
			public void onScroll(AbsListView absListView,
								 int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				if (firstVisibleItem == 0) {
					getToolbar().setVisibility(View.INVISIBLE);
					//以下两句是用来调整状态图标颜色-反色
					if (Build.VERSION.SDK_INT >= 23) {
						getWindow().getDecorView().setSystemUiVisibility(0);
					}
				} else {
					getToolbar().setVisibility(View.VISIBLE);
					//以下两句是用来调整状态图标颜色-正常色
					if (Build.VERSION.SDK_INT >= 23) {
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
					}
				}
			}
		});

		footerView = ViewUtil.inflateLayout(R.layout.view_footer_plan_preview);
		addDayButtonView = footerView.findViewById(R.id.rlAddBotton);
		// A tap anywhere on the footer, not only on addDayButtonView, adds a day while online.
		footerView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (plan == null) {
					return;
				}
				if (NetworkUtil.isNetworkAvailable()) {
					addOneDay();
				} else {
					showNoNetworkToast();
				}
			}
		});
		adapter = new PlanPreviewAdapter();
		mXListView.addFooterView(footerView);
		mXListView.addHeaderView(headerView);
		mXListView.setAdapter(adapter);
		mXListView.setVerticalScrollBarEnabled(false);//右边滚动条
		// Pull refresh, load-more and auto-loading at the bottom are all turned off, so the list
		// is a plain view of the plan's days.
		mXListView.setPullRefreshEnable(false);//下拉刷新
		mXListView.setPullLoadEnable(false);//上拉加载更多
		mXListView.setScrollable4Pull(false);//禁止触底自动加载
		mXListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh(boolean isAutoRefresh) {
				refreshPlan();
			}

			@Override
			public boolean onAutoLoadMore() {
				return false;
			}

			@Override
			public boolean onManualLoadMore() {
				return false;
			}
		});
		// Binds from the intent plan at once, so a plan passed whole shows its header before any
		// response arrives.
		bindPlanHeader();
		loadWeather();

		// This first request uses the segment flag, and its success handler then chains a GET_PLAN
		// or REFRESH_PLAN request.
		if (plan != null) {
			executeHttpTask(GET_PLAN_WITH_SEGMENT, MigratePlanRequest.getPlanDetail(plan.getId(), true));
		}
	}

	/**
	 * Needs a plan with an id; the response is handled under GET_WEATHER_WITH_SEGMENT.
	 */
	final void loadWeather() {
		if (plan != null) {
			executeHttpTask(GET_WEATHER_WITH_SEGMENT, MigratePlanRequest.getWeather(plan.getId()));
		}
	}

	/**
	 * Shared by GET_PLAN, REFRESH_PLAN and the offline reload tap, always with the segment flag
	 * off. While offline it only shows a toast, and when plan is null it sends nothing.
	 */
	private void loadPlan(int requestCode) {
		if (NetworkUtil.isNetworkUnavailable()) {
			showToast(R.string.error_no_network);
		} else if (plan != null) {
			executeHttpTask(requestCode, MigratePlanRequest.getPlanDetail(plan.getId(), false));
		}
	}

	@Override
	public void onHttpTaskPre(int requestCode) {
		super.onHttpTaskPre(requestCode);
		switch (requestCode) {
			case GET_PLAN_WITH_SEGMENT:
			case GET_PLAN:
				goneView(mIvTrip);
				if (TextUtil.isEmpty(plan.getPlanner_name())) {
					showView(mProgressBar);
					goneView(mXListView);
				} else {
					goneView(mProgressBar);
					showView(mXListView);
					showLoadingDialogNoOutSide();
				}
				break;

			case DELETE_ONE_DAY:
			case ADD_ONE_DAY_INFO:
				showLoadingDialog();
				break;
			case GET_WEATHER_WITH_SEGMENT:
				showWeatherLoading(true);
				break;
		}
	}

	@Override
	public boolean onHttpTaskSaveCache(int requestCode, Object obj) {
		if (requestCode == DELETE_ONE_DAY || requestCode == ADD_ONE_DAY_INFO || requestCode == GET_WEATHER_WITH_SEGMENT) {
			return false;
		} else {
			PlanResponse response = (PlanResponse) obj;
			return response.isSuccess();
		}
	}

	@Override
	public Object onHttpTaskResponse(int requestCode, String jsonString) {
		if(LogUtil.isDebug()){LogUtil.d("JsonText   :   what  =   " + requestCode + "  ==;   " + jsonString);}
		QyerResponse entity = null;
		switch (requestCode) {

			case GET_PLAN_WITH_SEGMENT:
				entity = PlanParser.parsePlan(jsonString);
				break;
			case GET_PLAN:
				entity = PlanParser.parsePlan(jsonString);
				break;
			case REFRESH_PLAN:
				entity = PlanParser.parsePlan(jsonString);
			break;
			case DELETE_ONE_DAY:
				entity = PlanParser.parseDeleteOneDay(jsonString);
				break;
			case ADD_ONE_DAY_INFO:
				entity = PlanParser.parseAddOneDay(jsonString);
				break;
			case GET_WEATHER_WITH_SEGMENT:
				entity = PlanParser.parseWeather(jsonString);
				break;
		}
		return entity;
	}

	@Override
	public void onHttpTaskSuccess(int requestCode, Object entity) {
		switch (requestCode) {

			// Binds the days from this response but leaves plan and the header unchanged, then
			// chains a follow-up request: GET_PLAN when the adapter is empty after binding,
			// REFRESH_PLAN otherwise. Only the follow-up replaces plan.
			case GET_PLAN_WITH_SEGMENT: {
				PlanResponse response = (PlanResponse) entity;
				if (response.isSuccess()) {
					dismissLoadingDialog();
					bindPlanDays(response.getmSimplePlan());
					showContentView();
					if (adapter.isEmpty()) {
						loadPlan(GET_PLAN);
					} else {
						loadPlan(REFRESH_PLAN);
					}
				} else {
					showNetworkError();
				}
			}
			break;
			// plan is assigned before bindPlanHeader so that the header reads the new fields;
			// saveOneDays then writes the day list back into that same object.
			case GET_PLAN: {
				PlanResponse response = (PlanResponse) entity;
				if (response.isSuccess()) {
					dismissLoadingDialog();
					plan = response.getmSimplePlan();
					bindPlanHeader();
					bindPlanDays(response.getmSimplePlan());
					showContentView();
					saveOneDays(response.getmSimplePlan().getListOneDay());
				} else {
					showLoadError();
				}
			}
			break;
			// The refreshed plan is broadcast, together with fromEditCity when an update broadcast
			// supplied one, before the header and days are rebound. A failed response changes
			// nothing here.
			case REFRESH_PLAN: {
				PlanResponse response = (PlanResponse) entity;
				if (response.isSuccess()) {
					dismissLoadingDialog();
					plan = response.getmSimplePlan();
					Intent intent = new Intent();
					intent.putExtra("key_plan", plan);
					if (fromEditCity != null) {
						intent.putExtra("from_edit_city", fromEditCity);
					}
					intent.setAction("intent.action.update.plan.oneday.ids");
					sendBroadcast(intent);
					bindPlanHeader();
					bindPlanDays(response.getmSimplePlan());
					saveOneDays(response.getmSimplePlan().getListOneDay());
				}
			}
			break;
			// The row is removed locally instead of reloading the plan. The add button comes back
			// once the count is under 50, and weather is requested again.
			case DELETE_ONE_DAY: {
				OneDayResponse response = (OneDayResponse) entity;
				dismissLoadingDialog();
				if (response.isSuccess()) {
					if (adapter != null) {
						adapter.getData().remove(selectedPosition);
						adapter.notifyDataSetChanged();
						if (adapter.getCount() < 50) {
							addDayButtonView.setVisibility(View.VISIBLE);
						}
						PlanDataCache.notifyPlanChanged();
						loadWeather();
						showContentView();
					}
				} else {
					showNetworkError();
				}
			}
			break;
			// The count checked here is the one from before the add; when the refresh lands,
			// bindPlanDays sets the button from the new count.
			case ADD_ONE_DAY_INFO: {
				OneDayResponse response = (OneDayResponse) entity;
				dismissLoadingDialog();
				if (response.isSuccess()) {
					showContentView();
					loadWeather();
					refreshPlan();
					if (adapter.getCount() >= 50) {
						addDayButtonView.setVisibility(View.GONE);
					}
					showToast("添加成功,正在刷新");
					PlanDataCache.notifyPlanChanged();
				} else {
					showToast(response.getInfo());
					showNetworkError();
				}
			}
			break;
			// Recent entries come first. Average entries are appended only when there are fewer
			// than 5 recent ones, and the combined list is then cut to 5. Example: 3 recent and 4
			// average entries give 7, trimmed to 3 recent plus 2 average. With 6 recent entries,
			// all 6 are shown and no averages are added.
			case GET_WEATHER_WITH_SEGMENT: {
				PlanResponse response = (PlanResponse) entity;
				if (response.isSuccess()) {
					showWeatherLoading(false);
					recentWeatherList =	response.getRecentlyWeatherList();
					avgWeatherList =	response.getAvgWeatherList();
					List<CityWeatherInfo> weatherList =	new ArrayList<>();
					weatherList.addAll(response.getRecentlyWeatherList());
					if (weatherList.size() < 5) {
						weatherList.addAll(response.getAvgWeatherList());
						if (weatherList.size() >= 5) {
							weatherList =	weatherList.subList(0, 5);
						}
					}
					weatherAdapter.setData(weatherList);
					weatherAdapter.notifyDataSetChanged();
					weatherIndicator.notifyDataSetChanged();
					showWeatherView(weatherList);
				} else {
					hideWeather();
				}
			}
			break;
		}
	}

	/**
	 * Passing null makes showWeatherView treat the list as empty and show the not-available view.
	 */
	private void hideWeather() {
		showWeatherLoading(false);
		showWeatherView((List)null);
	}

	@Override
	public void onHttpTaskFailed(int requestCode, int errorType) {
		switch (requestCode) {
			case GET_PLAN_WITH_SEGMENT:
				showNetworkError();
				break;
			case GET_PLAN:
				showLoadError();
				break;
			case REFRESH_PLAN:
				mXListView.stopRefresh();
				break;
			case DELETE_ONE_DAY:
				dismissLoadingDialog();
				showToast("没有权限");
				break;
			case ADD_ONE_DAY_INFO:
				dismissLoadingDialog();
				break;
			case GET_WEATHER_WITH_SEGMENT:
				hideWeather();
				break;
		}
	}

	/**
	 * Reads the plan field, so callers assign plan before calling this; when plan is null the
	 * header keeps its current content.
	 */
	private void bindPlanHeader() {
		if (plan != null) {
			coverImage.loadImage(plan.getCover(), (int) (712800.0F * DensityUtil.getDensity()), R.drawable.ic_default);
			avatarImage.loadImage(plan.getUsericon(), R.drawable.ic_user_head_def_round);
			planDateView.setText("出发时间：" + plan.getStartDtateStr2());
			planNameView.setText(plan.getPlanner_name());
		}
	}

	/**
	 * Takes the plan as a parameter rather than using the field, so the first load can bind days
	 * without replacing plan. The add button is shown at 49 days and hidden at 50.
	 */
	private void bindPlanDays(SimplePlan plan) {
		adapter.setData(plan.getListOneDay());
		adapter.notifyDataSetChanged();
		if (adapter.getCount() >= 50) {
			addDayButtonView.setVisibility(View.GONE);
		} else {
			addDayButtonView.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * While online, a failure becomes a fresh GET_PLAN load, and a failure of that load ends in
	 * showLoadError. While offline, the list and spinner are hidden and the error image appears
	 * for a reload tap.
	 */
	private void showNetworkError() {
		if (NetworkUtil.isNetworkAvailable()) {
			loadPlan(GET_PLAN);
		} else {
			goneView(mXListView);
			goneView(mProgressBar);
			dismissLoadingDialog();
			showImageView(mIvTrip, R.drawable.ic_net_error);
		}
	}

	/**
	 * Reaches the same end state as the offline branch of showNetworkError, but makes no reload
	 * attempt.
	 */
	private void showLoadError() {
		goneView(mXListView);
		goneView(mProgressBar);
		dismissLoadingDialog();
		showImageView(mIvTrip, R.drawable.ic_net_error);
	}

	/**
	 * Both branches hide the empty-weather view. Loading reloads the animation on each call and
	 * hides the pager; otherwise the animation is cleared and the pager is shown.
	 */
	private void showWeatherLoading(boolean isloading) {
		goneView(weatherEmptyView);
		if (isloading) {
			showView(weatherLoadingView);
			loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_weather_info);
			DecelerateInterpolator interpolator = new DecelerateInterpolator();
			loadingAnimation.setInterpolator(interpolator);
			if (loadingAnimation != null) {
				weatherLoadingView.startAnimation(loadingAnimation);
			}
			goneView(weatherViewPager);
		} else {
			if (loadingAnimation != null) {
				weatherLoadingView.clearAnimation();
			}
			goneView(weatherLoadingView);
			showView(weatherViewPager);
		}

	}

	/**
	 * With a single entry the page indicator is hidden; when the list is null or empty, the
	 * not-available view replaces the pager layout.
	 */
	private void showWeatherView(List<CityWeatherInfo> weatherList) {
		if (weatherList != null && weatherList.size() != 0) {
			showView(weatherLayout);
			goneView(weatherEmptyView);
			if (weatherList.size() == 1) {
				goneView(weatherIndicator);
			} else {
				showView(weatherIndicator);
			}
		} else {
			showView(weatherEmptyView);
			goneView(weatherLayout);
		}
	}

	/**
	 * Switches from the loading or error state to the list and also closes any loading dialog.
	 */
	private void showContentView() {
		goneView(mIvTrip);
		goneView(mProgressBar);
		dismissLoadingDialog();
		showView(mXListView);
	}

	/**
	 * Called by the broadcast receiver, the reload tap, the add-day success path and the
	 * pull-refresh listener.
	 */
	protected final void refreshPlan() {
		if (NetworkUtil.isNetworkAvailable()) {
			// Plan and delete requests are aborted, so an
			// older response cannot rebind over the refresh. Add-day and weather requests keep
			// running. When offline, this only stops the pull-refresh indicator.
			abortHttpTask(GET_PLAN_WITH_SEGMENT);
			abortHttpTask(GET_PLAN);
			abortHttpTask(REFRESH_PLAN);
			abortHttpTask(DELETE_ONE_DAY);
			loadPlan(REFRESH_PLAN);
		} else {
			mXListView.stopRefresh();
		}
	}

	/**
	 * Writes the list into the current plan field; callers have already assigned the freshly
	 * parsed plan to it.
	 */
	private void saveOneDays(ArrayList<OneDay> oneDays) {
		plan.setListOneDay(oneDays);
	}

	@Override
	public void onDestroy() {
		// unregisterReceiver throws when the receiver is not registered, so that case is caught
		// and only logged.
		try {
			unregisterReceiver(actionReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause, so the weather pager scrolls on its own only while the screen is in
		// the foreground.
		weatherViewPager.startAutoScroll();
	}

	@Override
	protected void onPause() {
		super.onPause();
		weatherViewPager.stopAutoScroll();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any started activity that returns RESULT_OK closes this preview, whatever its request
		// code.
		if (resultCode == Activity.RESULT_OK) {
			finish();
		}
	}

	/**
	 * A preview update stores from_edit_city, which the next REFRESH_PLAN success adds to its
	 * broadcast. The refresh action needs the adapter, which is created only in initContentView.
	 */
	private BroadcastReceiver	actionReceiver	= new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("intent.plan.action.loginout".equals(action)) {
				if (plan == null || TextUtil.isEmpty(plan.getId())) {
					finish();
				} else {
					refreshPlan();
				}
			} else if ("intent.plan.action.loginin".equals(action)) {

				refreshPlan();
			} else if ("intent.action.update.plan.preview".equals(action)) {
				if (plan == null) {
					return;
				}
				fromEditCity = intent.getStringExtra("from_edit_city");
				refreshPlan();
			} else if ("intent.action.refresh.plan".equals(action)) {
				if (adapter != null) {
					refreshPlan();
				}
			}
		}
	};


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_fragment_preview, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The map opens only when the network is up, the list is visible and the plan has at least
		// one distinct city; with zero cities the tap does nothing.
		switch (item.getItemId()) {
			case R.id.openMap:
				if (NetworkUtil.isNetworkAvailable()) {
					if (mXListView.getVisibility() == View.VISIBLE) {
						onUmengEvent("planoverview_map");
						if (plan.getNoRepeatCityList().size() > 0) {
							QyerMapActivity.startPlanMapActivity(this, plan, "行程");
						}
					} else {
						showToast("请刷新数据");
					}
				} else {
					showToast(R.string.error_no_network);
				}
				break;
			case R.id.more:
				MobclickAgent.onEvent(this, "planoverview_more");
				// The popup and its four listeners are built once; every tap after that toggles
				// the popup open or closed.
				if (morePopup == null) {
					View moreView = getLayoutInflater().inflate(R.layout.pop_planpreview_more, null);
					View viewEdit = moreView.findViewById(R.id.btnEdit);
					View viewTogether = moreView.findViewById(R.id.btnTogether);
					View viewProfile = moreView.findViewById(R.id.btnPlanProfile);
					View viewShare = moreView.findViewById(R.id.btnPlanShare);

					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
						viewEdit.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
						viewTogether.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
						viewProfile.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
						viewShare.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
					}

					viewEdit.setOnClickListener(new EditMenuListener());
					viewTogether.setOnClickListener(new TogetherMenuListener());
					viewProfile.setOnClickListener(new ProfileMenuListener());
					viewShare.setOnClickListener(new ShareMenuListener());
					morePopup = new MorePopupWindow(this);
					morePopup.setContentView(moreView);
					morePopup.setMargin(DensityUtil.dip2px(11));
					morePopup.setAnchor(getToolbar().findViewById(R.id.openMap), DensityUtil.dip2px(-46));
					morePopup.create();
				}
				if (!morePopup.popupWindow.isShowing()) {
					morePopup.show();
				} else {
					morePopup.popupWindow.dismiss();
				}
				break;
		}
		return true;
	}

	/**
	 * Each menu listener ignores taps until both the popup and plan exist, closes the popup, and
	 * then performs its action.
	 */
	class EditMenuListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (morePopup == null || plan == null) {
				return;
			}
			morePopup.popupWindow.dismiss();
			editPlan();
		}
	}

	class TogetherMenuListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (morePopup == null || plan == null) {
				return;
			}
			morePopup.popupWindow.dismiss();
			PlanTogetherActivity.start(PlanPreviewActivity2.this, plan);
		}
	}

	class ProfileMenuListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (morePopup == null || plan == null) {
				return;
			}
			morePopup.popupWindow.dismiss();
			// Passes the same arguments editPlan gives EditPlanFragmentActivity, but skips its
			// network and empty-day checks and does not copy the days into the data manager.
			EditPlanActivity.startEditPlanActivity(PlanPreviewActivity2.this, plan.toPlan(), plan.getId(), plan.getOneDayIds(), 0);
		}
	}

	class ShareMenuListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (morePopup == null || plan == null) {
				return;
			}
			morePopup.popupWindow.dismiss();
			sharePlan();
		}
	}
}
