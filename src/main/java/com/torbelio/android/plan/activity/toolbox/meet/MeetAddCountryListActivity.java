/*
 * Shows one continent's countries and lets the user toggle which ones are marked, editing a
 * selection list passed in by the caller. Two lists travel in the intent: "countrylist" holds the
 * rows to show and "been_countrylist" the selection, which taps change and which goes back under
 * "countrylist" on exit. A row's check mark comes from the selection: a matching id with any
 * status other than 2 shows it. A tap reads the check mark's visibility to choose the new status,
 * and the search screen can replace the whole selection through onActivityResult.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.bean.Country;

import java.util.ArrayList;
import java.util.List;

public class MeetAddCountryListActivity extends QyerActionBarActivity {

	private UserCountryListAdapter mAdapter;
	/**
	 * mCountryList supplies the rows and is not edited in this class; mBeenCountryList is the
	 * selection that taps edit in place.
	 */
	private List<Country> mCountryList, mBeenCountryList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ViewUtil.getCleanListView(this, R.id.lv));
		getRootView().setBackgroundResource(R.color.white);
	}

	@Override
	protected void initData() {
		mBeenCountryList = (List<Country>) getIntent().getSerializableExtra("been_countrylist");
		mCountryList = (List<Country>) getIntent().getSerializableExtra("countrylist");

		mAdapter = new UserCountryListAdapter();
		// With no rows passed, no data is set and no click listener is attached.
		if (mCountryList == null) {
			return;
		}

		mAdapter.setData(mCountryList);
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
		addTitleLeftBackView(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishAndResultDate();
			}
		});
		setTitle(TextUtil.filterNull(getIntent().getStringExtra("title")));
		setStatusBarColorResource(R.color.statusbar_bg_meet);
		getToolbar().setBackgroundResource(R.color.toolbar_bg_meet);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_activity_search, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.search) {
			// Search edits the selection, not the rows shown here; its result replaces
			// mBeenCountryList.
			MeetAddCountrySearchActivity.startActivityForResult(this, mBeenCountryList, 1);
		}
		return true;
	}

	@Override
	protected void initContentView() {
		ListView lv = (ListView) findViewById(R.id.lv);
		lv.setAdapter(mAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && data != null) {
			// The refresh redraws check marks from the new selection, so a country marked in
			// search shows checked here if it is one of this continent's rows.
			mBeenCountryList = (List<Country>) data.getSerializableExtra("countrylist");
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
			finishAndResultDate();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 点击国家时的功能
	 */
	private void onItemClick(View view, Country item) {
		// view is the row's check mark, so its visibility is the state before the tap. Example: id
		// 5 in the selection with status 1 shows a check; a tap sets status 2 and the refresh
		// hides it; a second tap sets 1 again. Matching entries are not removed, only switched
		// between 1 and 2.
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
		// A country not yet in the selection is added with status 1 only when its mark was hidden;
		// the row's own object is appended so later taps find it by id.
		if (view.getVisibility() != View.VISIBLE) {
			item.setStatus(1);
			mBeenCountryList.add(item);
			mAdapter.notifyDataSetChanged();
		}
	}

	private void finishAndResultDate() {
		Intent intent = new Intent();
		// Returns the selection, not the rows, so the continent screen receives every change made
		// here or in search.
		intent.putExtra("countrylist", (ArrayList<Country>) mBeenCountryList);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	public static void startActivityForResult(Activity act, String title, List<Country> beenCountryList, List<Country> countryList, int requestCode) {
		Intent intent = new Intent(act, MeetAddCountryListActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("been_countrylist", (ArrayList<Country>) beenCountryList);
		intent.putExtra("countrylist", (ArrayList<Country>) countryList);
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
						// Passes the check mark rather than the row, because onItemClick decides
						// the toggle from its visibility.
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
					// The first entry with the same id decides; status 2 hides the mark even
					// though the entry stays in the list.
					if (item.getId() == curCountry.getId()) {
						if (curCountry.getStatus() != 2) {
							showView(ivChecked);
						} else {
							hideView(ivChecked);
						}
						return;
					}
				}
				// No matching entry hides the mark, which also resets a recycled row that showed
				// one before.
				hideView(ivChecked);
			}

			@Override
			public int getConvertViewRid() {
				return R.layout.item_meet_user_country;
			}
		}
	}
}
