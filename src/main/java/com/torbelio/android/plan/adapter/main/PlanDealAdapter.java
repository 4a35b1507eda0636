/*
 * Shows DealDetail entries in a RecyclerArrayAdapter list, each row holding a photo, title, sales
 * count, price and up to two tags. OnCreateViewHolder makes a DealViewHolder, which inflates the
 * deal row layout and binds its views; setData then fills them for one deal. Taps on the photo go
 * to the listener set with setOnItemViewPhtoClickListener, but only when one is set.
 */
package com.torbelio.android.plan.adapter.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.DealDetail;

public class PlanDealAdapter extends RecyclerArrayAdapter<DealDetail> {

    private OnItemViewClickListener mOnItemViewPhotoClickLisn;

    public PlanDealAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DealViewHolder(parent);
    }

    /**
     * Can be set or replaced at any time, because each photo tap reads this field when it happens;
     * null turns photo taps off.
     */
    public void setOnItemViewPhtoClickListener(OnItemViewClickListener listener) {
        mOnItemViewPhotoClickLisn = listener;
    }

    class DealViewHolder extends BaseViewHolder<DealDetail> {

        @BindView(R.id.ivPhoto)
        SimpleDraweeView ivPhoto;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSalesCount)
        TextView tvSalesCount;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvTagText1)
        TextView tvTagText1;
        @BindView(R.id.tvTagText2)
        TextView tvTagText2;

        /**
         * Views are bound once here, so later calls to setData only fill them.
         */
        public DealViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_main_plan_deal);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final DealDetail deal) {
            super.setData(deal);
            ivPhoto.setImageURI(deal.getPicUri());
            tvTitle.setText(deal.getTitle());
            tvSalesCount.setText(deal.getSaleCount());
            tvPrice.setText(deal.getPriceStr());
            // getDataPosition is read at tap time, giving the row's current data position rather
            // than the one it had when bound.
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemViewPhotoClickLisn != null) {
                        mOnItemViewPhotoClickLisn.onItemViewClick(getDataPosition(), v);
                    }
                }
            });
            // Only the first two tags are shown. Three tags fill both views and drop the third;
            // one tag hides the second view; an empty tag list, as CollectionUtil judges it, hides
            // both.
            if (CollectionUtil.isEmpty(deal.getTags())) {
                ViewUtil.goneView(tvTagText1);
                ViewUtil.goneView(tvTagText2);
            } else if (deal.getTags().size() >= 2) {
                ViewUtil.showView(tvTagText1);
                ViewUtil.showView(tvTagText2);
                tvTagText1.setText(deal.getTags().get(0));
                tvTagText2.setText(deal.getTags().get(1));
            } else if (deal.getTags().size() == 1) {
                ViewUtil.showView(tvTagText1);
                ViewUtil.goneView(tvTagText2);
                tvTagText1.setText(deal.getTags().get(0));
            }
        }
    }
}
