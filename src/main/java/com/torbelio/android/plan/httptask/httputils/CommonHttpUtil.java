/*
 * Builds the request parameters for the trip-planning API: loading plans, places, hotels, cities,
 * deals and search results, and adding, updating or deleting the items placed on a plan's days.
 * Each method asks a base builder inherited from BaseHttpUtil for a parameter object tied to one
 * endpoint. It then adds the fields that endpoint expects and returns the object to the caller;
 * nothing here sends a request. Most POST builders add the user's oauth_token, and a few add the
 * region code. Both values are read from application-wide objects at the moment the builder runs,
 * so a later token change affects only parameters built after it. Four builders also set a cache
 * key, two use a GET base, one uses a different POST base, and the last two return a plain map.
 */
package com.torbelio.android.plan.httptask.httputils;

import android.content.Context;
import android.text.TextUtils;

import com.rentalor.activity.UmengAgent;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.HotelAddFilter;
import com.torbelio.android.plan.bean.PlanDeal;
import com.torbelio.android.plan.bean.PlanHotel;
import com.torbelio.android.plan.bean.PlanNote;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.PoiAddFilter;
import com.torbelio.android.plan.bean.Traffic;

import java.util.List;
import java.util.Map;

/**
 * Has no fields and holds no state. Every method is static and depends only on its arguments, the
 * inherited base builders and the application-wide user and preference objects.
 */
public class CommonHttpUtil extends BaseHttpUtil {

    /**
     * country_ids is always sent. city_ids is added only when TextUtil.isNotEmpty(cityIds) holds;
     * otherwise the request filters by country alone.
     */
    public static HttpTaskParams getAdPlanDetail(String ctryIds, String cityIds) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/appad/route_ad_new");
        httpTaskParams.addParam("country_ids", ctryIds);
        if (TextUtil.isNotEmpty(cityIds)) {
            httpTaskParams.addParam("city_ids", cityIds);
        }
        return httpTaskParams;
    }

    /**
     * Paging uses the key pagesize, fixed at 20, while the picture lists below use limit. For
     * example, page 3 sends page "3" and pagesize "20"; keep each endpoint's own key name.
     */
    public static HttpTaskParams getCityComments(String city_id, int page) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/city/comment_list");
        taskParams.addParam("city_id", city_id);
        taskParams.addParam("page", String.valueOf(page));
        taskParams.addParam("pagesize", String.valueOf(20));
        return taskParams;
    }

    /**
     * Same fields as getHotelDetailPicList but against the poi picture endpoint. The page int
     * becomes text by concatenation, so page 2 is sent as "2", and limit is fixed at "20".
     */
    public static HttpTaskParams getPoiDetailPicList(String id, int page) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/place/poipiclist");
        String userToken = QyerApplication.getUserManager().getUserToken();
        httpTaskParams.addParam("oauth_token", userToken);
        httpTaskParams.addParam("id", id);
        httpTaskParams.addParam("page", "" + page);
        httpTaskParams.addParam("limit", "20");
        return httpTaskParams;
    }

    /**
     * Mirrors getPoiDetailPicList field for field; only the endpoint differs, so a change to one
     * list's paging should be matched in the other.
     */
    public static HttpTaskParams getHotelDetailPicList(String id, int page) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan//businesshotel/hotelpiclist");
        String userToken = QyerApplication.getUserManager().getUserToken();
        httpTaskParams.addParam("oauth_token", userToken);
        httpTaskParams.addParam("id", id);
        httpTaskParams.addParam("page", "" + page);
        httpTaskParams.addParam("limit", "20");
        return httpTaskParams;
    }

    /**
     * Sends only the token and the id. Paging and limits are left to the server's defaults.
     */
    public static HttpTaskParams getPoiDetailDealHttpTask(String id) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/lastminute/list_poi");
        String userToken = QyerApplication.getUserManager().getUserToken();
        httpTaskParams.addParam("oauth_token", userToken);
        httpTaskParams.addParam("id", id);
        return httpTaskParams;
    }

    /**
     * comments_limit is fixed at "3", so the detail response is asked for at most three comments
     * whatever the screen shows.
     */
    public static HttpTaskParams getPlanPoi(String id) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/poi/detail");
        taskParams.addParam("id", id);
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("comments_limit", "3");
        // The cache key is the endpoint plus "&id=" plus the id; id "1234" gives
        // ".../plan/poi/detail&id=1234". The token and comments_limit are left out, so the key
        // varies only with id.
        taskParams.setCacheKey("https://api.tripplanner.example/plan/poi/detail" + "&id=" + id);
        return taskParams;
    }

    /**
     * Carries no oauth_token, unlike most plan builders; the user's hotels are picked out by
     * plan_uid and city_id alone.
     */
    public static HttpTaskParams getPlanUserHotelList(String planUid, String cityId) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/hotel/userhotellist");
        taskParams.addParam("plan_uid", planUid);
        taskParams.addParam("city_id", cityId);
        return taskParams;
    }

    public static HttpTaskParams getPlanUserHotel(String userHotelId) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/hotel/userhoteldetail");
        taskParams.addParam("user_hotel_id", userHotelId);
        return taskParams;
    }

    /**
     * checkin_time is sent only when TextUtil.isNotEmpty accepts it, and it is added before id;
     * the order of addParam calls is the only difference in how these two are assembled.
     */
    public static HttpTaskParams getPlanHotel(String id, String checkinTime) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/hotel/detail");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        if (TextUtil.isNotEmpty(checkinTime)) {
            taskParams.addParam("checkin_time", checkinTime);
        }
        taskParams.addParam("id", id);
        // The cache key uses the same pattern as getPlanPoi and leaves out checkin_time. Requests
        // for one hotel id with different check-in dates therefore share a single key.
        taskParams.setCacheKey("https://api.tripplanner.example/plan/hotel/detail" + "&id=" + id);
        return taskParams;
    }

    /**
     * Sends the same token, id and optional checkin_time as getPlanHotel but to the business hotel
     * endpoint, and sets no cache key.
     */
    public static HttpTaskParams getPlanHotelByDetailAndTime(String id, String checkinTime) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/businesshotel/detail");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("id", id);
        if (TextUtil.isNotEmpty(checkinTime)) {
            taskParams.addParam("checkin_time", checkinTime);
        }
        return taskParams;
    }

    /**
     * Coordinates go out as coordlat and coordlon via String.valueOf, so lat 48.85 becomes
     * "48.85". city_id is optional, and exactly one of user_hotel_id or pid is sent, depending on
     * the branch below.
     */
    public static HttpTaskParams addHotel2OneDay(String planId, String onedayId, String onedayId_end, String title, String pid, double lat,
            double lng, String city_id, String user_hotel_id) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/hotel/append");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("plan_id", planId);
        taskParams.addParam("oneday_id", onedayId);
        taskParams.addParam("oneday_id_end", onedayId_end);
        taskParams.addParam("title", title);
        taskParams.addParam("coordlat", String.valueOf(lat));
        taskParams.addParam("coordlon", String.valueOf(lng));
        if (TextUtil.isNotEmpty(city_id)) {
            taskParams.addParam("city_id", city_id);
        }

        // A hotel the user added by hand is named by user_hotel_id and its pid is dropped. For
        // example, user_hotel_id "77" sends user_hotel_id=77 and no pid. When TextUtil.isNotEmpty
        // rejects user_hotel_id, pid is sent instead.
        if (TextUtil.isNotEmpty(user_hotel_id)) {
            taskParams.addParam("user_hotel_id", user_hotel_id);
        } else {
            taskParams.addParam("pid", pid);
        }
        return taskParams;
    }

    /**
     * Convenience overload that takes the title from hotel.getName(), plus the pid and
     * coordinates, and delegates to the full version. A null hotel throws NullPointerException
     * before any parameter is built.
     */
    public static HttpTaskParams addHotel2OneDay(String planId, String onedayId, String onedayId_end, PlanHotel hotel, String city_id,
            String user_hotel_id) {
        return addHotel2OneDay(planId, onedayId, onedayId_end, hotel.getName(), hotel.getPid(), hotel.getLat(), hotel.getLng(), city_id,
                user_hotel_id);
    }

    /**
     * Builds the same id, token and comments_limit "3" fields as getPlanPoi but for the place
     * detail endpoint, and sets no cache key.
     */
    public static HttpTaskParams getPoiDetail(String placeid) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/place/detail");
        taskParams.addParam("id", placeid);
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("comments_limit", "3");
        return taskParams;
    }

    /**
     * category_id comes from the argument, not from the poi. Title and pid are read through
     * poi.getPoiDetail(), so both the poi and its detail must be non-null. No coordinates are
     * added here; the three-argument overload appends them.
     */
    public static HttpTaskParams addPoi2OneDay(String planId, String onedayId, PlanPoi poi, int category_id) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/poi/append");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("plan_id", planId);
        taskParams.addParam("oneday_id", onedayId);
        taskParams.addParam("category_id", String.valueOf(category_id));
        taskParams.addParam("title", poi.getPoiDetail().getPoiNameStr());
        taskParams.addParam("pid", poi.getPoiDetail().getId());

        taskParams.addParam("catetypeid", String.valueOf(poi.getCatetypeid()));
        return taskParams;
    }

    /**
     * Takes the category from the poi's own detail and then adds coordlat and coordlon after the
     * base fields. A poi at lat 35.0 sends coordlat "35.0".
     */
    public static HttpTaskParams addPoi2OneDay(String planId, String onedayId, PlanPoi poi) {
        HttpTaskParams taskParams = addPoi2OneDay(planId, onedayId, poi, poi.getPoiDetail().getCategory_id());
        taskParams.addParam("coordlat", String.valueOf(poi.getLat()));
        taskParams.addParam("coordlon", String.valueOf(poi.getLng()));
        return taskParams;
    }

    /**
     * id names the entry inside the day, while plan_id and oneday_id locate the day; all three
     * strings are passed through unchanged.
     */
    public static HttpTaskParams delPoiFromOneDay(String planId, String onedayId, String poiId) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/poi/delete");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("plan_id", planId);
        taskParams.addParam("oneday_id", onedayId);
        taskParams.addParam("id", poiId);
        return taskParams;
    }

    /**
     * The region code is read from the shared preferences each time this is built, so a region
     * change takes effect on the next call.
     */
    public static HttpTaskParams getActivityDetail() {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/activity/detail");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("region", QyerApplication.getCommonPrefs().getRegionCode());
        return taskParams;
    }

    /**
     * One of only two builders on a GET base, the other being getThemeDetail; it sends the token
     * and nothing else.
     */
    public static HttpTaskParams getSignIn() {
        HttpTaskParams taskParams = getBaseGetParams("https://api.tripplanner.example/plan/encourage/issignin");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        return taskParams;
    }

    /**
     * Sends no token. pois is forwarded as one string, so any list formatting it needs must be
     * done by the caller.
     */
    public static HttpTaskParams getPlanPoiTraffic(String pois) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/poi/traffic");
        taskParams.addParam("pois", pois);
        return taskParams;
    }

    /**
     * Deletes one note, identified by plan, day and note id, with the user's token.
     */
    public static HttpTaskParams delNoteByid(String planId, String onedayId, String id) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/note/delete");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("plan_id", planId);
        taskParams.addParam("oneday_id", onedayId);
        taskParams.addParam("id", id);
        return taskParams;
    }

    /**
     * id and message come from the note. The added and removed picture strings are forwarded as
     * given, with no check that either is non-empty.
     */
    public static HttpTaskParams updateNote(String planId, String onedayId, PlanNote note, String addpictures, String delpictures) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/note/update");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("plan_id", planId);
        taskParams.addParam("oneday_id", onedayId);
        taskParams.addParam("id", note.getId());
        taskParams.addParam("message", note.getMessage());
        taskParams.addParam("addpictures", addpictures);
        taskParams.addParam("delpictures", delpictures);
        return taskParams;
    }

    /**
     * Same plan and day fields as updateNote, but with no note id and no delpictures, since the
     * note does not exist yet.
     */
    public static HttpTaskParams addNote2OneDay(String planId, String onedayId, String message, String addpictures) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/note/append");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("plan_id", planId);
        taskParams.addParam("oneday_id", onedayId);
        taskParams.addParam("message", message);
        taskParams.addParam("addpictures", addpictures);
        return taskParams;
    }

    /**
     * Detail lookup that carries the user's token. getTrafficInfo below hits a different endpoint
     * with the id only.
     */
    public static HttpTaskParams getPlanTraffic(String id) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/traffic/detail");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("id", id);
        return taskParams;
    }

    public static HttpTaskParams getTrafficInfo(String id) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/traffic/info");
        taskParams.addParam("id", id);
        return taskParams;
    }

    /**
     * counts, spend, note and isgroup become text by string concatenation, so any null reference
     * among them would be sent as the text "null". The leg list is sent as JSON produced by
     * GsonUtils.toJson, not as separate parameters.
     */
    public static HttpTaskParams saveTrafficInfo(Traffic traffic, String planId, String addpictures, String delpictures) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/traffic/save");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("plan_id", planId);
        taskParams.addParam("counts", "" + traffic.getCounts());
        taskParams.addParam("spend", "" + traffic.getSpend());
        taskParams.addParam("note", "" + traffic.getNote());
        taskParams.addParam("currency", traffic.getCurrencyStr());
        taskParams.addParam("isgroup", "" + traffic.getIsgroup());

        taskParams.addParam("list", GsonUtils.toJson(traffic.getList(), false));

        taskParams.addParam("addpictures", addpictures);
        taskParams.addParam("delpictures", delpictures);
        return taskParams;
    }

    /**
     * carrier, flight number and date are forwarded untouched; the date format the endpoint
     * accepts is the caller's responsibility.
     */
    public static HttpTaskParams getTrafficFlightInfo(String carrier, String flightnumber, String flightdate) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/flight/list");
        taskParams.addParam("carrier", carrier);
        taskParams.addParam("flightnumber", flightnumber);
        taskParams.addParam("flightdate", flightdate);
        return taskParams;
    }

    /**
     * Same endpoint as getCountryListByKeyword and getDestListByKeyword, with type fixed to
     * "city". Only the type value differs among the three.
     */
    public static HttpTaskParams getCityListByKeyword(String q) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/place/searchCountryCity");
        taskParams.addParam("type", "city");
        taskParams.addParam("q", q);
        return taskParams;
    }

    /**
     * Posts to the traffic stations endpoint with a caller-chosen limit, concatenated as text, so
     * 10 becomes "10".
     */
    public static HttpTaskParams getPoiListByKeyword(String keyword, String cityid, int limit) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/traffic/stations");
        taskParams.addParam("keyword", keyword);
        taskParams.addParam("city_id", cityid);
        taskParams.addParam("limit", "" + limit);
        return taskParams;
    }

    /**
     * Loads one day for offline use; the day is identified by plan_id plus oneday_id, together
     * with the token.
     */
    public static HttpTaskParams getOneDayOffLine(String planId, String onedayId) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/offline/oneday_v2");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("plan_id", planId);
        taskParams.addParam("oneday_id", onedayId);
        return taskParams;
    }

    /**
     * Sends only plan_id with no token. The response is whatever the route last-update endpoint
     * returns for that plan.
     */
    public static HttpTaskParams getPlanCacheTime(String planId) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/route/lastutime");
        taskParams.addParam("plan_id", planId);
        return taskParams;
    }

    /**
     * Sends the full editable state of a day's poi. The four time fields are ints turned to text
     * by String.valueOf, message is taken from getNote(), and pic is read from the poi's detail,
     * which must be non-null. No coordinates are sent; updatePoiLatLon is the same call plus
     * coordlat and coordlon.
     */
    public static HttpTaskParams updatePoi(String planId, String onedayId, PlanPoi poi, String addpictures, String delpictures) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/poi/update");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("plan_id", planId);
        taskParams.addParam("oneday_id", onedayId);
        taskParams.addParam("id", poi.getId());
        taskParams.addParam("title", poi.getTitle());
        taskParams.addParam("pid", poi.getPid());
        taskParams.addParam("starthours", String.valueOf(poi.getStarthours()));
        taskParams.addParam("startminutes", String.valueOf(poi.getStartminutes()));
        taskParams.addParam("endhours", String.valueOf(poi.getEndhours()));
        taskParams.addParam("endminutes", String.valueOf(poi.getEndminutes()));
        taskParams.addParam("spend", poi.getSpend());
        taskParams.addParam("counts", "" + poi.getCounts());
        taskParams.addParam("currency", poi.getCurrencyStr());
        taskParams.addParam("message", poi.getNote());
        taskParams.addParam("addpictures", addpictures);
        taskParams.addParam("delpictures", delpictures);
        taskParams.addParam("pic", poi.getPoiDetail().getPic());

        taskParams.addParam("catetypeid", String.valueOf(poi.getCatetypeid()));
        return taskParams;
    }

    /**
     * Identical to updatePoi except that it adds coordlat and coordlon, so a field added to one
     * should normally be added to the other.
     */
    public static HttpTaskParams updatePoiLatLon(String planId, String onedayId, PlanPoi poi, String addpictures, String delpictures) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/poi/update");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("plan_id", planId);
        taskParams.addParam("oneday_id", onedayId);
        taskParams.addParam("id", poi.getId());
        taskParams.addParam("title", poi.getTitle());
        taskParams.addParam("pid", poi.getPid());
        taskParams.addParam("starthours", String.valueOf(poi.getStarthours()));
        taskParams.addParam("startminutes", String.valueOf(poi.getStartminutes()));
        taskParams.addParam("endhours", String.valueOf(poi.getEndhours()));
        taskParams.addParam("endminutes", String.valueOf(poi.getEndminutes()));
        taskParams.addParam("spend", poi.getSpend());
        taskParams.addParam("counts", "" + poi.getCounts());
        taskParams.addParam("currency", poi.getCurrencyStr());
        taskParams.addParam("message", poi.getNote());
        taskParams.addParam("addpictures", addpictures);
        taskParams.addParam("delpictures", delpictures);
        taskParams.addParam("pic", poi.getPoiDetail().getPic());
        taskParams.addParam("coordlat", String.valueOf(poi.getLat()));
        taskParams.addParam("coordlon", String.valueOf(poi.getLng()));

        taskParams.addParam("catetypeid", String.valueOf(poi.getCatetypeid()));
        return taskParams;
    }

    /**
     * Reuses the poi update endpoint with fixed values instead of the poi's own: -1 for each time
     * field, 0 for spend, counts and catetypeid, currency "CNY" and an empty message. Unlike
     * updatePoi it sends no addpictures and no pic key.
     */
    public static HttpTaskParams deletePoiRemark(String planId, String onedayId, String id, String title, String pid, String delpictures) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/poi/update");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("plan_id", planId);
        taskParams.addParam("oneday_id", onedayId);
        taskParams.addParam("id", id);
        taskParams.addParam("title", title);
        taskParams.addParam("pid", pid);
        taskParams.addParam("starthours", String.valueOf(-1));
        taskParams.addParam("startminutes", String.valueOf(-1));
        taskParams.addParam("endhours", String.valueOf(-1));
        taskParams.addParam("endminutes", String.valueOf(-1));
        taskParams.addParam("spend", String.valueOf(0));
        taskParams.addParam("counts", String.valueOf(0));
        taskParams.addParam("currency", "CNY");
        taskParams.addParam("message", "");
        taskParams.addParam("delpictures", delpictures);

        taskParams.addParam("catetypeid", String.valueOf(0));
        return taskParams;
    }

    /**
     * Hotel counterpart of deletePoiRemark on the hotel update endpoint. It sends spend as an
     * empty string rather than "0", empty message and booking_number, currency "CNY", and a pic
     * supplied by the caller.
     */
    public static HttpTaskParams deleteHotelRemark(String planId, String onedayId, String id, String title, String pid, String delpictures,
            String pic) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/hotel/update");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("plan_id", planId);
        taskParams.addParam("oneday_id", onedayId);
        taskParams.addParam("id", id);
        taskParams.addParam("title", title);
        taskParams.addParam("pid", pid);
        taskParams.addParam("spend", "");
        taskParams.addParam("counts", "" + 0);
        taskParams.addParam("currency", "CNY");
        taskParams.addParam("message", "");
        taskParams.addParam("booking_number", "");
        taskParams.addParam("delpictures", delpictures);
        taskParams.addParam("pic", pic);
        return taskParams;
    }

    /**
     * pic is read from hotel.getHotel_detail(), so a hotel without detail throws before the
     * parameters are complete. No coordinates are sent here.
     */
    public static HttpTaskParams updateHotel(String planId, String onedayId, PlanHotel hotel, String addpictures, String delpictures) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/hotel/update");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("plan_id", planId);
        taskParams.addParam("oneday_id", onedayId);
        taskParams.addParam("id", hotel.getId());
        taskParams.addParam("title", hotel.getTitle());
        taskParams.addParam("pid", hotel.getPid());
        taskParams.addParam("spend", hotel.getSpend());
        taskParams.addParam("counts", "" + hotel.getCounts());
        taskParams.addParam("currency", hotel.getCurrencyStr());
        taskParams.addParam("message", hotel.getNote());
        taskParams.addParam("booking_number", hotel.getBooking_number());
        taskParams.addParam("addpictures", addpictures);
        taskParams.addParam("delpictures", delpictures);
        taskParams.addParam("pic", hotel.getHotel_detail().getPic());
        return taskParams;
    }

    /**
     * Same as updateHotel with coordlat and coordlon added; pic still comes from the hotel's
     * detail.
     */
    public static HttpTaskParams updateHotelLatLon(String planId, String onedayId, PlanHotel hotel, String addpictures, String delpictures) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/hotel/update");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("plan_id", planId);
        taskParams.addParam("oneday_id", onedayId);
        taskParams.addParam("id", hotel.getId());
        taskParams.addParam("title", hotel.getTitle());
        taskParams.addParam("pid", hotel.getPid());
        taskParams.addParam("spend", hotel.getSpend());
        taskParams.addParam("counts", "" + hotel.getCounts());
        taskParams.addParam("currency", hotel.getCurrencyStr());
        taskParams.addParam("message", hotel.getNote());
        taskParams.addParam("booking_number", hotel.getBooking_number());
        taskParams.addParam("addpictures", addpictures);
        taskParams.addParam("delpictures", delpictures);
        taskParams.addParam("coordlat", String.valueOf(hotel.getLat()));
        taskParams.addParam("coordlon", String.valueOf(hotel.getLng()));
        taskParams.addParam("pic", hotel.getHotel_detail().getPic());
        return taskParams;
    }

    /**
     * Same as updateHotelLatLon except that pic is taken from the argument, so the caller can set
     * a new picture without changing the hotel's detail object.
     */
    public static HttpTaskParams updateHotelPic(String planId, String onedayId, PlanHotel hotel, String addpictures, String delpictures,
            String pic) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/hotel/update");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("plan_id", planId);
        taskParams.addParam("oneday_id", onedayId);
        taskParams.addParam("id", hotel.getId());
        taskParams.addParam("title", hotel.getTitle());
        taskParams.addParam("pid", hotel.getPid());
        taskParams.addParam("spend", hotel.getSpend());
        taskParams.addParam("counts", "" + hotel.getCounts());
        taskParams.addParam("currency", hotel.getCurrencyStr());
        taskParams.addParam("message", hotel.getNote());
        taskParams.addParam("booking_number", hotel.getBooking_number());
        taskParams.addParam("addpictures", addpictures);
        taskParams.addParam("delpictures", delpictures);
        taskParams.addParam("coordlat", String.valueOf(hotel.getLat()));
        taskParams.addParam("coordlon", String.valueOf(hotel.getLng()));
        taskParams.addParam("pic", pic);
        return taskParams;
    }

    /**
     * partner is forwarded as given, along with the plan id and token.
     */
    public static HttpTaskParams addPlanTogether(String planId, String partner) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/partner/add");
        String userToken = QyerApplication.getUserManager().getUserToken();
        taskParams.addParam("oauth_token", userToken);
        taskParams.addParam("plan_id", planId);
        taskParams.addParam("partner", partner);
        return taskParams;
    }

    /**
     * Without a filter only cityid, page and a fixed limit of "20" are sent. With a filter, star,
     * ordernum and is_big_area are always sent and the other keys depend on the checks below.
     */
    public static final HttpTaskParams getHotelList(Context context, String cityId, int pageIndex, HotelAddFilter addFilter) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/hotel/list");
        taskParams.addParam("cityid", cityId);
        taskParams.addParam("page", "" + pageIndex);
        taskParams.addParam("limit", "" + 20);
        if (addFilter != null) {
            taskParams.addParam("star", "" + addFilter.getQyerStar());
            taskParams.addParam("ordernum", "" + addFilter.getOrderBy());
            // Uses Android's TextUtils.isEmpty, which treats both null and "" as empty. The next
            // two checks use the project's own TextUtil.
            if (!TextUtils.isEmpty(addFilter.getAllQyerStar())) {
                taskParams.addParam("qyer_star", addFilter.getAllQyerStar());
            }
            if (!TextUtil.isEmpty(addFilter.getAllHotelArea())) {
                taskParams.addParam("area_id", addFilter.getAllHotelArea());

            }
            if (!TextUtil.isEmpty(addFilter.getAllHotelType())) {
                taskParams.addParam("hotel_type", addFilter.getAllHotelType());
            }
            taskParams.addParam("is_big_area", "" + addFilter.getIs_big_area());
            // Each amenity flag is sent only when it is non-zero. Building the parameters with
            // that flag set also records an analytics event through UmengAgent, so the event fires
            // even if the request is never run.
            if (addFilter.getIsHasInternet() != 0) {
                taskParams.addParam("is_has_internet", addFilter.getIsHasInternet() + "");
                UmengAgent.onUmengEvent(context, "addahotelfromlist_fliter_wifi");
            }
            if (addFilter.getIsHasParking() != 0) {
                taskParams.addParam("is_has_parking", addFilter.getIsHasParking() + "");
                UmengAgent.onUmengEvent(context, "addahotelfromlist_fliter_parking");
            }
            if (addFilter.getIsHasSwimmingPoor() != 0) {
                taskParams.addParam("is_has_swimming_pool", addFilter.getIsHasSwimmingPoor() + "");
                UmengAgent.onUmengEvent(context, "addahotelfromlist_fliter_swim");
            }
            if (addFilter.getIsHasShuttle() != 0) {
                taskParams.addParam("is_has_shuttle", addFilter.getIsHasShuttle() + "");
                UmengAgent.onUmengEvent(context, "addahotelfromlist_fliter_bus");
            }

            // Price bounds are sent only when they narrow the range. For example, min 50 is
            // omitted and min 51 is sent, while max 3000 is sent and max 3001 is omitted.
            if (addFilter.getMinPrice() > 50) {
                taskParams.addParam("min_price", addFilter.getMinPrice() + "");
            }
            if (addFilter.getMaxPrice() <= 3000) {
                taskParams.addParam("max_price", addFilter.getMaxPrice() + "");
            }
            // Grade bounds follow the same rule: min 7.5 is omitted and 8.0 is sent, while max 9.5
            // is sent and 10.0 is omitted.
            if (addFilter.getMinGrade() >= 8.0) {
                taskParams.addParam("min_grade", addFilter.getMinGrade() + "");
            }
            if (addFilter.getMaxGrade() <= 9.5) {
                taskParams.addParam("max_grade", addFilter.getMaxGrade() + "");
            }
        }
        return taskParams;
    }

    public static HttpTaskParams getCityAreas(String cityId) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/city/area_list");
        taskParams.addParam("city_id", cityId);
        return taskParams;
    }

    /**
     * The only builder that starts from getBasePostParamsNoLoc. The switch maps requestType 1, 2
     * or 3 to the same digit as type; any other value, such as 0 or 4, leaves type out entirely.
     */
    public static HttpTaskParams getHotelRecommend(String planId, String onedayId, int requestType, String cityId, int islast) {
        HttpTaskParams httpTaskParams = getBasePostParamsNoLoc("https://api.tripplanner.example/plan/hotel/recommend");
        httpTaskParams.addParam("planid", planId);
        httpTaskParams.addParam("onedayid", onedayId);
        httpTaskParams.addParam("cityid", cityId);
        httpTaskParams.addParam("islast", "" + islast);
        switch (requestType) {
            case 1:
                httpTaskParams.addParam("type", "1");
                break;
            case 2:
                httpTaskParams.addParam("type", "2");
                break;
            case 3:
                httpTaskParams.addParam("type", "3");
                break;
            default:
                break;
        }
        return httpTaskParams;
    }

    /**
     * All four bounds are doubles in the order max lat, max lng, min lat, min lng, so a swapped
     * argument compiles silently. Each is concatenated as text, so 39.9 becomes "39.9".
     */
    public static HttpTaskParams getHotelListByArea(String cityId, double MAX_LATITUDE, double MAX_LONGITUDE, double MIN_LATITUDE,
            double MIN_LONGITUDE) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/businesshotel/gethotelmaplist");
        httpTaskParams.addParam("cityid", cityId);
        httpTaskParams.addParam("maxlat", "" + MAX_LATITUDE);
        httpTaskParams.addParam("maxlng", "" + MAX_LONGITUDE);
        httpTaskParams.addParam("minlat", "" + MIN_LATITUDE);
        httpTaskParams.addParam("minlng", "" + MIN_LONGITUDE);
        return httpTaskParams;
    }

    /**
     * Sends the same map box as getHotelListByArea, plus cateid and order both fixed at "0".
     */
    public static HttpTaskParams getPoiListByArea(String cityId, double MAX_LATITUDE, double MAX_LONGITUDE, double MIN_LATITUDE,
            double MIN_LONGITUDE) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/poi/get_PoiList_By_GoogleMap");
        httpTaskParams.addParam("cityid", cityId);
        httpTaskParams.addParam("cateid", "0");
        httpTaskParams.addParam("order", "0");
        httpTaskParams.addParam("maxlat", "" + MAX_LATITUDE);
        httpTaskParams.addParam("maxlng", "" + MAX_LONGITUDE);
        httpTaskParams.addParam("minlat", "" + MIN_LATITUDE);
        httpTaskParams.addParam("minlng", "" + MIN_LONGITUDE);
        return httpTaskParams;
    }

    /**
     * ordernum is sent whenever a filter exists, while cateid is added only when the filter's
     * category string is non-empty by TextUtils.isEmpty. limit is fixed at "20".
     */
    public static HttpTaskParams getAddPoiList(String cityId, PoiAddFilter filter, int pageIndex, double latitude, double longitude) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/poi/list");
        httpTaskParams.addParam("cityid", cityId);
        httpTaskParams.addParam("page", "" + pageIndex);
        if (filter != null) {
            if (!TextUtils.isEmpty(filter.getAllPoiFilterCategory())) {
                httpTaskParams.addParam("cateid", "" + filter.getAllPoiFilterCategory());
            }
            httpTaskParams.addParam("ordernum", "" + filter.getOrderBy());
        }
        httpTaskParams.addParam("limit", "" + 20);
        // Coordinates are sent only when both are non-zero. For example, (0, 116.4) sends neither
        // lat nor lng, so a position exactly on the equator or prime meridian counts as no
        // location.
        if (latitude != 0 && longitude != 0) {
            httpTaskParams.addParam("lat", "" + latitude);
            httpTaskParams.addParam("lng", "" + longitude);
        }
        return httpTaskParams;
    }

    /**
     * Lists day tours for one day of a plan in the given city, sending the token, plan, day and
     * city ids.
     */
    public static HttpTaskParams getDayTourList(String planId, String onedayId, String cityId) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/daytour/list");
        httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        httpTaskParams.addParam("plan_id", planId);
        httpTaskParams.addParam("oneday_id", onedayId);
        httpTaskParams.addParam("city_id", cityId);
        return httpTaskParams;
    }

    /**
     * Uses the key cityid without an underscore, unlike getDayTourList's city_id; each endpoint
     * expects its own spelling.
     */
    public static HttpTaskParams getCityWalkList(String cityId) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/daytour/citywalk");
        httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        httpTaskParams.addParam("cityid", cityId);
        return httpTaskParams;
    }

    /**
     * place_type is fixed at "1" and place_ids is forwarded as one string.
     */
    public static HttpTaskParams getCityThemeList(String placeIds) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/daytour/themelist");
        httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        httpTaskParams.addParam("place_ids", placeIds);
        httpTaskParams.addParam("place_type", "1");
        return httpTaskParams;
    }

    public static HttpTaskParams getDayTourDetail(String pids) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/daytour/detail");
        httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        httpTaskParams.addParam("pids", pids);
        return httpTaskParams;
    }

    /**
     * The second GET builder; it carries no token, only the theme id.
     */
    public static HttpTaskParams getThemeDetail(String id) {
        HttpTaskParams httpTaskParams = getBaseGetParams("https://api.tripplanner.example/plan/daytour/themedetail");
        httpTaskParams.addParam("id", id);
        return httpTaskParams;
    }

    /**
     * Adds several pois to one day in a single request. pids is forwarded as a single string, so
     * the caller joins the ids.
     */
    public static HttpTaskParams addDayTourToOneDay(String pids, String planId, String onedayId) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/poi/batch_append");
        httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        httpTaskParams.addParam("pids", pids);
        httpTaskParams.addParam("plan_id", planId);
        httpTaskParams.addParam("oneday_id", onedayId);
        return httpTaskParams;
    }

    /**
     * The comment argument is sent under the key type, not under a comment key.
     */
    public static HttpTaskParams contribsuggest(String poi_id, String comment) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/poi/contribsuggest");
        httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        httpTaskParams.addParam("poi_id", poi_id);
        httpTaskParams.addParam("type", comment);
        return httpTaskParams;
    }

    /**
     * Pages through recommended cities, with pagesize fixed at "20".
     */
    public static HttpTaskParams getRecommendCityList(String cityId, int page) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/city/recommend_list");
        httpTaskParams.addParam("city_id", cityId);
        httpTaskParams.addParam("page", "" + page);
        httpTaskParams.addParam("pagesize", "20");
        return httpTaskParams;
    }

    /**
     * Base city append without coordinates. The City overload below calls it and then adds
     * coordlat and coordlon.
     */
    public static final HttpTaskParams addCity2OneDay(String planId, String onedayId, String cityName, String cityId) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/city/append");
        httpTaskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        httpTaskParams.addParam("plan_id", planId);
        httpTaskParams.addParam("oneday_id", onedayId);
        httpTaskParams.addParam("city_name", cityName);
        httpTaskParams.addParam("city_id", cityId);
        return httpTaskParams;
    }

    /**
     * Pulls the name and id from the City, delegates, then appends coordinates. A null city throws
     * NullPointerException.
     */
    public static final HttpTaskParams addCity2OneDay(String planId, String onedayId, City city) {
        HttpTaskParams httpTaskParams = addCity2OneDay(planId, onedayId, city.getName(), city.getId());
        httpTaskParams.addParam("coordlat", String.valueOf(city.getLat()));
        httpTaskParams.addParam("coordlon", String.valueOf(city.getLng()));
        return httpTaskParams;
    }

    /**
     * General form of the keyword search: the caller supplies type, where the city and country
     * variants hard-code it.
     */
    public static final HttpTaskParams getDestListByKeyword(String q, String type) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/place/searchCountryCity");
        httpTaskParams.addParam("type", type);
        httpTaskParams.addParam("q", q);
        return httpTaskParams;
    }

    public static final HttpTaskParams getCountryListByKeyword(String q) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/place/searchCountryCity");
        httpTaskParams.addParam("type", "country");
        httpTaskParams.addParam("q", q);
        return httpTaskParams;
    }

    /**
     * pagesize is fixed at "5", so each call returns at most a short preview list.
     */
    public static final HttpTaskParams getPoiListBySearch(String keyword, String cityId) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/poi/search");
        httpTaskParams.addParam("pagesize", "5");
        httpTaskParams.addParam("city_id", cityId);
        httpTaskParams.addParam("q", keyword);
        return httpTaskParams;
    }

    /**
     * Like getPoiListBySearch but also sends plan_uid, with pagesize likewise "5".
     */
    public static final HttpTaskParams getHotelListBySearch(String keyword, String cityId, String planUid) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/hotel/search");
        httpTaskParams.addParam("pagesize", "5");
        httpTaskParams.addParam("q", keyword);
        httpTaskParams.addParam("city_id", cityId);
        httpTaskParams.addParam("plan_uid", planUid);
        return httpTaskParams;
    }

    /**
     * Keyword search with pagesize fixed at "5" and no city or plan scope.
     */
    public static final HttpTaskParams getGuideListBySearch(String keyword) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/guide/search");
        httpTaskParams.addParam("pagesize", "5");
        httpTaskParams.addParam("keyword", keyword);
        return httpTaskParams;
    }

    /**
     * Out-of-range paging is clamped: page 0 or -3 is sent as "1" and page 4 as "4". pageSize 0 is
     * sent as "5", while 10 stays "10"; a negative size is not corrected.
     */
    public static final HttpTaskParams getAskListBySearch(String keyword, int pageIndex, int pageSize) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/ask/search");
        httpTaskParams.addParam("keyword", keyword);
        httpTaskParams.addParam("page", "" + (pageIndex <= 1 ? 1 : pageIndex));
        httpTaskParams.addParam("limit", "" + (pageSize == 0 ? 5 : pageSize));
        return httpTaskParams;
    }

    /**
     * type falls back to "0" when the holiday item or its id is null; id 2 gives "2".
     */
    public static final HttpTaskParams getDealList(String cityId, PlanDeal.DealFilterItem holidayFilterItem, int orderBy,
            List<PlanDeal.DealFilterItem> selectedTicketTypeList, int pageIndex) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/lastminute/lists");
        httpTaskParams.addParam("city_id", cityId);
        if (holidayFilterItem != null && holidayFilterItem.getId() != null) {
            httpTaskParams.addParam("type", holidayFilterItem.getId() + "");
        } else {
            httpTaskParams.addParam("type", "0");
        }
        // Each selected item adds one parameter whose key is its own group type and whose value is
        // its id, so an item with group type g and id 3 adds g=3. The keys sent therefore depend
        // on the data.
        if (!CollectionUtil.isEmpty(selectedTicketTypeList)) {
            for (PlanDeal.DealFilterItem filterItem : selectedTicketTypeList) {
                httpTaskParams.addParam(filterItem.getGroup_type(), filterItem.getId() + "");
            }
        }
        httpTaskParams.addParam("order", orderBy + "");
        httpTaskParams.addParam("page", "" + pageIndex);
        httpTaskParams.addParam("limit", "" + 20);
        return httpTaskParams;
    }

    /**
     * limit is "100". The cache key appends the page number with no separator, so page 2 gives
     * ".../collect_list2"; the token is not part of the key.
     */
    public static HttpTaskParams getCollectionVideoList(int page) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/video/collect_list");
        httpTaskParams.addParam("page", "" + page);
        httpTaskParams.addParam("limit", "100");
        String userToken = QyerApplication.getUserManager().getUserToken();
        httpTaskParams.addParam("oauth_token", userToken);
        httpTaskParams.setCacheKey("https://api.tripplanner.example/plan/video/collect_list" + page);
        return httpTaskParams;
    }

    /**
     * Sends only the token, so the list is decided by the signed-in user.
     */
    public static HttpTaskParams getFansByUser() {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/friend/fans");
        String userToken = QyerApplication.getUserManager().getUserToken();
        httpTaskParams.addParam("oauth_token", userToken);
        return httpTaskParams;
    }

    /**
     * String.valueOf on a String argument resolves to String.valueOf(Object), so a null pid is
     * sent as the text "null". count is fixed at "20".
     */
    public static HttpTaskParams getCityList(String pid, int pageIndex) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/city/list");
        httpTaskParams.addParam("country_id", String.valueOf(pid));
        httpTaskParams.addParam("page", String.valueOf(pageIndex));
        httpTaskParams.addParam("count", String.valueOf(20));
        return httpTaskParams;
    }

    /**
     * Sends the city id alone, with no token and no cache key.
     */
    public static HttpTaskParams getCityDetail(String id) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/city/detail");
        httpTaskParams.addParam("id", id);
        return httpTaskParams;
    }

    /**
     * Like getActivityDetail, it reads the region code from the shared preferences at build time,
     * but sends no token.
     */
    public static HttpTaskParams getHolidayTags() {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/config/holiday");
        taskParams.addParam("region", QyerApplication.getCommonPrefs().getRegionCode());
        return taskParams;
    }

    /**
     * No parameters beyond the base; the cache key is the endpoint URL itself, so every call
     * shares one cached entry.
     */
    public static HttpTaskParams getHotCountryList() {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/country/list");
        httpTaskParams.setCacheKey("https://api.tripplanner.example/plan/country/list");
        return httpTaskParams;
    }

    /**
     * The page address is sent as the url parameter value, not used as the request endpoint.
     */
    public static HttpTaskParams getAirBnbDetail(String url) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/airbnb/detail");
        taskParams.addParam("url", url);
        return taskParams;
    }

    /**
     * Looks up train information for one train number; no token is sent.
     */
    public static HttpTaskParams getTrainStationsChina(String trainNumber) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/train/info");
        httpTaskParams.addParam("train_number", trainNumber);
        return httpTaskParams;
    }

    /**
     * Uses the key planid without an underscore, unlike the plan_id used by most plan builders.
     */
    public static HttpTaskParams getWeatherDetail(String planId) {
        HttpTaskParams httpTaskParams = getBasePostParams("https://api.tripplanner.example/plan/weather/list");
        httpTaskParams.addParam("planid", planId);
        return httpTaskParams;
    }

    /**
     * Sends all four identifiers together with the token; none of them is optional.
     */
    public static HttpTaskParams deleteUserHotel(String planUid, String planId, String onedayId, String hotelId) {
        HttpTaskParams taskParams = getBasePostParams("https://api.tripplanner.example/plan/hotel/deleteUserHotel");
        taskParams.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        taskParams.addParam("plan_uid", planUid);
        taskParams.addParam("plan_id", planId);
        taskParams.addParam("oneday_id", onedayId);
        taskParams.addParam("hotel_id", hotelId);
        return taskParams;
    }

    /**
     * Returns the raw map from getBaseParams with the token put into it rather than an
     * HttpTaskParams, so no endpoint is bound here. Its body is identical to getPoiCategoryList.
     */
    public static Map<String, String> getFunctionSwitches() {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QyerApplication.getUserManager().getUserToken());
        return params;
    }

    /**
     * Same body as getFunctionSwitches: the base map plus oauth_token, with the endpoint left to
     * the caller.
     */
    public static Map<String, String> getPoiCategoryList() {
        Map<String, String> params = getBaseParams();
        params.put("oauth_token", QyerApplication.getUserManager().getUserToken());
        return params;
    }

}
