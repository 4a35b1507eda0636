/*
 * Shows a list of CityTheme items in a RecyclerView, one row per theme with a picture, title and
 * foreword. setData replaces the backing list and getItemCount reads its size. Each row's holder
 * is an inner class, so it reads the adapter's mData directly when it fills its views. Clicks on a
 * row go through callbackOnItemViewClickListener to the listener set by
 * setOnItemViewClickListener, if there is one.
 */
package com.torbelio.android.plan.adapter.add;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExRecyclerViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.CityTheme;

import java.util.ArrayList;
import java.util.List;

public class AddRecommendThemeAdapter extends RecyclerView.Adapter<ExRecyclerViewHolderBase> {

    /**
     * Starts as an empty list so getItemCount works before setData. After a non-empty setData,
     * this field holds the caller's own list object.
     */
    private List<CityTheme>   mData = new ArrayList<>();
    private LayoutInflater    mLayoutInflater;
    private OnItemViewClickListener mOnItemViewClickLisn;

    public AddRecommendThemeAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);

    }

    public void setData(List<CityTheme> data) {
        // This empties whatever list was held before, unless it is the list passed now; it may be
        // one a caller passed in earlier.
        if (data != mData) {
            mData.clear();
        }
        // For a null or empty argument the method ends here, so mData stays the list that was just
        // cleared. The count then drops to 0.
        if (CollectionUtil.isEmpty(data)) {
            return;
        }
        // The caller's list is kept by reference, so later changes the caller makes to it show up
        // in this adapter. Nothing in this method notifies the RecyclerView, so any redraw is up
        // to the caller.
        mData = data;
    }

    public List<CityTheme> getData() {
        return mData;
    }

    @Override
    public ExRecyclerViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_add_recommend_citytheme, parent, false));
    }

    @Override
    public void onBindViewHolder(ExRecyclerViewHolderBase holder, int position) {
        // The position goes to the holder's base class, and the invalidateConvertView() override
        // below reads mData at mPosition.
        holder.invalidateConvertView(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Non-static, so it can read mData and call callbackOnItemViewClickListener on its adapter.
     */
    class ItemViewHolder extends ExRecyclerViewHolderBase {
        @BindView(R.id.ivPic)
        SimpleDraweeView ivPic;
        @BindView(R.id.tvTitle)
        TextView         tvTitle;
        @BindView(R.id.tvComment)
        TextView         tvComment;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills ivPic, tvTitle and tvComment once per holder. They must be set before
            // invalidateConvertView uses them.
            ButterKnife.bind(this, itemView);
        }


        @Override
        protected void initConvertView(View convertView) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPosition is read when the click happens, so the listener gets the position
                    // the holder has at that moment.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        protected void invalidateConvertView() {
            // If mData has fewer items than mPosition + 1, List.get throws
            // IndexOutOfBoundsException.
            CityTheme cityTheme = mData.get(mPosition);
            ivPic.setImageURI(Uri.parse(cityTheme.getPic()));
            tvTitle.setText(cityTheme.getTitle());
            tvComment.setText(cityTheme.getForeword());
        }
    }

    public void setOnItemViewClickListener(OnItemViewClickListener lisn) {
        mOnItemViewClickLisn = lisn;
    }

    /**
     * The listener is optional. While it is null, row clicks do nothing.
     */
    protected void callbackOnItemViewClickListener(int position, View itemView) {
        if (mOnItemViewClickLisn != null) {
            mOnItemViewClickLisn.onItemViewClick(position, itemView);
        }
    }

}
