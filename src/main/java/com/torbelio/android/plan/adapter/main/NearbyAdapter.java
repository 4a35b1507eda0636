/*
 * Binds NearByPoi items into a RecyclerArrayAdapter list with one item per row. OnCreateViewHolder
 * makes a NearbyPoiHolder for every view type; the holder binds its views by id when created, and
 * setData fills them for each item. The category id from setCategoryId and the weekday fixed at
 * construction are read on every setData call. Together they choose the secondary texts and
 * whether the close-day marker shows.
 */
package com.torbelio.android.plan.adapter.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.NearByPoi;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.ResLoader;

import java.util.List;

public class NearbyAdapter extends RecyclerArrayAdapter<NearByPoi> {

    public static final int TYPE_POI = 0;
    public static final int TYPE_INVALID = -1;

    /**
     * Starts at 32 and is read each time a row is bound, so setCategoryId affects only rows bound
     * afterwards.
     */
    private int categoryId = 32;
    /**
     * Weekday from DateUtil, taken once when the adapter is created and used for every close-day
     * check.
     */
    private int mWeekday = -1;

    public NearbyAdapter(Context context) {
        super(context);
        mWeekday = DateUtil.getWeekInt(DateUtil.getUnixTime());
    }

    public NearbyAdapter(Context context, List<NearByPoi> objects) {
        super(context , objects);
        mWeekday = DateUtil.getWeekInt(DateUtil.getUnixTime());
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent , int viewType) {
        return new NearbyPoiHolder(parent);
    }

    class NearbyPoiHolder extends BaseViewHolder<NearByPoi> {
        @BindView(R.id.llRoot)
        LinearLayout llRoot;
        @BindView(R.id.ivPoiImg)
        SimpleDraweeView ivPoiImg;
        @BindView(R.id.tvDistance)
        TextView tvDistance;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvStaring)
        RatingView tvStaring;
        @BindView(R.id.tvPorpor)
        TextView tvPorpor;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.tvUseInfo)
        TextView tvUseInfo;
        @BindView(R.id.ivCloseDay)
        View ivCloseDay;

        public NearbyPoiHolder(ViewGroup parent) {
            super(parent , R.layout.item_main_nearby);
            // Fills the annotated fields from itemView. This must happen before setData, which
            // uses them without null checks.
            ButterKnife.bind(this , itemView);
        }

        @Override
        public void setData(final NearByPoi nearByPoi) {
            super.setData(nearByPoi);
            tvDistance.setText(nearByPoi.getDistanceDisplay());
            tvName.setText(nearByPoi.getName());
            tvStaring.setRating(nearByPoi.getGrade());

            // Category 32 always shows the proportion. Other categories show the visit count with
            // the txt_suffix_got suffix, and hide the view when the count is 0 or less.
            if (categoryId == 32) {
                tvPorpor.setVisibility(View.VISIBLE);
                tvPorpor.setText(nearByPoi.getPorportion());
            } else {
                if (nearByPoi.getBeentocounts() > 0) {
                    tvPorpor.setVisibility(View.VISIBLE);
                    tvPorpor.setText(nearByPoi.getBeentocounts() + ResLoader.getStringById(R.string.txt_suffix_got));
                } else {
                    tvPorpor.setVisibility(View.GONE);
                }

            }

            // The username plus useful content is shown only when the useful content is non-empty;
            // otherwise the introduction, and failing that txt_no_content.
            String QQ_Content = nearByPoi.getUsername() + ":" + nearByPoi.getUsefulcontent();
            if (!TextUtil.isEmpty(nearByPoi.getUsefulcontent()) && !TextUtil.isEmpty(QQ_Content)) {
                tvUseInfo.setText(QQ_Content);
            } else {
                if (!TextUtil.isEmpty(nearByPoi.getIntroduction())) {
                    tvUseInfo.setText(nearByPoi.getIntroduction());
                } else {
                    tvUseInfo.setText(R.string.txt_no_content);
                }
            }
            switch (categoryId) {
                case 32:
                    // Durations that are empty or "0" fall back to the play-time label, a
                    // full-width colon and txt_no_title. For example, "3" gives the
                    // txt_average_play prefix, then 3, then the hour suffix.
                    if (!TextUtil.isEmpty(nearByPoi.getDuration()) && !nearByPoi.getDuration().equals("0")) {
                        tvDuration.setText(ResLoader.getStringById(R.string.txt_average_play) + nearByPoi.getDuration() + ResLoader.getStringById(R.string.txt_suffix_hour));
                    } else {
                        tvDuration.setText(ResLoader.getStringById(R.string.txt_average_play_time) + "：" + ResLoader.getStringById(R.string.txt_no_title));
                    }

                    tvDuration.setVisibility(View.VISIBLE);
                    ivPoiImg.setImageURI(nearByPoi.getPicUri());
                    break;
                case 78:
                    // Price wins over tag name; with neither, the view is made INVISIBLE so it
                    // keeps its space.
                    if (!TextUtil.isEmpty(nearByPoi.getPrice())) {
                        tvDuration.setVisibility(View.VISIBLE);
                        tvDuration.setText(nearByPoi.getPrice());
                    } else if (!TextUtil.isEmpty(nearByPoi.getTagName())) {
                        tvDuration.setVisibility(View.VISIBLE);
                        tvDuration.setText(nearByPoi.getTagName());
                    } else {
                        tvDuration.setVisibility(View.INVISIBLE);
                    }
                    ivPoiImg.setImageURI(nearByPoi.getPicUri());
                    break;
                case 147:
                    tvDuration.setVisibility(View.GONE);
                    ivPoiImg.setImageURI(nearByPoi.getPicUri());
                    break;
                case 148:
                    tvDuration.setVisibility(View.GONE);
                    ivPoiImg.setImageURI(nearByPoi.getPicUri());
                    break;
                default:
                    tvDuration.setVisibility(View.VISIBLE);
                    ivPoiImg.setImageURI(nearByPoi.getPicUri());
                    break;
            }

            // The icon is cleared in the else branch so a recycled holder does not keep the
            // discount mark.
            if (nearByPoi.getHaslastminute() == 1) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(null , null , tvName.getContext().getResources().getDrawable(R.drawable.ic_discount) , null);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(null , null , null , null);
            }
            // isNotOpen returning 0 for mWeekday - 1 shows the close-day marker; any other value
            // removes it.
            if (nearByPoi.isNotOpen(mWeekday - 1) == 0) {
                ViewUtil.showView(ivCloseDay);
            } else {
                ViewUtil.goneView(ivCloseDay);
            }
        }

    }

    /**
     * Does not refresh the list; rows already bound keep their texts until they are bound again.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

}
