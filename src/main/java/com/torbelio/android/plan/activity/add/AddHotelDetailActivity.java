/*
 * Shows a hotel's details on a screen from which the user can add the hotel to a plan day.
 * initData takes the hotel from the launching Intent, and initContentView binds the views and
 * shows that local copy at once. It then requests a fresh copy from the server. When that request
 * succeeds, planHotel is replaced and bindHotelDetail runs again over the same views. The add
 * button opens a date chooser for result, and any OK result closes this screen too. Tilting the
 * device away from upright opens a way card, while onPause disables the motion listener, stops the
 * cover pager and aborts the Uber price task.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.BaseHttpActivity;
import com.torbelio.android.plan.activity.common.WayCardActivity;
import com.torbelio.android.plan.activity.map.QyerMapActivity;
import com.torbelio.android.plan.adapter.main.ViewPagerPicAdapter;
import com.torbelio.android.plan.bean.ActivityDetail;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.PlanHotel;
import com.torbelio.android.plan.data.cache.PlanDataCache;
import com.torbelio.android.plan.httptask.httputils.MapHttpUtil;
import com.torbelio.android.plan.httptask.request.BootRequest;
import com.torbelio.android.plan.httptask.response.HotelResponse;
import com.torbelio.android.plan.httptask.response.OneDayResponse;
import com.torbelio.android.plan.json.ResponseParser;
import com.torbelio.android.plan.manager.ActivityDetailLoader;
import com.torbelio.android.plan.listener.DeviceOrientationListener;
import com.torbelio.android.plan.util.MapUtils;
import com.torbelio.android.plan.util.UberUtils;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 添加酒店详情页Activity
 */
public class AddHotelDetailActivity extends BaseHttpActivity implements OnClickListener{
	/**
	 * The request id for the hotel-detail fetch, matched in onHttpTaskResponse, onHttpTaskSuccess
	 * and onHttpTaskFailed.
	 */
	private static final int GET_HOTEL_DETAIL = 1;
	/**
	 * Serves two roles: it is the request code handed to the date chooser, and it is the http
	 * 'what' id checked in every callback.
	 */
	private static final int ADD_ONE_DAY = 2;

	private final static int screenWidth = DeviceUtil.getScreenWidth();
	/**
	 * Computed once when the class loads. For example, a 1080-pixel width gives 1080 * 0.6111111f,
	 * just under 660, which the int cast truncates to 659. It is used as the map image size.
	 */
	private final static int coverHeight = (int) (screenWidth * 0.6111111f);
	private AutoScrollViewPager picturePager;
	private IconPageIndicator pageIndicator;
	private ViewPagerPicAdapter pictureAdapter;
	private LanTingXiHeiTextView uberText, priceText, ratingText, starText, distanceText, rankingText;
	private ImageView dealImage;
	private LanTingXiHeiTextView describeText;
	private SimpleDraweeView mapImage;
	private LanTingXiHeiTextView addressText;
	private LanTingXiHeiTextView addressNoLatLngText;
	private LanTingXiHeiTextView recommendReasonText;
	private LanTingXiHeiTextView facilityText;
	private View mapLayout, addressOnlyLayout ,recommendReasonLayout, facilityLayout;
	private RelativeLayout addBottomButton ,bookingLayout;
	private HotelDetail hotelDetail;
	/**
	 * initData overwrites this default with the PLAN_ID extra, which is null if the extra is
	 * absent; the value is only passed on to the date chooser.
	 */
	private String planId = "";
	/**
	 * Shared with MotionCallback: showWayCard sets it, and an upright reading clears it.
	 */
	boolean isShowingWayCard = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimationWhat(2, false);
		super.onCreate(savedInstanceState);

		// initContentView looks views up by id, so it only works once this layout is set.
		setContentView(R.layout.activity_add_hotel_detail);
	}

	@Override
	protected void initData() {
		planId = getIntent().getStringExtra("PLAN_ID");
		// launch never puts PLAN_HOTEL, so a screen opened through launch always takes the branch
		// below and wraps HOTEL_DETAIL.
		planHotel = (PlanHotel) getIntent().getSerializableExtra("PLAN_HOTEL");
		hotelDetail = (HotelDetail) getIntent().getSerializableExtra("HOTEL_DETAIL");
		// At least one extra must carry a hotel, because initContentView calls
		// getHotel_detail().getId() without a null check.
		if(planHotel==null){ //没有planHotel时用hotelDetail构造
			planHotel = new PlanHotel();
			planHotel.setHotel_detail(hotelDetail);
		}
	}

	@Override
	protected void initTitleView() {
		setSupportActionBar(getToolbar());
		getToolbar().setOnClickListener(new TitleClickListener(this));
		addTitleLeftBackView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the toolbar gets no menu items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return true;
	}

	@Override
	protected void initContentView() {
		picturePager = (AutoScrollViewPager) findViewById(R.id.viewPager);
		pageIndicator = (IconPageIndicator) findViewById(R.id.viewIndicator);
		uberText = (LanTingXiHeiTextView)findViewById(R.id.tvUber);
		priceText = (LanTingXiHeiTextView)findViewById(R.id.tvPrice);
		starText = (LanTingXiHeiTextView) findViewById(R.id.tvStaring);
		ratingText = (LanTingXiHeiTextView) findViewById(R.id.tvRating);
		distanceText = (LanTingXiHeiTextView) findViewById(R.id.tvIsGone);
		rankingText = (LanTingXiHeiTextView) findViewById(R.id.tvRanking);
		mapImage = (SimpleDraweeView) findViewById(R.id.asyImageViewMap);
		addressText = (LanTingXiHeiTextView) findViewById(R.id.tvAddress);
		addressNoLatLngText = (LanTingXiHeiTextView) findViewById(R.id.tvAddRessNoLatLng);
		mapLayout = findViewById(R.id.rlMaphaveLatLng);
		addressOnlyLayout = findViewById(R.id.llOnlyAddressNoLatLng);
		describeText = (LanTingXiHeiTextView) findViewById(R.id.tvPoiDescribe);
		recommendReasonLayout = findViewById(R.id.llRecommendReason);
		facilityLayout = findViewById(R.id.llFacility);
		recommendReasonText = (LanTingXiHeiTextView) findViewById(R.id.tvRecommendReason);
		facilityText = (LanTingXiHeiTextView) findViewById(R.id.tvFacility);
		addBottomButton = (RelativeLayout) findViewById(R.id.btAddBottom);
		bookingLayout = (RelativeLayout) findViewById(R.id.btBottomToBooking);
		dealImage = (ImageView) findViewById(R.id.ivHotelDeal);

		addBottomButton.setOnClickListener(this);
		uberText.setOnClickListener(this);
		mapImage.setOnClickListener(this);
		addressText.setOnClickListener(this);
		addressNoLatLngText.setOnClickListener(this);

		pictureAdapter = new ViewPagerPicAdapter();
		ViewUtil.setScrollDuration(picturePager, 800);
		picturePager.setAdapter(pictureAdapter);

		pageIndicator.setIndicatorSpace(5);
		pageIndicator.setViewPager(picturePager);

		bindHotelDetail(); //加载一遍本地的hotelDetail

		//后台加载hotelDetail
		String today = "";
		try {
			// startTime counts seconds, so each day adds 86400; with position 2 the date is two
			// days after the plan start. With no plan start time, today's date is used. If
			// formatting throws, today stays "" and the request below is still sent.
			today = (PlanDataCache.getInstance().startTime > 0) ? TimeUtil.format("yyyy-MM-dd", (PlanDataCache.getInstance().startTime + PlanDataCache.getInstance().position * 86400)) : new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sends the current hotel id plus the yyyy-MM-dd date. onHttpTaskPre shows a loading
		// dialog, and a successful response replaces planHotel and rebinds the views.
		executeHttpTask(GET_HOTEL_DETAIL, BootRequest.getHotelDetail(planHotel.getHotel_detail().getId(), today));

		// The task is kept so that onPause can abort it. It is started only here, so returning to
		// the screen does not request the price again.
		this.httpTask = UberUtils.loadUberPrice(uberText, planHotel.getHotel_detail().getLat(), planHotel.getHotel_detail().getLng());

		// The listener is enabled in onResume and disabled in onPause, so it only reports while
		// the screen is in the foreground.
		motionListener = new DeviceOrientationListener(this, 3);
		motionListener.setOnOrientationListener(new MotionCallback(this));
	}

	/**
	 * Runs twice, first with the Intent data and then with the server copy. Most sections set both
	 * their shown and hidden states, so the second pass overwrites the first. The cover block is
	 * the exception: it only changes when the new list has a non-blank first picture.
	 */
	private void bindHotelDetail() {
		if (planHotel != null) {
			getToolbar().setTitle(planHotel.getHotel_detail().getName());
			if (!planHotel.getHotel_detail().getCn_name().trim().equals("")) {
				getToolbar().setSubtitle(planHotel.getHotel_detail().getEn_name());
			}

			// 封面
			if (CollectionUtil.isNotEmpty(planHotel.getHotel_detail().getPiclist()) && TextUtil.isNotBlank(planHotel.getHotel_detail().getPiclist().get(0))) {
				pictureAdapter.setData(planHotel.getHotel_detail().getPiclist());
				pictureAdapter.notifyDataSetChanged();
				// This point is only reached with a non-empty list, so the indicator is hidden
				// exactly when there is a single picture.
				if (planHotel.getHotel_detail().getPiclist().size() <= 1) {
					pageIndicator.setVisibility(View.GONE);
				} else {
					pageIndicator.notifyDataSetChanged();
					pageIndicator.setVisibility(View.VISIBLE);
				}
			}

			// With isZero() true there is no map image. The address-only row is shown, unless the
			// address is empty, in which case the whole block is hidden.
			if(planHotel.isZero()){ //没有地图
				ViewUtil.showView(addressOnlyLayout);
				ViewUtil.goneView(mapLayout);
				if (TextUtil.isEmpty(planHotel.getHotel_detail().getAddress())) { //没有地址
					ViewUtil.goneView(addressOnlyLayout);
				} else {
					ViewUtil.showView(addressNoLatLngText);
					addressNoLatLngText.setText(planHotel.getHotel_detail().getAddress());
				}
			}
			else { //有地图

				ViewUtil.showView(mapLayout); // 地图
				ViewUtil.goneView(addressOnlyLayout); // 地址

				if (TextUtil.isEmpty(planHotel.getHotel_detail().getAddress())) { // 地点地址
					ViewUtil.goneView(addressText);
				} else {
					ViewUtil.showView(addressText);
					addressText.setText(planHotel.getHotel_detail().getAddress());
				}

				// 地图
				String mapUrl = MapHttpUtil.getMapImage4NoStar(17, screenWidth, coverHeight, 149, planHotel.getHotel_detail().getLat(), planHotel.getHotel_detail().getLng());
				mapImage.setImageURI(Uri.parse(mapUrl));
			}

			if(planHotel.getHotel_detail().isHavePrice()){
				priceText.setText(planHotel.getHotel_detail().getPriceSpannable());
				priceText.setVisibility(View.VISIBLE);
			}else{
				priceText.setVisibility(View.GONE);
			}

			if (TextUtil.isEmpty(planHotel.getHotel_detail().getRecommend_reason())) { //推荐原因
				goneView(recommendReasonLayout);
			} else {
				recommendReasonText.setText(planHotel.getHotel_detail().getRecommend_reason());
				showView(recommendReasonLayout);
			}

			if (TextUtil.isEmpty(planHotel.getHotel_detail().getFacility_name())) { //设备
				goneView(facilityLayout);
			} else {
				facilityText.setText(planHotel.getHotel_detail().getFacility_name());
				showView(facilityLayout);
			}

			starText.setText(planHotel.getHotel_detail().getHotelStarStr());
			ratingText.setText(planHotel.getHotel_detail().getDetailGradeStr());
			distanceText.setText(""+planHotel.getHotel_detail().getDistance_words());
			rankingText.setText(planHotel.getHotel_detail().getHeatStr());
			describeText.setText(planHotel.getHotel_detail().getDescription());

			// The deal tag follows the loader's global ActivityDetail rather than this hotel: it
			// shows only when isopen equals 1.
			ActivityDetail activityDetail = ActivityDetailLoader.getInstance(this).getActivityDetail();
			if(activityDetail != null && activityDetail.getIsopen() == 1){//特价标签
				showView(dealImage);
			}else{
				goneView(dealImage);
			}

			// The booking click listener is registered only when a booking href exists; otherwise
			// the layout stays gone and cannot be tapped.
			if (planHotel.getHotel_detail().isHaveBookHref()) { //预订
				ViewUtil.showView(bookingLayout);
				bookingLayout.setOnClickListener(this);
			} else {
				ViewUtil.goneView(bookingLayout);
			}

		}
	}

	/**
	 * Passes only the HotelDetail and the plan id, and the result comes back to the caller under
	 * requestCode.
	 */
	public static void launch(Activity from, String planId, HotelDetail hotelDetail,int requestCode) {
		Intent intent = new Intent(from, AddHotelDetailActivity.class);
		intent.putExtra("HOTEL_DETAIL", hotelDetail);
		intent.putExtra("PLAN_ID", planId);
		from.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onClick(View v) {
		// tvUber has no case in the switch below, so it is handled here, with lat/lng turned into
		// strings by concatenation.
		if (v.getId() == R.id.tvUber) {
			UberUtils.toUber(this, planHotel.getHotel_detail().getLat()+"",planHotel.getHotel_detail().getLng()+"",planHotel.getHotel_detail().getName());
		}

		switch (v.getId()) {
			case R.id.btAddBottom:
				onUmengEvent("Hotel_addtodailyview");
				// The chooser's RESULT_OK reaches onActivityResult, which then closes this screen
				// as well.
				AddHotelChoseDateActivity.startAddHotelChoseDateActivity(this, planId, planHotel, ADD_ONE_DAY);
				break;
			case R.id.asyImageViewMap:
			case R.id.tvAddress:
				onUmengEvent("Hotel_map");
				QyerMapActivity.launch(this,planHotel.getHotel_detail(),planHotel.getHotel_detail().getCn_name());
				break;
			case R.id.tvAddRessNoLatLng:
				// Opens Google Maps with PlanHotel's own address, not with hotel_detail's address
				// shown in the text view.
				MapUtils.startGoogleMap(this, planHotel.getAddress());
				break;
			case R.id.btBottomToBooking:
				onUmengEvent("Hotel_Booking");
				MapUtils.startOutsideWebBrowser(planHotel.getHotel_detail().getHref(), this);
				break;
		}
	}

	/**
	 * Package-visible and replaced as a whole object when a detail fetch succeeds.
	 */
	PlanHotel planHotel;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result closes the screen, whatever the request code.
		if(Activity.RESULT_OK==resultCode){
			finish();
		}


	}

	@Override
	public void onHttpTaskPre(int what) {
		super.onHttpTaskPre(what);
		showLoadingDialog();
	}

	@Override
	public void onHttpTaskSuccess(int what, Object qyerResponse) {
		dismissLoadingDialog();

		// On success, the plan and the day are marked as changed in PlanDataCache, and RESULT_OK
		// goes back to whoever started this screen.
		if (what == ADD_ONE_DAY) {
			if (((OneDayResponse) qyerResponse).isSuccess()) {
				QyerApplication.getInstance();
				PlanDataCache.markPlanChanged();
				QyerApplication.getInstance();
				PlanDataCache.markOneDayChanged();
				showToast("添加成功");
				setResult(RESULT_OK);
				finish();
			} else {
				showAddFailure();
			}
		} else if(what== GET_HOTEL_DETAIL){
			HotelResponse response = (HotelResponse) qyerResponse;
			if (response.isSuccess()) {
				// The server copy replaces the Intent copy, and the views are rebound from it.
				planHotel = response.getPlanHotel();
				bindHotelDetail();
			} else {
				// On a non-success response, the server's info text is shown and the local data
				// stays on screen.
				showToast(response.getInfo());
			}
		}
	}

	@Override
	public void onHttpTaskFailed(int what, int errorType) {
		super.onHttpTaskFailed(what, errorType);
		// An add failure only dismisses the dialog and shows a toast. Any other failure, such as
		// the detail fetch, closes the screen even though local data was already shown.
		if (what == ADD_ONE_DAY) {
			showAddFailure();
		} else {
			dismissLoadingDialog();
			showToast("网速不好，请重试");
			finish();
		}
	}

	@Override
	public Object onHttpTaskResponse(int what, String response) {
		if (what == ADD_ONE_DAY) {
			return ResponseParser.parseOneDayResponse(response);
		} else if(what== GET_HOTEL_DETAIL){
			return ResponseParser.parseHotelResponse(response);
		}
		return null;
	}

	private void showAddFailure() {
		dismissLoadingDialog();
		showToast("添加失败");
	}

	private void showWayCard() {
		// The way card needs a non-empty Chinese name. The flag is set only when the card is
		// actually launched, so later tilts retry if it was not.
		if (planHotel != null && !TextUtil.isEmpty(planHotel.getHotel_detail().getCn_name())) {
			isShowingWayCard = true;
			WayCardActivity.startActivityFromHoteail(this, planHotel);
		}
	}

	private DeviceOrientationListener motionListener;
	private HttpTask httpTask = null;

	@Override
	protected void onResume() {
		super.onResume();
		motionListener.enable();
	}

	@Override
	protected void onPause() {
		super.onPause();
		motionListener.disable();
		// Stops the cover auto-scroll and aborts the Uber price task started in initContentView,
		// if there is one.
		picturePager.stopAutoScroll(); // 停止AutoScrollViewPager滑动
		if (httpTask != null) {
			httpTask.abort();// 停止uber获取价格
		}
	}

	/**
	 * A static class holding an explicit activity reference, so it reads and writes
	 * isShowingWayCard and calls showWayCard through that reference.
	 */
	static class MotionCallback implements DeviceOrientationListener.OnOrientationListener {
		AddHotelDetailActivity activity;

		public MotionCallback(AddHotelDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onWindowChange(int degrees) {
			// Upright (0 degrees) clears the flag, so the next turn can open the way card again.
			// While the flag is set, further turns do not launch it a second time.
			if (degrees == 0) {
				activity.isShowingWayCard = false;
			} else if (!activity.isShowingWayCard) {
				activity.showWayCard();
			}

		}
	}

}
