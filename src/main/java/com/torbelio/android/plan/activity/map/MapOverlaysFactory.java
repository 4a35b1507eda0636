/*
 * Builds Baidu map overlay options, popup views and camera updates from MapWebBean points. It can
 * make a polyline through the located points, numbered pin markers for a list, single markers
 * tagged with an index and a tag, info-window views for a marker's point, and updates that fit all
 * located points on screen. The polyline and bounds builders skip points with a zero latitude or
 * longitude, but createMarkerOverlayOptions does not. Markers carry their data in an extraInfo
 * Bundle under "bean", "index" and "tag". The info-window builders read the point back from
 * "bean", so they need markers from an overload that stored it.
 */
package com.torbelio.android.plan.activity.map;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.util.ViewUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TitleOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.facebook.drawee.view.SimpleDraweeView;
import com.joy.utils.CollectionUtil;
import com.joy.utils.DensityUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.map.web.MapWebBean;
import com.torbelio.android.plan.util.BitmapUtil;
import com.torbelio.android.plan.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

public class MapOverlaysFactory {

	/**
	 * 添加折线
	 * <p/>
	 * 获取默认配置
	 */
	public static OverlayOptions createLineOverlayOption(List<MapWebBean> pois) {
		// Uses red as the default line color.
		return createLineOverlayOption(pois, Color.RED);
	}

	/**
	 * 添加折线
	 */
	public static OverlayOptions createLineOverlayOption(List<MapWebBean> pois, int colors) {
		List<LatLng> pointList = new ArrayList<LatLng>();
		for (MapWebBean poi : pois) {
			// Points with either coordinate at 0 are left out of the line, e.g. a point at (0,
			// 116) is dropped.
			if (poi.getLat() != 0 && poi.getLng() != 0) {
				pointList.add(new LatLng(poi.getLat(), poi.getLng()));
			}
		}
		// A line needs at least two points, so with fewer than two located points this returns
		// null and callers must check for it.
		if (CollectionUtil.size(pointList) > 1) {
			return new PolylineOptions().width(6).color(colors).points(pointList);
		}
		return null;
	}

	/**
	 * 添加标示点
	 * <p/>
	 * 获取默认配置
	 */
	public static List<OverlayOptions> createMarkerOverlayOptions(List<MapWebBean> pois) {
		// Default look: the red pin asset, a -34 dp offset and red number titles.
		return createMarkerOverlayOptions(pois, "bg_pin_red.png", -34, true, Color.RED);
	}

	/**
	 * 添加标示点
	 * <p/>
	 * 获取自定义配置
	 */
	public static List<OverlayOptions> createMarkerOverlayOptions(List<MapWebBean> pois, String asset,
			int yOffset, boolean isShowNum, int color) {
		List<OverlayOptions> markerList = new ArrayList<OverlayOptions>();
		// One marker is made per point, including points with zero coordinates, unlike the line
		// and bounds builders.
		for (MapWebBean mapPoi : pois) {
			MarkerOptions markerOptions = new MarkerOptions();
			// The offset is given in dp and converted to pixels for the map.
			markerOptions.yOffset(DensityUtil.dip2px(yOffset));
			markerOptions.position(new LatLng(mapPoi.getLat(), mapPoi.getLng()));
			markerOptions.icon(BitmapDescriptorFactory.fromAssetWithDpi(asset));
			markerOptions.clickable(true);
			if(isShowNum) {
				// The title shows the one-based position, so a point at position 0 is labelled
				// "1".
				markerOptions.titleOptions(new TitleOptions().text(mapPoi.getPosition() + 1 + "")
						.titleFontColor(color).titleFontSize(DensityUtil.dip2px(18))
						.titleAnchor(0.5f, 1.4f));
			}

			// 在marker中添加数据mapPoi
			Bundle bundle = new Bundle();
			// Stored under "bean" so that createInfoWindowView can recover the point when the
			// marker is tapped.
			bundle.putSerializable("bean", mapPoi);
			markerOptions.extraInfo(bundle);
			markerList.add(markerOptions);

		}
		return markerList;
	}

	/**
	 * 添加一个图标到地图上
	 */
	public static MarkerOptions createMarkerOptions(int position, LatLng latLng, BitmapDescriptor asset,
			int zIndex) {
		// Delegates with an empty tag.
		return createMarkerOptions("", position, latLng, asset, zIndex);
	}

	/**
	 * 添加一个图标到地图上
	 */
	public static MarkerOptions createMarkerOptions(String tag, int position, LatLng latLng, BitmapDescriptor asset,
			int zIndex) {
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(latLng);
		markerOptions.icon(asset);
		markerOptions.clickable(true);
		markerOptions.zIndex(zIndex);
		Bundle bundle = new Bundle();
		// Here the index is stored as a Serializable Integer, while the overload that takes a
		// MapWebBean uses putInt. This overload stores no "bean", so its markers cannot feed
		// createInfoWindowView.
		bundle.putSerializable("index", position);
		bundle.putString("tag", tag);
		markerOptions.extraInfo(bundle);
		return markerOptions;
	}

	/**
	 * 添加一个图标到地图上(更新版)
	 */
	public static MarkerOptions createMarkerOptions(String tag, int position, LatLng latLng, BitmapDescriptor asset,
			int zIndex, MapWebBean mapPoi) {
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(latLng);
		markerOptions.icon(asset);
		markerOptions.clickable(true);
		markerOptions.zIndex(zIndex);
		Bundle bundle = new Bundle();
		bundle.putString("tag", tag);
		bundle.putInt("index",position);
		// Stores the point as well, so markers made here work with the info-window builders.
		bundle.putSerializable("bean", mapPoi);
		markerOptions.extraInfo(bundle);
		return markerOptions;
	}

	/**
	 * 创建POI详情的pop view，点击后跳转到地图导航
	 */
	public static View createInfoWindowView(final Activity context, final Marker marker, final BaiduMap mBaiduMap) {
		// The marker must carry a MapWebBean under "bean", as set by createMarkerOverlayOptions or
		// the six-argument createMarkerOptions.
		final MapWebBean poi = (MapWebBean) marker.getExtraInfo().getSerializable("bean");
		View view = ViewUtil.inflateLayout(context, R.layout.pop_map_poi_detail);
		SimpleDraweeView ivPoiImg = (SimpleDraweeView) view.findViewById(R.id.ivPoiImg);
		TextView tvCnName = (TextView) view.findViewById(R.id.tvCnName);
		TextView tvEnName = (TextView) view.findViewById(R.id.tvEnName);
		TextView tvScoreText = (TextView) view.findViewById(R.id.tvScoreText);
		ivPoiImg.setImageURI(poi.getPic());
		tvCnName.setText(poi.getCn_name());
		tvEnName.setText(poi.getEn_name());
		tvScoreText.setText(poi.getStrObj());

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the popup starts navigation to the point's coordinates and name, then
				// closes the info window.
				MapUtils.start2Map(context, poi.getLat(), poi.getLng(), poi.getName());
				mBaiduMap.hideInfoWindow();
			}
		});
		return view;
	}

	/**
	 * 创建infowindow
	 */
	public static View createInfoWindowView(final Activity context, Marker marker, boolean isFlight) {
		final MapWebBean poi = (MapWebBean) marker.getExtraInfo().getSerializable("bean");
		View view = ViewUtil.inflateLayout(context, R.layout.pop_map_poi_detail);
		SimpleDraweeView ivPoiImg = (SimpleDraweeView) view.findViewById(R.id.ivPoiImg);
		TextView tvCnName = (TextView) view.findViewById(R.id.tvCnName);
		TextView tvEnName = (TextView) view.findViewById(R.id.tvEnName);
		TextView tvScoreText = (TextView) view.findViewById(R.id.tvScoreText);
		ImageView ivRightIcon = (ImageView) view.findViewById(R.id.ivRightIcon);
		ivPoiImg.setImageURI(poi.getPic());
		tvCnName.setText(poi.getCn_name());
		tvEnName.setText(poi.getEn_name());
		tvScoreText.setText(poi.getStrObj());
		// Same popup without a click handler; only the right-hand icon differs, chosen by
		// isFlight.
		ivRightIcon.setImageResource(isFlight ? R.drawable.ic_call_split : R.drawable.ic_arrow_green_right);
		return view;
	}

	/**
	 * 创建酒店InfoView
	 */
	public static View createInfoWindowViewForHotelPrice(final Activity context, final MapWebBean poi, final BaiduMap
			mBaiduMap) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		// Padding and text size are set with raw numbers, not converted from dp like the marker
		// offsets.
		textView.setPadding(6, 6, 5, 6);
		textView.setTextSize(16);
		textView.setTextColor(Color.WHITE);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		textView.setBackground(BitmapUtil.getDrawableFromAssetFile(context, "bg_hotel_price.png"));
		// The label is styled in code on the hotel price background image from the assets instead
		// of being inflated from a layout.
		textView.setText(poi.getPrice());
		return textView;
	}

	/**
	 * 根据文字加载样式
	 */
	public static View createInfoWindowViewForTextContent(final Activity context, final String title) {
		// Inflates a one-line popup that shows only the given title.
		View view = ViewUtil.inflateLayout(context, R.layout.pop_map_custom_poi_name);
		TextView tvCnName = (TextView) view.findViewById(R.id.tvCnName);
		tvCnName.setText(title);
		return view;
	}

	public static MapStatusUpdate setBounds(List<MapWebBean> pois) {
		List<LatLng> list = new ArrayList<LatLng>();
		for (MapWebBean poi : pois) {
			// Zero-coordinate points are skipped so that they do not stretch the bounds.
			if (poi.getLat() != 0 && poi.getLng() != 0) {
				list.add(new LatLng(poi.getLat(), poi.getLng()));
			}
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder().include(list);
		// Fits all the located points with 40 dp of padding on each side, converted to pixels.
		return MapStatusUpdateFactory.newLatLngBounds(builder.build(), DensityUtil.dip2px(40),
				DensityUtil.dip2px(40), DensityUtil.dip2px(40), DensityUtil.dip2px(40));
	}

	public static MapStatusUpdate setBoundsZoom(List<MapWebBean> pois, int left, int top, int right, int bottom) {
		List<LatLng> list = new ArrayList<LatLng>();
		for (MapWebBean poi : pois) {
			if (poi.getLat() != 0 && poi.getLng() != 0) {
				list.add(new LatLng(poi.getLat(), poi.getLng()));
			}
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder().include(list);
		// Same fit as setBounds, but the caller gives each side's padding in dp.
		return MapStatusUpdateFactory.newLatLngZoom(builder.build(), DensityUtil.dip2px(left),
				DensityUtil.dip2px(top), DensityUtil.dip2px(right), DensityUtil.dip2px(bottom));
	}
}
