package com.torbelio.android.hotel.bean;

/**
 * A picture of a hotel review.
 */
public class HotelCommentPhoto {

    private String pic = "";

    public String getPic() {
        return pic;
    }
}
