/*
 * Shows one scrollable list of hotels from every toplist of a city, country or tag, and opens a
 * hotel's detail when tapped. The static starters store which id parameter to send (city_id,
 * tag_id or country_id), the id, a title and a from key. load sends that pair with the default
 * params, flattens the hotels of all toplists into one list, and moves the toplist whose id equals
 * the title to the front.
 */
package com.torbelio.android.hotel.activity.selection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.joy.ui.activity.BaseUiActivity;
import com.joy.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.selection.HotelSelectionDetailAdapter;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.HotelJumpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Hotel toplists of a city, a country or a tag: every toplist's hotels in one list, each opening
 * the hotel's detail. The title passed in may be a toplist's id (the hotel detail's toplist line
 * sends it): that toplist then comes first and names the screen.
 */
public class HotelSelectionActivity extends BaseUiActivity {

    private HotelSelectionDetailAdapter adapter;

    /**
     * Passes an empty from key, which is later handed on to the hotel detail.
     */
    public static void startActivityByCity(Activity activity, String cityId, String title) {
        startActivityByCity(activity, cityId, title, "");
    }

    public static void startActivityByCity(Activity activity, String cityId, String title, String fromKey) {
        start(activity, "city_id", cityId, title, fromKey);
    }

    public static void startActivityByTag(Activity activity, String tagId, String title) {
        startActivityByTag(activity, tagId, title, "");
    }

    public static void startActivityByTag(Activity activity, String tagId, String title, String fromKey) {
        start(activity, "tag_id", tagId, title, fromKey);
    }

    public static void startActivityByCountry(Activity activity, String countryId, String title, String fromKey) {
        start(activity, "country_id", countryId, title, fromKey);
    }

    /**
     * id_key holds the request parameter's name itself, so load can put the id under it without
     * knowing which kind of id was chosen.
     */
    private static void start(Activity activity, String idKey, String id, String title, String fromKey) {
        Intent intent = new Intent(activity, HotelSelectionActivity.class);
        intent.putExtra("id_key", idKey);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("from_key", fromKey);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qh_act_hotel_selection);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        String title = getIntent().getStringExtra("title");
        // A null or empty title falls back to a generic toplist heading until a matching toplist
        // in the answer replaces it.
        setTitle(title == null || title.isEmpty() ? "酒店榜单" : title);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        RecyclerView rvSelection = findViewById(R.id.rvSelection);
        rvSelection.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotelSelectionDetailAdapter(false, this);
        adapter.setShowSort(true);
        // A child click opens the hotel's detail with the from key from the starting intent; a
        // null hotel is ignored.
        BaseRvAdapter.OnItemChildClickListener<HotelSubItem> open = new BaseRvAdapter.OnItemChildClickListener<HotelSubItem>() {
            @Override
            public void onItemChildClick(BaseRvAdapter a, View view, int position, HotelSubItem hotel) {
                if (hotel != null) {
                    HotelJumpUtils.goHotelDetail(HotelSelectionActivity.this, hotel.getId(), getIntent().getStringExtra("from_key"));
                }
            }
        };
        adapter.setOnItemChildClickListener(open);
        rvSelection.setAdapter(adapter);
        // Loads once, when the content view is set up; nothing here reloads.
        load();
    }

    private void load() {
        Map<String, String> params = HotelHtpUtil.getDefaultParams();
        String idKey = getIntent().getStringExtra("id_key");
        String id = getIntent().getStringExtra("id");
        // If either extra is missing, the request goes out with the default params only.
        if (idKey != null && id != null) {
            params.put(idKey, id);
        }
        QyerRequest<Board[]> request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_BOARD, Board[].class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<Board[]>() {
            @Override
            public void call(Board[] boards) {
                List<HotelSubItem> hotels = new ArrayList<>();
                if (boards != null) {
                    String title = getIntent().getStringExtra("title");
                    for (Board board : boards) {
                        // For boards A, B and C where B's id equals the title, the list is B's
                        // hotels, then A's, then C's, and the screen title becomes B's title. If
                        // several boards match, each later match is inserted ahead of the earlier
                        // ones.
                        if (board.id != null && board.id.equals(title)) {
                            setTitle(board.title);
                            if (board.hotel_list != null) {
                                // Inserting at index 0 puts the matching toplist first, wherever
                                // it sits in the answer.
                                hotels.addAll(0, board.hotel_list);
                            }
                            continue;
                        }
                        // A toplist with no hotel list adds nothing.
                        if (board.hotel_list != null) {
                            hotels.addAll(board.hotel_list);
                        }
                    }
                }
                // A null answer sets an empty list.
                adapter.setData(hotels);
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError error) {
                super.call(error);
            }
        });
    }

    /**
     * One toplist of the board answer.
     */
    public static class Board {
        /**
         * Compared with the title extra. On a match, this board's title replaces the screen title.
         */
        String id;
        String title;
        List<HotelSubItem> hotel_list;
    }
}
