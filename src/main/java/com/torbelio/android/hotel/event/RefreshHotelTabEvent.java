package com.torbelio.android.hotel.event;

/**
 * Posted when a hotel search condition was saved, so the hotel channel reloads its tabs.
 */
public class RefreshHotelTabEvent {

    private final boolean refresh;

    public RefreshHotelTabEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
