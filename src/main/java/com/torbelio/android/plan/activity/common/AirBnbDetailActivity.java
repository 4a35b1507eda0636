/*
 * Shows a plan's Airbnb lodging entry in a collapsing-header screen: a header with name, price and
 * picture, a RecyclerView of detail rows fed by AirBnbDetailRcyAdapter, and a bottom booking bar.
 * The launch mode in KEY_FROM_TYPE decides where the shared mPlanHotel comes from: the intent
 * alone, the local database and then the server, or the server alone. Server and cache loads
 * redraw through refreshViewData. Row clicks, the add button and the menu open other screens, and
 * onActivityResult merges what they return back into mPlanHotel.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rentalor.database.DataBaseListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.FrescoImageView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.AddHotelChoseDateActivity;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.map.web.MapEventWebActivity;
import com.torbelio.android.plan.adapter.commom.AirBnbDetailRcyAdapter;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.AirBnbDetail;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.bean.PlanHotel;
import com.torbelio.android.plan.bean.RemarkPicList;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.manager.database.services.EventPlanService;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.MapUtils;
import com.torbelio.android.plan.util.UberUtils;

public class AirBnbDetailActivity extends QyerActionBarActivity {

    /**
     * Intent extra keys written by the three static start methods at the end of the class and read
     * back in initData.
     */
    public static final String KEY_AIRBNB_DETAIL = "AIRBNB_DETAIL";

    public static final String KEY_PLAN_HOTEL = "PLAN_HOTEL";

    public static final String KEY_PLAN_ID = "PLAN_ID";

    public static final String KEY_FROM_TYPE = "FROM_TYPE";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.title)
    TextView mTvTitle;

    @BindView(R.id.subTitle)
    TextView mTvSubTitle;

    @BindView(R.id.fabAdd)
    FloatingActionButton mFabAdd;

    @BindView(R.id.fivHotelImage)
    FrescoImageView fivHotelImage;

    @BindView(R.id.tvPicTotal)
    TextView mTvPicTotal;

    @BindView(R.id.recyclerview)
    RecyclerView mRecycv;

    @BindView(R.id.llBottomControl)
    View llBottomControl;

    @BindView(R.id.tvToBook)
    View llToBooking;

    @BindView(R.id.tvRefresh)
    TextView tvRefresh;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    /**
     * Request codes for startActivityForResult, checked in onActivityResult; the HTTP_TASK_WHAT
     * values below are task ids for executeHttpTask and executeDataBaseTask.
     */
    private final int REQUEST_CODE_FOR_CHOOSEDAY = 1;
    private final int REQUEST_CODE_FOR_TOREMARK = 2;
    private final int REQCODE_COMMENT = 4;
    private final int REQCODE_LOGIN = 3;
    private final static int HTTP_TASK_WHAT_GETALL = 3;
    private final static int HTTP_TASK_WHAT_LOAD_UBER = 4;
    private static final int HTTP_TASK_WHAT_GET_CACHE = 5;
    private static final int HTTP_TASK_WHAT_LOAD_REFRESH = 6;

    public String mPlanId;
    private PlanHotel mPlanHotel;
    private AirBnbDetail mAirBnbDetail;
    private EventPlanService mEventPlanService;
    /**
     * Launch mode: 0 from the one-day list, 1 from the add flow, 2 from another entry point; the
     * default -1 is kept when the extra is absent and falls to the default branch of initData.
     */
    private int mFromType = -1;
    /**
     * Whether the toolbar menu shows the add item; it stands in for the floating add button
     * whenever that button is gone.
     */
    private boolean mIsShowMenuAdd = false;

    private AirBnbDetailRcyAdapter mAirBnbDetailRcyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor needs API 21. The transparent status bar lets the header
        // image draw beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.act_hotel_detail);
    }

    @Override
    protected void initData() {
        // Mode 1 launches carry no KEY_PLAN_HOTEL extra, so that branch builds its own PlanHotel
        // around the AirBnbDetail extra.
        mPlanHotel = (PlanHotel) getIntent().getSerializableExtra(KEY_PLAN_HOTEL);
        mFromType = getIntent().getIntExtra(KEY_FROM_TYPE, -1);
        mPlanId = getIntent().getStringExtra(KEY_PLAN_ID);

        switch (mFromType) {
            case 0:// 从OneDay事件列进来
                hideFBAddBtn();
                mIsShowMenuAdd = false;
                // Only mode 0 creates the database service, which is why doSavePlanHotel and the
                // cache load run only in that mode and onDestroy closes it only when non-null.
                mEventPlanService = new EventPlanService();
                doLoadHotelDetailByCache();
                break;
            case 1:// 从add进来
                mAirBnbDetail = (AirBnbDetail) getIntent().getSerializableExtra(KEY_AIRBNB_DETAIL);
                // Mode 1 starts no load, so the screen shows just what the wrapped AirBnbDetail
                // carries.
                mPlanHotel = new PlanHotel();
                mPlanHotel.setAirbnb_detail(mAirBnbDetail);
                break;
            case 2:// 不是主app数据源出做入口
                hideFBAddBtn();
                mIsShowMenuAdd = false;
                doLoadPlanHotel();
                break;
            default:
                doLoadPlanHotel();
                break;
        }
    }

    /**
     * Clears the CoordinatorLayout anchor before hiding, so the layout stops positioning the
     * button against its anchor view while it stays gone.
     */
    private void hideFBAddBtn() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mFabAdd
                .getLayoutParams();
        params.setAnchorId(View.NO_ID);
        mFabAdd.setLayoutParams(params);
        ViewUtil.goneView(mFabAdd);
    }

    @Override
    protected void initTitleView() {
        // The base class toolbar is hidden and the collapsing layout's own Toolbar takes over as
        // the action bar; its built-in title is turned off because mTvTitle shows the name.
        goneView(getToolbar());
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(v -> finish());
        mCollapsingToolbarLayout.setTitleEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_act_hotel, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Called again after each supportInvalidateOptionsMenu, so the add item tracks
        // mIsShowMenuAdd; the share item is hidden for custom hotels.
        MenuItem menuToAdd = menu.findItem(R.id.toAdd);
        if (mIsShowMenuAdd) {
            menuToAdd.setVisible(true);
        } else {
            menuToAdd.setVisible(false);
        }

        MenuItem menuToShare = menu.findItem(R.id.toShare);
        if (mPlanHotel.isCustomHotel()) {
            menuToShare.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.toAdd:
                toChoseDateActivity();
                break;
            case R.id.toShare: {
                onUmengEvent("Hoteldetail2_share");
                toShareHotel(mPlanHotel);
                break;
            }
        }
        return true;
    }

    @Override
    protected void initContentView() {
        mFabAdd.setOnClickListener(v -> toChoseDateActivity());
        // When the floating button turns gone the add action moves into the menu, and back when it
        // shows again; the flag checks avoid invalidating the menu on every layout pass. Mode 2
        // gets no listener, so its add item stays hidden as set in initData.
        if (mFromType != 2) {
            mFabAdd.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop,
                    oldRight, oldBottom) -> {
                if (view.getVisibility() == View.GONE) {
                    if (!mIsShowMenuAdd) {
                        mIsShowMenuAdd = true;
                        supportInvalidateOptionsMenu();
                    }
                } else {
                    if (mIsShowMenuAdd) {
                        mIsShowMenuAdd = false;
                        supportInvalidateOptionsMenu();
                    }
                }
            });
        }

        mAirBnbDetailRcyAdapter = new AirBnbDetailRcyAdapter();
        mRecycv.setLayoutManager(new LinearLayoutManager(this));
        mRecycv.setAdapter(mAirBnbDetailRcyAdapter);

        llToBooking.setOnClickListener(v -> {
            onUmengEvent("Hotel_Booking");
            MapUtils.startOutsideWebBrowser(mPlanHotel.getAirBnbDetail().href, this);
        });

        // Only clicks with viewId 0 and a String tag are handled; the tag names the row action.
        mAirBnbDetailRcyAdapter.setOnItemViewClickTListener((viewId, v, t) -> {
            if (viewId == 0 && t != null && t instanceof String) {
                switch (t.toString()) {
                    case "click_map"://.点击查看大地图
                        toShowMap(false);
                        break;
                    case "click_address"://.地址条目点击
                    // Address and navigate rows both open external navigation through
                    // toShowMap(true), while the map row opens the in-app map.
                    case "click_map_navigate"://地图导航
                        toShowMap(true);
                        break;
                    case "click_map_waycard"://.乘车方式
                        toWayCardActivity();
                        break;
                    case "click_map_uber"://.uber
                        onUmengEvent("poiDetail_clickUber");
                        UberUtils.toUber(this, mPlanHotel.getLat() + "", mPlanHotel.getLng() + "", mPlanHotel.getName());
                        break;
                    case "click_note_add":
                        doToRemark();
                        break;
                    case "click_note":
                        // An existing note opens the editor only for a user allowed to edit and
                        // only when the hotel already has a remark; the add-note row goes through
                        // doToRemark, which makes the permission check itself.
                        if (!QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
                            if (mPlanHotel.isHaveRemark()) {
                                doToRemark();
                            }
                        }
                        break;
                }
            }
        });
        refreshViewData();
    }

    private void refreshViewData() {
        // Mode 1 may reach here before any hotel exists, so a null hotel leaves the views
        // untouched.
        if (mPlanHotel == null) {
            return;
        }
        // The toolbar title is blanked so only the custom title view shows the name.
        mToolbar.setTitle("");
        mTvTitle.setText(mPlanHotel.getAirBnbDetail().getName());
        goneView(mTvSubTitle);
        tvPrice.setText(mPlanHotel.getAirBnbDetail().getPriceSSB4Detail());
        fivHotelImage.setImageURI(mPlanHotel.getAirBnbDetail().getPicUri());

        goneView(mTvPicTotal);

        // The booking bar with price is hidden for custom hotels, which have no listing to book.
        if (mPlanHotel.isCustomHotel()) {
            ViewUtil.goneView(llBottomControl);
        } else {
            ViewUtil.showView(llBottomControl);
        }
        mAirBnbDetailRcyAdapter.setData(mPlanHotel, mFromType);
        mAirBnbDetailRcyAdapter.notifyDataSetChanged();
    }

    private void doLoadPlanHotel() {
        // Sends the hotel id with a booking date from getBookingBookTIme, which may be an empty
        // string.
        executeHttpTask(HTTP_TASK_WHAT_GETALL, CommonHttpUtil.getPlanHotel(mPlanHotel.getId(),
                        getBookingBookTIme()),
                new QyerJsonListener<PlanHotel>(PlanHotel.class) {

                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                        AirBnbDetailActivity.this.showLoadingDialogNoOutSide();
                    }

                    @Override
                    public void onTaskResult(PlanHotel result) {
                        dismissLoadingDialog();
                        // The result replaces the current hotel only when one was already set; the
                        // redraw and a mode 0 database save follow either way.
                        if (mPlanHotel != null) {
                            mPlanHotel = result;
                        }
                        refreshViewData();
                        doSavePlanHotel(result);
                    }

                    @Override
                    public void onTaskFailed(int exceptionType, String result) {
                        dismissLoadingDialog();
                        // On failure the screen redraws from whatever the intent or the cache
                        // already supplied.
                        refreshViewData();
                    }
                });
    }

    private void doLoadHotelBusinessDetail() {
        // Only redraws from the current mPlanHotel; nothing is fetched.
        refreshViewData();
    }

    /**
     * Reads the stored copy first for a quick display, then refreshes from the server when the
     * network is up; a missing stored copy keeps the intent's hotel.
     */
    private void doLoadHotelDetailByCache() {
        executeDataBaseTask(HTTP_TASK_WHAT_GET_CACHE, new
                DataBaseListener<PlanHotel>() {
                    @Override
                    public PlanHotel onDoInBackground() {
                        return mEventPlanService.findPlanHotel(mPlanHotel.getId());
                    }

                    @Override
                    public void onPre() {
                    }

                    @Override
                    public void onSuccess(PlanHotel planHotel) {
                        if (planHotel != null) {
                            mPlanHotel = planHotel;
                        }
                        refreshViewData();
                        if (DeviceUtil.isNetworkEnable()) {
                            doLoadPlanHotel();
                        }
                    }

                    @Override
                    public void onFaild() {
                        dismissLoadingDialog();
                        if (DeviceUtil.isNetworkEnable()) {
                            doLoadPlanHotel();
                        }
                    }
                });
    }

    /**
     * Returns the plan day being viewed as "yyyy-MM-dd" in GMT+8, or an empty string when that day
     * is already past, the times are unset, the mode is 2, or anything throws. Times are in
     * seconds, matching unixTime: with position 2, todayStart is the trip start plus 172800
     * seconds, two days on.
     */
    private String getBookingBookTIme() {
        String date = "";
        try {
            long dateStart = QyerApplication.getOneDayManager().getStartTime();
            long todayStart = QyerApplication.getOneDayManager().getStartTime() + QyerApplication
                    .getOneDayManager().getPosition() * 86400;
            long unixTime = System.currentTimeMillis() / 1000;

            if (mFromType != 2) {
                if (dateStart > 0 && todayStart > 0 && ((TimeUtil.isSameDay(unixTime, todayStart) ||
                        todayStart > unixTime))) {
                    date = TimeUtil.getFormatDateByCustomMarkAndUnixTime4GMT8("yyyy-MM-dd",
                            todayStart);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending HTTP and database tasks started by this screen before the service they
        // use is closed.
        abortAllHttpTask();
        abortAllDataBaseTask();
        if (mEventPlanService != null) {
            mEventPlanService.close();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismissLoadingDialog();
        abortAllHttpTask();
    }

    /**
     * save to dbs
     */
    private void doSavePlanHotel(final PlanHotel result) {
        // Only mode 0 has a database service and a stored copy to update; the outcome of the save
        // is ignored.
        if (mFromType != 0) {
            return;
        }
        executeDataBaseTask(111, new DataBaseListener<Boolean>() {
            @Override
            public Boolean onDoInBackground() {
                return mEventPlanService.saveOrUpdate4Hotel(result);
            }

            @Override
            public void onPre() {
            }

            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onFaild() {
            }
        });
    }

    /**
     * The parameter shadows the field of the same name; the share card uses the Airbnb name,
     * picture and link.
     */
    private void toShareHotel(PlanHotel mPlanHotel) {
        if (mPlanHotel == null) {
            return;
        }
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(mPlanHotel.getAirBnbDetail().getName());
        shareBean.setImageUrl(mPlanHotel.getAirBnbDetail().getPic());
        shareBean.setLinkUrl(mPlanHotel.getAirBnbDetail().getHref());
        DialogUtil.getShareDialog(this, ShareDialog.ShareFromTagEnum.SHARE_FROM_HOTEL, shareBean,
                new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Opens the remark editor for this hotel.
     */
    private void doToRemark() {

        // Stops here when the user may not edit the plan; the edited remark comes back under
        // REQUEST_CODE_FOR_TOREMARK.
        if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
            return;
        }
        onUmengEvent("Hoteldetail2_note");
        HotelRemarksActivity.startRemarksActivity(this, mPlanId, mPlanHotel, REQUEST_CODE_FOR_TOREMARK);
    }

    private void toChoseDateActivity() {
        // A confirmed date choice returns RESULT_OK, and onActivityResult then closes this screen.
        onUmengEvent("Hoteldetail2_add");
        AddHotelChoseDateActivity.startAddAirBnbChoseDateActivity(this, mPlanId,
                mPlanHotel, REQUEST_CODE_FOR_CHOOSEDAY);
    }

    /**
     * 查看乘坐方式
     */
    private void toWayCardActivity() {
        // Needs a hotel whose Airbnb detail has a non-empty name.
        if (null != mPlanHotel && !TextUtil.isEmpty(mPlanHotel.getAirBnbDetail().getName())) {
            WayCardActivity.startActivityFromHoteail(this, mPlanHotel);
        }
    }

    /**
     * 显示地图或导航
     */
    private void toShowMap(boolean navigate) {
        if (navigate) {
            // Navigation uses the plan hotel's coordinates and the hotel_detail name; the
            // non-navigate path hands the Airbnb detail to the in-app web map.
            MapUtils.start2Map(this, mPlanHotel.getLat(), mPlanHotel.getLng(),
                    mPlanHotel.getHotel_detail().getName());
        } else {
            MapEventWebActivity.startActivityFormAirBnb(this, mPlanHotel.getAirBnbDetail());

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_FOR_CHOOSEDAY:
                    finish();
                    break;
                case REQUEST_CODE_FOR_TOREMARK:
                    // Only the five remark fields are copied into the current hotel, so the rest
                    // of its data stays as loaded.
                    PlanHotel newRemark = (PlanHotel) data.getSerializableExtra("remark");
                    if (null != newRemark && null != mPlanHotel) {
                        mPlanHotel.setSpend(newRemark.getSpend());
                        mPlanHotel.setNote(newRemark.getNote());
                        mPlanHotel.setBooking_number(newRemark.getBooking_number());
                        mPlanHotel.setCounts(newRemark.getCounts());
                        mPlanHotel.setPiclist(newRemark.getPiclist());
                        mAirBnbDetailRcyAdapter.setData(mPlanHotel, mFromType);
                        mAirBnbDetailRcyAdapter.notifyDataSetChanged();
                    }
                    break;
                case REQCODE_COMMENT:
                    Comment score = (Comment) data.getSerializableExtra("comment");
                    mPlanHotel.getHotel_detail().setScore(score);
                    mAirBnbDetailRcyAdapter.setData(mPlanHotel, mFromType);
                    mAirBnbDetailRcyAdapter.notifyDataSetChanged();
                    break;
                case 88:
                    // The new coordinates go onto both the plan hotel and its hotel_detail, the
                    // list redraws, and doSaveLatLon sends them to the server.
                    Address airplus_address = (Address) data.getSerializableExtra("address");
                    if (airplus_address != null) {
                        mPlanHotel.setLat(airplus_address.getLat());
                        mPlanHotel.setLng(airplus_address.getLng());
                        mPlanHotel.getHotel_detail().setLat(airplus_address.getLat());
                        mPlanHotel.getHotel_detail().setLng(airplus_address.getLng());
                        mAirBnbDetailRcyAdapter.setData(mPlanHotel, mFromType);
                        mAirBnbDetailRcyAdapter.notifyDataSetChanged();
                        doSaveLatLon(mPlanHotel);
                    }
                    break;
                default:
            }
        } else {
            switch (requestCode) {
                // These task ids equal REQCODE_LOGIN and REQCODE_COMMENT by value, so a non-OK
                // result for request code 3 or 4 leads to a redraw.
                case HTTP_TASK_WHAT_GETALL:
                case HTTP_TASK_WHAT_LOAD_UBER:
                    refreshViewData();
                    break;
            }
        }
    }

    public void doSaveLatLon(PlanHotel planHotel) {
        // Sends the plan id, the hotel's one-day id and the hotel; on success a broadcast asks
        // one-day screens to refresh, and on failure the server message is shown as a toast.
        executeHttpTask(2457, CommonHttpUtil.updateHotelLatLon(mPlanId,
                planHotel.getOneday_id(), planHotel, "", ""), new QyerJsonListener<RemarkPicList>
                (RemarkPicList
                        .class) {

            @Override
            public void onTaskPre() {
                showLoadingDialog();
            }

            @Override
            public void onTaskResult(RemarkPicList result) {
                dismissLoadingDialog();
                QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
            }

            @Override
            public void onTaskFailed(int exceptionType, String result) {
                showToast(result);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 显示详情
     *
     * @param planHotel
     */
    public static void startAirBnbDetailFromOneDay(Activity activity, String mPlanId, PlanHotel
            planHotel) {
        // Mode 0: passes the hotel and plan id, so initData reads the cached copy first.
        Intent intent = new Intent(activity, AirBnbDetailActivity.class);
        intent.putExtra(KEY_PLAN_HOTEL, planHotel);
        intent.putExtra(KEY_PLAN_ID, mPlanId);
        intent.putExtra(KEY_FROM_TYPE, 0);
        activity.startActivity(intent);
    }

    public static void startAirBnbActivityFromAdd(Activity activity, String mPlanId, AirBnbDetail airbnb_detail) {
        // Mode 1: passes only the Airbnb detail and plan id; initData wraps the detail in a new
        // PlanHotel.
        Intent intent = new Intent(activity, AirBnbDetailActivity.class);
        intent.putExtra(KEY_AIRBNB_DETAIL, airbnb_detail);
        intent.putExtra(KEY_PLAN_ID, mPlanId);
        intent.putExtra(KEY_FROM_TYPE, 1);
        activity.startActivity(intent);
    }

    public static void startAirBnbDetailFromOther(Activity activity, PlanHotel planHotel) {
        // Mode 2: passes no plan id, so mPlanId stays null and the booking date is always empty.
        Intent intent = new Intent(activity, AirBnbDetailActivity.class);
        intent.putExtra(KEY_PLAN_HOTEL, planHotel);
        intent.putExtra(KEY_FROM_TYPE, 2);
        activity.startActivity(intent);
    }
}
