/*
 * Lets the user pick a stay on a CalendarView and returns it to the caller. onCreate takes
 * check-in and check-out from the first and last dates passed in. Each calendar tap then goes
 * through onDayPicked, which updates those two fields, and showRange redraws the label. showRange
 * enables Done only when both dates are set. The result is a two-element ArrayList of check-in and
 * check-out, put under EXTRA_DATES and returned through REQUEST_CODE.
 */
package com.torbelio.android.hotel.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.torbelio.android.hotel.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Picks a hotel stay: the first day tapped is check-in, the next later day check-out (a day not
 * after check-in starts over). "Done" returns both dates as the "data01" list.
 */
public class DateSelectActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 112;
    public static final String EXTRA_DATES = "data01";

    private Date mCheckIn;
    private Date mCheckOut;
    private TextView mTvRange;
    private TextView mTvDone;

    /**
     * @param dates the current check-in and check-out, shown as the starting range
     */
    public static void startActivity4Result(Fragment fragment, List<Date> dates) {
        Intent intent = new Intent(fragment.getActivity(), DateSelectActivity.class);
        // The list is copied into an ArrayList so it can go into the intent as a Serializable. A
        // null list becomes an empty one, which onCreate treats as having no starting range.
        intent.putExtra(EXTRA_DATES, dates == null ? new ArrayList<Date>() : new ArrayList<>(dates));
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startActivity4Result(Activity activity, List<Date> dates) {
        Intent intent = new Intent(activity, DateSelectActivity.class);
        intent.putExtra(EXTRA_DATES, dates == null ? new ArrayList<Date>() : new ArrayList<>(dates));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * No starting range: the first tap picks check-in.
     */
    public static void startActivity4Result(Activity activity) {
        startActivity4Result(activity, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qh_act_date_select);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.qh_title_date_select);
        toolbar.setNavigationIcon(R.drawable.ic_actionbar_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        mTvRange = findViewById(R.id.tvDateRange);
        mTvDone = findViewById(R.id.tvDateDone);
        CalendarView calendarView = findViewById(R.id.cvDateSelect);
        // Earlier days cannot be picked. The bound is today's local midnight, so today itself
        // stays selectable.
        calendarView.setMinDate(startOfToday());

        Serializable extra = getIntent().getSerializableExtra(EXTRA_DATES);
        // With fewer than two dates there is no starting range. With more than two, the dates in
        // the middle are ignored: a list of three dates gives check-in from the first and
        // check-out from the third.
        if (extra instanceof List && ((List) extra).size() >= 2) {
            List dates = (List) extra;
            mCheckIn = (Date) dates.get(0);
            mCheckOut = (Date) dates.get(dates.size() - 1);
            // The calendar only moves to check-in when check-in is not before today, which keeps
            // it within the minimum date set above.
            if (mCheckIn.getTime() >= startOfToday()) {
                calendarView.setDate(mCheckIn.getTime());
            }
        }
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            // clear() drops the time-of-day fields, so the picked day is at midnight and the
            // after() test in onDayPicked compares whole days.
            calendar.clear();
            calendar.set(year, month, dayOfMonth);
            onDayPicked(calendar.getTime());
        });
        mTvDone.setOnClickListener(v -> {
            ArrayList<Date> result = new ArrayList<>();
            result.add(mCheckIn);
            result.add(mCheckOut);
            Intent data = new Intent();
            data.putExtra(EXTRA_DATES, result);
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        showRange();
    }

    private void onDayPicked(Date day) {
        // The range starts over when nothing is picked yet, when a full range already exists, or
        // when the day is not after check-in. With check-in on the 10th, a tap on the 8th or the
        // 10th makes that day the new check-in, while a tap on the 12th sets check-out.
        if (mCheckIn == null || mCheckOut != null || !day.after(mCheckIn)) {
            mCheckIn = day;
            mCheckOut = null;
        } else {
            mCheckOut = day;
        }
        showRange();
    }

    private void showRange() {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        if (mCheckIn == null) {
            mTvRange.setText(R.string.qh_hint_date_check_in);
        } else if (mCheckOut == null) {
            mTvRange.setText(getString(R.string.qh_fmt_date_check_in, format.format(mCheckIn)));
        } else {
            mTvRange.setText(getString(R.string.qh_fmt_date_range, format.format(mCheckIn), format.format(mCheckOut)));
        }
        boolean complete = mCheckIn != null && mCheckOut != null;
        // Done stays disabled on a half-picked range, so a tap cannot return a null check-out.
        mTvDone.setEnabled(complete);
    }

    private static long startOfToday() {
        // Today's midnight in local time. It is both the calendar's lower bound and the test for
        // whether the starting check-in is already past.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
