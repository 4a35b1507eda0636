/*
 * Lets the buyer pick a bookable option of a deal and starts the order form with it. initData
 * reads the deal id, title, "euro_codes" and an optional DealLowPrice from the intent, and
 * initContentView registers on EventBus, adds an OrderSelectLabelWidget and loads the deal's
 * option labels into it. The chosen option arrives in onProductChosen as a sticky
 * ProductToDateEvent, which stores it in mSelectedLabel, shows its price and info, and enables
 * submitting. submitOrder then turns mSelectedLabel into a SubmitOrderInfoVersion2 for
 * OrderToSubmitActivity.
 */
package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.ui.activity.BaseUiActivity;
import com.joy.utils.ToastUtil;
import com.torbelio.android.order.activity.widgets.select.OrderSelectLabelWidget;
import com.torbelio.android.order.bean.OrderProductsLabel;
import com.torbelio.android.order.bean.ProductsLabelSet;
import com.torbelio.android.order.bean.SubmitOrderInfoVersion2;
import com.torbelio.android.order.bean.deal.DealLowPrice;
import com.torbelio.android.order.event.ProductToDateEvent;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.order.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import butterknife.ButterKnife;
import rx.functions.Action1;

/**
 * Option picker of a deal: the deal's options level by level (OrderSelectLabelWidget); the
 * chosen bookable option shows its price, and "submit" goes on to the order form with it.
 */
public class OrderToSelectActivity extends BaseUiActivity {

    TextView mTvName;
    LinearLayout mLlProcutWidgets;
    TextView mTvPrice;
    TextView mTvInfo;
    TextView mTvSubmitOrder;
    TextView mTvSmallSubmitOrder;
    FrameLayout mFlContent;
    ImageView mIvTipBg;
    RelativeLayout mRlFrame;
    TextView mTvPush2Buy;

    private String mDealId;
    private String mTitle;
    private String mEuroCodes;
    private DealLowPrice mDealLowPrice;
    private OrderSelectLabelWidget mLabelWidget;
    private OrderProductsLabel mSelectedLabel;

    public static void startActivity(Activity activity, String dealId, String title, String euroCodes) {
        // Starts the picker without a low-price offer, so the lowest-price marking in submitOrder
        // never applies.
        startActivity(activity, dealId, title, null, euroCodes);
    }

    public static void startActivity(Activity activity, String dealId, String title, DealLowPrice lowPrice, String euroCodes) {
        Intent intent = new Intent(activity, OrderToSelectActivity.class);
        intent.putExtra("id", dealId);
        intent.putExtra("title", title);
        // May be null; it is read back with getSerializableExtra in initData and cast to
        // DealLowPrice.
        intent.putExtra("low_price", lowPrice);
        intent.putExtra("euro_codes", euroCodes);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qyorder_act_order_to_select);
    }

    @Override
    protected void initData() {
        super.initData();
        mDealId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        mEuroCodes = getIntent().getStringExtra("euro_codes");
        mDealLowPrice = (DealLowPrice) getIntent().getSerializableExtra("low_price");
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; the sticky subscriber below only receives
        // events while registered.
        EventBus.getDefault().register(this);
        mTvName.setText(mTitle);
        mTvPrice.setText("");
        mTvInfo.setText("");
        // Submitting stays off until onProductChosen receives a label that is not disabled.
        setSubmitEnabled(false);
        mLabelWidget = new OrderSelectLabelWidget(this);
        // Handed over before the labels load; it is null when the short startActivity overload was
        // used.
        mLabelWidget.setLowPriceInfo(mDealLowPrice);
        mLlProcutWidgets.addView(mLabelWidget.getContentView());
        loadLabels();
    }

    private void loadLabels() {
        JoyHttp.getLauncher().launchRefreshOnly(OrderApi.getProductLabels(mDealId, mEuroCodes))
                .compose(this.<ProductsLabelSet>bindToLifecycle())
                .subscribe(new Action1<ProductsLabelSet>() {
                    @Override
                    public void call(ProductsLabelSet labelSet) {
                        // The whole label set goes to the widget to draw; on failure the widget is
                        // not called and only a toast appears.
                        mLabelWidget.invalidateProductLabels(labelSet, 0);
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                        // Shows the server message, or the fixed fallback text when it is empty.
                        showToast(TextUtils.isEmpty(error.getMessage()) ? "加载失败" : error.getMessage());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onProductChosen(ProductToDateEvent event) {
        // Removing the sticky event keeps it from being delivered again to a later registration,
        // such as a new instance of this screen.
        EventBus.getDefault().removeStickyEvent(event);
        mSelectedLabel = event.getLabelInfo();
        // A null label turns submitting off but leaves the last price and info text on screen.
        if (mSelectedLabel == null) {
            setSubmitEnabled(false);
            return;
        }
        // An empty price shows nothing; a price of "199" shows as "¥199".
        mTvPrice.setText(TextUtils.isEmpty(mSelectedLabel.getPrice()) ? "" : "¥" + mSelectedLabel.getPrice());
        mTvInfo.setText(mSelectedLabel.getInfo());
        // Only is_disabled == 1 blocks submitting; 0 or any other value enables it.
        setSubmitEnabled(mSelectedLabel.getIs_disabled() != 1);
    }

    private void setSubmitEnabled(boolean enabled) {
        mTvSubmitOrder.setEnabled(enabled);
        mTvSmallSubmitOrder.setEnabled(enabled);
        // Disabled buttons stay visible at 40% opacity instead of being hidden.
        mTvSubmitOrder.setAlpha(enabled ? 1f : 0.4f);
        mTvSmallSubmitOrder.setAlpha(enabled ? 1f : 0.4f);
    }

    void submitOrder() {
        // Repeats the enable rule of onProductChosen, so a missing or disabled option is refused
        // with a toast before any order info is built.
        if (mSelectedLabel == null || mSelectedLabel.getIs_disabled() == 1) {
            ToastUtil.showToast(this, "请选择商品");
            return;
        }
        Calendar day = Calendar.getInstance();
        // The booking date is today plus book_days, with negatives clamped to zero: book_days 3
        // gives the date three days from now, and -2 gives today.
        day.add(Calendar.DAY_OF_MONTH, Math.max(0, mSelectedLabel.getBook_days()));
        // Locale.US keeps the yyyy-MM-dd digits ASCII whatever the device locale; the same single
        // date is used as both begin and end.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        SubmitOrderInfoVersion2 info = new SubmitOrderInfoVersion2();
        info.setCid(mDealId);
        info.setPid(mSelectedLabel.getId());
        // An empty price is sent as "0", and a null euro code string as an empty string.
        info.setPrice(TextUtils.isEmpty(mSelectedLabel.getPrice()) ? "0" : mSelectedLabel.getPrice());
        info.setStock(String.valueOf(mSelectedLabel.getStock()));
        info.setDate_begin(date);
        info.setDate_end(date);
        info.setEurope_country_codes(mEuroCodes == null ? "" : mEuroCodes);
        // All four must hold: a DealLowPrice was passed, it is enabled, it has tag info, and its
        // product id equals the chosen option's id.
        if (mDealLowPrice != null && mDealLowPrice.isEnable() && mDealLowPrice.getLowtaginfo() != null
                && mSelectedLabel.getId().equals(mDealLowPrice.getLowtaginfo().getProduct_info().getId())) {
            // The product was picked at its lowest price.
            info.setCompon_id(4);
        }
        OrderToSubmitActivity.startActivity(this, info);
    }

    void onClickTipView() {
        mIvTipBg.setVisibility(View.GONE);
    }

    void onClickCloseBtn() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The widget exists only once initContentView has run, hence the null check.
        if (mLabelWidget != null) {
            mLabelWidget.onDestroy();
        }
    }
}
