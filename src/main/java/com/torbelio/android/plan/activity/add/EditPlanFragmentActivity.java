/*
 * Hosts the plan "调整" screen with two tabs, a city list (CityEditFragment) and a day-by-day
 * schedule (DayEditFragment), both in frContent. The launch extras pick the plan and the tab to
 * open first. Each fragment is created on its first use and later only switched to, while
 * currentTab records which tab is visible. Back presses first ask the visible fragment about
 * unsaved edits through checkPendingChange. On leaving, the screen can post a plan refresh event
 * and clear the plan data manager caches. An edited day returned under request code 1 replaces the
 * day shown in the day tab.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.rentalor.util.NetworkUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.activity.map.web.MapOneDayWebActivity;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.event.PlanEvent;
import com.torbelio.android.plan.util.DialogUtil;

import de.greenrobot.event.EventBus;

/**
 * 旅行计划编辑调整界面
 * 
 */
public class EditPlanFragmentActivity extends BaseTitleActivity {

	private RelativeLayout cityIndicator;
	private RelativeLayout planIndicator;
	/** 城市列表 Fragment */
	CityEditFragment cityFragment;
	/** 每日行程安排 Fragment */
	DayEditFragment dayFragment;

	Plan plan;
	private String planId;
	private String onedayIds;
	int currentTab;
	/**
	 * 标示首个被点击的item标签， 0，城市列表tab，1， 行程安排
	 */
	int checkedItem;

	public boolean hasEdited = false;
	public boolean needRefresh = false;

	/**
	 * Sets the cleared flag, so closing the page clears place and browse caches. It always returns
	 * true.
	 */
	static boolean markCleared(EditPlanFragmentActivity activity) {
		activity.cleared = true;
		return true;
	}

	static void showNoPermissionDialog(EditPlanFragmentActivity activity) {
		DialogUtil.getCommonAlertDialog(activity, "暂无编辑权限，请联系行程作者开放权限", "提示", "知道了",
				new NoPermissionDialogListener(activity)).show();
	}

	static void showNetworkErrorDialog(EditPlanFragmentActivity activity) {
		DialogUtil.getCommonConfirmDialog(activity, "网络状况不佳", "提示", "放弃编辑", "重试",
				new GiveUpEditListener(activity), new RetryEditListener(activity)).show();
	}

	/**
	 * checkedItem picks the opening tab: 0 for cities, 1 for days.
	 */
	public static void start(Activity from, Plan plan, String planId, String onedayIds, int checkedItem) {
		Intent intent = new Intent(from, EditPlanFragmentActivity.class);
		intent.putExtra("key_plan", plan);
		intent.putExtra("ex_key_plan_id", planId);
		intent.putExtra("ex_key_oneday_ids", onedayIds);
		intent.putExtra("checked_item", checkedItem);
		from.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_sort_plan);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		plan = (Plan) intent.getSerializableExtra("key_plan");
		planId = intent.getStringExtra("ex_key_plan_id");
		onedayIds = intent.getStringExtra("ex_key_oneday_ids");
		// Defaults to 0, the city tab, when the extra is missing.
		checkedItem = intent.getIntExtra("checked_item", 0);
	}

	@Override
	protected void initTitleView() {
		setElevationShow(false);
		getToolbar().setTitle("调整");
		setSupportActionBar(getToolbar());
		getToolbar().setNavigationIcon(R.drawable.ic_back);
		getToolbar().setNavigationOnClickListener(new NavigationClickListener(this));
	}

	@Override
	protected void initContentView() {
		cityIndicator = (RelativeLayout) findViewById(R.id.rl_edit_city_indicator);
		planIndicator = (RelativeLayout) findViewById(R.id.rl_edit_plan_indicator);
		cityIndicator.setOnClickListener(new CityIndicatorClickListener(this));
		planIndicator.setOnClickListener(new PlanIndicatorClickListener(this));

		// Any value other than 1, including the default branch, opens the city tab.
		switch (checkedItem) {
		case 0:
			showCityFragment();
			cityIndicator.setSelected(true);
			planIndicator.setSelected(false);
			break;

		case 1:
			showDayFragment();
			cityIndicator.setSelected(false);
			planIndicator.setSelected(true);
			break;

		default:
			showCityFragment();
			cityIndicator.setSelected(true);
			planIndicator.setSelected(false);
			break;
		}
	}

	/**
	 * The analytics event fires only when the page was opened on the city tab (checkedItem 0) and
	 * the user switched to days.
	 */
	final void showDayFragment() {
		currentTab = 1;
		if (checkedItem == 0) {
			onUmengEvent("switchcity_day");
		}
		cityIndicator.setSelected(false);
		planIndicator.setSelected(true);
		// The fragment is added once with the plan, plan id and day ids. Later switches reuse it
		// with the same arguments.
		if (dayFragment == null) {
			dayFragment = new DayEditFragment();
			Bundle bundle = new Bundle();
			bundle.putString("ex_key_plan_id", planId);
			bundle.putString("ex_key_oneday_ids", onedayIds);
			bundle.putSerializable("key_plan", plan);
			dayFragment.setArguments(bundle);
			addFragment(R.id.frContent, dayFragment);
		}
		switchFragment(dayFragment);
	}

	final void showCityFragment() {
		currentTab = 0;

		// Mirrors showDayFragment: the event fires only when the page was opened on the day tab.
		if (checkedItem == 1) {
			onUmengEvent("Dailyview_more_switch_city");
		}

		cityIndicator.setSelected(true);
		planIndicator.setSelected(false);
		if (cityFragment == null) {
			cityFragment = new CityEditFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("key_plan", plan);
			cityFragment.setArguments(bundle);
			addFragment(R.id.frContent, cityFragment);
		}
		switchFragment(cityFragment);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_act_oneday, menu);
		return true;
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The "more" item is always hidden. The map item shows only on the day tab (currentTab 1).
		MenuItem privacySetting = menu.findItem(R.id.more);
		MenuItem item = menu.findItem(R.id.openMap);
		privacySetting.setVisible(false);
		if (currentTab == 0) {
			item.setVisible(false);
		} else {
			item.setVisible(true);
		}
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.openMap:
				if (!NetworkUtil.isNetworkAvailable()) {
					showToast("没有检测到网络链接");
					return true;
				}
				// dayFragment is non-null here because the map item is visible only when
				// currentTab is 1, and only showDayFragment sets that after creating the fragment.
				DayEditFragment f = dayFragment;
				OneDay oneDay = f.dayList.get(f.currentIndex);
				onUmengEvent("Dailyview_switch_map");
				MapOneDayWebActivity.startActivityFormOneDay(this, oneDay.getEventInfoList(), "");
				break;

			default:
				break;
		}
		return true;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
			// When the current fragment has unsaved edits, the key is not consumed here and the
			// page stays open. With no network the edits are not checked and the page closes.
			if (NetworkUtil.isNetworkAvailable() && !checkPendingChange()) {
				return false;
			}
			
			if (checkedItem == 1) {
				onUmengEvent("Dailyview_more_switch_back");
			} else {
				onUmengEvent("switchcity_back");
			}
			// PlanEvent(11) is posted only when some code has set needRefresh.
			if (needRefresh) {
				EventBus.getDefault().post(new PlanEvent(11));
			}
			if(cleared){
				QyerApplication.getPlanDataManager().clearPlaceCache();
				QyerApplication.getPlanDataManager().clearBrowseData();
			}
			// After finish, the key is still passed to the base class through the return below.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	boolean cleared = false;

	/**
	 * 检查未提交的修改
	 * 
	 * @return
	 */
	public final boolean checkPendingChange() {
		// Returns the pendingChange field as it stands after the call. With no edits on the
		// visible tab it is set to true and the page may close. With edits, the callback is handed
		// over and the field keeps whatever value it has until something sets it, false at first.
		if (currentTab == 0) {
			if (cityFragment.hasEdited) {
				cityFragment.checkPendingChange(new CityCheckCallback(this));
			} else {
				pendingChange = true;
			}
		} else {
			if (dayFragment.pendingChange) {
				dayFragment.checkPendingChange(new DayCheckCallback(this));
			} else {
				pendingChange = true;
			}
		}
		return pendingChange;
	}

	/**
	 * Defaults to false and is set to true here when the visible tab has no edits.
	 */
	boolean pendingChange;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Replaces the day at the day tab's current index with the returned OneDay, then
			// redraws that day and notifies the list.
			case 1:// 编辑每日行程
				OneDay oneDay = (OneDay) data.getSerializableExtra("key_oneday");
				dayFragment.dayList.set(dayFragment.currentIndex, oneDay);
				dayFragment.refreshDay(dayFragment.currentIndex);
				dayFragment.notifyDataChanged();
				break;

			default:
				break;
			}
		}
	}
}
