/*
 * Holds one hotel review and serves as a row of view type 9. getCommentPhotos turns its picture
 * objects into plain addresses.
 */
package com.torbelio.android.hotel.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A review of a hotel: author, time, text, score and pictures.
 */
public class HotelCommentItem implements IMainHotelItem {

    /**
     * Strings start empty and the photo list starts empty, so the getters return non-null values
     * unless something writes null into these fields.
     */
    private String id = "";
    private String avatar = "";
    private String user_name = "";
    private String comment_timestr = "";
    private String comment_content = "";
    private float grade;
    private List<HotelCommentPhoto> comment_photos = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getComment_timestr() {
        return comment_timestr;
    }

    public String getComment_content() {
        return comment_content;
    }

    public float getGrade() {
        return grade;
    }

    public List<HotelCommentPhoto> getComment_photos() {
        return comment_photos;
    }

    /**
     * The pictures' addresses, for the photo viewer.
     */
    public ArrayList<String> getCommentPhotos() {
        // Builds a new list on each call. Null photos are skipped and a null photo list gives an
        // empty result, so three photos with one null yield two addresses.
        ArrayList<String> pics = new ArrayList<>();
        if (comment_photos != null) {
            for (HotelCommentPhoto photo : comment_photos) {
                if (photo != null) {
                    pics.add(photo.getPic());
                }
            }
        }
        return pics;
    }

    @Override
    public int getItemIType() {
        return 9;
    }
}
