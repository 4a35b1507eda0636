/*
 * First step of trip creation: the user picks a departure date on a calendar, with two days from
 * today preselected, and the choice is passed on as epoch seconds to the destination step. The
 * activity is started for result with code 16. It then starts the destination screen with code 17,
 * and when that returns RESULT_OK it reports RESULT_OK itself and finishes, so the chain unwinds
 * screen by screen.
 */
package com.torbelio.android.plan.activity.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.rentalor.view.switchbutton.Switch;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.PlanBaseActivity;
import com.torbelio.android.plan.util.calendarview.CalendarFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/*创建行程*/
public class CreateDateFragmentActivity extends PlanBaseActivity {

	/**
	 * Epoch seconds of the chosen day; -1 means no date, and while it stays -1 the next menu item
	 * does nothing.
	 */
	long                  selectedTime     = -1;
	/* 日历fragment */
	CalendarFragment      calendarFragment;

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, CreateDateFragmentActivity.class);
		activity.startActivityForResult(intent, 16);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 17 is the request code used by CreateDestFragmentActivity.start, so only that
		// screen's success closes this one.
		switch (requestCode) {
			case 17:
				if (resultCode == RESULT_OK) {
					setResult(RESULT_OK);
					finish();
				}
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimationWhat(1, false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_date);
		findViewById(R.id.vFirstProgress).setSelected(true);
		// 初始化 日历控件

		// On restore, the fragment manager has already put back the calendar with its own
		// arguments; that one is taken again, so no second calendar is stacked over it.
		calendarFragment = (CalendarFragment) getSupportFragmentManager().findFragmentById(R.id.llAddPlanDateContainer);
		if (calendarFragment == null) {
			calendarFragment = new CalendarFragment();
		}

		// A bundle saved under CALDROID_SAVED_STATE would replace the restored calendar's
		// arguments; without that key it keeps its own.
		if (savedInstanceState != null) {
			// 恢复状态
			CalendarFragment caldroidFragment = calendarFragment;
			Bundle args = savedInstanceState;
			if (args != null && args.containsKey("CALDROID_SAVED_STATE")) {
				caldroidFragment.setArguments(args.getBundle("CALDROID_SAVED_STATE"));
			}
		} else {
			// 初始化
			Bundle args = new Bundle();
			// Two days are added before reading month and year, so the calendar opens on the month
			// of the earliest pickable day. For example, on Dec 30 the calendar becomes Jan 1 of
			// the next year. Calendar.MONTH is zero-based, hence the +1, which gives month 1.
			Calendar cal = Calendar.getInstance();
			// 从后天开始选
			cal.add(Calendar.DATE, 2);
			args.putInt("month", cal.get(Calendar.MONTH) + 1);
			args.putInt("year", cal.get(Calendar.YEAR));
			args.putBoolean("enableSwipe", true);
			args.putBoolean("fitAllMonths", false);
			calendarFragment.setArguments(args);
		}
		// A calendar restored by the fragment manager is already added, and adding it again would
		// fail.
		if (!calendarFragment.isAdded()) {
			addFragment(R.id.llAddPlanDateContainer, calendarFragment);
		}
		switchFragment(calendarFragment);
		CalendarListener calendarListener = new CalendarListener(this);
		// 日历监听事件
		calendarFragment.calendarListener = calendarListener;
		Switch sbAddPlanDate = (Switch) findViewById(R.id.sbAddPlanDate);

		sbAddPlanDate.setOnCheckListener(new CheckListener(this));

		// Recomputed from the current time on every create, including restores, so the
		// preselection always resets to today plus two days.
		Calendar cal = new GregorianCalendar();
		cal.setTime(new Date());
		cal.add(Calendar.DATE, 2);
		Date nextDate = cal.getTime();

		// The same date as both range ends gives a single-day selection.
		calendarFragment.setSelectedDates(nextDate, nextDate);

		calendarFragment.refreshView();

		// Milliseconds are truncated to seconds, e.g. 1,700,000,123,456 ms becomes 1,700,000,123.
		selectedTime = nextDate.getTime() / 1000;
		calendarFragment.selectionEnabled = true;
		sbAddPlanDate.setChecked(false);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
		getToolbar().setTitle("选择出发日期");
		setSupportActionBar(getToolbar());
		getToolbar().setNavigationIcon(R.drawable.ic_close);
		getToolbar().setNavigationOnClickListener(new NavigationClickListener(this));
	}

	@Override
	protected void initContentView() {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_activity_create_date, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.nextProcess:
				if (!isFinishing()) {
					// 跳转到选择行程地址界面
					if (selectedTime != -1) {
						onUmengEvent("chooseDate_next");
						CreateDestFragmentActivity.start(this, selectedTime);
					}
				}

				break;

			default:
				break;
		}
		return true;
	}

}
