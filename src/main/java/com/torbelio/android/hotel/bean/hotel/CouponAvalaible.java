/*
 * Carries a supplier discount through Android Parcels as a Parcelable, holding only the coupon id
 * and its label.
 */
package com.torbelio.android.hotel.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A discount a supplier offers on a price: its id and the label shown next to the price.
 */
public class CouponAvalaible implements Parcelable {

    private String coupon_id = "";
    private String text = "";

    public CouponAvalaible() {
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getText() {
        return text;
    }

    protected CouponAvalaible(Parcel in) {
        // Reads the strings in the order writeToParcel writes them, id then text; changing one
        // order without the other swaps the two fields.
        coupon_id = in.readString();
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coupon_id);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel rebuild instances and typed arrays, as HotelDetailRatePlan does when it reads
     * its coupon.
     */
    public static final Creator<CouponAvalaible> CREATOR = new Creator<CouponAvalaible>() {
        @Override
        public CouponAvalaible createFromParcel(Parcel in) {
            return new CouponAvalaible(in);
        }

        @Override
        public CouponAvalaible[] newArray(int size) {
            return new CouponAvalaible[size];
        }
    };
}
