package com.torbelio.android.hotel.bean.channel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.torbelio.android.hotel.bean.HotelSubItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The hotel channel page. The first page is one merged request whose aliases are these fields:
 * banner ads, tab icon ads, the search button style, the city's hotel board, hot cities and the
 * first page of posts (biu). Later pages are plain post pages, read through list.
 */
public class MarketHomeHotel {

    private List<QyerBaseAd> ads;
    private List<QyerBaseAd> qyAds;
    private List<SearchStyle> style;
    @JsonAdapter(BoardHotelsDeserializer.class)
    private List<HotelSubItem> boards;
    @JsonAdapter(HotCityListDeserializer.class)
    private List<HotCity> hotCity;
    private HotelChannelPostList biu;
    private List<HotelChannelPostList.HotelChannelPost> list;

    public List<QyerBaseAd> getAds() {
        return ads;
    }

    public List<QyerBaseAd> getQyAds() {
        return qyAds;
    }

    public List<SearchStyle> getStyle() {
        return style;
    }

    public List<HotelSubItem> getBoards() {
        return boards;
    }

    public List<HotCity> getHotCity() {
        return hotCity;
    }

    public HotelChannelPostList getBiu() {
        return biu;
    }

    /**
     * The posts of a load-more page.
     */
    public List<HotelChannelPostList.HotelChannelPost> getList() {
        return list == null ? new ArrayList<HotelChannelPostList.HotelChannelPost>() : list;
    }

    /**
     * Look of the search button: its text and colours ("#RRGGBB").
     */
    public static class SearchStyle {
        private String btn_text = "";
        private String btn_color = "";
        private String text_color = "";

        public String getBtn_text() {
            return btn_text;
        }

        public String getBtn_color() {
            return btn_color;
        }

        public String getText_color() {
            return text_color;
        }
    }

    /**
     * A popular hotel city near the searched one.
     */
    public static class HotCity {
        private String id = "";
        private String name = "";
        private String country_id = "";

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCountry_id() {
            return country_id;
        }
    }

    /**
     * The hot-city answer is an object holding the list ({is_hot, list}) or the bare list.
     */
    static class HotCityListDeserializer implements JsonDeserializer<List<HotCity>> {
        @Override
        public List<HotCity> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            List<HotCity> cities = new ArrayList<>();
            JsonElement array = json;
            if (json != null && json.isJsonObject()) {
                array = json.getAsJsonObject().get("list");
            }
            if (array != null && array.isJsonArray()) {
                for (JsonElement e : array.getAsJsonArray()) {
                    cities.add((HotCity) context.deserialize(e, HotCity.class));
                }
            }
            return cities;
        }
    }

    /**
     * The board answer is the city's toplists, each with its hotels; the channel lists the hotels.
     */
    static class BoardHotelsDeserializer implements JsonDeserializer<List<HotelSubItem>> {
        @Override
        public List<HotelSubItem> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            List<HotelSubItem> hotels = new ArrayList<>();
            if (json != null && json.isJsonArray()) {
                for (JsonElement board : json.getAsJsonArray()) {
                    JsonElement list = board.isJsonObject() ? board.getAsJsonObject().get("hotel_list") : null;
                    if (list != null && list.isJsonArray()) {
                        for (JsonElement e : list.getAsJsonArray()) {
                            hotels.add((HotelSubItem) context.deserialize(e, HotelSubItem.class));
                        }
                    }
                }
            }
            return hotels;
        }
    }
}
