/*
 * Names the kinds of push message the app tells apart, such as POI, hotel, traffic, weather, web
 * page and partner.
 */
package com.torbelio.android.plan.activity.launcher;

/**
 * 小米push消息类型
 */
public enum PushType {
    /**POI详情页*/
    PUSH_TYPE_POI,
    PUSH_TYPE_HOTEL,
    PUSH_TYPE_TRAFFIC,
    PUSH_TYPE_TRAFFIC_DELAY,
    /**天气*/
    PUSH_TYPE_WEATHER,
    /**webview*/
    PUSH_TYPE_WEBVIEW,
	/**签到tag*/
	PUSH_TYPE_SIGN_IN,
	/**合作伙伴*/
	PUSH_TYPE_PARTNER;
    
    
    
}
