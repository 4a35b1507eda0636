/*
 * Lets the user choose a destination city or hotel for a tab and returns it. While the search box
 * is empty, the list shows chip rows built from the tab's last search and from hot cities loaded
 * once at start. Each change to non-blank text asks the autocomplete service instead, and clearing
 * the text brings the chips back. chipPlaces keeps the beans behind the chip names so a tapped
 * chip can be mapped back by its text. The chosen HotelSearchRecommend goes back with RESULT_OK
 * under "hotelBean".
 */
package com.torbelio.android.hotel.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.joy.ui.activity.BaseUiActivity;
import com.joy.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.list.HotelFromManager;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.hotel.adapter.search.HotelSearchRvAdapter;
import com.torbelio.android.hotel.bean.ISearchHotelItem;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.hotel.bean.search.SearchItem;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Hotel destination search. With no text it shows the last destination searched on the tab (kept
 * by LatestVisitHotelUtil) and the tab's hot cities (0 domestic, 1 abroad) as chips; typed text
 * asks the server for the cities and hotels whose names match. The picked city or hotel goes back
 * to the caller under "hotelBean".
 */
public class SearchHotelActivity extends BaseUiActivity {

    private static final String EXTRA_TAB = "tab";
    private static final String EXTRA_HELPER = "HotelListIntentHelper";
    /**
     * Number of autocomplete suggestions requested per search.
     */
    private static final int AUTO_COUNT = 20;

    /**
     * The destinations the chips stand for: the last search, then the hot cities.
     */
    private final List<HotelSearchRecommend> chipPlaces = new ArrayList<>();
    /**
     * Hot cities of the current tab, kept across text changes so showChips can rebuild the chip
     * rows without another request.
     */
    private final List<HotelSearchRecommend> hotCities = new ArrayList<>();
    private HotelSearchRvAdapter adapter;
    private EditText etSearch;
    /**
     * 0 means domestic; the hot-city filter treats any other value as abroad.
     */
    private int tab;

    /**
     * Both overloads build the same intent. This one sends the result to the fragment's
     * onActivityResult rather than the activity's.
     */
    public static void startActivityForResultWithFragment(Fragment fragment, int tab, HotelListFilterActivity.HotelListIntentHelper helper, int requestCode) {
        fragment.startActivityForResult(newIntent(fragment.getActivity(), tab, helper), requestCode);
    }

    public static void startActivityForResultWithFragment(Activity activity, int tab, HotelListFilterActivity.HotelListIntentHelper helper, int requestCode) {
        activity.startActivityForResult(newIntent(activity, tab, helper), requestCode);
    }

    private static Intent newIntent(Activity activity, int tab, HotelListFilterActivity.HotelListIntentHelper helper) {
        Intent intent = new Intent(activity, SearchHotelActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        intent.putExtra(EXTRA_HELPER, helper);
        return intent;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qh_act_hotel_search_dest);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing tab extra defaults to 0, the domestic tab.
        tab = getIntent().getIntExtra(EXTRA_TAB, 0);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitle("选择目的地");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        etSearch = findViewById(R.id.etSearch);
        etSearch.setHint("城市或酒店名称");
        RecyclerView rvResult = findViewById(R.id.rvResult);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotelSearchRvAdapter(this, HotelSearchRvAdapter.Type.AUTO);
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<ISearchHotelItem>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, ISearchHotelItem item) {
                // Only suggestion rows are HotelSearchRecommend. Title and chip rows are
                // SearchItem, and tapping them does nothing here.
                if (item instanceof HotelSearchRecommend) {
                    finishWith((HotelSearchRecommend) item);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener<ISearchHotelItem>() {
            @Override
            public void onItemChildClick(BaseRvAdapter adapter, View view, int position, ISearchHotelItem item) {
                // Chips are matched back by their shown text, and the first bean in chipPlaces
                // with that name wins. When the last search and a hot city share a name, the last
                // search is returned. Text with no match does nothing.
                String keyword = ((TextView) view.findViewById(R.id.tvSubItem)).getText().toString();
                for (HotelSearchRecommend place : chipPlaces) {
                    if (keyword.equals(place.getName())) {
                        finishWith(place);
                        return;
                    }
                }
            }
        });
        rvResult.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit to non-blank text sends a request. Blank text switches back to the
                // chips without a request.
                String key = s.toString().trim();
                if (key.isEmpty()) {
                    showChips();
                } else {
                    search(key);
                }
            }
        });
        // The chips show at once with only the last search; the hot cities are added when their
        // request answers.
        showChips();
        loadHotCities();
    }

    private void finishWith(HotelSearchRecommend place) {
        Intent data = new Intent();
        data.putExtra("hotelBean", place);
        setResult(RESULT_OK, data);
        finish();
    }

    private void loadHotCities() {
        // Asks for 50 hot cities. The China country id is sent only for tab 0; other tabs send an
        // empty value.
        Map<String, String> params = HotelHtpUtil.getHotCityParams(50, tab == 0 ? HotelSearchRecommend.COUNTRY_ID_CHINA : "", "");
        QyerRequest<HotCityList> request = QyerReqFactory.newGet(HotelApi.URL_GET_HOT_HOTEL_CONFIG, HotCityList.class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotCityList>() {
            @Override
            public void call(HotCityList list) {
                hotCities.clear();
                if (list != null && list.list != null) {
                    for (HotCity city : list.list) {
                        boolean internal = HotelSearchRecommend.COUNTRY_ID_CHINA.equals(city.country_id);
                        // Cities whose domestic flag disagrees with the tab are skipped. On tab 0
                        // a city outside China is dropped; on tab 1 a city in China is dropped.
                        if ((tab == 0) != internal) {
                            continue;
                        }
                        HotelSearchRecommend recommend = new HotelSearchRecommend();
                        recommend.setId(city.id);
                        recommend.setName(city.cn_name);
                        recommend.setType(HotelSearchRecommend.TYPE_CITY);
                        recommend.setCity_id(city.id);
                        recommend.setCity_name(city.cn_name);
                        recommend.setCountry_id(city.country_id);
                        recommend.setInternal(internal);
                        hotCities.add(recommend);
                    }
                }
                // Chips are redrawn only while the box is blank, so a late hot-city answer does
                // not overwrite suggestions for typed text.
                if (etSearch.getText().toString().trim().isEmpty()) {
                    showChips();
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError error) {
                // On failure hotCities is not touched, so on the first load only the last search
                // can appear as a chip.
                super.call(error);
                showToast("加载失败");
            }
        });
    }

    /**
     * The last search of the tab and the hot cities, each under its title.
     */
    private void showChips() {
        // chipPlaces is rebuilt in the same order as the chips appear: the last search first, then
        // the hot cities.
        chipPlaces.clear();
        List<ISearchHotelItem> rows = new ArrayList<>();
        HotelSearchCondition last = LatestVisitHotelUtil.getLastHotelSearchCondition(tab);
        // A last search without a name is skipped, so no blank chip appears.
        if (last != null && last.getSearchContent() != null && !last.getSearchContent().getName().isEmpty()) {
            chipPlaces.add(last.getSearchContent());
            rows.add(new SearchItem("最近搜索", null, true, SearchItem.TYPE_TITLE));
            // The last search appears as a chip row holding a single name.
            rows.add(new SearchItem("最近搜索", Arrays.asList(last.getSearchContent().getName()), true, SearchItem.TYPE_CHIPS));
        }
        if (!hotCities.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (HotelSearchRecommend city : hotCities) {
                names.add(city.getName());
            }
            chipPlaces.addAll(hotCities);
            rows.add(new SearchItem("热门城市", null, false, SearchItem.TYPE_TITLE));
            rows.add(new SearchItem("热门城市", names, false, SearchItem.TYPE_CHIPS));
        }
        adapter.setData(rows);
    }

    private void search(final String key) {
        // Asks for the first page of AUTO_COUNT suggestions for the trimmed key.
        Map<String, String> params = HotelHtpUtil.getHotleAutoParams(key, AUTO_COUNT, 1, true, HotelFromManager.from_MainActivity_DEALTAB_SEARCH);
        QyerRequest<HotelSearchRecommend[]> request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_AUTO_COMPLETE, HotelSearchRecommend[].class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotelSearchRecommend[]>() {
            @Override
            public void call(HotelSearchRecommend[] places) {
                // An answer for text that has changed since is dropped.
                if (!key.equals(etSearch.getText().toString().trim())) {
                    return;
                }
                List<ISearchHotelItem> rows = new ArrayList<>();
                // A null answer shows an empty list rather than the chips.
                if (places != null) {
                    rows.addAll(Arrays.asList(places));
                }
                adapter.setData(rows);
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError error) {
                // On failure the previous rows stay and a load-failed toast is shown.
                super.call(error);
                showToast("加载失败");
            }
        });
    }

    /**
     * Answer of the hot-city request.
     */
    public static class HotCityList {
        /**
         * Read only by loadHotCities, which copies each city into a HotelSearchRecommend for the
         * chips.
         */
        List<HotCity> list;
    }

    public static class HotCity {
        String id;
        String cn_name;
        String country_id;
    }
}
