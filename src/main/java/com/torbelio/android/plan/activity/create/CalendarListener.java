package com.torbelio.android.plan.activity.create;

import android.view.View;

import com.torbelio.android.plan.util.calendarview.CalendarFragment;

import java.util.Date;

/**
 * The date screen's calendar: a tapped day becomes the trip's start (seconds), marked in the
 * calendar.
 */
class CalendarListener extends CalendarFragment.Listener {

	private final CreateDateFragmentActivity activity;

	CalendarListener(CreateDateFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectDate(Date date, View view) {
		activity.selectedTime = date.getTime() / 1000;
		activity.calendarFragment.setSelectedDates(date, date);
		activity.calendarFragment.refreshView();
	}
}
