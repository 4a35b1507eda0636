package com.torbelio.android.plan.activity.search;

import com.torbelio.android.plan.activity.create.CountryCityListFragment;
import com.torbelio.android.plan.bean.SearchHistoryItem;

/**
 * The created-plan search's history of countries and cities: a tapped entry is picked
 * (historyItemListener.onItemSelected), its "see" action opens it (onItemAction), the clear line
 * empties the history (historyClearListener).
 */
public class SearchHistoryView extends CountryCityListFragment {

	/** Told that the history was asked to be cleared. */
	public interface HistoryClearListener {
		void onHistoryCleared();
	}

	/** Told of the history entry the user picked or asked to see. */
	public interface HistoryItemListener {
		void onItemSelected(SearchHistoryItem item);

		void onItemAction(SearchHistoryItem item);
	}

	public HistoryClearListener historyClearListener;
	public HistoryItemListener historyItemListener;

	/** For the fragment manager, which makes the view again on restore. */
	public SearchHistoryView() {
	}

	public SearchHistoryView(SearchType searchType) {
		super(com.torbelio.android.plan.activity.create.SearchType.valueOf(searchType.name()));
	}

	@Override
	protected void onItemTap(SearchHistoryItem item) {
		if (historyItemListener != null) {
			historyItemListener.onItemSelected(item);
		}
	}

	@Override
	protected void onItemActionTap(SearchHistoryItem item) {
		if (historyItemListener != null) {
			historyItemListener.onItemAction(item);
		}
	}

	@Override
	protected boolean hasAction(SearchHistoryItem item) {
		return item.getCountryCityHistory() != null;
	}

	@Override
	protected void onClearTap() {
		if (historyClearListener != null) {
			historyClearListener.onHistoryCleared();
		}
	}
}
