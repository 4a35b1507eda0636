/*
 * Lets the user pick a city, or in one mode a country, while creating a plan, and hands the choice
 * back to the caller through a result code. readExtras reads the search type, and setupSearchBar
 * then uses it to build the search bar and to choose between the city-search fragment and the
 * history/results path. The text watcher switches between showSearchContent when the keyword is
 * empty and showSearchResults otherwise. Picks end in finishWithStartEndCity (65),
 * finishWithCountry (66) or finishWithSelectedCity (67). For COUNTRY_CITY_LIST, history is kept in
 * the application DataCache under one key, with one entry per name and the newest last.
 */
package com.torbelio.android.plan.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.BaseCityActivity;
import com.torbelio.android.plan.activity.common.CityDetailActivity;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.Country;
import com.torbelio.android.plan.bean.CountryCityHistory;
import com.torbelio.android.plan.bean.SearchHistoryItem;
import com.torbelio.android.plan.data.DataCache;
import com.torbelio.android.plan.util.SearchBarBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建计划搜索城市页面
 */
public class CreateSearchDestFragmentActivity extends BaseCityActivity {

	private ImageView				clearButton;			// 清除关键字按钮
	EditText				searchInput;			// 搜索关键字输入框
	private CitySearchFragment		citySearchFragment;		// 城市搜索结果碎片
	private SearchHistoryView		historyView;			// 类型为COUNTRY_CITY_LIST的时候有搜索历史，这里存储其实例
	private SearchResultFragment	searchResultFragment;	// 搜索结果Fragment
	/**
	 * Set in setupSearchBar: true for START_CITY, END_CITY and PLACE_CITY, which use
	 * CitySearchFragment; false for COUNTRY_CITY_LIST and for any other type, which fall through
	 * the default branch.
	 */
	private boolean					useSearchFragment	= false;

	/**
	 * Read from the intent in readExtras; every switch in this class dereferences it, so the extra
	 * has to be present.
	 */
	SearchType		searchType;

	private List<City>				cities;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// 803 is the request code passed to CityDetailActivity.startCityDetailForResultFromCreat below. Only the
			// first city of the returned list is used, so the list must not be empty.
			case 803:
				if (resultCode == Activity.RESULT_OK) {
					@SuppressWarnings("unchecked")
					List<City> backCityList = (List<City>) data.getSerializableExtra("BACK_CITY_LIST");
					// START_CITY, PLACE_CITY and END_CITY return the city directly with code 65.
					// COUNTRY_CITY_LIST goes through finishWithSelectedCity, which also records
					// the city in history. Other types ignore the result.
					switch (searchType) {
						case START_CITY:
						case PLACE_CITY:
						case END_CITY:
							// 起始城市和结束城市，或者尽兴城市，需要跳转回上级页面
							City city = backCityList.get(0);
							finishWithStartEndCity(city);
							break;
						case COUNTRY_CITY_LIST:
							// 国家城市单选
							City selectedCity = backCityList.get(0);
							finishWithSelectedCity(selectedCity);
							break;
						default:
							break;
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_search_city);
	}

	@Override
	protected final void readExtras() {
		// Same key that showSearchContent puts into the CitySearchFragment arguments.
		searchType = (SearchType) getIntent().getSerializableExtra("ex_key_search_type");
		if (cities == null) {
			cities = new ArrayList<City>();
		}
	}

	@Override
	protected final void setupSearchBar() {
		// Types without a case, such as LIBRARY, keep an empty hint and leave useSearchFragment
		// false.
		String searchHintStr = "";
		// 根据搜索类型得到搜索提示字符串
		switch (searchType) {
			case COUNTRY_CITY_LIST:
				searchHintStr = getString(R.string.hint_search_city_edit_text);
				useSearchFragment = false;
				break;
			case START_CITY:
				searchHintStr = getString(R.string.hint_search_start_city_edit_text);
				useSearchFragment = true;
				break;
			case END_CITY:
				searchHintStr = getString(R.string.hint_search_end_city_edit_text);
				useSearchFragment = true;
				break;
			case PLACE_CITY:
				searchHintStr = getString(R.string.hint_search_place_city_edit_text);
				useSearchFragment = true;
				break;
			default:
				break;
		}
		// 创建搜索栏
		RelativeLayout searchBar = SearchBarBuilder.build(this, searchHintStr);
		// 设置搜索栏布局参数
		LinearLayout.LayoutParams searchBarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(56.0F));
		searchBarLayoutParams.setMargins(0, 0, DensityUtil.dpToPx(12.0F), 0);
		getSearchBarContainerView().addView(searchBar, searchBarLayoutParams);
		// 清除关键字按钮
		clearButton = (ImageView) searchBar.getChildAt(1);
		// 清除关键字事件
		clearButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchInput.setText("");
			}
		});
		// 搜索输入框
		searchInput = (EditText) searchBar.getChildAt(0);
		// The watcher touches clearButton, so clearButton has to be assigned before any text
		// change can fire.
		searchInput.addTextChangedListener(searchTextWatcher);
		searchInput.requestFocus();
		setTitleView(getSearchBarContainerView());
		// 返回按钮事件 点击的时候关闭页面
		setOnHomeImageViewClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideKeyboard();
				finish();
			}
		});
	}

	/**
	 * Typing "P" shows the clear button and the results for "P". Deleting it again hides the
	 * button and restores the default content (history, empty results or city search). LIBRARY
	 * only toggles the button and never shows results.
	 */
	private TextWatcher	searchTextWatcher	= new TextWatcher() {

												@Override
												public void onTextChanged(CharSequence s, int start, int before, int count) {
													String keyword = s.toString();
													if (StringUtils.isEmpty(keyword)) {
														clearButton.setVisibility(View.INVISIBLE);
														showSearchContent();
													} else {
														clearButton.setVisibility(View.VISIBLE);
														if (searchType != SearchType.LIBRARY) {
															showSearchResults(keyword);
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

	public final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the input's window token, so it only works after setupSearchBar has created
		// searchInput.
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}

	@Override
	protected final void refreshContent() {
		showSearchContent();
	}

	private void showSearchContent() {

		// With useSearchFragment false and a type other than COUNTRY_CITY_LIST, nothing is shown.
		if (!useSearchFragment) {
			if (searchType == SearchType.COUNTRY_CITY_LIST) {
				@SuppressWarnings("unchecked")
				ArrayList<SearchHistoryItem> historyList = (ArrayList<SearchHistoryItem>) QyerApplication.getDataCache().get(
						"key_history_create_country_city");
				// When the history is missing or empty, the empty results page is shown instead.
				if (historyList != null && !historyList.isEmpty()) {
					// The history view and its listeners are created once and then reused on later
					// calls. On restore the fragment manager has already put the view back; that one
					// is taken again (addFragment skips it) and gets the listeners.
					if (historyView == null) {
						historyView = (SearchHistoryView) getSupportFragmentManager().findFragmentByTag("historyView");
						if (historyView == null) {
							historyView = new SearchHistoryView(searchType);
						}
						historyView.historyClearListener = new SearchHistoryView.HistoryClearListener() {

							@Override
							public void onHistoryCleared() {
								// Storing an empty list means the next showSearchContent also
								// falls through to the empty results page; showSearchResults(null)
								// switches to it right away.
								DataCache dataCache = QyerApplication.getDataCache();
								switch (searchType) {
									case COUNTRY_CITY_LIST:
										dataCache.put("key_history_create_country_city", new ArrayList<SearchHistoryItem>());
										showSearchResults(null);
										break;
									default:
										break;
								}
							}
						};
						historyView.historyItemListener = new SearchHistoryView.HistoryItemListener() {

							@Override
							public void onItemSelected(SearchHistoryItem item) {
								switch (item.getSearchType()) {
									case COUNTRY_CITY_LIST:
										CountryCityHistory historyCC = item.getCountryCityHistory();
										// Entries of type 275 are the ones saved with setCity.
										// Selecting a 274 (country) entry does nothing here; only
										// onItemAction handles countries.
										if (historyCC.getType() == 275) {
											City city = historyCC.getCity();
											finishWithSelectedCity(city);
										}
										break;
									default:
										break;
								}
							}

							@Override
							public void onItemAction(SearchHistoryItem item) {
								// For a city entry, re-saves it and opens the city detail screen
								// with request code 803, whose answer arrives in onActivityResult.
								// For a country entry, re-saves it and returns it at once with
								// code 66.
								CountryCityHistory history = item.getCountryCityHistory();
								int type = history.getType();
								if (type == 275) {
									City city = history.getCity();
									SearchHistoryItem newHistoryItem = new SearchHistoryItem();
									newHistoryItem.setSearchType(SearchType.COUNTRY_CITY_LIST);
									// 保存城市
									CountryCityHistory newHistoryCCs = new CountryCityHistory();
									newHistoryCCs.setType(275);
									newHistoryCCs.setCity(city);
									newHistoryItem.setCountryCityHistory(newHistoryCCs);
									// Saving an entry that is already present moves it to the end
									// of the history, because saveCountryCityHistory removes the
									// old copy first.
									saveCountryCityHistory(newHistoryItem);
									// 跳转城市详情
									CityDetailActivity.startCityDetailForResultFromCreat(CreateSearchDestFragmentActivity.this, city, 803);
									// 隐藏键盘
									hideKeyboard();
								} else if (type == 274) {
									Country country = history.getCountry();
									SearchHistoryItem newHistoryItem = new SearchHistoryItem();
									newHistoryItem.setSearchType(SearchType.COUNTRY_CITY_LIST);
									// 保存国家
									CountryCityHistory newHistoryCCs = new CountryCityHistory();
									newHistoryCCs.setType(274);
									newHistoryCCs.setCountry(country);
									newHistoryItem.setCountryCityHistory(newHistoryCCs);
									saveCountryCityHistory(newHistoryItem);
									finishWithCountry(country);
								}
							}
						};
						// The tag matches the findFragmentByTag lookup above, so a restored
						// instance is found again.
						addFragment(R.id.flAddSearchContainer, historyView, "historyView");
					}
					showFragment(historyView);
				} else {// 显示空页面
					showSearchResults(null);
				}
			}
		} else {
			if (citySearchFragment == null) {
				citySearchFragment = new CitySearchFragment();
				// 传入搜索类型
				Bundle search_query = new Bundle();
				search_query.putSerializable("ex_key_search_type", searchType);
				citySearchFragment.setArguments(search_query);
				addFragment(citySearchFragment);
			}
			showFragment(citySearchFragment);
		}
	}

	/**
	 * Does not touch history; callers that want the country recorded save it first, as
	 * onItemAction does.
	 */
	public final void finishWithCountry(Country country) {
		Intent intent = new Intent();
		intent.putExtra("ex_key_start_country", country);
		setResult(66, intent);
		hideKeyboard();
		finish();
	}

	/**
	 * Always records the city in COUNTRY_CITY_LIST history before returning it. Despite the key
	 * name, the extra carries a single City.
	 */
	public final void finishWithSelectedCity(City city) {
		ToastUtil.showToast(R.string.success_add);
		// 保存城市至历史
		SearchHistoryItem newHistoryItem = new SearchHistoryItem();
		newHistoryItem.setSearchType(SearchType.COUNTRY_CITY_LIST);
		CountryCityHistory history = new CountryCityHistory();
		history.setType(275);
		history.setCity(city);
		newHistoryItem.setCountryCityHistory(history);
		saveCountryCityHistory(newHistoryItem);
		// 返回城市
		Intent intent = new Intent();
		intent.putExtra("ex_key_selected_city_list", city);
		setResult(67, intent);
		hideKeyboard();
		finish();
	}

	/**
	 * Unlike finishWithSelectedCity, this leaves history untouched.
	 */
	public final void finishWithStartEndCity(City city) {
		Intent intent = new Intent();
		intent.putExtra("ex_key_start_end_city", city);
		setResult(65, intent);
		hideKeyboard();
		finish();
	}

	void showSearchResults(String query) {
		// The results fragment is created once and then reused. Each call only updates its keyword
		// and visibility.
		if (searchResultFragment == null) {
			searchResultFragment = new SearchResultFragment(searchType);
			addFragment(searchResultFragment);
		}
		showFragment(searchResultFragment);
		// The keyword is set before the visibility calls. If the fragment is not attached yet,
		// this stored keyword is all it receives.
		searchResultFragment.keyword = query;
		if (TextUtils.isEmpty(query)) {
			if (searchResultFragment.getActivity() != null) {// 防止fragment为空时执行方法引发空指针
				searchResultFragment.hideResults();
			}
		} else {
			if (searchResultFragment.getActivity() != null) {// 防止fragment为空时执行方法引发空指针
				searchResultFragment.showResults();
			}
		}
	}

	/**
	 * Enter with an empty keyword shows a tip and returns false without passing the event on. A
	 * non-empty keyword hides the keyboard and consumes the key. All other keys take the normal
	 * path.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 回车时关键字为空则提示，否则隐藏键盘
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			if (StringUtils.isEmpty(searchInput.getText().toString())) {
				showToast(R.string.tips_search_no_keyword);
				return false;
			} else {
				hideKeyboard();
			}
		} else {
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

	/** 保存搜索城市记录或创建嘛计划搜索国家记录 */
	public final void saveCountryCityHistory(SearchHistoryItem newHistoryItem) {
		// Only COUNTRY_CITY_LIST keeps history; for other types this method does nothing.
		if (searchType == SearchType.COUNTRY_CITY_LIST) {
			DataCache dataCache = QyerApplication.getDataCache();
			@SuppressWarnings("unchecked")
			ArrayList<SearchHistoryItem> historyList = (ArrayList<SearchHistoryItem>) dataCache
					.get("key_history_create_country_city");
			// Duplicates are matched by name: city names for type 275 and country names otherwise.
			// Saving Paris into [Paris, Rome] gives [Rome, Paris].
			if (CollectionUtil.isNotEmpty(historyList)) {
				// 查重
				CountryCityHistory newHistoryCities = newHistoryItem.getCountryCityHistory();
				if (newHistoryCities.getType() == 275) {
					for (SearchHistoryItem historyItem : historyList) {
						City city = historyItem.getCountryCityHistory().getCity();
						City newCity = newHistoryCities.getCity();
						// Entries of the other kind carry a null city or country, so the null
						// check skips them. Leaving the loop right after the remove keeps the
						// for-each from iterating over a modified list.
						if (city != null && city.getName().equals(newCity.getName())) {
							historyList.remove(historyItem);
							break;
						}
					}
				} else {
					for (SearchHistoryItem historyItem : historyList) {
						Country country = historyItem.getCountryCityHistory().getCountry();
						Country newCountry = newHistoryCities.getCountry();
						if (country != null && country.getName().equals(newCountry.getName())) {
							historyList.remove(historyItem);
							break;
						}
					}
				}
				// The newest entry is always appended at the end.
				historyList.add(newHistoryItem);
			} else {
				historyList = new ArrayList<SearchHistoryItem>();
				historyList.add(newHistoryItem);
			}
			// Written back because the else branch may have created a new list; otherwise the
			// cached list was already changed in place.
			dataCache.put("key_history_create_country_city", historyList);
		}
	}
}
