/*
 * Fills a list of plan entities, picking a holder class per item view type and reusing rows the
 * list hands back. For a new row, getView creates a holder and inflates its layout; for a reused
 * row, it takes the holder stored in the row's tag. It then asks the holder to draw the item at
 * that position. Each holder binds its views with ButterKnife, sizes or styles them in
 * initConvertView, copies PlanEntity fields into the views in invalidateConvertView, and forwards
 * taps on its click area to callbackOnItemViewClickListener.
 */
package com.torbelio.android.plan.adapter.main;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.PlanLibrary.PlanEntity;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class PlanListOtherAdapter extends ExAdapter<PlanEntity> {

    /**
     * Item view type values; getViewTypeCount reports 2 to cover both.
     */
    private static final int TYPE_PLAN      = 0;
    private static final int TYPE_RECOMMEND = 1;

    public PlanListOtherAdapter(Context context) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExViewHolder exViewHolder = null;
        if (convertView == null) {
            exViewHolder = getViewHolder(position);
            // Inflated with a null parent, so the new row is not attached here and the list adds
            // it itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(exViewHolder.getConvertViewRid(), null);
            exViewHolder.initConvertView(convertView);
            // Storing the holder in the tag lets a reused row find it again in the else branch.
            convertView.setTag(exViewHolder);

        } else {
            // The cast by type relies on the list handing back only rows that were made for the
            // same view type.
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case TYPE_PLAN:
                    exViewHolder = (PlanOhterListHolder) convertView.getTag();
                    break;
                case TYPE_RECOMMEND:
                    exViewHolder = (PlanOtherRecommendHolder) convertView.getTag();
                    break;
            }
            // Binding runs again on the reused row, which also repeats the photo sizing and
            // background steps.
            exViewHolder.initConvertView(convertView);
        }

        if (exViewHolder != null) {
            // Drawing runs on every call, for new and reused rows alike, so the row shows the item
            // at position.
            exViewHolder.invalidateConvertView(position);
        }
        return convertView;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_PLAN:
                return new PlanOhterListHolder();
            case TYPE_RECOMMEND:
                return new PlanOtherRecommendHolder();
        }
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is reported as TYPE_PLAN, so getView and getViewHolder build
        // PlanOhterListHolder rows.
        return TYPE_PLAN;
    }

    /**
     * A recommendation row shows a photo and a planner name over a click area.
     */
    class PlanOtherRecommendHolder extends ExViewHolderBase {
        @BindView(R.id.ivPhoto) SimpleDraweeView ivPhoto;
        @BindView(R.id.viewClick) View            viewClick;
        @BindView(R.id.tvName) TextView      tvName;

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_other_recommend;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // On API levels below 21, the click area gets a rounded white selector drawable set in
            // code.
            if (Build.VERSION.SDK_INT < 21) {
                viewClick.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            }
        }

        @Override
        public void invalidateConvertView() {
            PlanEntity planEntity = getItem(mPosition);
            ivPhoto.setImageURI(planEntity.getImgUri());
            // When the planner name equals the localized editor-recommend string, the name label
            // is left empty instead of showing that text.
            if (planEntity.getPlanner_name().equals(ResLoader.getStringById(R.string.activity_title_editor_recommend))) {
                tvName.setText("");
            } else {
                tvName.setText(planEntity.getPlanner_name());
            }
            // A new listener is set on each draw and reads mPosition when tapped, so a reused row
            // reports the item it currently shows.
            viewClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }
    }

    class PlanOhterListHolder extends ExViewHolderBase {
        @BindView(R.id.ivPhoto) SimpleDraweeView ivPhoto;
        @BindView(R.id.ivAvater) SimpleDraweeView ivAvater;
        @BindView(R.id.tvPlanTotalDay) TextView                 tvPlanTotalDay;
        @BindView(R.id.tvPlanStartDay) LanTingXiHeiTextView tvPlanStartDay;
        @BindView(R.id.tvPlanTitile) LanTingXiHeiTextView   tvPlanTitile;
        @BindView(R.id.tvPlanCityStr) LanTingXiHeiTextView  tvPlanCityStr;
        @BindView(R.id.tvLooks) LanTingXiHeiTextView        tvLooks;
        @BindView(R.id.viewClick) View                           viewClick;
        @BindView(R.id.tvUserName) TextView                      tvName;

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_other_plan;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // The cast requires ivPhoto's parent to be a RelativeLayout. Width is the screen width
            // less 16dp in pixels, and height is two thirds of it. For example, a width of 1000
            // gives 1000 / 3 = 333, then 333 * 2 = 666, because the division truncates before the
            // multiply.
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
            rlParams.width = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(16.0F);
            // 3:2 aspect ratio
            rlParams.height = rlParams.width / 3 * 2;
            ivPhoto.setLayoutParams(rlParams);
            if (Build.VERSION.SDK_INT < 21) {
                viewClick.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            }
        }

        @Override
        public void invalidateConvertView() {
            final PlanEntity planEntity = getItem(mPosition);
            ivPhoto.setImageURI(planEntity.getImgUri());
            tvPlanTotalDay.setText(planEntity.getTotal_day2());
            tvPlanStartDay.setText(planEntity.getStartDtateStr());
            tvPlanTitile.setText(planEntity.getPlanner_name());
            ivAvater.setImageURI(planEntity.getUsericonUri());
            tvPlanCityStr.setText(planEntity.getCityStr());
            // Concatenating with an empty string makes a String, so setText shows the count as
            // text.
            tvLooks.setText(planEntity.getViewcount() + "");
            tvName.setText(planEntity.getUsername());
            // The listener is replaced on each draw and reads mPosition when tapped, so the
            // callback gets the item this row currently shows.
            viewClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }
    }
}
