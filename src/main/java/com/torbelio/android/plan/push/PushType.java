/*
 * Lists the kinds of push messages, such as places, hotels, traffic, weather, web pages and plan
 * details.
 */
package com.torbelio.android.plan.push;

public enum PushType {
	PUSH_TYPE_POI,
	PUSH_TYPE_HOTEL,
	PUSH_TYPE_TRAFFIC,
	PUSH_TYPE_TRAFFIC_DELAY,
	PUSH_TYPE_WEATHER,
	PUSH_TYPE_WEBVIEW,
	PUSH_TYPE_SIGN_IN,
	PUSH_TYPE_PARTNER,
	PUSH_TYPE_PLANDETAIL,
}
