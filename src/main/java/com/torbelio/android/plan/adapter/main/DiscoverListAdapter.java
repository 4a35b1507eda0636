/*
 * Renders a mixed feed in which each ItemObjBean's object type picks one of three row kinds: 0 for
 * recommendations, 1 for plans, 2 for operation entries. getView builds a holder on first use,
 * inflates its layout, lets it bind and size its views, and stores it as the view's tag; on reuse
 * it takes the holder back from the tag. The holder then fills its views from the item at
 * mPosition, and every click overlay reports through callbackOnItemViewClickListener.
 */
package com.torbelio.android.plan.adapter.main;

import android.net.Uri;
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
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PlanLibrary;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

/**
 * Items need objType 0, 1 or 2, and the holder casts further require getObjData to return the
 * PlanLibrary entity matching that type.
 */
public class DiscoverListAdapter extends ExAdapter<ItemObjBean> {


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExViewHolder viewHolder = null;
        View view;
        if (convertView == null) {
            viewHolder = getViewHolder(position);
            view = LayoutInflater.from(parent.getContext()).inflate(viewHolder.getConvertViewRid(), null);
            viewHolder.initConvertView(view);
            // Storing the holder as the tag lets a recycled view hand it back in the else branch.
            view.setTag(viewHolder);

        } else {
            view = convertView;
            // ListView hands back only a convertView built for the same view type, so the tag
            // holds the holder class matched here.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 1:
                    viewHolder = (PlanOhterListHolder) view.getTag();
                    break;
                case 2:
                    viewHolder = (OperationViewHolder) view.getTag();
                    break;
                case 0:
                    viewHolder = (RecommendHolder) view.getTag();
                    break;
            }
            // On reuse initConvertView runs again, rebinding the views and replacing the click
            // listener before the new position is applied.
            viewHolder.initConvertView(view);
        }

        if (null != viewHolder) {
            // This is the only step that depends on the position; it passes the row index to the
            // holder, whose field-filling override reads the item at mPosition.
            viewHolder.invalidateConvertView(position);
        }

        return view;
    }


    @Override
    protected ExViewHolder getViewHolder(int position) {
        // A type outside 0..2 matches no case and leaves the holder null.
        int viewType = getItemViewType(position);
        ExViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                viewHolder = new PlanOhterListHolder();
                break;
            case 2:
                viewHolder = new OperationViewHolder();
                break;
            case 0:
                viewHolder = new RecommendHolder();
                break;
        }
        return viewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        // objType is used as is, so it must stay within 0 to getViewTypeCount() - 1, as ListView
        // requires of view types.
        return getItem(position).getObjType();
    }

    @Override
    public int getViewTypeCount() {
        // Three matches the three holder classes; a new row kind needs this count, both switches
        // and a new holder changed together.
        return 3;
    }


    /**
     * Plan row: a 3:2 cover photo with the planner's avatar, name, title, city, day counts and
     * view count, all read from a PlanLibrary.PlanEntity.
     */
    class PlanOhterListHolder extends ExViewHolderBase {


        @BindView(R.id.ivPhoto)
        SimpleDraweeView ivPhoto;
        @BindView(R.id.tvPlanTotalDay)
        TextView tvPlanTotalDay;
        @BindView(R.id.tvPlanStartDay)
        LanTingXiHeiTextView tvPlanStartDay;
        @BindView(R.id.tvPlanTitile)
        LanTingXiHeiTextView tvPlanTitile;
        @BindView(R.id.ivAvater)
        SimpleDraweeView ivAvater;
        @BindView(R.id.tvPlanCityStr)
        LanTingXiHeiTextView tvPlanCityStr;
        @BindView(R.id.tvLooks)
        LanTingXiHeiTextView tvLooks;
        @BindView(R.id.viewClick)
        View viewClick;
        @BindView(R.id.tvUserName)
        TextView tvUserName;

        @Override
        public void initConvertView(View v) {
            ButterKnife.bind(this, v);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
            // The photo spans the screen less 16dp of margin, with a height two thirds of its
            // width; the division comes first, so a width of 1000px gives 1000/3 = 333, times 2 =
            // 666.
            layoutParams.width = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(16);
            layoutParams.height = layoutParams.width / 3 * 2;
            ivPhoto.setLayoutParams(layoutParams);

            // Below API 21 viewClick gets the rounded white selector as its background; on 21 and
            // above the layout's own background is kept.
            if (Build.VERSION.SDK_INT < 21) {
                viewClick.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            }

            viewClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mPosition is read when the click happens, not captured here, so a reused row
                    // reports the item it currently shows.
                    callbackOnItemViewClickListener(mPosition, view);
                }
            });

        }

        @Override
        public void invalidateConvertView() {
            PlanLibrary.PlanEntity planInfo = (PlanLibrary.PlanEntity) getItem(mPosition).getObjData();
            ivPhoto.setImageURI(planInfo.getImgUri());
            tvPlanTotalDay.setText(planInfo.getTotal_day2());
            tvPlanStartDay.setText(planInfo.getStartDtateStr());
            tvPlanTitile.setText(planInfo.getPlanner_name());
            ivAvater.setImageURI(planInfo.getUsericonUri());
            tvPlanCityStr.setText(planInfo.getCityStr());
            // Appending "" makes the count a String, so the CharSequence overload of setText is
            // used and never the one taking a resource id.
            tvLooks.setText(planInfo.getViewcount() + "");
            tvUserName.setText(planInfo.getUsername());

        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_other_plan;
        }
    }

    /**
     * Recommendation row: a 3:2 image with a click overlay and a container sized to match it, and
     * a caption that is blanked in two cases.
     */
    class RecommendHolder extends ExViewHolderBase {

        @BindView(R.id.ivPhoto)
        SimpleDraweeView ivPhoto;
        @BindView(R.id.viewClick)
        View viewClick;
        @BindView(R.id.rlView)
        View rlView;
        @BindView(R.id.tvName)
        TextView tvName;

        @Override
        public void initConvertView(View v) {
            ButterKnife.bind(this, v);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
            layoutParams.width = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(16);
            layoutParams.height = layoutParams.width / 3 * 2;
            ivPhoto.setLayoutParams(layoutParams);

            // The overlay and container copy the photo's computed size so they cover exactly the
            // image, for example 1032 by 688 when the photo is 1032 wide.
            RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) viewClick.getLayoutParams();
            viewParams.width = layoutParams.width;
            viewParams.height = layoutParams.height;
            viewClick.setLayoutParams(viewParams);

            RelativeLayout.LayoutParams rlViewParams = (RelativeLayout.LayoutParams) rlView.getLayoutParams();
            rlViewParams.width = layoutParams.width;
            rlViewParams.height = layoutParams.height;
            rlView.setLayoutParams(rlViewParams);

            if (Build.VERSION.SDK_INT < 21) {
                viewClick.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            }


            viewClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callbackOnItemViewClickListener(mPosition, view);
                }
            });

        }

        @Override
        public void invalidateConvertView() {
            PlanLibrary.BaseEntity baseEntity = (PlanLibrary.BaseEntity) getItem(mPosition).getObjData();

            ivPhoto.setImageURI(baseEntity.getImgUri());

            // The caption is blank when the name equals the editor-recommend title string or the
            // type is 0; getName must not be null, since equals is called on it.
            if (baseEntity.getName().equals(ResLoader.getStringById(R.string.activity_title_editor_recommend))
                    || baseEntity.getType() == 0) {
                // Setting empty text, rather than skipping the call, keeps a recycled row from
                // showing the previous item's caption.
                tvName.setText("");
            } else {
                tvName.setText(baseEntity.getName());
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_other_recommend;
        }
    }

    /**
     * Operation row: a 3:2 picture loaded from a path string, a title, and a subtitle and tag
     * label that appear only when they have text.
     */
    class OperationViewHolder extends ExViewHolderBase {

        @BindView(R.id.ivPhoto)
        SimpleDraweeView ivPhoto;
        @BindView(R.id.viewClick)
        View viewClick;
        @BindView(R.id.rlView)
        View rlView;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvSubtitle)
        TextView tvSubtitle;
        @BindView(R.id.tvLabel)
        TextView tvLabel;

        @Override
        public void initConvertView(View v) {

            ButterKnife.bind(this, v);
            if (Build.VERSION.SDK_INT < 21) {
                viewClick.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
            layoutParams.width = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(16);
            layoutParams.height = layoutParams.width / 3 * 2;
            ivPhoto.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) viewClick.getLayoutParams();
            viewParams.width = layoutParams.width;
            viewParams.height = layoutParams.height;
            viewClick.setLayoutParams(viewParams);

            RelativeLayout.LayoutParams rlViewParams = (RelativeLayout.LayoutParams) rlView.getLayoutParams();
            rlViewParams.width = layoutParams.width;
            rlViewParams.height = layoutParams.height;
            rlView.setLayoutParams(rlViewParams);

            viewClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callbackOnItemViewClickListener(mPosition, view);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            PlanLibrary.OperationEntity operationEntity = (PlanLibrary.OperationEntity) getItem(mPosition).getObjData();

            // Uri.parse does no validation, so the picture path is handed to the image view as
            // given.
            ivPhoto.setImageURI(Uri.parse(operationEntity.getPicpath()));
            tvName.setText(operationEntity.getTitle());

            // Each optional text is hidden when TextUtil.isEmptyTrim reports it empty and shown
            // otherwise; the explicit showView is needed because a recycled row may have hidden it
            // for an earlier item.
            if (TextUtil.isEmptyTrim(operationEntity.getSubtitle())) {
                ViewUtil.goneView(tvSubtitle);
            } else {
                ViewUtil.showView(tvSubtitle);
                tvSubtitle.setText(operationEntity.getSubtitle());
            }
            if (TextUtil.isEmptyTrim(operationEntity.getTag())) {
                ViewUtil.goneView(tvLabel);
            } else {
                ViewUtil.showView(tvLabel);
                tvLabel.setText(operationEntity.getTag());
            }


        }

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_other_operation;
        }

    }


}
