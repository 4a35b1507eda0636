/*
 * Gathers, as string constants, the server endpoints, third-party API addresses and in-app web
 * pages the client requests, so request code reads them by name instead of building URLs itself.
 * Most plan and user endpoints are URL_BASE plus a path, and every entry built only from literals
 * is a compile-time constant that javac copies into each class that reads it, so changing a value
 * here needs those classes rebuilt too. APP_CHANNEL_NAME and APP_INSTALL_TIME are the exception:
 * they run code when the interface is first initialized. Pages shown inside the app sit apart in
 * the nested StaticUrl interface.
 */
package com.torbelio.android.plan.httptask;

import com.rentalor.util.AppInfoUtil;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.util.ChannelUtils;

/**
 * Any class or interface that implements or extends this one sees these constants and those of
 * Consts unqualified. Every field is implicitly public static final, so the lines below that spell
 * those modifiers out behave exactly like the ones that don't.
 */
public interface HttpApi extends Consts {

    /**
     * Root host for most endpoints below. A few entries repeat this same host as literal text
     * instead of concatenating URL_BASE, so changing this value leaves those entries on the old
     * host.
     */
    String URL_BASE = "https://open.tripapp.example";

    /**
     * The version pair is hard-coded rather than read from the installed package, so both must be
     * edited together on a release; the code is the name's digits run together, 3.5.8 giving 358.
     */
    String APP_VERSION_NAME = "3.5.8";
    int APP_VERSION_CODE = 358;
    /**
     * Not a constant expression, so it is computed once, when HttpApi is initialized, which the
     * language triggers on the first read of this field or APP_INSTALL_TIME. Reading the constant
     * URL strings does not trigger it, and neither does initializing a class that implements
     * HttpApi. QyerApplication.getContext() must already return a usable context at that moment,
     * and the result is then fixed for the life of the process.
     */
    String APP_CHANNEL_NAME = ChannelUtils.getChannel(QyerApplication.getContext());
    /**
     * Evaluated in the same one-time initialization as APP_CHANNEL_NAME; String.valueOf turns
     * whatever getInstallAppTime returns into text, and later changes are not seen.
     */
    String APP_INSTALL_TIME = String.valueOf(AppInfoUtil.getInstallAppTime());

    /**
     * The query already starts with '?' and carries client_id and client_secret as literal text,
     * separate from CLIENT_ID and CLIENT_SECRET, so extra parameters must be joined with '&' and
     * editing those constants does not change this URL.
     */
    String URL_COST = URL_BASE + "/plan/export/budget?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET";

    /**
     * Uses its own host over plain http rather than URL_BASE, and its query already holds isdown
     * and source, so any appended parameter starts with '&'.
     */
    String URL_Excel = "http://plan.tripapp.example/planapi_action_downexcel?isdown=1&source=app";

    /**
     * Credentials sent with requests; URL_COST and StaticUrl.URL_COST_HELP carry the same id text
     * inline, so an edit here has to be repeated there by hand.
     */
    String CLIENT_ID = "YOUR_CLIENT_ID";
    String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /**
     * Plan endpoints follow a resource-then-action path pattern (route/create, poi/update,
     * hotel/delete, and so on), which the poi, hotel, traffic, city and note groups below repeat.
     */
    String URL_PLAN_BOOT = URL_BASE + "/plan/version/boot";
    String URL_PLAN_CATELIST = URL_BASE + "/plan/list/category";
    String URL_PLAN_LIST = URL_BASE + "/plan/route/get_list";
    String URL_PLAN_DETAIL = URL_BASE + "/plan/route/detail";
    String URL_PLAN_DETAIL_V3 = URL_BASE + "/plan/route/preview";
    String URL_PLAN_DAILY_DETAILS = URL_BASE + "/plan/route/daily_detail";
    String URL_CREATE_PLAN = URL_BASE + "/plan/route/create";
    String URL_MIGRATE_PLAN = URL_BASE + "/plan/route/migrate";
    String URL_CREATE_PLAN_OPT_CITY = URL_BASE + "/plan/optimize/city";
    String URL_UPDATE_MUST = URL_BASE + "/plan/version/check";
    String URL_PLAN_REMOVE = URL_BASE + "/plan/route/delete";
    /**
     * Each append endpoint adds one item to a single day of a plan; most have matching update and
     * delete entries further down, while city only has a delete.
     */
    String URL_ADD_CITY_TO_ONE_DAY = URL_BASE + "/plan/city/append";
    String URL_ADD_POI_TO_ONE_DAY = URL_BASE + "/plan/poi/append";
    String URL_ADD_HOTEL_TO_ONE_DAY = URL_BASE + "/plan/hotel/append";
    String URL_ADD_TRAFFIC_TO_ONE_DAY = URL_BASE + "/plan/traffic/append";
    String URL_PLAN_UPDATE_POI = URL_BASE + "/plan/poi/update";
    String URL_PLAN_RECPROCLICK = URL_BASE + "/plan/recommend/recproclick";
    String URL_PLAN_REMOVE_POI = URL_BASE + "/plan/poi/delete";
    String URL_PLAN_UPDATE_HOTEL = URL_BASE + "/plan/hotel/update";
    String URL_PLAN_REMOVE_HOTEL = URL_BASE + "/plan/hotel/delete";
    String URL_PLAN_REMOVE_USER_HOTEL = URL_BASE + "/plan/hotel/deleteUserHotel";
    String URL_PLAN_UPDATE_TRAFFIC = URL_BASE + "/plan/traffic/update";
    String URL_PLAN_REMOVE_TRAFFIC = URL_BASE + "/plan/traffic/delete";
    String URL_PLAN_REMOVE_CITY = URL_BASE + "/plan/city/delete";
    String URL_PLAN_TRAFFIC_DETAIL = URL_BASE + "/plan/traffic/detail";
    String URL_PLAN_GET_START_CITY = URL_BASE + "/plan/place/getStartCity";


    /**
     * Budget endpoints: add, list, edit and del work on cost entries, while members and
     * del_members manage who shares them.
     */
    String URL_PLAN_ADD_COST = URL_BASE + "/plan/budget/add";

    String URL_PLAN_CASTLIST = URL_BASE + "/plan/budget/list";
    String URL_PLAN_EDIT_COST = URL_BASE + "/plan/budget/edit";
    String URL_PLAN_DEL_COST = URL_BASE + "/plan/budget/del";
    String URL_PLAN_COST_MEMBER = URL_BASE + "/plan/budget/members";
    String URL_PLAN_COST_DEL_MEMBER = URL_BASE + "/plan/budget/del_members";

    String URL_PLAN_GUIDE_SEARCH = URL_BASE + "/plan/guide/search";
    String URL_PLAN_GUIDE_CATALOGUE = URL_BASE + "/plan/guide/catalogue";
    String URL_PLAN_GUIDE_LISTS = URL_BASE + "/plan/guide/lists";

    String URL_POI_CONTRIBSUGGEST = URL_BASE + "/plan/poi/contribsuggest";
    String URL_POI_LIST = URL_BASE + "/plan/poi/list";
    String URL_POI_NEARBY_NEW = URL_BASE + "/plan/poi/around";
    String URL_POI_LIST_BY_SEARCH = URL_BASE + "/plan/poi/search";
    String URL_PLAN_POI_CATELIST = URL_BASE + "/plan/poi/catelist";
    String URL_PLAN_POI_TRAFFIC = URL_BASE + "/plan/poi/traffic";
    String URL_HOTEL_RECOMMEND = URL_BASE + "/plan/hotel/recommend";
    String URL_HOTEL_LIST = URL_BASE + "/plan/hotel/list";
    String URL_PLAN_USER_HOTEL_LIST = URL_BASE + "/plan/hotel/userhotellist";
    String URL_CITY_AREA = URL_BASE + "/plan/city/area_list";
    String URL_RECOMMEND_CITY_LIST = URL_BASE + "/plan/city/recommend_list";
    String URL_GET_CITY_LIST_BY_AREA = URL_BASE + "/plan/city/coord";
    String URL_HOTEL_DETAIL_REFRESH = URL_BASE + "/plan/hotel/freshnews";
    String URL_HOTEL_LIST_BY_SEARCH = URL_BASE + "/plan/hotel/search";
    String URL_GET_POI_DETAIL_DEAL = URL_BASE + "/plan/lastminute/list_poi";
    String URL_OTHER_PLAN_DETAIL = URL_BASE + "/plan/route/someone";
    String URL_OTHER_PLAN_DETAIL_NEW = URL_BASE + "/plan/route/others";
    String URL_OTHER_PLAN_MAPDATA = URL_BASE + "/plan/route/someone_mapdata";
    String URL_OTHER_PLAN_COPY = URL_BASE + "/plan/route/clone";
    String URL_PLAN_HOTEL_DETAIL = URL_BASE + "/plan/hotel/detail";
    String URL_PLAN_HOTEL_DETAIL_BUSINESS = URL_BASE + "/plan/businesshotel/detail"; //商业酒店信息
    String URL_PLAN_USER_HOTEL_DETAIL = URL_BASE + "/plan/hotel/userhoteldetail";
    String URL_PLAN_HOTEL_COMMENT_ADD = URL_BASE + "/plan/hotel/addcomment";
    String URL_PLAN_HOTEL_COMMENT_DEL = URL_BASE + "/plan/hotel/delcomment";
    String URL_PLAN_HOTEL_COMMENT_EDIT = URL_BASE + "/plan/hotel/editcomment";
    String URL_PLAN_POI_DETAIL = URL_BASE + "/plan/poi/detail";
    String URL_PLAN_POI_DETAIL_BUSINESS = URL_BASE + "/plan/place/detail";//商业景点信息

    String URL_SEARCH_COUNTRY_CITY = URL_BASE + "/plan/place/searchCountryCity";

    String URL_PLAN_POI_COMMENT = URL_BASE + "/plan/poi/comment_list";
    String URL_PLAN_POI_COMMENT_DETAIL = URL_BASE + "/plan/score/detail";
    String URL_PLAN_POI_COMMENT_ADD = URL_BASE + "/plan/score/add";
    String URL_PLAN_POI_COMMENT_EDIT = URL_BASE + "/plan/score/edit";
    String URL_PLAN_POI_COMMENT_DEL = URL_BASE + "/plan/score/del";

    /**
     * Account endpoints live under /api/user rather than under /plan like the trip endpoints.
     */
    String URL_REGISTER = URL_BASE + "/api/user/signup";
    String URL_LOGIN = URL_BASE + "/api/user/login";
    String URL_LOGIN_OAUTH = URL_BASE + "/api/user/oauth";
    /**
     * Written with the host as literal text instead of URL_BASE, and its path has neither the /api
     * nor the /plan prefix, so it keeps its host if URL_BASE changes.
     */
    String URL_LOGIN_COOKIE = "https://open.tripapp.example" + "/user/setuserlogincookie";
    String URL_USER_MOBILE_CODE = URL_BASE + "/api/user/mobile_code";
    String URL_FEEDBACK = URL_BASE + "/app/feedback/add";
    String URL_USER_CHECK_USERNAME = URL_BASE + "/api/user/check_username";
    String URL_USER_GET_REGISTER_CAPTCHA = URL_BASE + "/api/user/pre_register";
    /** 邮箱注册激活码发送 */
    String URL_USER_GET_ACTIVE_CODE = URL_BASE + "/api/user/send_active_code";
    /** 手机 发送激活码注册 */
    String URL_USER_MOBILE_REGISTER_SEND = URL_BASE + "/api/user/mobile_register_send";
    /** 手机 发送激活码登录 */
    String URL_USER_MOBILE_SIGNIN_SEND = URL_BASE + "/api/user/mobile_signup_send";
    /** 手机 验证激活码登录   */
    String URL_USER_MOBILE_SIGNIN_OAUTH = URL_BASE + "/api/user/mobile_signup_oauth";
    /** 验证手机号注册验证码验证码 */
    String URL_USER_MOBILE_REGISTER_CHECK = URL_BASE + "/api/user/mobile_register_check";
    /** 手机注册 */
    String URL_USER_MOBILE_REGISTER_OAUTH = URL_BASE + "/api/user/mobile_register_oauth";
    String URL_USER_SEND_EMAIL = URL_BASE + "/api/user/send_email";
    String URL_POST_USER_EDIT = URL_BASE + "/api/user/edit";


    /*************************************************************************
     *                            用户信息相关                                            *
     *************************************************************************/
    String URL_USER_BIND_PHONE_CODE_SEND = URL_BASE + "/api/user/bind_phone_active_code";
    String URL_USER_BIND_PHONE_CODE_UPDATE = URL_BASE + "/api/user/account_security_update";

    String URL_USER_PROFILE = URL_BASE + "/api/user/profile";

    String URL_ADD_NOTE_TO_ONE_DAY = URL_BASE + "/plan/note/append";
    String URL_PLAN_REMOVE_NOTE = URL_BASE + "/plan/note/delete";
    String URL_PLAN_UPDATE_NOTE = URL_BASE + "/plan/note/update";
    String URL_PLAN_NOTE_DETAIL = URL_BASE + "/plan/note/detail";

    /**
     * URL_ONEDAY_SORT and URL_PLAN_UPDATE hold the same path; they are separate constants, so
     * changing one does not move the other.
     */
    String URL_ONEDAY_SORT = URL_BASE + "/plan/route/update";
    String URL_PLAN_UPDATE = URL_BASE + "/plan/route/update";

    String URL_ADD_COUNTRY_LIST = URL_BASE + "/plan/country/list";
    String URL_ADD_CITY_LIST = URL_BASE + "/plan/city/list";
    String URL_PLAN_WEATHER = URL_BASE + "/plan/weather/list";
    String URL_PLAN_EDIT_PLAN_ORDER_LIST = URL_BASE + "/plan/route/get_onedayevent_order_list";
    String URL_OTHER_PLAN_LIST = URL_BASE + "/plan/route/library_country";
    /**
     * URL_OTHER_PLAN_SEARCH below holds this same path under a second name; the two must be kept
     * in step by hand.
     */
    String URL_OTHER_PLAN_SEARCH_LIST = URL_BASE + "/plan/route/search";
    String URL_ADD_DAYTOUR_DETAIL = URL_BASE + "/plan/poi/batch_append";

    String URL_CITY_DETAIL = URL_BASE + "/plan/city/detail";
    String URL_CITY_COMMENTS = URL_BASE + "/plan/city/comment_list";
    String URL_OTHER_PLAN_SEARCH = URL_BASE + "/plan/route/search";

    String URL_EXPORT_PDF = URL_BASE + "/plan/export/pdf";
    String URL_GET_LASTMINUTE_LIST = URL_BASE + "/plan/lastminute/lists";

    /**
     * A String.format template with three %s slots filled in order: appid, secret, then the
     * authorization code; grant_type is already fixed in the string.
     */
    String WX_GET_USER_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
    /**
     * Second step of the WeChat OAuth flow: the access_token and openid to format in, in that
     * order, come from the WX_GET_USER_TOKEN response.
     */
    String WX_GET_USER_INFO = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s";

    /**
     * Both offline endpoints write the host out literally instead of using URL_BASE.
     */
    String URL_GET_ONEDAY_OFFLINE = "https://open.tripapp.example/plan/offline/oneday_v2";
    String URL_GET_ONEDAY_OFFLINE_LAST_TIME = "https://open.tripapp.example/plan/route/lastutime";

    String URL_PLAN_GETPOIDETAIL_BYPOIIDS = URL_BASE + "/plan/guide/pois";
    String URL_GET_POI_LIST_BY_AREA = URL_BASE + "/plan/poi/get_PoiList_By_GoogleMap";
    String URL_GET_HOTEL_LIST_BY_AREA = URL_BASE + "/plan/businesshotel/gethotelmaplist";
    String URL_GET_HOTELPIC_LIST = URL_BASE + "/plan//businesshotel/hotelpiclist";
    String URL_GET_POIPIC_LIST = URL_BASE + "/plan/place/poipiclist";

    String URL_PLAN_RECPROLIST = URL_BASE + "/plan/recommend/getrecprolist";

    String URL_RECOMMEND_SWITCH = URL_BASE + "/app/recommendswitch";

    String URL_GET_HOLIDAYS = URL_BASE + "/plan/config/holiday";

    String URL_PLAN_SIGN_IN = URL_BASE + "/plan/encourage/issignin";

    //获取飞机详细信息
    String URL_PLAN_FLIGHT_INFO = URL_BASE + "/plan/flight/info";
    String URL_GET_TRAFFIC_INFO = URL_BASE + "/plan/traffic/info";
    String URL_GET_TRAFFIC_POI = URL_BASE + "/plan/traffic/stations";
    String URL_GET_TRAFFIC_FLIGHT = URL_BASE + "/plan/flight/list";
    String URL_GET_TRAFFIC_SAVE = URL_BASE + "/plan/traffic/save";
    /**
     * Ends with the address parameter open, so the caller appends the address value directly to
     * this string.
     */
    String URL_GOOGLE_MAP_BOUND = "http://maps.googleapis.com/maps/api/geocode/json?sensor=true&address=";
    /**
     * Ends with an empty key parameter; the map key must be appended for the script URL to be
     * complete.
     */
    String URL_GOOGLE_MAP_JS = "https://ditu.google.cn/maps/api/js?v=3.exp&key=";
    //根据经纬度,获取哎好地址
    String URL_GET_ADDRESS = "http://maps.googleapis.com/maps/api/geocode/json?language=zh-cn&sensor=false&";

    /**
     * Ends with the ak parameter open; the key and any size or position parameters are appended
     * after it.
     */
    String URL_GET_MAPIMAGE_BY_BAIDU = "https://api.map.baidu.com/staticimage/v2?ak=";
    /**
     * Language, format and map type are preset in the query, and the key is the last parameter,
     * appended by the caller.
     */
    String URL_GET_MAPIMAGE_BY_GOOLEMAPAPI = "https://maps.google.cn/maps/api/staticmap?language=zh-cn&sensor=false&format=png&maptype=roadmap&key=";
    String URL_GET_MAPIMAGE_BY_MAPBOX = "https://maps.google.cn/maps/api/staticmap?language=zh-cn&sensor=false&format=png&maptype=roadmap&key=";

    //YAHOO 比例
    String URL_GET_YAHOO_RATE = "http://finance.yahoo.com/webservice/v1/symbols/allcurrencies/quote?format=json";

    /**
     * The explicit public static final here adds nothing; interface fields carry those modifiers
     * implicitly.
     */
    public static final String URL_CITY_OR_ONEDAY_SORT = URL_BASE + "/plan/city/sort";

    /**
     * Question-and-answer toolbox endpoints: hot, related and search lists, plus the user's own
     * questions, answers and followed questions.
     */
    String URL_TOOLBOX_ASK_HOT = URL_BASE + "/plan/ask/hot";
    String URL_TOOLBOX_ASK_RELATION = URL_BASE + "/plan/ask/relation";
    String URL_TOOLBOX_ASK_SEARCH = URL_BASE + "/plan/ask/search";
    String URL_TOOLBOX_ASK_MINE = URL_BASE + "/plan/ask/my";
    String URL_TOOLBOX_ASK_MYANSWER = URL_BASE + "/plan/ask/myanswer";
    String URL_TOOLBOX_ASK_MYFOLLOW = URL_BASE + "/plan/ask/attention";

    /**
     * Qualifying URL_BASE with HttpApi gives the same value as the unqualified form used
     * elsewhere.
     */
    String URL_PLAN_TRAIN_STATIONS = HttpApi.URL_BASE + "/plan/train/info";


    //获取uber time
    String URL_GETUBER_TIME = "https://api.uber.com/v1/estimates/time";

    //Poi附近，直接滑动的地点
    String URL_OTHER_POI_NEARBY = URL_BASE + "/plan/poi/nearby";

    //Poi附近，跳转的推荐地点
    String URL_OTHER_POI_NEARBY_RECOMMEND = URL_BASE + "/plan/poi/nearby_recommend";

    /**
     * Route list served from the operation path rather than the route library paths used by
     * URL_OTHER_PLAN_LIST.
     */
    String URL_OTHER_PLAN_LIST_OPERATION = URL_BASE + "/plan/operation/routes";

    //操作区域游记推荐的游记
    String URL_OTHER_PLAN_LIST_RECOMMEND = URL_BASE + "/plan/route/library_recommend";

    String URL_GET_FUNCTION_SWITCHS = URL_BASE + "/app/function_switchs";

    String URL_HOTEL_COMMENT = URL_BASE + "/plan/businesshotel/comment_list";

    /**
     * Removes several days in one request, where URL_PLAN_ONEDAY_DELETE removes a single day.
     */
    String URL_PLAN_BATCH_DELETE = URL_BASE + "/plan/oneday/batch_delete";

    String URL_PLAN_ONEDAY_ADD = URL_BASE + "/plan/oneday/append";

    String URL_PLAN_ONEDAY_DELETE = URL_BASE + "/plan/oneday/delete";

    String URL_PLAN_ONEDAY_EVENT_DELETE = URL_BASE + "/plan/event/delete";


    /**
     * Day detail is served from the detail_v2 path.
     */
    String URL_PLAN_ONEDAY_DETAIL = URL_BASE + "/plan/oneday/detail_v2";

    //活动
    String URL_GET_ACTIVITY_DETAIL = URL_BASE + "/plan/activity/detail";
    /**
     * Day-tour endpoints: city walks, theme list and detail, and day-tour list and detail.
     */
    String URL_GET_CITYWALK_LIST = URL_BASE + "/plan/daytour/citywalk";
    String URL_GET_THEME_DETAIL = URL_BASE + "/plan/daytour/themedetail";
    String URL_GET_THEME_LIST = URL_BASE + "/plan/daytour/themelist";
    String URL_GET_DAYTOUR_LIST = URL_BASE + "/plan/daytour/list";
    String URL_GET_DAYTOUR_DETAIL = URL_BASE + "/plan/daytour/detail";

    /**
     * URL_EVENT_SORT and URL_PLAN_EVENT_SORT_LIST use different paths under /plan/event.
     */
    String URL_EVENT_SORT = URL_BASE + "/plan/event/sort";

    //获得 其他游记 广告
    String URL_GET_AD_PLANDETAIL = URL_BASE + "/plan/appad/route_ad_new";
    String URL_PLAN_VIDEO_LIST = URL_BASE + "/plan/video/list";
    String URL_PLAN_VIDEO_COLLECT_LIST = URL_BASE + "/plan/video/collect_list";

    /**
     * Carries no query; callers add the geocode parameters themselves.
     */
    String URL_GET_LOCATION = "http://maps.google.com/maps/api/geocode/json";

    String URL_GET_POI_BY_GOOGLE = URL_BASE + "/plan/event/google";

    /**
     * Third-party coordinate service on its own host, not URL_BASE.
     */
    String URL_GPS_GCJ02_TO_WGS84 = "http://restapi.amap.com/v3/assistant/coordinate/convert";

    String URL_GET_OPT_PLAN_BY_ONEDAYID = URL_BASE + "/plan/optimize/event";

    //人 与 plan 私聊
    String URL_PLAN_MEET_LIST = URL_BASE + "/plan/meet/lists";
    /**
     * Meet endpoints: a partner count, plus per-user detail and save alongside the list above.
     */
    String URL_PLAN_MEET_COUNTS = URL_BASE + "/plan/meet/partnerscount";
    String URL_PLAN_MEET_USER_DETAIL = URL_BASE + "/plan/meet/detail";
    String URL_PLAN_MEET_USER_DETAIL_SAVE = URL_BASE + "/plan/meet/save";

    //Poi edit 推荐
    String URL_PLAN_TOOL_LIST = URL_BASE + "/plan/tool/list";
    //Poi edit 绑定
    String URL_PLAN_UNBIND_TOOL = URL_BASE + "/plan/tool/unbind";
    //获取头像上传key
    String URL_PLAN_UPLOAD_GET_QIUNIUE_KEY = URL_BASE + "/plan/picture/construct";
    /**
     * Endpoints under /plan/picture: construct, plancover and userphoto.
     */
    String URL_PLAN_UPLOAD_OK_GET_Path = URL_BASE + "/plan/picture/plancover";

    String URL_UPDATE_USERPHOTO = URL_BASE + "/plan/picture/userphoto";

    /**
     * Upload host separate from URL_BASE; the trailing slash means the path is complete as it
     * stands.
     */
    String URL_UPLOAD_PIC_QINIU = "http://upload.qiniu.com/";

    /**
     * Startpage version check under /api, a different path from URL_UPDATE_MUST under
     * /plan/version.
     */
    String URL_HOME_CHECK_VERSION = URL_BASE + "/api/startpage/check_version";

    String URL_PLAN_FANS_LIST = URL_BASE + "/plan/friend/fans";
    String URL_MORE_QA = URL_BASE + "/plan/qa/list";

    //消息推送
    String URL_PLAN_PUSH_LIST = URL_BASE + "/plan/push/get_list";
    /**
     * Push endpoints: has_new checks for unread messages, get_list fetches them and clear empties
     * them.
     */
    String URL_PLAN_PUSH_CHECK_NEW = URL_BASE + "/plan/push/has_new";
    String URL_PLAN_PUSH_CLEAR = URL_BASE + "/plan/push/clear";

    //首页的分类列表
    String URL_PLAN_LIST_LIST = URL_BASE + "/plan/list/list";
    /**
     * Home category list and its refresh share the /plan/list prefix.
     */
    String URL_PLAN_LIST_REFRESH = URL_BASE + "/plan/list/refresh";

    //AirBnb 详情
    String URL_GET_AIRBNB_DETAIL = URL_BASE + "/plan/airbnb/detail";

    /**
     * Partner endpoints for a shared plan: list, add, edit, delete and quit.
     */
    String URL_PLAN_TOGETHER_LIST = URL_BASE + "/plan/partner/list";
    String URL_PLAN_TOGETHER_QUIT = URL_BASE + "/plan/partner/quit";
    String URL_PLAN_TOGETHER_DELETE = URL_BASE + "/plan/partner/delete";
    String URL_PLAN_TOGETHER_EDIT = URL_BASE + "/plan/partner/edit";
    String URL_PLAN_TOGETHER_ADD = URL_BASE + "/plan/partner/add";

    String URL_PLAN_EVENT_SORT_LIST = URL_BASE + "/plan/event/sort_list";

    /**
     * Nested interface, implicitly public and static; its constants are read as
     * HttpApi.StaticUrl.NAME or as StaticUrl.NAME from types that implement HttpApi.
     */
    interface StaticUrl {
        /**
         * Remote base for map pages; URL_ONEDAY_MAP uses the same file name as
         * URL_ONEDAY_MAP_MAPBOX but loads it from this host instead of from local assets.
         */
        public static final String baseMapUrl = "https://static.tripapp.example/planapp/gmap/";
        public static final String URL_ONEDAY_MAP = baseMapUrl + "location_list_map.html";

        /**
         * Points into the app's own assets/mapbox folder through the asset-file scheme that
         * Android WebView resolves, so the pages built from it load without a network request.
         */
        public static final String baseMapUrlMapBox = "file:///android_asset/mapbox/";
        public static final String URL_EVENT_MAP = baseMapUrlMapBox + "location_detail_map.html";
        public static final String URL_ONEDAY_MAP_MAPBOX = baseMapUrlMapBox + "location_list_map.html";
        public static final String URL_POI_MAP = baseMapUrlMapBox + "location_list_poi.html";
        public static final String URL_HOTEL_MAP = baseMapUrlMapBox + "location_list_hotel.html";
        public static final String URL_CUSTOM_LOCATION = baseMapUrlMapBox + "location_custom.html";
        public static final String URL_TEST_MAPBOX = baseMapUrlMapBox + "test.html";
        public static final String URL_CITY_MAP = baseMapUrlMapBox + "location_list_city.html";
        public static final String URL_CITYS_MAP = baseMapUrlMapBox + "location_create_citys.html";
        public static final String URL_DAYTOUR_MAP = baseMapUrlMapBox + "location_list_daytour.html";


        //User
        public static final String URL_WEB_POI_DEAL_DETAIL = "http://m.tripapp.example/z/deal/";

        /**
         * baseUrl4app uses https while the two download and update constants below hold an
         * identical http string.
         */
        public static final String baseUrl4app = "https://www.tripapp.example/getapp/plan";

        public static final String URL_WEB_APP_DOWNLOAD = "http://www.tripapp.example/getapp/plan";
        public static final String URL_WEB_UPDATE_APP = "http://www.tripapp.example/getapp/plan";

        /**
         * 协议url
         */
        public static final String URL_agreement = "https://static.tripapp.example/open/mobile/user/user_agreement.html";
        /**
         * Agreement and privacy pages are static HTML on a separate static host.
         */
        public static final String URL_privacy = "https://static.tripapp.example/open/mobile/user/plan_privacy.html";


        /**
         * Both base URLs end in a slash, so an id or path segment is appended straight after them.
         */
        public static final String baseUrl4poi = "https://m.tripapp.example/place/poi/";


        public static final String baseUrl = "https://m.tripapp.example/plan/trip/";

        /**
         * Search page under the deal path on the mobile site.
         */
        public static final String URL_LASTMINUTE_LIST_SEARCH = "http://m.tripapp.example/z/zworld.php/index/search";

        public static final String URL_WEB_SIGN_IN = "http://m.tripapp.example/plan/app/encourage/";

        /**
         * Ends with the prefix parameter open for the caller to append its value.
         */
        public static final String URL_WEB_ASK_QUESTION = "http://m.tripapp.example/ask/addquestion?prefix=";

        /**
         * The client_id is inline text; it does not follow the CLIENT_ID constant.
         */
        public static final String URL_COST_HELP = "https://m.tripapp.example/plan/active/apphelp/?action=cost&client_id=YOUR_CLIENT_ID";

        /**定制游咨询*/
        public static final String URL_WEB_tailormade = "https://m.tripapp.example/plan/tailormade/info";
        /**
         * Second tailor-made entry point under a different mobile path than URL_WEB_tailormade.
         */
        public static final String URL_WEB_tailormade2 = "https://m.tripapp.example/z/travelgroup/";

        //Hotel
        public static final String URL_AGODA = "https://hotel.tripapp.example/jump.php?track_key=app-planapp-android-plantabbar-search-gobooking&check_in=2019-08-26&check_out=2019-08-27&supplier=agoda";
        /**
         * URL_AGODA and URL_Booking differ only in the supplier parameter; track_key, check_in and
         * check_out are fixed in both strings.
         */
        public static final String URL_Booking = "https://hotel.tripapp.example/jump.php?track_key=app-planapp-android-plantabbar-search-gobooking&check_in=2019-08-26&check_out=2019-08-27&supplier=booking";

        /**忘记密码*/
        public static final String find_pwb_url = "https://login.tripapp.example/getpass.php";
        /**提问*/
        public static final String URL_WEB_ASK_QUESTION2 = "http://m.tripapp.example/ask/addquestion?source=app&fr=72";

        /**
         * Deal 订单
         */
        public static final String URL_WEB_DealOrder = "https://m.tripapp.example/u/lm-order";
        /**
         * 我的金币
         */
        public static final String URL_WEB_MINE_COIN = "https://m.tripapp.example/store";

        /*行程*/
        public static final String URL_WEB_TIPS_1 = "http://m.tripapp.example/plan/active/article/?id=52";
        /**
         * The tip article links differ only in the id query parameter.
         */
        public static final String URL_WEB_TIPS_2 = "http://m.tripapp.example/plan/active/article/?id=27";
        public static final String URL_WEB_TIPS_3 = "http://m.tripapp.example/plan/active/article/?id=28";

        public static final String URL_WEB_TIPS_ONEDAY_FIRSTTRAFFIC = "http://m.tripapp.example/plan/active/article/?id=49";

        /**
         * Same article path as the tips above, selected by its own id.
         */
        public static final String URL_WEB_SIGN_IN_RULE = "http://m.tripapp.example/plan/active/article/?id=63";
    }
}
