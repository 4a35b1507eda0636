/*
 * Feeds a mixed list of Plan and AdModel items into a recycler, choosing a row layout by item
 * class. getViewType maps each item to a type code, OnCreateViewHolder builds the matching holder,
 * and each holder's setData fills its views whenever a row is bound or rebound. Plan rows are
 * sized from a screen-based width computed once per adapter, and their edit icon reports clicks to
 * a single listener stored on the adapter. Ad rows only let the user hide their cards one at a
 * time.
 */
package com.torbelio.android.plan.adapter.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.AdModel;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

import java.security.InvalidParameterException;

/**
 * des:我的计划2
 */

public class MinePlanAdapter2 extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_PLAN = 0;
    public static final int TYPE_AD = 1;
    public static final int TYPE_INVALID = -1;
    /**
     * Row width is the screen width less 16dp, and the height keeps a 3:2 ratio with integer
     * division: width 1064 gives 1064 / 3 = 354, then 354 * 2 = 708.
     */
    private int width = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(16);
    private int height = width / 3 * 2;

    public MinePlanAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        if (getItem(position) instanceof Plan) {
            return TYPE_PLAN;
        } else if (getItem(position) instanceof AdModel) {
            return TYPE_AD;
        }
        // Items of any other class get -1, which OnCreateViewHolder rejects by throwing
        // InvalidParameterException, so the list must hold only Plan or AdModel objects.
        return TYPE_INVALID;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_PLAN:
                return new PlanListHolder(parent);
            case TYPE_AD:
                return new AdHolder(parent);
            default:
                throw new InvalidParameterException();
        }
    }


    class PlanListHolder extends BaseViewHolder<Plan> {
        @BindView(R.id.ivPhoto)
        SimpleDraweeView ivPhoto;
        @BindView(R.id.tvPlanTotalDay)
        TextView tvPlanTotalDay;
        @BindView(R.id.tvPlanStartDay)
        LanTingXiHeiTextView tvPlanStartDay;
        @BindView(R.id.tvPlanTitile)
        LanTingXiHeiTextView tvPlanTitile;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvShareUserName)
        LanTingXiHeiTextView tvShareUserName;
        @BindView(R.id.llPlanTitle)
        RelativeLayout llPlanTitle;
        @BindView(R.id.ivEdit)
        ImageView ivEdit;
        @BindView(R.id.rlNamePanel)
        View rlNamePanel;
        /**
         * Background the title bar has in the inflated layout, saved so shared plans can restore
         * it after a recycled holder was given the non-shared background.
         */
        private Drawable titleBackground;


        public PlanListHolder(ViewGroup parent) {
            super(parent, R.layout.item_main_mineplan);
            ButterKnife.bind(this, itemView);
            titleBackground = llPlanTitle.getBackground();

            // Photo and name panel are both forced to the adapter's width and height so they line
            // up; the casts assume both sit inside a RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
            lp.width = width;
            lp.height = height;
            ivPhoto.setLayoutParams(lp);

            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) rlNamePanel.getLayoutParams();
            lp2.width = width;
            lp2.height = height;
            rlNamePanel.setLayoutParams(lp2);
        }

        @Override
        public void setData(final Plan plan) {
            super.setData(plan);
            // Known sample covers are shown from bundled drawables
            if ("https://images.example/cover/sample1/w1080".equals(plan.getCover())) {
                ivPhoto.setImageResource(R.drawable.temp1);
            } else if ("https://images.example/cover/sample2/w1080".equals(plan.getCover())) {
                ivPhoto.setImageResource(R.drawable.temp2);
            } else if ("https://images.example/cover/sample3/w1080".equals(plan.getCover())) {
                ivPhoto.setImageResource(R.drawable.temp3);
            } else {
                // Every other cover is loaded from the plan's cover URI through the drawee view.
                ivPhoto.setImageURI(plan.getCoverUri());
            }
            tvPlanTotalDay.setText(plan.getTotal_day2());
            tvPlanStartDay.setText(plan.getStartDtateStr3());
            // Plans without a start time show no status badge, and switchPlanStatus is not
            // consulted for them.
            if (plan.haveStartTime()) {
                int status = plan.switchPlanStatus();
                // Status codes 1, 2 and 3 each pick their own badge drawable; any other code hides
                // the badge, so a recycled row never keeps a stale one.
                switch (status) {
                    case 1:
                        ivStatus.setVisibility(View.VISIBLE);
                        ivStatus.setBackgroundResource(R.drawable.ic_jinxingzhong);
                        break;
                    case 2:
                        ivStatus.setVisibility(View.VISIBLE);
                        ivStatus.setBackgroundResource(R.drawable.ic_jieshu);
                        break;
                    case 3:
                        ivStatus.setVisibility(View.VISIBLE);
                        ivStatus.setBackgroundResource(R.drawable.ic_jijiangchufa);
                        break;
                    default:
                        ivStatus.setVisibility(View.GONE);
                        break;
                }
            } else {
                ivStatus.setVisibility(View.GONE);
            }
            tvPlanTitile.setText(plan.getPlanner_name());
            // Both kinds of shared plan restore the saved title background, since an earlier
            // binding of this holder may have replaced it.
            if (plan.isOtherShared() || plan.isShared()) {
                llPlanTitle.setBackground(titleBackground);
                if (plan.isOtherShared()) {
                    ViewUtil.showView(tvShareUserName);
                    // Clears the icon that a shared-to binding may have left on this recycled
                    // view.
                    tvShareUserName.setCompoundDrawables(null, null, null, null);
                    tvShareUserName.setText(ResLoader.getStringById(R.string.txt_prefix_plan_share) + plan.getShared_authorinfo().getUsername());
                } else {
                    ViewUtil.showView(tvShareUserName);
                    Drawable drawble = ContextCompat.getDrawable(tvShareUserName.getContext(), R.drawable.ic_together);
                    // setCompoundDrawables draws using the drawable's own bounds, so they are set
                    // to its minimum size first; without this the icon would have zero size.
                    drawble.setBounds(0, 0, drawble.getMinimumWidth(), drawble.getMinimumHeight());
                    tvShareUserName.setCompoundDrawables(drawble, null, null, null);
                    tvShareUserName.setText(ResLoader.getStringById(R.string.txt_prefix_share_to) + " " + plan.getTogetherNames());
                }
            } else {
                ViewUtil.goneView(tvShareUserName);
                // Non-shared plans hide the share line and switch to a fixed background drawable,
                // replacing the one saved in titleBackground.
                llPlanTitle.setBackgroundResource(R.drawable.bg_botright_coner_3_trans_black_70);
            }
            // The listener is replaced on every bind so it carries the current plan, and it
            // reports getDataPosition, the item's index in the adapter's data.
            ivEdit.setOnClickListener(v -> callbackOnItemViewClickTListener(getDataPosition(), v, plan));
        }
    }

    class AdHolder extends BaseViewHolder<AdModel> {

        @BindView(R.id.rlMain)
        RelativeLayout rlMain;
        @BindView(R.id.btClose)
        Button btClose;
        @BindView(R.id.cardview01)
        CardView cardview01;
        @BindView(R.id.cardview02)
        CardView cardview02;
        @BindView(R.id.cardview03)
        CardView cardview03;

        public AdHolder(ViewGroup parent) {
            super(parent, R.layout.view_item_teach);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void setData(AdModel data) {
            super.setData(data);
            // Each tap hides the first card that is still visible, checking 01 and then 02; once
            // both are gone, every further tap hides cardview03.
            btClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardview01.getVisibility() == View.VISIBLE) {
                        ViewUtil.goneView(cardview01);
                    } else if (cardview02.getVisibility() == View.VISIBLE) {
                        ViewUtil.goneView(cardview02);
                    } else {
                        ViewUtil.goneView(cardview03);

                    }
                }
            });

        }
    }

    /**
     * A single listener shared by all plan rows; while it is null, edit taps are ignored.
     */
    private OnItemViewClickTListener<Plan> mOnItemViewClickTLisn;

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setOnItemViewClickTListener(final OnItemViewClickTListener l) {
        this.mOnItemViewClickTLisn = l;

    }

    protected void callbackOnItemViewClickTListener(int position, final View v, Plan plan) {
        // Read once into a local so the null check and the call see the same listener.
        final OnItemViewClickTListener<Plan> l = this.mOnItemViewClickTLisn;
        if (l != null) {
            l.onItemViewClick(position, v, plan);
        }
    }


}
