/*
 * Represents a supplier's room type as an expandable list row whose children are its rate plans,
 * so an adapter can open and close the row to show the offers. The expanded flag and the row type
 * are kept on the bean itself and are parcelled along with the room data, so a restored copy keeps
 * both.
 */
package com.torbelio.android.hotel.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.joy.ui.extension.adapter.IExpandable;
import com.torbelio.android.hotel.bean.IMainHotelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A room type of a supplier on the hotel detail page; it opens to show its offers (rate plans).
 */
public class HotelDetailRoomBean implements Parcelable, IExpandable<HotelDetailRatePlan>, IMainHotelItem {

    private String id = "";
    private String name = "";
    private String cover = "";
    private String detail_desc = "";
    private String min_price = "";
    private List<HotelDetailRatePlan> ratePlan = new ArrayList<>();
    private boolean _isExpanded;
    /**
     * 15 as a room type row, 16 as a recommended plan row.
     */
    private int _itemType = TYPE_ROOM;

    public static final int TYPE_ROOM = 15;
    public static final int TYPE_RECOMMEND = 16;

    public HotelDetailRoomBean() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getDetail_desc() {
        return detail_desc;
    }

    public String getMin_price() {
        return min_price;
    }

    public List<HotelDetailRatePlan> getRatePlan() {
        return ratePlan;
    }

    @Override
    public boolean isExpanded() {
        return _isExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        _isExpanded = expanded;
    }

    @Override
    public List<HotelDetailRatePlan> getSubItems() {
        // Returns the live ratePlan list, not a copy, so changes to it show up as the row's
        // children.
        return ratePlan;
    }

    @Override
    public int getLevel() {
        // Every room row reports level 1 to the expandable adapter.
        return 1;
    }

    @Override
    public int getItemIType() {
        return _itemType;
    }

    public void setItemIType(int itemType) {
        // Switches the row between TYPE_ROOM and TYPE_RECOMMEND; any other int is stored as given.
        _itemType = itemType;
    }

    protected HotelDetailRoomBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        cover = in.readString();
        detail_desc = in.readString();
        min_price = in.readString();
        // The read order must mirror writeToParcel: the nested plans are rebuilt with
        // HotelDetailRatePlan.CREATOR, and the last two values restore the expanded state and the
        // row type.
        ratePlan = in.createTypedArrayList(HotelDetailRatePlan.CREATOR);
        _isExpanded = in.readByte() != 0;
        _itemType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeString(detail_desc);
        dest.writeString(min_price);
        dest.writeTypedList(ratePlan);
        dest.writeByte((byte) (_isExpanded ? 1 : 0));
        dest.writeInt(_itemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HotelDetailRoomBean> CREATOR = new Creator<HotelDetailRoomBean>() {
        @Override
        public HotelDetailRoomBean createFromParcel(Parcel in) {
            return new HotelDetailRoomBean(in);
        }

        @Override
        public HotelDetailRoomBean[] newArray(int size) {
            return new HotelDetailRoomBean[size];
        }
    };
}
