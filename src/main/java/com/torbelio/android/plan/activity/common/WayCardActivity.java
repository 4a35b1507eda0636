/*
 * Shows a full-screen card for either a planned POI or a hotel, with its names, ask text, address,
 * phone and a map image. The static starters pass the bean, an isFromPoi flag and, for POIs only,
 * a plan id through the intent. onCreate binds the views, then initData reads the extras.
 * initContent fills the string fields through createPoiWayCard or createHotelWayCard and then
 * shows or hides each view based on those fields. Tapping the map opens MapEventWebActivity for
 * the same bean. Tapping the phone dials either a single number directly or, when the text holds
 * several numbers, the one picked from a list dialog.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.map.web.MapEventWebActivity;
import com.torbelio.android.plan.bean.PlanHotel;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.dialog.ListDialog;
import com.torbelio.android.plan.httptask.httputils.MapHttpUtil;
import com.torbelio.android.plan.util.CommonUtils;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.ResLoader;

public class WayCardActivity extends Activity {
	@BindView(R.id.tvAskInfo)
	TextView tvAskInfo;
	@BindView(R.id.tvName1)
	TextView tvName1;
	@BindView(R.id.tvName2)
	TextView tvName2;
	@BindView(R.id.tvAddress)
	TextView tvAddress;
	// 电话地址
	@BindView(R.id.lvPhone)
	LinearLayout lvPhone;
	@BindView(R.id.tvPhone)
	TextView tvPhone;
	// 地点地图
	@BindView(R.id.ivMap)
	SimpleDraweeView ivMap;
	private String mPlanId;
	private PlanPoi mPlanPoi;
	private PlanHotel mPlanHotel;
	/**
	 * Filled by createPoiWayCard or createHotelWayCard and read by initContent and the phone
	 * handlers. The hotel path never assigns phone, so it keeps its initial empty value there.
	 */
	private String address, cnName, enName, localName, phone = "", cityId, countryId, mapUri, askInfo;
	/**
	 * Decides whether mPlanPoi or mPlanHotel drives every later step; mPlanId is read only when
	 * this is true.
	 */
	private boolean isFromPoi;

	public static void startActivityFromPoi(Activity act, PlanPoi bean, String planId) {
		startActivity(act, bean, null, true, planId);
	}

	public static void startActivityFromHoteail(Activity act, PlanHotel bean) {
		startActivity(act, null, bean, false, null);
	}

	/**
	 * One of poi or hotel is always null here; the receiving side tells them apart by isFromPoi,
	 * not by which one is present.
	 */
	private static void startActivity(Activity act, PlanPoi poi, PlanHotel hotel, boolean fromPoi, String planId) {
		Intent intent = new Intent(act, WayCardActivity.class);
		intent.putExtra("planPoi", poi);
		intent.putExtra("planHotel", hotel);
		intent.putExtra("isFromPoi", fromPoi);
		intent.putExtra("planId", planId);
		act.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws; the window is
		// also made full-screen with no title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_waycard);
		// Binding must follow setContentView so the ids resolve. initData must come before
		// initContent, because initContent reads the beans that initData loads.
		ButterKnife.bind(this);
		initData();
		initContent();
	}

	private void initData() {
		mPlanPoi = (PlanPoi) getIntent().getSerializableExtra("planPoi");
		mPlanHotel = (PlanHotel) getIntent().getSerializableExtra("planHotel");
		isFromPoi = getIntent().getBooleanExtra("isFromPoi", false);
		if (isFromPoi) {
			mPlanId = getIntent().getStringExtra("planId");
		}
	}

	private void initContent() {
		if (isFromPoi) {
			createPoiWayCard();
		} else {
			createHotelWayCard();
		}

		// When the bean's isZero() is true the map image is hidden. Otherwise the image loads from
		// the mapUri that the create step just built.
		if (isFromPoi) {
			if (mPlanPoi.isZero()) {
				ViewUtil.goneView(ivMap);
			} else {
				ivMap.setImageURI(Uri.parse(mapUri));
				ViewUtil.showView(ivMap);
			}
		} else {
			if (mPlanHotel.isZero()) {
				ViewUtil.goneView(ivMap);
			} else {
				ivMap.setImageURI(Uri.parse(mapUri));
				ViewUtil.showView(ivMap);
			}
		}
		tvAskInfo.setText(askInfo);
		ViewUtil.showView(tvName1);
		// The first line prefers the local name, then English, then Chinese. The second line
		// prefers Chinese, then English, then local. A place with only a Chinese name shows it on
		// both lines.
		if (!TextUtil.isEmptyTrim(localName)) {// 本地
			tvName1.setText(localName);
		} else if (!TextUtil.isEmptyTrim(enName)) {
			tvName1.setText(enName);
		} else if (!TextUtil.isEmptyTrim(cnName)) {
			tvName1.setText(cnName);
		} else {
			ViewUtil.goneView(tvName1);
		}
		ViewUtil.showView(tvName2);
		if (!TextUtil.isEmptyTrim(cnName)) {
			tvName2.setText(cnName);
		} else if (!TextUtil.isEmptyTrim(enName)) {
			tvName2.setText(enName);
		} else if (!TextUtil.isEmptyTrim(localName)) {
			tvName2.setText(localName);
		} else {
			ViewUtil.goneView(tvName2);
		}
		// For places that CommonUtils.isChinaCity reports as in China, the second line is redone
		// with English first. With all three names set, that gives the local name on top and the
		// English name below.
		if (CommonUtils.isChinaCity(countryId, cityId)) {// 中国
			ViewUtil.showView(tvName2);
			if (!TextUtil.isEmptyTrim(enName)) {
				tvName2.setText(enName);
			} else if (!TextUtil.isEmptyTrim(cnName)) {
				tvName2.setText(cnName);
			} else if (!TextUtil.isEmptyTrim(localName)) {
				tvName2.setText(localName);
			} else {
				ViewUtil.goneView(tvName2);
			}
		}
		// The address and phone views are hidden when empty or whitespace-only; otherwise they
		// show the trimmed text.
		if (TextUtil.isEmptyTrim(address)) {
			ViewUtil.goneView(tvAddress);
		} else {
			tvAddress.setText(address.trim());
			ViewUtil.showView(tvAddress);
		}
		if (TextUtil.isEmptyTrim(phone)) {
			ViewUtil.goneView(lvPhone);
		} else {
			tvPhone.setText(phone.trim());
			ViewUtil.showView(lvPhone);
		}
	}

	private void createHotelWayCard() {
		if (mPlanHotel != null) {
			// Airbnb details win when present with a non-empty id. That branch sets only the
			// address, name and ask text, so the Chinese and English names and the country and
			// city ids stay unset.
			if (mPlanHotel.airbnb_detail != null && TextUtil.isNotEmpty(mPlanHotel.getAirBnbDetail().getId())) {
				address = mPlanHotel.getAirBnbDetail().address;
				localName = mPlanHotel.getAirBnbDetail().getName();
				askInfo = mPlanHotel.getAirBnbDetail().getAsking();
			} else if (mPlanHotel.hotel_detail != null) {
				localName = mPlanHotel.getHotel_detail().getLocalName();
				// Falls back to the English name, and then to the general address, when the local
				// value is empty.
				if (TextUtil.isEmpty(localName)) {
					localName = mPlanHotel.getHotel_detail().getEn_name();
				}
				address = mPlanHotel.getHotel_detail().getLocalAdress();
				if (TextUtil.isEmpty(address)) {
					address = mPlanHotel.getHotel_detail().getAddress();
				}

				cnName = mPlanHotel.getHotel_detail().getCn_name();
				enName = mPlanHotel.getHotel_detail().getEn_name();
				countryId = mPlanHotel.getHotel_detail().getCountry_id();
				cityId = mPlanHotel.getHotel_detail().getCity_id();
				askInfo = mPlanHotel.getHotel_detail().getAsking();
			}
			// Uses the hotel's own map URL if it has one; otherwise it builds a map image URL from
			// the hotel's lat/lng with fixed size arguments.
			if (TextUtils.isEmpty(mPlanHotel.getHotel_detail().getMapUrl())) {
				mapUri = MapHttpUtil.getMapImage4NoStar(17, 500, 500, 149, mPlanHotel.getLat(),
						mPlanHotel.getLng());
			} else {
				mapUri = mPlanHotel.getHotel_detail().getMapUrl();
			}
		}
	}

	private void createPoiWayCard() {
		if (mPlanPoi != null) {
			localName = mPlanPoi.getPoiDetail().getLocalname();
			cnName = mPlanPoi.getPoiDetail().getName();
			enName = mPlanPoi.getPoiDetail().getEn_name();
			address = mPlanPoi.getPoiDetail().getLocal_address();
			if (TextUtil.isEmpty(address)) {
				address = mPlanPoi.getPoiDetail().getAddress();
			}

			askInfo = mPlanPoi.getPoiDetail().getAsking();
			phone = mPlanPoi.getPoiDetail().getOriginPhone();
			countryId = mPlanPoi.getPoiDetail().getCountry_id();
			cityId = mPlanPoi.getPoiDetail().getCity_id();
			if (TextUtils.isEmpty(mPlanPoi.getPoiDetail().getMapUrl())) {
				// Without a stored map URL, the POI map is built from its category id and lat/lng.
				mapUri = MapHttpUtil.getMapImage4Star(17, 500, 500, mPlanPoi.getPoiDetail().getCategory_id(),
						mPlanPoi.getLat(), mPlanPoi.getLng());
			} else {
				mapUri = mPlanPoi.getPoiDetail().getMapUrl();
			}
		}
	}

	@OnClick(R.id.ivClose)
	void finishing() {
		finish();
	}

	@OnClick(R.id.ivMap)
	void toOpenMap() {
		if (isFromPoi) {
			toOpenMayByPoi();
		} else {
			toOpenMapByHotel();
		}
	}

	private void toOpenMapByHotel() {
		if (!mPlanHotel.isZero()) {
			MapEventWebActivity.startActivityFormHotel(this, mPlanHotel.getHotel_detail());
		}
	}

	private void toOpenMayByPoi() {
		if (!mPlanPoi.isZero()) {
			MapEventWebActivity.starActivity4Poi(this, mPlanId, mPlanPoi.getPoiDetail(),
					mPlanPoi.getPoiDetail().getStations(), mPlanPoi.getPoiDetail().getFoodpoilist());
		}
	}

	/**
	 * Does the same as toCallPhoneActivity, so tapping either the number or its row opens the same
	 * flow. Devices that DeviceUtil.hasPhone reports as unable to call do nothing.
	 */
	@OnClick(R.id.tvPhone)
	void toCallActivity() {
		try {
			if (!DeviceUtil.hasPhone()) {
				return;
			}
			showCallPhoneNumDialog(phone);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.lvPhone)
	void toCallPhoneActivity() {
		try {
			if (!DeviceUtil.hasPhone()) {
				return;
			}
			showCallPhoneNumDialog(phone);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示电话号码选择
	 */
	protected void showCallPhoneNumDialog(String phoneNumbers) {
		// A phone string equal to the txt_no_title resource is treated as having no number.
		if (phoneNumbers.equals(ResLoader.getStringById(R.string.txt_no_title))) {
			return;
		}
		try {
			final String[] phoneNumbersStr;
			// Separators are tried in a fixed order: full-width semicolon, slash, full-width
			// comma, ASCII comma, and the first one found splits the text. "123/456,789" splits
			// only on "/" into "123" and "456,789". A separator at index 0 does not count, since
			// the test is > 0.
			if (phoneNumbers.indexOf("；") > 0) {
				phoneNumbersStr = phoneNumbers.split("；");
			} else if (phoneNumbers.indexOf("/") > 0) {
				phoneNumbersStr = phoneNumbers.split("/");
			} else if (phoneNumbers.indexOf("，") > 0) {
				phoneNumbersStr = phoneNumbers.split("，");
			} else if (phoneNumbers.indexOf(",") > 0) {
				phoneNumbersStr = phoneNumbers.split(",");
			} else {
				// With no separator, the whole string is dialed at once and no dialog is built.
				phoneNumbersStr = null;
				startCallActivity(phoneNumbers);
			}
			if (phoneNumbersStr != null) {
				DialogUtil.getCommonListViewDialog(this, ResLoader.getStringById(R.string.dialog_title_call_phone),
						phoneNumbersStr, new ListDialog.OnDialogItemClickListener() {
							@Override
							public void onDialogItemClick(Dialog dialog, int position) {
								// position indexes the same array the dialog lists, so the picked
								// row's number is dialed.
								startCallActivity(phoneNumbersStr[position]);
								dialog.dismiss();
							}
						}).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startCallActivity(String phoneNumbers) {
		try {
			if (!DeviceUtil.hasPhone()) {
				return;
			}
			// ACTION_VIEW with a tel: URI opens the dialer with the number filled in, rather than
			// placing the call.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneNumbers)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
