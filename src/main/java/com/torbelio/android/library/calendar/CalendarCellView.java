package com.torbelio.android.library.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One day of the calendar. Its inner views come from a {@link DayViewAdapter} (or a plain day
 * number); the picker sets its state: in the shown month, selectable, today, and its place in the
 * selected range.
 */
public class CalendarCellView extends FrameLayout {

    public enum RangeState {
        NONE, FIRST, MIDDLE, LAST
    }

    private static final int COLOR_SELECTED = Color.parseColor("#2BBE7C");
    private static final int COLOR_IN_RANGE = Color.parseColor("#D5F2E5");
    private static final int COLOR_TEXT = Color.parseColor("#DE000000");
    private static final int COLOR_TEXT_DISABLED = Color.parseColor("#42000000");

    private TextView dayOfMonthTextView;
    private TextView dayofDayHolidayTagTextView;
    private TextView tvDayDescribe;
    private LinearLayout llHoliday;
    private RelativeLayout rlDay;

    private boolean isCurrentMonth;
    private boolean isSelectable;
    private boolean isToday;
    private RangeState rangeState = RangeState.NONE;

    public CalendarCellView(Context context) {
        super(context);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDayOfMonthTextView(TextView textView) {
        dayOfMonthTextView = textView;
    }

    public TextView getDayOfMonthTextView() {
        return dayOfMonthTextView;
    }

    public void setDayofDayHolidayTagTextView(TextView textView) {
        dayofDayHolidayTagTextView = textView;
    }

    public TextView getDayofDayHolidayTagTextView() {
        return dayofDayHolidayTagTextView;
    }

    public void setTvDayDescribe(TextView textView) {
        tvDayDescribe = textView;
    }

    public TextView getTvDayDescribe() {
        return tvDayDescribe;
    }

    public void setLlHoliday(LinearLayout layout) {
        llHoliday = layout;
    }

    public LinearLayout getLlHoliday() {
        return llHoliday;
    }

    public void setRlDay(RelativeLayout layout) {
        rlDay = layout;
    }

    public RelativeLayout getRlDay() {
        return rlDay;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public boolean isToday() {
        return isToday;
    }

    public RangeState getRangeState() {
        return rangeState;
    }

    /** Applies the day's state to the views. */
    void setState(boolean currentMonth, boolean selectable, boolean today, boolean selected, RangeState range) {
        isCurrentMonth = currentMonth;
        isSelectable = selectable;
        isToday = today;
        rangeState = range;
        setSelected(selected);
        setEnabled(selectable);

        boolean strong = selected && range != RangeState.MIDDLE;
        if (strong) {
            setBackgroundColor(COLOR_SELECTED);
        } else if (selected) {
            setBackgroundColor(COLOR_IN_RANGE);
        } else {
            setBackground(null);
        }
        int textColor = strong ? Color.WHITE : selectable ? COLOR_TEXT : COLOR_TEXT_DISABLED;
        if (dayOfMonthTextView != null) {
            dayOfMonthTextView.setTextColor(textColor);
        }
        if (tvDayDescribe != null) {
            tvDayDescribe.setTextColor(textColor);
        }
    }
}
