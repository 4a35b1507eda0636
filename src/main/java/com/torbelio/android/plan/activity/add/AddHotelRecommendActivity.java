/*
 * Shows a full-width overlay where the user picks one of three hotel tiers, then fetches
 * recommended hotels for that tier, plan day and city, and pages through them as cards. The
 * launcher puts the plan id, day id, city id and day object into the intent, and initData reads
 * them back and works out stay dates from the day's start time. A tier click stores the tier in
 * mQyerStar and calls loadRecommend. Its listener fills RecommedPagerAdapter and switches between
 * the level, data and no-result views. Tapping a card opens the hotel detail screen and logs an
 * analytics event keyed by tier and hotel type.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.rentalor.activity.UmengAgent;
import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.HotelDetailActivity;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.animation.ZoomOutPageTransformer;

import java.util.List;

public class AddHotelRecommendActivity extends QyerActionBarActivity {

    /**
     * StartHotelRecommendActivity writes these extras and initData reads them, so both sides must
     * use the same constants.
     */
    private static final String EX_KEY_PLAN_ID   = "ex_key_plan_id";
    private static final String EX_KEY_ONEDAYID  = "ex_oneday_id";
    private static final String EX_KEY_CITYID    = "ex_city_id";
    private static final String EX_KEY_ONE_DAY   = "ex_key_one_day";

    @BindView(R.id.llData)
    View         mLlData;
    @BindView(R.id.lllevel)
    View         mLlLevel;
    @BindView(R.id.llNoResult)
    View         mLlNoResult;
    @BindView(R.id.vpHotelRec)
    ViewPager mViewPager;

    private String mCurrentCityId;

    private String     mPlanId;
    private String     mOneDayId;
    /**
     * Selected tier. It is 0 until a tier is clicked, then 1, 2 or 3, and is sent with the
     * recommendation request and used to pick the analytics event on card clicks.
     */
    private int        mQyerStar;
    private OneDay     mOneDay;
    /**
     * Holds check-in and check-out dates, filled in initData from the day's start time.
     */
    HotelDetailParamsHelper mParamsHelper;

    RecommedPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hotel_recommend, false);

        // stretch the window to the full screen width
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT. The changed attributes only take
        // effect once they are set back on the window.
        params.width = -1;
        getWindow().setAttributes(params);

        // Keeps two pages on each side alive, so neighbouring cards are already laid out while the
        // zoom-out transformer animates them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        mPagerAdapter = new RecommedPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        // Runs when a card's clickable area is tapped, reached through callbackItemViewClick in
        // the adapter. pos indexes the adapter's current data.
        mPagerAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int pos, View v) {
                HotelDetail tempHotelDetail = mPagerAdapter.getItem(pos);
                // Passes request code 999 so a result from the detail screen can be matched. The
                // event below is logged after the launch has been started.
                HotelDetailActivity.startAddHotelActivityFromAdd(AddHotelRecommendActivity.this, mPlanId, tempHotelDetail, 999);
                // The event suffix maps tier 1, 2, 3 to 1, 3, 5, matching the tier-click events,
                // and then adds the hotel type. For example, tier 2 with type 3 gives "_3_3". A
                // tier or type outside 1 to 3 logs nothing.
                switch (mQyerStar) {
                    case 1:
                        switch (tempHotelDetail.getType()) {
                            case 1:
                                UmengAgent.onUmengEvent(AddHotelRecommendActivity.this, "addahotelfromlist_intelligent_1_1");
                                break;
                            case 2:
                                UmengAgent.onUmengEvent(AddHotelRecommendActivity.this, "addahotelfromlist_intelligent_1_2");
                                break;
                            case 3:
                                UmengAgent.onUmengEvent(AddHotelRecommendActivity.this, "addahotelfromlist_intelligent_1_3");
                                break;
                        }
                        break;
                    case 2:
                        switch (tempHotelDetail.getType()) {
                            case 1:
                                UmengAgent.onUmengEvent(AddHotelRecommendActivity.this, "addahotelfromlist_intelligent_3_1");
                                break;
                            case 2:
                                UmengAgent.onUmengEvent(AddHotelRecommendActivity.this, "addahotelfromlist_intelligent_3_2");
                                break;
                            case 3:
                                UmengAgent.onUmengEvent(AddHotelRecommendActivity.this, "addahotelfromlist_intelligent_3_3");
                                break;
                        }
                        break;
                    case 3:
                        switch (tempHotelDetail.getType()) {
                            case 1:
                                UmengAgent.onUmengEvent(AddHotelRecommendActivity.this, "addahotelfromlist_intelligent_5_1");
                                break;
                            case 2:
                                UmengAgent.onUmengEvent(AddHotelRecommendActivity.this, "addahotelfromlist_intelligent_5_2");
                                break;
                            case 3:
                                UmengAgent.onUmengEvent(AddHotelRecommendActivity.this, "addahotelfromlist_intelligent_5_3");
                                break;
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        mPlanId = intent.getStringExtra(EX_KEY_PLAN_ID);
        mOneDayId = intent.getStringExtra(EX_KEY_ONEDAYID);
        mCurrentCityId = intent.getStringExtra(EX_KEY_CITYID);
        mOneDay = (OneDay) intent.getSerializableExtra(EX_KEY_ONE_DAY);
        mParamsHelper = new HotelDetailParamsHelper();
        // Dates are only set when the day has a start time. The start time is in Unix seconds, so
        // adding 24*60*60 = 86400 puts check-out one day later, and both are formatted as
        // yyyy-MM-dd.
        if ( mOneDay.isGetStartTime() ) {
            mParamsHelper.setCheckIn(DateUtil.getFormatDateByCustomMarkAndUnixTime("yyyy-MM-dd", mOneDay.getStartTime()));
            mParamsHelper.setCheckOut(DateUtil
                    .getFormatDateByCustomMarkAndUnixTime("yyyy-MM-dd", mOneDay.getStartTime() + 24 * 60 * 60));
        }
        // Called whether or not dates were set above.
        mParamsHelper.checkDate();
    }

    @Override
    protected void initTitleView() {

        // The screen draws its own content without the base activity's toolbar.
        getToolbar().setVisibility(View.GONE);

    }

    /**
     * Any touch that reaches the root layout, meaning one no child view has consumed, closes the
     * screen. Returning true consumes the event.
     */
    @OnTouch(R.id.rlRoot)
    boolean onTouch() {
        finish();
        return true;
    }

    /**
     * Each tier button follows the same steps: log the tier event, store the tier, mark the button
     * selected, then fetch. The tiers are 1 for llEco, 2 for llNor and 3 for llHigh.
     */
    @OnClick(R.id.llEco)
    void onClickEco(LinearLayout linearLayout) {
        UmengAgent.onUmengEvent(this, "addahotelfromlist_intelligent_1");
        mQyerStar = 1;
        linearLayout.setSelected(true);
        loadRecommend();
    }

    @OnClick(R.id.llNor)
    void onClickNor(LinearLayout linearLayout) {
        UmengAgent.onUmengEvent(this, "addahotelfromlist_intelligent_3");
        mQyerStar = 2;
        linearLayout.setSelected(true);
        loadRecommend();
    }

    @OnClick(R.id.llHigh)
    void onClickHigh(LinearLayout linearLayout) {
        UmengAgent.onUmengEvent(this, "addahotelfromlist_intelligent_5");
        mQyerStar = 3;
        linearLayout.setSelected(true);
        loadRecommend();
    }

    /**
     * Fetches recommendations for the current tier. With no network it shows a toast and leaves
     * the views as they are. The request uses task id 1 and shows a loading dialog that can't be
     * dismissed from outside until a result or failure arrives.
     */
    public void loadRecommend() {
        if (!DeviceUtil.isNetworkEnable()) {
            showToast(R.string.error_no_network);
            return;
        }
        // whether the current city is the last city of the day
        boolean isSameCity = false;
        // The flag is 1 when the current city id equals the id of the last entry in the day's
        // no-repeat city list. A null or empty list leaves it at 0.
        if ( mOneDay.getNoRepeatCityList() != null && mOneDay.getNoRepeatCityList().size() > 0 ) {
            City previousCity = mOneDay.getNoRepeatCityList().get(mOneDay.getNoRepeatCityList().size()-1);
            if ( mCurrentCityId.equals(previousCity.getId()) ) {
                isSameCity = true;
            }
        }

        executeHttpTask(1, CommonHttpUtil.getHotelRecommend(mPlanId, mOneDayId, mQyerStar, mCurrentCityId, isSameCity ? 1 : 0),
                new QyerJsonListener<List<HotelDetail>>(HotelDetail.class) {
                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                        showLoadingDialogNoOutSide();
                    }

                    @Override
                    public void onTaskResult(List<HotelDetail> result) {
                        dismissLoadingDialog();
                        // An empty list is treated like a failure and shows the no-result view
                        // instead of the pager.
                        if ( result.size() > 0 ) {
                            // The new data replaces the old list, and notifyDataSetChanged makes
                            // the pager rebuild its pages from it.
                            mPagerAdapter.setData(result);
                            mPagerAdapter.notifyDataSetChanged();
                            switchToData();
                        } else {
                            switchToLoadFailed();
                        }
                    }

                    @Override
                    public void onTaskFailed(int errType, String errDesc) {
                        dismissLoadingDialog();
                        switchToLoadFailed();
                    }
                });
    }

    /**
     * Card adapter for the ViewPager. Each page is inflated fresh in getItem(root, position), and
     * looping is off.
     */
    class RecommedPagerAdapter extends ExPagerAdapter<HotelDetail> implements IconPagerAdapter {

        @Override
        protected View getItem(ViewGroup root, final int position) {

            HotelDetail hotel = getItem(position);
            View itemView = ViewUtil.inflateLayout(root.getContext(), R.layout.layout_add_hotel_recommend_item);
            LinearLayout ll = (LinearLayout) itemView.findViewById(R.id.llClick);
            SimpleDraweeView ivRecImg = (SimpleDraweeView) itemView.findViewById(R.id.ivRecImg);
            TextView tvRecTitleEn = (TextView) itemView.findViewById(R.id.tvRecTitleEn);
            TextView tvRecTitleCn = (TextView) itemView.findViewById(R.id.tvRecTitleCn);
            TextView tvRecAreaName = (TextView) itemView.findViewById(R.id.tvRecAreaName);
            TextView tvRecStar = (TextView) itemView.findViewById(R.id.tvRecStar);
            TextView tvRecGrade = (TextView) itemView.findViewById(R.id.tvRecGrade);
            TextView tvComments = (TextView) itemView.findViewById(R.id.tvComments);
            TextView tvRecPrice = (TextView) itemView.findViewById(R.id.tvRecPrice);
            TextView tvRecReason = (TextView) itemView.findViewById(R.id.tvRecReason);
            ImageView ivShadow = (ImageView) itemView.findViewById(R.id.ivShadow);
            ScrollView srlReason = (ScrollView) itemView.findViewById(R.id.srlReason);

            ivRecImg.setImageURI(hotel.getPicUri());
            // The English name goes on the top line, with the Chinese name below it when present.
            // Without an English name, the Chinese name moves to the top line and the second line
            // is hidden. With neither name, both views keep their inflated state.
            if ( !TextUtils.isEmpty(hotel.getEn_name()) ) {
                tvRecTitleEn.setText(hotel.getEn_name());
                if ( !TextUtils.isEmpty(hotel.getCn_name()) ) {
                    tvRecTitleCn.setVisibility(View.VISIBLE);
                    tvRecTitleCn.setText(hotel.getCn_name());
                } else {
                    tvRecTitleCn.setVisibility(View.GONE);
                }
            } else if ( !TextUtils.isEmpty(hotel.getCn_name()) ) {
                tvRecTitleEn.setText(hotel.getCn_name());
                tvRecTitleCn.setVisibility(View.GONE);
            }
            if ( !TextUtils.isEmpty(hotel.getArea_name()) ) {
                tvRecAreaName.setVisibility(View.VISIBLE);
                tvRecAreaName.setText(hotel.getArea_name());
            } else {
                tvRecAreaName.setVisibility(View.GONE);
            }
            if ( TextUtils.isEmpty(hotel.getHotelStarStr()) ) {
                tvRecStar.setText(ResLoader.getStringById(R.string.txt_no_star));
            } else {
                tvRecStar.setText(hotel.getHotelStarStr());
            }
            // A positive count is shown followed by the suffix string, so 12 becomes "12" plus the
            // suffix. Zero or less shows the no-comment text.
            if ( hotel.getComments_total() > 0 ) {
                tvComments.setText(hotel.getComments_total() + ResLoader.getStringById(R.string.txt_suffix_comment));
            } else {
                tvComments.setText(ResLoader.getStringById(R.string.txt_no_comment));
            }
            tvRecGrade.setText(hotel.getGradeStr());
            // The price is cut to an int before formatting, so 499.9 becomes "499".
            tvRecPrice.setText(HotelDetail.getPriceSSB(String.valueOf((int) hotel.getPrice())));
            // The shadow is shown and hidden together with the reason text.
            if ( TextUtil.isEmpty(hotel.getRecommend_reason()) ) {
                goneView(tvRecReason);
                goneView(ivShadow);
            } else {
                showView(tvRecReason);
                showView(ivShadow);
                tvRecReason.setText(hotel.getRecommend_reason());
            }

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this page's position to the listener set in onCreate.
                    callbackItemViewClick(position, v);
                }
            });

            // hide the shadow once the reason text is scrolled to its end
            srlReason.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // The bottom of the visible area equals the content height only at the
                        // very end. For example, scrollY 300 plus height 200 equals a 500-pixel
                        // child. Returning false lets the ScrollView still handle the scroll.
                        if (srlReason.getScrollY() + srlReason.getHeight() == srlReason.getChildAt(0).getMeasuredHeight()) {
                            goneView(ivShadow);
                        } else {
                            showView(ivShadow);
                        }
                    }
                    return false;
                }
            });

            return itemView;
        }

        @Override
        public int getIconResId(int index) {
            Log.e("index:",index+"");
            return R.drawable.bg_pagerindicator_green_checked_d4_nor;
        }

        @Override
        public int getLoopCount() {
            return super.getCount();
        }

        @Override
        public boolean isLoop() {
            return false;
        }
    }

    /**
     * Both switch methods hide mLlLevel, so it stays visible only until the first request returns
     * a result or fails.
     */
    public void switchToData() {
        goneView(mLlLevel);
        showView(mLlData);
        goneView(mLlNoResult);
    }

    public void switchToLoadFailed() {
        goneView(mLlLevel);
        goneView(mLlData);
        showView(mLlNoResult);
    }

    /**
     * Entry point for opening this screen. The day object is stored as an extra and read back with
     * getSerializableExtra, and initData reads back all four values.
     */
    public static void StartHotelRecommendActivity(Activity activity, String planId, String oneDayId, String currentCityId, OneDay oneDay) {
        Intent intent = new Intent(activity, AddHotelRecommendActivity.class);
        intent.putExtra(EX_KEY_PLAN_ID, planId);
        intent.putExtra(EX_KEY_ONEDAYID, oneDayId);
        intent.putExtra(EX_KEY_CITYID, currentCityId);
        intent.putExtra(EX_KEY_ONE_DAY, oneDay);
        activity.startActivity(intent);
    }
}
