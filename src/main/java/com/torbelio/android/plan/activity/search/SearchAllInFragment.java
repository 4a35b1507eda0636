/*
 * Runs keyword searches for one of several search types and lists the results. The type, plan and
 * city come from the fragment arguments in initData. loadList stores the keyword and starts a
 * refresh. getXListViewHttpParams then builds the request for the current type, and onSwipeLoadPre
 * shows a header row offering to add the keyword as a custom entry. getListOnInvalidateContent
 * turns the parsed response into adapter rows. Item clicks either open a detail screen and save a
 * history entry through the hosting SearchAllInActivity, or return the picked item to the caller
 * with setResult and finish.
 */
package com.torbelio.android.plan.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.activity.UmengAgent;
import com.rentalor.adapter.ExAdapter;
import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.CustomActivity;
import com.torbelio.android.plan.activity.aframe.QyerHttpFrameXlvFragment;
import com.torbelio.android.plan.activity.common.AirBnbBrowserActivity;
import com.torbelio.android.plan.activity.common.CityDetailActivity;
import com.torbelio.android.plan.activity.common.HotelDetailActivity;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.toolbox.ToolBoxGuideCatalogueActivity;
import com.torbelio.android.plan.adapter.search.AddSearchCityAdapter;
import com.torbelio.android.plan.adapter.search.AddSearchHotelAdapter;
import com.torbelio.android.plan.adapter.search.AddSearchPoiAdapter;
import com.torbelio.android.plan.adapter.search.CreateCountryCitySearAdapter;
import com.torbelio.android.plan.adapter.search.SearchAskQustionAdapter;
import com.torbelio.android.plan.adapter.search.SearchGuideAdapter;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.Country;
import com.torbelio.android.plan.bean.CountryCityHistory;
import com.torbelio.android.plan.bean.GuideCountry;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.bean.Question;
import com.torbelio.android.plan.bean.QuestionList;
import com.torbelio.android.plan.bean.SearchHistoryItem;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.httptask.response.SearchDestResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索添加pio fragment
 */
public class SearchAllInFragment extends QyerHttpFrameXlvFragment {

	/**
	 * Last non-empty keyword accepted by loadList; the header prompt, the custom-add actions and
	 * every request builder read it.
	 */
	private String								mCurrentSeachKey;
	/**
	 * Clickable row inside the header view, despite its name; it stays hidden until a search with
	 * a non-empty keyword begins.
	 */
	private LinearLayout						llFootViewRoot;
	private TextView							tvAddItemPrompt;
	/**
	 * Replaced by the argument read in initData; every switch in this class branches on it.
	 */
	private SearchType							mSearchType				= SearchType.ADD_POI;
	private ExAdapter								mDataAdapter;
	/**
	 * Plan and city identifiers from the arguments, forwarded to requests and to the detail or
	 * custom screens that get started.
	 */
	private String								mPlanId, mPlanUid, mSearchCityId, mCityName;
	private CityDetailActivity.FromPageType					 mFromPageType;
	/**
	 * mHeadView holds the custom-add row, and mFootView holds the booking links, which are
	 * attached only for hotel searches.
	 */
	private View									mFootView, mHeadView;
	private TextView 								mGoBooking,mGoAirBnb;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The header is inflated from a layout named as a foot view but is added as a list header
		// below, which shifts item positions by one.
		mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_foot_view_add_item, null);
		llFootViewRoot = (LinearLayout) mHeadView.findViewById(R.id.llRoot);
		tvAddItemPrompt = (TextView) mHeadView.findViewById(R.id.tvAddItemPrompt);
		// Hidden so that an empty list shows no add prompt before the first search.
		llFootViewRoot.setVisibility(View.GONE);
		//添加酒店的时候底部需替换的view
		mFootView = ViewUtil.inflateLayout(getActivity(),R.layout.layout_foot_view_airbnb);
		mGoBooking = (TextView)mFootView.findViewById(R.id.tvGoBooking);
		mGoAirBnb = (TextView)mFootView.findViewById(R.id.tvGoAirbnb);

		setContentSwipeRefreshLayout();
		setColorSchemeRes(R.color.three_title_progress_def);
		// Swipe refresh and pull-to-load are turned off next, so a search starts when code calls
		// executeSwipeRefresh, as loadList and the station case do.
		setPageLimit(5);
		getListView().setBackgroundColor(getResources().getColor(R.color.white));
		setSwipeRefreshEnable(false);
		getListView().setAllowUsePullLoad(false);
		setAllowShowDisableContent(false);
		//headview 添加自定义的
		getListView().addHeaderViewFirst(mHeadView);
	}

	/** The keyword the older add search (AddSearchFragmentActivity) sets before showResults. */
	public String keyword;

	/** The older add search with no keyword: no results. */
	public void showHistory() {
		// Empties the list without sending a request and leaves mCurrentSeachKey unchanged.
		mDataAdapter.clear();
		mDataAdapter.notifyDataSetChanged();
	}

	public void showResults() {
		// The keyword field is expected to be set first; a null or empty value makes loadList
		// return without doing anything.
		loadList(keyword);
	}

	public void loadList(String searchKey) {
		// A null or empty key is ignored and the previous results stay on screen, so clearing the
		// list is left to showHistory.
		if (TextUtils.isEmpty(searchKey)) {
			return;
		}
		this.mCurrentSeachKey = searchKey;
		// Because the key is stored before the refresh, the parameter builder and onSwipeLoadPre
		// both see the new value.
		executeSwipeRefresh();
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int page, int pagesize) {
		// Each type's response class here must match the cast that getListOnInvalidateContent
		// applies for the same type, or that cast fails. A type not listed here yields null
		// params.
		switch (mSearchType) {
		case START_CITY://添加城市
		case PLACE_CITY:
		case END_CITY:
		case ADD_CITY:
			// The start, place and end city searches share the city destination query with
			// ADD_CITY, but their results are shown as country and city rows by the country list
			// adapter.
			return new HttpFrameParams(CommonHttpUtil.getDestListByKeyword(mCurrentSeachKey, "city"), SearchDestResponse.class);
		case ADD_HOTEL://添加酒店
			return new HttpFrameParams(CommonHttpUtil.getHotelListBySearch(mCurrentSeachKey, mSearchCityId, mPlanUid), HotelDetail.class);
		case ADD_POI://添加pi
			return new HttpFrameParams(CommonHttpUtil.getPoiListBySearch(mCurrentSeachKey, mSearchCityId), PoiDetail.class);
		case STATION://添加站点
			return new HttpFrameParams(CommonHttpUtil.getPoiListByKeyword(mCurrentSeachKey,mSearchCityId,5), PoiDetail.class);
		case TRAFFICE_ADDCITY://添加交通添加的城市
			return new HttpFrameParams(CommonHttpUtil.getCityListByKeyword(mCurrentSeachKey), SearchDestResponse.class);
		case GUIDE://搜索攻略
			return new HttpFrameParams(CommonHttpUtil.getGuideListBySearch(mCurrentSeachKey), GuideCountry.GuideIntro.class);
		case ASK_QUESTION:
			return new HttpFrameParams(CommonHttpUtil.getAskListBySearch(mCurrentSeachKey, 0, 0), QuestionList.class);
		case COUNTRY_CITY_LIST:
			// Passing an empty category asks for all destinations, so the response can hold both
			// countries and cities for builderSearchCountryCityList.
			return new HttpFrameParams(CommonHttpUtil.getDestListByKeyword(mCurrentSeachKey, ""), SearchDestResponse.class);
		default:
			return null;
		}
	}

	@Override
	protected void initData() {
		// All of these values come from the arguments bundle; initContentView and the request
		// builder depend on mSearchType being set here.
		mSearchType = (SearchType) getArguments().getSerializable("ex_key_search_type");
		mPlanId = getArguments().getString("ex_key_plan_id");
		mPlanUid = getArguments().getString("ex_key_plan_uid");
		mSearchCityId = getArguments().getString("ex_city_id");
		mCityName = getArguments().getString("ex_city_name");
		mFromPageType = (CityDetailActivity.FromPageType) getArguments().getSerializable("from_page_type");
	}

	@Override
	protected void initContentView() {
		getListView().setPullRefreshEnable(false);
		// Picks the adapter and the header-row action for each type. GUIDE and ASK_QUESTION get no
		// header action, and onSwipeLoadPre keeps the row hidden for them.
		switch (mSearchType) {
		case START_CITY:
		case PLACE_CITY:
		case END_CITY:
		case COUNTRY_CITY_LIST:
			mDataAdapter = new CreateCountryCitySearAdapter();
			((CreateCountryCitySearAdapter)mDataAdapter).setOnCityAddButtonCLickListener(new CreateCountryCitySearAdapter.OnCityAddButtonClickLisnter() {
				
				@Override
				public void onClick(City city,int key) {
					// Start, place and end choices go back through addStartOrEndCityAddBack, while
					// the country-city list uses a separate callback on the activity.
					switch (mSearchType) {
					case START_CITY:
					case PLACE_CITY:
					case END_CITY:
						((SearchAllInActivity) getActivity()).addStartOrEndCityAddBack(city);
						break;
					case COUNTRY_CITY_LIST:
						((SearchAllInActivity) getActivity()).addCityAndBackOnActivityResult(city);
						break;
					default:
						break;
					}
					
				}
			});
			llFootViewRoot.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (mSearchType) {
					case START_CITY:
					case PLACE_CITY:
					case END_CITY:
						// Builds a placeholder city from the raw keyword, with id "0", so a name
						// that returned no results can still be chosen.
						City mCity = new City();
						mCity.setCn_name(mCurrentSeachKey);
						 mCity.setId("0");
						((SearchAllInActivity) getActivity()).addStartOrEndCityAddBack(mCity);
						break;
					
					default:
						// Only the COUNTRY_CITY_LIST case reaches here, since the other three city
						// types are handled above; it opens custom creation with request code 803.
						CustomActivity.startCustomActivityForResult4Creat(getActivity(), mCurrentSeachKey, 803);
						break;
					}
				}
			});
			break;
			
		case ADD_CITY:// 自定义添加城市
			mDataAdapter = new AddSearchCityAdapter(getActivity());
			llFootViewRoot.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 去自定义添加页
					switch (mFromPageType) {
					case FROMADD:
						CustomActivity.startCustomActivity4CityAdd(getActivity(), mPlanId, mCurrentSeachKey, 0);
						break;
					case FROMEDIT:
						CustomActivity.startCustomActivity4CityEdit(getActivity(), mCurrentSeachKey, 0);
						break;
					case FROMCREATELAST:
						CustomActivity.startCustomActivity4CityCreateLast(getActivity(), mCurrentSeachKey);
						break;
					default:
						break;
					}

				}
			});
			break;
		case ADD_HOTEL:// 自定义添加酒店
			mDataAdapter = new AddSearchHotelAdapter();
			// The header row opens custom hotel creation. The footer added next gives booking and
			// home-rental links that use the city name from the arguments.
			llFootViewRoot.setOnClickListener(v -> {
				CustomActivity.startCustomActivityForResult4Hotel(getActivity(), mCurrentSeachKey, mPlanId, mSearchCityId, 0);
			});
			getListView().addFooterView(mFootView);
			mGoBooking.setOnClickListener(v -> {
				AirBnbBrowserActivity.startBookingBrowserActivity(getActivity(), mCityName);
			});
			mGoAirBnb.setOnClickListener(v -> {
				AirBnbBrowserActivity.startAirBnbBrowserActivity(getActivity(), mPlanId, mCityName);
			});
			
			
			break;
		case ADD_POI:// 自定义添加pi
			mDataAdapter = new AddSearchPoiAdapter();
			llFootViewRoot.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CustomActivity.startCustomActivityForResult4Poi(getActivity(), mCurrentSeachKey, mPlanId, 0);
				}
			});
			break;
		case STATION:// 自定义添加站点
			mDataAdapter = new AddSearchPoiAdapter();
			llFootViewRoot.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Builds a station from the typed name alone and returns it directly to the
					// caller, with no detail screen in between.
					PoiDetail mPoi = new PoiDetail();
					mPoi.setCn_name(mCurrentSeachKey);
					Intent intent = new Intent();
					intent.putExtra("poi", mPoi);
					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
				}
			});
			break;
		case TRAFFICE_ADDCITY:// 交通创建中 内容添加 添加了城市
			mDataAdapter = new AddSearchCityAdapter(getActivity());
			llFootViewRoot.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same idea as the station case, but returns a city with id "0" under the
					// "city" extra.
					City mCity = new City();
					mCity.setCn_name(mCurrentSeachKey);
					mCity.setId("0");
					Intent intent = new Intent();
					intent.putExtra("city", mCity);
					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
				}
			});
			break;

		case GUIDE:
			mDataAdapter = new SearchGuideAdapter(getActivity());
			break;
		case ASK_QUESTION:
			mDataAdapter = new SearchAskQustionAdapter(getActivity());
			break;

		default:
			mDataAdapter = new AddSearchPoiAdapter();
			break;
		}
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
				// The custom header takes list position 0, so the first result arrives as position
				// 1 and maps to adapter index 0.
				int position = position1 - 1;
				SearchAllInActivity mActivity = (SearchAllInActivity) getActivity();
				SearchHistoryItem mSearchHistoryItem = new SearchHistoryItem();
				switch (mSearchType) {
				case START_CITY:
				case PLACE_CITY:
				case END_CITY:
				case COUNTRY_CITY_LIST:
					ItemObjBean mItemObjBean = (ItemObjBean)getExAdapter().getItem(position);
					// The tag comes from builderSearchCountryCityList, where countries get 0 and
					// cities get 1.
					switch (mItemObjBean.getObjType()) {//0是国家 1是城市
					case 1:
						City mCity = (City)mItemObjBean.getObjData();
						// History is saved under COUNTRY_CITY_LIST even when the active type is a
						// start, place or end city search, and it is saved before navigating.
						mSearchHistoryItem.setSearchType(SearchType.COUNTRY_CITY_LIST);
						CountryCityHistory mCountryCityHistory = new CountryCityHistory();
						mCountryCityHistory.setType(275);
						mCountryCityHistory.setCity(mCity);
						mSearchHistoryItem.setCountryCityHistory(mCountryCityHistory);
						mActivity.saveHistoryString(mSearchHistoryItem);
						switch (mSearchType) {
						case START_CITY:
						case PLACE_CITY:
						case END_CITY:
							mActivity.addStartOrEndCityAddBack(mCity);
							break;
						default:
							// Only COUNTRY_CITY_LIST reaches this default branch; it opens the
							// city detail page with request code 803.
							CityDetailActivity.startCityDetailForResultFromCreat(getActivity(), mCity, 803);
							break;
						}
						
						break;
					case 0:
						Country mCountry = (Country)mItemObjBean.getObjData();
						mSearchHistoryItem.setSearchType(SearchType.COUNTRY_CITY_LIST);
						CountryCityHistory mCountryCityHistory1 = new CountryCityHistory();
						mCountryCityHistory1.setType(274);
						mCountryCityHistory1.setCountry(mCountry);
						mSearchHistoryItem.setCountryCityHistory(mCountryCityHistory1);
						mActivity.saveHistoryString(mSearchHistoryItem);
						// Choosing a country hands it to the activity through setCountryAndBack on
						// every city-list type, with no start or end distinction.
						mActivity.setCountryAndBack(mCountry);
						
						break;
					}
					
					break;
				case ADD_CITY:// 添加城市
					City mCity = (City) getExAdapter().getItem(position);
					switch (mFromPageType) {
					case FROMADD:
						CityDetailActivity.startCityDetailForResultFromAdd(getActivity(), mPlanId, mCity, 819);
						break;
					case FROMEDIT:
						CityDetailActivity.startCityDetailForResultFromEdit(getActivity(), mCity, 819);
						break;
					case FROMCREATELAST:
						CityDetailActivity.startCityDetailForResultFromCreateLast(getActivity(), mCity);
						break;
					default:
						break;
					}
					// The history entry is written after the detail screen is started and is
					// written for every page type, including the default that opens nothing.
					mSearchHistoryItem.setSearchType(SearchType.ADD_CITY);
					mSearchHistoryItem.setAddCity(mCity);
					mActivity.saveHistoryString(mSearchHistoryItem);

					break;
				case ADD_HOTEL:// 添加Hotel
					mActivity.getParamsHelper();
					UmengAgent.onUmengEvent(getActivity(), "Addahotelfromlist2_search_clickresult");
					HotelDetail mHotelDetail = (HotelDetail) getExAdapter().getItem(position);
					// A null hotel returns before anything is recorded, so no history entry is
					// written for it.
					if (mHotelDetail == null) {
						return;
					}
					//做跳转
					HotelDetailActivity.startAddHotelActivityFromAdd(getActivity(), mPlanId, mHotelDetail, 291);
					
					mSearchHistoryItem.setSearchType(SearchType.ADD_HOTEL);
					mSearchHistoryItem.setAddHotel(mHotelDetail);
					mActivity.saveHistoryString(mSearchHistoryItem);

					break;
				case ADD_POI:// 添加poi
					UmengAgent.onUmengEvent(getActivity(), "Addapoifromlist2_search_clickresult");
					PoiDetail mPoi = (PoiDetail) getExAdapter().getItem(position);
					PoiDetailActivity.startPoiDetailActivityForResultFromAdd(getActivity(), mPoi , mPlanId, 291);
					mSearchHistoryItem.setSearchType(SearchType.ADD_POI);
					mSearchHistoryItem.setAddPoi(mPoi);
					mActivity.saveHistoryString(mSearchHistoryItem);
					break;
				case STATION://添加站点
					// A station pick returns the chosen result to the caller straight away and
					// records no history.
					PoiDetail station = (PoiDetail) getExAdapter().getItem(position);
					Intent intent = new Intent();
					intent.putExtra("poi", station);
					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
					break;
				case TRAFFICE_ADDCITY:// 交通创建 添加了城市
					City mCity1 = (City) getExAdapter().getItem(position);
					// A null city returns early, so setResult and finish are skipped and the
					// screen stays open.
					if (mCity1 == null) {
						return;
					}
					Intent intent1 = new Intent();
					intent1.putExtra("city", mCity1);
					getActivity().setResult(Activity.RESULT_OK, intent1);
					getActivity().finish();
					break;
				case GUIDE://攻略
					onUmengEvent("guide_search_clickguide");
					GuideCountry.GuideIntro mGuideIntro = (GuideCountry.GuideIntro) getExAdapter().getItem(position);
					mSearchHistoryItem.setSearchType(SearchType.GUIDE);
					// History stores the guide's name as a keyword rather than the guide object;
					// the catalogue is then opened by the guide's id.
					mSearchHistoryItem.setGuideKeyword(mGuideIntro.getName());
					mActivity.saveHistoryString(mSearchHistoryItem);
					ToolBoxGuideCatalogueActivity.startActivity(getActivity(), ((GuideCountry.GuideIntro) getExAdapter().getItem(position)).getId(), mPlanId);
					break;
				case ASK_QUESTION://question
					onUmengEvent("ask_search_clickask");
					Question mQuestion = (Question) getExAdapter().getItem(position);
					mSearchHistoryItem.setSearchType(SearchType.ASK_QUESTION);
					// History stores the question title, and the question itself opens as a web
					// page by its URL.
					mSearchHistoryItem.setAskKeyWord(mQuestion.getTitle());
					mActivity.saveHistoryString(mSearchHistoryItem);
					WebBrowserActivity.startWebBrowserActivity(getActivity(), mQuestion.getUrl(), true,false);
					break;
				default:
					break;
				}

			}
		});
		getListView().setAdapter(mDataAdapter);
		// A station search with a positive numeric city id loads as soon as the view is built,
		// before any keyword is set. The prompt row therefore stays hidden for that first load.
		if (mSearchType == SearchType.STATION && !TextUtils.isEmpty(mSearchCityId) && Integer.parseInt(mSearchCityId) > 0) {
			executeSwipeRefresh();
		}
	}

	@Override
	public void onSwipeLoadPre() {
		// With no keyword the row is hidden and no prompt is set; otherwise it is shown before its
		// text is chosen by type.
		if (!TextUtils.isEmpty(mCurrentSeachKey)) {
			llFootViewRoot.setVisibility(View.VISIBLE);
		} else {
			llFootViewRoot.setVisibility(View.GONE);
			return;
		}
		switch (mSearchType) {
		case START_CITY:
		case PLACE_CITY:
		case END_CITY:
		case ADD_CITY:
		case TRAFFICE_ADDCITY:
		case COUNTRY_CITY_LIST:
			// The prompt is the localized label followed by the quoted keyword. For example, key
			// Kyoto gives the label plus ` "Kyoto"`.
			tvAddItemPrompt.setText(getString(R.string.txt_add_custom_city) + " \"" + mCurrentSeachKey + "\"");
			break;
		case ADD_HOTEL:
			tvAddItemPrompt.setText(getString(R.string.txt_add_custom_hotel) + " \"" + mCurrentSeachKey + "\"");
			break;
		case ADD_POI:
			tvAddItemPrompt.setText(getString(R.string.txt_add_custom_poi) + " \"" + mCurrentSeachKey + "\"");
			break;
		case STATION:
			tvAddItemPrompt.setText(getString(R.string.txt_add_custom_station) + " \"" + mCurrentSeachKey + "\"");
			break;
		default:
			// Types without a custom-add path, such as GUIDE and ASK_QUESTION, hide the row again
			// after it was shown above.
			llFootViewRoot.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected com.rentalor.http.params.HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		return null;
	}

	@Override
	protected List<?> getListOnInvalidateContent(Object object) {
		switch (mSearchType) {
		case START_CITY:
		case PLACE_CITY:
		case END_CITY:
		case COUNTRY_CITY_LIST:
			// The combined response is flattened into tagged rows so that one adapter can show
			// both countries and cities.
			return builderSearchCountryCityList(((SearchDestResponse)object).getCountry(), ((SearchDestResponse)object).getCity()) ;
		case ADD_CITY:
		case TRAFFICE_ADDCITY:
			return ((SearchDestResponse) object).getCity();
		case ADD_HOTEL:
			// For these types the request names the element class, and the response object is
			// treated as a list of that class.
			return (List<HotelDetail>) object;
		case ADD_POI:
		case STATION:
			return (List<PoiDetail>) object;
		case GUIDE:
			return (List<GuideCountry.GuideIntro>) object;
		case ASK_QUESTION:
			return ((QuestionList) object).list;
		default:
			return super.getListOnInvalidateContent(object);
		}
	}
	
	protected List<ItemObjBean> builderSearchCountryCityList(List<Country> countryList,List<City> cityList){
		// Countries come first, then cities. For example, 2 countries and 3 cities give 5 rows:
		// indices 0 and 1 tagged 0, and indices 2 to 4 tagged 1. A null or empty list adds no
		// rows, and both being empty yields an empty list rather than null.
		List<ItemObjBean> mList = new ArrayList<ItemObjBean>();
		if (!CollectionUtil.isEmpty(countryList)) {
			for (Country country : countryList) {
				mList.add(new ItemObjBean(country, 0));
			}
		}
		if (!CollectionUtil.isEmpty(cityList)) {
			for (City city : cityList) {
				mList.add(new ItemObjBean(city, 1));
			}
		}
		return mList;
	}

	@Override
	protected void onSwipeRefreshFailed(int status,String error) {
		// Shows a toast only when there is error text; an empty message fails silently.
		if (!TextUtils.isEmpty(error)) {
			ToastUtil.showToast(error);
		}
	}
}
