/*
 * Hosts the web part of a deal detail page inside an activity of type OrderDealDetailActivity,
 * placing a WebView it creates itself over loading, error and background layers. The
 * WebViewListener callbacks drive those layers: page start shows the loading layer and hides the
 * page; page finish, or progress of 90 or more, shows the page or the error tip depending on
 * network state. A global layout listener keeps mContentHeight at least one screen tall and lets
 * it grow with the measured page height. File picks for web upload fields go through
 * startActivityForResult, and the activity must pass results back through onActivityResult.
 * Fullscreen video swaps the activity's content root for the video view and swaps it back later.
 */
package com.torbelio.android.order.activity.widgets.detail;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joy.utils.DeviceUtil;
import com.joy.utils.ViewUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.activity.OrderDealDetailActivity;
import com.torbelio.android.order.activity.widgets.common.BaseWebviewWidget;
import com.torbelio.android.order.activity.widgets.common.WebViewListener;
import com.torbelio.order.R;
import com.torbelio.order.R2;

/**
 * <pre>
 * 商品详情页中webview部分单独封装
 * </pre>
 */
public class DealDetailWebWidget extends BaseWebviewWidget implements WebViewListener {

    /**
     * Request codes that let onActivityResult route the picker result to the single-Uri or the
     * Uri-array callback.
     */
    private final static int REQUEST_CODE_FILE_CHOOSER = 1007;
    private final static int REQUEST_CODE_FILE_CHOOSER_FOR_LOLLIPOP = 1008;
    @BindView(R2.id.flWebview)
    FrameLayout mFlWebview;
    @BindView(R2.id.flLoading)
    FrameLayout mFlLoading;
    @BindView(R2.id.rlLoading)
    RelativeLayout mRlLoading;
    @BindView(R2.id.flErrorTips)
    FrameLayout mFlErrorTips;
    @BindView(R2.id.flBackground)
    FrameLayout mFlBackground;

    private View mLoadingView;
    /**
     * Starts at the screen height and only grows when the measured WebView is taller than the
     * screen.
     */
    private int mContentHeight;
    private ImageView mIvErrorTips;
    /**
     * Pending web upload callbacks; each is answered once and then cleared, so a later result with
     * no pending callback is ignored.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;

    public DealDetailWebWidget(OrderDealDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (null == mUploadMessage)
                return;
            // A cancelled pick or a missing intent still answers the callback with null, so the
            // page's file input is not left waiting.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == REQUEST_CODE_FILE_CHOOSER_FOR_LOLLIPOP) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The listener is removed before the base class tears down, since it reads mWebview on
        // every layout pass.
        mWebview.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        super.onDestroy();
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // The callback is always answered, with null when the result is not RESULT_OK or carries
        // no intent.
        if (requestCode != REQUEST_CODE_FILE_CHOOSER_FOR_LOLLIPOP || mUploadMessageForAndroid5 == null) return;

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    // A multi-select result holds one Uri per ClipData item; for example, three
                    // picked images give an array of length three.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent also has a data string, it replaces the ClipData array with a
                // one-element array.
                if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadMessageForAndroid5.onReceiveValue(results);
        mUploadMessageForAndroid5 = null;
    }

    @Override
    public OrderDealDetailActivity getActivity() {
        return (OrderDealDetailActivity) super.getActivity();
    }

    @Override
    protected View onCreateContentView(Activity activity, Object... objects) {
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.qyorder_view_deal_web_detail, null);
        // Fills the @BindView fields from the inflated view; initContentView reads them, so
        // binding must come first.
        ButterKnife.bind(this, view);
        initContentView();
        return view;
    }

    @Override
    protected WebView getWebview() {
        return mWebview;
    }

    private void initContentView() {
        // The WebView is built in code with the application context and added with MATCH_PARENT
        // width (-1) and WRAP_CONTENT height.
        mWebview = new WebView(getActivity().getApplicationContext());
        mFlWebview.addView(mWebview, new FrameLayout.LayoutParams(-1, FrameLayout.LayoutParams.WRAP_CONTENT));
        mContentHeight = DeviceUtil.getScreenHeight(getActivity());
        // The loading, error and background layers are each one screen tall, so they fill the page
        // area before any content has loaded.
        mRlLoading.setLayoutParams(new RelativeLayout.LayoutParams(-1, mContentHeight));
        mFlErrorTips.setLayoutParams(new RelativeLayout.LayoutParams(-1, mContentHeight));
        mFlBackground.setLayoutParams(new RelativeLayout.LayoutParams(-1, mContentHeight));


        mLoadingView = getActivity().getLoadingView();
        mFlLoading.addView(mLoadingView, new FrameLayout.LayoutParams(-1, -1));
        mFlErrorTips.addView(getErrorTip());
        setWebViewListener(this);

        // Runs on every layout pass. With a 1920 px screen, a 3000 px measured page sets
        // mContentHeight to 3000, while an 800 px page leaves it unchanged.
        mGlobalLayoutListener = () -> {
            int height = getWebViewHeight();
            if (height > DeviceUtil.getScreenHeight(getActivity())) {
                mContentHeight = height;
            }
        };
        mWebview.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    public int getContentHeight() {
        return mContentHeight;
    }

    private void showContent() {
        ViewUtil.showView(mWebview);
    }

    private void hideContent() {
        ViewUtil.goneView(mWebview);
    }

    private boolean isContentVisible() {
        return ViewUtil.isVisible(mWebview);
    }

    private void showLoading() {
        ViewUtil.showView(mRlLoading);
        // When the loading view is an ImageView holding an AnimationDrawable, its frame animation
        // starts here and stops in hideLoading.
        if (mLoadingView instanceof ImageView) {
            Drawable imageDrawable = ((ImageView) mLoadingView).getDrawable();
            if (imageDrawable instanceof AnimationDrawable) {
                ((AnimationDrawable) imageDrawable).start();
            }
        }
        ViewUtil.showView(mLoadingView);
    }

    private void hideLoading() {
        ViewUtil.hideView(mRlLoading);
        ViewUtil.hideView(mLoadingView);
        if (mLoadingView instanceof ImageView) {
            Drawable imageDrawable = ((ImageView) mLoadingView).getDrawable();
            if (imageDrawable instanceof AnimationDrawable) {
                ((AnimationDrawable) imageDrawable).stop();
            }
        }
    }

    private void showErrorTips() {
        ViewUtil.showView(mFlErrorTips);
    }

    private void hideErrorTips() {
        ViewUtil.hideView(mFlErrorTips);
    }

    private ImageView getErrorTip() {
        // Built once and reused. Tapping it reloads the WebView, and the page listeners then go
        // through the loading flow again.
        if (mIvErrorTips == null) {
            mIvErrorTips = new ImageView(getActivity());
            mIvErrorTips.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mIvErrorTips.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            mIvErrorTips.setImageResource(getActivity().getErrorTipResId());
            mIvErrorTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWebview.reload();
                }
            });
        }
        return mIvErrorTips;
    }

    private int getWebViewHeight() {
        // Measuring with UNSPECIFIED in both directions gives the WebView's full natural height
        // rather than a height capped by its parent.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mWebview.measure(w, h);
        return mWebview.getMeasuredHeight();
    }

    @Override
    public void onWebViewPageStarted(String pageUrl, Bitmap favicon) {
        ViewUtil.showView(mFlBackground);
        showLoading();
        hideErrorTips();
        hideContent();
    }

    @Override
    public void onWebViewProgressChanged(WebView view, int newProgress) {
        // Treats progress of 90 or more as finished while the page is still hidden; once the
        // content is shown, later progress events do nothing.
        if (newProgress >= 90 && !isContentVisible()) {
            onWebViewPageFinished(view.getUrl(), false);
        }
    }

    @Override
    public void onWebViewPageFinished(String pageUrl, boolean receivedError) {
        ViewUtil.goneView(mFlBackground);
        // The outcome depends only on whether the network is disabled, not on receivedError. With
        // no network the error tip replaces the page.
        if (DeviceUtil.isNetworkDisable(getActivity())) {
            hideContent();
            hideLoading();
            showErrorTips();
        } else {
            showContent();
            hideLoading();
            hideErrorTips();
        }
    }

    @Override
    public void onWebViewReceivedError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public boolean onWebViewShouldOverrideUrlLoading(String url) {
        // Every URL the page tries to load goes to OrderService's pay result callback, which
        // decides whether it is handled there.
        return OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(getActivity(), url);
    }

    @Override
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMessage = uploadMsg;
        openFileChooser(REQUEST_CODE_FILE_CHOOSER);
    }

    @Override
    public void openFileChooserImplForAndroid5(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
        openFileChooser(REQUEST_CODE_FILE_CHOOSER_FOR_LOLLIPOP);
    }

    private void openFileChooser(int requestCode) {
        // Opens a system chooser for image content. The result reaches onActivityResult only if
        // the activity forwards it.
        if (getActivity() != null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(intent, "Image Chooser"), requestCode);
        }
    }

    /**
     * State for fullscreen video: the content root that was removed, the video view that replaced
     * it, and the callback to call when leaving fullscreen.
     */
    View myNormalContent;
    View myVideoView;
    WebChromeClient.CustomViewCallback callback;

    /**
     * 全屏播放配置
     */
    @Override
    protected void onWebShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        RelativeLayout.LayoutParams fullscreenParams = new RelativeLayout.LayoutParams(-1, -1);
        // The activity's content root is removed from its parent and the video view takes its
        // place at full size, so the video covers the whole content area.
        View root = getActivity().getContentRootView();
        ViewGroup viewGroup = (ViewGroup) root.getParent();
        viewGroup.removeView(root);
        viewGroup.addView(view, fullscreenParams);
        myNormalContent = root;
        myVideoView = view;
        callback = customViewCallback;
    }

    @Override
    protected void onWebHideCustomView() {
        // The web chrome callback is told first, then the original root is put back with
        // MATCH_PARENT in place of the video view.
        if (callback != null) {
            WebChromeClient.CustomViewCallback hiddenCallback = callback;
            callback = null;
            hiddenCallback.onCustomViewHidden();
        }
        if (myVideoView != null) {
            ViewGroup parent = (ViewGroup) myVideoView.getParent();
            parent.removeView(myVideoView);
            myVideoView = null;
            parent.addView(myNormalContent, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

}
