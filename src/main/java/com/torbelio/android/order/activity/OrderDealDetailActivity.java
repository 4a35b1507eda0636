/*
 * Shows one deal's detail page: it loads the deal from the server, fills a native header, a web
 * detail section, a lazily loaded web recommendation section and a footer, and wires a fading
 * title bar whose tabs follow the scroll position. A successful detail load is what starts
 * everything else: it stores mDealDetail, triggers the low-price request and builds the share
 * sheet. Favourite toggling, coupon binding, the low-price dialog and the booking path all read
 * that stored deal. Header clicks arrive through DealHolderClickActions and title/footer clicks
 * through onWidgetViewClick. EventBus registration and DetailPageManager membership are paired
 * between onCreate and onDestroy.
 */
package com.torbelio.android.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerRequest;
import com.joy.http.volley.toolbox.JsonObjectRequest;
import com.joy.share.JoyShare;
import com.joy.share.ShareItem;
import com.joy.ui.activity.BaseHttpUiActivity;
import com.joy.ui.adapter.OnItemClickListener;
import com.joy.utils.CollectionUtil;
import com.joy.utils.DensityUtil;
import com.joy.utils.DeviceUtil;
import com.joy.utils.ToastUtil;
import com.joy.utils.ViewUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.activity.widgets.detail.DealDetailFooterWidget;
import com.torbelio.android.order.activity.widgets.detail.DealDetailWebWidget;
import com.torbelio.android.order.activity.widgets.detail.DealHeaderWidget;
import com.torbelio.android.order.activity.widgets.detail.DealTitleWidget;
import com.torbelio.android.order.adapter.holder.DealHolderClickActions;
import com.torbelio.android.order.bean.EmptyBean;
import com.torbelio.android.order.bean.EuropeCountry;
import com.torbelio.android.order.bean.coupon.ShopCouponInfo;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.bean.deal.DealLowPrice;
import com.torbelio.android.order.dialog.detail.DealConsultDialog;
import com.torbelio.android.order.dialog.detail.DealCouponListDialog;
import com.torbelio.android.order.dialog.detail.DealDetailOrderListDialog;
import com.torbelio.android.order.dialog.detail.DealLowPriceDialog;
import com.torbelio.android.order.event.OrderUmengAgent;
import com.torbelio.android.order.event.ScreenShotEvent;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.android.order.http.OrderReqFactory;
import com.torbelio.android.order.utils.DetailPageManager;
import com.torbelio.android.order.utils.OrderModuleRaUtil;
import com.torbelio.android.order.view.EmptyWidget;
import com.torbelio.android.order.view.ExBaseWidget;
import com.torbelio.android.order.view.ExScrollView;
import com.torbelio.order.R;
import com.torbelio.order.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.functions.Action0;
import rx.functions.Action1;

public class OrderDealDetailActivity extends BaseHttpUiActivity implements ExBaseWidget.OnWidgetViewClickListener, DealHolderClickActions {

    @BindView(R2.id.scrollView)
    ExScrollView mScrollView;
    @BindView(R2.id.flFooter)
    FrameLayout  mFlFooter;
    @BindView(R2.id.flHeaderInfo)
    FrameLayout  mFlHeaderInfo;
    @BindView(R2.id.flDetailInfo)
    FrameLayout  mFlDetailInfo;
    @BindView(R2.id.flRecommends)
    FrameLayout  mFlRecommends;
    @BindView(R2.id.flTitle)
    FrameLayout  mFlTitle;

    @BindView(R2.id.rlContent)
    RelativeLayout mRlContent;

    /**
     * Pixel height of the title bar, set in initTitleView. Scroll offsets for tab selection and
     * tab jumps subtract it so a section's top lands just below the bar rather than under it.
     */
    private int HEIGHT_TITLE    = 0;

    private DealTitleWidget        mTitleWidget;
    private DealDetailFooterWidget mFooterWidget;
    private DealHeaderWidget       mHeaderWidget;
    private DealDetailWebWidget    mDetailWidget;
    private DealDetailWebWidget    mRecommendWidget;

    private JoyShare           mJoyShare;

    private String              mDealId;
    /**
     * Comma-joined codes built in initData from mEuropeCountryList. It stays null when no list was
     * passed, and it is forwarded as-is to the detail request and the order-select screen.
     */
    private String              mEuropeContryCodes;
    private List<EuropeCountry> mEuropeCountryList;
    /**
     * Last deal returned by getDealDetail. It stays null until the first successful load, and the
     * favourite calls update its favored flag in place.
     */
    private DealDetail          mDealDetail;
    /**
     * Set only when the low-price request returns a non-null body. onLowPriceClick does nothing
     * while it is null.
     */
    private DealLowPrice        mDealLowPrice;
    private DealConsultDialog   consultDialog;

    //是否处于前台
    private boolean mIsForceGround   = false;
    //分享，收藏icon的index
    private static final int KCollectionIndex      = 8;
    //打开登录页请求
    private final int        ACTIVITY_REQUEST_CODE_LOGIN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qyorder_act_deal_detail);
        // Starts the request immediately after the layout is set, so mDealId and the widgets it
        // fills must already be in place by this point.
        getDealDetail();
        // Subscribes onDealDetailScreenShot. Every register here is matched by the unregister at
        // the top of onDestroy.
        EventBus.getDefault().register(this);
        DetailPageManager.getInstance().add(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mDetailWidget != null) {
            mDetailWidget.onActivityResult(requestCode, resultCode, data);
        }

        if (mRecommendWidget != null) {
            mRecommendWidget.onActivityResult(requestCode, resultCode, data);
        }

        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == ACTIVITY_REQUEST_CODE_LOGIN) {
                OrderService.getPayResultCallback().onActivityResultAction(this, mDealDetail);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mHeaderWidget != null) {
            mHeaderWidget.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDealDetailScreenShot(ScreenShotEvent event) {
        if (mIsForceGround && (event != null) && (getClass().getName().equals(event.getActivityName()))) {
            OrderUmengAgent.postUmentEvent(this, "lm_detailscreenshotclick");
            OrderService.getPayResultCallback().onDealDetailScreenShotAction(this,
                    event.getPicPath(), "https://z.deals.example/deal/" + mDealId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing true re-applies the alpha for the current scroll offset without animating, so
        // returning to the page restores the title bar's look.
        exchangeTitleAlpha(mScrollView.getScrollY(), true);
        mIsForceGround = true;
        if (mDetailWidget != null) {
            mDetailWidget.onResume();
        }
        if (mRecommendWidget != null) {
            mRecommendWidget.onResume();
        }

        // Reports this screen by its simple class name each time it comes to the foreground.
        OrderModuleRaUtil.getInstance().trigger(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsForceGround = false;
        if (mDetailWidget != null) {
            mDetailWidget.onPause();
        }
        if (mRecommendWidget != null) {
            mRecommendWidget.onPause();
        }

        // Closes the low-price dialog only when the activity is really finishing, so it does not
        // outlive its window. A pause without finishing leaves it open.
        if (isFinishing()) {
            if (mLowPriceDialog != null && mLowPriceDialog.isShowing()) {
                mLowPriceDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops background screenshot events from reaching a page that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        if (mDetailWidget != null) {
            mDetailWidget.onDestroy();
        }
        if (mRecommendWidget != null) {
            mRecommendWidget.onDestroy();
        }
        DetailPageManager.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        mDealId = getIntent().getStringExtra("id");
        try {
            // The extra may be missing or of another type. Any exception, including a failed cast,
            // leaves the list null, so the country codes are simply not sent.
            mEuropeCountryList = (List<EuropeCountry>) getIntent().getSerializableExtra("euro_countries");
        } catch (Exception e) {
            mEuropeCountryList = null;
        }
        // Joins the codes with commas and no trailing separator. For example, two countries with
        // codes A and B give "A,B".
        if (CollectionUtil.isNotEmpty(mEuropeCountryList)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < CollectionUtil.size(mEuropeCountryList); i++) {
                builder.append(mEuropeCountryList.get(i).getCode());
                if (i < CollectionUtil.size(mEuropeCountryList) - 1) {
                    builder.append(",");
                }
            }
            mEuropeContryCodes = builder.toString();
        }
    }

    @Override
    protected void initTitleView() {
        mTitleWidget = new DealTitleWidget(this);
        // A 50dp bar, e.g. 150px at density 3. On API levels above 19 the status-bar height is
        // added, because the bar also sits under the translucent status bar.
        HEIGHT_TITLE = DensityUtil.dip2px(this, 50);
        if (Build.VERSION.SDK_INT > 19) {
            HEIGHT_TITLE += DeviceUtil.getStatusBarHeight(this);
        }
        mTitleWidget.getContentView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                HEIGHT_TITLE));
        mFlTitle.addView(mTitleWidget.getContentView());
        mTitleWidget.setOnWidgetViewClickListener(this);

        mFooterWidget = new DealDetailFooterWidget(this);
        mFooterWidget.setOnWidgetViewClickListener(this);
        mFlFooter.addView(mFooterWidget.getContentView());
        // The footer stays hidden until a deal has loaded, since its buttons act on mDealDetail.
        ViewUtil.goneView(mFlFooter);

        setStatusBarColor(getResources().getColor(R.color.black_trans65));
    }

    @Override
    protected void initContentView() {
        mHeaderWidget = new DealHeaderWidget(this, this);
        mFlHeaderInfo.addView(mHeaderWidget.getContentView());

        mDetailWidget = new DealDetailWebWidget(this);
        mFlDetailInfo.addView(mDetailWidget.getContentView());
        // Lets horizontal gestures inside the detail web page through without the outer scroll
        // view taking them; see mOnTouchListener.
        mDetailWidget.setOnWebTouchListener(mOnTouchListener);

        mRecommendWidget = new DealDetailWebWidget(this);
        mFlRecommends.addView(mRecommendWidget.getContentView());

        // Every scroll step recomputes both the title alpha and the highlighted tab, and it can
        // also trigger the recommendation load.
        mScrollView.setOnScrollChangedListener(new ExScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                exchangeTitleAlpha(t, false);
                setSelectedPistion(t);
            }
        });
    }

    @Override
    public void showContent() {
        // Switches the title bar to the translucent status-bar mode before the base class reveals
        // the content.
        mTitleWidget.setStatusBarTranslucent(true, false);
        super.showContent();
    }

    @Override
    public void addTipView(FrameLayout flContent) {
        EmptyWidget emptyWidget = new EmptyWidget(this);
        EmptyBean tipEntity = new EmptyBean();
        tipEntity.setEmptyIcon(R.drawable.qyorder_ic_tip_view);
        tipEntity.setTextTip1("抢购的游客太多了，刷新再试试哦");
        tipEntity.setTextAction("重新加载");
        emptyWidget.invalidate(tipEntity);
        emptyWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
            @Override
            public void onWidgetViewClick(View view) {
                doOnRetry();
            }
        });
        // The tip view is registered with the base class as mTipView and kept hidden until
        // showErrorTip. Its action button goes through doOnRetry, which checks the network first.
        mTipView = emptyWidget.getContentView();
        setTipType(0);
        hideView(mTipView);
        flContent.addView(mTipView);
    }

    public View getContentRootView() {
        return mRlContent;
    }


    private DealDetailOrderListDialog mOrderListDialog;
    private DealCouponListDialog      mShopCouponDialog;
    private DealLowPriceDialog        mLowPriceDialog;

    //分享条目
    private void initJoyShare(DealDetail dealDetail) {
        // Nothing is built without a deal, so the share button in onWidgetViewClick stays inert
        // while mJoyShare is null.
        if (dealDetail == null) {
            return;
        }
        // A new sheet is made on every successful load, so its collection entry starts from the
        // freshly loaded favored state.
        mJoyShare = new JoyShare(this);
        mJoyShare.setData(getShareItems(dealDetail));
        mJoyShare.setOnItemClickListener(new OnItemClickListener<ShareItem>() {
            @Override
            public void onItemClick(int position, View view, ShareItem item) {
                onShareItemClick(position, view, item);
            }
        });
    }

    //获取分享条目信息
    private List<ShareItem> getShareItems(DealDetail dealDetail) {
        // The collection entry is appended after the default share items. Its icon and label
        // reflect whether the deal is already favoured.
        List<ShareItem> shareItems = mJoyShare.getDefaultItems();
        boolean isCollected = dealDetail.isFavored();
        ShareItem collectionItem = new ShareItem(isCollected ? R.drawable.qyorder_ic_collection : R.drawable.qyorder_ic_collection_disable,
                isCollected ? R.string.qyorder_collect_already : R.string.qyorder_collect);
        shareItems.add(collectionItem);

        return shareItems;
    }

    //处理分享按钮的点击事件
    private boolean onShareItemClick(int position, View view, ShareItem item) {
        mJoyShare.dismiss();
        ShareItem.DEFAULT bean = item.mDefault;
        if (bean != null) {
            OrderService.getPayResultCallback().onDealDetailShareAction(this, bean, mDealDetail);
        } else if (position == KCollectionIndex) {
            //执行收藏操作
            onCollectAction();
        }
        return true;
    }

    @Override
    public void doOnRetry() {
        // With no network it only shows a toast and leaves the tip view as it is, without starting
        // a request.
        if (DeviceUtil.isNetworkDisable(this)) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        getDealDetail();
    }

    /**
     * 如果收到滚动事件，切换其他页面高亮显示productTab上面滚到recommendTab
     */
    private void setSelectedPistion(int t) {
        // Picks the tab from the scroll offset. For example, with header 1000px, detail 3000px and
        // title 150px, offsets below 850 select the product tab, 850 to 3849 select the detail tab
        // and 3850 or more select the recommend tab.
        if (t < mHeaderWidget.getContentHeight() - HEIGHT_TITLE) {
            mTitleWidget.selectProductTab();
        } else if (t >= mHeaderWidget.getContentHeight() - HEIGHT_TITLE && t < mHeaderWidget.getContentHeight() + mDetailWidget.getContentHeight() - HEIGHT_TITLE) {
            mTitleWidget.selectDetailTab();
            // Preloads the recommendation page once the scroll gets within one screen of it. With
            // the numbers above and a 1920px screen, that happens from offset 1930. isUrlLoaded
            // prevents repeat loads.
            if (!mRecommendWidget.isUrlLoaded() && t >= mHeaderWidget.getContentHeight() + mDetailWidget.getContentHeight() - HEIGHT_TITLE - DeviceUtil.getScreenHeight(this)) {
                if (mDealDetail != null) {
                    mRecommendWidget.loadUrl(mDealDetail.getHead_info().getRecommend_url());
                }
            }
        } else if (t >= mHeaderWidget.getContentHeight() + mDetailWidget.getContentHeight() - HEIGHT_TITLE) {
            mTitleWidget.selectRecommendTab();
            // Covers a jump straight into the recommend section, such as a tab click, that skips
            // the preload window.
            if (!mRecommendWidget.isUrlLoaded()) {
                if (mDealDetail != null) {
                    mRecommendWidget.loadUrl(mDealDetail.getHead_info().getRecommend_url());
                }
            }
        }
    }

    /**
     * 处理顶部渐变afalph效果
     */
    private void exchangeTitleAlpha(int t, boolean justInvalidate) {
        // Alpha grows linearly over 240dp divided by 1.5. At density 2 that span is 480/1.5 =
        // 320px, so offset 160 gives 127 and offsets of 320 or more clamp to 255. Negative
        // overscroll offsets clamp to 0.
        int alpha = (int) ((t / (DensityUtil.dip2px(this, 240) / 1.5)) * 255);
        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha > 255) {
            alpha = 255;
        }
        mTitleWidget.exchangeAlpha(alpha, justInvalidate);
    }


    @Override
    public void onWidgetViewClick(View view) {
        if (view.getId() == R.id.rlProductTab) {
            mScrollView.scrollTo(0, 0);
        } else if (view.getId() == R.id.rlDetailTab) {
            // Tab jumps use the same offsets as setSelectedPistion, so the tab that gets
            // highlighted after the scroll is the one that was clicked.
            mScrollView.scrollTo(0, mHeaderWidget.getContentHeight() - HEIGHT_TITLE);
        } else if (view.getId() == R.id.rlRecommendTab) {
            mScrollView.scrollTo(0, mHeaderWidget.getContentHeight() + mDetailWidget.getContentHeight() - HEIGHT_TITLE);
        } else if (view.getId() == R.id.ivBack) {
            finish();
        } else if (view.getId() == R.id.ivShare) {
            if (mJoyShare != null) {
                mJoyShare.show();
            }
        } else if (view.getId() == R.id.order_type) {//预订类型
            onDateClick();
        } else if (view.getId() == R.id.tvCollect) {//收藏
            onCollectAction();
        } else if (view.getId() == R.id.concact_mall) {//联系商家
            if (mDealDetail == null) return;
            // The consult dialog is built once, from the deal loaded at that moment, and then
            // reused on later clicks.
            if (consultDialog == null) {
                consultDialog = new DealConsultDialog(this, mDealDetail);
            }
            consultDialog.show();
        }
    }

    //执行收藏操作
    private void onCollectAction() {
        // A guest is sent to the login screen. The favourite action is not retried here; the login
        // result is handled in onActivityResult.
        if (!OrderService.getUserLoginHelper().isLogin()) { //进入登录
            OrderService.getUserLoginHelper().startLoginActivityForResult(this, ACTIVITY_REQUEST_CODE_LOGIN);
            return;
        }
        // Type 2 removes an existing favourite and type 1 adds one, so each click toggles the
        // current state.
        executeFavCollect(mDealDetail.isFavored() ? 2 : 1);
    }


    public static void startActivity(Activity act, String id) {
        Intent intent = new Intent(act, OrderDealDetailActivity.class);
        intent.putExtra("id", id);
        act.startActivity(intent);
    }

    public static void startActivity(Activity act, String id, ArrayList<EuropeCountry> countries) {
        Intent intent = new Intent(act, OrderDealDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("euro_countries", countries);
        act.startActivity(intent);
    }

    private void getDealDetail() {
        // Loads from the network only. doOnSubscribe swaps the content and any old error tip for
        // the loading view before the request starts, and bindToLifecycle drops the result if the
        // activity goes away first.
        JoyHttp.getLauncher().launchRefreshOnly(OrderApi.getDealDetail(mDealId, mEuropeContryCodes), OrderApi.URL_GET_DEAL_DETAIL)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        hideTipView();
                        showLoading();
                        hideContent();
                    }
                })
                .compose(this.<DealDetail>bindToLifecycle())
                .subscribe(new Action1<DealDetail>() {
                    @Override
                    public void call(DealDetail dealDetail) {
                        hideLoading();
                        showContent();
                        mDealDetail = dealDetail;
                        // Replaces the id from the intent with the one the server returns. The
                        // low-price request, order screens and screenshot handler all use this
                        // value from now on.
                        mDealId = dealDetail.getHead_info().getId();
                        mHeaderWidget.invalidate(dealDetail, mEuropeCountryList);
                        // Only the detail section loads now; the recommendation URL waits for
                        // scrolling in setSelectedPistion.
                        mDetailWidget.loadUrl(dealDetail.getHead_info().getApp_url());
                        mFooterWidget.invalidate(dealDetail.getOrder_status(), dealDetail.isFavored());
                        ViewUtil.showView(mFlFooter);

                        getDealLowPriceTag(mDealId);
                        initJoyShare(mDealDetail);
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        showErrorTip();
                    }
                });

    }

    private void getDealLowPriceTag(String id) {
        // Failures are swallowed, so a missing low price leaves the header as the detail load drew
        // it and keeps mDealLowPrice unchanged.
        JoyHttp.getLauncher().launchRefreshOnly(OrderApi.getDetailLowPrice(id), OrderApi.URL_GET_DEAL_LOW_PRICE)
                .compose(this.<DealLowPrice>bindToLifecycle())
                .subscribe(new Action1<DealLowPrice>() {
                    @Override
                    public void call(DealLowPrice dealLowPrice) {
                        if (dealLowPrice == null) {
                            return;
                        }
                        mDealLowPrice = dealLowPrice;
                        mHeaderWidget.ininvalidateLowPrice(mDealLowPrice, mEuropeCountryList);
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {

                    }

                    @Override
                    public void call(JoyError error) {

                    }
                });
    }

    /**
     * 执行收藏
     */
    private void executeFavCollect(final int type) {
        // Only types 1 and 2 build a request. Any other value leaves it null, so nothing is sent
        // and no toast appears.
        JsonObjectRequest request = null;
        int successIdRes = -1;
        int faildIdRes = -1;
        if (1 == type) {
            request = OrderApi.getFavoriteAdd(mDealDetail.getHead_info().getId());
            successIdRes = R.string.qyorder_deal_add_favorite_success;
            faildIdRes = R.string.qyorder_deal_add_favorite_faild;
        } else if (2 == type) {
            request = OrderApi.getFavoriteDel(mDealDetail.getHead_info().getId());
            successIdRes = R.string.qyorder_deal_del_favorite_success;
            faildIdRes = R.string.qyorder_deal_del_favorite_faild;
        }

        if (request != null) {
            final int finalSuccessIdRes = successIdRes;
            final int finalFaildIdRes = faildIdRes;
            JoyHttp.getLauncher().launchRefreshOnly(request)
                    .compose(this.<JSONObject>bindToLifecycle())
                    .subscribe(new Action1<JSONObject>() {
                        @Override
                        public void call(JSONObject jsonObject) {
                            // The footer, the cached deal and the share sheet's collection entry
                            // change only when the server reports success. A failed body or a
                            // network error just shows the failure toast.
                            if (OrderReqFactory.parseCommonResult(jsonObject)) {
                                mFooterWidget.updateFavoriteState(1 == type);
                                mDealDetail.setFavored(1 == type);
                                if (mJoyShare != null) {
                                    // Edits the collection entry in place and refreshes only that
                                    // row, so an open share sheet shows the new state without
                                    // being rebuilt.
                                    ShareItem item = mJoyShare.getAdapter().getItem(KCollectionIndex);
                                    item.mIconResId = mDealDetail.isFavored() ? R.drawable.qyorder_ic_collection : R.drawable.qyorder_ic_collection_disable;
                                    item.mNameResId = mDealDetail.isFavored() ? R.string.qyorder_collect_already : R.string.qyorder_collect;
                                    mJoyShare.getAdapter().notifyItemChanged(KCollectionIndex);
                                }
                                ToastUtil.showToast(OrderDealDetailActivity.this, finalSuccessIdRes);
                            } else {
                                ToastUtil.showToast(OrderDealDetailActivity.this, finalFaildIdRes);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtil.showToast(OrderDealDetailActivity.this, finalFaildIdRes);
                        }
                    });
        }
    }

    private void bindCoupon(String batchno) {
        // Aborting the running request with the same tag means rapid coupon taps leave only the
        // newest bind in flight.
        if (JoyHttp.getLauncher().isLaunched(OrderApi.URL_BIND_COUPON)) {
            JoyHttp.getLauncher().abort(OrderApi.URL_BIND_COUPON);
        }

        QyerRequest<Object> request = OrderApi.getBindCoupon(batchno);
        request.setTag(OrderApi.URL_BIND_COUPON);

        JoyHttp.getLauncher().launchRefreshOnly(request)
                .compose(this.<Object>bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        hideLoading();
                        // A success toast only; the coupon list dialog is not refreshed.
                        showToast("领取成功");
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                        hideLoading();
                        showToast(error.getMessage());
                    }
                });
    }

    /**
     * 最低价
     */
    @Override
    public void onLowPriceClick() {
        OrderUmengAgent.postUmentEvent(this, "detail_priceguideclick");
        // The click is reported even when no low price has arrived yet, in which case nothing
        // opens.
        if (mDealLowPrice == null) {
            return;
        }
        // The dialog is created on first use and reused. Its buy button opens the order-select
        // screen with the low price attached.
        if (mLowPriceDialog == null) {
            mLowPriceDialog = new DealLowPriceDialog(this, mDealLowPrice);
            mLowPriceDialog.setOnBuyClickListener(new DealLowPriceDialog.OnBuyClickListener() {
                @Override
                public void onBuyClick() {
                    OrderToSelectActivity.startActivity(OrderDealDetailActivity.this, mDealId, mDealDetail.getHead_info().getTitle(),
                            mDealLowPrice, mEuropeContryCodes);
                }
            });
        }
        mLowPriceDialog.show();
    }

    /**
     * 优惠/赠送
     */
    @Override
    public void onExclItemClick(DealDetail.AppExclBean appExclBean) {
        if (appExclBean == null) {
            return;
        }
        // Routes by the link text: a buy link opens the booking path and a coupon link opens the
        // coupon list. Any other link goes to the pay-result callback as a web navigation.
        if (appExclBean.getLink().indexOf("lastminute://detail/buy?lid=") > -1) {
            onDateClick();
        } else if (appExclBean.getLink().indexOf("lastminute://detail/coupon?lid=") > -1) {
            if (mShopCouponDialog == null) {
                mShopCouponDialog = new DealCouponListDialog(this);
                mShopCouponDialog.setOnItemCilckListener(new DealCouponListDialog.onItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view, ShopCouponInfo info) {
                        // Guests are sent to login instead of binding. The coupon is not bound
                        // automatically after they return.
                        if (!OrderService.getUserLoginHelper().isLogin()) { //进入登录
                            OrderService.getUserLoginHelper().startLoginActivityForResult(OrderDealDetailActivity.this, ACTIVITY_REQUEST_CODE_LOGIN);
                            return;
                        }
                        OrderUmengAgent.postUmentEvent(OrderDealDetailActivity.this, "detail_couponclick");
                        bindCoupon(info.getBatchno());
                    }
                });
            }
            // The coupon dialog appears only when this item carries at least one coupon. An empty
            // or missing list makes the tap do nothing.
            if (CollectionUtil.isNotEmpty(appExclBean.getCoupon_list())) {
                mShopCouponDialog.setData(appExclBean.getCoupon_list());
                mShopCouponDialog.show();
            }
        } else {
            OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(this, appExclBean.getLink());
        }

    }

    /**
     * 预订点击
     */
    @Override
    public void onDateClick() {
        // Maps the server status string to a local order type in two steps. "4" opens the list of
        // existing orders, "0" and "1" only toast the status name, "2" and "3" open the
        // order-select screen, and any other value does nothing.
        String order_final_status = mDealDetail.getOrder_status().getOrder_final_status();
        int orderType;
        switch (order_final_status) {
            case "0":
                orderType = 1;
                break;
            case "1":
                orderType = 2;
                break;
            case "2":
                orderType = 4;
                break;
            case "3":
                orderType = 3;
                break;
            case "4":
                orderType = 0;
                break;
            default:
                orderType = -1;
                break;
        }
        switch (orderType) {
            case 0:
                // The order list dialog is filled once, from the first deal it sees, and then
                // reused.
                if (mOrderListDialog == null) {
                    mOrderListDialog = new DealDetailOrderListDialog(this);
                    mOrderListDialog.setData(false, mDealId, mDealDetail.getOrder_status().getOrder_info(),
                            mDealDetail.getOrder_status().getOrder_info_txt());
                }
                mOrderListDialog.show();
                break;
            case 1:
            case 2:
                ToastUtil.showToast(this, mDealDetail.getOrder_status().getOrder_final_status_name());
                break;
            case 3:
            case 4:
                OrderToSelectActivity.startActivity(this, mDealId, mDealDetail.getHead_info().getTitle(), mEuropeContryCodes);
                break;
        }
    }

    @Override
    public void onCommentClick() {
        OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(this, mDealDetail.getComment().getMore_url());
    }

    @Override
    public void onSupplierEntryClick() {
        OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(this, mDealDetail.getSupplier().getShop_url());
    }

    /**
     * Keeps drag state between events of one gesture. It is reset on each ACTION_DOWN.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        float xoffset = 0;
        float yoffset = 0;
        float startx  = 0;
        float starty  = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startx = event.getX();
                    starty = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    xoffset = event.getX() - startx;
                    yoffset = event.getY() - starty;
                    // A mostly horizontal drag stops the outer scroll view from intercepting, so
                    // the web content can handle it; a mostly vertical drag gives control back to
                    // the scroll view.
                    if (Math.abs(xoffset) > Math.abs(yoffset)) {
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                    } else {
                        mScrollView.requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    xoffset = event.getX() - startx;
                    yoffset = event.getY() - starty;
                    if (Math.abs(xoffset) > Math.abs(yoffset)) {
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                    } else {
                        mScrollView.requestDisallowInterceptTouchEvent(false);
                    }
                    break;
            }
            // Returning false never consumes the event, so the web view still receives the whole
            // gesture.
            return false;
        }
    };

}
