package com.torbelio.android.hotel.event;

/**
 * Asks the open screens of one kind to close (e.g. the order detail after a new order).
 */
public class CloseActivityEvent {

    public enum PageType {
        ORDER_DETAIL
    }

    private final PageType mType;

    public CloseActivityEvent(PageType type) {
        mType = type;
    }

    public PageType getmType() {
        return mType;
    }
}
