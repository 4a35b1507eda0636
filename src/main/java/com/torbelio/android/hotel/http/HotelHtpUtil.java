/*
 * Builds the query-parameter maps that the hotel screens send to the server, each starting from
 * the shared defaults returned by getDefaultParams() and adding its endpoint's own keys. Most
 * methods return a flat map for a single endpoint. Some instead build one merged request that
 * covers several endpoints, either through FetchUtil or through FetchApi entries passed to
 * concatFetchApiParams. In a merged request, every sub-request's keys are rewritten as alias[key],
 * and an "apis" key lists the url:alias pairs. The login token is read from QyHotelConfig's login
 * service each time a map is built, so the token sent always matches the current session.
 */
package com.torbelio.android.hotel.http;

import android.net.Uri;
import android.util.Pair;

import com.rentalor.http.FetchUtil;
import com.rentalor.util.TextUtil;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.joy.utils.CollectionUtil;
import com.joy.utils.LogMgr;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.bean.HotelInfoByKeyword;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelHtpUtil implements HotelApi {

    /**
     * 获取公共参数
     * 
     * @return
     */
    public static Map<String, String> getDefaultParams() {

        return QyerReqFactory.getDefaultParams();
    }

    /**
     * 获取酒店列表页的福利酒店参数
     */
    public static Map<String, String> getHotelListParams(int page, int count, boolean isSearch, Map<String, String> searchParams,
                                                         Map<String, String> normalListParams) {
        Map<String, String> paramsHashMap;
        getDefaultParams();
        if (page == 1) {
            paramsHashMap = new FetchUtil()
                    .put(URL_GET_CITY_HOTEL_GUIDE, "searchList", isSearch ? searchParams : normalListParams) // 精选酒店列表
                    .put(URL_GET_HOTEL_BOARD, "searchTopic", isSearch ? searchParams : normalListParams) // 福利热点
                    .put(URL_GET_HOTEL_CITY_SPECIAL_LIST, "hotelNiceRoom", isSearch ? searchParams : normalListParams) // 精选房头部推荐
                    .build();
        } else {
            if (isSearch) {
                paramsHashMap = searchParams;
            } else {
                paramsHashMap = normalListParams;
            }
        }
        paramsHashMap.put("count", Integer.toString(count));
        paramsHashMap.put("page", Integer.toString(page));

        paramsHashMap.put("hotelNiceRoom[from_key]", HotelModuleConsts.HOTEL_FROM_NICE_ROOM);
        // The token is only sent when a user is logged in, so an anonymous session sends no
        // oauth_token key.
        if (QyHotelConfig.getLoginService().isLogin()) {
            paramsHashMap.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        }
        return paramsHashMap;
    }

    /**
     * 搜索酒店列表
     */
    public static Map<String, String> getSearchHotelListParams(String keyword, int count, int page, String type,
                                                               boolean showType, boolean showHotelSearch) {
        Map<String, String> params = getDefaultParams();
        params.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        // type and keyword are URL-encoded here, before they go into the map. Other builders, such
        // as the price builders, put their values in as given.
        params.put("type", URLEncoder.encode(type));
        params.put("keyword", URLEncoder.encode(keyword));
        params.put("count", Integer.toString(count));
        params.put("page", Integer.toString(page));
        // Only the "hotel" type adds a from_key, and showHotelSearch has effect only inside this
        // branch. For example, type "city" with showHotelSearch=true sends no show_hotel_search
        // key.
        if (TextUtil.isNotEmpty(type) && type.equals("hotel")) {
            params.put("from_key", HotelModuleConsts.SEARCH_HOTELTAB_RESULT_LIST);
            if (showHotelSearch) {
                params.put("show_hotel_search", "1");
            }
        }
        if (showType) {
            params.put("filter_keyword", "1");
        }
        return params;
    }

    /**
     * 根据城市获取帖子
     */
    public static Map<String, String> getHotelPostForCity(String cityId, int count, int page, boolean withTop) {
        // Passes an empty hotel id, which getHotelPost skips, so only city_id is sent.
        return getHotelPost(cityId, "", count, page, withTop);
    }

    /**
     * 根据酒店获取帖子
     */
    public static Map<String, String> getHotelPostForHotel(String hotelId, int count, int page, boolean withTop) {
        // Passes an empty city id, which getHotelPost skips, so only hotel_id is sent.
        return getHotelPost("", hotelId, count, page, withTop);
    }

    /**
     * Shared by the city and hotel variants: an id is added only when it is non-empty, and withTop
     * is sent as "1" or "0" rather than being left out.
     */
    private static Map<String, String> getHotelPost(String cityId, String hotelId, int count, int page, boolean withTop) {
        Map<String, String> params = getDefaultParams();
        params.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        if (com.joy.utils.TextUtil.isNotEmpty(cityId)) {
            params.put("city_id", cityId);
        }
        if (com.joy.utils.TextUtil.isNotEmpty(hotelId)) {
            params.put("hotel_id", hotelId);
        }
        params.put("count", Integer.toString(count));
        params.put("page", Integer.toString(page));
        params.put("with_top", withTop ? "1" : "0");
        return params;
    }

    /**
     * 按关键字搜索酒店标签
     */
    public static Map<String, String> getHotelTagSearchParams(String keyword) {
        Map<String, String> params = getDefaultParams();
        if (com.joy.utils.TextUtil.isNotEmpty(keyword)) {
            params.put("keyword", URLEncoder.encode(keyword));
        }
        // type is always "2" for tag search, whether or not a keyword is given; an empty keyword
        // simply sends no keyword key.
        params.put("type", "2");
        return params;
    }

    /**
     * 获取指定供应商的房间价格
     *
     * @param hotelId
     * @param supplier
     * @param checkin
     * @param checkout
     * @param adultCount
     * @param childrenCount
     * @param roomCount
     * @param childrenDetail
     * @param fromKey
     * @param preFromKey
     * @return
     */
    public static Map<String, String> qyerHotelRoomPriceParams(String hotelId, String supplier, String checkin, String checkout,
                                                               int adultCount, int childrenCount, int roomCount, String childrenDetail, String fromKey,
                                                               String preFromKey) {
        Map<String, String> params = getDefaultParams();
        params.put("hotel_id", hotelId);

        params.put("supplier", supplier);

        params.put("checkin", checkin);
        params.put("checkout", checkout);

        params.put("adult_count", String.valueOf(adultCount));
        params.put("room_count", String.valueOf(roomCount));
        // The children keys are sent as a pair, and only when childrenCount is non-zero. With 0
        // children, childrenDetail is ignored even if it is non-null.
        if (childrenCount != 0) {
            params.put("children_count", String.valueOf(childrenCount));
            params.put("children_detail", childrenDetail);
        }

        params.put("from_key", fromKey);
        params.put("pre_from_key", preFromKey);
        return params;
    }

    /**
     * 获取房间多个供应商价格
     *
     * @param hotelIds
     * @param checkin
     * @param checkout
     * @param adultCount
     * @param childrenCount
     * @param childrenDetail
     * @param fromKey
     * @return
     */
    public static Map<String, String> hotelMultiPriceListParams(String hotelIds, String checkin, String checkout, int adultCount,
                                                                int childrenCount, String childrenDetail, String fromKey) {
        Map<String, String> params = getDefaultParams();
        params.put("hotel_ids", hotelIds);
        params.put("from_key", fromKey);
        params.put("checkin", checkin);
        params.put("checkout", checkout);

        params.put("adult_count", String.valueOf(adultCount));
        // Same rule as the single-supplier price: children_count and children_detail are sent only
        // for a non-zero childrenCount.
        if (childrenCount != 0) {
            params.put("children_count", String.valueOf(childrenCount));
            params.put("children_detail", childrenDetail);
        }

        return params;
    }

    /**
     * 合并请求：多供应商价格列表，以及每个供应商的房间价格
     */
    public static Map<String, String> fetchHotelMultiPriceParams(String hotelIds, String checkin, String checkout, int adultCount,
                                                                 int childrenCount, int roomCount, String childrenDetail, String fromKey,
                                                                 String preFromKey, List<String> suppliers) {
        // Slot 0 always holds the multi-supplier price list, and slots 1..n hold one room-price
        // request per supplier, so the array is sized suppliers + 1. For example, suppliers
        // ["a","b"] give three entries with aliases supplier_price, a and b. Supplier names become
        // aliases, so their keys arrive as a[checkin], b[checkin], and so on.
        FetchApi[] fetchApis = new FetchApi[CollectionUtil.size(suppliers) + 1];
        FetchApi priceListApi = new FetchApi();
        priceListApi.url = "qyer/hotel/multi_price_list";
        priceListApi.alias = "supplier_price";
        priceListApi.params = hotelMultiPriceListParams(hotelIds, checkin, checkout, adultCount, childrenCount, childrenDetail, fromKey);
        fetchApis[0] = priceListApi;
        if (CollectionUtil.isNotEmpty(suppliers)) {
            for (int i = 0; i < suppliers.size(); i++) {
                String supplier = suppliers.get(i);
                FetchApi roomPriceApi = new FetchApi();
                roomPriceApi.url = "qyer/hotel/qyer_room_price";
                roomPriceApi.alias = supplier;
                // The full hotelIds string is passed as the single hotel_id of each room-price
                // request.
                roomPriceApi.params = qyerHotelRoomPriceParams(hotelIds, supplier, checkin, checkout, adultCount, childrenCount,
                        roomCount, childrenDetail, fromKey, preFromKey);
                fetchApis[i + 1] = roomPriceApi;
            }
        }
        // createParams strips each sub-map's token, and needDefaultParams=true then adds a single
        // top-level oauth_token when the user is logged in.
        return concatFetchApiParams(true, fetchApis);
    }

    /**
     * 获取酒店列表数据[展开]
     *
     * @param type
     * @param id
     * @param order
     * @return
     */
    public static Map<String, String> getHotelListParams(int type, String id, String order) {
        Map<String, String> params = getDefaultParams();
        params.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        // type selects which key carries id: 0 sends country_id, 1 city_id, 2 tag_id. Any other
        // type sends only selection_order and the token.
        if (type == 0) {
            params.put("country_id", id);
        }
        if (type == 1) {
            params.put("city_id", id);
        }
        if (type == 2) {
            params.put("tag_id", id);
        }
        params.put("selection_order", order);
        return params;
    }

    /**
     * 获取酒店列表数据[收起]
     *
     * @param selectionId
     * @param checkin
     * @param checkout
     * @param fromKey
     * @param from
     * @return
     */
    public static Map<String, String> getHotelListDetailParams(String selectionId, String checkin, String checkout, String fromKey, String from) {
        Map<String, String> params = getDefaultParams();
        params.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        params.put("selection_id", selectionId);
        params.put("from_key", fromKey);
        params.put("from", from);
        params.put("checkin", checkin);
        params.put("checkout", checkout);
        return params;

    }

    /**
     * 获取主页推荐数据
     *
     * @return
     */
    public static Map getMainTabHotel(int page, int count, HotelSearchCondition hotelSearchCondition) {
        // Merges six sub-requests into one map. Three config lookups are distinguished by their
        // "key" value, and the board, hot-city and post requests are all scoped to the city of the
        // current search. hotelSearchCondition and its search content are dereferenced here, so
        // both must be non-null. The hot-city list is fixed at six entries, while the post list
        // uses the caller's page and count.
        return new FetchUtil().put(URL_GET_CONFIG, "ads", Pair.create("key", "qyer_app_hotel-slice"))
                .put(URL_GET_CONFIG, "qyAds", Pair.create("key", "qyer_app_hotel-hometab_icon"))
                .put(URL_GET_CONFIG, "style", Pair.create("key", "qyer_app_hotel-search_btn"))
                .put(URL_GET_HOTEL_BOARD, "boards", Pair.create("city_id", hotelSearchCondition.getSearchContent().getCity_id()))
                .put(URL_GET_HOT_HOTEL_CONFIG, "hotCity", Pair.create("city_id", hotelSearchCondition.getSearchContent().getCity_id()), Pair.create("count", "6"), Pair.create("country_id", hotelSearchCondition.getSearchContent().getCountry_id()))
                .put(URL_GET_HOTEL_POST, "biu", Pair.create("city_id", hotelSearchCondition.getSearchContent().getCity_id()), Pair.create("count", String.valueOf(count)), Pair.create("oauth_token", QyHotelConfig.getLoginService().getUserToken())
                        , Pair.create("page", String.valueOf(page))).build();
    }

    /**
     * 获取酒店详细信息
     *
     * @param hotelId       酒店id
     * @param hotelLocation 酒店所处位置（mianBanDi-酒店嘉宾中面板底（猜你嘉宾）、hotelDetail-用户酒店详情页、hotelInfoWindow-地图页面infowindow、myOrderDetam-用户订单详情、search-用户搜索）
     * @return
     */
    public static Map<String, String> getHotelDetailInfor(String hotelId, String hotelLocation) {
        Map<String, String> params = getDefaultParams();
        params.put("id", hotelId);
        params.put("from_key", hotelLocation);
        params.put("other_fields", "tag_list,brand");
        return params;
    }

    /**
     * Unlike the other builders, this one returns a ready GET request whose response is parsed as
     * a list of HotelInfoByKeyword, rather than a bare parameter map.
     */
    public static QyerRequest<List<HotelInfoByKeyword>> getBookingHotelByKeyWordParams(String fromKey, String from, String hotelKeyWord,
                                                                                       String checkindate, String checkoutdate) {
        Map<String, String> params = getDefaultParams();
        params.put("from_key", fromKey);
        params.put("from", from);
        // Only the keyword is URL-encoded; the dates are sent exactly as the caller formatted
        // them.
        params.put("keywords", URLEncoder.encode(hotelKeyWord));
        params.put("checkin", checkindate);
        params.put("checkout", checkoutdate);
        return QyerReqFactory.newGet(URL_GET_BOOKING_URL_BY_KEYWORD, HotelInfoByKeyword.class, params);
    }

    /**
     * 获取酒店详细信息
     *
     * @param hotelId 酒店id
     * @return
     */
    public static Map<String, String> getHotelDetailInfor(String hotelId) {

        Map<String, String> params = getDefaultParams();
        params.put("id", hotelId);
        return params;
    }

    /**
     * 获取酒店评论详情
     *
     * @param hotelId 酒店id
     * @return
     */
    public static Map<String, String> getHotelCommentInforParams(String hotelId, String commentCount, String page) {

        Map<String, String> params = getDefaultParams();
        params.put("hotel_id", hotelId);
        params.put("count", commentCount);
        params.put("page", page);
        return params;
    }

    /**
     * 获取酒店详情页合并请求参数：基本信息、精选、酒店帖子
     */
    public static Map<String, String> getHotelDetailFetchParams(String hotetId) {

        FetchApi fetchApi1 = new FetchApi();
        fetchApi1.url = "qyer/hotel/detail_info";
        fetchApi1.alias = "basic_info";
        fetchApi1.params = getHotelDetailInfor(hotetId, HotelModuleConsts.HOTEL_FROM_HOTEL_DETAIL_SUPPLIER);

        FetchApi fetchApi2 = new FetchApi();
        fetchApi2.url = "qyer/hotel/selection/hotel_selection";
        fetchApi2.alias = "selection";
        fetchApi2.params = hotelIdParams(hotetId);

        FetchApi fetchApi3 = new FetchApi();
        fetchApi3.url = "qyer/fugc/post/gethotelfeed";
        fetchApi3.alias = "hotel_post";
        fetchApi3.params = getHotelPostForHotel(hotetId, 5, 1, false);
        return concatFetchApiParams(true, fetchApi1, fetchApi2, fetchApi3);
    }

    /**
     * 通过id获取酒店参数
     *
     * @param hotelId 酒店id
     * @return
     */
    public static Map<String, String> hotelIdParams(String hotelId) {
        Map<String, String> params = getDefaultParams();
        params.put("hotel_id", hotelId);
        return params;
    }

    /**
     * 获取附近酒店信息
     *
     * @return
     */
    public static Map<String, String> getSearchHotelNearbyParams(String cityId, String checkInTime, String checkOutTime, String lat, String lng, int count, int page) {

        Map<String, String> params = getDefaultParams();
        params.put("city_id", cityId);
        params.put("checkin", checkInTime);
        params.put("checkout", checkOutTime);
        params.put("lat", lat);
        params.put("lng", lng);
        // The distance value is fixed, and page and count are converted to strings by
        // concatenation.
        params.put("distance", "3000");
        params.put("from_key", HotelModuleConsts.HOTEL_FROM_HOTEL_DETAIL_NEADBY);
        params.put("count", count + "");
        params.put("page", page + "");
        return params;
    }

    /**
     * 获取自动完成相关参数
     *
     * @return
     */
    public static Map<String, String> getAutoCompleteParams(String content) {
        Map<String, String> params = getDefaultParams();
        params.put("keyword", URLEncoder.encode(content));
        return params;
    }

    /**
     * 调用自动补全支持版本1。
     *
     * @param content
     * @param count
     * @param type    1:搜索酒店时使用;2:城市搜索;3:城市和国家搜索
     * @return
     */
    public static Map<String, String> getHotleAutoParams(String content, int count, int type, boolean withCity, String fromKey) {
        Map<String, String> params = getDefaultParams();
        params.put("keyword", URLEncoder.encode(content));
        params.put("count", count + "");

        // type 2 limits results to cities and type 3 to cities and countries. Type 1 sends no type
        // key and instead adds fromKey. Any other value adds neither.
        if (type == 2) {
            params.put("type", "city");
        } else if (type == 3) {
            params.put("type", "city|country");
        } else if (type == 1) {
            params.put("from_key", fromKey);
        }

        // with_city is only ever sent as "1"; a false flag leaves the key out rather than sending
        // "0".
        if (withCity) {
            params.put("with_city", "1");
        }

        return params;
    }

    /**
     * 调用自动补全支持版本2
     *
     * @return
     */
    public static Map<String, String> getHotleAutoParams(String content, int count, String city_id, String from_key, String checkin, String checkout) {
        Map<String, String> params = getDefaultParams();
        // In this version both keyword and from_key are URL-encoded, while city_id and the dates
        // are passed through unchanged.
        params.put("keyword", URLEncoder.encode(content));
        params.put("count", count + "");
        params.put("city_id", city_id);
        params.put("checkin", checkin);
        params.put("checkout", checkout);
        params.put("from_key", URLEncoder.encode(from_key));
        return params;
    }

    /**
     * 获取热门城市参数，count数量，countryId是根据国家搜索城市国家id
     * 空则
     * 表示全球范围内，
     * cityId:当前城市id。。。如果存在则在返回结果里给出是否是热门城市。
     *
     * @return
     */
    public static Map<String, String> getHotCityParams(int count, String countryId, String cityId) {
        Map<String, String> params = getDefaultParams();

        params.put("count", String.valueOf(count));
        // Both ids are optional: an empty countryId sends no country_id, and an empty cityId sends
        // no city_id.
        if (TextUtil.isNotEmpty(countryId)) {
            params.put("country_id", countryId);
        }
        if (TextUtil.isNotEmpty(cityId)) {
            params.put("city_id", cityId);
        }
        return params;
    }

    /**
     * 获取当前价格（供卡片上的圈圈效果）
     *
     * @param hotelIds 酒店id:多个以,(逗号)分开
     * @return
     */
    public static Map<String, String> getHotelCurrentPricesParams(String hotelIds, String checkinTime, String checkoutTime) {
        Map<String, String> params = getDefaultParams();
        params.put("hotel_ids", hotelIds);
        params.put("checkin", checkinTime);
        params.put("checkout", checkoutTime);
        return params;
    }

    /**
     * 获取地图页酒店当前价格的参数，附带链接。
     *
     * @return
     */
    public static Map<String, String> getHotelCurrentPricesParams4Mapbox(String hotelIds, String checkinTime, String checkoutTime,
                                                                         String mySearchFrom) {
        // Starts from the plain current-price map and adds the URL flag, the caller's from_key and
        // the token, so both methods share the same hotel_ids and checkin/checkout keys.
        Map<String, String> params = getHotelCurrentPricesParams(hotelIds, checkinTime, checkoutTime);
        params.put("with_url", "1");
        params.put("from_key", mySearchFrom);
        params.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        return params;
    }

    /**
     * Builds one merged request holding the city's filter options (pois, star_prices, orderby and
     * has_brand, as a comma-separated list) and a city check under the alias checkCity, both keyed
     * by the same city_id.
     */
    public static Map<String, String> getHotelFilters(String cityId) {
        getDefaultParams();
        return new FetchUtil()
                .put(URL_GET_HOTEL_FILTERS, "filters", Pair.create("city_id", cityId),
                        Pair.create("filters", "pois,star_prices,orderby,has_brand"))
                .put(URL_GET_CHECK_CITY, "checkCity", Pair.create("city_id", cityId)).build();
    }

    /**
     * Same filter endpoint parameters as the merged version, but it asks only for pois and returns
     * a plain single-endpoint map.
     */
    public static Map<String, String> getHotelFiltersPoi(String cityId) {
        Map<String, String> params = getDefaultParams();
        params.put("city_id", cityId);
        params.put("filters", "pois");
        return params;
    }

    public static Map<String, String> getHotelBoard(String cityId) {
        Map<String, String> params = getDefaultParams();
        params.put("city_id", cityId);
        return params;
    }

    /**
     * 获取订单详情by id
     */
    public static Map<String, String> getOrderInfoByIdParams(String orderId) {
        Map<String, String> params = getDefaultParams();
        params.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        params.put("order_id", orderId);
        return params;
    }

    /**
     * 获取热门酒店的参数
     */
    public static Map<String, String> getHotHotelsParams(String cityId, String fromKey, int page, int count) {
        Map<String, String> params = getDefaultParams();
        params.put("from_key", fromKey);
        params.put("city_id", cityId);
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        params.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        return params;
    }

    public static Map<String, String> getTagDetailParams(int page, int count, String tagId, int type, boolean withComment, boolean showAd) {
        Map<String, String> params = getDefaultParams();
        params.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        params.put("tag_id", tagId);
        params.put("type", String.valueOf(type));
        // withComment turns on both withcomment and withcontent together; when it is false,
        // neither key is sent.
        if (withComment) {
            params.put("withcomment", "1");
            params.put("withcontent", "1");
        }
        // noad is the inverse of showAd: showing ads sends "0" and hiding them sends "1", so the
        // key is always present.
        if (showAd) {
            params.put("noad", "0");
        } else {
            params.put("noad", "1");
        }
        return params;
    }

    /**
     * 拼接api参数
     *
     * @param needDefaultParams
     * @param fetchApis
     * @return
     */
    protected static Map<String, String> concatFetchApiParams(boolean needDefaultParams, FetchApi... fetchApis) {
        // A null or empty array is rejected, so callers always pass at least one FetchApi.
        if (fetchApis == null || fetchApis.length < 1) {
            throw new IllegalArgumentException("at least two apis");
        }
        // 字段说明 apis:url1:alias1,url2:alias2
        Map<String, String> params = getDefaultParams();
        StringBuilder urls = new StringBuilder();
        // Entries that fail checkValid are skipped entirely: they add neither a url:alias pair nor
        // any parameters. The separator logic assumes entry 0 is valid, which holds for every
        // caller shown here.
        for (int i = 0; i < fetchApis.length; i++) {
            if (fetchApis[i].checkValid()) {
                String s = fetchApis[i].url + ":" + fetchApis[i].alias;
                if (i == 0) {
                    urls.append(s);
                } else {
                    urls.append(",").append(s);
                }
                // Each valid entry contributes its alias-prefixed keys. Since aliases differ, keys
                // from different sub-requests cannot overwrite one another, but they can overwrite
                // same-named top-level defaults.
                params.putAll(fetchApis[i].createParams(true));
            }
        }
        if (needDefaultParams && QyHotelConfig.getLoginService().isLogin()) {
            params.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        }
        // Slashes become dashes in the api list. For example, detail_info plus basic_info yields
        // "qyer-hotel-detail_info:basic_info", and the next entry is appended after a comma.
        params.put("apis", urls.toString().replaceAll("/", "-"));
        return params;
    }

    /**
     * from is always "4" here; opt and postId are passed through unchanged for the like request.
     */
    public static Map<String, String> addUgcLike(String postId, String opt) {
        Map<String, String> params = getDefaultParams();
        params.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        params.put("pid", postId);
        params.put("opt", opt);
        params.put("from", "4");
        return params;
    }

    /**
     * 向url中添加参数，url中已有该参数时不添加。
     *
     * @param value 参数值
     * @return
     */
    public static String addParamToUrlString(String url, String key, String value) {
        // filterNull lets Uri.parse run even when url is null, but a null url is then returned
        // unchanged by the check below.
        Uri uri = Uri.parse(com.joy.utils.TextUtil.filterNull(url));
        if (url != null) {
            try {
                // A key already present in the query leaves the URL untouched, so calling this
                // twice with the same key adds the parameter only once.
                if (uri.getQueryParameter(key) == null) {
                    // The new pair goes right after '?', ahead of the existing parameters: "a?x=1"
                    // becomes "a?k=v&x=1". String.replace affects every '?', so each one in the
                    // string gets the pair.
                    if (url.contains("?")) {// 在#前
                        url = url.replace("?", "?" + key + "=" + value + "&");
                    } else if (url.contains("#")) {
                        url = url.replace("#", "?" + key + "=" + value + "#");
                    } else {
                        url = url + "?" + key + "=" + value;
                    }
                }
            } catch (UnsupportedOperationException e) {
                if (LogMgr.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return url;
    }

    /**
     * Describes one sub-request of a merged call: url is the endpoint path, alias is the prefix
     * used for its keys in the combined map, and params holds that endpoint's own arguments.
     */
    public static class FetchApi {

        public String url;
        public String alias;
        public Map<String, String> params;

        /**
         * Both url and alias must be non-empty. An entry that fails this check is ignored by
         * concatFetchApiParams rather than reported.
         */
        boolean checkValid() {
            return com.joy.utils.TextUtil.isNotEmpty(url) && com.joy.utils.TextUtil.isNotEmpty(alias);
        }

        /**
         * 把参数以{alias}[key]的形式返回，去掉公共参数和空值。
         */
        Map<String, String> createParams(boolean removeAccessToken) {
            Map<String, String> apiParams = new HashMap<>();
            Map<String, String> defaultParams = getDefaultParams();
            // Removes oauth_token from this entry's own params map, so the caller's map loses its
            // token as a side effect. The merged request then carries at most one token at the top
            // level.
            if (removeAccessToken) {
                if (params != null)
                    params.remove("oauth_token");
            }
            if (params == null) {
                return apiParams;
            }
            // Keys also present in the defaults are dropped, and empty values are skipped. For
            // example, alias "selection" with hotel_id "42" yields selection[hotel_id]=42, while
            // selection[] entries for default keys never appear.
            for (String key : params.keySet()) {
                if (!defaultParams.containsKey(key)) {
                    String value = params.get(key);
                    if (com.joy.utils.TextUtil.isNotEmpty(value))
                        apiParams.put(alias + "[" + key + "]", value);
                }
            }
            return apiParams;
        }
    }
}
