/*
 * Binds the shared tab state to the domestic header tab. initHotelSearch restores the last saved
 * domestic condition and refresh passes reload requests on to the listener.
 */
package com.torbelio.android.hotel.activity.channel;

/**
 * The domestic hotel tab.
 */
public class MainHotelInternalController extends MainHotelTabController {

    private final InternalCondintionListenter mListener;

    public MainHotelInternalController(MainHotelHeaderWidget headerWidget, InternalCondintionListenter listener) {
        super(headerWidget, MainHotelHeaderWidget.TAB_INTERNAL);
        mListener = listener;
    }

    public void initHotelSearch() {
        initSearch();
    }

    @Override
    public void refresh() {
        // With a null listener, refresh does nothing.
        if (mListener != null) {
            mListener.internalConditionRefresh();
        }
    }

    public interface InternalCondintionListenter {
        void internalConditionRefresh();
    }
}
