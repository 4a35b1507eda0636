/*
 * Supplies day labels and timestamps for plans without a real start date, counting days from local
 * midnight of 1 January 1970 in the default time zone. Each constructor call recomputes that base
 * into the static NO_START_TIME_DEFAULT_UNIX, which every static helper reads. Until some instance
 * has been created, the helpers therefore see 0. A time maps to the label D(n+1), where n is its
 * whole-day offset from the base, and getFormatByDiffDays builds the reverse.
 */
package com.torbelio.android.plan.bean;

import com.torbelio.android.plan.util.DateUtil;

import java.util.Calendar;

/**
 * 新建日旅默认起始时间类
 */
public class CreatePlanDefaultTime {

    private long time;// UNIX时间戳(精确到秒)
    private String timeFormat;// 天数标签：D1、D2……
    public static long NO_START_TIME_DEFAULT_UNIX;

    public CreatePlanDefaultTime() {
        // 默认时间是1970年1月1日
        Calendar cal = Calendar.getInstance();
        // The time of day is cleared, so only the default time zone carries into the stored
        // seconds.
        cal.set(1970, 0, 1, 0, 0, 0);
        // Without clearing, the current millisecond would carry into the value and could shift the
        // truncated second count.
        cal.set(Calendar.MILLISECOND, 0);
        // Dividing milliseconds by 1000 stores the base in seconds to match time. In a zone east
        // of UTC the base is negative; west of UTC it is positive.
        NO_START_TIME_DEFAULT_UNIX = cal.getTime().getTime() / 1000;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    /**
     * 格式化时间（以天数为单位）
     *
     * @param timeInSecond UNIX时间戳(精确到秒)
     */
    public static String formatTime(long timeInSecond) {
        // Integer division truncates toward zero. With base B, a time of B plus three days and a
        // few hours gives 3 and the label "D4", and a time less than one day before B still gives
        // "D1".
        long diffDays = (timeInSecond - getDefaultDateUnixTime()) / (DateUtil.ONE_DAY_SECONDS);
        return "D" + (diffDays + 1);
    }

    /**
     * 获取以diffDays为偏移天数的时间信息
     *
     * @param diffDays 偏移量（单位：天）
     */
    public static CreatePlanDefaultTime getFormatByDiffDays(int diffDays) {
        // Creating the instance refreshes the static base first, so the offset below is added to a
        // computed value rather than to 0.
        CreatePlanDefaultTime createPlanDefaultTime = new CreatePlanDefaultTime();
        createPlanDefaultTime.setTime(getDefaultDateUnixTime() + diffDays * DateUtil.ONE_DAY_SECONDS);
        // The label follows the same one-based rule as formatTime: getFormatByDiffDays(2) carries
        // "D3", and formatTime of its time also gives "D3".
        createPlanDefaultTime.setTimeFormat("D" + (diffDays + 1));

        return createPlanDefaultTime;
    }

    /**
     * 获取以diffDays为偏移天数的时间信息
     *
     * @param diffDays 偏移量（单位：天）
     */
    public static long getDetailTimeByDays(int diffDays) {
        // Gives the same timestamp as getFormatByDiffDays but without creating an instance, so it
        // reads whatever base was last stored.
        return getDefaultDateUnixTime() + diffDays * DateUtil.ONE_DAY_SECONDS;
    }

    /**
     * 默认时间
     */
    public static long getDefaultDateUnixTime() {
        return NO_START_TIME_DEFAULT_UNIX;
    }

}
