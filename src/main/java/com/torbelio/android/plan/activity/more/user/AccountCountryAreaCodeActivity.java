/*
 * Shows a list of countries and regions with their phone codes, lets the user pick one, and
 * returns it to the caller as a MobileCode under the "code" extra. When the list arrives,
 * invalidateContent marks the first entry of each run of equal initials and builds the letter
 * strip on the side. Touching or dragging on the strip scrolls the list to that letter and shows
 * the letter in a bubble. The search menu item passes the same list to
 * AccountSearchMobileCodeActivity, and a pick made there is passed back to the caller unchanged.
 */
package com.torbelio.android.plan.activity.more.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ListUtil;
import com.rentalor.http.params.HttpParams;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTaskActivity;
import com.torbelio.android.plan.adapter.commom.CommonListAdapter;
import com.torbelio.android.plan.bean.MobileCode;
import com.torbelio.android.plan.httptask.account.AccountHttpTasks;
import com.torbelio.android.plan.view.SectionTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家或地区
 *
 */
public class AccountCountryAreaCodeActivity extends BaseTaskActivity<List<MobileCode>> {

	@Bind(R.id.lv_country)
	ListView								mCountryListView;
	/**
	 * Side strip of letters, hidden until invalidateAlphaView has filled it.
	 */
	@Bind(R.id.ll_alpha)
	LinearLayout							mLlAlpha;
	/**
	 * Bubble that shows the letter under the finger while the strip is touched.
	 */
	@Bind(R.id.tv_show_number)
	TextView								mTvIntro;
	CommonListAdapter						mAdapter;
	/**
	 * Strip TextViews in the same order as mSection, so a touch index maps straight to a letter.
	 */
	List<TextView>							mSectionList;
	private List<MobileCode>				mData;
	/**
	 * Distinct initials in the order they first appear in the list, one per strip entry.
	 */
	private List<String>					mSection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_area_code);
		executeFrameRefresh();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the search screen is launched for a result here, so an OK result carries its pick
		// and is forwarded as this screen's result; a cancelled search leaves this list open.
		if (resultCode == RESULT_OK && data != null && data.hasExtra("code")) {
			finishAndResult((MobileCode) data.getSerializableExtra("code"));
		}
	}

	@Override
	protected void initData() {
		mSectionList = new ArrayList<>();
		mAdapter = new CommonListAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onViewClick(int position, View view) {
				// The common adapter hands items back as Object, so the cast relies on setData
				// having been given MobileCode items.
				MobileCode mobileCode = (MobileCode) mAdapter.getItem(position);
				if (mobileCode != null) {
					finishAndResult(mobileCode);
				}
			}
		});
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView(R.drawable.ic_close, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		setTitle("国家和地区");
	}

	@Override
	protected void initContentView() {
		mCountryListView.setAdapter(mAdapter);
		goneView(mLlAlpha);
	}

	@Override
	protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
		return new HttpParams(AccountHttpTasks.getMobileCodeUrl(), MobileCode.class);
	}

	@Override
	protected boolean invalidateContent(List<MobileCode> data) {
		// A null or empty list returns false before anything is touched, so the strip stays hidden
		// and the adapter keeps no data.
		if (ListUtil.isEmpty(data)) {
			return false;
		}

		// initMobileCodeData must run first, because it fills mSection and sets the isFirst flags
		// that invalidateAlphaView and getSectionPosition read.
		initMobileCodeData(data);
		invalidateAlphaView();
		mData = data;
		mAdapter.setData(mData);
		mAdapter.notifyDataSetChanged();
		// Always true here, since the empty case returned above.
		return ListUtil.isNotEmpty(data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_activity_search, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.search:
				if (!ListUtil.isEmpty(mData)) {
					// The search screen is given the list with its isFirst flags, and its result
					// comes back through onActivityResult.
					AccountSearchMobileCodeActivity.startSearchActivity(this, mData, 0);
				}
				break;

			default:
				break;
		}
		return true;
	}

	private void invalidateAlphaView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.weight = 1;
		// Each letter gets weight 1 and full height, so all letters share the strip's height
		// equally, which the touch handler relies on.
		for (int i = 0; i < mSection.size(); i++) {
			final String section = mSection.get(i);
			final SectionTextView textView = new SectionTextView(this);
			textView.setText(section);
			textView.sectionTextSize = 10f;
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(getResources().getColor(R.color.green_txt41));
			mSectionList.add(textView);
			mLlAlpha.addView(textView, params);
		}

		mLlAlpha.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = mLlAlpha.getMeasuredHeight();
				// Maps the touch height to a letter slot; with a 260 px strip and 26 letters each
				// slot is 10 px, so y = 57 gives slot 5, and the clamps below keep drags past
				// either end on the last or first letter.
				int divideHeight = height / mSectionList.size();
				int position = (int) (event.getY() / divideHeight);
				if (position >= mSectionList.size()) {
					position = mSectionList.size() - 1;
				}
				if (position < 0) {
					position = 0;
				}
				TextView textView = mSectionList.get(position);
				showIntroContent(textView.getText().toString());
				// Down dims the strip, moves only rescroll through showIntroContent, and up clears
				// the strip and hides the bubble (so does a cancel).
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mLlAlpha.setBackgroundColor(getResources().getColor(R.color.trans_black_10));
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					mLlAlpha.setBackgroundColor(getResources().getColor(R.color.transparent));
					mTvIntro.setVisibility(View.GONE);
				}
				return true;
			}
		});

		showView(mLlAlpha);
	}

	/**
	 * The "code" key is the one onActivityResult reads back from the search screen.
	 */
	final void finishAndResult(MobileCode country) {
		Intent data = new Intent();
		data.putExtra("code", country);
		setResult(RESULT_OK, data);
		finish();
	}

	final void showIntroContent(String section) {
		mTvIntro.setText(section);
		int sectionPosition = getSectionPosition(section);
		showView(mTvIntro);
		// Scrolls the list so the section's first entry is on top.
		mCountryListView.setSelection(sectionPosition);
	}

	/**
	 * 获取索引开始的位置
	 */
	private int getSectionPosition(String section) {
		// Returns the index of the entry flagged first for this initial, or 0 if none matches, so
		// an unknown letter scrolls to the top.
		for (int i = 0; i < mData.size(); i++) {
			MobileCode mobileCode = mData.get(i);
			if (mobileCode.getInitial().equals(section)) {
				if (mobileCode.isFirst()) {
					return i;
				}
			}
		}
		return 0;
	}

	private void initMobileCodeData(List<MobileCode> data) {
		String preAlpha = "";
		mSection = new ArrayList<>();
		for (MobileCode mobileCode : data) {
			// A new section starts whenever the initial differs from the previous entry's, so
			// initials A, A, B, C, C flag entries 0, 2 and 3 and give sections [A, B, C]; a letter
			// that comes back after a different one is added a second time.
			if (!preAlpha.equals(mobileCode.getInitial())) {
				mobileCode.setIsFirst(true);
				preAlpha = mobileCode.getInitial();
				mSection.add(mobileCode.getInitial());
			}
		}
	}

	/**
	 * The activity serves only as the Intent context; the result goes to the fragment's
	 * onActivityResult.
	 */
	public static void startActivityForResult(Activity activity, Fragment fragment, int REQUEST_CODE) {
		Intent intent = new Intent(activity, AccountCountryAreaCodeActivity.class);
		fragment.startActivityForResult(intent, REQUEST_CODE);
	}

	public static void startActivityForResult(Activity activity, int REQUEST_CODE) {
		Intent intent = new Intent(activity, AccountCountryAreaCodeActivity.class);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
