/*
 * Abstract one-shot location task; a subclass supplies onPre, onSuccess and onFailed. Both entry
 * points register a single-fix listener on the shared QyerLocationManager. executeLoadLocation
 * sends the fix to an HTTP request that resolves a City and stores it in the saved address.
 * executeLoadLocation4NearBy reports the raw coordinates directly. releaseInstance destroys the
 * shared manager for every holder.
 */
package com.torbelio.android.plan.manager.location;

import android.content.Context;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.LogMgr;
import com.baidu.location.BDLocation;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.httptask.httputils.MoreHttpUtil;
import com.torbelio.android.plan.util.DeviceCons;

public abstract class UserLocationTask {

	private QyerLocationManager		mLocationManager;
	/**
	 * Reused across fixes; a request still running is not rebuilt or restarted.
	 */
	private HttpTask mHttpTask;


	public abstract void onFailed(int errorCode);

	public abstract void onSuccess(Address address);

	public abstract void onPre();

	/**
	 * Only obtains the shared manager; no location request starts until an execute method is
	 * called.
	 */
	public UserLocationTask(Context context) {
		mLocationManager = QyerLocationManager.getInstance(context);
	}

	public void executeLoadLocation() {
		loadLocation();
	}

	public void executeLoadLocation4NearBy() {
		locationLatLon();
	}

	/**
	 * Destroying the shared manager also clears it for any other task holding it, and this task
	 * cannot load again afterwards.
	 */
	public void releaseInstance() {
		if (null != mLocationManager) {
			mLocationManager.stopLocation();
			mLocationManager.destroyLocation();
			mLocationManager = null;
		}
	}

	/**
	 * Location failures and the location pre-callback are ignored here; the subclass callbacks
	 * come from the HTTP request instead.
	 */
	private void loadLocation() {
		mLocationManager.registerLocationOnce(new QyerLocationManager.QyerLocationListener() {

			@Override
			public void onLocationSuccess(BDLocation bdLocation) {
				executeAddressHttpTaskByLocation(bdLocation);
				QyHotelConfig.setHotelLocation(bdLocation);
			}

			@Override
			public void onLocationPre() {
			}

			@Override
			public void onLocationFailed(int errorCode) {
			}
		});
	}

	private void locationLatLon() {
		mLocationManager.registerLocationOnce(new QyerLocationManager.QyerLocationListener() {
			@Override
			public void onLocationPre() {
				UserLocationTask.this.onPre();
			}

			@Override
			public void onLocationSuccess(BDLocation bdLocation) {
				QyHotelConfig.setHotelLocation(bdLocation);
				Address address = new Address();
				address.setLat(bdLocation.getLatitude());
				address.setLon(bdLocation.getLongitude());
				// Latitude 0 is treated as no usable fix, so the global coordinates keep their
				// previous values; the Address still carries the 0 values and onSuccess still
				// runs.
				if (bdLocation.getLatitude() != 0) {
					DeviceCons.global_Latitude = bdLocation.getLatitude();
					DeviceCons.global_Longitude = bdLocation.getLongitude();
				}
				UserLocationTask.this.onSuccess(address);
			}

			@Override
			public void onLocationFailed(int errorCode) {
				UserLocationTask.this.onFailed(errorCode);
			}
		});
	}


	private void executeAddressHttpTaskByLocation(BDLocation bdLocation) {
		if (LogMgr.isDebug()) {
			if (null == bdLocation) {
				LogMgr.w("UserLocationTask request getAddress loc = null");
			} else {
				LogMgr.w("UserLocationTask request getAddress loc = " + bdLocation.toString());
			}
		}
		// The coordinates are saved to preferences before the address request is built and sent.
		QyerApplication.getCommonPrefs().saveAddressAboutLatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

		HttpTaskParams params = MoreHttpUtil.getAddressByLocation(bdLocation.getLatitude(), bdLocation.getLongitude());
		// A new task is built from the current params unless a request is still in flight; that
		// one keeps its params and only its listener is replaced.
		if (mHttpTask == null || !mHttpTask.isRunning()) {
			mHttpTask = new HttpTask(params);
		}
		mHttpTask.setListener(new QyerJsonListener<City>(City.class) {

			@Override
			public void onTaskPre() {
				super.onTaskPre();
				UserLocationTask.this.onPre();
			}

			/** 请求服务结束(完成) 包括请求成功，请求业务逻辑失败，都会回调 */
			@Override
			public void onTaskResult(City result) {
				// Starts from the saved address; a non-null City becomes both start and end city
				// and is saved. A null result still reports the saved address unchanged through
				// onSuccess.
				Address address = QyerApplication.getCommonPrefs().getAddress();
				if (null != result) {
					address.setStartCityCn_Name(result.cn_name, result.getId());
					address.setStartCityEn_Name(result.getEn_name());
					address.setEndCityCn_Name(result.getCn_name(), result.getId());
					address.setEndCityEn_Name(result.getEn_name());
					QyerApplication.getCommonPrefs().saveAddress(address);
				}
				UserLocationTask.this.onSuccess(address);
			}

			/** 请求服务结束(失败) */
			@Override
			public void onTaskFailed(int errorType, String errorMessage) {
				UserLocationTask.this.onFailed(errorType);
			}
		});
		// Only a task that is not running is executed; a running task delivers its result to the
		// listener just set.
		if (!mHttpTask.isRunning()) {
			mHttpTask.execute();
		}
	}
}
