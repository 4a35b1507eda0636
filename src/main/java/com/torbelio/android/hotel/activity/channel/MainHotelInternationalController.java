/*
 * Binds the shared tab state to the abroad header tab. initInternationalHotelSearch restores the
 * last saved abroad condition and refresh passes reload requests on to the listener.
 */
package com.torbelio.android.hotel.activity.channel;

/**
 * The hotels-abroad tab.
 */
public class MainHotelInternationalController extends MainHotelTabController {

    private final InternationalCondintionListenter mListener;

    public MainHotelInternationalController(MainHotelHeaderWidget headerWidget, InternationalCondintionListenter listener) {
        super(headerWidget, MainHotelHeaderWidget.TAB_INTERNATIONAL);
        mListener = listener;
    }

    public void initInternationalHotelSearch() {
        initSearch();
    }

    @Override
    public void refresh() {
        // With no listener, a refresh request is dropped.
        if (mListener != null) {
            mListener.internationalConditionRefresh();
        }
    }

    public interface InternationalCondintionListenter {
        void internationalConditionRefresh();
    }
}
