/*
 * RecyclerView adapter that shows a list of strings, one row each. The row at the last clicked
 * position gets white text and every other row gets gray. A row click records its position and
 * passes it, with the clicked view and null data, to an optional listener.
 */
package com.torbelio.android.plan.activity.map.web;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

import java.util.ArrayList;

public class MapNaviAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemViewClickTListener mOnItemViewClickLisn = null;
    /**
     * Starts at 0, so the first row is highlighted before any click.
     */
    private int mClickPosition = 0;
    private ArrayList<String> mDataList = new ArrayList<>();

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        LanTingXiHeiTextView title;
        @BindView(R.id.rlItem)
        View view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public MapNaviAdapter(ArrayList<String> data) {
        // The list is stored as given, not copied; it must be non-null because getItemCount calls
        // size() on it.
        this.mDataList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = new ItemViewHolder(inflater.inflate(R.layout.listview_item_map_navigation, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder holder1 = (ItemViewHolder) holder;
        holder1.title.setText(mDataList.get(position));
        if (mClickPosition == position) {
            holder1.title.setTextColor(holder1.title.getContext().getResources().getColor(R.color.white));
        } else {
            holder1.title.setTextColor(holder1.title.getContext().getResources().getColor(R.color.gray_map_txt));
        }
        holder1.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here notifies the adapter, so row colours change only when rows are next
                // bound.
                mClickPosition = position;
                callbackOnItemViewClickTListener(position, v, null);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnItemViewClickTListener(OnItemViewClickTListener listener) {
        this.mOnItemViewClickLisn = listener;
    }

    /**
     * Does nothing when no listener is set; this adapter always passes null as the data.
     */
    protected void callbackOnItemViewClickTListener(int position, View v, EventInfo data) {
        if (mOnItemViewClickLisn != null) {
            mOnItemViewClickLisn.onItemViewClick(position, v, data);
        }
    }
}
