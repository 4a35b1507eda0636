/*
 * Shows one travel plan's days in a drag-enabled list with a swipe-to-refresh header, a title bar
 * and a full-screen popup menu. newInstance stores the plan under "SIMPLE_PLAN", and initData
 * reads it back and takes its id. initContentView wires the list, footer, popup and listeners,
 * fills the title from the plan, then starts a database load. Plan results reach parseResult,
 * which replaces the day list, refreshes the adapter and decides whether the add-day button is
 * visible. showNetError and showContentView switch between the error image and the content views.
 */
package com.torbelio.android.plan.activity.main2;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.util.JsonUtil;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExSwipeRefreshLayout;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.adapter.main.PlanPreviewAdapter;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.OneDaySortEvent;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.dialog.LoadingDialog;
import com.torbelio.android.plan.httptask.request.PlanHttpUtil;
import com.torbelio.android.plan.manager.database.dao.PlanDao;
import com.torbelio.android.plan.view.dslv.DragInnerSortController;
import com.torbelio.android.plan.view.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程详情
 */
public class PlanDetailFragment extends BaseContentFragment {
	@Bind(R.id.xListView)
	DragSortListView mXListView;
	@Bind(R.id.ivTrip)
	ImageView mIvTrip;
	@Bind(R.id.pbLoading)
	ProgressBar mProgressBar;
	@Bind(R.id.llTop)
	LinearLayout llTop;
	@Bind(R.id.tvPlanName)
	TextView mTvPlanName;
	@Bind(R.id.tvPlanDate)
	TextView mTvPlanDate;
	@Bind(R.id.rlPlanTitle)
	RelativeLayout mRlPlanTitle;
	@Bind(R.id.ivArrow)
	ImageView ivArrow;
	@Bind(R.id.swipeRefreshLayout)
	ExSwipeRefreshLayout mSwipeRefreshLayout;

	/**
	 * Holds the plan passed in through the arguments. initData replaces the null default, and
	 * bindPlanInfo skips the title while it is still null.
	 */
	Plan plan = null;
	String planId = "";
	private boolean autoLoad = true;
	String cachedDayIds = "";
	PlanDao planDao = null;

	List<OneDay> days = new ArrayList<OneDay>();//数据源列表
	List<OneDay> sortedDays = new ArrayList<OneDay>();//排序列表
	PlanPreviewAdapter adapter;
	View footerView;
    View addButtonView;
	boolean needsRefresh = false;
	LoadingDialog loadingDialog;
	PopupWindow popupWindow;

	void showNoNetworkToast() {
		showToast(R.string.error_no_network);
	}

	// 拖动排序后移动日程
	void moveDay( int from, int to ) {
		// Example: if days and the adapter data both hold [A,B,C], moveDay(0, 2) reads A and
		// removes index 0, leaving [B,C]. It then inserts A at index 2, giving [B,C,A]. The day is
		// read before the removal because removing shifts later indexes down by one.
		OneDay day = days.get(from);
		days.get(to);
		adapter.remove(from);
		adapter.getData().add(to, day);
		adapter.notifyDataSetChanged();
	}

	void parseResult( Plan plan ) {
		if (plan != null) {
			// The plan's list becomes both this field and the adapter's data. startTime is set on
			// the adapter before notifyDataSetChanged, so rows redrawn afterwards see the plan's
			// start time.
			days = plan.getListOneDay();
			adapter.startTime = plan.getStart_time();
			adapter.setData(days);
			// 天数达到上限时隐藏添加按钮
			if (days.size() >= 50) {
				goneView(addButtonView);
			} else {
				// Below 50 days the button is shown: 49 days keeps it, while 50 hides it. A later
				// result with fewer days therefore restores it.
				showView(addButtonView);
			}
			adapter.notifyDataSetChanged();
			if (adapter.getCount() > 0) {
				// The runnable is posted 100 ms later on a Handler bound to the calling thread's
				// looper, and only when the adapter has rows, so an empty plan schedules nothing.
				new Handler().postDelayed(new ListReadyRunnable(this), 100L);
			}
		}
	}

	void showRefreshing( boolean refreshing ) {
		if (mSwipeRefreshLayout != null) {
			if (refreshing) {
				mSwipeRefreshLayout.setRefreshing(true);
			} else {
				mSwipeRefreshLayout.setRefreshing(false);
			}
		}
	}

	void showNetworkErrorToast() {
		showToast(R.string.error_no_network);
	}

	void addDay() {
		onUmengEvent("planoverview_addday");
		if (NetworkUtil.isNetworkDisabled()) {
			showToast(R.string.error_no_network);
		} else {
			// Request code 5 ties the add-day response to AddDayCallback, which parses a Plan.
			// Without network nothing is sent and only the toast shows.
			executeHttpTask(5, PlanHttpUtil.addOneDay(planId), new AddDayCallback(this, Plan.class));
		}
	}

	@Override
	public void onActivityCreated( Bundle savedInstanceState ) {
		super.onActivityCreated(savedInstanceState);
		// The layout is inflated with a null parent and bound before it is set as content. Any
		// code that touches the @Bind fields needs this binding to have run first.
		View fragmentContentView = getActivity().getLayoutInflater().inflate(R.layout.activity_plan_preview, null);
		ButterKnife.bind(this, fragmentContentView);
		setFragmentContentView(fragmentContentView);
		// With a retained instance, fields such as plan, days and adapter survive a configuration
		// change of the hosting activity.
		setRetainInstance(true);
	}

	@Override
	protected void initData() {
		// Reads back the Serializable that newInstance stored. A fragment created without that
		// argument has a null plan, and getId() then fails.
		plan = (Plan) getArguments().getSerializable("SIMPLE_PLAN");
		planId = plan.getId();
		planDao = new PlanDao();
	}

	@Override
	protected void initContentView() {
		mSwipeRefreshLayout.setColorSchemeResources(R.color.three_title_progress_def);
		mSwipeRefreshLayout.setOnRefreshListener(new PlanRefreshListener(this));
		mIvTrip.setOnClickListener(new ReloadClickListener(this));

		// The popup fills the whole screen. The background, map and weather areas of its content
		// each get their own listener, and dismissal is reported to PopDismissListener.
		popupWindow = new PopupWindow(getActivity());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		View view = getActivity().getLayoutInflater().inflate(R.layout.pop_plan_detail, null);
		View llBackground = view.findViewById(R.id.llBackground);
		LinearLayout llPopMap = (LinearLayout) view.findViewById(R.id.llPopMap);
		LinearLayout llPopWeather = (LinearLayout) view.findViewById(R.id.llPopWeather);
		llBackground.setOnClickListener(new PopBackgroundClickListener(this));
		llPopMap.setOnClickListener(new PopMapClickListener(this));
		llPopWeather.setOnClickListener(new PopWeatherClickListener(this));
		popupWindow.setOnDismissListener(new PopDismissListener(this));

		popupWindow.setContentView(view);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		mRlPlanTitle.setOnClickListener(new PlanTitleClickListener(this));

		// The footer holds the add-day button, and a click anywhere on the footer goes to
		// FooterClickListener. The button starts gone until parseResult knows the day count.
		footerView = ViewUtil.inflateLayout(R.layout.view_footer_plan_preview);
		addButtonView = footerView.findViewById(R.id.rlAddBotton);
        footerView.setOnClickListener(new FooterClickListener(this));
		adapter = new PlanPreviewAdapter();
		// Rows are dragged by their rlMain child; in-list sorting is off and removal is on. The
		// same controller serves as both the float view manager and the touch listener of the
		// list.
		DragInnerSortController controller = new DragInnerSortController(mXListView);
		controller.dragHandleId = R.id.rlMain;
		controller.sortEnabled = false;
		controller.dragInitMode = 2;
		controller.backgroundColor = R.drawable.bg_sort_float;
		controller.removeMode = 1;
		controller.removeEnabled = true;
		mXListView.setFloatViewManager(controller);
		mXListView.setOnTouchListener(controller);
		mXListView.setDragEnabled(true);
		mXListView.addFooterView(footerView);
		goneView(addButtonView);
		mXListView.setAdapter(adapter);
		mXListView.setVerticalScrollBarEnabled(false);
		mXListView.setOnItemClickListener(new DayItemClickListener(this));
		mXListView.setDropListener(new DaySortDropListener(this));
		mXListView.setOnDragViewMoveListener(new DragViewMoveListener(this));

		bindPlanInfo();
		// bindPlanInfo runs synchronously first, so the name and date come from the argument plan
		// before database task 1 delivers anything to LoadPlanDbCallback.
		executeDataBaseTask(1, new LoadPlanDbCallback(this));
	}

	final void bindPlanInfo() {
		if (null != plan) {
			// The date line is the fixed prefix 出发时间： followed by getStartDtateStr2().
			mTvPlanDate.setText("出发时间：" + plan.getStartDtateStr2());
			mTvPlanName.setText(plan.getPlanner_name());
		}

	}

	protected final void showNetError() {
		dismissLoadingDialog();
		goneView(llTop);
		goneView(mRlPlanTitle);
		goneView(mXListView);
		goneView(mProgressBar);
		// mIvTrip shows the error image and carries ReloadClickListener from initContentView.
		showImageView(mIvTrip, R.drawable.ic_net_error);
	}

	protected final void showContentView() {
		dismissLoadingDialog();
		goneView(mIvTrip);
		goneView(mProgressBar);
		showView(mXListView);
		showView(mRlPlanTitle);
		showView(llTop);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Because setRetainInstance(true) is set, this runs only when the fragment is finally
		// removed, not on a configuration change.
		plan = null;
	}

	public static PlanDetailFragment newInstance( FragmentActivity fm, Plan plan ) {
		Bundle args = new Bundle();
		args.putSerializable("SIMPLE_PLAN", plan);
		return (PlanDetailFragment) instantiate(fm, PlanDetailFragment.class.getName(), args);
	}


	/**
	 * 请求详情数据
	 */
	public final void requestPlan( int what ) {
		if (NetworkUtil.isNetworkDisabled()) {
			showToast(R.string.error_no_network);
		} else {
			// The caller's what code goes to both executeHttpTask and PlanDetailCallback, so one
			// callback class serves different request codes.
			executeHttpTask(what, PlanHttpUtil.getPlanDetail(planId), new PlanDetailCallback(this, Plan.class, what));
		}
	}

	/**
	 * With isBuildId true, the ids of sortedDays are joined by commas with no trailing comma: ids
	 * 3, 7, 9 give "3,7,9", and an empty list gives an empty string. dayList is used only in the
	 * other branch, where it is wrapped in a OneDaySortEvent and turned into JSON. Any exception
	 * in either branch yields an empty string.
	 */
	final String buildSortParam( boolean isBuildId, List<OneDay> dayList ) {
		String jsonParm = "";
		try {
			if (isBuildId) { // 逗号分隔的日程id
				StringBuilder idsb = new StringBuilder();
				for (int i = 0; i < sortedDays.size(); i++) {
					OneDay oneDay = sortedDays.get(i);
					if (i == sortedDays.size() - 1) {
						idsb.append(oneDay.getId());
					} else {
						idsb.append(oneDay.getId()).append(",");
					}
				}
				jsonParm = idsb.toString();
			} else {
				OneDaySortEvent event = new OneDaySortEvent(dayList, null);
				jsonParm = JsonUtil.toJson(event);
			}
		} catch( Exception e ) {
			e.printStackTrace();
			jsonParm = "";
		}
		return jsonParm;
	}

}
