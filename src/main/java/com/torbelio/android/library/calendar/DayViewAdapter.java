package com.torbelio.android.library.calendar;

/**
 * Fills a day cell of the calendar with its views and hands them to the cell.
 */
public interface DayViewAdapter {
    void makeCellView(CalendarCellView parent);
}
