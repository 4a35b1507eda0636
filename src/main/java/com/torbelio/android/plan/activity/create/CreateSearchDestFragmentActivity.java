/*
 * Hosts a search screen that, depending on the SearchType in its launch intent, shows a city
 * search, a country and city history list, a search result page or a plan library search in one
 * container, and returns the user's pick to the caller. The static launch methods put the type,
 * and for the city list the cities already chosen, into the intent; initData reads them,
 * initTitleView derives the hint and cityMode from the type, and initContentView picks the first
 * fragment from cityMode and from whether cached history exists. Fragments call back into the
 * finish methods, which set a result code and extra, hide the keyboard and finish. Pressing Enter
 * runs library searches and records the keyword in the shared CacheStore.
 */
package com.torbelio.android.plan.activity.create;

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
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.PlanBaseActivity;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.Country;
import com.torbelio.android.plan.bean.CountryCityHistory;
import com.torbelio.android.plan.bean.SearchHistoryItem;
import com.torbelio.android.plan.cache.CacheStore;
import com.torbelio.android.plan.util.SearchToolbarFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateSearchDestFragmentActivity extends PlanBaseActivity {

	/**
	 * Set from the launch intent in initData; every switch below branches on it, and switching on
	 * a null enum throws, so it must be set before initTitleView runs.
	 */
	SearchType searchType;
	/**
	 * Cities already chosen by the caller, replaced in initData by the intent's list, which may be
	 * null; picks are appended to it and the whole list is sent back with result 67.
	 */
	List<City> selectedCities = new ArrayList<>();
	
	EditText searchEdit;
	ImageView clearButton;
	/**
	 * True only for START_CITY and END_CITY, set in initTitleView; it sends showSearchPage to the
	 * city search fragment.
	 */
	private boolean cityMode = false;
	
	/**
	 * Each fragment is created lazily, at most once, by its show method and afterwards only
	 * switched to.
	 */
	private CitySearchFragment cityFragment;
	private CreateSearchLibraryFragment libraryFragment;
	private CountryCityListFragment countryCityListFragment;
	private SearchResultFragment countryCityFragment;
		
	/**
	 * Handles request 803 only: the returned BACK_CITY_LIST is appended to selectedCities, then
	 * start and end city searches finish with one city, and the city list search saves the first
	 * returned city to history before returning the whole list with result 67. Non-OK results and
	 * other request codes are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case 803:
			if (resultCode == RESULT_OK) {
				List<City> cityList = (List<City>) data.getSerializableExtra("BACK_CITY_LIST");
				// initData leaves the field null when the launch intent had no list, so it is
				// recreated before appending.
				if (selectedCities == null) {
					selectedCities = new ArrayList<>();
				}
				selectedCities.addAll(cityList);
				switch (searchType) {
				case END_CITY:
				case START_CITY:
					// Takes the first element of the combined list; with no cities from the launch
					// intent that is the first returned city.
					finishWithStartCity(selectedCities.get(0));
					break;
				case COUNTRY_CITY_LIST: {
					// the picked cities are already in the list, so only the history is saved here
					City city = cityList.get(0);
					ToastUtil.showToast("添加成功");
					SearchHistoryItem item = new SearchHistoryItem();
					item.setSearchType(SearchType.COUNTRY_CITY_LIST);
					CountryCityHistory cityHistory = new CountryCityHistory();
					cityHistory.setType(275);
					cityHistory.setCity(city);
					item.setCountryCityHistory(cityHistory);
					saveSearchHistory(item);
					Intent intent = new Intent();
					intent.putExtra("ex_key_selected_city_list", (Serializable)selectedCities);
					setResult(67, intent);
					hideKeyboard();
					finish();
					break;
				}
				default:
					break;
				}
			}
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Opens the screen in COUNTRY_CITY_LIST mode with request code 49, passing the cities already
	 * chosen so a pick can be appended and the full list returned.
	 */
	public static void launchCityList(Activity activity,List<City> selectedCities){
		Intent intent = new Intent(activity, CreateSearchDestFragmentActivity.class);
		intent.putExtra("ex_key_selected_city_list", (Serializable)selectedCities);
		intent.putExtra("ex_key_search_type", SearchType.COUNTRY_CITY_LIST);
		activity.startActivityForResult(intent, 49);
	}
	
	/**
	 * Request codes 48 and 41 both set START_CITY; any other code leaves the type extra unset.
	 */
	public static void launchStartCity(Activity activity,int requestCode){
		Intent intent = new Intent(activity, CreateSearchDestFragmentActivity.class);
		if(requestCode == 48){
			intent.putExtra("ex_key_search_type", SearchType.START_CITY);
		}else if(requestCode == 41){
			intent.putExtra("ex_key_search_type", SearchType.START_CITY);
		}
		activity.startActivityForResult(intent, requestCode);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimationWhat(1);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_search_city);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (searchType != SearchType.LIBRARY) {
			selectedCities = (List<City>) intent.getSerializableExtra("ex_key_selected_city_list");
		}
		searchType = (SearchType) intent.getSerializableExtra("ex_key_search_type");
	}

	/**
	 * Derives the hint and cityMode from searchType, then builds the search toolbar and wires the
	 * clear button, the text watcher and the back button. A type without a case keeps an empty
	 * hint and cityMode false.
	 */
	@Override
	protected void initTitleView() {
		
		String hint = "";
		switch (searchType) {
		case START_CITY:
			hint = getString(R.string.hint_search_start_city_edit_text);
			cityMode = true;
			break;
		case END_CITY:
			hint = getString(R.string.hint_search_end_city_edit_text);
			cityMode = true;
			break;
		case COUNTRY_CITY_LIST:
			hint = getString(R.string.hint_search_city_edit_text);
			cityMode = false;
			break;
		case LIBRARY:
			hint = getString(R.string.hint_search_library_edit_text);
			cityMode = false;
			break;
		default:
			break;
		}

		// Children are read by index: child 0 must be the EditText and child 1 the clear
		// ImageView, so changing the factory's child order breaks the casts below.
		RelativeLayout relativeLayout = SearchToolbarFactory.create(this, hint);
		// Full width and 56dp high with a 12dp right margin, each converted to pixels for the
		// current density.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(56.0F));
		params.setMargins(0, 0, DensityUtil.dip2px(12.0F), 0);
		getToolbar().addView(relativeLayout, params);
		clearButton = (ImageView) relativeLayout.getChildAt(1);
		clearButton.setOnClickListener(new ClearClickListener(this));
		
		searchEdit = (EditText) relativeLayout.getChildAt(0);
		searchEdit.addTextChangedListener(textWatcher);
		searchEdit.requestFocus();
		
		setSupportActionBar(getToolbar());
		addTitleLeftBackView(new BackClickListener(this));
	}
	
	/**
	 * Uses the search field's window token, so it needs initTitleView to have run; every finish
	 * path calls it before finish.
	 */
	public final void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(searchEdit.getWindowToken() , 0);  
	}

	@Override
	protected void initContentView() {
		showSearchPage();
	}
	
	/**
	 * 显示搜索页面
	 */
	final void showSearchPage(){
		// City mode shows the city search fragment. The two other handled modes show the history
		// list when their cached history is non-empty, and otherwise an empty result page for the
		// city list or an empty library search. Any other type shows nothing.
		if (cityMode) {
			if (cityFragment == null) {
				cityFragment = new CitySearchFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("ex_key_search_type", searchType);
				cityFragment.setArguments(bundle);
				addFragment(R.id.flAddSearchContainer, cityFragment);
			}
			switchFragment(cityFragment);
		} else if (searchType == SearchType.COUNTRY_CITY_LIST){
			// City list and library searches keep their history under separate cache keys.
			List<SearchHistoryItem> history = (ArrayList<SearchHistoryItem>) QyerApplication.getCacheStore().get("key_history_create_country_city");
			if (history == null || history.isEmpty()) {
				showSearchResults(null);
			}else {
				showCountryCityList();
			}
			
		}else if (searchType == SearchType.LIBRARY) {
			List<SearchHistoryItem> history = (ArrayList<SearchHistoryItem>) QyerApplication.getCacheStore().get("key_history_libraby");
			if (history == null || history.isEmpty()) {
				showLibrarySearch(null);
			}else {
				showCountryCityList();
			}
		}
	}
	
	/**
	 * Returns the picked country under ex_key_start_country with result code 66.
	 */
	public final void finishWithCountry(Country country) {
		Intent intent = new Intent();
		intent.putExtra("ex_key_start_country", country);
        setResult(66, intent);
		hideKeyboard();
        finish();
	}
	
	/**
	 * Records the city as a type 275 history entry, appends it to selectedCities and returns the
	 * whole list with result 67; selectedCities must be non-null here, as set from the list
	 * launchCityList passes.
	 */
	public final void addCityAndFinish(City city) {
		ToastUtil.showToast("添加成功");
		SearchHistoryItem item = new SearchHistoryItem();
		item.setSearchType(SearchType.COUNTRY_CITY_LIST);
		CountryCityHistory cityHistory = new CountryCityHistory();
		cityHistory.setType(275);
		cityHistory.setCity(city);
		item.setCountryCityHistory(cityHistory);
		saveSearchHistory(item);
		selectedCities.add(city);
		Intent intent = new Intent();
		intent.putExtra("ex_key_selected_city_list", (Serializable)selectedCities);
        setResult(67, intent);
		hideKeyboard();
        finish();
	}
	
	/**
	 * Returns one start or end city under ex_key_start_end_city with result code 65.
	 */
	public final void finishWithStartCity(City city) {
		Intent intent = new Intent();
		intent.putExtra("ex_key_start_end_city", city);
        setResult(65, intent);
		hideKeyboard();
        finish();
	}
	
	private void showCountryCityList(){
		if (countryCityListFragment == null) {
			// The pick listeners are set only when the fragment is first created or, on restore,
			// taken back from the fragment manager (addFragment skips it).
			countryCityListFragment = (CountryCityListFragment) getSupportFragmentManager().findFragmentByTag("countryCityListFragment");
			if (countryCityListFragment == null) {
				countryCityListFragment = new CountryCityListFragment(searchType);
			}
			countryCityListFragment.cityPickListener = new CityPickListener(this);
			countryCityListFragment.countryPickListener = new CountryPickListener(this);
			// The tag lets the fragment manager find this same instance after a restore.
			addFragment(R.id.flAddSearchContainer, countryCityListFragment, "countryCityListFragment");
		}
		switchFragment(countryCityListFragment);
	}
	
	private void showSearchResults(String search){
		if (countryCityFragment == null) {
			countryCityFragment = new SearchResultFragment(searchType);
			addFragment(R.id.flAddSearchContainer, countryCityFragment);
		}
		switchFragment(countryCityFragment);
		SearchResultFragment fragment = countryCityFragment;
		fragment.searchKeyword = search;
		// an empty keyword resets the result page, otherwise a search is started
		if (TextUtils.isEmpty(search)) {
			// Before the fragment is attached only searchKeyword is set; it is not asked to reset
			// or search yet.
			if (fragment.getActivity() != null) {
				fragment.resetSearchResult();
			}
		} else if (fragment.getActivity() != null) {
			fragment.searchByKeyword();
		}
	}
	
	private void showLibrarySearch(String search){
		if (libraryFragment == null) {
			libraryFragment = new CreateSearchLibraryFragment();
			addFragment(R.id.flAddSearchContainer, libraryFragment);
		}
		switchFragment(libraryFragment);
		// The keyword is passed even before the fragment is attached; setSearchKeyword itself
		// skips its view work in that case.
		libraryFragment.setSearchKeyword(search);
	}

	/**
	 * Built at field initialization, so it exists before initTitleView attaches it to searchEdit.
	 */
	private TextWatcher textWatcher = new SearchTextWatcher(this);

	/**
	 * Intercepts every Enter event; all other keys go through the default dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean res = true;
		// Both the down and up events of one Enter press match here. Only the down event runs
		// the search.
		if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER ){
			if (event.getAction() != KeyEvent.ACTION_DOWN) {
				return res;
			}
			// An empty field shows a toast and returns false, so the event counts as not handled.
			final String keyword = searchEdit.getText().toString();
			if(TextUtil.isEmpty(keyword)){
				showToast("请输入搜索关键字");
				return false;
			}
			
			hideKeyboard();
			// Only LIBRARY acts on Enter; other types just hide the keyboard.
			switch (searchType) {
			case LIBRARY:
				if(!TextUtil.isEmpty(keyword)){
					CacheStore cache = QyerApplication.getCacheStore();
					List<SearchHistoryItem> history = (List<SearchHistoryItem>) cache.get("key_history_libraby");
					boolean has = false;
					// An existing list gets the keyword appended only when no entry has an equal
					// keyword, and a missing list is started with this one entry. Example: history
					// [a, b] with keyword b stays unchanged; keyword c gives [a, b, c].
					if(history!=null){
						if(history.size()>0){
							for(SearchHistoryItem item:history){
								if(item.getLibraryKeyWord().equals(keyword)){
									has = true;
									break;
								}
							}
						}
						if(!has){
							SearchHistoryItem libraryItem = new SearchHistoryItem();
							libraryItem.setSearchType(SearchType.LIBRARY);
							libraryItem.setLibraryKeyWord(keyword);
							history.add(libraryItem);
						}
					}else{
						history = new ArrayList<>();
						SearchHistoryItem libraryItem = new SearchHistoryItem();
						libraryItem.setSearchType(SearchType.LIBRARY);
						libraryItem.setLibraryKeyWord(keyword);
						history.add(libraryItem);
					}
					// an already known keyword leaves the stored history untouched
					if(!has){
						cache.put("key_history_libraby", history);
					}
				}
				
				showLibrarySearch(keyword);
				// Logs an analytics event for the finished library search.
				onUmengEvent("planlibrary_search_finish");
				break;
			default:
				break;
			}
		}else{
			res = super.dispatchKeyEvent(event);
		}
		return res;
	}
	
	/**
	 * Only COUNTRY_CITY_LIST searches are recorded. A type 275 item is matched to stored entries
	 * by city name, any other type by country name; the first match is removed and the new item
	 * appended, so a repeated pick moves to the end. Example: stored [Paris, Rome] plus a new
	 * Paris entry gives [Rome, Paris].
	 */
	public final void saveSearchHistory(SearchHistoryItem item){
		switch (searchType) {
		case COUNTRY_CITY_LIST:
			@SuppressWarnings("unchecked")
			CacheStore cache = QyerApplication.getCacheStore();
			List<SearchHistoryItem> history = (ArrayList<SearchHistoryItem>) cache.get("key_history_create_country_city");
			if(history!=null){
				boolean has = false;
				SearchHistoryItem history2 = null;
				CountryCityHistory item2 = item.getCountryCityHistory();
				if(item2.getType()==275){
					if(history.size()>0){
						for(SearchHistoryItem item1:history){
							City city = item1.getCountryCityHistory().getCity();
							City city2 = item2.getCity();
							// Stored entries without a city never match; the new item's city must
							// be non-null for the name comparison.
							if(city!=null&&city.getName().equals(city2.getName())){
								has = true;
								history2 = item1;
								break;
							}
						}
						if(has){
							history.remove(history2);
						}
					}
				}else{
					if(history.size()>0){
						for(SearchHistoryItem item1:history){
							Country country = item1.getCountryCityHistory().getCountry();
							Country country2 = item2.getCountry();
							if(country!=null&&country.getName().equals(country2.getName())){
								has = true;
								history2 = item1;
								break;
							}
						}
						if(has){
							history.remove(history2);
						}
					}
				}
				history.add(item);
			}else{
				history = new ArrayList<>();
				history.add(item);
			}
			// Written back even though the cached list was changed in place.
			cache.put("key_history_create_country_city", history);
			break;

		default:
			break;
		}
	}
}
