/*
 * Runs the order-filling screen: it reads a SubmitOrderInfoVersion2 from the launching intent,
 * loads the product fields for it, and fills a set of section widgets in their FrameLayout
 * containers. Those sections are product info, the optional Europe train and insurance sections,
 * coupon, contact, price detail, instructions and PS message. mSubmitOrderInfo is the shared order
 * state: the load response, the coupon price refresh and the submit-time validation all write into
 * it, and the submit request sends it. EventBus events drive the price refresh when the coupon
 * changes and close the screen once payment ends. Activity results are fanned out to the widgets,
 * and a successful login reloads the whole form.
 */
package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.ui.activity.BaseHttpUiActivity;
import com.joy.utils.CollectionUtil;
import com.joy.utils.DensityUtil;
import com.joy.utils.DeviceUtil;
import com.joy.utils.LogMgr;
import com.joy.utils.TextUtil;
import com.joy.utils.ToastUtil;
import com.joy.utils.ViewUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.activity.coupon.CouponAvaliableListActivity;
import com.torbelio.android.order.activity.widgets.submit.ContactInfoWidget;
import com.torbelio.android.order.activity.widgets.submit.EuropeTrainInfoWidget;
import com.torbelio.android.order.activity.widgets.submit.InsuranceInfoWidget;
import com.torbelio.android.order.activity.widgets.submit.OrderBasicInfoWidget;
import com.torbelio.android.order.activity.widgets.submit.OrderCouponWidget;
import com.torbelio.android.order.activity.widgets.submit.OrderInstructionWidget;
import com.torbelio.android.order.activity.widgets.submit.OrderModulePsWidget;
import com.torbelio.android.order.activity.widgets.submit.PriceDetailWidgetVersion2;
import com.torbelio.android.order.bean.OrderInfoAfterPut;
import com.torbelio.android.order.bean.OrderModule;
import com.torbelio.android.order.bean.OrderPrice;
import com.torbelio.android.order.bean.OrderPriceInfo;
import com.torbelio.android.order.bean.OrderProductFields;
import com.torbelio.android.order.bean.SubmitOrderInfoVersion2;
import com.torbelio.android.order.bean.user.UserJsonBean;
import com.torbelio.android.order.dialog.base.QaTextProgressDialog;
import com.torbelio.android.order.dialog.base.QaWarmTipsDialog;
import com.torbelio.android.order.dialog.utils.QaDialogBaseUtil;
import com.torbelio.android.order.event.OrderPayCloseEvent;
import com.torbelio.android.order.event.OrderUmengAgent;
import com.torbelio.android.order.event.OrderUseCouponEvent;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.android.order.utils.OrderModuleRaUtil;
import com.torbelio.android.order.view.ExBaseWidget;
import com.torbelio.android.order.view.WindowSoftModeAdjustResizeExecutor;
import com.torbelio.order.R;

import java.math.BigDecimal;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.exceptions.OnErrorFailedException;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 订单提交界面
 */
public class OrderToSubmitActivity extends BaseHttpUiActivity implements ExBaseWidget.OnWidgetViewClickListener {

    /**
     * Request codes used by this screen and its widgets for startActivityForResult; they must stay
     * distinct because onActivityResult hands every result to every widget, and only
     * REQUEST_FOR_LOGIN is handled directly here.
     */
    public static final int REQ_OPEN_AVAILABLE_COUPON_LIST = 1;//打开优惠券列表
    public static final int REQ_CHOOSE_COUNTRY_CODE        = 11;//选择国家区号
    public static final int REQUEST_FOR_SELECT_TRAVELLERS  = 888;//选择出行人
    public static final int REQUEST_FOR_ADD_MODIFY_TRAVELLER = 889;//修改出行人信息
    public static final int REQUEST_FOR_SELECT_ADDRESS     = 900;//EMS邮寄确认订单选择地址
    public static final int REQUEST_FOR_ADD_MODIFY_ADDRESS = 901;//EMS邮寄确认订单添加或修改地址
    public static final int REQUEST_FOR_ADD_INSURED_PEOPLE = 903;//添加被保险人
    public static final int REQUEST_FOR_SELECT_AREA        = 902;//选择地区
    public static final int REQUEST_FOR_LOGIN = 1000;//登录

    /**
     * Each container below receives the content view of one widget created in initContentView or
     * invalidateContent, and optional sections stay hidden until that widget is added.
     */
    @BindView(R.id.flProductDes)
    FrameLayout mFlProductDes;  //商品信息
    @BindView(R.id.flEuropeTrainInfo)
    FrameLayout mFlEuropeTrainInfo;  //欧洲铁路信息
    @BindView(R.id.flInsuranceInfo)
    FrameLayout mFlInsuranceInfo;  //保险信息
    @BindView(R.id.flUseCoupon)
    FrameLayout mFlUseCoupon;  //使用优惠券
    @BindView(R.id.flcontactInfo)
    FrameLayout mFlContactInfo;  //联系人
    @BindView(R.id.flPriceDetail)
    FrameLayout mFlPriceDetail;  //价格详情
    @BindView(R.id.flPayInstructions)
    FrameLayout mFlPayInstructions;  //下单须知
    @BindView(R.id.flPs)
    FrameLayout mFlPs;
    @BindView(R.id.flLogin)
    FrameLayout mFlLogin;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.mTvMoney)
    TextView mTvMoney;
    /**
     * Shown by configPush2BuyView when no stock-based text applies, and hidden again by
     * closeTrickTip.
     */
    @BindView(R.id.rlAlertDiv)
    RelativeLayout rlAlertDiv;//推二
    @BindView(R.id.tvPush2Buy)
    TextView mTvPush2Buy;//推二
    @BindView(R.id.rlUserInfo)
    RelativeLayout mRlUserInfo;
    @BindView(R.id.mTvSubmitOrder)
    TextView mTvSubmitOrder;


    /**
     * Attached in onCreate; its global layout listener is added in onResume and removed in onPause
     * and onDestroy, so it only listens while the screen is in the foreground.
     */
    private WindowSoftModeAdjustResizeExecutor mWindowSoftResizeExecutor;

    /**
     * Set once from the intent in initData, then updated by invalidateContent (coupon count),
     * configOptionalInfo (info_tmp_id), requestForPriceInfo (coupon) and checkModules (euro,
     * insurance, contact, message data) before submitOrder sends it.
     */
    private SubmitOrderInfoVersion2 mSubmitOrderInfo;

    /**
     * Basic, contact, price and instruction widgets are always built in initContentView; the
     * train, coupon, insurance and PS widgets exist only under conditions, which is why those are
     * null-checked elsewhere.
     */
    private OrderBasicInfoWidget     mOrderBasicInfoWidget;  //商品信息
    private EuropeTrainInfoWidget    mEuropeTrainInfoWidget;  //欧洲铁路信息
    private InsuranceInfoWidget      mInsuranceInfoWidget;  //保险信息
    private OrderCouponWidget        mOrderCouponWidget;  //使用优惠券
    private ContactInfoWidget        mContactInfoWidget;  //联系人
    private PriceDetailWidgetVersion2     mPriceDetailWidget;  //价格详情
    private OrderInstructionWidget   mOrderInstructionWidget;  //下单须知
    private OrderModulePsWidget      mOrderPsWidget;  //PS留言

    /**
     * Replaced by each product-fields response and passed to the coupon list screen; the "0"
     * default covers a coupon click before any load finished.
     */
    private String                   mCouponTotalPrice = "0";
    /**
     * Both progress dialogs are created lazily on first show and reused afterwards.
     */
    private QaTextProgressDialog     mRequestPriceDialog;

    private QaTextProgressDialog     mSubmitOrderDialog;
    @BindView(R.id.ivClose)
    ImageView                        ivClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qyorder_act_order_to_submit);
        mWindowSoftResizeExecutor = WindowSoftModeAdjustResizeExecutor.assistActivity(this);
        // Registration is needed for finishSelf and requestForPriceInfo to receive events, and is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        // Starts the first product-fields load; it reads mSubmitOrderInfo, so the intent data must
        // already be stored by then.
        getProductFields();
        OrderUmengAgent.postUmentEvent(this, "orderinformationadd");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(OrderPayCloseEvent orderPayCloseEvent) {
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //分发回调给各模块
        mContactInfoWidget.onActivityResult(requestCode, resultCode, data);
        // The contact widget is called without a null check because initContentView always creates
        // it; the other widgets may not exist for this order.
        if (mOrderCouponWidget != null) {
            mOrderCouponWidget.onActivityResult(requestCode, resultCode, data);
        }
        if (mEuropeTrainInfoWidget != null) {
            mEuropeTrainInfoWidget.onActivityResult(requestCode, resultCode, data);
        }
        if (mInsuranceInfoWidget != null) {
            mInsuranceInfoWidget.onActivityResult(requestCode, resultCode, data);
        }

        // A successful login reloads the product fields, so invalidateContent rebuilds the coupon
        // section and fills in the logged-in contact info.
        if (requestCode == REQUEST_FOR_LOGIN && resultCode == Activity.RESULT_OK) {
            getProductFields();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen to OrderModuleRaUtil by its simple class name on each resume.
        OrderModuleRaUtil.getInstance().trigger(this.getClass().getSimpleName());
        mWindowSoftResizeExecutor.addGlobalLayoutListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWindowSoftResizeExecutor.removeGlobalLayoutListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Binds again only to get an Unbinder and releases it, clearing the view bindings.
        ButterKnife.bind(this).unbind();
        mWindowSoftResizeExecutor.removeGlobalLayoutListener();
        //释放资源
        mOrderBasicInfoWidget.onDestroy();
        if (mOrderCouponWidget != null) {
            mOrderCouponWidget.onDestroy();
        }
        mPriceDetailWidget.onDestroy();
        if (mEuropeTrainInfoWidget != null) {
            mEuropeTrainInfoWidget.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open price detail panel and only leaves the screen when the panel
        // is not showing.
        if (mPriceDetailWidget != null && mPriceDetailWidget.isShowing()) {
            mPriceDetailWidget.dismiss();
        } else
            super.onBackPressed();
    }

    @Override
    protected void initData() {
        // The key matches the one used by startActivity; without the extra the user is told to
        // resubmit and the screen finishes.
        mSubmitOrderInfo = (SubmitOrderInfoVersion2) getIntent().getSerializableExtra("submit_order_info");
        if (mSubmitOrderInfo == null) {
            ToastUtil.showToast(this, "数据出错,请重新提交");
            finish();
        }
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitle("填写信息");
    }

    @Override
    protected void initContentView() {
        ButterKnife.bind(this);
        mOrderBasicInfoWidget = new OrderBasicInfoWidget(this);
        mFlProductDes.addView(mOrderBasicInfoWidget.getContentView());
        // The train section exists only when the order carries Europe country codes; checkModules
        // later uses the same codes to build the euro JSON.
        if (TextUtil.isNotEmpty(mSubmitOrderInfo.getEurope_country_codes())) {
            mEuropeTrainInfoWidget = new EuropeTrainInfoWidget(this);
            mFlEuropeTrainInfo.addView(mEuropeTrainInfoWidget.getContentView());
            ViewUtil.showView(mFlEuropeTrainInfo);
        }

        mContactInfoWidget = new ContactInfoWidget(this, null);
        mFlContactInfo.addView(mContactInfoWidget.getContentView());
        //初始化价格详情
        mPriceDetailWidget = new PriceDetailWidgetVersion2(this);
        mFlPriceDetail.addView(mPriceDetailWidget.getContentView());
        //价格底部先隐藏
        ViewUtil.goneView(mPriceDetailWidget.getContentView());
        //下单须知
        mOrderInstructionWidget = new OrderInstructionWidget(this, mSubmitOrderInfo.getCid());
        mFlPayInstructions.addView(mOrderInstructionWidget.getContentView());
        //图片验证码弹窗靠顶部显示，键盘弹出时不调整布局
        mContactInfoWidget.getPicVerifyDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mContactInfoWidget.getPicVerifyDialog().getWindow().setGravity(Gravity.TOP);
        mContactInfoWidget.getPicVerifyDialog().getWindow().getAttributes().y = DensityUtil.dip2px(this, 50);
        mScrollView.smoothScrollTo(0, 20);
    }

    @Override
    public void doOnRetry() {
        // Retry repeats the same product-fields request with the unchanged mSubmitOrderInfo.
        getProductFields();
    }

    private void getProductFields() {
        // doOnSubscribe hides the content and shows loading before the request starts;
        // bindToLifecycle ties the subscription to the activity lifecycle.
        JoyHttp.getLauncher().launchRefreshOnly(OrderApi.getProductFields(mSubmitOrderInfo)).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                hideTipView();
                hideContent();
                showLoading();
            }
        }).compose(this.<OrderProductFields>bindToLifecycle()).subscribe(new Action1<OrderProductFields>() {
            @Override
            public void call(OrderProductFields productFields) {
                hideLoading();
                showContent();
                // Content is shown before it is filled, and a null response leaves the views as
                // they were.
                invalidateContent(productFields);
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                hideLoading();
                hideContent();
                showErrorTip();
                // Only JoyError goes on to JoyErrorAction's handling, where the call(JoyError)
                // override shows a toast; any other throwable is wrapped in OnErrorFailedException
                // and thrown out of the error callback.
                if (!(throwable instanceof JoyError)) {
                    throw new OnErrorFailedException("提交订单页-获取产品信息处理异常", throwable);
                }
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                showToast(joyError.getMessage());
            }
        });
    }

    /**
     * Runs after each successful load, including the reload after login, so the sections it builds
     * must tolerate being built again: it replaces the coupon and insurance views and creates the
     * PS widget only once. It returns false and changes nothing when the response is null.
     */
    protected boolean invalidateContent(OrderProductFields orderProductFields) {
        if (orderProductFields == null) {
            return false;
        }

        //设置推二显示
        configPush2BuyView(orderProductFields);

        //初始化默认优惠券
        mCouponTotalPrice = orderProductFields.getCoupon_total_price();
        //设置可用的优惠券个数
        if (orderProductFields.getCoupon_info() == null) {
            mSubmitOrderInfo.setAvaliableCouponCount(0);
        } else {
            mSubmitOrderInfo.setAvaliableCouponCount(orderProductFields.getCoupon_info().getCount());
        }

        if (OrderService.getUserLoginHelper().isLogin()) {//登录
            //隐藏登录入口
            ViewUtil.goneView(mFlLogin);
            //使用优惠券
            mOrderCouponWidget = new OrderCouponWidget(this, mSubmitOrderInfo.getAvaliableCouponCount(), Double.valueOf(mSubmitOrderInfo.getApp_cut()) > 0d);
            mOrderCouponWidget.setOnWidgetViewClickListener(this);
            mFlUseCoupon.removeAllViews();
            mFlUseCoupon.addView(mOrderCouponWidget.getContentView());
            ViewUtil.showView(mFlUseCoupon);
            //登录以后的联系人信息填充
            mContactInfoWidget.updateContactInfo(orderProductFields.getContact_info(), true);
        } else {
            // Logged out, the login entry replaces the coupon row and the contact form is reset to
            // its logged-out state.
            ViewUtil.showView(mFlLogin);
            ViewUtil.goneView(mFlUseCoupon);
            mContactInfoWidget.updateContactInfo(null, false);
        }

        //保险信息
        if (orderProductFields.getInsurance_info_tpl() != null && CollectionUtil.isNotEmpty(orderProductFields.getInsurance_info_tpl().getList()) && orderProductFields.getInsurance_info_tpl().getNum() != 0) {
            mInsuranceInfoWidget = new InsuranceInfoWidget(this);
            mInsuranceInfoWidget.invalidate(orderProductFields.getInsurance_info_tpl(), mSubmitOrderInfo.getPid(), mSubmitOrderInfo.getDate_begin());
            if (mFlInsuranceInfo.getChildCount() > 0) {
                mFlInsuranceInfo.removeAllViews();
            }
            mFlInsuranceInfo.addView(mInsuranceInfoWidget.getContentView());
            ViewUtil.showView(mFlInsuranceInfo);
        }

        //下单须知
        mOrderInstructionWidget.initInstructions(orderProductFields.getSpecial_instructions() == null ? null :
                orderProductFields.getSpecial_instructions().get(0), orderProductFields.getInsurance_info_tpl());
        //商品基本信息
        mOrderBasicInfoWidget.invalidateProductInfo(orderProductFields.getBasic());
        //PS
        setPsWidget(orderProductFields.getProduct_field_ps());
        //添加出行人行为数据
        configOptionalInfo(orderProductFields.getUser_data_url());
        //价格详情
        mPriceDetailWidget.invalidatePriceDetails(orderProductFields.getPrice_info());
        // The bottom total shows the server's price_num text as is.
        mTvMoney.setText(orderProductFields.getPrice_info().getTotal().getPrice_num());

        if (mEuropeTrainInfoWidget != null) {
            mEuropeTrainInfoWidget.invalidate(orderProductFields.getEuro_adds_info_tpl());
        }
        return true;
    }

    /**
     * 设置推二显示
     */
    private void configPush2BuyView(OrderProductFields orderProductFields) {
        try {
            int stock = Integer.parseInt(mSubmitOrderInfo.getStock());
            if (mSubmitOrderInfo.getCompon_id() == 4 || mSubmitOrderInfo.getCompon_id() == 5) {
                if (new BigDecimal(mSubmitOrderInfo.getPrice()).compareTo(new BigDecimal(orderProductFields.getLowest_price())) == 0) {
                    mTvPush2Buy.setText(R.string.qyorder_push_buy_text_order2submit_diy_tour);
                    showView(mTvPush2Buy);
                } else if (stock == 1) {
                    mTvPush2Buy.setText(R.string.qyorder_push_buy_text_order2submit_other_one);
                    showView(mTvPush2Buy);
                } else if (stock == 2) {
                    mTvPush2Buy.setText(R.string.qyorder_push_buy_text_order2submit_other);
                    showView(mTvPush2Buy);
                } else {
                    ViewUtil.showView(rlAlertDiv);
                }
            } else {
                ViewUtil.showView(rlAlertDiv);
            }
        } catch (Exception e) {
            if (LogMgr.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置PS留言模块，只初始化一次
     */
    private void setPsWidget(OrderModule orderproductFieldPs) {
        if (mOrderPsWidget != null) {
            return;
        }
        if (orderproductFieldPs != null) {
            mOrderPsWidget = new OrderModulePsWidget(this);
            // The tip is set only when the module config has a non-empty ps_tip; otherwise the
            // widget keeps its own default.
            if (orderproductFieldPs.getModule_config() != null && !TextUtil.isEmpty(orderproductFieldPs.getModule_config().getPs_tip())) {
                mOrderPsWidget.setTipContent(orderproductFieldPs.getModule_config().getPs_tip());
            }
            mFlPs.addView(mOrderPsWidget.getContentView());
            ViewUtil.showView(mFlPs);
        }
    }

    /**
     * 配置补充资料入口，并从链接中取出info_tmp_id
     */
    private void configOptionalInfo(final String url) {
        if (TextUtil.isNotEmpty(url)) {
            mRlUserInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderUmengAgent.postUmentEvent(OrderToSubmitActivity.this, "fill_addinformationclick");
                    OptionalDataWebActivity.startActivity(OrderToSubmitActivity.this, url);
                }
            });
            ViewUtil.showView(mRlUserInfo);
            try {
                // The whole url is decoded before parsing, so an encoded query such as
                // "info_tmp_id%3D12" still yields "12". A missing parameter returns null, trim
                // then throws, the exception is caught, and the stored info_tmp_id stays
                // unchanged.
                String decode = URLDecoder.decode(url, "UTF-8");
                Uri uri = Uri.parse(decode);
                String info_tmp_id = uri.getQueryParameter("info_tmp_id");
                mSubmitOrderInfo.setInfo_tmp_id(info_tmp_id.trim());
            } catch (Exception e) {
                if (LogMgr.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    //订单优惠券变化 刷新价格通用
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestForPriceInfo(OrderUseCouponEvent event) {
        final String coupon_style = event.getCoupon_style();
        final String coupon = event.getCoupon();
        //1.若正在请求则舍弃掉
        JoyHttp.getLauncher().abort(OrderApi.URL_GET_ORDER_PRICE_INFO);
        //2.重新请求
        JoyHttp.getLauncher().launchRefreshOnly(OrderApi.getPriceInfo(mSubmitOrderInfo.getCid(), mSubmitOrderInfo.getPid(), mSubmitOrderInfo.getDate_begin(), mSubmitOrderInfo.getDate_end(), event.getCoupon_style(), event.getCoupon(), mSubmitOrderInfo.getCompon_data()), OrderApi.URL_GET_ORDER_PRICE_INFO).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // The dialog cannot be cancelled, which blocks input until the price callback
                // hides it.
                showRequestPriceDialog();//show
            }
        }).compose(this.<OrderPriceInfo>bindToLifecycle()).subscribe(new Action1<OrderPriceInfo>() {
            @Override
            public void call(OrderPriceInfo orderPriceInfo) {
                hideRequestPriceDialog();
                mPriceDetailWidget.invalidatePriceDetails(orderPriceInfo);
                mTvMoney.setText(orderPriceInfo.getTotal().getPrice_num());
                String couponTotalPrice = "";
                // Scans all price rows: the last row whose id is coupon_discount or
                // promo_code_discount supplies the discount text, and the text stays "" when
                // neither appears.
                if (!CollectionUtil.isEmpty(orderPriceInfo.getPrice())) {
                    for (int i = 0; i < CollectionUtil.size(orderPriceInfo.getPrice()); i++) {
                        OrderPrice priceBean = orderPriceInfo.getPrice().get(i);
                        if ("coupon_discount".equals(priceBean.getId())) {
                            couponTotalPrice = priceBean.getPrice_num();
                        }
                        if ("promo_code_discount".equals(priceBean.getId())) {
                            couponTotalPrice = priceBean.getPrice_num();
                        }
                    }
                }
                //1.更新mSubmitOrderInfo 2.更新优惠券视图
                mSubmitOrderInfo.setCoupon_style(coupon_style);
                mSubmitOrderInfo.setCoupon(coupon);
                mOrderCouponWidget.refreshCouponViews(coupon_style, couponTotalPrice);
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                hideRequestPriceDialog();
                // Error handling follows the same rule as getProductFields: JoyError is shown as a
                // toast, anything else is rethrown wrapped.
                if (!(throwable instanceof JoyError)) {
                    throw new OnErrorFailedException("提交订单页-请求价格信息处理异常", throwable);
                }
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                showToast(joyError.getMessage());
            }
        });
    }

    @OnClick(R.id.ivClose)
    void closeTrickTip() {
        ViewUtil.goneView(rlAlertDiv);
    }

    @OnClick(R.id.tvTrickDesc)
    void startTrickTip() {
        CommonWebActivity.startActivity(this, OrderApi.WEBVIEW_ALERT_TRICK_TIP, "");
    }

    @OnClick(R.id.login_btn)
    void gotoLogin() {
        OrderUmengAgent.postUmentEvent(this, "SubmitLogin");
        // The login result comes back to onActivityResult with REQUEST_FOR_LOGIN, which reloads
        // the form.
        OrderService.getUserLoginHelper().startLoginActivityForResult(this, REQUEST_FOR_LOGIN);
    }

    @OnClick(R.id.mFlPrice)
    void showOrHidePriceDetail() {
        // Toggles on the panel's current visibility, so repeated taps alternate between show and
        // dismiss.
        if (ViewUtil.isInvisible(mPriceDetailWidget.getContentView())) {
            mPriceDetailWidget.show();
        } else {
            mPriceDetailWidget.dismiss();
        }
    }

    /*************************************** 订单提交步骤 start ************************************************/
    @OnClick(R.id.mTvSubmitOrder)
    void submitOrder() {
        if (DeviceUtil.isNetworkDisable(this)) {//1.判断网络链接
            showToast(R.string.toast_common_no_network);
            return;
        }

        if (!checkModules()) {//2.检测
            return;
        }
        OrderUmengAgent.postUmentEvent(this, "SubmitSubmit");//点击提交
        JoyHttp.getLauncher().abort(OrderApi.URL_DISCOUNT_ORDER_SUBMIT_NEW);
        JoyHttp.getLauncher().launchRefreshOnly(OrderApi.getSubmitOrder(mSubmitOrderInfo, mSubmitOrderInfo.getNationCode(), mContactInfoWidget.getVerifyCode()), OrderApi.URL_DISCOUNT_ORDER_SUBMIT_NEW).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // While the request runs, the button shows the generating text; every outcome
                // (success, error, completion) puts the confirm text back.
                showSubmitOrderDialog();
                mTvSubmitOrder.setText(R.string.qyorder_genarate_order);
            }
        }).compose(this.<OrderInfoAfterPut>bindToLifecycle()).subscribe(new Action1<OrderInfoAfterPut>() {
            @Override
            public void call(OrderInfoAfterPut orderInfoAfterPut) {
                hideSubmitOrderDialog();
                // Logged in, the user goes straight to payment; a guest is logged in with the user
                // info and token from the response first, and a response without them only
                // restores the button.
                if (OrderService.getUserLoginHelper().isLogin()) {
                    gotoPayActivity(orderInfoAfterPut.getId());
                } else if (loginUser(orderInfoAfterPut.getLoginuserinfo(), orderInfoAfterPut.getAccess_token())) {
                    showDialogAndJumpToPay(orderInfoAfterPut, orderInfoAfterPut.getLoginuserinfo());
                } else {
                    mTvSubmitOrder.setText(R.string.qyorder_confirm);
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                hideSubmitOrderDialog();
                mTvSubmitOrder.setText(R.string.qyorder_confirm);
                OrderUmengAgent.postUmentEvent(OrderToSubmitActivity.this, "orderconfirmfailed", throwable.getMessage());

                if (!(throwable instanceof JoyError)) {
                    throw new OnErrorFailedException("提交订单页-提交订单异常", throwable);
                }
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                showToast(joyError.getMessage());
            }
        }, new Action0() {
            @Override
            public void call() {
                mTvSubmitOrder.setText(R.string.qyorder_confirm);
            }
        });

    }

    private void gotoPayActivity(String orderid) {
        OrderToPayActivity.startActivity(this, orderid);
    }

    /**
     * @return true:登录信息完整可以继续支付  false:返回的登录信息不完整
     */
    private boolean loginUser(UserJsonBean userJsonBean, String access_token) {

        if (userJsonBean == null || TextUtil.isEmpty(userJsonBean.getUser_id()) || TextUtil.isEmpty(access_token)) {
            ToastUtil.showToast(this, "提交信息出错，请重新操作");
            return false;
        }
        userJsonBean.setAccess_token(access_token);
        OrderService.getUserLoginHelper().callBackQuickLoginSuccess(this, userJsonBean);
        return true;

    }

    private void showDialogAndJumpToPay(final OrderInfoAfterPut orderInfoAfterPut, UserJsonBean loginuserinfo) {
        // The text depends on whether the server created a new account for this phone number,
        // which is taken from the submitted user info.
        String content = loginuserinfo.isnewautouser() ? getString(R.string.qyorder_new_user_login, mSubmitOrderInfo.getUserInfo().getPhone()) : getString(R.string.qyorder_old_user_login, mSubmitOrderInfo.getUserInfo().getPhone());
        QaWarmTipsDialog warmTipsDialog = QaDialogBaseUtil.getWarmTipsDialog(this, content);
        // Payment opens on dismiss, so any way of closing the dialog continues to payment.
        warmTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                gotoPayActivity(orderInfoAfterPut.getId());
            }
        });
        warmTipsDialog.show();
    }

    /**
     * Sections are checked in screen order, and each writes its data into mSubmitOrderInfo right
     * after passing its check. The first failure stops the run, but sections already passed have
     * written their data by then. The PS message is optional and never blocks.
     */
    private boolean checkModules() {
        //欧洲铁路信息
        if (mEuropeTrainInfoWidget != null) {
            if (!mEuropeTrainInfoWidget.checkData()) {
                return false;
            }
            //保存数据
            mSubmitOrderInfo.setEuro_data(mEuropeTrainInfoWidget.buildEuroJsonString(mSubmitOrderInfo.getEurope_country_codes()));
        }
        //保险数据
        if (mInsuranceInfoWidget != null) {
            if (!mInsuranceInfoWidget.checkData()) {
                return false;
            }
            mSubmitOrderInfo.setInsurance_data(mInsuranceInfoWidget.buildInsuranceJsonString(mSubmitOrderInfo.getDate_begin(), mSubmitOrderInfo.getDate_end()));
        }
        //联系人
        if (!mContactInfoWidget.checkContactInfos()) {
            return false;
        }
        mContactInfoWidget.setOrderSubmitInfos(mSubmitOrderInfo);
        //下单须知
        if (!mOrderInstructionWidget.checkInstructionAgree()) {
            return false;
        }

        if (mOrderPsWidget != null) {
            mSubmitOrderInfo.setMessage(mOrderPsWidget.getPsMessage());
        }

        return true;
    }

    /**
     * 请求优惠价格时的进度框
     */
    private void showRequestPriceDialog() {
        // Created once and reused; it cannot be cancelled, so only hideRequestPriceDialog closes
        // it.
        if (mRequestPriceDialog == null) {
            mRequestPriceDialog = new QaTextProgressDialog(this);
            mRequestPriceDialog.setContentText("正在请求优惠...");
            mRequestPriceDialog.setCancelable(false);
        }
        mRequestPriceDialog.show();
    }

    private void hideRequestPriceDialog() {
        // Skipped while the activity is finishing, so a late response does not touch the dialog of
        // a closing screen.
        if (isFinishing()) {
            return;
        }
        if (mRequestPriceDialog != null && mRequestPriceDialog.isShowing()) {
            mRequestPriceDialog.cancel();
        }
    }

    private void showSubmitOrderDialog() {
        // Same lazy, non-cancellable pattern as the price dialog, but shown for the submit
        // request.
        if (mSubmitOrderDialog == null) {
            mSubmitOrderDialog = new QaTextProgressDialog(this);
            mSubmitOrderDialog.setContentText(R.string.qyorder_order_logining);
            mSubmitOrderDialog.setCancelable(false);
        }
        mSubmitOrderDialog.show();
    }

    private void hideSubmitOrderDialog() {
        if (isFinishing()) {
            return;
        }
        if (mSubmitOrderDialog != null && mSubmitOrderDialog.isShowing()) {
            mSubmitOrderDialog.cancel();
        }
    }

    /*************************************** 订单提交步骤 end ************************************************/

    @Override
    public void onWidgetViewClick(View v) {
        // Only the coupon row is handled. The coupon list gets the current coupon, the last coupon
        // total and whether a coupon is in use, and its result returns with
        // REQ_OPEN_AVAILABLE_COUPON_LIST through onActivityResult to the coupon widget.
        if (v.getId() == R.id.rlUseCoupon) {
            OrderUmengAgent.postUmentEvent(this, "fill_salesticketclick"); //优惠券选择
            CouponAvaliableListActivity.startActivity(this, mSubmitOrderInfo.getCid(), mSubmitOrderInfo.getCoupon(), mCouponTotalPrice, mOrderCouponWidget
                    .hasUsedCoupon(), REQ_OPEN_AVAILABLE_COUPON_LIST);
        }
    }

    /**
     * The extra key must match the one read in initData; the order info travels as a Serializable
     * extra.
     */
    public static void startActivity(Activity context, SubmitOrderInfoVersion2 orderSubmitInfos) {
        Intent intent = new Intent(context, OrderToSubmitActivity.class);
        intent.putExtra("submit_order_info", orderSubmitInfos);
        context.startActivity(intent);
    }
}
