/*
 * Runs the search page used to add a city, a place to visit or a lodging to a plan, chosen by the
 * SearchType passed in the launch intent. initData reads the extras, initTitleView puts a search
 * bar into the toolbar, and initContentView shows saved history for that type or, when none is
 * cached, the search-results fragment. Both fragments share the container flAddSearchContainer;
 * each is created once and then only switched to. Typed keywords reach showSearchResults through
 * the static searchKeyword helper. saveHistory keeps one history list per type in the application
 * cache, under the same keys that showContent reads.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentalor.util.DensityUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.PlanBaseActivity;
import com.torbelio.android.plan.activity.common.CityDetailActivity;
import com.torbelio.android.plan.activity.create.CountryCityListFragment;
import com.torbelio.android.plan.activity.create.SearchType;
import com.torbelio.android.plan.activity.search.SearchAllInFragment;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.bean.SearchHistoryItem;
import com.torbelio.android.plan.cache.CacheStore;
import com.torbelio.android.plan.util.SearchBarBuilder;

import java.util.ArrayList;

/**
 * 添加提交搜索页
 *
 */
public class AddSearchFragmentActivity extends PlanBaseActivity {

    /**
     * Plan id from the launch intent; it is passed on to the search fragment.
     */
    String           planId;
    int              mode             = 0;
    /**
     * Selects the hint, the history cache key and the search fragment's type. It is overwritten in
     * initData with the intent extra.
     */
    SearchType       searchType       = SearchType.ADD_CITY;

    EditText         searchEditText;
    ImageView        clearView;
    /** 历史搜索记录 */
    private CountryCityListFragment historyFragment;
    /** 搜索结果 */
    private SearchAllInFragment searchFragment;

    /** 搜索框输入监听 */
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    /** 来源页面 */
    CityDetailActivity.FromPageType fromPageType;

    /** 供监听类显示搜索结果 */
    static void searchKeyword(AddSearchFragmentActivity activity, String keyword) {
        // Static entry point for the separate text-watcher class; a null or empty keyword shows
        // history instead of results.
        activity.showSearchResults(keyword);
    }

    /**
     * Launch variant that carries a city id. It sets no page-source extra, so fromPageType stays
     * null.
     */
    public static void start(Activity from, String planId, String cityId, SearchType searchType) {
        Intent intent = new Intent(from, AddSearchFragmentActivity.class);
        intent.putExtra("ex_key_plan_id", planId);
        intent.putExtra("ex_key_search_type", searchType);
        intent.putExtra("ex_city_id", cityId);
        from.startActivity(intent);

    }

    /**
     * Launch variant that carries the page source instead of a city id; the search fragment then
     * gets a null city id.
     */
    public static void start(Activity from, String planId, SearchType searchType, CityDetailActivity.FromPageType fromPageType) {
        Intent intent = new Intent(from, AddSearchFragmentActivity.class);
        intent.putExtra("ex_key_plan_id", planId);
        intent.putExtra("ex_key_search_type", searchType);
        intent.putExtra("from_page_type", fromPageType);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAnimationWhat(2, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_search);
    }

    @Override
    protected void initData() {
        planId = getIntent().getStringExtra("ex_key_plan_id");
        // Both launchers always set this extra, so it is expected to be non-null. initTitleView
        // and showContent switch on it, and a switch on a null enum throws NullPointerException.
        searchType = (SearchType) getIntent().getSerializableExtra("ex_key_search_type");
        if (searchType == SearchType.ADD_CITY) {
            // The page source is read only for city searches. For place and lodging searches it
            // stays null and is still put into the search fragment's bundle as null.
            fromPageType = (CityDetailActivity.FromPageType) getIntent().getSerializableExtra("from_page_type");
        }
    }

    @Override
    protected void initTitleView() {
        setSupportActionBar(getToolbar());
        addTitleLeftBackView(new BackClickListener(this));

        // The city hint is the fallback for any type not listed below.
        String hint = "输入你想查找的城市";

        switch (searchType) {
            case ADD_CITY:
                hint = "输入你想查找的城市";
                break;

            case ADD_POI:
                hint = "输入你想查找的游玩";
                break;

            case ADD_HOTEL:
                hint = "输入你想查找的住宿";
                break;

            default:
                break;
        }

        RelativeLayout layout = SearchBarBuilder.build(this, hint);
        // The bar is 56dp high and fills the toolbar width, with a 12dp right margin.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(56.0F));
        layoutParam.setMargins(0, 0, DensityUtil.dpToPx(12.0F), 0);
        getToolbar().addView(layout, layoutParam);

        // Relies on the child order SearchBarBuilder builds: the input field at index 0 and
        // the clear button at index 1.
        clearView = (ImageView) layout.getChildAt(1);
        clearView.setOnClickListener(new ClearClickListener(this));
        searchEditText = (EditText) layout.getChildAt(0);
        searchEditText.addTextChangedListener(textWatcher);
        searchEditText.requestFocus();
    }

    @Override
    protected void initContentView() {
        showContent();
    }

    @SuppressWarnings("unchecked")
    final void showContent() {
        // Each type has its own cache key. For example, ADD_POI reads "key_history_add_poi", which
        // saveHistory writes for the same type.
        CacheStore cache = QyerApplication.getCacheStore();
        ArrayList<SearchHistoryItem> historyList;
        switch (searchType) {
            case ADD_CITY:
                historyList = (ArrayList<SearchHistoryItem>) cache.get("key_history_add_city");
                break;

            case ADD_POI:
                historyList = (ArrayList<SearchHistoryItem>) cache.get("key_history_add_poi");
                break;

            case ADD_HOTEL:
                historyList = (ArrayList<SearchHistoryItem>) cache.get("key_history_add_hotel");
                break;

            default:
                historyList = null;
                break;
        }
        if (searchType == null || historyList == null || historyList.isEmpty()) {
            // With no saved history, the search fragment opens with a null keyword and therefore
            // shows its own history view.
            showSearchResults(null);

        } else {
            // The history fragment is created and added once. Later calls only switch back to it
            // and refresh its list. On restore the fragment manager has already put it back; that
            // one is taken again (addFragment skips it) and gets the listeners.
            if (historyFragment == null) {
                historyFragment = (CountryCityListFragment) getSupportFragmentManager().findFragmentByTag("historyFragment");
                if (historyFragment == null) {
                    historyFragment = new CountryCityListFragment(searchType);
                }
                historyFragment.onItemClickListener = new HistoryItemListener(this);
                historyFragment.onClearListener = new HistoryClearListener(this);
                addFragment(R.id.flAddSearchContainer, historyFragment, "historyFragment");
            }
            switchFragment(historyFragment);
            historyFragment.refreshHistory();
        }
    }

    /**
     * 显示搜索结果列表
     *
     * @param key
     */
    private void showSearchResults(String key) {
        // The results fragment is built and added only on the first call. Its arguments are fixed
        // from that call on, so later keyword changes go through the keyword field, not the
        // bundle.
        if (searchFragment == null) {
            searchFragment = new SearchAllInFragment();
            Bundle bundle = new Bundle();
            // Maps between the two SearchType enums by constant name. valueOf throws
            // IllegalArgumentException if the search package lacks a constant with the same name.
            bundle.putSerializable("ex_key_search_type", com.torbelio.android.plan.activity.search.SearchType.valueOf(searchType.name()));
            bundle.putString("ex_city_id", getIntent().getStringExtra("ex_city_id"));
            bundle.putString("ex_key_plan_id", planId);
            bundle.putSerializable("from_page_type", fromPageType);
            searchFragment.setArguments(bundle);
            addFragment(R.id.flAddSearchContainer, searchFragment);
        }
        switchFragment(searchFragment);
        // The keyword is stored even when the fragment is not yet attached. In that case the
        // showHistory or showResults call below is skipped.
        searchFragment.keyword = key;
        if (TextUtils.isEmpty(key)) {
            if (searchFragment.getActivity() != null) {
                searchFragment.showHistory();
            }

        } else {
            if (searchFragment.getActivity() != null) {
                searchFragment.showResults();
            }
        }
    }

    /**
     * 隐藏键盘
     */
    public final void hideKeyboard() {
        // Hides the keyboard using the search field's window token, so initTitleView must have run
        // first.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    @SuppressWarnings("unchecked")
    public final void saveHistory(SearchHistoryItem history) {
        ArrayList<SearchHistoryItem> historyList;
        CacheStore cache = QyerApplication.getCacheStore();
        switch (searchType) {
            case ADD_CITY:
                historyList = (ArrayList<SearchHistoryItem>) cache.get("key_history_add_city");
                if (historyList != null) {
                    for (SearchHistoryItem h : historyList) {
                        //如果有重复的则删除
                        City hc = h.getAddCity();
                        City c = history.getAddCity();
                        // Only c is dereferenced without a null check. The item passed in must
                        // therefore hold a non-null object of the matching type, for example
                        // getAddCity() for ADD_CITY.
                        if (hc != null && hc.getName().equals(c.getName())) {
                            // Removing inside the for-each loop is safe only because the break
                            // follows at once. Continuing the loop after remove would throw
                            // ConcurrentModificationException.
                            historyList.remove(h);
                            break;
                        }
                    }
                    historyList.add(history);

                } else {
                    historyList = new ArrayList<>();
                    historyList.add(history);
                }
                cache.put("key_history_add_city", historyList);
                break;

            case ADD_POI:
                historyList = (ArrayList<SearchHistoryItem>) cache.get("key_history_add_poi");
                if (historyList != null) {
                    for (SearchHistoryItem h : historyList) {
                        //如果有重复的则删除
                        PoiDetail poi = h.getAddPoi();
                        PoiDetail c = history.getAddPoi();
                        if (poi != null && poi.getName().equals(c.getName())) {
                            historyList.remove(h);
                            break;
                        }
                    }
                    historyList.add(history);
                } else {
                    historyList = new ArrayList<>();
                    historyList.add(history);
                }
                cache.put("key_history_add_poi", historyList);
                break;

            case ADD_HOTEL:
                historyList = (ArrayList<SearchHistoryItem>) cache.get("key_history_add_hotel");
                if (historyList != null) {
                    for (SearchHistoryItem h : historyList) {
                        //如果有重复的则删除
                        HotelDetail hotel = h.getAddHotel();
                        HotelDetail c = history.getAddHotel();
                        if (hotel != null && hotel.getName().equals(c.getName())) {
                            historyList.remove(h);
                            break;
                        }
                    }
                    historyList.add(history);

                } else {
                    historyList = new ArrayList<>();
                    historyList.add(history);
                }
                cache.put("key_history_add_hotel", historyList);
                break;

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
