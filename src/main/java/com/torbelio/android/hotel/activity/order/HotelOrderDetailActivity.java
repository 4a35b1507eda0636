/*
 * Shows one hotel order's details and refreshes them on request. The order id arrives as the "id"
 * extra, is read into mOrderId by initData, and getRequest uses it to fetch an OrderInfoNew.
 * invalidateContent then fills the bound views and the status and question widgets, and keeps the
 * bean in mOrderInfo. Click handlers and the supplier call read that stored bean. EventBus events
 * can close the page or trigger a reload, and pull-to-refresh reloads through the same path with
 * the swipe spinner in place of the normal loading view.
 */
package com.torbelio.android.hotel.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.IntentUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.view.ExSwipeRefreshLayout;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.volley.Request;
import com.joy.ui.extension.BaseHttpUiActivity;
import com.joy.utils.CollectionUtil;
import com.joy.utils.DensityUtil;
import com.joy.utils.TextUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.hotel.HotelDetailMapInfo;
import com.torbelio.android.hotel.event.CloseActivityEvent;
import com.torbelio.android.hotel.event.HotelStatusEvent;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.bean.hotel.HotelInfo;
import com.torbelio.android.order.bean.hotel.HotelTourist;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 酒店单个订单详情页 */
public class HotelOrderDetailActivity extends BaseHttpUiActivity<OrderInfoNew> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.llOrderStatusDiv)
    LinearLayout llOrderStatusDiv;

    @BindView(R.id.tvPayStatus)
    TextView tvPayStatus;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvExpenseInfo)
    TextView tvExpenseInfo;

    @BindView(R.id.ivPolicy)
    ImageView ivPolicy;
    @BindView(R.id.tvPolicy)
    TextView tvPolicy;

    @BindView(R.id.llQuestionDiv)
    LinearLayout llQuestionDiv;

    @BindView(R.id.rlCallServiceDiv)
    RelativeLayout rlCallServiceDiv;

    @BindView(R.id.tvCnName)
    TextView tvCnName;
    @BindView(R.id.tvEnName)
    TextView tvEnName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.callHotelDiv)
    LinearLayout callHotelDiv;
    @BindView(R.id.vBtnLine1)
    View vBtnLine1;
    @BindView(R.id.mapDiv)
    LinearLayout mapDiv;

    @BindView(R.id.tvRoomTitle)
    TextView tvRoomTitle;
    @BindView(R.id.tvRoomInfo)
    TextView tvRoomInfo;
    @BindView(R.id.tvCheckIn)
    TextView tvCheckIn;
    @BindView(R.id.tvCheckOut)
    TextView tvCheckOut;
    @BindView(R.id.llTouristDiv)
    LinearLayout llTouristDiv;

    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvInvoice)
    TextView tvInvoice;
    @BindView(R.id.tvResendEmail)
    TextView tvResendEmail;

    @BindView(R.id.vLineResendEmail)
    View vLineResendEmail;

    @BindView(R.id.rootLayout)
    ExSwipeRefreshLayout rootLayout;

    /**
     * Order id sent in the request; it is replaced whenever a new intent arrives.
     */
    private String mOrderId;
    private HotelOrderStatusWidget mStatusWidget;
    private HotelOrderQuestionWidget mQuestionWidget;
    /**
     * Latest loaded order. It is set at the start of invalidateContent, and every click action
     * reads from it, so clicks expect a load to have finished.
     */
    private OrderInfoNew mOrderInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qh_act_hotel_order_detail);
        // Registration here is paired with unregister in onDestroy, so the two @Subscribe handlers
        // only fire while the activity exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        launchRefreshOnly();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData, because initData reads the id from getIntent();
        // without it the reload would fetch the old order.
        setIntent(intent);
        initData();
        launchRefreshOnly();
    }


    @Override
    protected void initData() {
        super.initData();
        // Reads the id that startActivity stores under the same "id" key.
        mOrderId = TextUtil.filterNull(getIntent().getStringExtra("id"));
    }

    @Override
    protected void initTitleView() {
        // Called before super, presumably so the base title setup sees the more-button as
        // disabled.
        disableTitleMore();
        super.initTitleView();
        // Zero elevation leaves the toolbar flat, with no shadow over the status block below it.
        getToolbar().setElevation(DensityUtil.dip2px(0));
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ButterKnife.bind(this);
        // The widgets are built after binding, so their container views are already assigned
        // rather than null.
        mStatusWidget = new HotelOrderStatusWidget(this, llOrderStatusDiv);
        mQuestionWidget = new HotelOrderQuestionWidget(this, llQuestionDiv);
        rootLayout.setSwipeRefreshColors(R.color.color_accent);
        rootLayout.setOnRefreshListener(this);
    }


    /**
     * Fills every section from the loaded bean. Each optional block (hotel info, order info,
     * tourists) is skipped when its part is null or empty, so its views keep their previous
     * contents.
     */
    @Override
    protected boolean invalidateContent(final OrderInfoNew bean) {
        mOrderInfo = bean;
        //订单顶部状态
        mStatusWidget.invalidateContent(bean);

        //价格消费信息
        tvPayStatus.setText(bean.getPayment_method_txt());
        tvPrice.setText(getString(R.string.fmt_adult_price, bean.getTotal_price()));

        //预订条款
        mQuestionWidget.invalidateContent(bean.getQuestion_list());

        //酒店地址
        if (bean.getHotel_info() != null) {
            tvCnName.setText(bean.getHotel_info().getCn_name());
            tvEnName.setText(bean.getHotel_info().getEn_name());
            tvAddress.setText(getString(R.string.fmt_addr_content, bean.getHotel_info().getAddress()));

            // The map button's layout switches with whether the hotel has a phone. Without a
            // phone, the call button and its divider are hidden and the map shrinks to its
            // content, left-aligned with a 14dp margin. With a phone, the map takes width by
            // weight 1 and centres its content next to the call button.
            LinearLayout.LayoutParams mapDivParams = (LinearLayout.LayoutParams) mapDiv.getLayoutParams();
            if (TextUtil.isEmpty(bean.getHotel_info().getPhone())) {//没有电话按钮
                callHotelDiv.setVisibility(View.GONE);
                vBtnLine1.setVisibility(View.GONE);
                mapDivParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mapDivParams.weight = 0;
                mapDivParams.leftMargin = DensityUtil.dip2px(14);
                mapDiv.setGravity(Gravity.LEFT);
            } else {
                callHotelDiv.setVisibility(View.VISIBLE);
                vBtnLine1.setVisibility(View.VISIBLE);
                mapDivParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mapDivParams.weight = 1;
                mapDivParams.leftMargin = 0;
                mapDiv.setGravity(Gravity.CENTER);
            }
        }
        //房间信息
        if (bean.getHotel_order_info() != null) {
            // The icon and text colour follow isCancelable: green tick and green text when
            // cancellable, warning icon and black text otherwise.
            ivPolicy.setImageResource(bean.getHotel_order_info().isCancelable() ? R.drawable.ic_ok_green : R.drawable.ic_warning);
            tvPolicy.setText(bean.getHotel_order_info().getCancel_txt());
            tvPolicy.setTextColor(bean.getHotel_order_info().isCancelable() ? getResources().getColor(R.color.green) : getResources().getColor(R.color.black));

            tvRoomTitle.setText(bean.getHotel_order_info().getRoom());
            tvRoomInfo.setText(getString(R.string.fmt_hote_order_detail_room_sub, bean.getHotel_order_info().getRoomcount(),
                    bean.getHotel_order_info().getAdultcount(), bean.getHotel_order_info().getBed(), bean.getHotel_order_info().getBreakfast()));
            tvCheckIn.setText(getString(R.string.fmt_date_local, bean.getHotel_order_info().getCheckin()));
            tvCheckOut.setText(getString(R.string.fmt_date_local_nights, bean.getHotel_order_info().getCheckout(),
                    bean.getHotel_order_info().getNights()));
        }

        //游客信息
        if (CollectionUtil.isNotEmpty(bean.getTourist())) {
            // Old room views are cleared before adding, so a refresh does not stack a second copy
            // of the tourist list.
            llTouristDiv.removeAllViews();
            addRoomItemView(llTouristDiv, bean.getTourist());
        }
        //订单信息
        tvOrderId.setText(bean.getOrder_id());
        // submit_time is a seconds value held as a string; multiplying by 1000 gives the
        // milliseconds getDetailTime expects, e.g. "90" becomes 90000.
        tvOrderTime.setText(TimeUtil.getDetailTime(TimeUtil.convertStringToLong(bean.getSubmit_time()) * 1000));
        tvTel.setText(bean.getUser_message().getCommon().getCommon_phone());
        tvEmail.setText(bean.getUser_message().getCommon().getCommon_email());
        // 支付成功才显示再次发送邮件
        tvResendEmail.setVisibility(bean.getStatus() == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS_CONFIRMED_NOT_START ? View.VISIBLE : View.GONE);
        vLineResendEmail.setVisibility(bean.getStatus() == OrderInfoNew.OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS_CONFIRMED_NOT_START ? View.VISIBLE : View.GONE);

        return mOrderInfo == null ? false : true;
    }

    /**
     * Each inner list is one room. Rooms are labelled from 1 (index 0 shows room 1), and the
     * room's tourist names are added into that room's llNameDiv.
     */
    private void addRoomItemView(LinearLayout llRoomParent, List<List<HotelTourist>> roomList) {

        for (int i = 0; i < CollectionUtil.size(roomList); i++) {
            View view = getLayoutInflater().inflate(R.layout.qh_item_hotel_order_room_div, null);
            TextView tvRoomNum = (TextView) view.findViewById(R.id.tvRoomNum);
            tvRoomNum.setText(getString(R.string.fmt_room_num_tourist, i + 1));
            LinearLayout llName = view.findViewById(R.id.llNameDiv);
            addTouristItemView(llName, roomList.get(i));
            llRoomParent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private LinearLayout addTouristItemView(LinearLayout llTouristParent, List<HotelTourist> touristList) {
        for (int i = 0; i < CollectionUtil.size(touristList); i++) {
            TextView tvName = new TextView(this);
            // Each name is a 12dp text line with 5dp of bottom padding, stacked vertically in the
            // room's name container.
            tvName.setPadding(0, 0, 0, DensityUtil.dip2px(5));
            tvName.setTextColor(getResources().getColor(R.color.black_trans80));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvName.setText(touristList.get(i).getName());
            llTouristParent.addView(tvName, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return llTouristParent;
    }

    /**
     * One handler serves every clickable view and branches on the view id. rlNameDiv has no field
     * and is bound only for this click.
     */
    @OnClick({R.id.tvExpenseInfo, R.id.rlCallServiceDiv, R.id.rlNameDiv, R.id.mapDiv, R.id.callHotelDiv,
            R.id.tvInvoice, R.id.tvResendEmail})
    void onClick(View view) {
        if (view.getId() == R.id.tvExpenseInfo) {
            //消费详情
            QyHotelConfig.getQyerRouter().goRouter4Common(this, mOrderInfo.getPrice_detail_url());

        } else if (view.getId() == R.id.rlCallServiceDiv) {
            //联系客服
            showCallServiceOrderDialog();

        } else if (view.getId() == R.id.rlNameDiv) {
            //酒店详情
            if (mOrderInfo.getHotel_order_info() != null) {
                HotelJumpUtils.goHotelDetail(this, mOrderInfo.getHotel_order_info().getHotel_id());
            }
        } else if (view.getId() == R.id.mapDiv) {
            //地图
            if (mOrderInfo.getHotel_info() != null) {
                HotelInfo hotelInfo = mOrderInfo.getHotel_info();
                HotelDetailMapInfo hotelDetailMapInfo = new HotelDetailMapInfo(hotelInfo.getHotel_id(), hotelInfo.getAddress(),
                        hotelInfo.getName(), hotelInfo.getPic(), NumberUtil.parseDouble(hotelInfo.getLat(), 0L), NumberUtil.parseDouble(hotelInfo.getLon(), 0L));
                QyHotelConfig.getQyerRouter().startNearByHotel(this, hotelDetailMapInfo);
            }

        } else if (view.getId() == R.id.callHotelDiv) {
            //打电话给酒店
            if (mOrderInfo.getHotel_info() != null) {
                IntentUtil.toPhoneCall(this, mOrderInfo.getHotel_info().getPhone());
            }
        } else if (view.getId() == R.id.tvInvoice) {
            //索取发票
            QyHotelConfig.getQyerRouter().goRouter4Common(this, mOrderInfo.getInvoice_url());

        } else if (view.getId() == R.id.tvResendEmail) {
            //再次发送邮件
            QyHotelConfig.getQyerRouter().goRouter4Common(this, mOrderInfo.getResend_confirmation_url());
        }
    }

    /**
     * No dialog is shown: this dials the first supplier's telephone directly, and does nothing
     * when the supplier list is empty.
     */
    protected void showCallServiceOrderDialog() {
        if (CollectionUtil.isNotEmpty(mOrderInfo.getSuppliers())) {
            IntentUtil.toPhoneCall(this, mOrderInfo.getSuppliers().get(0).getTel());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CloseActivityEvent event) {
        // Only close events aimed at the order-detail page type finish this activity; other page
        // types are ignored.
        if (CloseActivityEvent.PageType.ORDER_DETAIL == event.getmType()) {
            this.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final HotelStatusEvent event) {
        // A cancellation elsewhere reloads this order so its status and buttons match the new
        // state.
        if (event.isStatusCancel()) {
            launchRefreshOnly();
        }
    }

    /**
     * Builds a GET request for the order in mOrderId, parsed into OrderInfoNew. It reads mOrderId
     * when called, so initData must run before any refresh.
     */
    @Override
    protected Request<OrderInfoNew> getRequest() {
        return QyerReqFactory.newGet(HotelApi.URL_DISCOUNT_GET_ORDER_INFO_BYID, OrderInfoNew.class,
                HotelHtpUtil.getOrderInfoByIdParams(mOrderId));
    }


    /**
     * Entry point for opening the page; the id is stored under the key initData reads.
     */
    public static void startActivity(Activity context, String id) {
        Intent intent = new Intent(context, HotelOrderDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        launchRefreshOnly();
    }

    @Override
    public void showLoading() {
        // During a pull-to-refresh the swipe spinner is used instead of the base class's loading
        // view, so the two indicators never show together.
        if (rootLayout.isRefreshing()) {
            rootLayout.showSwipeRefresh();
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (rootLayout.isRefreshing()) {
            rootLayout.hideSwipeRefresh();
        } else {
            super.hideLoading();
        }
    }
}
