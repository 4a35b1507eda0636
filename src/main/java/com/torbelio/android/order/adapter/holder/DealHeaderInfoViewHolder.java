/*
 * Fills the first header row of a deal from one HeadInfoBean. The constructor wires the
 * lowest-price hint's tap to the screen's click actions. Each bind writes the picture, title and
 * counters, shows or hides the hint, and rebuilds the label row from scratch. It does this because
 * rows are reused between binds.
 */
package com.torbelio.android.order.adapter.holder;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joy.ui.adapter.ExLvViewHolder;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.view.OrderAutoChangeLineViewGroup;

import java.util.List;

import butterknife.ButterKnife;

/**
 * The first row of a deal's header: picture, title, price, the lowest-price hint (a tap opens
 * the low-price dialog), views, sales, selling-point labels and the deal number.
 */
public class DealHeaderInfoViewHolder extends ExLvViewHolder<DealDetail.HeadInfoBean> {

    SimpleDraweeView mIvImg;
    TextView mTvTitle;
    TextView mTvPrice;
    TextView mTvMinPriceGuide;
    TextView mTvDealViews;
    TextView mTvDealSolds;
    OrderAutoChangeLineViewGroup mVgLabels;
    TextView mTvDealId;
    FrameLayout mFlImg;
    View mViewBg;

    /**
     * Used as the context for the label TextViews built on each bind.
     */
    private final Activity mActivity;

    public DealHeaderInfoViewHolder(View itemView, Activity activity, final DealHolderClickActions clickActions) {
        super(itemView);
        mActivity = activity;
        ButterKnife.bind(this, itemView);
        mTvMinPriceGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click actions may be null; then a tap on the hint does nothing.
                if (clickActions != null) {
                    clickActions.onLowPriceClick();
                }
            }
        });
    }

    @Override
    public void invalidateItemView(int position, DealDetail.HeadInfoBean info) {
        if (info == null) {
            return;
        }
        mIvImg.setImageURI(info.getPic());
        mTvTitle.setText(info.getTitle());
        // An empty price gives an empty text; otherwise 128 shows as ¥128起.
        mTvPrice.setText(TextUtils.isEmpty(info.getPrice()) ? "" : "¥" + info.getPrice() + "起");
        // The hint shows only when the flag is on and both lowPrice and its lowtaginfo exist. In
        // every other case it is set to GONE, which also hides a hint left from an earlier bind.
        if (info.isShowLowPrice() && info.getLowPrice() != null && info.getLowPrice().getLowtaginfo() != null) {
            mTvMinPriceGuide.setText(info.getLowPrice().getLowtaginfo().getLowtagname());
            mTvMinPriceGuide.setVisibility(View.VISIBLE);
        } else {
            mTvMinPriceGuide.setVisibility(View.GONE);
        }
        // Views 350 gives 350人浏览, and a sale count of 12 gives 已售12. Empty values give empty
        // texts.
        mTvDealViews.setText(TextUtils.isEmpty(info.getViews()) ? "" : info.getViews() + "人浏览");
        mTvDealSolds.setText(TextUtils.isEmpty(info.getSale_count()) ? "" : "已售" + info.getSale_count());
        // The number line is always written, even when the id is empty.
        mTvDealId.setText("编号：" + info.getId());
        // Old labels are removed first; without this each bind would add to the labels of the last
        // one.
        mVgLabels.removeAllViews();
        List<String> tags = info.getShow_tag();
        if (tags != null) {
            for (String tag : tags) {
                // Null or empty tags get no label.
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                TextView label = new TextView(mActivity);
                label.setText(tag);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                label.setTextColor(Color.parseColor("#FF626EFD"));
                // These padding values are raw pixels, not dp, so the labels look smaller on
                // denser screens.
                label.setPadding(12, 4, 12, 4);
                // The background uses the text's colour at alpha 0x1A, a faint tint of it.
                label.setBackgroundColor(Color.parseColor("#1A626EFD"));
                mVgLabels.addView(label);
            }
        }
        // The group is hidden when no label was added. For example, tags that are null or only
        // empty strings give GONE.
        mVgLabels.setVisibility(mVgLabels.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
