/*
 * Builds request parameters and static map image URLs for the map screens. The search calls go
 * through getBasePostParams and so carry the default tracking and location parameters, while the
 * reverse-geocode call builds a bare POST. The image methods only assemble URL strings.
 * Single-place images choose a marker icon by category and use the Baidu static image API. Route
 * and traffic previews use the Google static map API, with a key read from
 * getCommonPrefs().getSplashAd(). Both icon arrays share one index order, so both category
 * switches map a category to the same position.
 */
package com.torbelio.android.plan.httptask.httputils;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.LogMgr;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.TrafficInfo;
import com.torbelio.android.plan.util.MapUtils;

import java.util.List;

/**
 * @description 地图页面所有请求
 */
public class MapHttpUtil extends BaseHttpUtil {
    /**
     * Order matters here: getMapImage4Star reads a position by category, so reordering entries
     * changes which icon a category gets.
     */
    private static String[] mapicon_star = {"http://static.tripplanner.example/images/app/mapicons183/bg_map_food_star.png",
            "http://static.tripplanner.example/images/app/mapicons183/bg_map_action_star.png",
            "http://static.tripplanner.example/images/app/mapicons183/bg_map_shop_star.png",
            "http://static.tripplanner.example/images/app/mapicons183/bg_map_traffic_star.png",
            "http://static.tripplanner.example/images/app/mapicons183/bg_map_hotel_star.png",
            "http://static.tripplanner.example/images/app/mapicons183/bg_map_scenic_star.png"};

    /**
     * Must keep the same length and order as mapicon_star, because both switches use identical
     * indices.
     */
    private static String[] mapicon = {"http://static.tripplanner.example/images/app/mapicons183/bg_map_food.png",
            "http://static.tripplanner.example/images/app/mapicons183/bg_map_action.png",
            "http://static.tripplanner.example/images/app/mapicons183/bg_map_shop.png",
            "http://static.tripplanner.example/images/app/mapicons183/bg_map_traffic.png",
            "http://static.tripplanner.example/images/app/mapicons183/bg_map_hotel.png",
            "http://static.tripplanner.example/images/app/mapicons183/bg_map_scenic.png"};

    /**
     * 地图-根据经纬度获取区域
     *
     * @param lat
     * @param lng
     * @return
     */
    public static HttpTaskParams getGoogleAddressByLatLng(float lat, float lng) {
        // Sends no default parameters. lat and lng go into the URL itself, so 31.2 and 121.5 give
        // latlng=31.2,121.5, and the request is still built as a POST.
        StringBuilder builder = new StringBuilder("http://maps.googleapis.com/maps/api/geocode/json?language=zh-cn&sensor=false&");
        builder.append("latlng=").append(lat).append(",").append(lng);
        return HttpTaskParams.newPost(builder.toString());
    }

    /**
     * 地图-根据关键字获取地点信息
     *
     * @param keyword
     * @param cityId
     * @return
     */
    public static HttpTaskParams getGooglePoisByKeyWords(String keyword, String cityId) {
        // Asks the app's own event endpoint, not the geocoder, for at most 5 places matching
        // keyword within city_ids. The token is added here because the HttpTaskParams defaults
        // leave it out.
        HttpTaskParams paramsGoogle = getBasePostParams("https://open.tripplanner.example/plan/event/google");
        paramsGoogle.addParam("oauth_token", QyerApplication.getUserManager().getUserToken());
        paramsGoogle.addParam("limit", "5");
        paramsGoogle.addParam("keyword", keyword);
        paramsGoogle.addParam("city_ids", cityId);
        return paramsGoogle;
    }

    /**
     * 根据经纬度获取周边城市列表
     *
     * @param maxLat
     * @param maxLng
     * @param minLat
     * @param minLng
     * @return
     */
    public static HttpTaskParams getCitysByArea(double maxLat, double maxLng, double minLat, double minLng) {
        // The bounding box is sent as its two corners, converted to text by string concatenation,
        // and the server is asked for at most 20 cities.
        HttpTaskParams paramsArea = getBasePostParams("https://open.tripplanner.example/plan/city/coord");
        paramsArea.addParam("max_lat", maxLat + "");
        paramsArea.addParam("max_lng", maxLng + "");
        paramsArea.addParam("min_lat", minLat + "");
        paramsArea.addParam("min_lng", minLng + "");
        paramsArea.addParam("limit", "20");
        return paramsArea;
    }

    public static String getMapImage4Star(int zoom, int width, int height, int category, double lat, double lng) {
        String marker;
        // Codes 149, 78, 147, 148 and 77 select indices 4, 0, 2, 1 and 3; every other category,
        // including unknown ones, falls through to index 5, the last icon.
        switch (category) {
            case 149:
                marker = mapicon_star[4];
                break;
            case 78:
                marker = mapicon_star[0];
                break;
            case 147:
                marker = mapicon_star[2];
                break;
            case 148:
                marker = mapicon_star[1];
                break;
            case 77:
                marker = mapicon_star[3];
                break;
            default:
                marker = mapicon_star[5];
                break;
        }
        return getMapImage(zoom, width, height, marker, lat, lng);
    }

    public static String getMapImage4NoStar(int zoom, int width, int height, int category, double lat, double lng) {

        String marker;
        // Uses the same category-to-index mapping as getMapImage4Star, only against mapicon.
        switch (category) {
            case 149:
                marker = mapicon[4];
                break;
            case 78:
                marker = mapicon[0];
                break;
            case 147:
                marker = mapicon[2];
                break;
            case 148:
                marker = mapicon[1];
                break;
            case 77:
                marker = mapicon[3];
                break;
            default:
                marker = mapicon[5];
                break;
        }
        return getMapImage(zoom, width, height, marker, lat, lng);
    }

    /**
     * zoom is the map zoom level. The Baidu static image API takes coordinates as lng,lat, so
     * longitude comes first for both center and markers.
     */
    public static String getMapImage(int zoom, int width, int height, String marker, double lat, double lng) {
        // For zoom 15, a 300 by 200 image, lat 31.2 and lng 121.5, the tail is
        // &zoom=15&width=300&height=200&center=121.5,31.2&markers=121.5,31.2.
        StringBuilder builder = new StringBuilder("https://api.map.baidu.com/staticimage/v2?ak=");
        builder.append("YOUR_BAIDU_MAP_AK").append("&zoom=");
        builder.append(zoom).append("&width=");
        builder.append(width).append("&height=");
        builder.append(height).append("&center=");
        builder.append(lng).append(",");
        builder.append(lat).append("&markers=");
        builder.append(lng).append(",");
        builder.append(lat);
        if (LogMgr.isDebug()) {
            LogMgr.i("mapImage======:" + builder.toString());
        }
        return builder.toString();
    }

    /**
     * Draws the events as one path plus one labeled marker per event, in list order. Events whose
     * lat or lng is exactly 0 are skipped, but each label still comes from alphaArray at the
     * event's own index i, so labels stay tied to list position. For two events at (a,b) and
     * (c,d), the tail is
     * path=a,b|c,d&markers=label:alphaArray[0]|a,b&markers=label:alphaArray[1]|c,d.
     */
    public static String getMapImageList(int width, int height, List<EventInfo> events) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://maps.google.cn/maps/api/staticmap?language=zh-cn&sensor=false&format=png&maptype=roadmap&key=")
                .append(QyerApplication.getCommonPrefs().getSplashAd().getGoogle_api_static_key()).append("&scale=1&size=");
        builder.append(width).append("x").append(height).append("&");
        StringBuilder buildPath = new StringBuilder("path=");
        StringBuilder buildMarkers = new StringBuilder();
        for (int i = 0; i < events.size(); i++) {
            EventInfo event = events.get(i);
            if (event.getLat() != 0 && event.getLng() != 0) {
                buildPath.append(event.getLat()).append(",").append(event.getLng()).append("|");
                buildMarkers.append("markers=label:").append(MapUtils.alphaArray[i]).append("|").append(event.getLat()).append(",").append(event.getLng()).append("&");
            }
        }
        String pathStr = buildPath.toString();
        // Trailing separators are trimmed after the loop, because each kept event appends its own
        // | or &.
        if (pathStr.endsWith("|")) {
            pathStr = pathStr.substring(0, pathStr.length() - 1);
        }
        String markers = buildMarkers.toString();
        if (markers.endsWith("&")) {
            markers = markers.substring(0, markers.length() - 1);
        }
        // When no event has usable coordinates, the path stays "path=" and markers is empty, so
        // the URL ends in "path=&".
        builder.append(pathStr).append("&").append(markers);
        return builder.toString();
    }

    /**
     * Draws two red markers labeled 1 and 2 at the from and to points, with a geodesic line
     * between them. The points come already formatted from getFromLatLngStr and getToLatLngStr.
     * zoom=1 and scale=2 are fixed in the URL, and the markers come before the path.
     */
    public static String getTrafficPriviewMapImage(int width, int height, TrafficInfo trafficInfo) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://maps.google.cn/maps/api/staticmap?language=zh-cn&sensor=false&format=png&maptype=roadmap&key=")
                .append(QyerApplication.getCommonPrefs().getSplashAd().getGoogle_api_static_key()).append("&zoom=1&scale=2&size=");
        builder.append(width).append("x").append(height).append("&");

        StringBuilder buildStartAddress = new StringBuilder("markers=color:RED|label:1|");
        StringBuilder buildEndAddress = new StringBuilder("markers=color:RED|label:2|");
        StringBuilder buildMarkers = new StringBuilder();
        buildStartAddress.append(trafficInfo.getFromLatLngStr());
        buildEndAddress.append(trafficInfo.getToLatLngStr());
        buildMarkers.append(buildStartAddress.toString()).append("&").append(buildEndAddress.toString());
        String markers = buildMarkers.toString();

        StringBuilder buildPath = new StringBuilder("path=color:0x03A9F4FF|geodesic:true|weight:5|");
        buildPath.append(trafficInfo.getFromLatLngStr()).append("|").append(trafficInfo.getToLatLngStr());
        builder.append(markers).append("&").append(buildPath.toString());
        return builder.toString();
    }

    /**
     * Produces the same URL as getTrafficPriviewMapImage for the same inputs.
     */
    public static String getTrafficPriviewMapImage4Mapbox(int width, int height, TrafficInfo trafficInfo) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://maps.google.cn/maps/api/staticmap?language=zh-cn&sensor=false&format=png&maptype=roadmap&key=")
                .append(QyerApplication.getCommonPrefs().getSplashAd().getGoogle_api_static_key()).append("&zoom=1&scale=2&size=");
        builder.append(width).append("x").append(height).append("&");

        StringBuilder buildStartAddress = new StringBuilder("markers=color:RED|label:1|");
        StringBuilder buildEndAddress = new StringBuilder("markers=color:RED|label:2|");
        StringBuilder buildMarkers = new StringBuilder();
        buildStartAddress.append(trafficInfo.getFromLatLngStr());
        buildEndAddress.append(trafficInfo.getToLatLngStr());
        buildMarkers.append(buildStartAddress.toString()).append("&").append(buildEndAddress.toString());
        String markers = buildMarkers.toString();

        StringBuilder buildPath = new StringBuilder("path=color:0x03A9F4FF|geodesic:true|weight:5|");
        buildPath.append(trafficInfo.getFromLatLngStr()).append("|").append(trafficInfo.getToLatLngStr());
        builder.append(markers).append("&").append(buildPath.toString());
        return builder.toString();
    }
}
