/*
 * Lists recommended day tours as cards and reports a tap on a card to one listener. Each card has
 * a title, an optional editor's comment, the chain of stop names and up to three stop pictures.
 * Each holder looks up its views by id once, in initConvertView. Each bind reads the tour at
 * mPosition from mData and walks its stop list once, building the name chain and filling the
 * pictures in the same pass.
 */
package com.torbelio.android.plan.adapter.add;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.adapter.ExRecyclerViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.DayTour;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.util.ResLoader;

import java.util.ArrayList;
import java.util.List;

public class AddRecommendDayTourAdapter extends RecyclerView.Adapter<ExRecyclerViewHolderBase> {

    private LayoutInflater mLayoutInflater;

    /**
     * Starts empty, and setData may replace it with the caller's own list.
     */
    private List<DayTour> mData = new ArrayList<>();

    private OnItemViewClickListener mOnItemViewClickLisn;

    public AddRecommendDayTourAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * First empties the currently held list in place, so a list given by an earlier setData call
     * is emptied too. An argument that CollectionUtil counts as empty then leaves the adapter on
     * that emptied list. Any other list is held itself, not copied. The RecyclerView is not
     * notified here.
     */
    public void setData(List<DayTour> list) {
        mData.clear();
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        mData = list;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<DayTour> getData() {
        return mData;
    }

    @Override
    public ExRecyclerViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached, because RecyclerView attaches it itself.
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_add_recommend_daytour, parent, false));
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
     * Passes the row position and the clicked view to the listener, and does nothing when no
     * listener is set.
     */
    protected void callbackOnItemViewClickListener(int pos, View view) {
        if (mOnItemViewClickLisn != null) {
            mOnItemViewClickLisn.onItemViewClick(pos, view);
        }
    }

    private class ItemViewHolder extends ExRecyclerViewHolderBase {
        private TextView mTvTitle;
        private TextView mTvPoiList;
        private TextView mTvComment;

        private SimpleDraweeView mImage1;
        private SimpleDraweeView mImage2;
        private SimpleDraweeView mImage3;
        private View line;

        public ItemViewHolder(View view) {
            super(view);
        }

        @Override
        protected void initConvertView(View conertView) {
            // The views are looked up once per holder here, not on every bind, and reused for each
            // item the row shows later.
            mImage1 = conertView.findViewById(R.id.ivPoi1);
            mImage2 = conertView.findViewById(R.id.ivPoi2);
            mImage3 = conertView.findViewById(R.id.ivPoi3);
            mTvTitle = conertView.findViewById(R.id.tvTitle);
            mTvPoiList = conertView.findViewById(R.id.tvPoiList);
            mTvComment = conertView.findViewById(R.id.tvComment);
            line=conertView.findViewById(R.id.line);
            conertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPosition is read at tap time, so a reused row reports its current item.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        protected void invalidateConvertView() {
            DayTour mDayTour = mData.get(mPosition);
            mTvTitle.setText(mDayTour.getTitle());

            // With no comment, the divider and the comment view are both hidden. With a comment,
            // both are shown again, since a reused row may have hidden them, and the text is the
            // txt_editor_comments string followed by the comment.
            if (TextUtil.isEmpty(mDayTour.getComment())){
                ViewUtil.goneView(line);
                ViewUtil.goneView(mTvComment);
            }else {
                ViewUtil.showView(line);
                ViewUtil.showView(mTvComment);
                mTvComment.setText(ResLoader.getStringById(R.string.txt_editor_comments) + mDayTour.getComment());
            }

            // The pictures are cleared before the loop so that a tour with fewer than three stops
            // shows no leftover pictures from a reused row. The cast picks the Uri overload of
            // setImageURI.
            mImage1.setImageURI((Uri) null);
            mImage2.setImageURI((Uri) null);
            mImage3.setImageURI((Uri) null);
            StringBuilder mStringBuilder = new StringBuilder();
            if (CollectionUtil.isNotEmpty(mDayTour.getPoilist())) {
                // Joins the names with '>' and adds no trailing separator, so stops A, B and C
                // give "A>B>C". Only the first three stops set a picture, and later stops add just
                // their name.
                for (int j = 0; j < mDayTour.getPoilist().size(); j++) {
                    EventInfo mEventInfo = mDayTour.getPoilist().get(j);
                    mStringBuilder.append(mEventInfo.getCn_name());
                    if (j != mDayTour.getPoilist().size() - 1) {
                        mStringBuilder.append(">");
                    }
                    if (j == 0) {
                        mImage1.setImageURI(mEventInfo.getPicUri());
                    }
                    if (j == 1) {
                        mImage2.setImageURI(mEventInfo.getPicUri());
                    }
                    if (j == 2) {
                        mImage3.setImageURI(mEventInfo.getPicUri());
                    }
                }
            } else {
                // With no stops the stop text is emptied and this returns. The three pictures
                // were already cleared above.
                mTvPoiList.setText("");
                return;
            }
            mTvPoiList.setText(mStringBuilder.toString());
        }
    }
}
