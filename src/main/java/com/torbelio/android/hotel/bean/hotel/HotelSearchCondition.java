package com.torbelio.android.hotel.bean.hotel;

import com.torbelio.android.hotel.bean.user.PeopleSelectModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One tab's hotel search on the hotel channel: destination, stay dates and guests, and when it
 * was saved (the channel opens on the tab saved last).
 */
public class HotelSearchCondition {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private HotelSearchRecommend searchContent = new HotelSearchRecommend();
    private long startDateInMillis;
    private long endDateInMillis;
    private PeopleSelectModel peopleSelectModel = new PeopleSelectModel(2);
    private long timeWhenSaved = 0;
    private transient HotelDetailParamsHelper checkInInfo;

    /**
     * Tonight to tomorrow, two adults, no destination.
     */
    public HotelSearchCondition() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        startDateInMillis = calendar.getTimeInMillis();
        endDateInMillis = startDateInMillis + DAY_MILLIS;
    }

    public HotelSearchRecommend getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(HotelSearchRecommend searchContent) {
        this.searchContent = searchContent == null ? new HotelSearchRecommend() : searchContent;
    }

    public long getStartDateInMillis() {
        return startDateInMillis;
    }

    public void setStartDateInMillis(long startDateInMillis) {
        this.startDateInMillis = startDateInMillis;
    }

    public long getEndDateInMillis() {
        return endDateInMillis;
    }

    public void setEndDateInMillis(long endDateInMillis) {
        this.endDateInMillis = endDateInMillis;
    }

    /**
     * Check-in and check-out as a two-date list.
     */
    public List<Date> getSelectDates() {
        List<Date> dates = new ArrayList<>();
        dates.add(new Date(startDateInMillis));
        dates.add(new Date(endDateInMillis));
        return dates;
    }

    /**
     * Takes the first and last date of a picked range; fewer than two dates leave it as it is.
     */
    public void setSelectDates(List<Date> dates) {
        if (dates == null || dates.size() < 2) {
            return;
        }
        startDateInMillis = dates.get(0).getTime();
        endDateInMillis = dates.get(dates.size() - 1).getTime();
    }

    public PeopleSelectModel getPeopleSelectModel() {
        return peopleSelectModel;
    }

    public void setPeopleSelectModel(PeopleSelectModel peopleSelectModel) {
        this.peopleSelectModel = peopleSelectModel == null ? new PeopleSelectModel(2) : peopleSelectModel;
    }

    public long getTimeWhenSaved() {
        return timeWhenSaved;
    }

    public void setTimeWhenSaved(long timeWhenSaved) {
        this.timeWhenSaved = timeWhenSaved;
    }

    public HotelDetailParamsHelper getCheckInInfo() {
        return checkInInfo;
    }

    /**
     * The shared check-in record (the last dates and guests used anywhere in the module) replaces
     * this condition's own dates and guests when they are usable.
     */
    public void setCheckInInfo(HotelDetailParamsHelper checkInInfo) {
        this.checkInInfo = checkInInfo;
        if (checkInInfo == null) {
            return;
        }
        List<Date> dates = parseDates(checkInInfo.checkIn, checkInInfo.checkOut);
        if (dates != null) {
            setSelectDates(dates);
        }
    }

    private static List<Date> parseDates(String checkIn, String checkOut) {
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
            Date in = format.parse(checkIn);
            Date out = format.parse(checkOut);
            if (in == null || out == null || !out.after(in)) {
                return null;
            }
            List<Date> dates = new ArrayList<>();
            dates.add(in);
            dates.add(out);
            return dates;
        } catch (Exception e) {
            return null;
        }
    }
}
