/*
 * Static date helpers over Unix timestamps in seconds: they pad clock fields, name weekdays, count
 * days between timestamps, add days to a start date, and format or parse dates. Seconds are
 * multiplied by 1000 before they reach Date or Calendar. Several methods pin the zone to GMT+08:00
 * instead of using the device zone. Weekday names come from the app's string resources, and
 * unqualified helpers such as getSimpleTime are inherited from TimeUtil.
 */
package com.torbelio.android.plan.util;

import com.rentalor.util.TimeUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtil extends TimeUtil {
    public static long ONE_DAY_SECONDS = 60 * 60 * 24;
    /**
     * Set from ONE_DAY_SECONDS (86400) once, at class initialization; reassigning the non-final
     * ONE_DAY_SECONDS later does not change it.
     */
    public static final long ONE_DAY = ONE_DAY_SECONDS;

    /**
     * 获取默认格式的时间（两位数，以":"分隔）
     *
     * @param year
     * @param month
     */
    public static String getTimeFormat(int year, int month) {
        // Each value is padded to two digits and the two are joined by a colon: (9, 5) gives
        // "09:05", (0, -3) gives "00:00", and (123, 7) gives "123:07".
        String time = "";
        if (year < 10) {
            if (year <= 0) {
                time += "00";
            } else {
                time += "0" + year;
            }
        } else {
            time += year;
        }
        time += ":";
        if (month < 10) {
            if (month <= 0) {
                time += "00";
            } else {
                time += "0" + month;
            }
        } else {
            time += month;
        }

        return time;
    }

    /**
     * 英文周几（GMT+8）
     *
     * @param time
     * @return
     */
    public static String getWeek(long time) {
        return getWeekEn(getWeekInt(time));
    }

    public static String getWeekCN(long time) {
        return getWeekCN(getWeekInt(time));
    }

    public static String getDay(long time) {
        // The day is read in GMT+8 whatever the device zone: 1400000000 seconds is 2014-05-14
        // 00:53:20 there, giving "14" where UTC would give "13".
        SimpleDateFormat format = new SimpleDateFormat("dd");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        Date date = new Date(time * 1000);
        return format.format(date);
    }

    /**
     * 获取周几
     *
     * @param time
     * @return
     */
    public static int getWeekInt(long time) {
        // DAY_OF_WEEK is read in GMT+8 and runs from Calendar.SUNDAY (1) to SATURDAY (7), the
        // values getWeekEn and getWeekCN switch on; any other value makes them return an empty
        // string.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        calendar.setTime(new Date(time * 1000));
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day;
    }

    /**
     * @param day
     * @return
     */
    public static String getWeekEn(int day) {
        String week = "";
        switch (day) {
            case Calendar.SUNDAY:
                week += QyerApplication.getExResources().getString(R.string.txt_sun_en);
                break;
            case Calendar.MONDAY:
                week += QyerApplication.getExResources().getString(R.string.txt_mon_en);
                break;
            case Calendar.TUESDAY:
                week += QyerApplication.getExResources().getString(R.string.txt_tue_en);
                break;
            case Calendar.WEDNESDAY:
                week += QyerApplication.getExResources().getString(R.string.txt_wed_en);
                break;
            case Calendar.THURSDAY:
                week += QyerApplication.getExResources().getString(R.string.txt_thu_en);
                break;
            case Calendar.FRIDAY:
                week += QyerApplication.getExResources().getString(R.string.txt_fri_en);
                break;
            case Calendar.SATURDAY:
                week += QyerApplication.getExResources().getString(R.string.txt_sat_en);
                break;
        }
        return week;
    }

    /**
     * 周几中文
     *
     * @param day
     * @return
     */
    public static String getWeekCN(int day) {
        String week = "";
        switch (day) {
            case Calendar.SUNDAY:
                week += ResLoader.getStringById(R.string.txt_sun_cn);
                break;
            case Calendar.MONDAY:
                week += ResLoader.getStringById(R.string.txt_mon_cn);
                break;
            case Calendar.TUESDAY:
                week += ResLoader.getStringById(R.string.txt_tue_cn);
                break;
            case Calendar.WEDNESDAY:
                week += ResLoader.getStringById(R.string.txt_wed_cn);
                break;
            case Calendar.THURSDAY:
                week += ResLoader.getStringById(R.string.txt_thu_cn);
                break;
            case Calendar.FRIDAY:
                week += ResLoader.getStringById(R.string.txt_fri_cn);
                break;
            case Calendar.SATURDAY:
                week += ResLoader.getStringById(R.string.txt_sat_cn);
                break;
        }
        return week;
    }

    /**
     * 时间戳转化为指定格式（2014年07月23日）
     *
     * @param unixTime
     * @return
     */
    public static String getFormatDateByUnixTime(long unixTime) {
        return getFormatDateByCustomMarkAndUnixTime("yyyy年MM月dd日", unixTime);
    }

    public static int getDiffDays(long date1, long date2) {
        // Seconds become milliseconds, then whole days truncated toward zero, plus one for an
        // inclusive count: equal times give 1, gaps of 86400 or 129600 seconds give 2, and any gap
        // under a day, in either direction, gives 1.
        long diff_days = date2 - date1;
        int days = (int) TimeUnit.DAYS.convert(diff_days * 1000, TimeUnit.MILLISECONDS) + 1;
        return days;
    }

    public static int getDiffNights(long date1, long date2) {
        return getDiffDays(date1, date2) - 1;
    }

    /**
     * 根据天数和开始时间来获取格式化结束时间
     *
     * @param startime
     * @param dayNum
     */
    public static long getFormatDateByStartAndStayDays(long startime, int dayNum) {
        // Expects getSimpleTime to return the year, month and day as the first three "-"-separated
        // integers; anything else throws from parseInt or the array index.
        String time = getSimpleTime(startime);
        int year = Integer.parseInt(time.split("-")[0]);
        int month = Integer.parseInt(time.split("-")[1]);
        int day = Integer.parseInt(time.split("-")[2]);
        // The Calendar uses the device zone and keeps the current hour, minute and second, since
        // set touches only the date fields. Month is zero-based, and an overflowing day rolls
        // over, so 2014-07-30 plus 5 days sets 35 July, which is read as 4 August.
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day + dayNum);
        return c.getTime().getTime() / 1000;
    }

    /**
     * 时间戳转化为日期（10月18日）
     *
     * @param unixTime
     * @return
     */
    public static String getFormatDateByUnixTimeToMonthDay(long unixTime) {
        return getFormatDateByCustomMarkAndUnixTime4GMT8("MM月dd日", unixTime);
    }

    /**
     * 时间戳转化为日期（10.18）
     *
     * @param unixTime
     * @return
     */
    public static String getFormatDateByUnixTimeToCreatePlanSort(long unixTime) {
        return getFormatDateByCustomMarkAndUnixTime4GMT8("MM.dd", unixTime);
    }

    /**
     * 创建攻略时的默认时间数组
     *
     * @return
     */
    public static String[] getCreatePlanDefaultDateArray() {
        // Fixed 50 labels, "D1" at index 0 through "D50".
        String[] strs = new String[50];
        for (int index = 0; index < strs.length; index++) {
            strs[index] = "D" + (index + 1);
        }
        return strs;
    }


    public static String formateFormateDate(String formateDate) {
        try {
            // Only a "-" after the first character triggers conversion: "2014-07-23" becomes "07",
            // the txt_month text, "23", then the txt_moth_day text, dropping the year.
            if (formateDate.indexOf("-") > 0) {
                String initDates[] = formateDate.split("-");
                formateDate = initDates[1] + ResLoader.getStringById(R.string.txt_month) + initDates[2] + ResLoader.getStringById(R.string.txt_moth_day);
            }
        } catch (Exception e) {
            // Input with fewer than three parts, or null input, throws before the reassignment, so
            // it is returned unchanged.
            e.printStackTrace();
        }
        return formateDate;
    }

    //根据month 与year判断月份天数
    public static int getDaysOfMonth(int month, int year) {
        int nDaysInThisMonth;

        switch (month) {
            case 2:
                // 每4年一个闰年，2月为29天
                if (year % 4 == 0)
                    nDaysInThisMonth = 29;
                else
                    nDaysInThisMonth = 28;
                break;
            // 31 - (month - 1) % 7 % 2 alternates 31 and 30, restarting at August: month 4 gives
            // 31 - 1 = 30, and month 8 gives 31 - 0 = 31.
            default:
                // 4,6,9,11月为30天，其余为31天
                nDaysInThisMonth = 31 - (month - 1) % 7 % 2;
                break;
        }
        return nDaysInThisMonth;
    }

    /**
     * Unix time in seconds of a "yyyy-M-d" date at midnight in GMT+8, e.g. "2017-5-7"; 0 when the
     * text is not such a date.
     */
    public static long getDateFormatToUnixTime4GMT8(String date) {
        try {
            // Lenient parsing accepts one-digit fields and rolls over out-of-range ones, so
            // "2017-13-1" reads as January 2018; a null date also returns 0 through the catch.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            return format.parse(date).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /** A time in milliseconds written with the given format. */
    public static String formatDate(long millis, SimpleDateFormat format) {
        // No zone is set here; the pattern and zone already on format decide the output.
        return format.format(new Date(millis));
    }

    /** A time in milliseconds written with the given format. */
    public static String formatTime(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }
}
