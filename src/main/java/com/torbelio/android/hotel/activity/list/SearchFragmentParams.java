package com.torbelio.android.hotel.activity.list;

/**
 * A result list that takes its request parameters from the screen hosting it.
 */
public interface SearchFragmentParams {

    /**
     * @param needRefresh reload the list with the new parameters now
     */
    void setSearchKey(SearchListParamsHelper paramsHelper, boolean needRefresh);
}
