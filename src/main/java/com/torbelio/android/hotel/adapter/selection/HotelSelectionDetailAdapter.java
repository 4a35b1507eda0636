/*
 * RecyclerView adapter for hotel cards. Each card shows names, an expandable reason, a price
 * block, a collect button, an optional rank badge for the first five rows and a swipeable image
 * banner. The price comes from the first dynamic supplier if any exist, otherwise the first static
 * supplier, otherwise the hotel's own price or a room-full label. Binds that carry payloads redraw
 * only the collect button, using the payload text as the collected flag. Clicks on go, collect,
 * content, the reason text and banner images all reach the adapter's item child click listener
 * together with the row's data.
 */
package com.torbelio.android.hotel.adapter.selection;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.expandabletextview.ExpandableTextView;
import com.rentalor.view.pageindicator.CirclePageIndicator;
import com.facebook.drawee.generic.RoundingParams;
import com.joy.ui.adapter.ExPagerAdapter;
import com.joy.ui.extension.adapter.BaseRvAdapter;
import com.joy.ui.extension.adapter.BaseViewHolder;
import com.joy.ui.extension.view.fresco.FrescoImage;
import com.joy.ui.utils.DimenCons;
import com.joy.utils.LayoutInflater;
import com.joy.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.hotel.Supplier;

import java.util.List;

public class HotelSelectionDetailAdapter extends BaseRvAdapter<HotelSubItem, BaseViewHolder> {

    /**
     * Overwritten by the constructor; when false the collect button is hidden.
     */
    boolean isShowCollect = true;
    /**
     * Turned on through setShowSort; rows already on screen keep their badge state until they are
     * bound again.
     */
    boolean isShowSort = false;
    /**
     * Only five badges, so only rows 0 to 4 can show a rank.
     */
    int[] resArray = {
            R.drawable.ic_hotel_seletion_tag_1,
            R.drawable.ic_hotel_seletion_tag_2,
            R.drawable.ic_hotel_seletion_tag_3,
            R.drawable.ic_hotel_seletion_tag_4,
            R.drawable.ic_hotel_seletion_tag_5
    };
    Activity mActivity;

    public HotelSelectionDetailAdapter(boolean isShowCollect, Activity activity) {
        super(R.layout.qh_item_hotel_list_detail);
        this.isShowCollect = isShowCollect;
        this.mActivity = activity;
    }

    public void setShowSort(boolean showSort) {
        isShowSort = showSort;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {
        // No payloads means a full rebind through convert.
        if (payloads.isEmpty()) {
            onBindViewHolder(helper, position);
        } else {
            for (int i = 0; i < payloads.size(); i++) {
                // Each payload is turned into text: non-empty shows "collected", empty shows
                // "collect". When several payloads arrive, the last one decides what is shown.
                String status = String.valueOf(payloads.get(i));
                //收藏状态
                if (isShowCollect) {
                    TextView tvCollection = helper.getView(R.id.tvCollection);
                    if (TextUtil.isNotEmpty(status)) {
                        Drawable drawable = tvCollection.getResources().getDrawable(R.drawable.ic_hotel_collected);
                        drawable.setBounds(0, 0, DensityUtil.dip2px(22), DensityUtil.dip2px(22));
                        tvCollection.setCompoundDrawables(drawable, null, null, null);
                        tvCollection.setText("已收藏");
                    } else {
                        Drawable drawable = tvCollection.getResources().getDrawable(R.drawable.ic_hotel_collect_normal);
                        drawable.setBounds(0, 0, DensityUtil.dip2px(22), DensityUtil.dip2px(22));
                        tvCollection.setCompoundDrawables(drawable, null, null, null);
                        tvCollection.setText("收藏");
                    }
                } else {
                    helper.setVisible(R.id.tvCollection, false);
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelSubItem data) {
        // These ids report clicks through the adapter's item child click listener.
        helper.addOnClickListener(R.id.tvGo);
        helper.addOnClickListener(R.id.tvCollection);
        helper.addOnClickListener(R.id.llContent);
        helper.setText(R.id.tvCnName, data.getName());
        // Example: star description "四星" and English name "Park Inn" give "四星 | Park Inn".
        helper.setText(R.id.tvEnName, String.format("%s | %s", data.getStarDes(), data.getEn_name()));
        ExpandableTextView tvReason = helper.getView(R.id.tvReason);
        // Five full-width spaces (U+3000) indent the reason's first line. The width given is the
        // screen width minus six DP_10 margins.
        tvReason.updateForRecyclerView(String.format("\u3000\u3000\u3000\u3000\u3000%s", data.getReason()), null, DimenCons.SCREEN_WIDTH - DimenCons.DP_10 * 6, 0, true);

        tvReason.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view, boolean isExpand) {
            }

            @Override
            public void onShrink(ExpandableTextView view) {
            }
        });

        // Only a click reporting isExpand false is forwarded as a child click carrying the hotel.
        tvReason.setExpandClickListener((v, isExpand) -> {
            if (!isExpand) {
                helper.getAdapter().getOnItemChildClickListener().onItemChildClick(helper.getAdapter(), v, helper.getAdapterPosition(), data);
            }
        });
        TextView tvOldPrice = helper.getView(R.id.tvOldPrice);
        // Neither supplier list has entries, so the hotel's own price is used. getPrice() must be
        // numeric text, because Double.valueOf throws on anything else.
        if (!CollectionUtil.isNotEmpty(data.getDynamicSuppliersWithoutFull()) && !CollectionUtil.isNotEmpty(data.getStaticSuppliersWithoutFull())) {
            ViewUtil.goneView(tvOldPrice);
            // Example: "0" or "-1" shows the room-full label in grey; "388" shows the formatted
            // price in red.
            if (Double.valueOf(data.getPrice()) > 0) {
                helper.setTextColor(R.id.tvPrice, helper.itemView.getContext().getResources().getColor(R.color.red_ff3e6a));
                helper.setText(R.id.tvPrice, data.getPriceSSB(helper.itemView.getContext()));
            } else {
                helper.setTextColor(R.id.tvPrice, helper.itemView.getContext().getResources().getColor(R.color.black_trans40));
                helper.setText(R.id.tvPrice, helper.itemView.getContext().getString(R.string.room_full));
            }
        } else {
            List<Supplier> suppliers = null;
            String oldP = null;
            // Dynamic suppliers take precedence over static ones, and the price spread is taken
            // from the same source so the two figures match.
            if (CollectionUtil.isNotEmpty(data.getDynamicSuppliersWithoutFull())) {
                suppliers = data.getDynamicSuppliersWithoutFull();
                oldP = data.getDynamicPriceSpread();
            } else {
                suppliers = data.getStaticSuppliersWithoutFull();
                oldP = data.getStaticPriceSpread();
            }
            helper.setTextColor(R.id.tvPrice, helper.itemView.getContext().getResources().getColor(R.color.red_ff3e6a));
            helper.setText(R.id.tvPrice, HotelSubItem.getPriceSSB(suppliers.get(0).getPrice(), helper.itemView.getContext()));

            // An empty spread hides the struck-through old price.
            if (TextUtil.isEmpty(oldP)) {
                ViewUtil.goneView(tvOldPrice);
            } else {
                ViewUtil.showView(tvOldPrice);
                TextPaint paint = tvOldPrice.getPaint();
                // setFlags replaces every paint flag with just strike-through and anti-aliasing.
                paint.setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
                // Example: a spread of "599" shows as "¥ 599".
                tvOldPrice.setText(String.format("\u00A5 %s", oldP));
            }
            helper.setText(R.id.tvSupplierName, String.format("含税价 %s", suppliers.get(0).getSupplierName()));

        }
        //收藏状态
        if (isShowCollect) {
            TextView tvCollection = helper.getView(R.id.tvCollection);
            // A non-empty collection id marks the hotel as collected.
            if (TextUtil.isNotEmpty(data.getCollection_id())) {
                Drawable drawable = tvCollection.getResources().getDrawable(R.drawable.ic_hotel_collected);
                drawable.setBounds(0, 0, DensityUtil.dip2px(22), DensityUtil.dip2px(22));
                tvCollection.setCompoundDrawables(drawable, null, null, null);
                tvCollection.setText("已收藏");
            } else {
                Drawable drawable = tvCollection.getResources().getDrawable(R.drawable.ic_hotel_collect_normal);
                drawable.setBounds(0, 0, DensityUtil.dip2px(22), DensityUtil.dip2px(22));
                tvCollection.setCompoundDrawables(drawable, null, null, null);
                tvCollection.setText("收藏");
            }
        } else {
            helper.setVisible(R.id.tvCollection, false);
        }
        //排名
        if (isShowSort && helper.getAdapterPosition() < resArray.length && helper.getAdapterPosition() >= 0) {
            helper.setGone(R.id.ivTag, true);
            helper.setImageResource(R.id.ivTag, resArray[helper.getAdapterPosition()]);
        } else {
            helper.setGone(R.id.ivTag, false);
        }

        ViewPager asvpBanner = helper.getView(R.id.asvpBanner);
        CirclePageIndicator ipiBanner = helper.getView(R.id.ipiBanner);
        // A new pager adapter is created on every bind, replacing the banner of the recycled row.
        HotelCoverPageAdpater hotelCoverPageAdpater = new HotelCoverPageAdpater(mActivity);
        asvpBanner.setAdapter(hotelCoverPageAdpater);
        hotelCoverPageAdpater.setData(data.getPic_list());
        hotelCoverPageAdpater.notifyDataSetChanged();

        // An image tap is reported with the clicked page view and the row's current position.
        hotelCoverPageAdpater.setOnItemClickListener((pos, view, obj) -> {
            helper.getAdapter().getOnItemChildClickListener().onItemChildClick(helper.getAdapter(), view, helper.getAdapterPosition(), data);
        });
        // The indicator is attached after the pager has its adapter and data, so it reads the
        // final page count.
        ipiBanner.setViewPager(asvpBanner);

    }

    /**
     * Supplies one page per image URL in the hotel's picture list.
     */
    public class HotelCoverPageAdpater extends ExPagerAdapter<String> {
        private Activity mActivity;


        public HotelCoverPageAdpater(Activity activity) {
            mActivity = activity;
        }

        @Override
        protected View getItemView(ViewGroup container, int position) {
            View contentView = LayoutInflater.inflate(container.getContext(), R.layout.qh_item_one_pic_1);
            FrescoImage ivViewPagerItem = (FrescoImage) contentView.findViewById(R.id.ivViewPagerItem);
            // Only the two top corners are rounded, by DP_8; the bottom corners stay square.
            RoundingParams roundingParams = RoundingParams.fromCornersRadii(DimenCons.DP_8, DimenCons.DP_8, 0, 0);
            ivViewPagerItem.getHierarchy().setRoundingParams(roundingParams);
            // The click callback gets the page index and the whole page view, not just the image.
            ivViewPagerItem.setOnClickListener(v -> callbackOnItemClickListener(position, contentView));
            String data = getItem(position);
            ivViewPagerItem.setImageURI(data);
            return contentView;
        }


    }
}
