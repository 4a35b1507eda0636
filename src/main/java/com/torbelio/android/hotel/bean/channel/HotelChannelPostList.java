package com.torbelio.android.hotel.bean.channel;

import com.torbelio.android.hotel.bean.IMainHotelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of travellers' hotel posts ("biu") for a city.
 */
public class HotelChannelPostList {

    private List<HotelChannelPost> list = new ArrayList<>();

    public List<HotelChannelPost> getList() {
        return list;
    }

    /**
     * One post: cover, title, author and likes; a tap opens its share page.
     */
    public static class HotelChannelPost implements IMainHotelItem {
        private String id = "";
        private String title = "";
        private String cover = "";
        private String share_url = "";
        private String username = "";
        private String avatar = "";
        private int like_count = 0;
        /**
         * Cover height / width, so the staggered grid can size the picture before it loads.
         */
        private float cover_ratio = 0f;

        @Override
        public int getItemIType() {
            return 21;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getLike_count() {
            return like_count;
        }

        public float getCover_ratio() {
            return cover_ratio;
        }
    }
}
