/*
 * Names the analytics event IDs, the hotelSource page variable and, in the nested keys interface,
 * the parameter names that GioJson writes into an event's JSON. Every value is a plain string
 * equal to its field name, so changing a value changes the key or event name that gets written,
 * while renaming a field alone changes nothing sent. Event names sit at the top level and in the
 * community block at the end; parameter names live only in keys, grouped by the step of the flow
 * they describe.
 */
package com.torbelio.android.hotel.event;

/**
 * GIO 核心埋点
 */
public interface GioEvent {
    // 酒店频道 - 热门列表模块
    String hotelToplist_event = "hotelToplist_event";
    // 搜索酒店(频道)
    String searchHotel_event = "searchHotel_event";
    // 搜索酒店结果(频道) 点击
    String searchHotelResultClick_event = "searchHotelResultClick_event";
    // 搜索酒店(全站)
    String hotelSearch_event = "hotelSearch_event";
    // 搜索酒店结果(全站)
    String hotelSearchResultClick_event = "hotelSearchResultClick_event";
    // 下单支付模块下单
    String hotelDetailSubmitBooking_event = "hotelDetailSubmitBooking_event";
    // 支付成功 payConfirm：付款(点击确认支付后)
    String payConfirm_event = "payConfirm_event";
    // 酒店渠道点击
    String hotelDetailChannelClick_event = "hotelDetailChannelClick_event";

    //Hotel pvar
    String hotelSource_pvar = "hotelSource_pvar";
    //埋点参数
    interface keys {
        // 城市中文名
        String cityName_var = "cityName_var";
        // 城市ID（数字）
        String cityID_var = "cityID_var";
        // 酒店中文名
        String hotelName_var = "hotelName_var";
        // 酒店ID（数字）
        String hotelId_var = "hotelId_var";
        // 酒店渠道
        String hotelChannel_var = "hotelChannel_var";
        // 酒店渠道价格（数字）
        String hotelChannelPrice_var = "hotelChannelPrice_var";
        // 达人名
        String authorName_var = "authorName_var";
        // 达人userID（数字）
        String authorUID_var = "authorUID_var";
        // 帖子中文名
        String bbsTitle_var = "bbsTitle_var";
        // 帖子tid（数字）
        String bbsTid_var = "bbsTid_var";
        // biu文章中文名
        String biuTitle_var = "biuTitle_var";
        // biuID（数字）
        String biuID_var = "biuID_var";
        // searchWord_var 对应搜索词
        String searchWord_var = "searchWord_var";
        // searchResult_var 对应搜索结果（有：当用户搜索词有对应结果，无：用户搜索词无对应结果）
        String searchResult_var = "searchResult_var";
        // searchResultPosition_var 用户点击的搜索结果排列位置
        String searchResultPosition_var = "searchResultPosition_var";
        // hotelToplistName_var 对应 推荐模块 热门列表 的名称
        String hotelToplistName_var = "hotelToplistName_var";
        // hotelToplistID_var 对应 推荐模块 热门列表 入口 的id
        String hotelToplistID_var = "hotelToplistID_var";
        // fromKey_var 业务上的键名
        String fromKey_var = "fromKey_var";
        // 订单日期入住环节
        String orderNights_var = "orderNights_var";
        /**
         * Order total for the booking step; GioJson.putOrderHotel writes it as a double next to
         * orderNights_var.
         */
        String orderAmount_var = "orderAmount_var";
        /**
         * No GioJson helper writes this key, so a caller has to add it through one of the generic
         * put methods or putObject.
         */
        String lowestPrice_var = "lowestPrice_var";

        // 订单支付环节
        String success_var = "success_var";
        /**
         * Payment-step parameter that, like success_var, has no dedicated GioJson helper and is
         * set through the generic put methods.
         */
        String paymentSource_var = "paymentSource_var";
    }

    /* 社区部分 */
    // biuContent：通过文章详情页点击跳转酒店详情(酒店频道)
    String biuContentHotelCardClick_event = "biuContentHotelCardClick_event";
    // bbsAuthorHotelCardClick：通过达人主页点击跳转酒店详情(酒店频道)
    String bbsAuthorHotelCardClick_event = "bbsAuthorHotelCardClick_event";
    // 文章的作者(酒店频道)
    String biuContent_event = "biuContent_event";
    // biuContentMoreClick：点击“更多酒店”展开更多酒店或点击收起(酒店频道)
    String biuContentMoreClick_event = "biuContentMoreClick_event";
    // biuContentImpr:biu帖子内容模块
    String biuContentImpr_event = "biuContentImpr_event";
}
