/*
 * Lists the legs of a trip as editable rows: each TrafficInfo item fills one row showing traffic
 * mode, number, departure and arrival city, station, optional custom coordinates, date and time.
 * The adapter supplies one holder type for every position. That holder binds its widgets with
 * ButterKnife and attaches its click handlers once in initConvertView, then rewrites text and
 * visibility from the item at mPosition in invalidateConvertView. Taps are not acted on here: each
 * handler forwards the row position, the tapped view and one of the TRAFFIC_* codes to the single
 * listener set through setOnItemViewTypeClickTListener.
 */
package com.torbelio.android.plan.adapter.add;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.TrafficInfo;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class TrafficEditAdapter extends ExAdapter<TrafficInfo> {

	/**
	 * Codes passed as itemViewType to the click listener so one callback can tell which part of a
	 * row was tapped; they are not adapter view types, since getViewHolder ignores its argument.
	 */
	public final static int				TRAFFIC_MODE			= 1;//交通工具
	public final static int				TRAFFIC_NUMBER			= 2;//交通号
	public final static int				TRAFFIC_FROM_TIME		= 3;//出发时间
	public final static int				TRAFFIC_TO_TIME			= 4;//到达时间
	public final static int				TRAFFIC_FROM_DATE		= 5;//出发日期
	public final static int				TRAFFIC_TO_DATE			= 6;//到达日期
	public final static int				TRAFFIC_FROM_CITY		= 7;//出发城市
	public final static int				TRAFFIC_TO_CITY			= 8;//到达城市
	public final static int				TRAFFIC_SETTING			= 9;//设置
	public final static int				TRAFFIC_FROM_POI		= 10;//出发地点
	public final static int				TRAFFIC_TO_POI			= 11;//到达地点
	public final static int				TRAFFIC_FROM_CUSTOM_LATLNG	= 12;//出发自定义经纬度
	public final static int				TRAFFIC_TO_CUSTOM_LATLNG	= 13;//到达自定义经纬度

	/**
	 * At most one listener is kept; replacing it also affects rows already created, because the
	 * handlers look it up at click time.
	 */
	private OnItemViewClickTListener<Integer> mOnItemViewClickListener;

	@Override
	protected ExViewHolder getViewHolder(int viewType) {
		// Every row gets the same holder class, whatever viewType is passed.
		return new TrafficViewHolder();
	}

	/**
	 * Stores the listener as given; passing null turns click forwarding off.
	 */
	public void setOnItemViewTypeClickTListener(OnItemViewClickTListener mOnItemViewClickListener) {
		this.mOnItemViewClickListener = mOnItemViewClickListener;
	}

	/**
	 * Drops the event silently when no listener is set.
	 */
	protected void callbackOnItemViewTypeClickTListener(int position, View view, int itemViewType) {
		if (mOnItemViewClickListener != null) {
			mOnItemViewClickListener.onItemViewClick(position, view, itemViewType);
		}
	}

	/**
	 * Inner class, so its handlers can call the adapter's callback and its getItem, getData and
	 * getCount directly.
	 */
	class TrafficViewHolder extends ExViewHolderBase {

		@BindView(R.id.view)
		View				view;
		@BindView(R.id.tvTips)
		LanTingXiHeiTextView	tvTips;
		@BindView(R.id.tvTitle)
		LanTingXiHeiTextView	tvTitle;
		@BindView(R.id.ivSetting)
		ImageView			ivSetting;


		@BindView(R.id.tvTrafficMode)
		LanTingXiHeiTextView	tvTrafficMode;
		@BindView(R.id.tvTrafficNumber)
		LanTingXiHeiTextView	tvTrafficNumber;

		@BindView(R.id.tvFromCityName)
		LanTingXiHeiTextView	tvFromCityName;
		@BindView(R.id.tvFromCity)
		LanTingXiHeiTextView	tvFromCity;
		@BindView(R.id.llFromCityDiv)
		RelativeLayout		llFromCityDiv;

		@BindView(R.id.tvFromPoiName)
		LanTingXiHeiTextView	tvFromPoiName;
		@BindView(R.id.tvFromPoi)
		LanTingXiHeiTextView	tvFromPoi;
		@BindView(R.id.llFromPoiDiv)
		LinearLayout		llFromPoiDiv;

		@BindView(R.id.tvToCityName)
		LanTingXiHeiTextView	tvToCityName;
		@BindView(R.id.tvToCity)
		LanTingXiHeiTextView	tvToCity;
		@BindView(R.id.llToCityDiv)
		RelativeLayout		llToCityDiv;

		@BindView(R.id.tvToPoiName)
		LanTingXiHeiTextView	tvToPoiName;
		@BindView(R.id.tvToPoi)
		LanTingXiHeiTextView	tvToPoi;
		@BindView(R.id.llToPoiDiv)
		LinearLayout		llToPoiDiv;

		@BindView(R.id.tvFromDateName)
		LanTingXiHeiTextView	tvFromDateName;
		@BindView(R.id.tvFromDate)
		LanTingXiHeiTextView	tvFromDate;
		@BindView(R.id.llFromDateDiv)
		LinearLayout		llFromDateDiv;
		@BindView(R.id.tvFromTimeName)
		LanTingXiHeiTextView	tvFromTimeName;
		@BindView(R.id.tvFromTime)
		LanTingXiHeiTextView	tvFromTime;
		@BindView(R.id.llFromTimeDiv)
		LinearLayout		llFromTimeDiv;

		@BindView(R.id.tvToDateName)
		LanTingXiHeiTextView	tvToDateName;
		@BindView(R.id.tvToDate)
		LanTingXiHeiTextView	tvToDate;
		@BindView(R.id.llToDateDiv)
		LinearLayout		llToDateDiv;
		@BindView(R.id.tvToTimeName)
		LanTingXiHeiTextView	tvToTimeName;
		@BindView(R.id.tvToTime)
		LanTingXiHeiTextView	tvToTime;
		@BindView(R.id.llToTimeDiv)
		LinearLayout		llToTimeDiv;
//自定义经纬度
		@BindView(R.id.rlCustomAddressFrom)
		View		rlCustomAddressFrom;
		@BindView(R.id.tvCustomFromLatLng)
		LanTingXiHeiTextView    tvCustomFromLatLng;

		@BindView(R.id.rlCustomAddressTo)
		View		rlCustomAddressTo;
		@BindView(R.id.tvCustomToLatLng)
		LanTingXiHeiTextView    tvCustomToLatLng;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_plan_traffic_info;
		}

		@Override
		public void initConvertView(View convertView) {
			// Must run before the listeners below are attached, since until then every widget
			// field is null.
			ButterKnife.bind(this, convertView);
			// mPosition is read at tap time, not captured when the handler is created.
			tvTrafficMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewTypeClickTListener(mPosition, v, TRAFFIC_MODE);
				}
			});
			tvTrafficNumber.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewTypeClickTListener(mPosition, v, TRAFFIC_NUMBER);
				}
			});

			// For time, date, city and POI the whole container is clickable, not only the value
			// text, while mode and number react on the text views themselves.
			llFromTimeDiv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewTypeClickTListener(mPosition, v, TRAFFIC_FROM_TIME);
				}
			});
			llToTimeDiv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewTypeClickTListener(mPosition, v, TRAFFIC_TO_TIME);
				}
			});

			llFromDateDiv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewTypeClickTListener(mPosition, v, TRAFFIC_FROM_DATE);
				}
			});
			llToDateDiv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewTypeClickTListener(mPosition, v, TRAFFIC_TO_DATE);
				}
			});

			llFromCityDiv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewTypeClickTListener(mPosition, v, TRAFFIC_FROM_CITY);
				}
			});
			llToCityDiv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewTypeClickTListener(mPosition, v, TRAFFIC_TO_CITY);
				}
			});
			ivSetting.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewTypeClickTListener(mPosition, v, TRAFFIC_SETTING);
				}
			});

			llFromPoiDiv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewTypeClickTListener(mPosition, v, TRAFFIC_FROM_POI);
				}
			});
			llToPoiDiv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewTypeClickTListener(mPosition, v, TRAFFIC_TO_POI);
				}
			});

			rlCustomAddressFrom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewTypeClickTListener(mPosition, v, TRAFFIC_FROM_CUSTOM_LATLNG);
				}
			});

			rlCustomAddressTo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewTypeClickTListener(mPosition, v, TRAFFIC_TO_CUSTOM_LATLNG);
				}
			});

			// Below API 21 the ten clickable containers get the white rounded selector drawable;
			// from 21 on they keep whatever background they were inflated with.
			if (Build.VERSION.SDK_INT < 21){
				llFromTimeDiv.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
				llToTimeDiv.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
				llFromDateDiv.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
				llToDateDiv.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
				llFromCityDiv.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
				llToCityDiv.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
				llFromPoiDiv.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
				llToPoiDiv.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
				rlCustomAddressFrom.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
				rlCustomAddressTo.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
			}
		}

		@Override
		public void invalidateConvertView() {
			// A null item returns before anything is set, so the row keeps the texts and
			// visibility from its previous binding.
			TrafficInfo ti = getItem(mPosition);
			if (ti == null) {
				return;
			}
			// The settings icon is hidden on the first leg only.
			if (mPosition == 0) {
				ViewUtil.goneView(ivSetting);
			} else {
				ViewUtil.showView(ivSetting);
			}
			// The tips replace the divider only on the first leg and only for tripmode 1, which
			// setTrafiicModeTitle shows as plane; every other row shows the divider and hides the
			// tips.
			if (mPosition == 0 && ti.getTripmode() == 1) {//第一个是飞机显示tips不显示分割线
				ViewUtil.showView(tvTips);
				ViewUtil.goneView(view);
			} else {
				ViewUtil.showView(view);
				ViewUtil.goneView(tvTips);
			}

			setTrafiicModeTitle(ti.getTripmode());//交通工具
			// The number text comes from the item; its hint was set just above from tripmode.
			tvTrafficNumber.setText(ti.getTraffic_number());//交通号
			tvFromCity.setText(ti.getFromplace());//出发城市
			tvFromPoi.setText(ti.getFrompoiname());//出发地点
			// The coordinate row appears only for a custom point that also has a POI name; for
			// example, a custom departure with an empty POI name still gets its coordinate text
			// set but stays hidden.
			if (ti.isCustomFromPoi()) {//自定义经纬度
				tvCustomFromLatLng.setText(ti.getFromLatLngStr());
				if (TextUtil.isEmpty(ti.getFrompoiname())) {
					ViewUtil.goneView(rlCustomAddressFrom);
				} else {
					ViewUtil.showView(rlCustomAddressFrom);
				}
			} else {
				ViewUtil.goneView(rlCustomAddressFrom);
			}

			// With no formatted date the row falls back to a day index, so fromday 3 shows as D3.
			if (TextUtil.isEmpty(ti.getFromdate_format())) {//出发日期
				tvFromDate.setText("D" + ti.getFromday());
			} else {
				tvFromDate.setText(DateUtil.formateFormateDate(ti.getFromdate_format()));
			}
			// The time is left empty only when both hour and minute are -1; otherwise both values
			// go to getTimeFormat as they are.
			if (ti.getStarthours() == -1 && ti.getStartminutes() == -1) {//出发时间
				tvFromTime.setText("");
			} else {
				tvFromTime.setText(DateUtil.getTimeFormat(ti.getStarthours(), ti.getStartminutes()));
			}

			tvToCity.setText(ti.getToplace());//到达城市
			tvToPoi.setText(ti.getTopoiname());//到达地点

			// Same rule as the departure side: shown only for a custom arrival point with a
			// non-empty POI name.
			if (ti.isCustomToPoi()) {//自定义经纬度
				tvCustomToLatLng.setText(ti.getToLatLngStr());
				if (TextUtil.isEmpty(ti.getTopoiname())) {
					ViewUtil.goneView(rlCustomAddressTo);
				} else {
					ViewUtil.showView(rlCustomAddressTo);
				}
			} else {
				ViewUtil.goneView(rlCustomAddressTo);
			}

			// Arrival date and time follow the departure rules, using today and the end hour and
			// minute.
			if (TextUtil.isEmpty(ti.getTodate_format())) {//到达日期
				tvToDate.setText("D" + ti.getToday());
			} else {
				tvToDate.setText(DateUtil.formateFormateDate(ti.getTodate_format()));
			}
			if (ti.getEndhours() == -1 && ti.getEndminutes() == -1) {//到达时间
				tvToTime.setText("");
			} else {
				tvToTime.setText(DateUtil.getTimeFormat(ti.getEndhours(), ti.getEndminutes()));
			}
			// With more than one leg, labels are numbered by transfer point. For three legs, row 1
			// gets title number 2, from-labels with 1 and to-labels with 2. The first row's
			// departure labels and the last row's arrival labels are then overwritten with the
			// plain texts. So with two legs, row 0 reads departure city to transfer city 1, and
			// row 1 reads transfer city 1 to arrival city.
			if (getData().size() > 1) {//多城交通
				tvTitle.setText(ResLoader.getStringById(R.string.txt_course, "" + (mPosition + 1)));
				tvFromCityName.setText(ResLoader.getStringById(R.string.txt_transfer_city) + mPosition);
				tvFromPoiName.setText(ResLoader.getStringById(R.string.txt_transfer_station) + mPosition);
				tvFromDateName.setText(ResLoader.getStringById(R.string.txt_transfer_city) + mPosition + ResLoader.getStringById(R.string.txt_departure_date));
				tvFromTimeName.setText(ResLoader.getStringById(R.string.txt_transfer_city) + mPosition + ResLoader.getStringById(R.string.txt_departure_time));
				tvToCityName.setText(ResLoader.getStringById(R.string.txt_transfer_city) + (mPosition + 1));
				tvToPoiName.setText(ResLoader.getStringById(R.string.txt_transfer_station) + (mPosition + 1));
				tvToDateName.setText(ResLoader.getStringById(R.string.txt_transfer_city) + (mPosition + 1) + ResLoader.getStringById(R.string.txt_arrive_date));
				tvToTimeName.setText(ResLoader.getStringById(R.string.txt_transfer_city) + (mPosition + 1) + ResLoader.getStringById(R.string.txt_arrive_time));
				// Order matters: these overrides must come after the numbered labels, or the
				// numbered ones would replace them.
				if (mPosition == 0) {
					tvFromCityName.setText(ResLoader.getStringById(R.string.txt_departure_city));
					tvFromPoiName.setText(ResLoader.getStringById(R.string.txt_departure_sattion));
					tvFromDateName.setText(ResLoader.getStringById(R.string.txt_departure_date));
					tvFromTimeName.setText(ResLoader.getStringById(R.string.txt_departure_time));
				}
				if (mPosition == getCount() - 1) {
					tvToCityName.setText(ResLoader.getStringById(R.string.txt_arrive_city));
					tvToPoiName.setText(ResLoader.getStringById(R.string.txt_arrive_station));
					tvToDateName.setText(ResLoader.getStringById(R.string.txt_arrive_date));
					tvToTimeName.setText(ResLoader.getStringById(R.string.txt_arrive_time));
				}
			} else {//单城交通
				// A single leg uses fixed departure and arrival labels with no numbering.
				tvTitle.setText(ResLoader.getStringById(R.string.txt_single_course));
				tvFromCityName.setText(ResLoader.getStringById(R.string.txt_departure_city));
				tvFromPoiName.setText(ResLoader.getStringById(R.string.txt_departure_sattion));
				tvFromDateName.setText(ResLoader.getStringById(R.string.txt_departure_date));
				tvFromTimeName.setText(ResLoader.getStringById(R.string.txt_departure_time));

				tvToCityName.setText(ResLoader.getStringById(R.string.txt_arrive_city));
				tvToPoiName.setText(ResLoader.getStringById(R.string.txt_arrive_station));
				tvToDateName.setText(ResLoader.getStringById(R.string.txt_arrive_date));
				tvToTimeName.setText(ResLoader.getStringById(R.string.txt_arrive_time));
			}
		}

		/**
		 * Maps tripmode 1 to 7 to the mode text and a matching hint for the number field. Any
		 * other value changes neither, so the row keeps the text and hint it showed before.
		 */
		private void setTrafiicModeTitle(int tripmode) {
			switch (tripmode) {
			case 1:
				tvTrafficMode.setText(R.string.txt_plane);
				tvTrafficNumber.setHint(R.string.txt_hint_plane);
				break;
			case 2:
				tvTrafficMode.setText(R.string.txt_train);
				tvTrafficNumber.setHint(R.string.txt_hint_train);
				break;
			case 3:
				tvTrafficMode.setText(R.string.txt_bus);
				tvTrafficNumber.setHint(R.string.txt_hint_bus);
				break;
			case 4:
				tvTrafficMode.setText(R.string.txt_drive);
				tvTrafficNumber.setHint(R.string.txt_hint_drive);
				break;
			case 5:
				tvTrafficMode.setText(R.string.txt_ship);
				tvTrafficNumber.setHint(R.string.txt_hint_ship);
				break;
			case 6:
				tvTrafficMode.setText(R.string.txt_other_traffic);
				tvTrafficNumber.setHint(R.string.txt_hint_other_traffic);
				break;
			case 7:
				tvTrafficMode.setText(R.string.txt_rent_car);
				tvTrafficNumber.setHint(R.string.txt_hint_rent);
				break;
			}
		}
	}
}
