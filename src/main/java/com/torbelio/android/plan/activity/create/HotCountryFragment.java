/*
 * Shows countries in a three-column grid stacked over a hidden failure message in one frame; only
 * one of the two is visible at a time. refreshView and showLoadFailed switch between them. A grid
 * tap passes the country to the activity's selectCountry. A tap on the message asks the activity
 * to load the hot destinations again.
 */
package com.torbelio.android.plan.activity.create;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.adapter.create.CountryListAdapter;
import com.torbelio.android.plan.bean.Country;

import java.util.List;

/**
 * The destination screen's hot countries, three a row; a tap shows the country's cities. When the
 * list could not be loaded a tap on the message loads it again.
 */
public class HotCountryFragment extends Fragment {

	/**
	 * A tap's position is looked up in this list, so it must hold the same countries in the same
	 * order as the adapter's rows.
	 */
	List<Country> countries;
	BaseAdapter adapter = new CountryListAdapter();

	private GridView grid;
	private TextView failed;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(inflater.getContext());
		grid = new GridView(inflater.getContext());
		grid.setNumColumns(3);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((CreateDestFragmentActivity) getActivity()).selectCountry(countries.get(position));
			}
		});
		root.addView(grid);
		failed = new TextView(inflater.getContext());
		failed.setText(R.string.xlistview_footer_hint_failed);
		failed.setGravity(Gravity.CENTER);
		failed.setVisibility(View.GONE);
		failed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((CreateDestFragmentActivity) getActivity()).loadHotDestinations();
			}
		});
		root.addView(failed);
		return root;
	}

	/** Shows the countries again after the list changed. */
	public void refreshView() {
		// The views are null until onCreateView has run, so calls made before then do nothing.
		if (grid != null) {
			failed.setVisibility(View.GONE);
			grid.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
		}
	}

	public void showLoadFailed() {
		if (grid != null) {
			grid.setVisibility(View.GONE);
			failed.setVisibility(View.VISIBLE);
		}
	}
}
