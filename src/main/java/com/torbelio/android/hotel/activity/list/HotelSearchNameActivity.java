/*
 * Lets the user choose a hotel name within a city and returns it as a keyword. It opens with the
 * city id, name, check-in and check-out as extras, and loads the first 50 hotels of the city into
 * a plain list. It finishes with RESULT_OK and the keyword under
 * HotelListFilterActivity.KEY_WORDS, either when the user submits typed text or when they tap a
 * listed hotel.
 */
package com.torbelio.android.hotel.activity.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.joy.ui.activity.BaseUiActivity;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.channel.SearchHotel;
import com.torbelio.android.hotel.bean.channel.SearchHotelItem;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Hotel name search inside a city: the typed keyword, or a hotel picked from the city's hotels
 * that match it, goes back under HotelListFilterActivity.KEY_WORDS.
 */
public class HotelSearchNameActivity extends BaseUiActivity {

    private String cityId;
    private EditText etSearch;
    private ArrayAdapter<String> adapter;
    /**
     * Holds the loaded hotels in the same order as the adapter's names, so a tapped list position
     * indexes straight into it.
     */
    private final List<SearchHotelItem> hotels = new ArrayList<>();

    /**
     * The caller gets the keyword in onActivityResult for this requestCode. Leaving with back sets
     * no result here, so the caller receives RESULT_CANCELED with no data.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String cityId, String cityName, String checkin, String checkout) {
        Intent intent = new Intent(activity, HotelSearchNameActivity.class);
        intent.putExtra("city_id", cityId);
        intent.putExtra("city_name", cityName);
        intent.putExtra("checkin", checkin);
        intent.putExtra("checkout", checkout);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qh_act_hotel_search_simple);
    }

    @Override
    protected void initData() {
        super.initData();
        cityId = getIntent().getStringExtra("city_id");
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        String cityName = getIntent().getStringExtra("city_name");
        // Without a city name, the title falls back to the same text as the search hint.
        setTitle(cityName == null ? "搜索酒店名" : cityName);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        etSearch = findViewById(R.id.etSearch);
        etSearch.setHint("搜索酒店名");
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setSingleLine(true);
        // Any editor action submits, not only the search key. Returning false for blank text keeps
        // the screen open and leaves the action to the system.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The text is trimmed, so "  Grand Hotel " goes back as "Grand Hotel" and
                // whitespace-only input is ignored.
                String key = etSearch.getText().toString().trim();
                if (key.isEmpty()) {
                    return false;
                }
                finishWithKeyword(key);
                return true;
            }
        });
        ListView lvResult = findViewById(R.id.lvResult);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvResult.setAdapter(adapter);
        lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the hotel's name, not its id, so the caller gets the same kind of
                // keyword as typed text.
                finishWithKeyword(hotels.get(position).getName());
            }
        });
        loadHotels();
    }

    private void finishWithKeyword(String keyword) {
        Intent data = new Intent();
        data.putExtra(HotelListFilterActivity.KEY_WORDS, keyword);
        setResult(RESULT_OK, data);
        finish();
    }

    private void loadHotels() {
        Map<String, String> params = HotelHtpUtil.getDefaultParams();
        // A missing city id is sent as an empty string rather than left out.
        params.put("city_id", cityId == null ? "" : cityId);
        params.put("page", "1");
        // Only the first page of 50 is requested; no later pages are loaded.
        params.put("count", "50");
        QyerRequest<SearchHotel> request = QyerReqFactory.newGet(HotelApi.URL_GET_CITY_HOTEL_GUIDE, SearchHotel.class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<SearchHotel>() {
            @Override
            public void call(SearchHotel searchHotel) {
                // The hotel list and the names are rebuilt together so their positions stay
                // aligned. A null answer empties both.
                hotels.clear();
                List<String> names = new ArrayList<>();
                if (searchHotel != null) {
                    for (SearchHotelItem item : searchHotel.getList()) {
                        hotels.add(item);
                        names.add(item.getName());
                    }
                }
                adapter.clear();
                adapter.addAll(names);
                adapter.notifyDataSetChanged();
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError error) {
                // On failure the shown list stays as it was and only JoyErrorAction's default
                // handling runs.
                super.call(error);
            }
        });
    }
}
