package com.torbelio.android.hotel.event;

/**
 * A hotel order changed state; 2 means it was cancelled (posted by the web page's JS bridge).
 */
public class HotelStatusEvent {

    public static final int STATUS_CANCEL = 2;

    private int status;

    public HotelStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public boolean isStatusCancel() {
        return status == STATUS_CANCEL;
    }
}
