/*
 * Holds the stay and guest data sent with hotel price requests and carries it through Parcels as a
 * Parcelable. Dates are kept as "yyyy-MM-dd" strings and are parsed and formatted on demand with
 * US-locale formatters; empty or unparsable text counts as missing. Call checkDate whenever the
 * dates may be stale or partial, and getSelectDates then yields an ordered check-in and check-out
 * pair.
 */
package com.torbelio.android.hotel.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelio.android.hotel.bean.user.PeopleSelectModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Check-in data for hotel price requests: hotel id, check-in and check-out ("yyyy-MM-dd") and
 * the guests. checkDate / checkSelf make the dates usable (no past check-in, check-out after it).
 */
public class HotelDetailParamsHelper implements Parcelable {

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public String hotelId = "";
    public String checkIn = "";
    public String checkOut = "";
    /**
     * These defaults of two adults and no children stay in place when the constructor gets no
     * guest model.
     */
    public int adultCount = 2;
    public int childrenCount = 0;
    public String childrenDetail = "";

    public HotelDetailParamsHelper() {
    }

    /**
     * hotelId stays empty until setHotelId is called.
     */
    public HotelDetailParamsHelper(long checkInMillis, long checkOutMillis, PeopleSelectModel people) {
        checkIn = format(checkInMillis);
        checkOut = format(checkOutMillis);
        if (people != null) {
            adultCount = people.getAdultCount();
            childrenCount = people.getChildrenCount();
            childrenDetail = people.getChildrenDetail();
        }
    }

    protected HotelDetailParamsHelper(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; a new field has to go at
        // the same position in both methods.
        hotelId = in.readString();
        checkIn = in.readString();
        checkOut = in.readString();
        adultCount = in.readInt();
        childrenCount = in.readInt();
        childrenDetail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hotelId);
        dest.writeString(checkIn);
        dest.writeString(checkOut);
        dest.writeInt(adultCount);
        dest.writeInt(childrenCount);
        dest.writeString(childrenDetail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HotelDetailParamsHelper> CREATOR = new Creator<HotelDetailParamsHelper>() {
        @Override
        public HotelDetailParamsHelper createFromParcel(Parcel in) {
            return new HotelDetailParamsHelper(in);
        }

        @Override
        public HotelDetailParamsHelper[] newArray(int size) {
            return new HotelDetailParamsHelper[size];
        }
    };

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    /**
     * A missing or past check-in becomes today; a check-out not after check-in becomes the next
     * day.
     */
    public void checkDate() {
        Calendar today = Calendar.getInstance();
        // Clearing the time fields sets today to midnight, the same time of day a parsed date has,
        // so a check-in of today is not before it and is kept.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Date in = parse(checkIn);
        if (in == null || in.before(today.getTime())) {
            in = today.getTime();
            checkIn = format(in.getTime());
        }
        Date out = parse(checkOut);
        // A check-out equal to check-in counts as not after it. For example, if both are today,
        // check-out becomes tomorrow; a missing or unparsable check-out is set the same way.
        if (out == null || !out.after(in)) {
            Calendar next = Calendar.getInstance();
            next.setTime(in);
            // Adding to DAY_OF_MONTH rolls over into the next month or year at the end of a month.
            next.add(Calendar.DAY_OF_MONTH, 1);
            checkOut = format(next.getTimeInMillis());
        }
    }

    /**
     * The stay as [check-in, check-out]; empty when either date is missing.
     */
    public List<Date> getSelectDates() {
        List<Date> dates = new ArrayList<>();
        Date in = parse(checkIn);
        Date out = parse(checkOut);
        // The list has either two entries or none; it only follows that check-out comes after
        // check-in if checkDate ran first.
        if (in != null && out != null) {
            dates.add(in);
            dates.add(out);
        }
        return dates;
    }

    /**
     * Same as checkDate, for a record read back from storage.
     */
    public void checkSelf() {
        checkDate();
    }

    private static String format(long millis) {
        // Creating a new formatter on each call means no SimpleDateFormat instance is shared,
        // since that class is not thread-safe; Locale.US keeps the digits in ASCII.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date(millis));
    }

    private static Date parse(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
