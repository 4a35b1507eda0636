/*
 * Binds the hotel channel's mixed list by passing each item's getItemIType straight to view type
 * 13 or 21. Hotel rows are made full span when attached, so they cross the grid, while posts stay
 * in one column. A hotel row takes its price from the live suppliers, then the listed suppliers,
 * then the hotel's own price. A post card sizes its cover from the card's ratio.
 */
package com.torbelio.android.hotel.adapter.channel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joy.ui.extension.adapter.BaseItemProvider;
import com.joy.ui.extension.adapter.BaseMultipleRvAdapter;
import com.joy.ui.extension.adapter.BaseViewHolder;
import com.joy.utils.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.channel.HotelChannelPostList;
import com.torbelio.android.hotel.bean.hotel.Supplier;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the hotel channel: hotels of the city's board (type 13, full width, with the lowest
 * supplier price) and travellers' posts (type 21, in the two-column grid). The post's author
 * line is a child click.
 */
public class MainBookHotelRvAdapter extends BaseMultipleRvAdapter<IMainHotelItem, BaseViewHolder> {

    /**
     * These values must equal what the items return from getItemIType, since getItemViewType uses
     * that value as it is; HotelSubItem returns 13.
     */
    public static final int TYPE_HOTEL = 13;
    public static final int TYPE_POST = 21;

    public MainBookHotelRvAdapter(Activity activity) {
        super();
        finishInitialize();
    }

    @Override
    protected int getItemViewType(IMainHotelItem item) {
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new HotelProvider());
        providers.add(new PostProvider());
        return providers;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Runs when the holder's view is in the grid. Post holders are left alone and keep one of
        // the two columns.
        if (holder.getItemViewType() == TYPE_HOTEL) {
            setFullSpan(holder);
        }
    }

    private static class HotelProvider extends BaseItemProvider<HotelSubItem, BaseViewHolder> {

        @Override
        public int viewType() {
            return TYPE_HOTEL;
        }

        @Override
        public int layout() {
            return R.layout.qh_item_main_hotel_sub;
        }

        @Override
        public void convert(BaseViewHolder helper, HotelSubItem data, int position) {
            SimpleDraweeView ivPhoto = helper.getView(R.id.sdvHotelPhoto);
            ivPhoto.setImageURI(data.getPic());
            helper.setText(R.id.tvHotelName, data.getName());
            helper.setText(R.id.tvHotelEnName, data.getEn_name());
            String star = data.getStarDes();
            // Example: star 4, grade "4.6" and grade_text "Good" give "4星级 | 4.6 Good". With no
            // star only the grade part shows, with no grade only the star, and with neither the
            // line is empty.
            String grade = TextUtil.isEmpty(data.getGrade()) ? "" : data.getGrade() + " " + TextUtil.filterNull(data.getGrade_text());
            helper.setText(R.id.tvHotelGrade, TextUtil.isEmpty(star) ? grade : (TextUtil.isEmpty(grade) ? star : star + " | " + grade));
            TextView tvPrice = helper.getView(R.id.tvHotelPrice);
            // Live suppliers are used when any has a price above zero, otherwise the listed ones.
            // Each getter builds a new filtered list, so the chosen one is built twice.
            List<Supplier> suppliers = CollectionUtil.isNotEmpty(data.getDynamicSuppliersWithoutFull())
                    ? data.getDynamicSuppliersWithoutFull() : data.getStaticSuppliersWithoutFull();
            if (CollectionUtil.isNotEmpty(suppliers)) {
                tvPrice.setVisibility(View.VISIBLE);
                // The first supplier of the chosen list supplies both the price and the supplier
                // name.
                tvPrice.setText(HotelSubItem.getPriceSSB(suppliers.get(0).getPrice(), tvPrice.getContext()));
                helper.setText(R.id.tvHotelSupplier, suppliers.get(0).getSupplierName());
            } else if (TextUtil.isNotEmpty(data.getPrice())) {
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(data.getPriceSSB(tvPrice.getContext()));
                // Both fallback branches clear the supplier text and set the price visibility
                // again, because the holder may still show another hotel's values.
                helper.setText(R.id.tvHotelSupplier, "");
            } else {
                tvPrice.setVisibility(View.GONE);
                helper.setText(R.id.tvHotelSupplier, "");
            }
        }
    }

    private static class PostProvider extends BaseItemProvider<HotelChannelPostList.HotelChannelPost, BaseViewHolder> {

        @Override
        public int viewType() {
            return TYPE_POST;
        }

        @Override
        public int layout() {
            return R.layout.qh_item_main_hotel_post;
        }

        @Override
        public void convert(BaseViewHolder helper, HotelChannelPostList.HotelChannelPost data, int position) {
            SimpleDraweeView ivCover = helper.getView(R.id.sdvPostCover);
            // The cover keeps its own shape in the grid once the row knows its width.
            if (data.getCover_ratio() > 0) {
                // setAspectRatio takes width over height, so a cover_ratio of 1.5 gives about
                // 0.67, a cover 1.5 times as tall as wide. Zero or negative ratios use 0.75, a
                // cover a third taller than wide.
                ivCover.setAspectRatio(1f / data.getCover_ratio());
            } else {
                ivCover.setAspectRatio(0.75f);
            }
            ivCover.setImageURI(data.getCover());
            helper.setText(R.id.tvPostTitle, data.getTitle());
            SimpleDraweeView ivAvatar = helper.getView(R.id.sdvPostAvatar);
            ivAvatar.setImageURI(data.getAvatar());
            helper.setText(R.id.tvPostUser, data.getUsername());
            helper.setText(R.id.tvPostLike, String.valueOf(data.getLike_count()));
            // The author line is registered so that a tap on it reaches the adapter's child click
            // listener with this position.
            helper.addOnClickListener(R.id.llPostUser);
        }
    }
}
