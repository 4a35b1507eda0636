/*
 * Searches countries by keyword over HTTP and lets the user toggle them in the selection list
 * passed in under "countrylist". Each non-empty edit of the toolbar input calls
 * executeFrameRefresh with the text. getHttpParamsOnFrameExecute reads a String keyword from
 * params[0] to build a request parsed as Place, and getListOnInvalidateContent takes that Place's
 * countries as the rows. Taps follow the same rules as the per-continent screen: status 1 marks,
 * status 2 clears, new countries are appended. Leaving by the back arrow or back key returns the
 * edited selection with RESULT_OK.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerHttpFrameLvActivity;
import com.torbelio.android.plan.bean.Country;
import com.torbelio.android.plan.bean.Place;
import com.torbelio.android.plan.httptask.httputils.ToolHttpUtil;
import com.rentalor.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MeetAddCountrySearchActivity extends QyerHttpFrameLvActivity<Place> {

	private UserCountryListAdapter mAdapter;
	private EditText mEtSearchInput;
	private List<Country> mBeenCountryList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
	}

	@Override
	protected void initData() {
		mBeenCountryList = (List<Country>) getIntent().getSerializableExtra("countrylist");

		// Unlike the continent screens, no data is set on the adapter here.
		mAdapter = new UserCountryListAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View convertView) {
				Country item = mAdapter.getItem(position);
				if (item == null) {
					return;
				}
				onItemClick(convertView, item);
			}
		});
	}

	@Override
	protected void initTitleView() {
		// The search box fills the toolbar width at 56dp high, with a 12dp right margin.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(56));
		layoutParams.setMargins(0, 0, DensityUtil.dip2px(12), 0);
		getToolbar().addView(initSearchInputView(), layoutParams);
		getToolbar().setBackgroundResource(R.color.gray_map_image_bg);
		addTitleLeftBackView(R.drawable.ic_actionbar_back_black, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishAndResultDate();
			}
		});
		setStatusBarColorResource(R.color.statusbar_bg_search);
	}

	@Override
	protected void initContentView() {
		getListView().setAdapter(mAdapter);
		setDisabledImageResId(0);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		String keyword = (String) params[0];
		// The keyword goes into the request URL helper; the response is parsed as Place, which
		// getListOnInvalidateContent unwraps into its country list.
		return new HttpFrameParams(ToolHttpUtil.getCountryListByKeyword(keyword), Place.class);
	}

	@Override
	protected List<?> getListOnInvalidateContent(Place place) {
		return place.getCountry();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
			finishAndResultDate();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	private View initSearchInputView() {
		RelativeLayout rlSearch = ViewUtil.getTitleInputSearchView(this, "输入你想查找的国家和地区");
		// The cast relies on the search view holding its EditText as child 0.
		mEtSearchInput = (EditText) rlSearch.getChildAt(0);
		mEtSearchInput.setBackground(null);
		mEtSearchInput.setHintTextColor(getResources().getColorStateList(R.color.trans_black_26));
		mEtSearchInput.setTextColor(getResources().getColorStateList(R.color.trans_black_87));
		mEtSearchInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		mEtSearchInput.addTextChangedListener(mTextWatcher);
		mEtSearchInput.requestFocus();
		hideView(rlSearch.getChildAt(1));//默认不显示'X'
		return rlSearch;
	}

	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String keyword = s.toString();
			// An empty keyword, as after clearing the field, sends no request; every other change
			// does, so typing "ja" then "jap" makes two requests.
			if (TextUtil.isNotEmpty(keyword)) {
				executeFrameRefresh(keyword);
			}
		}
	};

	/**
	 * 点击国家时的功能
	 */
	private void onItemClick(View view, Country item) {
		// Same toggle as the per-continent screen: view is the check mark, so its visibility is
		// the state before the tap. Matching is by id, so a search result and a country from the
		// bundled continent list with the same id count as one entry.
		for (int i = 0; i < mBeenCountryList.size(); i++) {
			Country country = mBeenCountryList.get(i);
			if (country.getId() == item.getId()) {//操作已有对象
				if (view.getVisibility() == View.VISIBLE) {
					country.setStatus(2);
				} else {
					country.setStatus(1);
				}
				mAdapter.notifyDataSetChanged();
				return;
			}
		}
		// A result not yet selected is appended with status 1 only if it was unchecked; the
		// appended object is the one from the search response.
		if (view.getVisibility() != View.VISIBLE) {
			item.setStatus(1);
			mBeenCountryList.add(item);
			mAdapter.notifyDataSetChanged();
		}
	}

	private void finishAndResultDate() {
		Intent intent = new Intent();
		// setResult comes before the soft-input handler so the result is already attached when
		// that handler ends the activity.
		intent.putExtra("countrylist", (ArrayList<Country>) mBeenCountryList);
		setResult(Activity.RESULT_OK, intent);
		new SoftInputHandler(this).finishActivityBySoftInput(mEtSearchInput);
	}

	public static void startActivityForResult(Activity act, List<Country> list, int requestCode) {
		Intent intent = new Intent(act, MeetAddCountrySearchActivity.class);
		intent.putExtra("countrylist", (ArrayList<Country>) list);
		act.startActivityForResult(intent, requestCode);
	}

	class UserCountryListAdapter extends ExAdapter<Country> {

		@Override
		protected ExViewHolder getViewHolder(int position) {
			return new ViewHolder();
		}

		class ViewHolder extends ExViewHolderBase {

			private TextView tvCnName, tvEnName;
			private ImageView ivChecked;

			@Override
			public void initConvertView(View convertView) {
				tvCnName = (TextView) convertView.findViewById(R.id.tvCnName);
				tvEnName = (TextView) convertView.findViewById(R.id.tvEnName);
				ivChecked = (ImageView) convertView.findViewById(R.id.ivChecked);
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The check mark is passed so onItemClick can read its visibility.
						callbackOnItemViewClickListener(mPosition, ivChecked);
					}
				});
			}

			@Override
			public void invalidateConvertView() {
				Country item = UserCountryListAdapter.this.getItem(mPosition);
				tvCnName.setText(item.getCn_name());
				tvEnName.setText(item.getEn_name());

				//从当前选择的国家中查找
				for (Country curCountry : mBeenCountryList) {
					// Each row scans the whole selection; the first id match decides, and status 2
					// hides the mark while keeping the entry.
					if (item.getId() == curCountry.getId()) {
						if (curCountry.getStatus() != 2) {
							showView(ivChecked);
						} else {
							hideView(ivChecked);
						}
						return;
					}
				}
				// No match hides the mark, resetting any recycled row that showed one.
				hideView(ivChecked);
			}

			@Override
			public int getConvertViewRid() {
				return R.layout.item_meet_user_country;
			}
		}
	}
}
