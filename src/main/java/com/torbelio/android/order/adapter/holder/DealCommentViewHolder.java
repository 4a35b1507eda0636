/*
 * Shows a deal's comment text above a five-star rating row that is rebuilt on every bind, and
 * passes taps on the more-comments view to DealHolderClickActions. The constructor stores the
 * activity as the context that getCommentStar later uses to create each star ImageView.
 */
package com.torbelio.android.order.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joy.ui.adapter.ExLvViewHolder;
import com.joy.utils.DensityUtil;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.order.R;

public class DealCommentViewHolder  extends ExLvViewHolder<DealDetail.CommentBean> {
    private    LinearLayout  mLlStarGroups;
    private TextView mTvComment ;
    private Context mContext;
    public DealCommentViewHolder(View itemView,Activity activity,final DealHolderClickActions clickActions) {
        super(itemView);
         mLlStarGroups=(LinearLayout)itemView.findViewById(R.id.llCommentStars);
        mTvComment= (TextView)itemView.findViewById(R.id.tvComments);
        itemView.findViewById(R.id.tvMoreComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null clickActions is allowed; taps then do nothing.
                if(clickActions!=null){
                    clickActions.onCommentClick();
                }
            }
        });
        mContext=activity;
    }

    @Override
    public void invalidateItemView(int position, DealDetail.CommentBean commentBean) {
        mTvComment.setText(commentBean.getComment());
        int commentNum = 0;
        try {
            // The average arrives as text and is rounded to whole stars, e.g. "3.5" gives 4 red
            // and 1 gray; null or unparsable text is caught and leaves 0, so all five stars are
            // gray, and values above 5 still fill only five.
            commentNum = Math.round(Float.parseFloat(commentBean.getComment_level_avg()));
        }catch (Exception e){}
        // The holder is reused, so old stars must be cleared or a second set would pile onto them.
        if(mLlStarGroups.getChildCount()>0){
            mLlStarGroups.removeAllViews();
        }
        for (int i = 0; i < 5; i++) {
            if (i < commentNum) {
                mLlStarGroups.addView(getCommentStar(true, i));
            } else {
                mLlStarGroups.addView(getCommentStar(false, i));
            }
        }
    }

    private ImageView getCommentStar(boolean isSolid, int position) {
        ImageView imageView = new ImageView(mContext);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(mContext, 12), DensityUtil.dip2px(mContext, 12));
        // Every star but the fifth gets a 4dp gap on its right, so the row ends flush with its
        // last star.
        if (position != 4) {
            layoutParams.rightMargin = DensityUtil.dip2px(mContext, 4);
        }

        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(isSolid ? R.drawable.qyorder_ic_order_review_star_red : R.drawable.qyorder_ic_order_review_star_gray);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return imageView;
    }
}
