/*
 * Describes a search destination that moves between screens as a Parcelable and appears in search
 * lists with item type 4. The type string decides whether it is a city or a hotel. isInternal
 * decides domestic or abroad, and an explicit flag wins over the country id. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.torbelio.android.hotel.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelio.android.hotel.bean.ISearchHotelItem;


/**
 * A hotel search destination: a city (type "1") or a single hotel (type "2"), with its city and
 * country. Cities of China (country id "11") are searched on the domestic tab.
 */
public class HotelSearchRecommend implements Parcelable, ISearchHotelItem {

    public static final String TYPE_CITY = "1";
    public static final String TYPE_HOTEL = "2";
    public static final String COUNTRY_ID_CHINA = "11";

    private String id = "";
    private String name = "";
    private String type = TYPE_CITY;
    private String city_id = "";
    private String city_name = "";
    private String country_id = "";
    private String desc = "";
    /**
     * -1 means no domestic flag was given. setInternal stores 1 or 0, and from then on isInternal
     * ignores country_id.
     */
    private int is_internal = -1;

    public HotelSearchRecommend() {
    }

    /**
     * The read order is id, name, type, city_id, city_name, country_id, desc, is_internal. A new
     * field must be added at the same position here and in writeToParcel, or every later field is
     * read from the wrong slot.
     */
    protected HotelSearchRecommend(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        city_id = in.readString();
        city_name = in.readString();
        country_id = in.readString();
        desc = in.readString();
        is_internal = in.readInt();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A type other than "1" or "2", including null, makes both isCity and isHotel false.
     */
    public boolean isCity() {
        return TYPE_CITY.equals(type);
    }

    public boolean isHotel() {
        return TYPE_HOTEL.equals(type);
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * The server's flag when it sends one (1 domestic, 0 abroad), otherwise by country.
     */
    public boolean isInternal() {
        // Example: flag -1 with country_id "11" gives true. Flag 0 with country_id "11" gives
        // false, because the flag is checked first.
        if (is_internal >= 0) {
            return is_internal == 1;
        }
        return COUNTRY_ID_CHINA.equals(country_id);
    }

    public void setInternal(boolean internal) {
        is_internal = internal ? 1 : 0;
    }

    @Override
    public int getItemIType() {
        return 4;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(city_id);
        dest.writeString(city_name);
        dest.writeString(country_id);
        dest.writeString(desc);
        // The flag is written last, matching the read in the Parcel constructor.
        dest.writeInt(is_internal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds the object from a parcel through this creator, using the Parcel
     * constructor.
     */
    public static final Creator<HotelSearchRecommend> CREATOR = new Creator<HotelSearchRecommend>() {
        @Override
        public HotelSearchRecommend createFromParcel(Parcel in) {
            return new HotelSearchRecommend(in);
        }

        @Override
        public HotelSearchRecommend[] newArray(int size) {
            return new HotelSearchRecommend[size];
        }
    };
}
