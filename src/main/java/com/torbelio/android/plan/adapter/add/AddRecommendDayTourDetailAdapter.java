/*
 * Shows the stops of one day tour in order and reports taps on a stop, or on its travel strip, to
 * one listener. Each stop has a picture, names, a rating, a comment, and a traffic icon and label.
 * Each bind reads the stop at mPosition from mData and also compares that position with
 * getItemCount. As a result, the first and last rows are drawn differently from the rest, and how
 * a row looks depends on the size of the list.
 */
package com.torbelio.android.plan.adapter.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExRecyclerViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.EventInfo;

import java.util.ArrayList;
import java.util.List;

public class AddRecommendDayTourDetailAdapter extends RecyclerView.Adapter<ExRecyclerViewHolderBase> {

    private LayoutInflater mLayoutInflater;

    /**
     * Starts empty, and setData may replace it with the caller's own list.
     */
    private List<EventInfo> mData = new ArrayList<>();

    private OnItemViewClickListener mOnItemViewClickLisn;

    public AddRecommendDayTourDetailAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * First empties the held list in place, so a list given earlier is emptied too. It then holds
     * a non-empty argument itself, without copying it. The RecyclerView is not notified.
     */
    public void setData(List<EventInfo> list) {
        mData.clear();
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        mData = list;
    }

    public List<EventInfo> getData() {
        return mData;
    }

    @Override
    public ExRecyclerViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_add_recommend_daytour_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ExRecyclerViewHolderBase holder, int position) {
        holder.invalidateConvertView(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickLisn) {
        this.mOnItemViewClickLisn = onItemViewClickLisn;
    }

    /**
     * Both click targets of a row arrive here with the same position. The view argument is what
     * tells a tap on the stop apart from a tap on the travel strip.
     */
    protected void callbackOnItemViewClickListener(int pos, View view) {
        if (mOnItemViewClickLisn != null) {
            mOnItemViewClickLisn.onItemViewClick(pos, view);
        }
    }

    class ItemViewHolder extends ExRecyclerViewHolderBase {

        @BindView(R.id.llPoi) LinearLayout llPoi;
        @BindView(R.id.ivPic) SimpleDraweeView ivPic;
        @BindView(R.id.tvCnName) TextView tvCnName;
        @BindView(R.id.tvEnName) TextView tvEnName;
        @BindView(R.id.tvComment) TextView tvComment;
        @BindView(R.id.line) View line;
        @BindView(R.id.line1) View line1;
        @BindView(R.id.ivPoiTrafficType) ImageView ivPoiTrafficType;
        @BindView(R.id.tvTrafficMode) TextView tvTrafficMode;
        @BindView(R.id.llPoiTraffic) LinearLayout llPoiTraffic;
        @BindView(R.id.line2) View line2;
        @BindView(R.id.rvRemarkRating) RatingView rvRemarkRating;

        public ItemViewHolder(View view) {
            super(view);
        }

        @Override
        protected void initConvertView(View conertView) {
            // Binding happens here, not in the constructor, so the annotated fields stay null
            // until this runs. The two click listeners right below depend on it having run.
            ButterKnife.bind(this, conertView);
            llPoi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            llPoiTraffic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        protected void invalidateConvertView() {
            EventInfo mEventInfo = mData.get(mPosition);
            ivPic.setImageURI(mEventInfo.getPicUri());
            tvCnName.setText(mEventInfo.getCn_name());
            tvEnName.setText(mEventInfo.getEn_name());
            // The icon resource id and the label both come from the stop itself.
            ivPoiTrafficType.setImageResource(mEventInfo.getTrafficPicResId());
            tvTrafficMode.setText(mEventInfo.getTrafficTypeStr());
            // The cast drops any fraction, so a grade of 4.7 shows as 4.
            rvRemarkRating.setRating((int) mEventInfo.getGrade());
            if (mPosition == getItemCount() - 1) {
                ViewUtil.goneView(line1);
                ViewUtil.goneView(line2);
                ViewUtil.goneView(llPoiTraffic);
            } else {
                ViewUtil.showView(line1);
                ViewUtil.showView(line2);
                ViewUtil.showView(llPoiTraffic);
            }

            // Only the row at position 0 shows line. All other rows hide it.
            if (mPosition == 0) {
                ViewUtil.showView(line);
            } else {
                ViewUtil.goneView(line);
            }

            // A name that TextUtil counts as empty hides its view. The text itself was already set
            // above.
            if (TextUtil.isEmpty(mEventInfo.getCn_name())) {
                ViewUtil.goneView(tvCnName);
            } else {
                ViewUtil.showView(tvCnName);
            }
            if (TextUtil.isEmpty(mEventInfo.getEn_name())) {
                ViewUtil.goneView(tvEnName);
            } else {
                ViewUtil.showView(tvEnName);
            }
            // An empty comment falls back to the txt_no_introduction string, so the view never
            // keeps the comment of a previous item.
            if (TextUtil.isEmpty(mEventInfo.getComment())) {
                tvComment.setText(R.string.txt_no_introduction);
            } else {
                tvComment.setText(mEventInfo.getComment());
            }
        }

    }
}
