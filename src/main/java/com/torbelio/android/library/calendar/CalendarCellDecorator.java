package com.torbelio.android.library.calendar;

import java.util.Date;

/**
 * Called for every day cell after the calendar has drawn it, to change its look.
 */
public interface CalendarCellDecorator {
    void decorate(CalendarCellView cellView, Date date);
}
