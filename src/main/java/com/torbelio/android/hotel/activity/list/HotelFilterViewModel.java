package com.torbelio.android.hotel.activity.list;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torbelio.android.hotel.bean.channel.SearchHotelItem;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;

import java.util.Date;
import java.util.List;

/**
 * State shared by the hotel list screen and its parts: stay dates, guests, the chosen place of
 * interest, the hotels loaded so far and the one-shot "reset the filters" signal.
 */
public class HotelFilterViewModel extends ViewModel {

    public final MutableLiveData<List<Date>> dates = new MutableLiveData<>();
    public final MutableLiveData<PeopleSelectModel> peopleSelectModel = new MutableLiveData<>();
    public final MutableLiveData<HotelFilters.PoisBean> selectedPoi = new MutableLiveData<>();
    public final MutableLiveData<List<SearchHotelItem>> hotelList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> resetFilter = new MutableLiveData<>();
}
