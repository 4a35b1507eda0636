package com.torbelio.android.hotel.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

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
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.hotel.adapter.search.HotelSearchRvAdapter;
import com.torbelio.android.hotel.bean.ISearchHotelItem;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.hotel.bean.search.SearchItem;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Hotel destination search: the hot hotel cities of the tab (0 domestic, 1 abroad) under a title
 * row, narrowed by the typed text; the picked city goes back to the caller under "hotelBean".
 */
public class SearchHotelActivity extends BaseUiActivity {

    private static final String EXTRA_TAB = "tab";
    private static final String EXTRA_HELPER = "HotelListIntentHelper";

    private final List<HotelSearchRecommend> cities = new ArrayList<>();
    private HotelSearchRvAdapter adapter;
    private EditText etSearch;
    private int tab;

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
        etSearch.setHint("城市名称");
        RecyclerView rvResult = findViewById(R.id.rvResult);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotelSearchRvAdapter(this, HotelSearchRvAdapter.Type.AUTO);
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<ISearchHotelItem>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, ISearchHotelItem item) {
                if (item instanceof HotelSearchRecommend) {
                    Intent data = new Intent();
                    data.putExtra("hotelBean", (HotelSearchRecommend) item);
                    setResult(RESULT_OK, data);
                    finish();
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
                invalidateList();
            }
        });
        loadCities();
    }

    private void loadCities() {
        Map<String, String> params = HotelHtpUtil.getDefaultParams();
        params.put("count", "50");
        if (tab == 0) {
            params.put("country_id", HotelSearchRecommend.COUNTRY_ID_CHINA);
        }
        QyerRequest<HotCityList> request = QyerReqFactory.newGet(HotelApi.URL_GET_HOT_HOTEL_CONFIG, HotCityList.class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotCityList>() {
            @Override
            public void call(HotCityList list) {
                cities.clear();
                if (list != null && list.list != null) {
                    for (HotCity city : list.list) {
                        boolean internal = HotelSearchRecommend.COUNTRY_ID_CHINA.equals(city.country_id);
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
                        cities.add(recommend);
                    }
                }
                invalidateList();
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError error) {
                super.call(error);
                showToast("加载失败");
            }
        });
    }

    private void invalidateList() {
        String key = etSearch.getText().toString().trim();
        List<ISearchHotelItem> rows = new ArrayList<>();
        rows.add(new SearchItem(key.isEmpty() ? "热门城市" : "搜索结果", null, false, SearchItem.TYPE_TITLE));
        for (HotelSearchRecommend city : cities) {
            if (key.isEmpty() || (city.getName() != null && city.getName().contains(key))) {
                rows.add(city);
            }
        }
        adapter.setData(rows);
    }

    /**
     * Answer of the hot-city request.
     */
    public static class HotCityList {
        List<HotCity> list;
    }

    public static class HotCity {
        String id;
        String cn_name;
        String country_id;
    }
}
