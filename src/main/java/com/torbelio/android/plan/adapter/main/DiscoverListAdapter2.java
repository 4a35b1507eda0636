/*
 * Feeds a RecyclerView list that mixes two kinds of PlanLibrary item: plan entries and
 * recommendation entries. getViewType maps each item's class to a type constant,
 * OnCreateViewHolder turns that constant into the matching holder, and each holder's setData fills
 * its views from one item. Both holders size their cover image from the shared photeWidth so that
 * height is two thirds of width. Below API 21 they also give viewClick a rounded-corner selector
 * background.
 */
package com.torbelio.android.plan.adapter.main;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.DensityUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.PlanLibrary;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

import java.security.InvalidParameterException;

public class DiscoverListAdapter2 extends RecyclerArrayAdapter<Object> {

    public final static int TYPE_PLAN      = 0;
    public final static int TYPE_OPERATION = 1;
    public final static int TYPE_RECOMMEND = 2;
    public final static int TYPE_INVALID   = -1;

    /**
     * Computed once per adapter as Consts.screenWidth minus DensityUtil.dip2px(16.0F), and shared
     * by every holder this adapter creates.
     */
    private int photeWidth = Consts.screenWidth - DensityUtil.dip2px(16.0F);

    public DiscoverListAdapter2(Context context) {
        super(context);
    }


    @Override
    public int getViewType(int position) {
        // PlanEntity is tested first, so an item that is both a PlanEntity and a BaseEntity is
        // shown as a plan.
        if (getItem(position) instanceof PlanLibrary.PlanEntity) {
            return TYPE_PLAN;
        } else if (getItem(position) instanceof PlanLibrary.BaseEntity) {
            return TYPE_RECOMMEND;
        } else {
            // Any other object maps to TYPE_INVALID, which OnCreateViewHolder does not handle.
            return TYPE_INVALID;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_PLAN:
                return new PlanListHolder(parent);
            case TYPE_RECOMMEND:
                return new RecommendHolder(parent);
        }

        // Reached for every type except TYPE_PLAN and TYPE_RECOMMEND, so an item of any other
        // class fails when its holder is created.
        throw new InvalidParameterException();
    }

    class RecommendHolder extends BaseViewHolder<PlanLibrary.BaseEntity> {

        @BindView(R.id.ivPhoto) SimpleDraweeView ivPhoto;
        @BindView(R.id.tvName) TextView tvName;
        @BindView(R.id.viewClick) View viewClick;
        @BindView(R.id.rlView) View rlView;

        public RecommendHolder(ViewGroup parent) {
            super(parent, R.layout.listview_item_other_recommend);
            ButterKnife.bind(this, itemView);

            // The cast requires ivPhoto to sit directly in a RelativeLayout. Height divides first:
            // with photeWidth 1048, 1048 / 3 = 349 and 349 * 2 = 698, slightly under the exact
            // 698.67.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
            layoutParams.width = photeWidth;
            layoutParams.height = ((photeWidth / 3) * 2);
            ivPhoto.setLayoutParams(layoutParams);

            // viewClick and rlView get the same size as the photo, so all three share one box.
            layoutParams = (RelativeLayout.LayoutParams) viewClick.getLayoutParams();
            layoutParams.width = photeWidth;
            layoutParams.height = ((photeWidth / 3) * 2);
            viewClick.setLayoutParams(layoutParams);

            layoutParams = (RelativeLayout.LayoutParams) rlView.getLayoutParams();
            layoutParams.width = photeWidth;
            layoutParams.height = ((photeWidth / 3) * 2);
            rlView.setLayoutParams(layoutParams);

            // Applies only on API levels below 21; newer versions keep whatever background the
            // layout gives viewClick.
            if (Build.VERSION.SDK_INT < 21) {
                viewClick.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            }
        }


        @Override
        public void setData(PlanLibrary.BaseEntity baseEntity) {
            super.setData(baseEntity);
            ivPhoto.setImageURI(baseEntity.getImgUri());
            // The name is blanked when it equals the localized activity_title_editor_recommend
            // string or when the type is 0. getName() must not return null, because equals is
            // called on it.
            if (baseEntity.getName().equals(ResLoader.getStringById(R.string.activity_title_editor_recommend)) || baseEntity.getType() == 0) {
                tvName.setText("");
            } else {
                tvName.setText(baseEntity.getName());
            }
        }
    }


    class PlanListHolder extends BaseViewHolder<PlanLibrary.PlanEntity> {
        @BindView(R.id.viewClick) View viewClick;
        @BindView(R.id.ivPhoto) SimpleDraweeView ivPhoto;
        @BindView(R.id.tvPlanTotalDay) TextView tvPlanTotalDay;
        @BindView(R.id.tvPlanStartDay) LanTingXiHeiTextView tvPlanStartDay;
        @BindView(R.id.tvPlanTitile) LanTingXiHeiTextView tvPlanTitile;
        @BindView(R.id.ivAvater) SimpleDraweeView ivAvater;
        @BindView(R.id.tvPlanCityStr) LanTingXiHeiTextView tvPlanCityStr;
        @BindView(R.id.tvLooks) LanTingXiHeiTextView tvLooks;
        @BindView(R.id.tvUserName) TextView tvUserName;

        public PlanListHolder(ViewGroup parent) {
            super(parent, R.layout.listview_item_other_plan);
            ButterKnife.bind(this, itemView);
            // Only the photo is resized here; unlike in RecommendHolder, viewClick keeps its
            // layout size.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
            layoutParams.width = photeWidth;
            layoutParams.height = ((photeWidth / 3) * 2);
            ivPhoto.setLayoutParams(layoutParams);
            if (Build.VERSION.SDK_INT < 21) {
                viewClick.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            }
        }

        @Override
        public void setData(PlanLibrary.PlanEntity planEntity) {
            super.setData(planEntity);
            ivPhoto.setImageURI(planEntity.getImgUri());
            tvPlanTotalDay.setText(planEntity.getTotal_day2());
            tvPlanStartDay.setText(planEntity.getStartDtateStr());
            tvPlanTitile.setText(planEntity.getPlanner_name());
            ivAvater.setImageURI(planEntity.getUsericonUri());
            tvPlanCityStr.setText(planEntity.getCityStr());
            // Concatenating with an empty string hands setText a String. TextView.setText with an
            // int argument would instead look up a string resource by that id.
            tvLooks.setText("" + planEntity.getViewcount());
            tvUserName.setText(planEntity.getUsername());
        }
    }
}
