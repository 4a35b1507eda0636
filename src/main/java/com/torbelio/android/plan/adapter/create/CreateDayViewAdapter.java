/*
 * Builds the inside of each calendar day cell from one inflated layout and hands its parts to the
 * CalendarCellView. The calendar can then set the day number, holiday tag and description on them.
 */
package com.torbelio.android.plan.adapter.create;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelio.android.library.calendar.CalendarCellView;
import com.torbelio.android.library.calendar.DayViewAdapter;
import com.torbelio.android.plan.R;

public class CreateDayViewAdapter implements DayViewAdapter {


    @Override
    public void makeCellView(CalendarCellView parent) {
        // Inflating with a null root ignores the layout_* attributes of the layout's root; addView
        // below then gives it default parameters.
        RelativeLayout dayView = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_cellview_day,
                null);
        TextView    dayOfMonthTextView = (TextView) dayView.findViewById(R.id.tvDay);
        TextView    dayOfHolidayTagTxt = (TextView) dayView.findViewById(R.id.tvHolidayStatu);
        LinearLayout    llHoliday = (LinearLayout) dayView.findViewById(R.id.llHoliday);

        // The day number takes its drawable state from its parent view, so state-based colours
        // follow that parent.
        dayOfMonthTextView.setDuplicateParentStateEnabled(true);

        // The cell keeps references to these parts, so it can update them later without looking
        // them up again.
        parent.addView(dayView);
        parent.setDayOfMonthTextView(dayOfMonthTextView);
		parent.setLlHoliday(llHoliday);
        parent.setDayofDayHolidayTagTextView(dayOfHolidayTagTxt);
		parent.setRlDay((RelativeLayout)dayView.findViewById(R.id.rlDay));
        parent.setTvDayDescribe((TextView) dayView.findViewById(R.id.tvDayDescribe));

    }
}
