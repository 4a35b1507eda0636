/*
 * Shows one hotel's details in one of three entry modes, kept in fromType from the intent extra
 * set by startForPlan, startPreview or startForDetailResult. initData reads the extras and starts
 * loading, by HTTP request or, in plan mode, by database task. initContentView wires the toolbar,
 * picture pager and click listeners, then bindHotelInfo fills each section from planHotel and
 * hides rows whose data is empty; both read planHotel, so it must be set from the intent first.
 * onActivityResult applies edited remarks, the user's comment or new coordinates, and onDestroy
 * aborts pending tasks and closes database helpers.
 */
package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rentalor.http.params.HttpParams;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ListUtil;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.StringUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.AddHotelChoseDateActivity;
import com.torbelio.android.plan.activity.base.BaseTaskActivity;
import com.torbelio.android.plan.activity.common.CustomLatLngActivity;
import com.torbelio.android.plan.activity.common.HotelRemarksActivity;
import com.torbelio.android.plan.activity.common.WayCardActivity;
import com.torbelio.android.plan.activity.map.web.MapEventWebActivity;
import com.torbelio.android.plan.adapter.commom.HotelDetailCommentRecyclerViewAdapter;
import com.torbelio.android.plan.adapter.main.PicturePagerAdapter;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.HotelDetailFreshNews;
import com.torbelio.android.plan.bean.PlanHotel;
import com.torbelio.android.plan.bean.RemarkPicList;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.httptask.request.BootRequest;
import com.torbelio.android.plan.httptask.request.NewsRequest;
import com.torbelio.android.plan.httptask.url.ImageUrlBuilder;
import com.torbelio.android.plan.manager.database.hotel.HotelDao;
import com.torbelio.android.plan.manager.database.hotel.HotelDataBaseManager;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.ImageUtil;
import com.torbelio.android.plan.util.MapUtil;
import com.torbelio.android.plan.util.UberUtil;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;

import java.util.Calendar;
import java.util.Date;

public class HotelDetailActivity extends BaseTaskActivity implements View.OnClickListener {

    /**
     * Plan id from the intent; getStringExtra gives null in preview mode, because startPreview
     * does not put it.
     */
    public String planId;
    @Bind(R.id.fabAdd)
    FloatingActionButton fabAddBtn;
    /**
     * In onActivityResult, true makes a returned comment be appended as a new one; false makes it
     * replace the user's existing comment.
     */
    boolean commentAdded;
    @Bind(R.id.ivMap)
    SimpleDraweeView ivMap;
    @Bind(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title)
    TextView mTvTitle;
    @Bind(R.id.subTitle)
    TextView mTvSubTitle;
    @Bind(R.id.tvUber)
    TextView mTvUber;
    @Bind(R.id.autoScrollViewPager)
    AutoScrollViewPager mAutoScrollViewPager;
    @Bind(R.id.iconPageIndicator)
    IconPageIndicator mIconPageIndicator;
    @Bind(R.id.llPicTotal)
    LinearLayout llPicTotal;
    @Bind(R.id.tvPicTotal)
    TextView tvPicTotal;
    @Bind(R.id.llRemark)
    View llRemark;
    @Bind(R.id.llSpend)
    View llSpend;
    @Bind(R.id.tvSpend)
    LanTingXiHeiTextView tvSpend;
    @Bind(R.id.rlNote)
    View rlNote;
    @Bind(R.id.tvNote)
    LanTingXiHeiTextView tvNote;
    @Bind(R.id.rlBookNumber)
    View rlBookNumber;
    @Bind(R.id.tvBookNum)
    LanTingXiHeiTextView tvBookNum;
    @Bind(R.id.spvPhoto)
    ShowPhotoView spvPhoto;
    @Bind(R.id.tvAddRemark)
    LanTingXiHeiTextView tvAddRemark;
    @Bind(R.id.tvDistance)
    LanTingXiHeiTextView tvDistance;
    @Bind(R.id.tvHeat)
    LanTingXiHeiTextView tvHeat;
    @Bind(R.id.tvStaring)
    LanTingXiHeiTextView tvStaring;
    @Bind(R.id.tvNavigate)
    TextView tvNavigate;
    @Bind(R.id.tvWayCard)
    TextView tvWayCard;
    @Bind(R.id.tvAddress)
    LanTingXiHeiTextView tvAddress;
    @Bind(R.id.tvRecommendReason)
    LanTingXiHeiTextView tvRecommendReason;
    @Bind(R.id.tvFacility)
    LanTingXiHeiTextView tvFacility;
    @Bind(R.id.tvPoiDescribe)
    LanTingXiHeiTextView tvPoiDescribe;
    @Bind(R.id.llRecommendReason)
    View llRecommendReson;
    @Bind(R.id.llFacility)
    View llFacility;
    @Bind(R.id.llBaseInfo)
    View llBaseInfo;
    @Bind(R.id.llStar)
    View llStar;
    @Bind(R.id.rlDistance)
    View rlDistance;
    @Bind(R.id.rlMaphaveLatLng)
    View rlMaphaveLatLng;
    @Bind(R.id.rlAddress)
    View rlAddress;
    @Bind(R.id.llHeat)
    View llHeat;
    @Bind(R.id.llPoiDescribe)
    View llPoiDescribe;
    @Bind(R.id.llBottomControl)
    View llBottomControl;
    @Bind(R.id.tvToBook)
    View llToBooking;
    /**
     * Created only in FROM_PLAN mode; onDestroy closes its helpers when it is non-null.
     */
    HotelDataBaseManager dataBaseManager;

    /**
     * Held so onDestroy and onBackPressed can abort the estimate request while it is running.
     */
    private HttpTask uberTask;
    private PicturePagerAdapter picturePagerAdapter;
    @Bind(R.id.rcyComment)
    RecyclerView rcyComment;
    HotelDetailCommentRecyclerViewAdapter commentAdapter;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvPriceCur)
    TextView tvPriceCur;

    PlanHotel planHotel;
    HotelDetail hotelDetail;

    /**
     * Activity request codes matched in onActivityResult; REQUEST_UNUSED instead serves as the
     * task id for the two hotel-detail HTTP requests.
     */
    private final int REQUEST_FINISH = 1;
    private final int REQUEST_REMARK = 2;
    private final int REQUEST_COMMENT = 4;
    private final int REQUEST_UNUSED = 3;

    private final int MSG_UPDATE_VIEWS = 100;
    private final int MSG_REFRESH_DATA = 101;
    @Bind(R.id.tvRefresh)
    TextView tvRefresh;

    Handler handler = new HotelDetailHandler(this);

    /**
     * Passes the hotel's latitude and longitude, turned into text by appending "", plus its name
     * to UberUtil.openUber; planHotel and its hotel detail must be non-null.
     */
    @OnClick(R.id.tvUber)
    void toOpenUber() {
        onUmengEvent("Hotel_Uber");
        UberUtil.openUber(this, planHotel.getHotel_detail().getLat() + "", planHotel.getHotel_detail().getLng() + "", planHotel.getHotel_detail().getName());
    }


    /**
     * Also run from the toAdd menu item; planId is null in preview mode and is passed on as is.
     */
    @OnClick(R.id.fabAdd)
    void toAdd() {
        onUmengEvent("Hoteldetail2_add");
        AddHotelChoseDateActivity.startActivity(this, planId, planHotel);
    }

    /**
     * The event is recorded before the checks, so it is counted even when nothing opens; no hotel,
     * or an empty getCn_name(), returns without any feedback.
     */
    @OnClick(R.id.tvWayCard)
    void forwardWayCard() {
        onUmengEvent("Hoteldetail2_map_translationcard");
        if (null == planHotel)
            return;
        if (StringUtil.isEmpty(planHotel.getHotel_detail().getCn_name())) {
            return;
        }
        WayCardActivity.startActivity(this, planHotel);
    }

    @OnClick(R.id.ivMap)
    void toOpenMap() {
        onUmengEvent("Hoteldetail2_map");
        openLocation(false);
    }

    /**
     * Static helpers receive the activity as a parameter and reach its package-visible fields
     * directly; this one records the event and opens HotelRemarksActivity with the plan id and
     * hotel.
     */
    static void openRemarks(HotelDetailActivity activity) {
        QyerApplication.getUserManager();
        activity.onUmengEvent("Hoteldetail2_note");
        HotelRemarksActivity.startActivity(activity, activity.planId, activity.planHotel);
    }

    /** 仅从计划进入时更新本地数据库中的酒店 */
    static void updateHotelInPlan(HotelDetailActivity activity, PlanHotel hotel) {
        // Only plan mode writes the changed hotel back through the database task with id 111; in
        // the other modes the change stays in the activity's planHotel.
        if (activity.fromType == FROM_PLAN) {
            activity.executeDataBaseTask(111, new UpdateHotelDataBaseTask(activity, hotel));
        }
    }

    /**
     * Each call builds a fresh adapter from the hotel detail's comments, comment total, grade and
     * score, the login state and whether the hotel is custom, then replaces the RecyclerView's
     * adapter and its click listeners; the hotel detail must be non-null.
     */
    static void initCommentAdapter(HotelDetailActivity activity) {
        activity.commentAdapter = null;
        activity.commentAdapter = new HotelDetailCommentRecyclerViewAdapter(activity.planHotel.getHotel_detail().getComments(),
                activity.planHotel.getHotel_detail().getComments_total(), activity.planHotel.getHotel_detail().getGrade(),
                QyerApplication.getUserManager().isLogin(), activity.planHotel.isCustomHotel(), activity.planHotel.getHotel_detail().getScore());
        activity.rcyComment.setLayoutManager(new LinearLayoutManager(activity.rcyComment.getContext()));
        activity.commentAdapter.showFooter = false;
        activity.rcyComment.setAdapter(activity.commentAdapter);
        activity.commentAdapter.onCommentClickListener = new CommentClickListener(activity);
        activity.commentAdapter.onMoreCommentClickListener = new MoreCommentClickListener(activity);
        activity.commentAdapter.onHeaderClickListener = new CommentHeaderClickListener(activity);
        activity.commentAdapter.notifyDataSetChanged();
    }

    /**
     * Requests news for the hotel's city with task id 6; the listener parses the body as
     * HotelDetailFreshNews.
     */
    static void loadFreshNews(HotelDetailActivity activity) {
        activity.executeHttpTask(6, NewsRequest.getCityFreshNews(activity.planHotel.getHotel_detail().getCity_id()),
                new FreshNewsResponseListener(activity, HotelDetailFreshNews.class));
    }

    /**
     * Same path as the direct branch of onNavigateClick: openLocation with onPlanAdd true.
     */
    static void openNavigation(HotelDetailActivity activity) {
        activity.openLocation(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists from API 21, hence the version check; the layout flags let
        // content extend under the status bar, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
        // the window to paint the trans_black_60 colour there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.trans_black_60));
        }
        setContentViewWithFloatToolbar(R.layout.act_hotel_detail);
    }

    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
        return null;
    }

    @Override
    protected boolean invalidateContent(Object object) {
        return false;
    }

    @Override
    protected void initData() {
        // In FROM_DETAIL_RESULT mode this extra is absent, so planHotel starts null and is rebuilt
        // from the HotelDetail below.
        planHotel = (PlanHotel) getIntent().getSerializableExtra(KEY_PLAN_HOTEL);
        // -1 when the extra is missing, which reaches the default branch and loads as in preview
        // mode but without hiding the add button or remarks.
        fromType = getIntent().getIntExtra(KEY_FROM_TYPE, -1);
        planId = getIntent().getStringExtra(KEY_PLAN_ID);

        switch (fromType) {
            case FROM_PREVIEW:
                goneView(fabAddBtn);
                ViewUtil.goneView(llRemark);
                loadHotelDetail();
                break;
            // Wraps the passed HotelDetail in a new PlanHotel so the rest of the screen can read
            // planHotel, then requests the full detail by its id and the stay date range.
            case FROM_DETAIL_RESULT:
                hotelDetail = (HotelDetail) getIntent().getSerializableExtra(KEY_PLAN_HOTEL_DETAIL);
                planHotel = new PlanHotel();
                planHotel.setHotel_detail(hotelDetail);
                ViewUtil.goneView(llRemark);
                executeHttpTask(REQUEST_UNUSED, BootRequest.getHotelDetail(planHotel.getHotel_detail().getId(), getStayDateRange()), new HotelDetailResponseListener(this, HotelDetail.class));
                break;
            // The anchor is cleared before the button is hidden, so CoordinatorLayout no longer
            // places it against another view; the add action is not offered in plan mode.
            case FROM_PLAN:
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) fabAddBtn.getLayoutParams();
                layoutParams.setAnchorId(View.NO_ID);
                fabAddBtn.setLayoutParams(layoutParams);
                fabAddBtn.setVisibility(View.GONE);
                dataBaseManager = new HotelDataBaseManager();

                // Plan mode loads the hotel from the local database with task id 5 instead of the
                // network.
                executeDataBaseTask(5, new LoadHotelDataBaseTask(this));
                break;
            default:
                loadHotelDetail();
                break;
        }

    }

    @Override
    protected void initTitleView() {
        // Hides the base class toolbar; this screen uses mToolbar from its own layout as the
        // action bar.
        goneView(getToolbar());
    }

    @Override
    protected void initContentView() {
        // mToolbar becomes the action bar, so the menu from onCreateOptionsMenu and the back icon
        // appear on it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        if (planHotel.isCustomHotel()) {
            mTvTitle.setText(planHotel.getHotel_detail().getCn_name());
        } else if (planHotel != null) {
            mTvTitle.setText(planHotel.getHotel_detail().getCn_name());
            mTvSubTitle.setText(planHotel.getHotel_detail().getEn_name());
        }
        tvNavigate.setOnClickListener(this);

        // The adapter starts with no pictures; bindHotelInfo later assigns picList and calls
        // refreshData.
        picturePagerAdapter = new PicturePagerAdapter();
        ViewUtil.showView(mAutoScrollViewPager);
        picturePagerAdapter.clickEnabled = true;
        mAutoScrollViewPager.setAdapter(picturePagerAdapter);
        picturePagerAdapter.onItemClickListener = new PictureItemClickListener(this);
        // Indicator dots are spaced 5dp, converted to pixels for the screen's density.
        mIconPageIndicator.setIndicatorSpace(DensityUtil.dipToPx(5.0F));
        mIconPageIndicator.setViewPager(mAutoScrollViewPager);

        /** listener */
        llRemark.setOnClickListener(new RemarkClickListener(this));
        spvPhoto.setOnItemClickListener(new PhotoItemClickListener(this));

        rlAddress.setOnClickListener(new AddressClickListener(this));
        llToBooking.setOnClickListener(new BookingClickListener(this));

        // In plan mode addEnabled is set false so onPrepareOptionsMenu hides the add item; in the
        // other modes a layout-change listener holding this activity is added to the button.
        if (fromType == FROM_PLAN) {
            addEnabled = false;
        } else {
            fabAddBtn.addOnLayoutChangeListener(new FabLayoutChangeListener(this));
        }
        // Runs last, after the pager adapter and listeners exist, because bindHotelInfo writes
        // into picturePagerAdapter.
        bindHotelInfo();
    }

    /**
     * 绑定数据
     */
    final void bindHotelInfo() {
        // bindHotelInfo also runs after the coordinates change in onActivityResult, so each
        // section sets both its shown and hidden case rather than relying on layout defaults; a
        // null planHotel leaves everything untouched.
        if (planHotel != null) {
            // The int cast drops the fraction, e.g. a price of 599.9 shows as 599.
            tvPrice.setText(String.valueOf((int) planHotel.getHotel_detail().getPrice()));
            tvPriceCur.setText(planHotel.getHotel_detail().getPriceCur());
            if (planHotel.getHotel_detail().getPic_total() > 0) {
                showView(llPicTotal);
                tvPicTotal.setText(planHotel.getHotel_detail().getPic_total() + "");
            } else {
                goneView(llPicTotal);
            }

            if (planHotel.isCustomHotel()) {
                mTvTitle.setText(planHotel.getHotel_detail().getCn_name());
                goneView(mTvSubTitle);
            } else if (planHotel != null) {
                mTvTitle.setText(planHotel.getHotel_detail().getCn_name());
                mTvSubTitle.setText(planHotel.getHotel_detail().getEn_name());
            }

            picturePagerAdapter.picList = planHotel.getHotel_detail().getPiclist();
            picturePagerAdapter.refreshData();
            // With 0 or 1 picture the dots are hidden; with 2 or more the indicator is told to
            // rebuild its dots before being shown. The picture list must be non-null.
            if (planHotel.getHotel_detail().getPiclist().size() <= 1) {// 图片数小于2时隐藏导航点
                mIconPageIndicator.setVisibility(View.GONE);
            } else {
                mIconPageIndicator.notifyDataSetChanged();
                mIconPageIndicator.setVisibility(View.VISIBLE);
            }

            if (StringUtil.isEmpty(planHotel.getHotel_detail().getRecommend_reason())) {
                goneView(llRecommendReson);
            } else {
                tvRecommendReason.setText(planHotel.getHotel_detail().getRecommend_reason());
                showView(llRecommendReson);
            }

            if (StringUtil.isEmpty(planHotel.getHotel_detail().getFacility_name())) {
                goneView(llFacility);
            } else {
                tvFacility.setText(planHotel.getHotel_detail().getFacility_name());
                showView(llFacility);
            }
            // null keeps the remark data already in planHotel and only redraws the remark views.
            updateRemarkViews(null);
            tvStaring.setText(planHotel.getHotel_detail().getHotelStarStr());
            // A non-empty address is shown as is; without one, an isZero() hotel shows a prompt
            // with the address row made visible, and any other hotel shows its coordinates as text
            // from getLatLngStr.
            if (StringUtil.isEmpty(planHotel.getAddress())) {

                if (planHotel.isZero()) {
                    ViewUtil.showView(rlAddress);
                    tvAddress.setText("点击此处，去自定义地址");
                } else {
                    tvAddress.setText(planHotel.getLatLngStr());
                }
            } else {
                ViewUtil.showView(rlAddress);
                tvAddress.setText(planHotel.getAddress());
            }

            if (ListUtil.isNotEmpty(planHotel.getHotel_detail().getDistance_words())) {
                tvDistance.setText(planHotel.getHotel_detail().getDistanceStr());
                ViewUtil.showView(rlDistance);
            } else {
                ViewUtil.goneView(rlDistance);
            }

            tvHeat.setText(planHotel.getHotel_detail().getHeatStr());
            // isZero() hides the map block; otherwise the static map image is loaded from a URL
            // built from planHotel's coordinates.
            if (planHotel.isZero()) {
                ViewUtil.goneView(rlMaphaveLatLng);
            } else {
                ViewUtil.showView(rlMaphaveLatLng);
                /** map */
                String mapUrl = ImageUrlBuilder.getStaticMapUrl(15, 800, 360, planHotel.getLat(),
                        planHotel.getLng());
                ivMap.setImageURI(Uri.parse(mapUrl));
            }
            tvPoiDescribe.setText(planHotel.getHotel_detail().getDescription());

            // The booking entry appears only when the hotel detail reports a booking link.
            if (planHotel.getHotel_detail().isHaveBookHref()) {
                ViewUtil.showView(llToBooking);
            } else {
                ViewUtil.goneView(llToBooking);
            }

            // Custom hotels hide the bottom controls, the description block and the comment list.
            if (planHotel.isCustomHotel()) {
                ViewUtil.goneView(llBottomControl);
                ViewUtil.goneView(llPoiDescribe);
                ViewUtil.goneView(rcyComment);
            } else {
                ViewUtil.showView(llBottomControl);
                ViewUtil.showView(rcyComment);
            }
        }
    }

    /**
     * With a non-null remarkHotel, its spend, currency, counts, note, booking number and pictures
     * overwrite those in planHotel before the views are redrawn; with null only the redraw
     * happens.
     */
    private void updateRemarkViews(PlanHotel remarkHotel) {
        if (remarkHotel != null) {
            planHotel.setSpend(remarkHotel.getSpend());
            planHotel.setCurrency(remarkHotel.getCurrency());
            planHotel.setCounts(remarkHotel.getCounts());

            planHotel.setNote(remarkHotel.getNote());// 备注
            planHotel.setBooking_number(remarkHotel.getBooking_number());// 预订单号
            planHotel.setPiclist(remarkHotel.getPiclist());
        }
        // The remark block is shown when isHaveRemark() holds, and each row inside it appears only
        // when its own value is present.
        if (planHotel.isHaveRemark()) {
            ViewUtil.showView(llRemark);
            ViewUtil.goneView(tvAddRemark);
            // getSpend() must be non-null; exactly "0.00" hides the row. Otherwise the text joins
            // currency, spend, count and total, e.g. spend 120.00, counts 2 and getTotal() giving
            // 240.00 yields currency  120.00 x 2 = currency  240.00.
            if (planHotel.getSpend().equals("0.00")) {
                goneView(llSpend);
            } else {
                showView(llSpend);
                tvSpend.setText(planHotel.getCurrencyStr() + "  " + planHotel.getSpend() + " x " + planHotel.getCounts() + " = "
                        + planHotel.getCurrencyStr() + "  " + planHotel.getTotal());
            }
            // The note row is hidden when getNoteStr() returns the literal "请填写", and shows that
            // text otherwise.
            if (planHotel.getNoteStr().equals("请填写")) {
                goneView(rlNote);
            } else {
                showView(rlNote);
                tvNote.setText(planHotel.getNoteStr());
            }
            if (StringUtil.isEmpty(planHotel.getBooking_number())) {
                goneView(rlBookNumber);
            } else {
                showView(rlBookNumber);
                tvBookNum.setText(planHotel.getBooking_number());
            }
            // Photos are converted to URIs by ImageUtil.toPhotoUris before ShowPhotoView displays
            // them.
            if (ListUtil.isEmpty(planHotel.getPiclist())) {
                goneView(spvPhoto);
            } else {
                showView(spvPhoto);
                spvPhoto.setPhotoUris(ImageUtil.toPhotoUris(planHotel.getPiclist()));
            }
        } else {
            // Without remarks, modes other than plan hide the whole block; plan mode keeps it,
            // hides each row and shows tvAddRemark, so tapping llRemark can start the first
            // remark.
            if (fromType != FROM_PLAN) {
                ViewUtil.goneView(llRemark);
            } else {
                ViewUtil.goneView(rlNote);
                ViewUtil.goneView(llSpend);
                ViewUtil.goneView(rlBookNumber);
                ViewUtil.goneView(spvPhoto);
                ViewUtil.showView(tvAddRemark);
            }
        }
    }

    /**
     * Read by onPrepareOptionsMenu to show or hide the add item; initContentView sets it false in
     * plan mode.
     */
    boolean addEnabled = false;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_act_hotel, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared; planHotel must be non-null because isCustomHotel()
        // is called on it.
        MenuItem mAddMenu = menu.findItem(R.id.toAdd);
        if (addEnabled) {
            mAddMenu.setVisible(true);
        } else {
            mAddMenu.setVisible(false);
        }
        MenuItem mShareMenu = menu.findItem(R.id.toShare);
        if (planHotel.isCustomHotel()) {
            mShareMenu.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.toAdd:
                toAdd();
                break;
            case R.id.toShare:
                onUmengEvent("Hoteldetail2_share");
                // Copies the field to a local before the null check; the share data is the hotel
                // detail's name, picture and link.
                PlanHotel planHotel = this.planHotel;
                if (planHotel != null) {
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(planHotel.getHotel_detail().getName());
                    shareBean.setImageUrl(planHotel.getHotel_detail().getPic());
                    shareBean.setLinkUrl(planHotel.getHotel_detail().getHref());

                    DialogUtil.getShareDialog(HotelDetailActivity.this, ShareDialog.ShareFromTagEnum.SHARE_FROM_HOTEL, shareBean,
                            new ShareDialogListener(this)).show();
                }
                break;
            default:
                break;
        }
        // Returns true for every item, including ones not matched above.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 下载酒店攻略信息
     */
    final void loadHotelDetail() {
        // Fetches a PlanHotel by the id of the planHotel from the intent, with task id
        // REQUEST_UNUSED and the stay date range; planHotel must be non-null.
        executeHttpTask(REQUEST_UNUSED, BootRequest.getPlanHotelDetail(planHotel.getId(), getStayDateRange()), new PlanHotelResponseListener(this, PlanHotel.class));
    }

    /**
     * 获取离店日期，不可用时返回空串
     *
     * @return
     */
    private String getStayDateRange() {
        // Times are in seconds: checkout = startDate + days × 86400, e.g. a start S with 3 days
        // gives S + 259200. Preview mode, a non-positive start or checkout, a checkout on an
        // earlier calendar day, or any exception gives an empty string.
        try {
            long startday = QyerApplication.getHotelSearchParams().startDate;
            long checkout = QyerApplication.getHotelSearchParams().startDate + QyerApplication.getHotelSearchParams().days * 24 * 60 * 60;
            long currentTime = System.currentTimeMillis() / 1000;
            if (fromType != FROM_PREVIEW) {
                if (startday > 0 && checkout > 0) {// 离店日期不能早于当前日期
                    Date dateToday = new Date(currentTime * 1000L);
                    Date dateStartday = new Date(checkout * 1000L);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dateToday);
                    Calendar calendarStartday = Calendar.getInstance();
                    calendarStartday.setTime(dateStartday);
                    // Compares year, month and day in the device's default time zone, so a
                    // checkout a few hours in the past but on today's date still counts.
                    boolean sameday = calendar.get(Calendar.YEAR) == calendarStartday.get(Calendar.YEAR)
                            && calendar.get(Calendar.MONTH) == calendarStartday.get(Calendar.MONTH)
                            && calendar.get(Calendar.DAY_OF_MONTH) == calendarStartday.get(Calendar.DAY_OF_MONTH);
                    if (sameday || checkout > currentTime) {
                        // TimeUtil.formatDate receives checkout in seconds, the same unit as
                        // startDate.
                        return TimeUtil.formatDate("yyyy-MM-dd", checkout);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * isZero() hotels get mTvUber hidden; otherwise, when the network is available, an estimate
     * task is built from the device's last known address rather than the hotel's, and its result
     * goes to UberEstimateListener. Offline it returns without touching the button.
     */
    public final void loadUberEstimate() {
        if (planHotel.isZero()) {
            goneView(mTvUber);
        } else {
            if (NetworkUtil.isNetworkUnavailable()) {
                return;
            }
            Address address = QyerApplication.getLocationManager().getLastAddress();
            uberTask = ImageUrlBuilder.getUberEstimateTask(address.getLat() + "", address.getLng() + "");
            uberTask.listener = new UberEstimateListener(this);
            uberTask.execute();
        }
    }

    @Override
    protected void onDestroy() {
        // Aborts HTTP and database tasks and a running estimate task, then closes the helpers
        // reachable from dataBaseManager; each step is null-checked because only plan mode creates
        // the manager.
        super.onDestroy();
        abortAllHttpTask();
        abortAllDataBaseTask();
        if (uberTask != null && uberTask.isRunning()) {
            uberTask.abort();
        }
        if (dataBaseManager != null) {
            HotelDataBaseManager manager = dataBaseManager;
            if (manager.hotelDao != null) {
                HotelDao hotelDao = manager.hotelDao;
                if (hotelDao.helper != null) {
                    hotelDao.helper.close();
                }
            }
            if (manager.helper != null) {
                manager.helper.close();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After super handles the back press, the loading dialog and requests are stopped at once
        // rather than waiting for onDestroy, which aborts again.
        super.onBackPressed();
        dismissLoadingDialog();
        abortAllHttpTask();
        if (uberTask != null && uberTask.isRunning()) {
            uberTask.abort();
        }
    }

    /**
     * Entry mode read from the intent in initData: FROM_PLAN 0, FROM_DETAIL_RESULT 1, FROM_PREVIEW
     * 2; -1 means none was given.
     */
    int fromType = -1;
    public final static int FROM_PLAN = 0;
    public final static int FROM_PREVIEW = 2;
    public final static int FROM_DETAIL_RESULT = 1;
    /**
     * Intent extra names shared by the three start methods and initData.
     */
    private final static String KEY_PLAN_HOTEL = "PLAN_HOTEL";
    private final static String KEY_PLAN_HOTEL_DETAIL = "PLAN_HOTEL_DETAIL";
    private final static String KEY_PLAN_ID = "PLAN_ID";
    private final static String KEY_FROM_TYPE = "FROM_TYPE";
    /**
     * Plan mode carries the plan id, which the remark screen and the coordinate update request
     * use.
     */
    public static void startForPlan(Activity activity, String planId, PlanHotel planHotel) {
        Intent intent = new Intent(activity, HotelDetailActivity.class);
        intent.putExtra(KEY_PLAN_HOTEL, planHotel);
        intent.putExtra(KEY_PLAN_ID, planId);
        intent.putExtra(KEY_FROM_TYPE, FROM_PLAN);
        activity.startActivity(intent);
    }

    /**
     * Preview passes no plan id, so planId stays null in that mode.
     */
    public static void startPreview(Activity activity, PlanHotel planHotel) {
        Intent intent = new Intent(activity, HotelDetailActivity.class);
        intent.putExtra(KEY_PLAN_HOTEL, planHotel);
        intent.putExtra(KEY_FROM_TYPE, FROM_PREVIEW);
        activity.startActivity(intent);
    }

    /**
     * Only the HotelDetail travels in the intent; initData wraps it in a new PlanHotel. The screen
     * is started for a result with the caller's requestCode.
     */
    public static void startForDetailResult(Activity activity, String planId, HotelDetail hotelDetail, int requestCode) {
        Intent intent = new Intent(activity, HotelDetailActivity.class);
        intent.putExtra(KEY_PLAN_HOTEL_DETAIL, hotelDetail);
        intent.putExtra(KEY_PLAN_ID, planId);
        intent.putExtra(KEY_FROM_TYPE, FROM_DETAIL_RESULT);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result before its code is checked; commentAdapter must already exist.
        commentAdapter.notifyDataSetChanged();
        // Only RESULT_OK with data proceeds; REQUEST_FINISH then closes this screen as well.
        if (RESULT_OK == resultCode && data != null)
            switch (requestCode) {
                case REQUEST_FINISH:
                    finish();
                    break;
                case REQUEST_REMARK:
                    // The "remark" extra holds the edited PlanHotel, which updateRemarkViews
                    // copies into planHotel.
                    updateRemarkViews((PlanHotel) data.getSerializableExtra("remark"));
                    break;
                case REQUEST_COMMENT:
                    if (resultCode == RESULT_OK && data != null) {
                        Comment queryComment = (Comment) data.getSerializableExtra("comment");
                        if (queryComment != null) {
                            // A returned comment becomes the hotel's score and the adapter's
                            // header comment.
                            planHotel.getHotel_detail().setScore(queryComment);
                            commentAdapter.setHeadComment(queryComment);
                            // 情况一，之前未评论
                            if (commentAdded) {
                                HotelDetailCommentRecyclerViewAdapter commentAdapter = this.commentAdapter;
                                if (commentAdapter.comments.size() < 3) {
                                    Comment comment = new Comment();
                                    comment.setUser(QyerApplication.getUserManager().getUser());
                                    comment.setId(queryComment.getId());
                                    comment.setComment(queryComment.getContent());
                                    comment.setDatetime(queryComment.getDatetime());
                                    commentAdapter.comments.add(comment);
                                    commentAdapter.items.clear();
                                    commentAdapter.items.add(commentAdapter.headItem);
                                    if (ListUtil.isNotEmpty(commentAdapter.comments)) {
                                        for (int i = 0; i < commentAdapter.comments.size(); i++) {
                                            commentAdapter.items.add(commentAdapter.comments.get(i));
                                        }
                                        commentAdapter.items.add(new Object());
                                    }
                                }
                                commentAdapter.commentTotal++;
                                commentAdapter.notifyDataSetChanged();
                            } else {// 情况二，之前已经评论
                                commentAdapter.updateComment(queryComment);
                            }

                        } else {//删除评论
                            planHotel.getHotel_detail().setScore(null);
                            commentAdapter.setHeadComment(null);
                        }
                    }
                    break;
                // Request code 88 returns an Address under "address"; its coordinates overwrite
                // both planHotel and its detail, bindHotelInfo redraws the map and address, and
                // the new position is sent with task id 2457 using planId and the day id.
                case 88:
                    Address latlng = (Address) data.getSerializableExtra("address");
                    if (latlng != null) {
                        planHotel.setLat(latlng.getLat());
                        planHotel.setLng(latlng.getLng());
                        planHotel.getHotel_detail().setLat(latlng.getLat());
                        planHotel.getHotel_detail().setLng(latlng.getLng());
                        bindHotelInfo();
                        executeHttpTask(2457, BootRequest.updatePlanHotel(planId, planHotel.getOneday_id(), planHotel, "", ""), new RemarkPositionResponseListener(this, RemarkPicList.class));
                    }
                    break;
                default:
                    break;
            }
    }

    /** 打开定位界面 */
    private void openLocation(boolean onPlanAdd) {
        // onPlanAdd is true from navigation (openNavigation, onNavigateClick) and false from the
        // map image. For an isZero() hotel, true opens CustomLatLngActivity starting at 0, 0 and
        // false shows a toast; otherwise true opens a third-party map and false opens
        // MapEventWebActivity. A null planHotel does nothing.
        if (planHotel != null) {
            if (planHotel.isZero()) {
                if (onPlanAdd) {
                    onUmengEvent("hotelDetail_coordinate");
                    CustomLatLngActivity.startActivity(this, planHotel.getTitle(), 0, 0);
                } else {
                    showToast("暂无位置信息");
                }
            } else {
                onUmengEvent("hotelDetail_coordinate_alerts_map");
                if (onPlanAdd) {
                    MapUtil.openThirdPartyMap(this, planHotel.getLat(), planHotel.getLng(), planHotel.getHotel_detail().getName());
                } else {
                    MapEventWebActivity.startActivity(this, planHotel.getHotel_detail());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only tvNavigate is registered with this listener; other ids fall through.
        switch (v.getId()) {
            case R.id.tvNavigate:
                onUmengEvent("Hoteldetail2_map_navigation");
                onNavigateClick();
                break;
        }
    }

    /** 去第三方地图 */
    final void onNavigateClick() {
        // A hotel with address text, or an isZero() one, goes straight to openLocation(true); only
        // a hotel with coordinates but no address text gets a dialog offering to modify the
        // coordinates or open a third-party map.
        if (!StringUtil.isEmpty(planHotel.getAddress()) || planHotel.isZero()) {//有文字
            openLocation(true);
        } else {
            DialogUtil.getConfirmDialog(HotelDetailActivity.this, "修改坐标或者跳转其它地图导航?", "贴心小提示", "修改坐标", "去第三方地图",
                    new ModifyCoordinateClickListener(this), new ThirdPartyMapClickListener(this)).show();
        }
    }
}
