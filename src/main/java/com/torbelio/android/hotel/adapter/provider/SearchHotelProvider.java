/*
 * Binds one hotel search result into a reusable list row and rebuilds all of its variable parts on
 * every bind. convert fills the fixed fields: photo, names, score, activity banner, star text,
 * distance and tags. It then asks the holder to draw the price block. When the list or detail
 * screen is the source, the holder also draws the expandable list of suppliers. Each supplier row
 * opens that supplier's link and sends an analytics event when a SearchListParamsHelper was given
 * to the holder. Every branch resets the views it touches, because a recycled row keeps whatever
 * the previous item left behind.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.rentalor.util.ImageUtil;
import com.rentalor.util.NumberUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.joy.ui.BaseApplication;
import com.joy.ui.extension.adapter.BaseItemProvider;
import com.joy.ui.extension.adapter.BaseViewHolder;
import com.joy.ui.extension.view.fresco.FrescoImage;
import com.joy.utils.CollectionUtil;
import com.joy.utils.DensityUtil;
import com.joy.utils.TextUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.list.SearchListParamsHelper;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.hotel.Supplier;
import com.torbelio.android.hotel.event.GioJson;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.hotel.view.FlowLayout;

import java.util.Objects;

public class SearchHotelProvider extends BaseItemProvider<HotelSubItem, SearchHotelProvider.SearchHotelViewHolder> {
    private Activity                     mActivity;
    /**
     * Only HOTEL_LIST and HOTEL_DETAIL turn on the supplier expansion in convert; any other value
     * clears it.
     */
    private FROM_TYPE                    fromType; //由哪个页面发起的请求
    /**
     * Returned by viewType unless the three-argument constructor replaces it, so two providers in
     * one adapter must be given different values.
     */
    private int                          itemType  = 13;
    private static String hotKey = "!_tag#qyer@STAR";

    public SearchHotelProvider(Activity activity, FROM_TYPE fromType) {
        mActivity = activity;
        this.fromType = fromType;
    }

    public SearchHotelProvider(Activity activity, FROM_TYPE fromType, int itemType) {
        mActivity = activity;
        this.fromType = fromType;
        this.itemType = itemType;
    }


    @Override
    public int viewType() {
        return itemType;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_hotel_common;
    }

    @Override
    public void convert(SearchHotelViewHolder viewHolder, HotelSubItem data, int position) {
        if (data == null) {
            return;
        }
        // 常驻内容
        FrescoImage fivPhoto = viewHolder.getView(R.id.fivPhoto);
        fivPhoto.setImageURI(data.getPic());
        // 常驻内容
        TextView tvTitle = viewHolder.getView(R.id.tvTitle);
        tvTitle.setText(data.getName());
        // 常驻内容
        TextView tvEnname = viewHolder.getView(R.id.tvEnname);
        tvEnname.setText(data.getEn_name());
        // 有值为评分，无值为暂无评分
        TextView tvScore = viewHolder.getView(R.id.tvScore);
        // requireNonNull makes a missing bundled font fail here with a clear message, instead of a
        // null typeface being passed on silently.
        tvScore.setTypeface(Objects.requireNonNull(ResourcesCompat.getFont(BaseApplication.getContext(),R.font.dinpro_bold), "custom dinpro_bold null"));
        // The grade string must parse to a value above zero to count as a score; anything else
        // takes the no-score branch, which clears the number and hides the star icon.
        if (NumberUtil.parseFloat(data.getGrade(), 0L) > 0) {
            TextView tvScoreText = viewHolder.getView(R.id.tvScoreText);
            tvScore.setText(data.getGrade());
            tvScoreText.setText(data.getGrade_text());
            viewHolder.setVisible(R.id.ffStar, true);
            viewHolder.setVisible(R.id.tvSplit, true);
        } else {
            //没有酒店评分隐藏在线评分图示
            tvScore.setText("");
            ((TextView) viewHolder.getView(R.id.tvScoreText)).setText("暂无评分");
            viewHolder.getView(R.id.ffStar).setVisibility(View.GONE);
            viewHolder.getView(R.id.tvSplit).setVisibility(View.VISIBLE);
        }

        // The activity banner is scaled to a fixed height of 106dp, and it is gone when no image
        // address is present.
        if (TextUtil.isNotEmpty(data.getActivity())) {
            ViewUtil.showView(viewHolder.getView(R.id.ivHotelActivity));
            ImageUtil.frescoWrapHeight((SimpleDraweeView) viewHolder.getView(R.id.ivHotelActivity), data.getActivity(), DensityUtil.dip2px(106f));
        } else {
            ViewUtil.goneView(viewHolder.getView(R.id.ivHotelActivity));
        }
        // 星级描述
        if (TextUtil.isNotEmpty(data.getStarDes())) {
            viewHolder.getView(R.id.tvSplit).setVisibility(View.VISIBLE);
            ((TextView) viewHolder.getView(R.id.tvStarText)).setText(data.getStarDes());
        } else {
            viewHolder.getView(R.id.tvSplit).setVisibility(View.GONE);
        }

        // Only the first POI's distance text is shown; an empty list, a null first entry or a
        // blank text all hide tvArea.
        if (CollectionUtil.isNotEmpty(data.getPois()) && data.getPois().get(0) != null && TextUtil.isNotEmpty(data.getPois().get(0).getDistance_show())) {
            ((TextView) viewHolder.getView(R.id.tvArea)).setText(data.getPois().get(0).getDistance_show());
            ViewUtil.showView(viewHolder.getView(R.id.tvArea));
        } else {
            ViewUtil.goneView(viewHolder.getView(R.id.tvArea));
        }


        // 标签
        if (CollectionUtil.isEmpty(data.getTag_list())) {
            ViewUtil.goneView(viewHolder.getView(R.id.tagGroup));
            ((FlowLayout) viewHolder.getView(R.id.tagGroup)).removeAllViews();
        } else {
            ViewUtil.showView(viewHolder.getView(R.id.tagGroup));
            FlowLayout tagGroup = viewHolder.getView(R.id.tagGroup);
            // Removing the old tags before adding new ones keeps a recycled row from piling up
            // tags across binds.
            tagGroup.removeAllViews();

            for (int i = 0; i < CollectionUtil.size(data.getTag_list()); i++) {

                // Blank tag strings are skipped, so the group can end up visible but empty if
                // every entry is blank.
                if (TextUtil.isNotEmpty(data.getTag_list().get(i))) {
                    TextView tempTag = new TextView(viewHolder.itemView.getContext());
                    tempTag.setBackgroundResource(R.drawable.qh_shape_hotel_tag_blue_corner);
                    tempTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    tempTag.setTextColor(Color.parseColor("#FF626EFD"));
                    tempTag.setGravity(Gravity.CENTER_VERTICAL);
                    tempTag.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    tempTag.setText(data.getTag_list().get(i));
                    tagGroup.addView(tempTag);
                }
            }
        }
        // The price is drawn here on every bind; refreshMoreView may draw it again once real-time
        // prices have loaded.
        viewHolder.refreshPrice(data);
        // Registers the bottom area for click handling through the base holder; refreshMoreView
        // later switches whether it can actually be clicked.
        viewHolder.addOnClickListener(R.id.rlBottom);
        if (fromType == FROM_TYPE.HOTEL_LIST || fromType == FROM_TYPE.HOTEL_DETAIL) {
            viewHolder.refreshMoreView(data);
        } else {
            ((TextView) viewHolder.getView(R.id.tvFromChannel)).setCompoundDrawables(null, null, null, null);
            ((LinearLayout) viewHolder.getView(R.id.moreHotel)).removeAllViews();
            ViewUtil.goneView(viewHolder.getView(R.id.moreHotel));
        }


    }

   public static class SearchHotelViewHolder extends BaseViewHolder {
        /**
         * The constructors that leave this null also turn off the analytics event in the supplier
         * rows' click handler.
         */
        public SearchListParamsHelper paramsHelper;
        private            Activity   activity;
        /**
         * Bounds are set once in initDrawable, so the drawable can be passed straight to
         * setCompoundDrawables.
         */
        public Drawable loadMoreDrawable;

       public SearchHotelViewHolder(View itemView) {
           super(itemView);
           initDrawable();
       }

       public SearchHotelViewHolder(View itemView, Activity activity, SearchListParamsHelper paramsHelper) {
            super(itemView);
            this.activity = activity;
            this.paramsHelper = paramsHelper;
            initDrawable();
        }

       private void initDrawable() {
           // setCompoundDrawables uses the drawable's own bounds, so without setBounds the arrow
           // would have zero size and not appear.
           loadMoreDrawable = itemView.getResources().getDrawable(R.drawable.ic_arrow_down_gray);
           loadMoreDrawable.setBounds(0, 0, loadMoreDrawable.getMinimumWidth(), loadMoreDrawable.getMinimumHeight());
       }

       public SearchHotelViewHolder(View itemView, Activity activity) {
            super(itemView);
            this.activity = activity;
           initDrawable();
       }


        /**
         * Builds one detached row for a single supplier. The activity image wins over the coupon
         * text, and with neither both are hidden. position is captured when the row is built and
         * is sent with the click event.
         */
        public View getView(HotelSubItem data, Supplier hotel, int position) {
            final Supplier mHotel = hotel;
            // Inflating with a null parent means the root's layout_ attributes are ignored; the
            // row takes the parent's default params when added to moreHotel.
            View dataView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.qh_item_hotel_list_more, null);
            FrescoImage hotelIcon = dataView.findViewById(R.id.hotelIcon);
            FrescoImage ivActivity = dataView.findViewById(R.id.ivActivity);
            TextView hotelName = dataView.findViewById(R.id.hotelName);
            TextView price = dataView.findViewById(R.id.price);
            TextView tvCoupon = dataView.findViewById(R.id.tvCoupon);

            hotelIcon.setImageURI(mHotel.getSupplierIconRes());
            hotelName.setText(mHotel.getSupplierName());
            if (mHotel.hasActivity()) {
                tvCoupon.setVisibility(View.GONE);
                ivActivity.setVisibility(View.VISIBLE);
                ImageUtil.frescoWrapWidth(ivActivity, mHotel.getActivity().get(0), DensityUtil.dip2px(14f));
            } else if (mHotel.hasCoupon()) {
                tvCoupon.setVisibility(View.VISIBLE);
                ivActivity.setVisibility(View.GONE);
                tvCoupon.setText(mHotel.getCoupon().getText());
            } else {
                tvCoupon.setVisibility(View.GONE);
                ivActivity.setVisibility(View.GONE);
            }
            price.setTypeface(Objects.requireNonNull(ResourcesCompat.getFont(BaseApplication.getContext(),R.font.din_condensed_bold), "custom dinpro_bold null"));
            price.setText(mHotel.getPrice());
            dataView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event is sent only when a params helper exists; the routing
                    // below runs either way.
                    if (SearchHotelViewHolder.this.paramsHelper != null) {
                        QyHotelConfig.getHotelGio().onEvent(itemView.getContext(),
                                "hotelSearchResultClick_event",
                                new GioJson()
                                        .putCity(paramsHelper.getRequestParams().get("city_name"),
                                                paramsHelper.getRequestParams().get("city_id"))
                                        .putSearch(paramsHelper.getKeyword(), position)
                                        .putHotel(data.getName(), data.getId())
                                        .putHotelChannel(mHotel.getSupplier(), mHotel.getPriceDouble()).build());
                    }

                    // The activity passed in through the constructor is used for navigation; the
                    // one-argument constructor leaves it unset.
                    QyHotelConfig.getQyerRouter().goRouter4Common(activity, mHotel.getUrl());


                }
            });

            return dataView;
        }


        /**
         * Only the first supplier in getDynamicSuppliersWithoutFull decides whether the row shows
         * a price or the sold-out label. A missing list, or a first price of zero or less, shows
         * sold-out and hides the price, old price, activity and channel views.
         */
        public void refreshPrice(HotelSubItem data) {
            if (CollectionUtil.isNotEmpty(data.getDynamicSuppliersWithoutFull()) && data.getDynamicSuppliersWithoutFull().get(0)._getPriceBigDicmal().doubleValue() > 0) {
                ViewUtil.showView(getView(R.id.tvPrice));
                ViewUtil.hideView(getView(R.id.tvSellOut));
                ((TextView) getView(R.id.tvPrice)).setText(HotelSubItem.getPriceSSB(String.valueOf(data.getDynamicSuppliersWithoutFull().get(0).getPrice()), itemView.getContext()));

                // The secondary slot is used when there is a price spread, a coupon or an
                // activity. Inside it the order of precedence is activity, then coupon, then
                // spread, so one inner branch always runs.
                if (TextUtil.isNotEmpty(data.getDynamicPriceSpread()) || data.getDynamicSuppliersWithoutFull().get(0).hasCoupon() || data.getDynamicSuppliersWithoutFull().get(0).hasActivity()) {
                    ViewUtil.showView(getView(R.id.tvOldPrice));
                    TextView tvOldPrice = getView(R.id.tvOldPrice);
                    FrescoImage ivActivity = getView(R.id.ivActivity);
                    // With an activity, the old-price text shown just above is hidden again and
                    // the activity image takes the slot, scaled to a width of 14dp.
                    if (data.getDynamicSuppliersWithoutFull().get(0).hasActivity()) {
                        ViewUtil.hideView(getView(R.id.tvOldPrice));
                        ViewUtil.showView(getView(R.id.ivActivity));
                        ImageUtil.frescoWrapWidth((SimpleDraweeView) getView(R.id.ivActivity), data.getDynamicSuppliersWithoutFull().get(0).getActivity().get(0), DensityUtil.dip2px(14f));
                    } else if (data.getDynamicSuppliersWithoutFull().get(0).hasCoupon()) {
                        ViewUtil.showView(getView(R.id.tvOldPrice));
                        ViewUtil.hideView(getView(R.id.ivActivity));
                        tvOldPrice.setText(data.getDynamicSuppliersWithoutFull().get(0).getCoupon().getText());
                        // Setting the full flag set drops any strike-through left on a recycled
                        // view by the spread branch.
                        tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);

                        // The coupon style replaces background, size, color and padding; the
                        // spread branch resets each of these, so neither style leaks into the
                        // other on reuse.
                        tvOldPrice.setBackgroundResource(R.drawable.bg_hotel_use_coupon_red);
                        tvOldPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tvOldPrice.setTextColor(itemView.getResources().getColor(R.color.red_ff3e6a));
                        int paddingLeftRight = DensityUtil.dip2px(4);
                        int paddingTopBottom = DensityUtil.dip2px(1);
                        tvOldPrice.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
                    } else if (TextUtil.isNotEmpty(data.getDynamicPriceSpread())) {
                        ViewUtil.showView(getView(R.id.tvOldPrice));
                        ViewUtil.hideView(getView(R.id.ivActivity));
                        // Shows the last supplier's price, struck through, as the old price. For
                        // example, with suppliers priced 300 and 450 in that order, the row shows
                        // 300 as the price and "¥ 450" struck out.
                        tvOldPrice.setText(String.format("¥ %s", data.getDynamicSuppliersWithoutFull().get(data.getDynamicSuppliersWithoutFull().size() - 1).getPrice()));
                        tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvOldPrice.setBackground(null);
                        tvOldPrice.setPadding(0, 0, 0, 0);
                        tvOldPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                        tvOldPrice.setTextColor(itemView.getResources().getColor(R.color.black_trans40));
                    }
                } else {
                    ViewUtil.hideView(getView(R.id.tvOldPrice));
                    ViewUtil.hideView(getView(R.id.ivActivity));
                }

                ViewUtil.showView(getView(R.id.tvFromChannel));
                ((TextView) getView(R.id.tvFromChannel)).setText(String.format("%s含税价", data.getDynamicSuppliersWithoutFull().get(0).getSupplierName()));
            } else {
                ViewUtil.hideView(getView(R.id.tvPrice));
                ViewUtil.hideView(getView(R.id.tvOldPrice));
                ViewUtil.hideView(getView(R.id.ivActivity));
                ViewUtil.hideView(getView(R.id.tvFromChannel));
                ViewUtil.showView(getView(R.id.tvSellOut));
            }
        }


        /**
         * Draws the loading state and then the supplier expansion. Before real-time prices arrive,
         * the bottom area can't be clicked, the spinner shows and the channel text is hidden.
         */
        public void refreshMoreView(HotelSubItem data) {
            if (data.hasLoadedRealTimePrice()) {
                // This repeats the price drawing from convert so that the loaded state shows
                // current prices.
                refreshPrice(data);
                getView(R.id.rlBottom).setClickable(true);
                ViewUtil.goneView(getView(R.id.seeMoreLoading));
            } else {
                getView(R.id.rlBottom).setClickable(false);
                ViewUtil.showView(getView(R.id.seeMoreLoading));
                ViewUtil.hideView(getView(R.id.tvFromChannel));
            }
            TextView fromChanel = (TextView) getView(R.id.tvFromChannel);

            // 下方查看多个渠道用
            if (CollectionUtil.isNotEmpty(data.getDynamicSuppliersWithoutFull())) {
                // 加载过实时价格且供应商少于两个时不展示更多渠道
                //是否展开 更多展示
                if (data.hasLoadedRealTimePrice() && CollectionUtil.size(data.getDynamicSuppliersWithoutFull()) < 2) {
                    fromChanel.setCompoundDrawables(null, null, null, null);
                    ((LinearLayout) getView(R.id.moreHotel)).removeAllViews();
                    ViewUtil.goneView(getView(R.id.moreHotel));
                } else if (data.isSeeMore()) {
                    // In the expanded state the arrow is removed and one row per supplier is
                    // rebuilt from scratch, using the holder's current adapter position for
                    // analytics.
                    fromChanel.setCompoundDrawables(null, null, null, null);
                    ViewUtil.showView(getView(R.id.moreHotel));
                    ((LinearLayout) getView(R.id.moreHotel)).removeAllViews();
                    for (Supplier mHotel : data.getDynamicSuppliersWithoutFull()) {
                        ((LinearLayout) getView(R.id.moreHotel)).addView(getView(data, mHotel, getAdapterPosition()));
                    }
                } else {
                    // In the collapsed state only the down arrow on the channel text shows that
                    // more suppliers exist.
                    fromChanel.setCompoundDrawables(null, null, loadMoreDrawable, null);
                    ((LinearLayout) getView(R.id.moreHotel)).removeAllViews();
                    ViewUtil.goneView(getView(R.id.moreHotel));
                }
            } else {
                // With no dynamic suppliers, both the arrow and the expansion are cleared, so a
                // reused row shows nothing left from the previous item.
                fromChanel.setCompoundDrawables(null, null, null, null);
                ((LinearLayout) getView(R.id.moreHotel)).removeAllViews();
                ViewUtil.goneView(getView(R.id.moreHotel));
            }
        }
    }

}
