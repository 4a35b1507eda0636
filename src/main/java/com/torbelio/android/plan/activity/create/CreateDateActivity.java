/*
 * Lets the user pick a trip date range on a calendar that shows holiday markers, and then moves on
 * to destination selection. The holidays are first read from the local database cache. They are
 * refreshed from the network when the cache read fails, or when the common prefs ask for a reload.
 * Network results are stored back into the database as JSON. Date selections update the departure
 * and return fields and the startTime and endTime fields. The Next menu item passes those values,
 * in seconds, to CreateDestActivity. When that step returns RESULT_OK, this activity passes
 * RESULT_OK back to its own caller and finishes.
 */
package com.torbelio.android.plan.activity.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.rentalor.database.DataBaseListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.http.task.listener.QyerResponse;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.ViewUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.torbelio.android.library.calendar.CalendarCellDecorator;
import com.torbelio.android.library.calendar.CalendarCellView;
import com.torbelio.android.library.calendar.CalendarHolidayBean;
import com.torbelio.android.library.calendar.CalendarLibraryUtils;
import com.torbelio.android.library.calendar.CalendarPickerView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.adapter.create.CreateDayViewAdapter;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.manager.database.models.DB_Holiday;
import com.torbelio.android.plan.manager.database.services.HolidayDbService;
import com.torbelio.android.plan.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CreateDateActivity extends QyerActionBarActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.calendar_view)
    CalendarPickerView calendarPickerView;
    @BindView(R.id.edtGoDay)
    EditText edtGoDay;
    @BindView(R.id.edtBackDay)
    EditText edtBackDay;

    /**
     * Header inflated into the calendar list in initContentView.
     */
    View headerView;
    private HolidayDbService mHolidayDBService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_date);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuNext) {
            // With no network the user only sees a toast and stays on this screen, since the next
            // step needs network data.
            if (DeviceUtil.isNetworkDisable()) {
                showToast(R.string.error_no_network);
            } else {

                /*下一步*/
                CreateDestActivity.startCreateDestFragmentActivityForResult(CreateDateActivity.this, 546, startTime / 1000, endTime / 1000);
            }
        }
        return true;
    }

    @Override
    protected void initData() {
        mHolidayDBService = new HolidayDbService();
    }

    @Override
    protected void initTitleView() {

        // Hides the base activity's toolbar so that this layout's own mToolbar, made the support
        // action bar below, is the only one shown.
        goneView(getToolbar());

        mToolbar.setTitle("");
        mToolbar.setTitleTextAppearance(this, R.style.TitleStyle);
        mToolbar.setSubtitleTextAppearance(this, R.style.SubTitleStyle);

        setSupportActionBar(mToolbar);

        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void initContentView() {

        headerView = ViewUtil.inflateLayout(this, R.layout.layout_header_create_date);
        calendarPickerView.addHeaderView(headerView);

        final Calendar maxCal = Calendar.getInstance();
        // The upper bound is two years ahead, moved to the day DateUtil.getDaysOfMonth reports for
        // that month. For example, a date in the current month maps to the last day of the same
        // month two years later.
        maxCal.set(Calendar.YEAR, maxCal.get(Calendar.YEAR) + 2);
        maxCal.set(maxCal.get(Calendar.YEAR), maxCal.get(Calendar.MONTH), DateUtil.getDaysOfMonth(maxCal.get(Calendar.MONTH), maxCal.get(Calendar.YEAR)));

        final Calendar minCal = Calendar.getInstance();
        // The lower bound is the first day of the month three months back. For example, from any
        // day in May it becomes 1 February.
        minCal.add(Calendar.MONTH, -3);
        minCal.set(minCal.get(Calendar.YEAR), minCal.get(Calendar.MONTH), 1);

        calendarPickerView.setCustomDayView(new CreateDayViewAdapter());


        final ArrayList<CalendarCellDecorator> decorators = new ArrayList<CalendarCellDecorator>();
        decorators.add(new CalendarCellDecorator() {
            @Override
            public void decorate(CalendarCellView cellView, Date date) {

            }
        });
        calendarPickerView.setDecorators(decorators);
        calendarPickerView.init(minCal.getTime(), maxCal.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .scrollToToday();
        calendarPickerView.setMaxSelectedDays(50);
        calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                final List<Date> selectedDates = calendarPickerView.getSelectedDates();
                // One selected date fills only the departure field and clears the end; with a
                // range, the first and last selected dates become departure and return. Both
                // values are epoch milliseconds, and 0 means not set.
                if (selectedDates.size() == 1) {
                    edtGoDay.setText(CalendarLibraryUtils.getSimpleTime(date.getTime()));
                    edtBackDay.setText("");
                    startTime = date.getTime();
                    endTime = 0;
                } else if (selectedDates.size() > 1) {
                    edtGoDay.setText(CalendarLibraryUtils.getSimpleTime(selectedDates.get(0).getTime()));
                    edtBackDay.setText(CalendarLibraryUtils.getSimpleTime(selectedDates.get(selectedDates.size() - 1).getTime()));
                    startTime = selectedDates.get(0).getTime();
                    endTime = selectedDates.get(selectedDates.size() - 1).getTime();
                } else {
                    edtGoDay.setText("");
                    edtBackDay.setText("");
                    startTime = 0;
                    endTime = 0;
                }
            }

            @Override
            public void onDateUnselected(Date date) {
                // The selection is read but not used, so unselecting changes neither the text
                // fields nor startTime and endTime.
                List<Date> selectedDates = calendarPickerView.getSelectedDates();
            }
        });

        ///加载数据库缓存
        doloadHolidaysByCache();
    }

    private void doloadHolidaysByCache() {
        // The database read runs through executeDataBaseTask. onDoInBackground does the query, and
        // onSuccess or onFaild is then called with the outcome.
        executeDataBaseTask(2, new DataBaseListener<List<CalendarHolidayBean>>() {
            @Override
            public List<CalendarHolidayBean> onDoInBackground() {
                return mHolidayDBService.getCacheHolidays();
            }

            @Override
            public void onSuccess(List<CalendarHolidayBean> result) {
                // A null cache result leaves the calendar without holidays until the network load,
                // if any, arrives.
                if (result != null) {
                    calendarPickerView.updateHolidays(result);
                }
                // The network refresh runs only when the prefs ask for it, and saveCreateDate is
                // called right after starting the request. The next check therefore depends on
                // saveCreateDate, not on whether the request succeeds.
                if (QyerApplication.getCommonPrefs().isLoadCreateDate()) {
                    doloadHolidaysByNet();
                    QyerApplication.getCommonPrefs().saveCreateDate();
                }
            }

            @Override
            public void onFaild() {
                // If the cache read fails, the holidays always come from the network, without
                // consulting the prefs.
                doloadHolidaysByNet();
            }

            @Override
            public void onPre() {
            }
        });
    }

    private void doloadHolidaysByNet() {
        executeHttpTask(1, CommonHttpUtil.getHolidayTags(), new QyerJsonListener<List<CalendarHolidayBean>>(CalendarHolidayBean.class) {
            @Override
            public boolean onTaskSaveCache(final QyerResponse<List<CalendarHolidayBean>> response) {
                return super.onTaskSaveCache(response);
            }

            @Override
            public void onTaskResult(List<CalendarHolidayBean> holidayBeans) {

                // The whole list is serialised to JSON in one DB_Holiday record. getCacheHolidays
                // is what reads it back on later visits.
                if (holidayBeans != null) {
                    /*入库*/
                    DB_Holiday holidayBean = new DB_Holiday();
                    holidayBean.setJsonData(GsonUtils.toJson(holidayBeans));
                    mHolidayDBService.saveAllHolidays(holidayBean);
                }

                // Runs even when holidayBeans is null; only the database save is skipped in that
                // case.
                calendarPickerView.updateHolidays(holidayBeans);

            }

            @Override
            public void onTaskFailed(int errorType, String errorMsg) {
                // Failures with an empty message stay silent, and the calendar keeps whatever
                // holidays the cache supplied.
                if (!TextUtils.isEmpty(errorMsg)) {
                    showToast(errorMsg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 546 is the request code used when starting CreateDestActivity from the Next item. Only a
        // successful result passes RESULT_OK up and closes this screen.
        if (requestCode == 546 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public static void startAddPlanDatesFragmentActivityForResult(Activity activity, int reqCode) {
        Intent intent = new Intent(activity, CreateDateActivity.class);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * Start and end of the selected range in epoch milliseconds, with 0 meaning not chosen. They
     * are set only by onDateSelected and read by the Next menu item.
     */
    long startTime = 0;
    long endTime = 0;
}
