/*
 * Runs a single search screen whose behaviour is chosen by the SearchType in the launch intent. It
 * reads the intent extras, sets the input hint, loads that type's search history from CommonPrefs,
 * and swaps fragments inside flAddSearchContainer between history, search results, library,
 * question and recommended-city views. Typing drives result lists through mTextWatcher, while
 * Enter or the search key starts library, question or partner searches and records history. Picks
 * go back to the caller either through setResult and finish, or through a detail activity whose
 * result returns in onActivityResult. The static start methods build the launch intents, so each
 * entry point decides which extras are present.
 */
package com.torbelio.android.plan.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.CityDetailActivity;
import com.torbelio.android.plan.activity.common.HotelDetailActivity;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.Country;
import com.torbelio.android.plan.bean.CountryCityHistory;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.bean.SearchHistoryItem;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.httptask.response.NoteResponse;
import com.torbelio.android.plan.prefs.CommonPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * mSearchType is the switch for almost everything here: hints, history preference keys, fragment
 * arguments, Enter-key actions and where a pick is returned. initData must set it before
 * initContentView, the text watcher or the key handler read it.
 */
public class SearchAllInActivity extends QyerActionBarActivity {

    /**
     * These keys are used for intent extras and also for the argument Bundles built for the
     * fragments, so a fragment reads the same key the caller put in the intent.
     */
    public static final String  EX_KEY_PLAN_ID          = "ex_key_plan_id";
    public static final String  EX_KEY_PLAN_UID         = "ex_key_plan_uid";
    public static final String  EX_KEY_SEARCH_TYPE      = "ex_key_search_type";
    public static final String  EX_KEY_SEARCH_KEY       = "ex_key_search_key";
    public static final String  EX_KEY_START_END_CITY   = "ex_key_start_end_city";
    public static final String  EX_KEY_COUNTRY          = "ex_key_start_country";
    public static final String  EX_KEY_SELECTED_CITY_LIST = "ex_key_selected_city_list";

    /**
     * The caller's request code picks the search type in
     * startCreateSearchDestFragmentActivityForResult4StartEndCity (START_CITY, END_CITY or
     * PLACE_CITY) and is then passed unchanged to startActivityForResult.
     */
    public static final int  REQUEST_CODE_START_CITY   = 0x30; // 新建目的地来源时的request_code
    public static final int  REQUEST_CODE_END_CITY     = 0x29; // 新建目的地来源时的request_code
    public static final int  REQUEST_CODE_PLACE_CITY   = 0x50; // 新建地点时，选择城市的request_code
    /**
     * Request code sent with StartSearchFromCreateCityAndCountry, so the caller can match the
     * RESULT_CODE_COUNTRY or RESULT_CODE_CITY reply.
     */
    public static final int  REQUEST_CODE_COUNTRY_CITY = 49;
    /**
     * Request code for the city detail opened from a COUNTRY_CITY_LIST history city.
     * onActivityResult here reacts only to this code, and only when the result is RESULT_OK.
     */
    public static final int  REQ_CODE_FOR_DETAIL_ADD   = 803;
    /**
     * Set by addStartOrEndCityAddBack; the city is in EX_KEY_START_END_CITY.
     */
    public static final int  RESULT_CODE_START_END_CITY = 0x41; // 新建目的地来源时的result_code
    /**
     * Set by setCountryAndBack and by a country history click; the country is in EX_KEY_COUNTRY.
     */
    public static final int  RESULT_CODE_COUNTRY = 0x42;
    /**
     * Set by addCityAndBackOnActivityResult; the city is in EX_KEY_SELECTED_CITY_LIST.
     */
    public static final int  RESULT_CODE_CITY = 0x43;

    /**
     * City id and name pass from the intent into the SearchAllInFragment arguments. The name also
     * goes to SearchHistoryFragment.
     */
    public static final String  EX_KEY_CITY_ID = "ex_city_id";//载入城市id
    public static final String  EX_KEY_CITY_NAME = "ex_city_name";
    public static final String  EX_KEY_FROM_PAGE_TYPE = "from_page_type";

    /**
     * toFinish returns this as the result code. This class never assigns it after initialisation,
     * so it stays RESULT_CANCELED.
     */
    private int                 mResult               = RESULT_CANCELED;
    private String              mPlanId;
    private String              mPlanUid;
    private String              mCityId;
    private String              mCityName;
    /**
     * Read from the intent only for ADD_CITY. For other types it stays null, and it is forwarded
     * as null in the search fragment arguments.
     */
    private CityDetailActivity.FromPageType mFromPageType;

    /**
     * Hotel search conditions from the "data01" extra. They are forwarded under the same key to
     * SearchAllInFragment and exposed through getParamsHelper.
     */
    private HotelDetailParamsHelper mParamsHelper;

    /**
     * Bound by ButterKnife. initData and initTitleView already use editKeyWord, so binding has to
     * happen before they run.
     */
    @BindView(R.id.ibBack)   ImageView ibBack         ;
    @BindView(R.id.ibSave)        ImageView     ibSave;
    @BindView(R.id.editKeyWord)   public EditText      editKeyWord;
    @BindView(R.id.llSearchRoot)  LinearLayout  llSearchRoot;

    /**
     * initData overwrites this default with the intent extra, which is null if the caller sent
     * none.
     */
    private SearchType    mSearchType        = SearchType.ADD_CITY;//进入搜索所属类型

    /**
     * Each fragment field is created lazily by its switch method and added to flAddSearchContainer
     * only once. Later switches reuse the same instance, so its arguments never change afterwards.
     */
    private SearchAllInFragment mAddSearchFragment; // 城市搜索
    private ToolBoxAskSearchFragment mAskSearchFragment; //提问搜索
    private CreateSearchLibraryFragment mSearchLibrabyFragment; //资料库搜索
    private SearchHistoryFragment mSearchHistoryFragment;//搜索历史
    /** 来自目的地创建与编辑的推荐城市 */
    private CreateSearchRecommendFragment mCityRecommendFragment;
    /**
     * Loaded once in initContentView for the types that keep history. Later saves or clears do not
     * refresh it, so showContentView keeps deciding from this startup snapshot.
     */
    private ArrayList<SearchHistoryItem> historyList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the bound views and flAddSearchContainer, which every switch
        // method adds fragments to.
        setContentView(R.layout.activity_add_search);
        setStatusBarColorResource(R.color.status_bar_white_color_secondary);
    }

    @Override
    protected void initData() {
        // An extra the caller did not send comes back as null. Different start methods send
        // different subsets, for example startSearchFromLibraby sends no plan id.
        mPlanId = getIntent().getStringExtra(EX_KEY_PLAN_ID);
        mPlanUid = getIntent().getStringExtra(EX_KEY_PLAN_UID);
        mCityId = getIntent().getStringExtra(EX_KEY_CITY_ID);
        mCityName = getIntent().getStringExtra(EX_KEY_CITY_NAME);
        mSearchType = (SearchType) getIntent().getSerializableExtra(EX_KEY_SEARCH_TYPE);
        // Only ADD_CITY and STATION need extra intent data at this point. Every other type gets
        // its setup in initContentView.
        switch (mSearchType) {
            case ADD_CITY:
                mFromPageType = (CityDetailActivity.FromPageType) getIntent().getSerializableExtra(EX_KEY_FROM_PAGE_TYPE);
                break;
            case STATION:
                String word = getIntent().getStringExtra(EX_KEY_SEARCH_KEY);
                if (!TextUtils.isEmpty(word)) {
                    editKeyWord.setText(word);
                    // Puts the caret after the prefilled word; a 6-character word leaves the
                    // selection at index 6.
                    editKeyWord.setSelection(word.length());
                }
                break;
        }

        // 传递过来的酒店条件
        if (getIntent().hasExtra("data01")) {
            mParamsHelper = getIntent().getParcelableExtra("data01");
        }
    }

    @OnClick(R.id.ibBack)
    void toFinish() {
        // Only GUIDE and ASK_QUESTION record an event name on back; every type then returns the
        // same result.
        switch (mSearchType) {
            case GUIDE:
                onUmengEvent("guide_search_back");
                break;
            case ASK_QUESTION:
                onUmengEvent("ask_search_back");
                break;
            default:
                break;
        }
        // Sets the result before finish so the caller receives mResult. The keyboard is hidden
        // while editKeyWord is still attached.
        setResult(mResult);
        hideSoftKeyboard(editKeyWord);
        finish();
    }

    @Override
    protected void initTitleView() {
        // The toolbar is hidden and the search field takes its place. Attaching mTextWatcher here
        // makes later setText calls, including history clicks, start a search.
        getToolbar().setVisibility(View.GONE);
        editKeyWord.addTextChangedListener(mTextWatcher);
        editKeyWord.requestFocus();
    }

    @Override
    protected void initContentView() {
        setElevationShow(false);
        // Each history-keeping type reads its own preference key. STATION, ADD_TOGETHER,
        // TRAFFICE_ADDCITY and the start, place and end city types read none, so historyList stays
        // null and showContentView falls back to the search fragment.
        CommonPrefs commonPrefs = QyerApplication.getCommonPrefs();
        switch (mSearchType) {
            case ADD_CITY:
                historyList = (ArrayList<SearchHistoryItem>) commonPrefs.getSearchHistory("key_history_add_city");
                editKeyWord.setHint(R.string.txt_search_alllin_title_add_city);
                // Creates and adds the search fragment first. showContentView may then bring
                // history forward on top of it.
                switchSearchFragment();
                showContentView();
                break;
            case STATION:
                editKeyWord.setHint(R.string.txt_search_allin_title_add_station);
                switchSearchFragment();
                showContentView();
                break;


            case GUIDE:
                historyList = (ArrayList<SearchHistoryItem>) commonPrefs.getSearchHistory("key_history_guide");
                editKeyWord.setHint(R.string.txt_search_allin_title_guide);
                switchSearchFragment();
                showContentView();
                break;
            case ASK_QUESTION:
                historyList = (ArrayList<SearchHistoryItem>) commonPrefs.getSearchHistory("key_history_ask_question");
                editKeyWord.setHint(R.string.txt_search_allin_title_ask);
                // ASK_QUESTION adds the question fragment and then the search fragment.
                // showContentView makes the final choice, so the question fragment is only shown
                // again once Enter is pressed.
                switchSearchAskFragment();

                switchSearchFragment();
                showContentView();


                break;
            case ADD_TOGETHER:
                editKeyWord.setHint(R.string.txt_search_alllin_title_add_together);
                switchSearchFragment();
                showContentView();
                break;


            case LIBRARY:
                historyList = (ArrayList<SearchHistoryItem>) commonPrefs.getSearchHistory("key_history_libraby");
                editKeyWord.setHint(R.string.txt_search_allin_title_library);
                // A keyword passed in by startSearchFromLibraby runs the plan search at once and
                // is stored as history. With no keyword, the screen shows history or the plain
                // search fragment.
                String search_key = getIntent().getStringExtra(EX_KEY_SEARCH_KEY);
                if (!TextUtils.isEmpty(search_key)) {
                    editKeyWord.setText(search_key);
                    editKeyWord.setSelection(search_key.length());
                    switchSearchPlanFragment();
                    // switchSearchPlanFragment has just ensured mSearchLibrabyFragment is
                    // non-null, so this call cannot hit an empty field.
                    mSearchLibrabyFragment.loadPlanList(search_key);
                    SearchHistoryItem historyItem = new SearchHistoryItem();
                    historyItem.setSearchType(SearchType.LIBRARY);
                    historyItem.setLibraryKeyWord(search_key);
                    saveHistoryString(historyItem);

                } else {

                    showContentView();
                }
                break;
            case ADD_HOTEL:
                historyList = (ArrayList<SearchHistoryItem>) commonPrefs.getSearchHistory("key_history_add_hotel");
                editKeyWord.setHint(R.string.txt_search_alllin_title_add_hotel);
                switchSearchFragment();
                showContentView();
                break;
            case ADD_POI:
                historyList = (ArrayList<SearchHistoryItem>) commonPrefs.getSearchHistory("key_history_add_poi");
                editKeyWord.setHint(R.string.txt_search_alllin_title_add_poi);
                switchSearchFragment();
                showContentView();
                break;
            case TRAFFICE_ADDCITY:
                editKeyWord.setHint(R.string.txt_search_alllin_title_add_city);
                switchSearchFragment();
                showContentView();
                break;
            case COUNTRY_CITY_LIST:
                historyList = (ArrayList<SearchHistoryItem>) commonPrefs.getSearchHistory("key_history_create_country_city");
                editKeyWord.setHint(R.string.create_dest_search_tips);
                switchSearchFragment();
                showContentView();
                break;

            case START_CITY:
            case PLACE_CITY:
            case END_CITY:
                editKeyWord.setHint(R.string.txt_search_alllin_title_add_city);
                // showContentView runs first (historyList is null here, so it shows the search
                // fragment). The recommended-city fragment is then switched in last, so it is what
                // the user sees.
                showContentView();
                switchToCityRecommendFragment();
                break;
            default:
                break;
        }
    }

    /**
     * 指定页面显示内容
     */
    private void showContentView() {
        // Shows history only when the type's startup list has at least one entry, otherwise the
        // search fragment. An empty list and a null list lead to the same result.
        if (null != mSearchType && historyList != null && !historyList.isEmpty()) {
            switchHistoryFragment();
        } else {
            switchSearchFragment();
        }

    }

    /**
     * Runs on every edit of editKeyWord, whether typed or set in code.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each edit with non-empty text starts a new load; typing "abc" calls loadList with
            // "a", "ab" and "abc" in turn. Clearing the field goes back to history or the empty
            // search view.
            String keyWord = s.toString();
            if (TextUtil.isEmpty(keyWord)) {
                showContentView();
            } else {
                switch (mSearchType) {
                    // ADD_TOGETHER and LIBRARY ignore typing and act only on Enter in
                    // dispatchKeyEvent. Every other type, ASK_QUESTION included, loads results
                    // into SearchAllInFragment.
                    case ADD_TOGETHER:
                        break;
                   case LIBRARY:
                       break;
                    default:
                        // Switching first ensures mAddSearchFragment exists and is visible before
                        // loadList is called on it.
                        switchSearchFragment();
                        mAddSearchFragment.loadList(keyWord);
                        break;
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void switchSearchPlanFragment() {
        if (null == mSearchLibrabyFragment) {
            mSearchLibrabyFragment = new CreateSearchLibraryFragment();
            addFragment(R.id.flAddSearchContainer, mSearchLibrabyFragment);
        }
        switchFragment(mSearchLibrabyFragment);
    }

    private void switchSearchAskFragment() {
        if (null == mAskSearchFragment) {
            // The question fragment receives the plan id through its factory method, not through
            // an argument Bundle built here.
            mAskSearchFragment = ToolBoxAskSearchFragment.instantiate(mPlanId);
            addFragment(R.id.flAddSearchContainer, mAskSearchFragment);
        }
        switchFragment(mAskSearchFragment);
    }

    /**
     * 切换到推荐城市
     */
    private void switchToCityRecommendFragment() {
        if (null == mCityRecommendFragment) {
            mCityRecommendFragment = new CreateSearchRecommendFragment();
            Bundle arg = new Bundle();
            // The recommended-city fragment only gets the search type, which tells it which of the
            // start, place or end city flows it serves.
            arg.putSerializable(EX_KEY_SEARCH_TYPE, mSearchType);
            mCityRecommendFragment.setArguments(arg);
            addFragment(R.id.flAddSearchContainer, mCityRecommendFragment);
        }
        switchFragment(mCityRecommendFragment);
    }

    private void switchSearchFragment() {

        // Arguments are captured only at first creation, from the fields as they stand then.
        // initData therefore has to fill them before the first switch.
        if (null == mAddSearchFragment) {
            mAddSearchFragment = new SearchAllInFragment();
            Bundle arg = new Bundle();
            arg.putSerializable(EX_KEY_SEARCH_TYPE, mSearchType);
            arg.putString(EX_KEY_PLAN_ID, mPlanId);
            arg.putString(EX_KEY_PLAN_UID, mPlanUid);
            arg.putSerializable(EX_KEY_FROM_PAGE_TYPE, mFromPageType);
            arg.putString(EX_KEY_CITY_ID, mCityId);
            arg.putString(EX_KEY_CITY_NAME, mCityName);
            arg.putParcelable("data01", mParamsHelper);
            mAddSearchFragment.setArguments(arg);
            addFragment(R.id.flAddSearchContainer, mAddSearchFragment);
        }
        switchFragment(mAddSearchFragment);
    }

    /**
     * Both history listeners are registered before the fragment is added, so clicks cannot arrive
     * before they exist.
     */
    private void switchHistoryFragment() {
        if (null == mSearchHistoryFragment) {
            mSearchHistoryFragment = new SearchHistoryFragment();
            Bundle arg = new Bundle();
            arg.putSerializable(EX_KEY_SEARCH_TYPE, mSearchType);
            arg.putString(EX_KEY_PLAN_ID, mPlanId);
            arg.putString(EX_KEY_CITY_NAME, mCityName);
            mSearchHistoryFragment.setArguments(arg);
            mSearchHistoryFragment.setOnClickHistoryClearButtonListener(new SearchHistoryFragment.OnClickHistoryClearButtonListener() {
                @Override
                public void OnClearButtonClear() {
                    // Clearing writes an empty list under the current type's key and then shows
                    // the search fragment. Types without a case here store nothing, and
                    // historyList itself is not emptied.
                    CommonPrefs commonPrefs = QyerApplication.getCommonPrefs();
                    switch (mSearchType) {
                        case ADD_CITY:
                            List<SearchHistoryItem> setSearchHistory = new ArrayList<SearchHistoryItem>();
                            commonPrefs.saveSearchHistory("key_history_add_city", setSearchHistory);
                            break;
                        case GUIDE:
                            List<SearchHistoryItem> setGuideHistory = new ArrayList<SearchHistoryItem>();
                            commonPrefs.saveSearchHistory("key_history_guide", setGuideHistory);
                            break;
                        case ASK_QUESTION:
                            List<SearchHistoryItem> setAskHistory = new ArrayList<SearchHistoryItem>();
                            commonPrefs.saveSearchHistory("key_history_ask_question", setAskHistory);
                            break;
                        case LIBRARY:
                            List<SearchHistoryItem> setlibraryList = new ArrayList<SearchHistoryItem>();
                            commonPrefs.saveSearchHistory("key_history_libraby", setlibraryList);
                            break;
                        case ADD_HOTEL:
                            List<SearchHistoryItem> list = new ArrayList<SearchHistoryItem>();
                            commonPrefs.saveSearchHistory("key_history_add_hotel", list);
                            break;
                        case ADD_POI:
                            List<SearchHistoryItem> poiList = new ArrayList<SearchHistoryItem>();
                            commonPrefs.saveSearchHistory("key_history_add_poi", poiList);
                            break;
                        case COUNTRY_CITY_LIST:
                            List<SearchHistoryItem> countryCityList = new ArrayList<SearchHistoryItem>();
                            commonPrefs.saveSearchHistory("key_history_create_country_city", countryCityList);
                            break;
                    }
                    switchSearchFragment();
                }
            });
            mSearchHistoryFragment.setOnClickHistoryItemListener(new SearchHistoryFragment.OnClickHistoryItemListener() {
                @Override
                public void OnItemClick4Add(SearchHistoryItem item) {

                }

                @Override
                public void OnItemClick4OpenDetail(SearchHistoryItem item) {
                    // Branches on the type stored in the item, not on mSearchType, so the item
                    // alone decides which detail screen or search runs.
                    SearchType type = item.getSearchType();
                    if (type == SearchType.ADD_CITY) {
                        City city = item.getAddCity();
                        // Only these three FromPageType values lead anywhere. The value comes from
                        // the launch intent, and only startAddSearchCityFragmentActivity with
                        // fromPageType sends it.
                        switch (mFromPageType) {
                            case FROMADD:
                                //添加到计划时
                                CityDetailActivity.startCityDetailForResultFromAdd(SearchAllInActivity.this, mPlanId, city, 819);
                                break;
                            case FROMEDIT:
                                //编辑城市时
                                CityDetailActivity.startCityDetailForResultFromEdit(SearchAllInActivity.this, city, 819);
                                break;


                            case FROMCREATELAST:
                                CityDetailActivity.startCityDetailForResultFromCreateLast(SearchAllInActivity.this, city);
                                break;
                        }
                    } else if (type == SearchType.ADD_HOTEL) {
                        HotelDetail hotelDetail = item.getAddHotel();
                        HotelDetailActivity.startAddHotelActivityFromAdd(SearchAllInActivity.this, mPlanId, hotelDetail, 291);
                    } else if (type == SearchType.ADD_POI) {
                        PoiDetail poiDetail = item.getAddPoi();
                        PoiDetailActivity.startPoiDetailActivityForResultFromAdd(SearchAllInActivity.this, poiDetail, mPlanId, 291);
                    } else if (type == SearchType.GUIDE) {
                        // Setting the text fires mTextWatcher, whose default branch switches to
                        // the search fragment and calls loadList with this keyword. GUIDE and
                        // ASK_QUESTION items therefore search without an explicit call.
                        editKeyWord.setText(item.getGuideKeyword());
                        editKeyWord.setSelection(item.getGuideKeyword().length());
                    } else if (type == SearchType.LIBRARY) {
                        // mTextWatcher ignores LIBRARY, so the plan search has to be started
                        // explicitly after the text is set.
                        editKeyWord.setText(item.getLibraryKeyWord());
                        editKeyWord.setSelection(item.getLibraryKeyWord().length());
                        switchSearchPlanFragment();
                        mSearchLibrabyFragment.loadPlanList(item.getLibraryKeyWord());
                    } else if (type == SearchType.ASK_QUESTION) {
                        editKeyWord.setText(item.getAskKeyWord());
                        editKeyWord.setSelection(item.getAskKeyWord().length());
                    } else if (type == SearchType.COUNTRY_CITY_LIST) {
                        CountryCityHistory countryCityHistory = item.getCountryCityHistory();
                        // Type 274 returns the country straight away with RESULT_CODE_COUNTRY.
                        // Type 275 opens the city detail with REQ_CODE_FOR_DETAIL_ADD, and its
                        // RESULT_OK reply comes back through onActivityResult. Any other value
                        // does nothing.
                        int countryCityType = countryCityHistory.getType();
                        // 274: 国家，275: 城市
                        if (countryCityType == 274) {
                            Country country = countryCityHistory.getCountry();
                            Intent data = new Intent();
                            data.putExtra(EX_KEY_COUNTRY, country);
                            setResult(RESULT_CODE_COUNTRY, data);
                            finish();
                        } else if (countryCityType == 275) {
                            City city = countryCityHistory.getCity();
                            CityDetailActivity.startCityDetailForResultFromCreat(SearchAllInActivity.this, city, REQ_CODE_FOR_DETAIL_ADD);
                        }

                    }
                }

            });
            addFragment(R.id.flAddSearchContainer, mSearchHistoryFragment);
        }
        switchFragment(mSearchHistoryFragment);
    }


    /**
     * 保存搜索历史记录，已有相同记录时不重复添加
     */
    public void saveHistoryString(SearchHistoryItem historyItem) {
        // Picks the preference key from mSearchType, not from the item's own type. Types without a
        // case here save nothing.
        CommonPrefs commonPrefs = QyerApplication.getCommonPrefs();
        List<SearchHistoryItem> list = null;
        switch (mSearchType) {
            case ADD_CITY:
                // City, hotel and POI histories move a repeated entry to the end. With stored
                // [Paris, Rome], saving Paris removes the old Paris and appends the new one,
                // giving [Rome, Paris].
                list = (ArrayList<SearchHistoryItem>) commonPrefs.getSearchHistory("key_history_add_city");
                if (null != list) {
                    for (SearchHistoryItem item : list) {
                        City history_city = item.getAddCity();
                        City city = historyItem.getAddCity();
                        // Entries without a city are skipped, so only named city entries take part
                        // in the duplicate check.
                        if (null == history_city) {
                            continue;
                        }
                        // Matches by name only, and removes at most one earlier entry. The break
                        // right after remove stops the for-each, which could otherwise throw
                        // ConcurrentModificationException on its next step.
                        if (history_city.getName().equals(city.getName())) {
                            list.remove(item);
                            break;
                        }
                    }
                    list.add(historyItem);
                } else {
                    list = new ArrayList<>();
                    list.add(historyItem);
                }
                commonPrefs.saveSearchHistory("key_history_add_city", list);
                break;
            case GUIDE:
                // Blank guide keywords are never stored.
                if (TextUtil.isEmpty(historyItem.getGuideKeyword())) {
                    return;
                }
                list = commonPrefs.getSearchHistory("key_history_guide");
                if (null != list) {
                    int size = list.size();
                    if (size > 0) {
                        for (SearchHistoryItem item : list) {
                            String history_guide = item.getGuideKeyword();
                            String guide = historyItem.getGuideKeyword();
                            // Keyword histories keep their first position: a keyword already
                            // stored returns without saving, so neither order nor content changes.
                            // Saving "tokyo" into ["tokyo", "osaka"] leaves the list as it was.
                            if (history_guide.equals(guide)) {
                                return;
                            }
                        }
                    }
                    list.add(historyItem);
                } else {
                    list = new ArrayList<>();
                    list.add(historyItem);
                }
                commonPrefs.saveSearchHistory("key_history_guide", list);
                break;
            case ASK_QUESTION:
                // Same keep-first rule as guide keywords, applied to question keywords.
                if (TextUtil.isEmpty(historyItem.getAskKeyWord())) {
                    return;
                }
                list = commonPrefs.getSearchHistory("key_history_ask_question");
                if (null != list) {
                    int size = list.size();
                    if (size > 0) {
                        for (SearchHistoryItem item : list) {
                            String history_ask = item.getAskKeyWord();
                            String ask = historyItem.getAskKeyWord();
                            if (history_ask.equals(ask)) {
                                return;
                            }
                        }
                    }
                    list.add(historyItem);
                } else {
                    list = new ArrayList<>();
                    list.add(historyItem);
                }
                commonPrefs.saveSearchHistory("key_history_ask_question", list);
                break;
            case LIBRARY:
                // Same keep-first rule, applied to library keywords; initContentView and
                // dispatchKeyEvent both rely on it when they save every search.
                if (TextUtil.isEmpty(historyItem.getLibraryKeyWord())) {
                    return;
                }
                list = commonPrefs.getSearchHistory("key_history_libraby");
                if (null != list) {
                    int size = list.size();
                    if (size > 0) {
                        for (SearchHistoryItem item : list) {
                            String history_library = item.getLibraryKeyWord();
                            String library = historyItem.getLibraryKeyWord();
                            if (history_library.equals(library)) {
                                return;
                            }
                        }
                    }
                    list.add(historyItem);
                } else {
                    list = new ArrayList<>();
                    list.add(historyItem);
                }
                commonPrefs.saveSearchHistory("key_history_libraby", list);
                break;
            case ADD_HOTEL:
                // Hotels follow the same move-to-end rule as cities, matched by hotel name.
                list = (ArrayList<SearchHistoryItem>) commonPrefs.getSearchHistory("key_history_add_hotel");
                if (null != list) {
                    for (SearchHistoryItem item : list) {
                        HotelDetail history_hotel = item.getAddHotel();
                        HotelDetail hotel = historyItem.getAddHotel();
                        if (null == history_hotel) {
                            continue;
                        }
                        if (history_hotel.getName().equals(hotel.getName())) {
                            list.remove(item);
                            break;
                        }
                    }
                    list.add(historyItem);
                } else {
                    list = new ArrayList<>();
                    list.add(historyItem);
                }
                commonPrefs.saveSearchHistory("key_history_add_hotel", list);
                break;
            case ADD_POI:
                // POIs follow the same move-to-end rule, matched by POI name.
                list = (ArrayList<SearchHistoryItem>) commonPrefs.getSearchHistory("key_history_add_poi");
                if (null != list) {
                    for (SearchHistoryItem item : list) {
                        PoiDetail history_poi = item.getAddPoi();
                        PoiDetail poi = historyItem.getAddPoi();
                        if (null == history_poi) {
                            continue;
                        }
                        if (history_poi.getName().equals(poi.getName())) {
                            list.remove(item);
                            break;
                        }
                    }
                    list.add(historyItem);
                } else {
                    list = new ArrayList<>();
                    list.add(historyItem);
                }
                commonPrefs.saveSearchHistory("key_history_add_poi", list);
                break;
            case COUNTRY_CITY_LIST:
                list = (ArrayList<SearchHistoryItem>) commonPrefs.getSearchHistory("key_history_create_country_city");
                // An empty stored list counts the same as a missing one and is replaced by a new
                // list that holds only this item.
                if (CollectionUtil.isNotEmpty(list)) {
                    CountryCityHistory history = historyItem.getCountryCityHistory();
                    // Type 275 compares city names, and any other type compares country names, so
                    // a city and a country with the same name never replace each other.
                    if (history.getType() == 275) {
                        for (SearchHistoryItem item : list) {
                            City history_city = item.getCountryCityHistory().getCity();
                            City city = history.getCity();
                            if (null == history_city) {
                                continue;
                            }
                            if (history_city.getName().equals(city.getName())) {
                                list.remove(item);
                                break;
                            }
                        }
                    } else {
                        for (SearchHistoryItem item : list) {
                            Country history_country = item.getCountryCityHistory().getCountry();
                            Country country = history.getCountry();
                            if (null == history_country) {
                                continue;
                            }
                            if (history_country.getName().equals(country.getName())) {
                                list.remove(item);
                                break;
                            }
                        }
                    }
                    list.add(historyItem);
                } else {
                    list = new ArrayList<>();
                    list.add(historyItem);
                }
                commonPrefs.saveSearchHistory("key_history_create_country_city", list);
                break;
        }
    }

    /**
     * 伙伴搜索
     */
    private void doSearchTogether() {
        // The event is recorded before validation, so it fires even when the field is blank.
        onUmengEvent("friends_add_finish");
        // The trimmed text is checked, but the untrimmed text is what gets sent to
        // addPlanTogether.
        if (editKeyWord.getText().toString().trim().isEmpty()) {
            showToast(R.string.tips_title_no_empty);
            return;
        }
        hideSoftKeyboard(editKeyWord);

        // Runs the add-partner request as task 1, with the loading dialog shown from onTaskPre
        // until success or failure.
        executeHttpTask(1, CommonHttpUtil.addPlanTogether(mPlanId, editKeyWord.getText().toString()), new QyerJsonListener<NoteResponse>(NoteResponse.class) {

            @Override
            public void onTaskPre() {
                super.onTaskPre();
                showLoadingDialog();
            }

            @Override
            public void onTaskResult(NoteResponse obj) {
                dismissLoadingDialog();
                showToast(getResources().getString(R.string.txt_add_status_success));
                // Posts ObjEvent with code 18 on the default EventBus before finishing, so
                // subscribers hear of the addition. No setResult is made, so a caller waiting for
                // a result gets RESULT_CANCELED.
                EventBus.getDefault().post(new ObjEvent(18));
                finish();
            }

            @Override
            public void onTaskFailed(int errorType, String errorMsg) {
                dismissLoadingDialog();
                // Shows the server's message when there is one, otherwise a generic failure text.
                // The activity stays open so the user can edit the input and retry.
                if (TextUtils.isEmpty(errorMsg)) {
                    showToast(getResources().getString(R.string.txt_add_status_failed));
                } else {
                    showToast(errorMsg);
                }
            }
        });
    }

    /**
     * Public so fragments in this screen can return a picked start, end or place city.
     * onActivityResult also calls it for those three types.
     */
    public void addStartOrEndCityAddBack(City city) {
        Intent data = new Intent();
        data.putExtra(EX_KEY_START_END_CITY, city);
        setResult(RESULT_CODE_START_END_CITY, data);
        finish();
    }

    /**
     * Returns a picked country to the caller with RESULT_CODE_COUNTRY and closes the screen.
     */
    public void setCountryAndBack(Country country) {
        Intent data = new Intent();
        data.putExtra(EX_KEY_COUNTRY, country);
        setResult(RESULT_CODE_COUNTRY, data);
        finish();
    }

    /**
     * Records the city as a type 275 history entry before returning it. saveHistoryString only
     * stores it when mSearchType is COUNTRY_CITY_LIST.
     */
    public void addCityAndBackOnActivityResult(City city) {
        ToastUtil.showToast(R.string.success_add);
        SearchHistoryItem item = new SearchHistoryItem();
        item.setSearchType(SearchType.COUNTRY_CITY_LIST);
        CountryCityHistory history = new CountryCityHistory();
        history.setType(275);
        history.setCity(city);
        item.setCountryCityHistory(history);
        saveHistoryString(item);
        Intent data = new Intent();
        data.putExtra(EX_KEY_SELECTED_CITY_LIST, city);
        setResult(RESULT_CODE_CITY, data);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Catches Enter and the search key for the whole window, whichever view has focus.
        if(keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH ){
            // Only ACTION_DOWN does any work. Both the down and up events return false without
            // calling super, so neither reaches the normal dispatch path and the EditText never
            // receives them.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            hideSoftKeyboard(editKeyWord);
            // An empty field goes back to history or the empty search view instead of running a
            // search.
            if (TextUtil.isEmpty(editKeyWord.getText().toString())) {
                showContentView();
            } else {
                // Only ASK_QUESTION, ADD_TOGETHER and LIBRARY act on Enter. For other types the
                // keyboard is just hidden, because their results already load while typing.
                switch (mSearchType) {
                    case ASK_QUESTION:
                        switchSearchAskFragment();
                        // Runs the question search with the typed text, then stores the keyword.
                        // saveHistoryString skips it if the keyword is already stored.
                        mAskSearchFragment.doLoadHotQuestionList(true, editKeyWord.getText().toString());
                        SearchHistoryItem historyItem = new SearchHistoryItem();
                        historyItem.setSearchType(SearchType.ASK_QUESTION);
                        historyItem.setAskKeyWord(editKeyWord.getText().toString());
                        saveHistoryString(historyItem);

                        hideSoftKeyboard(editKeyWord);
                        onUmengEvent("ask_search_finish");
                        break;
                    case ADD_TOGETHER:
                        doSearchTogether();
                        break;
                    case LIBRARY:
                        switchSearchPlanFragment();
                        // Runs the plan search, then stores the keyword using the same keep-first
                        // rule.
                        mSearchLibrabyFragment.loadPlanList(editKeyWord.getText().toString());
                        SearchHistoryItem item = new SearchHistoryItem();
                        item.setSearchType(SearchType.LIBRARY);
                        item.setLibraryKeyWord(editKeyWord.getText().toString());
                        saveHistoryString(item);
                        onUmengEvent("planlibrary_search_finish");
                        break;
                }
            }
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 城市创建返回
        if (requestCode == REQ_CODE_FOR_DETAIL_ADD && resultCode == RESULT_OK) {

            @SuppressWarnings("unchecked")
            List<City> cityList = (List<City>) data.getSerializableExtra("BACK_CITY_LIST");
            switch (mSearchType) {
                // COUNTRY_CITY_LIST saves history and returns RESULT_CODE_CITY. The start, place
                // and end city types return RESULT_CODE_START_END_CITY. Other types ignore the
                // result.
                case COUNTRY_CITY_LIST:
                    addCityAndBackOnActivityResult(cityList.get(0));
                    break;
                case START_CITY:
                case PLACE_CITY:
                case END_CITY:
                    addStartOrEndCityAddBack(cityList.get(0));
                    break;
            }
        }
    }

    /**
     * Returns the hotel conditions received under "data01", or null when the launch intent had
     * none.
     */
    public HotelDetailParamsHelper getParamsHelper() {
        return mParamsHelper;
    }

    /**
     * 创建酒店，创建poi，关联城市编辑时，进行搜索酒店，poi的activity
     *
     * @param context Context
     */
    public static void startAddHotelActivity(Activity context, String planId, String planUid, String cityId, String cityName, HotelDetailParamsHelper paramsHelper) {
        // Launches ADD_HOTEL with the plan, city and hotel conditions. startActivity is used, so
        // no result comes back to the caller.
        Intent intent = new Intent(context, SearchAllInActivity.class);
        intent.putExtra(EX_KEY_PLAN_ID, planId);
        intent.putExtra(EX_KEY_PLAN_UID, planUid);
        intent.putExtra(EX_KEY_SEARCH_TYPE, SearchType.ADD_HOTEL);
        intent.putExtra(EX_KEY_CITY_ID, cityId);
        intent.putExtra(EX_KEY_CITY_NAME, cityName);
        intent.putExtra("data01", paramsHelper);
        context.startActivity(intent);
    }

    /**
     * 城市创建，管理的入口，地点类型相同的均可通过该方法跳转到创建地点列表搜索，在当前页面搜索
     *
     * @param context Context
     */
    public static void startAddSearchCityFragmentActivity(Activity context, String planId, String cityId, String cityName, SearchType type) {
        // The three overloads differ only in which extras they send. Missing extras reach initData
        // as null.
        Intent intent = new Intent(context, SearchAllInActivity.class);
        intent.putExtra(EX_KEY_PLAN_ID, planId);
        intent.putExtra(EX_KEY_SEARCH_TYPE, type);
        intent.putExtra(EX_KEY_CITY_ID, cityId);
        intent.putExtra(EX_KEY_CITY_NAME, cityName);
        context.startActivity(intent);
    }

    public static void startAddSearchCityFragmentActivity(Activity context, String planId, String cityId, SearchType type) {
        Intent intent = new Intent(context, SearchAllInActivity.class);
        intent.putExtra(EX_KEY_PLAN_ID, planId);
        intent.putExtra(EX_KEY_SEARCH_TYPE, type);
        intent.putExtra(EX_KEY_CITY_ID, cityId);
        context.startActivity(intent);
    }

    /**
     * The only start method that sends a FromPageType, which ADD_CITY history clicks need to
     * choose a city detail mode.
     */
    public static void startAddSearchCityFragmentActivity(Activity context, String planId, SearchType type, CityDetailActivity.FromPageType fromPageType) {
        Intent intent = new Intent(context, SearchAllInActivity.class);
        intent.putExtra(EX_KEY_PLAN_ID, planId);
        intent.putExtra(EX_KEY_SEARCH_TYPE, type);
        intent.putExtra(EX_KEY_FROM_PAGE_TYPE, fromPageType);
        context.startActivity(intent);
    }

    /**
     * 伙伴搜索入口
     *
     * @param context Context
     */
    public static void startAddTogetherActivity(Activity context, String planId) {
        Intent intent = new Intent(context, SearchAllInActivity.class);
        intent.putExtra(EX_KEY_PLAN_ID, planId);
        intent.putExtra(EX_KEY_SEARCH_TYPE, SearchType.ADD_TOGETHER);
        // Started for a result with request code 0. A successful add finishes without setResult,
        // so the caller sees RESULT_CANCELED.
        context.startActivityForResult(intent, 0);
    }

    /**
     * 交通搜索入口,因目的地编辑交通需要城市id，所以加上cityId
     *
     * @param context Context
     */
    public static void startSearchFromTrafficForResult(Activity context, String cityId, String search_key, int requestCode) {
        Intent intent = new Intent(context, SearchAllInActivity.class);
        // cityId is sent, but initData stores it without checking it. The search key is prefilled
        // into editKeyWord for STATION.
        intent.putExtra(EX_KEY_CITY_ID, cityId);
        intent.putExtra(EX_KEY_SEARCH_KEY, search_key);
        intent.putExtra(EX_KEY_SEARCH_TYPE, SearchType.STATION);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 目的地添加:添加交通时有关城市的入口
     *
     * @param context Context
     */
    public static void startSearchCityFromTrafficForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, SearchAllInActivity.class);
        // TRAFFICE_ADDCITY has no history and opens straight on the search fragment.
        intent.putExtra(EX_KEY_SEARCH_TYPE, SearchType.TRAFFICE_ADDCITY);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * guide
     *
     * @param context Context
     */
    public static void startSearchGuide(Activity context, String planId) {
        Intent intent = new Intent(context, SearchAllInActivity.class);
        // GUIDE keeps history under its own key and runs searches while typing.
        intent.putExtra(EX_KEY_PLAN_ID, planId);
        intent.putExtra(EX_KEY_SEARCH_TYPE, SearchType.GUIDE);
        context.startActivity(intent);

    }

    /**
     * 资料库入口 附带关键字
     *
     * @param context Context
     */
    public static void startSearchFromLibraby(Activity context, String search_key) {
        Intent intent = new Intent(context, SearchAllInActivity.class);
        // A non-empty search_key makes initContentView run the library search at once.
        intent.putExtra(EX_KEY_SEARCH_TYPE, SearchType.LIBRARY);
        intent.putExtra(EX_KEY_SEARCH_KEY, search_key);
        context.startActivity(intent);
    }

    /**
     * 提问入口
     *
     * @param context Context
     */
    public static void StartSearchFromAsk(Activity context, String planId) {
        Intent intent = new Intent(context, SearchAllInActivity.class);
        // The plan id is passed to the question fragment when it is created.
        intent.putExtra(EX_KEY_PLAN_ID, planId);
        intent.putExtra(EX_KEY_SEARCH_TYPE, SearchType.ASK_QUESTION);
        context.startActivity(intent);
    }

    /**
     * 常去城市新建入口，新建，修改历史被选中城市
     * @param context Context
     */
    public static void StartSearchFromCreateCityAndCountry(Activity context) {
        Intent intent = new Intent(context, SearchAllInActivity.class);
        // Replies arrive with REQUEST_CODE_COUNTRY_CITY and either RESULT_CODE_COUNTRY or
        // RESULT_CODE_CITY.
        intent.putExtra(EX_KEY_SEARCH_TYPE, SearchType.COUNTRY_CITY_LIST);
        context.startActivityForResult(intent, REQUEST_CODE_COUNTRY_CITY);
    }
    /**
     * 新建目的地来源时，选取起始地和终点的入口
     * @param context Context
     */
    public static void startCreateSearchDestFragmentActivityForResult4StartEndCity(Activity context, int REQUEST_TO) {
        Intent intent = new Intent(context, SearchAllInActivity.class);
        // Maps the three known request codes to search types. Any other code adds no search type
        // extra, but it is still used to start the activity.
        if (REQUEST_TO == REQUEST_CODE_START_CITY) {
            intent.putExtra(EX_KEY_SEARCH_TYPE, SearchType.START_CITY);
        } else if (REQUEST_TO == REQUEST_CODE_END_CITY) {
            intent.putExtra(EX_KEY_SEARCH_TYPE, SearchType.END_CITY);
        } else if (REQUEST_TO == REQUEST_CODE_PLACE_CITY) {
            intent.putExtra(EX_KEY_SEARCH_TYPE, SearchType.PLACE_CITY);
        }
        context.startActivityForResult(intent, REQUEST_TO);
    }
}
