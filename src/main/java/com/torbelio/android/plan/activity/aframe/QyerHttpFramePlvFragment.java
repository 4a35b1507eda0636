/*
 * Fragment form of the pinned-header list frame: the list comes from R.id.plv, built with the host
 * activity as context. Each result is turned into a list by getListOnInvalidateContent and set
 * into the pinned-header adapter.
 */
package com.torbelio.android.plan.activity.aframe;

import android.widget.HeaderViewListAdapter;

import com.rentalor.adapter.PinnedHeaderAdapter;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.PinnedHeaderListView;
import com.joy.utils.CollectionUtil;
import com.torbelio.android.plan.R;

import java.util.List;

public abstract class QyerHttpFramePlvFragment<T> extends QyerHttpFrameLvFragment<T> {
    @Override
    protected PinnedHeaderListView onCreateListView() {
        return ViewUtil.getCleanPinnedHeaderListView(getActivity(), R.id.plv);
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
        // True only when the list has at least one item, so the caller can choose between content
        // and the empty-state view.
        return !CollectionUtil.isEmpty(list);
    }
    @SuppressWarnings("unchecked")
    protected PinnedHeaderAdapter<?, ?> getExPinnedHeaderAdapter(){
        // Header or footer views make the ListView wrap its adapter in a HeaderViewListAdapter, so
        // the pinned-header adapter is taken from inside it before casting.
        if(super.getListView().getAdapter() instanceof HeaderViewListAdapter){
            return ((PinnedHeaderAdapter<?,?>)(((HeaderViewListAdapter)super.getListView().getAdapter()).getWrappedAdapter()));
        }else{
            return ((PinnedHeaderAdapter<?,?>) super.getListView().getAdapter());
        }
    }

}
