/*
 * Filters a country list, received in the intent, as the user types, and returns the tapped entry
 * to the caller under the "code" extra. No network request is made. Every text change is trimmed
 * and passed to changData. changData rebuilds mSearchData in place, and the adapter shows that
 * same list object. When a keyword matches nothing, the empty-result image replaces the list. Both
 * back and a pick close the soft keyboard and then finish.
 */
package com.torbelio.android.plan.activity.more.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ListUtil;
import com.rentalor.util.StringUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.SoftInputHelper;
import com.rentalor.http.params.HttpParams;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseListActivity;
import com.torbelio.android.plan.bean.MobileCode;
import com.torbelio.android.plan.util.SearchToolbarFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家或地区搜索
 *
 */
public class AccountSearchMobileCodeActivity extends BaseListActivity {

	/**
	 * Full list from the "mcList" extra; null if the extra is absent, and then typing does
	 * nothing.
	 */
	private List<MobileCode>	mData;
	private EditText			mEtSearchInput;
	SearchAdapter				mAdapter;
	/**
	 * Matches for the current keyword, cleared and refilled on each change; the adapter is given
	 * this list object, so a notify shows its new contents.
	 */
	private List<MobileCode>	mSearchData	= new ArrayList<MobileCode>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
	}

	@Override
	protected void initData() {
		// The extra must hold a serialized list of MobileCode, which startSearchActivity supplies.
		mData = (List<MobileCode>) getIntent().getSerializableExtra("mcList");
		mAdapter = new SearchAdapter(this);
		if (mData != null) {
			mAdapter.setData(mSearchData);
		}

		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onViewClick(int position, View view) {
				MobileCode mobileCode = mAdapter.getItem(position);
				Intent data = new Intent();
				data.putExtra("code", mobileCode);
				setResult(RESULT_OK, data);
				finishAndHideSoftInput();
			}
		});
	}

	@Override
	protected void initTitleView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(56f));
		params.setMargins(0, 0, DensityUtil.dip2px(12f), 0);
		getToolbar().addView(initSearchView(), params);
		getToolbar().setBackgroundResource(R.color.gray_map_image_bg);
		addTitleLeftBackView(R.drawable.ic_actionbar_back_black, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finishAndHideSoftInput();
			}
		});
	}

	@Override
	protected void initContentView() {
		getListView().setAdapter(mAdapter);
		setDisabledImageResId(R.drawable.ic_login_seach_empty);
		getFrameView().setBackgroundResource(R.color.white);
	}

	@Override
	protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
		// Nothing is loaded over the network; the only data is the list from the intent.
		return null;
	}

	private View initSearchView() {
		RelativeLayout viewGroup = SearchToolbarFactory.createSearchView(this, "请输入国家或地区名称");
		// Depends on the factory's layout: child 0 is the input, and child 1 is hidden.
		hideView(viewGroup.getChildAt(1));
		mEtSearchInput = (EditText) viewGroup.getChildAt(0);
		mEtSearchInput.setBackground(null);
		mEtSearchInput.setHintTextColor(getResources().getColorStateList(R.color.trans_black_26));
		mEtSearchInput.setTextColor(getResources().getColorStateList(R.color.trans_black_87));
		mEtSearchInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		mEtSearchInput.addTextChangedListener(mTextWatcher);
		// Focus goes to the input at once so the user can start typing.
		mEtSearchInput.requestFocus();
		return viewGroup;
	}

	private TextWatcher	mTextWatcher	= new TextWatcher() {
											@Override
											public void onTextChanged(CharSequence s, int start, int before, int count) {
												String text = s.toString();
												// The keyword is trimmed, so input made only of
												// spaces counts as empty.
												text = StringUtil.trim(text);
												changData(text);
											}

											@Override
											public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

											@Override
											public void afterTextChanged(Editable s) {}
										};

	/**
	 * 处理文本变化
	 */
	final void changData(String keyword) {
		if (mData != null) {
			mSearchData.clear();
			if (StringUtil.isNotEmpty(keyword)) {
				for (MobileCode mobileCode : mData) {
					// The name match is case-sensitive and the pinyin match ignores case, so
					// "ZHONG" and "zhong" find the same pinyin.
					if (mobileCode.getName().contains(keyword) || mobileCode.getPinyin().toLowerCase().contains(keyword.toLowerCase())) {
						mSearchData.add(mobileCode);
					}
				}
			}
			mAdapter.notifyDataSetChanged();
			// The empty-result view shows only when a non-empty keyword matched nothing; an empty
			// keyword always switches back to the list.
			if (ListUtil.isEmpty(mSearchData) && StringUtil.isNotEmpty(keyword)) {
				switchContentDisable();
			} else {
				switchContent();
			}

		}
	}

	private void switchContentDisable() {
		showContentDisable();
		hideContent();
	}

	private void switchContent() {
		hideContentDisable();
		showContent();
	}

	final void finishAndHideSoftInput() {
		// Hides the keyboard tied to the input before finishing, so it does not stay open over the
		// calling screen.
		new SoftInputHelper(this).hideSoftInputAndFinish(mEtSearchInput);
	}

	public static void startSearchActivity(Activity activity, List<MobileCode> mobileCodeList, int REQUEST_CODE) {
		Intent intent = new Intent(activity, AccountSearchMobileCodeActivity.class);
		// Callers must pass an ArrayList, since the cast is needed to put it as a Serializable
		// extra and fails for other List types.
		intent.putExtra("mcList", (ArrayList<MobileCode>) mobileCodeList);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
