/*
 * Shows the saved search history for one search type in a list, reading it from the common prefs
 * under a key picked by the "ex_key_search_type" argument and showing it in the reverse of its
 * stored order. The list has a header at position 0 and a clear-button footer after the data. For
 * ADD_HOTEL only, a second footer links to the booking and Airbnb browser pages for the city
 * passed as "ex_city_name". Row taps, taps on a row's add view and clear-button taps are passed to
 * listeners the host sets. Each listener is checked for null when the tap happens, so it may be
 * set before or after initContentView.
 */
package com.torbelio.android.plan.activity.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.activity.common.AirBnbBrowserActivity;
import com.torbelio.android.plan.adapter.search.SearchHistoryAdapter;
import com.torbelio.android.plan.bean.SearchHistoryItem;
import com.torbelio.android.plan.prefs.CommonPrefs;

import java.util.Collections;
import java.util.List;

/**
 * 类描述：搜索历史 fragment
 */
public class SearchHistoryFragment extends QyerFragment {

    /**
     * Assigned from the xListView view by SearchHistoryFragment_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.xListView)
    XListView                    mListView;

    /**
     * Created in initContentView; both click handlers read rows from it.
     */
    private SearchHistoryAdapter mAdaoter;
    private SearchType           mSearchType;
    /**
     * Holds the list from prefs, which Collections.reverse changes in place.
     */
    private List<SearchHistoryItem> mSearchHistoryList;

    private OnClickHistoryClearButtonListener mOnClickHistoryClearButtonListener;
    private OnClickHistoryItemListener mOnClickHistoryItemListener;

    /**
     * mFootView is added to the list only for ADD_HOTEL, so its two buttons can only be tapped in
     * that mode.
     */
    private View                 mGoAirBnb,mFootView;
    private View mGoBooking;
    private String mPlanId;
    /**
     * Set only for ADD_HOTEL from "ex_city_name"; it is the keyword sent to both browser pages.
     */
    private String mKeyWords;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setFragmentContentView(R.layout.activity_more_help);
    }

    @Override
    protected void initData() {}

    @Override
    protected void initContentView() {
        // The arguments must carry a search type, because a null enum in the switch below throws
        // NullPointerException.
        mSearchType = (SearchType) getArguments().getSerializable("ex_key_search_type");
        mPlanId = getArguments().getString("ex_key_plan_id");

        // The whole history is loaded at once, so pull-to-load and pull-to-refresh are both off.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);

        View mClearButton = View.inflate(getActivity(), R.layout.layout_search_history_clear, null);
        mClearButton.findViewById(R.id.tvSearchHistoryClear).setOnClickListener(v -> {
            if (mOnClickHistoryClearButtonListener != null) {
                mOnClickHistoryClearButtonListener.OnClearButtonClear();
            }
        });

        // The clear footer is added before the ADD_HOTEL footer, so the Airbnb links sit below it.
        mListView.addFooterView(mClearButton);
        View mHeadView = View.inflate(getActivity(), R.layout.layout_search_history_header, null);
        // The header takes position 0, which is why row clicks subtract one.
        mListView.addHeaderViewFirst(mHeadView);
        mFootView = ViewUtil.inflateLayout(getActivity(),R.layout.layout_foot_view_airbnb);
        mGoBooking = mFootView.findViewById(R.id.tvGoBooking);
        mGoAirBnb = mFootView.findViewById(R.id.tvGoAirbnb);
        mGoBooking.setOnClickListener(v -> {
            AirBnbBrowserActivity.startBookingBrowserActivity(getActivity(),mKeyWords);
        });
        mGoAirBnb.setOnClickListener(v -> {
            AirBnbBrowserActivity.startAirBnbBrowserActivity(getActivity(),mPlanId,mKeyWords);
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header; the position after the data is the clear button footer
                int i = position - 1;
                // With 3 items, positions 1 to 3 map to items 0 to 2; position 0 (header) gives -1
                // and position 4 (clear footer) gives 3, and both are ignored.
                if (i == -1 || i == CollectionUtil.size(mAdaoter.getData())) {
                    return;
                }

                SearchHistoryItem rec = mAdaoter.getItem(i);
                if (mOnClickHistoryItemListener != null && rec!=null) {
                    mOnClickHistoryItemListener.OnItemClick4OpenDetail(rec);
                }
            }
        });

        // Each search type keeps its own history under its own prefs key.
        CommonPrefs commonPrefs = QyerApplication.getCommonPrefs();
        switch (mSearchType) {
            case COUNTRY_CITY_LIST:// 国家城市
                mSearchHistoryList = commonPrefs.getSearchHistory("key_history_create_country_city");
                break;
            case ADD_CITY:// 添加行程城市
                mSearchHistoryList = commonPrefs.getSearchHistory("key_history_add_city");
                break;
            case ADD_HOTEL:// 添加行程酒店
                mKeyWords = getArguments().getString("ex_city_name");
                mSearchHistoryList = commonPrefs.getSearchHistory("key_history_add_hotel");
                mListView.addFooterView(mFootView);
                break;
            case ADD_POI:// 添加行程POI
                mSearchHistoryList = commonPrefs.getSearchHistory("key_history_add_poi");
                break;
            case LIBRARY:// 知识库
                mSearchHistoryList = commonPrefs.getSearchHistory("key_history_libraby");
                break;
            case GUIDE:// 指南
                mSearchHistoryList = commonPrefs.getSearchHistory("key_history_guide");
                break;
            case ASK_QUESTION:// 问问题
                mSearchHistoryList = commonPrefs.getSearchHistory("key_history_ask_question");
                break;
            // Types without a case leave the list unset, and the reverse below needs a non-null
            // list.
            default:
                break;
        }
        // Reverses the list in place, so rows appear in the reverse of their stored order.
        Collections.reverse(mSearchHistoryList);
        mAdaoter = new SearchHistoryAdapter();
        mListView.setAdapter(mAdaoter);
        mAdaoter.setData(mSearchHistoryList);
        mAdaoter.notifyDataSetChanged();
        mAdaoter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                // Only taps on the rlAddHistory child trigger an add. Here position indexes the
                // adapter directly, with no header offset.
                if(v.getId() == R.id.rlAddHistory){
                    SearchHistoryItem rec = mAdaoter.getItem(position);
                    if (mOnClickHistoryItemListener != null && rec!=null) {
                        mOnClickHistoryItemListener.OnItemClick4Add(rec);
                    }
                }

            }
        });
    }

    public void setOnClickHistoryClearButtonListener(OnClickHistoryClearButtonListener listener) {
        mOnClickHistoryClearButtonListener = listener;
    }

    public interface OnClickHistoryClearButtonListener {
        void OnClearButtonClear();
    }

    public void setOnClickHistoryItemListener(OnClickHistoryItemListener listener) {
        mOnClickHistoryItemListener = listener;
    }

    /**
     * Taps on the add view call OnItemClick4Add; taps on the rest of the row call
     * OnItemClick4OpenDetail.
     */
    public interface OnClickHistoryItemListener {
        void OnItemClick4Add(SearchHistoryItem searchHistoryRec);
        void OnItemClick4OpenDetail(SearchHistoryItem searchHistoryRec);//打开详情用的
    }
}
