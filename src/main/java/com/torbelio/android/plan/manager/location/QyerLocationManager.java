/*
 * Wraps the Baidu LocationClient in one shared instance. A caller registers a
 * QyerLocationListener, which gets wrapped in an inner BDAbstractLocationListener adapter;
 * registering also restarts the client in single-fix or 10-second interval mode. The adapter turns
 * the SDK location types into success or failure callbacks. destroyLocation stops and releases the
 * client and clears the shared instance, so the next getInstance builds a new one. Static helpers
 * format timestamps and render a BDLocation as readable text.
 */
package com.torbelio.android.plan.manager.location;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.joy.utils.LogMgr;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class QyerLocationManager {
	/**
	 * Shared instance, created by getInstance and cleared by destroyLocation only while it still
	 * points at the destroyed object.
	 */
	private static QyerLocationManager			mLocationManager;
	/**
	 * 定位失败，启动定位
	 */
	public static final int MSG_LOCATION_START = 0;
	/**
	 * 定位成功，更新数据，并关闭定位
	 */
	public static final int MSG_LOCATION_FINISH = 1;
	/**
	 * 停止定位
	 */
	public static final int MSG_LOCATION_STOP = 2;

	private LocationClient mLocationClient = null;

	private LocationClientOption mLocationOption = null;
	private BDAbstractLocationListener bdAbstractLocationListener = null;

	/**
	 * onLocationPre fires when the adapter is built, during registration and before the client
	 * starts; LOCATION_IS_NULL is the code passed to onLocationFailed when the SDK delivers a null
	 * location.
	 */
	interface QyerLocationListener {
		int LOCATION_IS_NULL = -1111;

		void onLocationPre();

		void onLocationSuccess(BDLocation bdLocation);

		void onLocationFailed(int errorCode);
	}

	/**
	 * Builds the option object and client and applies the single-fix defaults; the privacy
	 * agreement must be set before the LocationClient is constructed.
	 */
	public QyerLocationManager(Context mContext) {
		if (null == mLocationOption) {
			mLocationOption = new LocationClientOption();
		}
		if (null == mLocationClient) {
			LocationClient.setAgreePrivacy(true);   // 设置定位sdk同意隐私协议，必须设置在定位初始化之前

			try {
				mLocationClient = new LocationClient(mContext);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mLocationClient.setLocOption(getDefaultOption(true));
		}
	}

	/**
	 * Synchronized, so concurrent first calls create only one instance; the context of any later
	 * call is ignored while that instance exists.
	 */
	public synchronized static QyerLocationManager getInstance(Context mContext) {
		if (null == mLocationManager) {
			mLocationManager = new QyerLocationManager(mContext);
		}
		return mLocationManager;
	}

	/**
	 * Each register call unregisters the listener of the call before and replaces it, so only the
	 * latest call's listener hears results and destroyLocation unregisters it.
	 */
	public void registerLocationOnce(QyerLocationListener listener) {
		if (null != bdAbstractLocationListener)
			mLocationClient.unRegisterLocationListener(bdAbstractLocationListener);
		bdAbstractLocationListener = new locationListener(listener);
		mLocationClient.registerLocationListener(bdAbstractLocationListener);
		startLocation(true);
	}

	public void registerLocationInterval(QyerLocationListener listener) {
		if (null != bdAbstractLocationListener)
			mLocationClient.unRegisterLocationListener(bdAbstractLocationListener);
		bdAbstractLocationListener = new locationListener(listener);
		mLocationClient.registerLocationListener(bdAbstractLocationListener);
		startLocation(false);
	}

	/**
	 * Mutates and returns the one shared mLocationOption, so each call overwrites the previous
	 * settings; isOnce true gives scan span 0 (a single fix), false gives 10000 ms, one request
	 * every 10 seconds.
	 */
	private LocationClientOption getDefaultOption(boolean isOnce) {
		mLocationOption.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系，
		mLocationOption.setOnceLocation(isOnce);
		mLocationOption.setScanSpan(isOnce ? 0 : 10000);// 可选，设置发起定位请求的间隔，int类型，单位ms
		// 如果设置为0，则代表单次定位，即仅定位一次，默认为0
		// 如果设置非0，需设置1000ms以上才有效
		mLocationOption.setIsNeedAddress(true);
		mLocationOption.setIsNeedLocationDescribe(true);//返回的内容中增加location的语义化信息
		mLocationOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
		mLocationOption.setLocationNotify(false);// 可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
		mLocationOption.setIgnoreKillProcess(true);
		// 可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
		mLocationOption.setIsNeedLocationDescribe(true);// location语义化后的信息
		mLocationOption.setIsNeedLocationPoiList(true);//设置是否需要POI结果，可以在BDLocation.getPoiList()中得到数据
		mLocationOption.SetIgnoreCacheException(false);
		// 可选，设置是否收集Crash信息，默认收集，即参数为false
		mLocationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位模式
		mLocationOption.setIsNeedAltitude(false);
		mLocationOption.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC);
		return mLocationOption;
	}

	/**
	 * Applies the option first, then stops a running client before starting it, so a new single or
	 * interval mode takes effect; does nothing once destroyLocation has nulled the client.
	 */
	public void startLocation(boolean isOnce) {
		if (null != mLocationClient) {
			mLocationClient.setLocOption(getDefaultOption(isOnce));
			if (mLocationClient.isStarted())
				mLocationClient.stop();
			mLocationClient.start();
		}
	}

	/**
	 * 停止定位
	 */
	public void stopLocation() {
		if (null != mLocationClient) {
			mLocationClient.stop();
		}
	}

	/**
	 * 销毁真真正正的资源
	 */
	public void destroyLocation() {
		// Unregisters whichever adapter was registered last; afterwards this instance cannot start
		// again.
		if (null != mLocationClient) {
			mLocationClient.stop();
			mLocationClient.unRegisterLocationListener(bdAbstractLocationListener);
			mLocationClient = null;
			mLocationOption = null;
			// Uses the same class monitor as the synchronized static getInstance, so clearing
			// cannot interleave with creation, and the identity check leaves a newer instance
			// untouched.
			synchronized (QyerLocationManager.class) {
				if (mLocationManager == this) mLocationManager = null;
			}
		}
	}

	/**
	 * Adapter holding the caller's listener; a null listener is allowed and every callback checks
	 * for it.
	 */
	private class locationListener extends BDAbstractLocationListener {
		QyerLocationListener mListener = null;

		public locationListener(QyerLocationListener listener) {
			mListener = listener;
			if (null != mListener)
				mListener.onLocationPre();
		}

		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			if (bdLocation == null) {
				if (null != mListener)
					mListener.onLocationFailed(QyerLocationListener.LOCATION_IS_NULL);
				LogMgr.e("定位", "定位失败，无法获取位置信息");
				return;
			}
			LogMgr.e("定位结果", "到底是啥结果：" + bdLocation.getLocType());
			// GPS, network and offline fixes count as success; network exception and server error
			// report failure with the SDK location type as the error code; any other type hits
			// default and the listener hears nothing.
			switch (bdLocation.getLocType()) {
			case BDLocation.TypeGpsLocation:
			case BDLocation.TypeNetWorkLocation:
				if (null != mListener)
					mListener.onLocationSuccess(bdLocation);
				LogMgr.i("定位", "定位成功，经度：" + bdLocation.getLongitude() + "，纬度：" + bdLocation.getLatitude());
				break;
			case BDLocation.TypeOffLineLocation:
				if (null != mListener)
					mListener.onLocationSuccess(bdLocation);
				LogMgr.i("定位", "离线定位成功");
				break;
			case BDLocation.TypeNetWorkException:
				if (null != mListener)
					mListener.onLocationFailed(bdLocation.getLocType());
				LogMgr.e("定位", "网络异常");
				break;
			case BDLocation.TypeServerError:
				if (null != mListener)
					mListener.onLocationFailed(bdLocation.getLocType());
				LogMgr.e("定位", "服务端错误");
				break;
			default:
				break;
			}
		}

	}

	/**
	 * One formatter reused across calls, with its pattern reapplied each time; it is only touched
	 * inside the class-synchronized static methods.
	 */
	private static SimpleDateFormat	sdf				= null;

	/**
	 * A null or empty pattern falls back to "yyyy-MM-dd HH:mm:ss"; if the formatter could not be
	 * built, the result is the literal "NULL".
	 */
	public static synchronized String formatUTC(long utc, String formater) {
		if (TextUtils.isEmpty(formater)) formater = "yyyy-MM-dd HH:mm:ss";
		if (sdf == null) {
			try {
				sdf = new SimpleDateFormat(formater, Locale.CHINA);
			} catch (Throwable e) {
			}
		} else {
			sdf.applyPattern(formater);
		}
		return sdf == null ? "NULL" : sdf.format(utc);
	}

	/**
	 * Null input returns null. A GPS-type result lists the fix; provider "gps" adds speed and
	 * satellite count, and any other provider adds address fields and fix time. Every other type
	 * is listed as a failure with its type code and description. The callback time is always
	 * appended last.
	 */
	public static synchronized String getLocationStr(BDLocation location) {
		if (location == null) return null;
		StringBuffer sb = new StringBuffer();
		if (location.getLocType() == BDLocation.TypeGpsLocation) {
			// GPS定位结果
			sb.append("定位成功\n");
			sb.append("定位类型: " + location.getLocationID() + "\n");
			sb.append("经    度    : " + location.getLongitude() + "\n");
			sb.append("纬    度    : " + location.getLatitude() + "\n");
			sb.append("精    度    : " + location.getAcc() + "米\n");//精确度 
			sb.append("提供者    : " + location.getGnssProvider() + "\n");
			if (location.getGnssProvider().equalsIgnoreCase("gps")) {
				sb.append("速    度    : " + location.getSpeed() + "米/秒\n");//gps有用
				sb.append("星    数    : " + location.getSatelliteNumber() + "\n");//gps有用
			} else {
				sb.append("国    家    : " + location.getCountry() + "\n");
				sb.append("省            : " + location.getProvince() + "\n");
				sb.append("市            : " + location.getCity() + "\n");
				sb.append("城市编码 : " + location.getCityCode() + "\n");
				sb.append("区            : " + location.getDistrict() + "\n");
				sb.append("区域 码   : " + location.getAdCode() + "\n");
				sb.append("地    址    : " + location.getAddress() + "\n");
				sb.append("兴趣点    : " + location.getBuildingName() + "\n");
				sb.append("定位时间: " + formatUTC(location.getTimeStamp(), "yyyy-MM-dd HH:mm:ss") + "\n");
			}
		} else {
			// 定位失败
			sb.append("定位失败\n");
			sb.append("错误码:" + location.getLocType() + "\n");
			sb.append("错误信息:" + location.getLocType() + "\n");
			sb.append("错误描述:" + location.getLocTypeDescription() + "\n");
		}
		sb.append("回调时间: " + formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
		return sb.toString();
	}
}
