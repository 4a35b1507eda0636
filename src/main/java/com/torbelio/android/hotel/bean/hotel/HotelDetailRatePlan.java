/*
 * Describes one bookable offer of a room and carries it through Parcels, together with its nested
 * text entries and its optional coupon. Each InfoEntity is a piece of text with its colour and
 * weight, and the three lists group these into description, policy and recommendation lines. As a
 * list row the offer reports type 17. getFirstActivityImageUrl reduces the promotion image list to
 * a single URL, or to an empty string.
 */
package com.torbelio.android.hotel.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One bookable offer of a room: its description lines, policies, recommendations, price, coupon
 * and promotion images.
 */
public class HotelDetailRatePlan implements Parcelable, com.torbelio.android.hotel.bean.IMainHotelItem {

    private List<InfoEntity> info_list = new ArrayList<>();
    private List<InfoEntity> policy_list = new ArrayList<>();
    private List<InfoEntity> recommend_list = new ArrayList<>();
    private String price = "";
    private String url = "";
    /**
     * The coupon has no initial value, so it stays null unless it is set when the offer is read;
     * writeParcelable and readParcelable carry a null through unchanged.
     */
    private CouponAvalaible coupon;
    private List<String> activity = new ArrayList<>();

    public HotelDetailRatePlan() {
    }

    public List<InfoEntity> getInfo_list() {
        return info_list;
    }

    public List<InfoEntity> getPolicy_list() {
        return policy_list;
    }

    public List<InfoEntity> getRecommend_list() {
        return recommend_list;
    }

    public String getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public CouponAvalaible getCoupon() {
        return coupon;
    }

    @Override
    public int getItemIType() {
        return 17;
    }

    public String getFirstActivityImageUrl() {
        // Returns only the first image, and an empty string for a null or empty list, for example
        // after a null list has been parcelled and read back.
        return activity == null || activity.isEmpty() ? "" : activity.get(0);
    }

    /**
     * A piece of text with its colour and weight.
     */
    public static class InfoEntity implements Parcelable {
        private String text = "";
        private String color = "";
        private boolean bold;

        public InfoEntity() {
        }

        public String getText() {
            return text;
        }

        public String getColor() {
            return color;
        }

        public boolean isBold() {
            return bold;
        }

        protected InfoEntity(Parcel in) {
            text = in.readString();
            color = in.readString();
            // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte is
            // read back as true.
            bold = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(color);
            dest.writeByte((byte) (bold ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<InfoEntity> CREATOR = new Creator<InfoEntity>() {
            @Override
            public InfoEntity createFromParcel(Parcel in) {
                return new InfoEntity(in);
            }

            @Override
            public InfoEntity[] newArray(int size) {
                return new InfoEntity[size];
            }
        };
    }

    protected HotelDetailRatePlan(Parcel in) {
        // The read order must mirror writeToParcel: the three typed lists, then price, url, coupon
        // and activity.
        info_list = in.createTypedArrayList(InfoEntity.CREATOR);
        policy_list = in.createTypedArrayList(InfoEntity.CREATOR);
        recommend_list = in.createTypedArrayList(InfoEntity.CREATOR);
        price = in.readString();
        url = in.readString();
        // The coupon's class loader is passed so that Parcel can find the CREATOR of
        // CouponAvalaible while unmarshalling.
        coupon = in.readParcelable(CouponAvalaible.class.getClassLoader());
        // createStringArrayList returns null when a null list was written, and
        // getFirstActivityImageUrl allows for that.
        activity = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each entry through its own writeToParcel, so the byte layout of
        // InfoEntity is nested inside this one.
        dest.writeTypedList(info_list);
        dest.writeTypedList(policy_list);
        dest.writeTypedList(recommend_list);
        dest.writeString(price);
        dest.writeString(url);
        dest.writeParcelable(coupon, flags);
        dest.writeStringList(activity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HotelDetailRatePlan> CREATOR = new Creator<HotelDetailRatePlan>() {
        @Override
        public HotelDetailRatePlan createFromParcel(Parcel in) {
            return new HotelDetailRatePlan(in);
        }

        @Override
        public HotelDetailRatePlan[] newArray(int size) {
            return new HotelDetailRatePlan[size];
        }
    };
}
