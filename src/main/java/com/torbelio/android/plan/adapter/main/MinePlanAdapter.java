/*
 * Shows the user's own plans in a list, one Plan per row, through ExAdapter's holder methods.
 * getViewHolder hands out a fresh PlanListHolder. initConvertView binds its views, sizes the cover
 * and name panel, and installs click listeners, while invalidateConvertView refills the row from
 * getItem(mPosition). Clicks on the edit icon and on the overlay view both go to
 * callbackOnItemViewClickListener with the holder's current position, so the receiver can tell
 * them apart by the view passed.
 */
package com.torbelio.android.plan.adapter.main;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.joy.ui.utils.DimenCons;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class MinePlanAdapter extends ExAdapter<Plan> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        // A new holder is returned whatever the position, since getConvertViewRid gives every row
        // the same layout.
        return new PlanListHolder();
    }

    class PlanListHolder extends ExViewHolderBase {
        @BindView(R.id.ivPhoto) SimpleDraweeView ivPhoto;
        @BindView(R.id.tvPlanTotalDay) LanTingXiHeiTextView tvPlanTotalDay;
        @BindView(R.id.tvPlanStartDay) LanTingXiHeiTextView tvPlanStartDay;
        @BindView(R.id.tvPlanTitile) LanTingXiHeiTextView tvPlanTitile;
        @BindView(R.id.ivStatus) ImageView ivStatus;
        @BindView(R.id.tvShareUserName) LanTingXiHeiTextView tvShareUserName;
        @BindView(R.id.llPlanDay) LinearLayout llPlanDay;
        @BindView(R.id.llPlanTitle) RelativeLayout llPlanTitle;
        @BindView(R.id.viewClick)View viewClick;
        @BindView(R.id.ivEdit)ImageView ivEdit;
        @BindView(R.id.rlNamePanel)View rlNamePanel;

        /**
         * Computed when the holder is constructed, from DimenCons.SCREEN_WIDTH minus
         * DimenCons.DP_16. With a width of 1048, height is 1048 / 3 * 2 = 698 because the division
         * truncates first.
         */
        private int width = DimenCons.SCREEN_WIDTH - DimenCons.DP_16;
        //图片的宽高是1.5，所以高是宽的2/3
        private int height = width / 3 * 2;

        @Override
        public void initConvertView(View view) {
            ButterKnife.bind(this, view);
            // Both casts assume ivPhoto and rlNamePanel sit directly in a RelativeLayout. The name
            // panel is given the cover's exact size.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            ivPhoto.setLayoutParams(layoutParams);

            layoutParams = (RelativeLayout.LayoutParams) rlNamePanel.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            rlNamePanel.setLayoutParams(layoutParams);

            // mPosition is read when the click happens, not when the listener is created, so the
            // reported position is whatever the holder holds at click time.
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, ivEdit);
                }
            });
            viewClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            Plan plan = getItem(mPosition);
            ivPhoto.setImageURI(plan.getCoverUri());
            tvPlanTotalDay.setText(plan.getTotal_day());
            tvPlanStartDay.setText(plan.getStartDtateStr3());
            // Without a start time the status badge is hidden outright. Otherwise switchPlanStatus
            // values 1 to 3 each pick their own background, and any other value hides the badge.
            if (plan.haveStartTime()) {
                switch (plan.switchPlanStatus()) {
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
            // Shared rows, whether shared by someone else or by this user, get the flat
            // translucent backgrounds and show tvShareUserName. isOtherShared takes precedence
            // when both flags are set.
            if(plan.isOtherShared()||plan.isShared()) {
                llPlanDay.setBackgroundResource(R.color.trans_4a4a4a_90);
                llPlanTitle.setBackgroundResource(R.color.trans_black_70);
                tvShareUserName.setVisibility(View.VISIBLE);
                if(plan.isOtherShared()){
                    // Clears any icon left from an earlier fill, since the together icon is only
                    // added in the other branch.
                    tvShareUserName.setCompoundDrawables(null, null, null, null);
                    tvShareUserName.setText(ResLoader.getStringById(R.string.txt_prefix_plan_share)+plan.getShared_authorinfo().getUsername());
                }else{
                    Drawable drawable = tvShareUserName.getContext().getResources().getDrawable(R.drawable.ic_together);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    tvShareUserName.setCompoundDrawables(drawable, null, null, null);
                    tvShareUserName.setText(ResLoader.getStringById(R.string.txt_prefix_share_to)+" "+plan.getTogetherNames());
                }

            }else {
                // Unshared rows switch back to the rounded-corner drawables and hide the share
                // line, undoing whatever a shared plan may have set on these views.
                llPlanDay.setBackgroundResource(R.drawable.bg_botleft_coner_3_bg_4a);
                llPlanTitle.setBackgroundResource(R.drawable.bg_botright_coner_3_trans_black_70);
                tvShareUserName.setVisibility(View.GONE);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_mine_plan;
        }
    }


}
