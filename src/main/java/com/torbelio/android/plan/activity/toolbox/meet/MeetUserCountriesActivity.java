/*
 * Shows the countries passed in under the "countrylist" extra, lets the user add more through a
 * continent picker, and lets them mark entries deleted by long-pressing a row. The list then goes
 * back to the caller as the activity result. A caller opens the screen through
 * startActivityForResult. The list is replaced whenever the picker returns RESULT_OK, and
 * finishAndResultDate sends it back from both the toolbar back arrow and the hardware back key.
 * Deleted entries are not removed from the list: they get status 2 and their rows are hidden, so
 * they still go back to the caller.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.bean.Country;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 经过国家
 */
public class MeetUserCountriesActivity extends QyerActionBarActivity {

	private UserCountryListAdapter	mAdapter;
	/**
	 * Handed to the picker, replaced by its result, and returned from finishAndResultDate.
	 */
	private List<Country>			mCountryList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ViewUtil.getCleanListView(this, R.id.lv));
		getRootView().setBackgroundResource(R.color.white);
	}

	@Override
	protected void initData() {
		// If the extra is absent this stays null, the adapter gets no data, and the returned
		// result carries a null list.
		mCountryList = (List<Country>)getIntent().getSerializableExtra("countrylist");
		mAdapter = new UserCountryListAdapter();
		if(CollectionUtil.isNotEmpty(mCountryList)){
			mAdapter.setData(mCountryList);
		}
		// A long-press on a row asks to confirm deleting that position.
		mAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
			@Override
			public void onItemViewLongClick(int position, View view) {
				showDelDialog(position);
			}
		});
	}

	@Override
	protected void initTitleView() {
		// The back arrow must return the list as the result rather than just finishing.
		addTitleLeftBackView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishAndResultDate();
			}
		});
		setTitle("足迹");
		setStatusBarColorResource(R.color.statusbar_bg_meet);
		getToolbar().setBackgroundResource(R.color.toolbar_bg_meet);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_activity_add, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.add){
			openContinentActivity();
		}
		// Returns true for every item, including ones other than add.
		return true;
	}

	@Override
	protected void initContentView() {
		((ListView)findViewById(R.id.lv)).setAdapter(mAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or missing data leaves the current list unchanged.
		if (resultCode == Activity.RESULT_OK && data != null) {
			// The picker's list replaces this one completely, status marks included.
			mCountryList = (List<Country>)data.getSerializableExtra("countrylist");
			mAdapter.setData(mCountryList);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down is intercepted, so the result is set once before finishing.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finishAndResultDate();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	private void openContinentActivity() {
		// Request code 0 is not checked in onActivityResult, which accepts any OK result.
		MeetAddContinentListActivity.startActivityForResult(this,mCountryList,0);
	}

	private void finishAndResultDate(){
		Intent intent = new Intent();
		// The cast requires mCountryList to be an ArrayList or null.
		intent.putExtra("countrylist", (ArrayList<Country>) mCountryList);
		this.setResult(Activity.RESULT_OK, intent);
		finish();
	}

	private void showDelDialog(final int position){
		DialogUtil.getCommonConfirmDialog(this, "你否删除足迹？", new BaseDialog.OnClickListener() {
			@Override
			public void onClick(BaseDialog dialog) {
				// status 2 marks the country as deleted
				mAdapter.getItem(position).setStatus(2);
				// Redrawing makes invalidateConvertView collapse the row now marked with status 2.
				mAdapter.notifyDataSetChanged();
				dialog.dismiss();
			}
		}).show();
	}

	public static void startActivityForResult(Activity activity, List<Country> list, int requestCode) {
		Intent intent = new Intent(activity, MeetUserCountriesActivity.class);
		// The cast requires the caller's list to be an ArrayList or null.
		intent.putExtra("countrylist", (ArrayList<Country>) list);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 已选国家适配器
	 */
	class UserCountryListAdapter extends ExAdapter<Country> {

		@Override
		protected ExViewHolder getViewHolder(int type) {
			return new ViewHolder();
		}

		class ViewHolder extends ExViewHolderBase {
			private TextView	tvCnName;
			private TextView	tvEnName;
			private View 		rlRoot;

			@Override
			public void initConvertView(View convertView) {
				tvCnName = (TextView) convertView.findViewById(R.id.tvCnName);
				tvEnName = (TextView) convertView.findViewById(R.id.tvEnName);
				rlRoot = convertView.findViewById(R.id.rlRoot);
				convertView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						callbackOnItemViewLongClickListener(mPosition, v);
						// Returning true consumes the long-press so no click follows it.
						return true;
					}
				});
			}

			@Override
			public void invalidateConvertView() {
				Country country = getItem(mPosition);
				// Deleted or null items collapse to a gone root instead of being removed, keeping
				// row positions equal to list indices used by showDelDialog.
				if (null != country && country.getStatus() != 2) {
					showView(rlRoot);
					tvCnName.setText(country.getCn_name());
					tvEnName.setText(country.getEn_name());
				}else{
					goneView(rlRoot);
				}
			}

			@Override
			public int getConvertViewRid() {
				return R.layout.item_meet_user_country;
			}
		}
	}
}
