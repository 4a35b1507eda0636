/*
 * Runs a city search for a traffic edit and returns the chosen city to the caller. A toolbar
 * search bar feeds keyword, the base list activity builds its request from keyword through
 * getHttpParamsOnFrameExecute, and the city list of the SearchPlace result fills PlaceAddAdapter.
 * A list footer, hidden at first, shows a "创建城市" prompt for the typed keyword. Picking a city ends
 * the page with RESULT_OK and the city under the "city" extra.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.http.params.HttpParams;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseListActivity;
import com.torbelio.android.plan.adapter.add.PlaceAddAdapter;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.SearchPlace;
import com.torbelio.android.plan.httptask.request.BootRequest;
import com.torbelio.android.plan.util.SearchBarBuilder;

import java.util.List;

/**
 * 交通编辑添加地点
 * 
 */
public class TrafficEditAddPlaceActivity extends BaseListActivity {

	EditText searchEditText;
	ImageView clearView;
	View footView;
	TextView promptView;
	String keyword;
	PlaceAddAdapter adapter;
	
	/** 搜索框输入监听 */
	private TextWatcher textWatcher = new PlaceSearchTextWatcher(this);

	/** 返回选中的城市 */
	static void returnCity(TrafficEditAddPlaceActivity activity, City city) {
		// Sends the result under the key "city"; the caller receives it in onActivityResult for
		// request code 2.
		Intent intent = new Intent();
		intent.putExtra("city", city);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	static void updatePrompt(TrafficEditAddPlaceActivity activity) {
		// Uses the current keyword. For example, keyword "京都" gives 创建城市  “京都”.
		activity.promptView.setText("创建城市  “" + activity.keyword + "”");
	}

	public static void start(Activity from) {
		Intent intent = new Intent(from, TrafficEditAddPlaceActivity.class);
		// Request code 2 identifies this page's result to the caller.
		from.startActivityForResult(intent, 2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
	}

	@Override
	protected void initData() {
		adapter = new PlaceAddAdapter(this);
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView(new PlaceBackClickListener(this));

		String hint = "输入你想查找的城市";
		RelativeLayout layout = SearchBarBuilder.build(this, hint);
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(56.0F));
		layoutParam.setMargins(0, 0, DensityUtil.dpToPx(12.0F), 0);
		getToolbar().addView(layout, layoutParam);

		clearView = (ImageView) layout.getChildAt(1);
		clearView.setOnClickListener(new PlaceClearClickListener(this));
		searchEditText = (EditText) layout.getChildAt(0);
		searchEditText.addTextChangedListener(textWatcher);
		searchEditText.requestFocus();
	}

	@Override
	protected void initContentView() {
		// The footer starts hidden and is added before setAdapter. Older Android versions require
		// footers to be added before the adapter is set.
		footView = ViewUtil.inflateLayout(R.layout.layout_foot_view_add_item);
		promptView = (TextView) footView.findViewById(R.id.tvAddItemPrompt);
		footView.setOnClickListener(new PlaceFooterClickListener(this));
		ViewUtil.hideView(footView);
		getListView().addFooterView(footView);

		getListView().setAdapter(adapter);
		getListView().setOnItemClickListener(new PlaceItemClickListener(this));
	}

	@Override
	protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
		// Builds the request from the current keyword and parses the response as SearchPlace.
		return new HttpParams(BootRequest.getSearchCityRequest(keyword), SearchPlace.class);
	}

	@Override
	protected void switchLoadingOnFrameRefresh() {}

	@Override
	protected void showContentDisable() {}

	@Override
	protected List getListOnInvalidateContent(Object data) {
		// Casts without a check, so data must be the SearchPlace parsed from the request above.
		SearchPlace searchPlace = (SearchPlace) data;
		return searchPlace.getCity();
	}
}
