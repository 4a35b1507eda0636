/*
 * Holds one hotel result page as Gson reads it, with fields for both answer shapes; fields an
 * answer lacks keep their initial values (empty lists, zero total, null keyword and searchList).
 * The nested SearchList and SearchTopic carry the merged answer's parts, and
 * SearchTopicDeserializer turns either JSON form of the topic into one SearchTopic. The setters
 * for entry and list swap a null for an empty list, and getHotelNiceRoom does the same for a null
 * nice-room block, so readers of those values can skip null checks.
 */
package com.torbelio.android.hotel.bean.channel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.torbelio.android.hotel.bean.list.HotelNiceRoom;
import com.torbelio.android.hotel.bean.selection.HotelSelection;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A hotel result page: the keyword search answer (entry, keyword, total) or the merged city list
 * answer (aliases searchList, searchTopic, hotelNiceRoom); list and selection_list are filled
 * from them on the first page.
 */
public class SearchHotel {

    private List<SearchHotelItem> entry = new ArrayList<>();
    private List<SearchHotelItem> list = new ArrayList<>();
    private List<HotelSelection> selection_list = new ArrayList<>();
    private Keyword keyword;
    private int total;
    private SearchList searchList;
    @JsonAdapter(SearchTopicDeserializer.class)
    private SearchTopic searchTopic;
    private HotelNiceRoom hotelNiceRoom = new HotelNiceRoom();

    public List<SearchHotelItem> getEntry() {
        return entry;
    }

    public void setEntry(List<SearchHotelItem> entry) {
        // A null argument is replaced by a new empty list, so getEntry returns a non-null list
        // after any call here.
        this.entry = entry == null ? new ArrayList<SearchHotelItem>() : entry;
    }

    public List<SearchHotelItem> getList() {
        return list;
    }

    public void setList(List<SearchHotelItem> list) {
        this.list = list == null ? new ArrayList<SearchHotelItem>() : list;
    }

    public List<HotelSelection> getSelection_list() {
        return selection_list;
    }

    public void setSelection_list(List<HotelSelection> selection_list) {
        this.selection_list = selection_list;
    }

    public Keyword getKeyword() {
        return keyword;
    }

    public int getTotal() {
        return total;
    }

    public SearchList getSearchList() {
        return searchList;
    }

    public SearchTopic getSearchTopic() {
        return searchTopic;
    }

    public HotelNiceRoom getHotelNiceRoom() {
        // The fallback is not stored: while the field is null, each call returns a different empty
        // HotelNiceRoom, and changes made to it are lost.
        return hotelNiceRoom == null ? new HotelNiceRoom() : hotelNiceRoom;
    }

    /**
     * The searched keyword and what it matched ("place", "hotel", ...).
     */
    public static class Keyword {
        private String type = "";
        private SearchKeyDetailInfo info;

        public String getType() {
            return type;
        }

        public SearchKeyDetailInfo getInfo() {
            return info;
        }
    }

    public static class SearchList {
        private List<SearchHotelItem> list = new ArrayList<>();
        private int total;

        public List<SearchHotelItem> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }

    public static class SearchTopic {
        private List<HotelSelection> selection_list = new ArrayList<>();

        public List<HotelSelection> getSelection_list() {
            return selection_list;
        }
    }

    /**
     * The board answer comes either as the list of toplists or as an object holding it.
     */
    static class SearchTopicDeserializer implements JsonDeserializer<SearchTopic> {
        @Override
        public SearchTopic deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            SearchTopic topic = new SearchTopic();
            // A missing or JSON-null value gives an empty topic rather than null.
            if (json == null || json.isJsonNull()) {
                return topic;
            }
            // A bare array is read element by element as HotelSelection; for example, [a, b] gives
            // two selections in that order.
            if (json.isJsonArray()) {
                for (JsonElement e : json.getAsJsonArray()) {
                    topic.selection_list.add((HotelSelection) context.deserialize(e, HotelSelection.class));
                }
            } else if (json.isJsonObject() && json.getAsJsonObject().has("selection_list")) {
                // An object is read only through its selection_list key; an object without that
                // key, or any other JSON shape, falls through to the empty topic.
                for (JsonElement e : json.getAsJsonObject().getAsJsonArray("selection_list")) {
                    topic.selection_list.add((HotelSelection) context.deserialize(e, HotelSelection.class));
                }
            }
            return topic;
        }
    }
}
