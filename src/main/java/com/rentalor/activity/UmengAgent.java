/*
 * Forwards session, page, event and error reports to the Umeng MobclickAgent analytics SDK, but
 * only while one static switch is on, so reporting can be turned on or off app-wide at runtime.
 */
package com.rentalor.activity;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmengAgent {

	/**
	 * Starts false, so every method below does nothing until turnOn is called; being static, one
	 * switch covers all callers.
	 */
	private static boolean mTrunOn;

	public static void turnOn() {
		mTrunOn = true;
	}

	public static void turnOff() {
		mTrunOn = false;
	}

	public static void onResume(Context context) {
		if (mTrunOn) {
			MobclickAgent.onResume(context);
		}
	}

	public static void onPause(Context context) {
		if (mTrunOn) {
			MobclickAgent.onPause(context);
		}
	}

	public static void onPageStart(String name) {
		if (mTrunOn) {
			MobclickAgent.onPageStart(name);
		}
	}

	/**
	 * If the switch changes between onPageStart and onPageEnd, only one of the pair reaches the
	 * SDK.
	 */
	public static void onPageEnd(String name) {
		if (mTrunOn) {
			MobclickAgent.onPageEnd(name);
		}
	}

	public static void onUmengEvent(Context context, String key) {
		if (mTrunOn) {
			MobclickAgent.onEvent(context, key);
		}
	}

	public static void onUmengEvent(Context context, String key, String value) {
		if (mTrunOn) {
			MobclickAgent.onEvent(context, key, value);
		}
	}

	public static void onUmengError(Context context, String error) {
		if (mTrunOn) {
			MobclickAgent.reportError(context, error);
		}
	}

	public static void onUmengError(Context context, Throwable throwable) {
		if (mTrunOn) {
			MobclickAgent.reportError(context, throwable);
		}
	}
}
