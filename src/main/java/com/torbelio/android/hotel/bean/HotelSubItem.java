/*
 * Holds one hotel row of the lists and the channel, and formats its price. Static suppliers come
 * with the item. Dynamic ones arrive through setDynamicSuppliers, which also marks live prices as
 * loaded. Both WithoutFull getters return new lists that keep only suppliers priced above zero.
 * Two Gson adapters let the promotion picture and the nearby places arrive in either of two JSON
 * shapes.
 */
package com.torbelio.android.hotel.bean;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.graphics.Typeface;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.rentalor.util.NumberUtil;
import com.torbelio.android.hotel.bean.hotel.HotelDetailMapInfo;
import com.torbelio.android.hotel.bean.hotel.Supplier;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A hotel in a list: names, photos, score, star, place, and its suppliers' prices (static from
 * the list, dynamic once the live prices have loaded). Suppliers whose price is 0 are full.
 */
public class HotelSubItem implements IMainHotelItem {

    /**
     * Parsed once and shared by the sign and amount spans of every price text.
     */
    private static final int PRICE_COLOR = Color.parseColor("#FF3E6A");

    private String id = "";
    private String name = "";
    private String cn_name = "";
    private String en_name = "";
    private String pic = "";
    private List<String> pic_list = new ArrayList<>();
    private String grade = "";
    private String grade_text = "";
    private int star = 0;
    private double lat = 0;
    private double lon = 0;
    private String url = "";
    private String price = "";
    private String reason = "";
    private String collection_id = "";
    private List<String> tag_list = new ArrayList<>();
    /**
     * Gson uses NearPoiListDeserializer for this field only, so pois may arrive as a list or as
     * one string.
     */
    @JsonAdapter(NearPoiListDeserializer.class)
    private List<HotelDetailMapInfo.NearPoi> pois = new ArrayList<>();
    /**
     * Likewise, activity may arrive as a string or as an array of strings.
     */
    @JsonAdapter(FirstStringDeserializer.class)
    private String activity = "";
    private List<Supplier> static_suppliers = new ArrayList<>();
    private String static_price_spread = "";
    private List<Supplier> dynamic_suppliers = new ArrayList<>();
    private String dynamic_price_spread = "";
    /**
     * In this class only setDynamicSuppliers sets this flag. A dynamic list that arrived with the
     * item leaves it false.
     */
    private boolean _loadedRealTimePrice = false;
    private boolean _seeMore = false;

    @Override
    public int getItemIType() {
        return 13;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCn_name() {
        return cn_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getPic() {
        return pic;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public String getGrade() {
        return grade;
    }

    public String getGrade_text() {
        return grade_text;
    }

    /**
     * "5星级" for a rated hotel, empty otherwise.
     */
    public String getStarDes() {
        // A star of 5 gives "5星级". Zero, the default, or a negative value gives "", so callers can
        // leave it out.
        return star > 0 ? star + "星级" : "";
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getUrl() {
        return url;
    }

    public String getPrice() {
        return price;
    }

    public String getReason() {
        return reason;
    }

    public String getCollection_id() {
        return collection_id;
    }

    public List<String> getTag_list() {
        return tag_list;
    }

    public List<HotelDetailMapInfo.NearPoi> getPois() {
        return pois;
    }

    /**
     * Promotion banner picture (may be empty).
     */
    public String getActivity() {
        return activity;
    }

    public List<Supplier> getStaticSuppliersWithoutFull() {
        // Returns a new filtered list on each call; changing that list leaves static_suppliers as
        // it was.
        return withoutFull(static_suppliers);
    }

    public String getStaticPriceSpread() {
        return static_price_spread;
    }

    public List<Supplier> getDynamicSuppliersWithoutFull() {
        return withoutFull(dynamic_suppliers);
    }

    public String getDynamicPriceSpread() {
        return dynamic_price_spread;
    }

    /**
     * Takes the live prices of this hotel.
     */
    public void setDynamicSuppliers(List<Supplier> suppliers, String priceSpread) {
        // A null list becomes empty and the flag is still set, so a hotel with no live suppliers
        // counts as loaded and the rows fall back to the static list.
        dynamic_suppliers = suppliers == null ? new ArrayList<Supplier>() : suppliers;
        dynamic_price_spread = priceSpread == null ? "" : priceSpread;
        _loadedRealTimePrice = true;
    }

    public boolean hasLoadedRealTimePrice() {
        return _loadedRealTimePrice;
    }

    public boolean isSeeMore() {
        return _seeMore;
    }

    public void setSeeMore(boolean seeMore) {
        _seeMore = seeMore;
    }

    public SpannableStringBuilder getPriceSSB(Context context) {
        // Uses the hotel's own price field, the last fallback when no supplier is left.
        return getPriceSSB(price, context);
    }

    /**
     * "¥ 580 起": the sign and the amount in the price colour (the amount large), " 起" small.
     */
    public static SpannableStringBuilder getPriceSSB(String price, Context context) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int start = ssb.length();
        ssb.append("¥ ");
        // Each part gets its spans right after it is appended, over start to the current length.
        // EXCLUSIVE_EXCLUSIVE keeps a span from growing over text appended later. For price "580",
        // "¥ " covers 0–2 at 14dp, "580" covers 2–5 at 24dp and " 起" covers 5–7 at 12dp.
        ssb.setSpan(new AbsoluteSizeSpan(14, true), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(PRICE_COLOR), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = ssb.length();
        // A null price leaves the amount empty, giving "¥  起".
        ssb.append(price == null ? "" : price);
        ssb.setSpan(new AbsoluteSizeSpan(24, true), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(PRICE_COLOR), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = ssb.length();
        ssb.append(" 起");
        ssb.setSpan(new AbsoluteSizeSpan(12, true), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The suffix is not bold and has its own colour rather than the price colour.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#80000000")), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private static List<Supplier> withoutFull(List<Supplier> suppliers) {
        List<Supplier> result = new ArrayList<>();
        if (suppliers == null) {
            return result;
        }
        for (Supplier supplier : suppliers) {
            // Keeps, in order, the suppliers whose price reads above zero and drops null entries.
            // Prices "0" and "320" plus a null supplier leave only the "320" one. Null input gives
            // an empty list.
            if (supplier != null && NumberUtil.parseDouble(supplier.getPrice(), 0L) > 0) {
                result.add(supplier);
            }
        }
        return result;
    }

    /**
     * The promotion picture comes as a string or as a list of them (the first is shown).
     */
    static class FirstStringDeserializer implements JsonDeserializer<String> {
        @Override
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // An explicit null gives "". For an array, ["a.png", "b.png"] gives "a.png", while an
            // empty array or a non-primitive first element gives "". A plain value gives its
            // string and an object gives "".
            if (json == null || json.isJsonNull()) {
                return "";
            }
            if (json.isJsonArray()) {
                return json.getAsJsonArray().size() > 0 && json.getAsJsonArray().get(0).isJsonPrimitive()
                        ? json.getAsJsonArray().get(0).getAsString() : "";
            }
            return json.isJsonPrimitive() ? json.getAsString() : "";
        }
    }

    /**
     * The nearby places come as a list of {id, name, distance_show} or as one line of text
     * (which becomes the distance text of a single entry).
     */
    static class NearPoiListDeserializer implements JsonDeserializer<List<HotelDetailMapInfo.NearPoi>> {
        @Override
        public List<HotelDetailMapInfo.NearPoi> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            List<HotelDetailMapInfo.NearPoi> pois = new ArrayList<>();
            // Never returns null; JSON null gives an empty list.
            if (json == null || json.isJsonNull()) {
                return pois;
            }
            if (json.isJsonArray()) {
                for (JsonElement e : json.getAsJsonArray()) {
                    if (e.isJsonObject()) {
                        // Objects go through the context so NearPoi keeps its own field mapping;
                        // other array elements are skipped.
                        pois.add((HotelDetailMapInfo.NearPoi) context.deserialize(e, HotelDetailMapInfo.NearPoi.class));
                    }
                }
            } else if (json.isJsonPrimitive() && json.getAsString().length() > 0) {
                // A non-empty string such as "800m" becomes one NearPoi with only distance_show
                // set. An empty string or a lone object adds nothing.
                com.google.gson.JsonObject poi = new com.google.gson.JsonObject();
                poi.addProperty("distance_show", json.getAsString());
                pois.add((HotelDetailMapInfo.NearPoi) context.deserialize(poi, HotelDetailMapInfo.NearPoi.class));
            }
            return pois;
        }
    }
}
