package com.torbelio.android.plan.activity.create;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.CountryCityHistory;
import com.torbelio.android.plan.bean.SearchHistoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history of one search type (plan library keywords, created-plan countries and
 * cities, or the cities, places and hotels added to a plan), newest last as saved, with a
 * "clear" line under it. A tapped entry goes to libraryItemListener, the clear line to
 * historyClickListener.
 */
public class CountryCityListFragment extends Fragment {

	/** Told of the history entry the user tapped. */
	public interface OnHistoryItemClickListener {
		void onHistoryItemClick(SearchHistoryItem item);
	}

	/** Told that the user asked to clear the history. */
	public interface OnHistoryClearListener {
		void onHistoryClear();
	}

	public OnHistoryItemClickListener libraryItemListener;
	public OnHistoryClearListener historyClickListener;
	/** The older add search's names for the same two listeners. */
	public OnHistoryItemClickListener onItemClickListener;
	public OnHistoryClearListener onClearListener;

	private final List<SearchHistoryItem> history = new ArrayList<>();
	private final ExAdapter<SearchHistoryItem> adapter = new HistoryAdapter();

	/** For the fragment manager, which makes the fragment again on restore; the type is in the arguments. */
	public CountryCityListFragment() {
	}

	public CountryCityListFragment(SearchType searchType) {
		Bundle args = new Bundle();
		args.putSerializable("ex_key_search_type", searchType);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(inflater.getContext());
		TextView clear = new TextView(inflater.getContext());
		clear.setText(R.string.txt_create_search_history_clear);
		clear.setGravity(Gravity.CENTER);
		clear.setMinHeight(DensityUtil.dip2px(48));
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClearTap();
			}
		});
		list.addFooterView(clear);
		adapter.setData(history);
		list.setAdapter(adapter);
		refreshHistory();
		return list;
	}

	/** Reads the saved history again. */
	@SuppressWarnings("unchecked")
	public void refreshHistory() {
		history.clear();
		List<SearchHistoryItem> saved = QyerApplication.getCacheStore().getCache(storeKey());
		if (saved != null) {
			history.addAll(saved);
		}
		adapter.notifyDataSetChanged();
	}

	/** Where this type's history is saved. */
	protected String storeKey() {
		switch ((SearchType) getArguments().getSerializable("ex_key_search_type")) {
			case LIBRARY:
				return "key_history_libraby";
			case ADD_CITY:
				return "key_history_add_city";
			case ADD_POI:
				return "key_history_add_poi";
			case ADD_HOTEL:
				return "key_history_add_hotel";
			default:
				return "key_history_create_country_city";
		}
	}

	protected void onItemTap(SearchHistoryItem item) {
		if (libraryItemListener != null) {
			libraryItemListener.onHistoryItemClick(item);
		}
		if (onItemClickListener != null) {
			onItemClickListener.onHistoryItemClick(item);
		}
	}

	/** The entry's second action (see its detail); only entries with a detail show it. */
	protected void onItemActionTap(SearchHistoryItem item) {
		onItemTap(item);
	}

	protected boolean hasAction(SearchHistoryItem item) {
		return false;
	}

	protected void onClearTap() {
		if (historyClickListener != null) {
			historyClickListener.onHistoryClear();
		}
		if (onClearListener != null) {
			onClearListener.onHistoryClear();
		}
	}

	static String nameOf(SearchHistoryItem item) {
		if (item.getLibraryKeyWord() != null) {
			return item.getLibraryKeyWord();
		}
		CountryCityHistory countryCity = item.getCountryCityHistory();
		if (countryCity != null) {
			return countryCity.getCity() != null ? countryCity.getCity().getName() : countryCity.getCountry().getName();
		}
		if (item.getAddCity() != null) {
			return item.getAddCity().getName();
		}
		if (item.getAddPoi() != null) {
			return item.getAddPoi().getPoiNameStr();
		}
		return item.getAddHotel() != null ? item.getAddHotel().getName() : "";
	}

	private class HistoryAdapter extends ExAdapter<SearchHistoryItem> {

		@Override
		protected ExViewHolder getViewHolder(int position) {
			return new ExViewHolderBase() {
				private TextView name;
				private TextView action;

				@Override
				public int getConvertViewRid() {
					return R.layout.item_search_history;
				}

				@Override
				public void initConvertView(View convertView) {
					name = (TextView) convertView.findViewById(R.id.tvHistoryName);
					action = (TextView) convertView.findViewById(R.id.tvHistoryAction);
					name.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onItemTap(getItem(mPosition));
						}
					});
					action.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onItemActionTap(getItem(mPosition));
						}
					});
				}

				@Override
				public void invalidateConvertView() {
					SearchHistoryItem item = getItem(mPosition);
					name.setText(nameOf(item));
					action.setVisibility(hasAction(item) ? View.VISIBLE : View.GONE);
				}
			};
		}
	}
}
