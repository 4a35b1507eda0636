package com.torbelio.android.plan.activity.aframe;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;

import java.util.List;

/**
 * Frame activity whose content is one list. setContentListView puts the list from
 * onCreateListView on the page; a result is shown by handing the list from
 * getListOnInvalidateContent to the list's ExAdapter.
 */
public abstract class QyerHttpFrameLvActivity<T> extends QyerHttpFrameVActivity<T> {

    private ListView mListView;

    /**
     * Puts the list on the page. The list exists before the init hooks run, so
     * initContentView can set its adapter.
     */
    protected void setContentListView() {
        mListView = onCreateListView();
        setContentView(mListView);
    }

    /**
     * A plain list without dividers or selector; subclasses give their own list type.
     */
    protected ListView onCreateListView() {
        return ViewUtil.getCleanListView(this, R.id.lv);
    }

    protected ListView getListView() {
        return mListView;
    }

    /**
     * The ExAdapter of the list, also when header or footer views wrap it; null without one.
     */
    protected ExAdapter<?> getExAdapter() {
        ListView listView = getListView();
        if (listView == null) {
            return null;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof ExAdapter ? (ExAdapter<?>) adapter : null;
    }

    /**
     * The list items held by a result. By default the result itself when it is a list.
     */
    protected List<?> getListOnInvalidateContent(T result) {
        return result instanceof List ? (List<?>) result : null;
    }

    @Override
    protected boolean invalidateContent(T result) {
        List<?> list = getListOnInvalidateContent(result);
        invalidateXListView(list);
        return !CollectionUtil.isEmpty(list);
    }

    /**
     * Replaces the adapter's data with list and redraws it.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void invalidateXListView(List<?> list) {
        ExAdapter adapter = getExAdapter();
        if (adapter == null) {
            return;
        }
        adapter.setData((List) list);
        adapter.notifyDataSetChanged();
    }
}
