package com.torbelio.android.plan.activity.create;

import com.rentalor.view.switchbutton.Switch;

import java.util.Date;

/**
 * The date screen's "date not known yet" switch: on, the calendar is dimmed and the plan has no
 * start date (0); off, the day marked in the calendar is the start again.
 */
class CheckListener implements Switch.OnCheckListener {

	private final CreateDateFragmentActivity activity;
	private long markedTime;

	CheckListener(CreateDateFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheck(boolean isChecked) {
		if (isChecked) {
			markedTime = activity.selectedTime;
			activity.selectedTime = 0;
		} else if (markedTime > 0) {
			activity.selectedTime = markedTime;
			activity.calendarFragment.setSelectedDates(new Date(markedTime * 1000), new Date(markedTime * 1000));
		}
		activity.calendarFragment.selectionEnabled = !isChecked;
		activity.calendarFragment.refreshView();
	}
}
