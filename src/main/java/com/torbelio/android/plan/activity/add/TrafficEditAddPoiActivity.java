/*
 * Runs a place search for a traffic edit and returns the chosen PoiDetail to the caller under the
 * "poi" extra. The launch extras give a city id and a starting keyword. The base list activity
 * builds a request from both through getHttpParamsOnFrameExecute. searchIfValid starts a request
 * right after the layout is set. A hidden footer prompts to create a destination named after the
 * keyword, and the keyword is written into the toolbar search field when the content view is
 * built.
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
import com.rentalor.util.StringUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseListActivity;
import com.torbelio.android.plan.adapter.add.PoiAddAdapter;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.httptask.request.BootRequest;
import com.torbelio.android.plan.util.SearchBarBuilder;

import java.util.List;

/**
 * 交通编辑-添加游玩地点
 * 
 */
public class TrafficEditAddPoiActivity extends BaseListActivity<List<PoiDetail>> {

	EditText searchEditText;
	ImageView clearView;
	View footView;
	TextView promptView;
	String keyword;
	private String cityId;
	PoiAddAdapter adapter;


	/** 搜索框输入监听 */
	private TextWatcher textWatcher = new PoiSearchTextWatcher(this);

	/** 返回选中的地点 */
	static void returnPoi(TrafficEditAddPoiActivity activity, PoiDetail detail) {
		Intent intent = new Intent();
		// Sends the result under the key "poi"; the caller receives it in onActivityResult for
		// request code 3.
		intent.putExtra("poi", detail);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	static void updatePrompt(TrafficEditAddPoiActivity activity) {
		activity.promptView.setText("创建目的地  “" + activity.keyword + "”");
	}

	public static void start(Activity from, String pData, String pAction) {
		// pData becomes the city id and pAction the starting keyword. Request code 3 identifies
		// the result.
		Intent intent = new Intent(from, TrafficEditAddPoiActivity.class);
		intent.putExtra("cityId", pData);
		intent.putExtra("keyword", pAction);
		from.startActivityForResult(intent, 3);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		// Relies on keyword and cityId having been read from the intent before this call.
		searchIfValid();
	}

	final void searchIfValid() {
		// A request runs when the city id is set, or, failing that, when a keyword is present. For
		// example, cityId "0" with keyword "" aborts pending tasks instead. cityId "0" with
		// keyword "museum" searches.
		if (StringUtil.isEmpty(cityId) || "0".equals(cityId)) {
			if (StringUtil.isEmpty(keyword)) {
				abortAllHttpTask();
			} else {
				executeFrameRefresh();
			}
		} else {
			this.executeFrameRefresh();
		}
	}

	@Override
	protected void initData() {
		// keyword must be non-null, because initContentView calls keyword.length().
		keyword = StringUtil.filterNull(getIntent().getStringExtra("keyword"));
		cityId = StringUtil.filterNull(getIntent().getStringExtra("cityId"));
		adapter = new PoiAddAdapter();
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView(new PoiBackClickListener(this));

		String hint = "输入你想查找的目的地";
		RelativeLayout layout = SearchBarBuilder.build(this, hint);
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(56.0F));
		layoutParam.setMargins(0, 0, DensityUtil.dpToPx(12.0F), 0);
		getToolbar().addView(layout, layoutParam);

		clearView = (ImageView) layout.getChildAt(1);
		clearView.setOnClickListener(new PoiClearClickListener(this));
		searchEditText = (EditText) layout.getChildAt(0);
		searchEditText.addTextChangedListener(textWatcher);
		searchEditText.requestFocus();
	}

	@Override
	protected void initContentView() {

		footView = ViewUtil.inflateLayout(R.layout.layout_foot_view_add_item);
		promptView = (TextView) footView.findViewById(R.id.tvAddItemPrompt);
		footView.setOnClickListener(new PoiFooterClickListener(this));
		ViewUtil.hideView(footView);
		getListView().addFooterView(footView);


		getListView().setAdapter(adapter);
		getListView().setOnItemClickListener(new PoiItemClickListener(this));

		// setText also fires the TextWatcher added in initTitleView, since listeners receive
		// programmatic changes too.
		searchEditText.setText(keyword);
		// Places the cursor after the prefilled keyword.
		searchEditText.setSelection(keyword.length());
}

	@Override
	protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
		// Sends both keyword and cityId. The response is parsed as PoiDetail, which fills
		// List<PoiDetail>, the type argument of this list activity.
		return new HttpParams(BootRequest.getSearchPoiRequest(keyword, cityId), PoiDetail.class);
	}

	@Override
	protected void switchLoadingOnFrameRefresh() {}

	@Override
	protected void showContentDisable() {}
}
