/*
 * Lets the user pick a continent from a bundled JSON asset and then mark countries on a follow-up
 * screen, carrying one selection list through each step. The list arrives under the "countrylist"
 * extra and is handed to the country screen (request 0) or the search screen (request 1). Whatever
 * list either screen sends back with RESULT_OK replaces it. Leaving by the toolbar back arrow or
 * the back key returns the current list to the caller with RESULT_OK.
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
import com.rentalor.util.GsonUtils;
import com.rentalor.util.IOUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.bean.Continent;
import com.torbelio.android.plan.bean.Country;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MeetAddContinentListActivity extends QyerActionBarActivity {

	private UserContinetListAdapter mAdapter;

	private List<Continent> mContinetList;//大洲列表
	/**
	 * Current selection, replaced wholesale on each OK result so it follows the latest edits made
	 * on the child screens; it is what this screen finally returns.
	 */
	private List<Country> mCountryList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ViewUtil.getCleanListView(this, R.id.lv));
		getRootView().setBackgroundResource(R.color.white);
	}

	@Override
	protected void initData() {
		mCountryList = (List<Country>) getIntent().getSerializableExtra("countrylist");
		try {
			// A failed read leaves mContinetList null; the stack trace is printed and the method
			// carries on.
			String json = IOUtil.readTextFromInputStream(getAssets().open("sources/world.json"));
			mContinetList = GsonUtils.getListFromJSON(json, Continent.class);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Created before the null check so mAdapter is non-null for initContentView even when the
		// asset could not be read; in that case no data and no click listener are set on it.
		mAdapter = new UserContinetListAdapter();
		if (mContinetList == null) {
			return;
		}

		mAdapter.setData(mContinetList);
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View convertView) {
				Continent continent = mAdapter.getItem(position);
				List<Country> countryList = continent.getCountry();
				// The selection list and the tapped continent's countries go to the country
				// screen, with getCn_name() as its title; the edited selection comes back through
				// onActivityResult.
				MeetAddCountryListActivity.startActivityForResult(MeetAddContinentListActivity.this,//
						continent.getCn_name(), mCountryList, continent.getCountry(), 0);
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
		setTitle("新增足迹");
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
			// Search works on the same selection as the continent screens, so its result is taken
			// by the same onActivityResult branch.
			openCountrySearchActivity();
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
		// Any request code is accepted, since the country screen and the search screen both return
		// the updated list under the same "countrylist" key.
		if (resultCode == Activity.RESULT_OK && data != null) {
			mCountryList = (List<Country>) data.getSerializableExtra("countrylist");
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN is handled, and it is consumed, so the default back handling, which
		// would finish with RESULT_CANCELED, does not run and the selection is still returned.
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
			finishAndResultDate();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	private void openCountrySearchActivity() {
		MeetAddCountrySearchActivity.startActivityForResult(this, mCountryList, 1);
	}

	/**
	 * Shared by the back arrow and the back key so both exits hand back the same list.
	 */
	private void finishAndResultDate() {
		Intent intent = new Intent();
		intent.putExtra("countrylist", (ArrayList<Country>) mCountryList);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	public static void startActivityForResult(Activity act, List<Country> countryList, int requestCode) {
		Intent intent = new Intent(act, MeetAddContinentListActivity.class);
		intent.putExtra("countrylist", (ArrayList<Country>) countryList);
		act.startActivityForResult(intent, requestCode);
	}

	/**
	 * Continent rows reuse the country row layout, showing the icon and hiding the English name
	 * field.
	 */
	class UserContinetListAdapter extends ExAdapter<Continent> {

		@Override
		protected ExViewHolder getViewHolder(int position) {
			return new ViewHolder();
		}

		class ViewHolder extends ExViewHolderBase {

			private TextView tvCnName, tvEnName;
			private ImageView ivIcon;

			@Override
			public void initConvertView(View convertView) {
				tvCnName = (TextView) convertView.findViewById(R.id.tvCnName);
				tvEnName = (TextView) convertView.findViewById(R.id.tvEnName);
				ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Forwards the whole row view to the listener set in initData, which only
						// needs the position.
						callbackOnItemViewClickListener(mPosition, v);
					}
				});

				showView(ivIcon);
				goneView(tvEnName);
			}

			@Override
			public void invalidateConvertView() {
				Continent item = UserContinetListAdapter.this.getItem(mPosition);

				ivIcon.setImageResource(R.drawable.ic_kit_listing_edit_right);
				tvCnName.setText(item.getCn_name());
			}

			@Override
			public int getConvertViewRid() {
				return R.layout.item_meet_user_country;
			}
		}
	}
}
