/*
 * Makes the list-based HTTP frame activity use a pinned-header list built from R.id.plv. Each
 * result is turned into a list by getListOnInvalidateContent and set into the pinned-header
 * adapter.
 */
package com.torbelio.android.plan.activity.aframe;

import android.widget.HeaderViewListAdapter;

import com.rentalor.adapter.PinnedHeaderAdapter;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.PinnedHeaderListView;
import com.joy.utils.CollectionUtil;
import com.torbelio.android.plan.R;

import java.util.List;

public abstract class QyerHttpFramePlvActivity<T> extends QyerHttpFrameLvActivity<T> {


	@Override
	protected PinnedHeaderListView onCreateListView() {
		return ViewUtil.getCleanPinnedHeaderListView(this, R.id.plv);
	}

	@Override
	protected PinnedHeaderListView getListView() {
		return (PinnedHeaderListView) super.getListView();
	}

	@Override
	protected boolean invalidateContent(T result) {
		PinnedHeaderAdapter adapter = getExPinnedHeaderAdapter();
		List<?> list = getListOnInvalidateContent(result);
		adapter.setData(list);
		adapter.notifyDataSetChanged();
		return !CollectionUtil.isEmpty(list);
	}

	@SuppressWarnings("unchecked")
	protected PinnedHeaderAdapter<?, ?> getExPinnedHeaderAdapter() {
		// A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter, so
		// the inner adapter must be unwrapped before the cast; casting the wrapper itself would
		// throw ClassCastException.
		if (super.getListView().getAdapter() instanceof HeaderViewListAdapter) {
			return ((PinnedHeaderAdapter<?, ?>) (((HeaderViewListAdapter) super.getListView().getAdapter()).getWrappedAdapter()));
		} else {
			return ((PinnedHeaderAdapter<?, ?>) super.getListView().getAdapter());
		}
	}

}
