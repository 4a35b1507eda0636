/*
 * Holds one booking channel's offer for a hotel: its price, link, tax, icon, coupon, activity
 * texts and the rooms it sells, filled through setters or rebuilt from a Parcel. setPrice keeps a
 * BigDecimal copy of the price string so that suppliers sort by price through compareTo, and
 * getPriceSSB styles the same string for display. As an expandable list item it exposes its rooms
 * through getSubItems, which shows the first four and folds the rest under a show-more title.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order.
 */
package com.torbelio.android.hotel.bean.hotel;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import androidx.core.content.res.ResourcesCompat;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.joy.ui.BaseApplication;
import com.joy.ui.extension.adapter.IExpandable;
import com.joy.utils.CollectionUtil;
import com.joy.utils.LogMgr;
import com.joy.utils.SpannableStringUtils;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelDetailExpandableTitle;
import com.torbelio.android.hotel.bean.HotelDetailFakeStickyBean;
import com.torbelio.android.hotel.bean.IMainHotelItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 供应商
 *
 */
public class Supplier implements Parcelable, Comparable<Supplier>, IMainHotelItem,
        IExpandable<HotelDetailRoomBean> {

    public static final String SUPPLIER_BOOKING    = "booking";         // booking
    public static final String SUPPLIER_AGODA      = "agoda";           // agoda
    public static final String SUPPLIER_CTRIP      = "ctrip";           // 携程
    public static final String SUPPLIER_DAOLV      = "daolv";           // 蹈旅
    public static final String SUPPLIER_DAOLV_VIP  = "daolvvip";        // 蹈旅VIP会员专享 supplier

    private             boolean        fetch_room;             // 是否可以抓取房型
    private             String         supplier;
    private             String         price;
    private             String         url;
    private             String         tax;
    private             String         icon;
    private             String         name;
    private             CouponAvalaible coupon;                 // 折扣优惠
    private             List<String>   activity;                // 优惠活动
    private BigDecimal _bigDecimalPrice; // 价格的BigDecimal形式，用于排序
    /**
     * Lowest-price flag; this class never computes it, it is only set from outside through
     * set_isLowest and carried through parcelling.
     */
    private boolean    _isLowest;
    /**
     * Expansion state read and written through the IExpandable methods below; it also survives
     * parcelling.
     */
    private boolean    _isExpanded;
    private List<HotelDetailRoomBean> _subItems; // 该供应商下的房间列表

    /**
     * A fresh instance has a null _bigDecimalPrice until setPrice is called, so setPrice has to
     * run before compareTo.
     */
    public Supplier() {
        this.fetch_room = false;
        this._isLowest = false;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving or adding a field on
     * only one side shifts every later read.
     */
    protected Supplier(Parcel in) {
        fetch_room = false;
        _isLowest = false;
        supplier = in.readString();
        price = in.readString();
        url = in.readString();
        tax = in.readString();
        icon = in.readString();
        name = in.readString();
        fetch_room = in.readByte() != 0;
        coupon = in.readParcelable(CouponAvalaible.class.getClassLoader());
        // The BigDecimal is restored as written rather than parsed again from price, so a
        // parcelled copy sorts the same as the original.
        this._bigDecimalPrice = (BigDecimal) in.readSerializable();
        _isLowest = in.readByte() != 0;
        _isExpanded = in.readByte() != 0;
        _subItems = in.createTypedArrayList(HotelDetailRoomBean.CREATOR);
        activity = in.createStringArrayList();
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Parses the raw price string as a double, passing 0 as the fallback value to NumberUtil.
     */
    public double getPriceDouble() {
        return NumberUtil.parseDouble(price, 0L);
    }

    /**
     * 通用版价格
     */
    public SpannableStringBuilder getPriceSSB(Context context) {
        // Builds three spans: a bold "¥ " at size 14, the price at size 24 in the
        // din_condensed_bold font, both in the same colour, then " 起" at size 12 in a translucent
        // black; requireNonNull throws if the font resource can't be loaded.
        return new SpannableStringUtils.Builder()
                .append("¥ ")
                .setFontSize(14, true)
                .setBold()
                .setForegroundColor(Color.parseColor("#FF3E6A"))
                .append(getPrice())
                .setFontSize(24, true)
                .setTypeface(Objects.requireNonNull(ResourcesCompat.getFont(context, R.font.din_condensed_bold), "custom dinpro_bold null"))
                .setForegroundColor(Color.parseColor("#FF3E6A"))
                .append(" 起")
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#66000000"))
                .create();
    }

    public BigDecimal _getPriceBigDicmal() {
        return this._bigDecimalPrice;
    }

    /**
     * Keeps the text and its BigDecimal form in step; text that BigDecimal can't parse, such as
     * "120起", is still stored as price but sorts as 0, while "358.00" becomes 358.00, which
     * compares equal to "358".
     */
    public void setPrice(String price) {
        this.price = price;
        try {
            this._bigDecimalPrice = new BigDecimal(price);
        } catch (NumberFormatException | NullPointerException e) {
            this._bigDecimalPrice = new BigDecimal(0);
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean is_isLowest() {
        return _isLowest;
    }

    public void set_isLowest(boolean _isLowest) {
        this._isLowest = _isLowest;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 图标的res
     */
    public String getSupplierIconRes() {
        return getIcon();
    }

    public boolean isFetch_room() {
        return fetch_room;
    }

    public void setFetch_room(boolean fetch_room) {
        this.fetch_room = fetch_room;
    }

    /**
     * name为空时取supplier
     */
    public String getSupplierName() {
        // Falls back to the supplier code when name is empty, so name "" with supplier "agoda"
        // gives "agoda".
        if (TextUtil.isEmpty(name)) {
            return supplier;
        }
        return name;
    }

    public boolean hasCoupon() {
        // A coupon object whose text is empty counts as no coupon.
        return coupon != null && TextUtil.isNotEmpty(coupon.getText());
    }

    public CouponAvalaible getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponAvalaible coupon) {
        this.coupon = coupon;
    }

    public boolean hasActivity() {
        return CollectionUtil.isNotEmpty(activity);
    }

    public List<String> getActivity() {
        return activity;
    }

    public void setActivity(List<String> activity) {
        this.activity = activity;
    }

    // 按价格比较
    @Override
    public int compareTo(Supplier another) {
        // Ascending by BigDecimal price; BigDecimal.compareTo ignores scale, so 99.0 and 99 tie,
        // and prices that failed to parse were stored as 0 and sort before every positive price.
        return _getPriceBigDicmal().compareTo(another._getPriceBigDicmal());
    }

    public void set_subItems(List<HotelDetailRoomBean> _subItems) {
        this._subItems = _subItems;
    }

    public boolean isQyerSupplier() {
        // Case-insensitive exact match on SUPPLIER_DAOLV only: "DaoLv" gives true, while
        // "daolvvip" gives false here and true in isDaolvVipSupplier.
        return TextUtil.isNotEmpty(this.supplier) && this.supplier.toLowerCase().equals(SUPPLIER_DAOLV);
    }

    public boolean isDaolvVipSupplier() {
        return TextUtil.isNotEmpty(this.supplier) && this.supplier.toLowerCase().equals(SUPPLIER_DAOLV_VIP);
    }

    @Override
    public boolean isExpanded() {
        return this._isExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this._isExpanded = expanded;
    }

    // 根据情况截取数据展示
    @Override
    public List<HotelDetailRoomBean> getSubItems() {
        // Builds a new raw list on every call so room beans and other beans can share it; with six
        // rooms it returns rooms 0 to 3, a title whose text is formatted with the total 6 and
        // whose sub-items are rooms 4 and 5, then a HotelDetailFakeStickyBean, seven items in all;
        // with three rooms it returns the three plus the sticky bean.
        List showItems = new ArrayList<>();
        if (CollectionUtil.size(_subItems) <= 4) {
            if (_subItems != null) {
                showItems.addAll(_subItems);
            }
        } else {
            showItems.addAll(_subItems.subList(0, 4));
            HotelDetailExpandableTitle showMoreTitle = new HotelDetailExpandableTitle(1);
            showMoreTitle.setText(BaseApplication.getContext().getResources().getString(R.string.fmt_hotel_expand_all_room, CollectionUtil.size(_subItems)));
            showMoreTitle.setBackgroundColor(BaseApplication.getAppResources().getColor(R.color.white_normal));
            List foldedRoomList = new ArrayList<>();
            // Copies the tail into a new list so the title does not hold a subList view backed by
            // _subItems.
            foldedRoomList.addAll(_subItems.subList(4, _subItems.size()));
            showMoreTitle.setSubItems(foldedRoomList);
            showItems.add(showMoreTitle);
        }
        // Appended in both branches, so the returned list always ends with this bean.
        showItems.add(new HotelDetailFakeStickyBean());
        return showItems;
    }

    public List get_subItems() {
        return this._subItems;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the layout the Parcel constructor reads back.
        dest.writeString(supplier);
        dest.writeString(price);
        dest.writeString(url);
        dest.writeString(tax);
        dest.writeString(icon);
        dest.writeString(name);
        dest.writeByte((byte) (fetch_room ? 1 : 0));
        dest.writeParcelable(coupon, flags);
        // The BigDecimal travels as a Serializable, keeping its exact digits and scale.
        dest.writeSerializable(this._bigDecimalPrice);
        dest.writeByte((byte) (_isLowest ? 1 : 0));
        dest.writeByte((byte) (_isExpanded ? 1 : 0));
        dest.writeTypedList(_subItems);
        dest.writeStringList(activity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Supplier> CREATOR = new Creator<Supplier>() {
        @Override
        public Supplier createFromParcel(Parcel in) {
            return new Supplier(in);
        }

        @Override
        public Supplier[] newArray(int size) {
            return new Supplier[size];
        }
    };

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemIType() {
        return 5;
    }
}
