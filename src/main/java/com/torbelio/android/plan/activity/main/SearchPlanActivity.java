package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ListUtil;
import com.rentalor.util.StringUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.PlanBaseActivity;
import com.torbelio.android.plan.activity.create.CountryCityListFragment;
import com.torbelio.android.plan.activity.search.CreateSearchLibraryFragment;
import com.torbelio.android.plan.activity.create.SearchType;
import com.torbelio.android.plan.bean.SearchHistoryItem;
import com.torbelio.android.plan.cache.CacheStore;
import com.torbelio.android.plan.util.SearchBarBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Search screen for the plan library. The intent carries the search type and an optional starting
 * keyword.
 */
public class SearchPlanActivity extends PlanBaseActivity {

    private CountryCityListFragment historyFragment;
    private CreateSearchLibraryFragment libraryFragment;

    private SearchType searchType;
    ImageView clearButton;

    EditText searchEditText;
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    public String keyWord = "";

    /**
     * Always opens in LIBRARY mode. A non-empty keyword makes the screen search at once instead of
     * showing history.
     */
    public static void start(Activity activity, String searchKeyword) {
        Intent intent = new Intent(activity, SearchPlanActivity.class);
        intent.putExtra("ex_key_search_type", SearchType.LIBRARY);
        intent.putExtra("ex_key_search_key_word", searchKeyword);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAnimationWhat(1, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_search_city);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // searchType drives the switch statements in initTitleView and dispatchKeyEvent. A switch
        // on a null enum throws, so this extra must be present.
        searchType = (SearchType) intent.getSerializableExtra("ex_key_search_type");
        keyWord = intent.getStringExtra("ex_key_search_key_word");
    }

    @Override
    protected void initTitleView() {
        String editHint = "";
        switch (searchType) {
            case LIBRARY:
                editHint = getString(R.string.hint_search_library_edit_text);
                break;
            default:
                break;
        }
        RelativeLayout searchEditLayout = SearchBarBuilder.build(this, editHint);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(56.0F));
        layoutParams.setMargins(0, 0, DensityUtil.dip2px(12.0F), 0);
        getToolbar().addView(searchEditLayout, layoutParams);

        // The casts assume the layout from SearchBarBuilder: child 0 is the text field and
        // child 1 is the clear button.
        clearButton = (ImageView) searchEditLayout.getChildAt(1);
        clearButton.setOnClickListener(new SearchClearClickListener(this));
        searchEditText = (EditText) searchEditLayout.getChildAt(0);
        searchEditText.addTextChangedListener(textWatcher);
        //将光标拉到输入框
        searchEditText.requestFocus();

        setSupportActionBar(getToolbar());
        addTitleLeftBackView(new SearchBackClickListener(this));
    }

    public final void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    @Override
    protected void initContentView() {
        // A passed keyword is saved to history and put into the field with the cursor at its end.
        // It is then searched straight away.
        if (!TextUtils.isEmpty(keyWord)) {
            saveSearchHistory(keyWord);
            searchEditText.setText(keyWord);
            searchEditText.setSelection(keyWord.length());
            showLibraryFragment(keyWord);
        } else {
            showLibraryContent();
        }

    }

    /**
     * Only LIBRARY mode shows anything. With saved history the history list is shown. With no
     * history the keyboard opens and the library fragment runs a search with a null keyword.
     */
    final void showLibraryContent() {
        if (searchType == SearchType.LIBRARY) {
            if (ListUtil.isNotEmpty((ArrayList) QyerApplication.getCacheStore().getCache("key_history_libraby"))) {
                // Each fragment is created and added only once, then reused through
                // switchFragment. On restore the fragment manager has already put the history
                // back; that one is taken again (addFragment skips it).
                if (historyFragment == null) {
                    historyFragment = (CountryCityListFragment) getSupportFragmentManager().findFragmentByTag("historyFragment");
                    if (historyFragment == null) {
                        historyFragment = new CountryCityListFragment(searchType);
                    }
                    addFragment(R.id.flAddSearchContainer, historyFragment, "historyFragment");
                }
                switchFragment(historyFragment);
                historyFragment.refreshHistory();

                // The listeners are reassigned on every call, replacing any set earlier.
                historyFragment.libraryItemListener = new SearchLibraryItemListener(this);
                historyFragment.historyClickListener = new SearchHistoryClickListener(this);

            } else {
                showKeyboard();
                showLibraryFragment(null);
            }

        }
    }

    final void showLibraryFragment(String keyWord) {
        if (libraryFragment == null) {
            libraryFragment = new CreateSearchLibraryFragment();
            addFragment(R.id.flAddSearchContainer, libraryFragment);
        }
        switchFragment(libraryFragment);
        libraryFragment.loadPlanList(keyWord);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result;
        //---响应键盘回车键，进行搜索
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {
            String keyWord = searchEditText.getText().toString();
            if (StringUtil.isEmpty(keyWord)) {
                showToast("请输入搜索关键字");
                // On empty input the toast is shown and false leaves the event unconsumed.
                result = false;
            } else {

                switch (searchType) {
                    case LIBRARY:
                        saveSearchHistory(keyWord);
                        this.keyWord = keyWord;
                        showLibraryFragment(keyWord);
                        onUmengEvent("planlibrary_search_finish");
                        break;
                    default:
                        break;
                }
                result = true;
            }
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    /**
     * Appends the keyword to the "key_history_libraby" cache unless an entry with an equal keyword
     * already exists. Empty keywords are ignored. The match is exact and case-sensitive. The list
     * is written back with putCache in both branches.
     */
    private static void saveSearchHistory(String keyWord) {
        if (!StringUtil.isEmpty(keyWord)) {
            //避免重复搜索
            CacheStore disCacheStore = QyerApplication.getCacheStore();
            List<SearchHistoryItem> disList = disCacheStore.getCache("key_history_libraby");
            if (disList != null) {
                SearchHistoryItem item;
                if (disList.size() > 0) {
                    for (Iterator<SearchHistoryItem> iterator = disList.iterator(); iterator.hasNext(); ) {
                        item = iterator.next();
                        // Every stored item must have a keyword, since equals is called on it.
                        if (item.getLibraryKeyWord().equals(keyWord)) {
                            return;
                        }
                    }

                }
                item = new SearchHistoryItem();
                item.setSearchType(SearchType.LIBRARY);
                item.setLibraryKeyWord(keyWord);
                disList.add(item);
            } else {
                // First saved search: a new history list is started.
                disList = new ArrayList<>();
                SearchHistoryItem item = new SearchHistoryItem();
                item.setSearchType(SearchType.LIBRARY);
                item.setLibraryKeyWord(keyWord);
                disList.add(item);
            }
            disCacheStore.putCache("key_history_libraby", disList);
        }
    }
}
