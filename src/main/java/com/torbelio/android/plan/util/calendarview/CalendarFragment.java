package com.torbelio.android.plan.util.calendarview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torbelio.android.library.calendar.CalendarCellDecorator;
import com.torbelio.android.library.calendar.CalendarCellView;
import com.torbelio.android.library.calendar.CalendarPickerView;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * A month calendar (the project's CalendarPickerView) for picking one day. Its arguments name the
 * month it opens on ("month" 1-12, "year"); the days from today to two years on can be picked.
 * A tapped day goes to calendarListener while selectionEnabled holds; setSelectedDates marks the
 * chosen days, shown on the next refreshView.
 */
public class CalendarFragment extends Fragment {

    /** Told of each day the user taps. */
    public abstract static class Listener {
        public abstract void onSelectDate(Date date, View view);
    }

    public Listener calendarListener;
    public boolean selectionEnabled = true;

    private CalendarPickerView mPicker;
    private Date mSelectedFrom;
    private Date mSelectedTo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPicker = new CalendarPickerView(inflater.getContext());
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        max.add(Calendar.YEAR, 2);
        mPicker.setDecorators(Collections.<CalendarCellDecorator>singletonList(new CalendarCellDecorator() {
            @Override
            public void decorate(CalendarCellView cellView, Date date) {
                cellView.setActivated(mSelectedFrom != null && !date.before(dayOf(mSelectedFrom)) && !date.after(mSelectedTo));
            }
        }));
        mPicker.init(min.getTime(), max.getTime()).inMode(CalendarPickerView.SelectionMode.SINGLE);
        mPicker.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                if (selectionEnabled && calendarListener != null) {
                    calendarListener.onSelectDate(date, mPicker);
                }
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });
        Bundle args = getArguments();
        if (args != null && args.containsKey("month")) {
            int months = (args.getInt("year") - min.get(Calendar.YEAR)) * 12 + args.getInt("month") - 1 - min.get(Calendar.MONTH);
            mPicker.setSelection(Math.max(0, months));
        }
        refreshView();
        return mPicker;
    }

    public void setSelectedDates(Date from, Date to) {
        mSelectedFrom = from;
        mSelectedTo = to;
    }

    /** Draws the marked days again; while selection is off the calendar is dimmed. */
    public void refreshView() {
        if (mPicker != null) {
            mPicker.setAlpha(selectionEnabled ? 1f : 0.4f);
            mPicker.invalidateViews();
        }
    }

    private static Date dayOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
