/*
 * Builds the title bar for a deal screen, which fades from a see-through state with white icons to
 * an opaque bar with dark icons, tinted tab text and visible tab underlines. It also keeps one of
 * three tabs (product, detail, recommend) selected. onCreateView inflates and binds the layout,
 * then initViews sets every background, icon and label to its fully transparent starting look and
 * selects the product tab. After that, callers drive the fade by passing 0–255 to exchangeAlpha,
 * which caches the last value in mBtmDrawableAlpha. Clicks on back, share and the three tabs are
 * all passed to callbackWidgetViewClickListener.
 */
package com.torbelio.android.order.activity.widgets.detail;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joy.utils.DeviceUtil;
import com.joy.utils.ViewUtil;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;
import com.torbelio.order.R2;

public class DealTitleWidget extends ExLayoutWidget {

    @BindView(R2.id.ivBack)
    ImageView          mIvBack;
    @BindView(R2.id.tvProduct)
    TextView           mTvProduct;
    @BindView(R2.id.tvDetail)
    TextView           mTvDetail;
    @BindView(R2.id.tvRecommend)
    TextView           mTvRecommend;
    @BindView(R2.id.ivShare)
    ImageView          mIvShare;
    @BindView(R2.id.viewBottomLine)
    View               mViewBottomLine;
    @BindView(R2.id.rlTitle)
    RelativeLayout     mRlTitle;
    @BindView(R2.id.viewStatus)
    View               mViewStatus;

    @BindView(R2.id.lineProduct)
    View               mLineProduct;
    @BindView(R2.id.lineDetail)
    View               mLineDetail;
    @BindView(R2.id.lineRecommend)
    View               mLineRecommend;

    @BindView(R2.id.rlProductTab)
    RelativeLayout     mRlProductTab;
    @BindView(R2.id.rlDetailTab)
    RelativeLayout     mRlDetailTab;
    @BindView(R2.id.rlRecommendTab)
    RelativeLayout     mRlRecommendTab;

    /**
     * Each TabComponent groups a tab's clickable container, label and underline so that selection,
     * click state, text colour and underline alpha are always changed together.
     */
    private TabComponent mTabProduct;
    private TabComponent mTabDetail;
    private TabComponent mTabRecommend;

    /**
     * Holds the status, title and bottom-line backgrounds at indexes 0, 1 and 2; exchangeAlpha
     * reaches them only by these indexes, so the array order in initViews must stay fixed.
     */
    private LayerDrawable mLayerDrawable;

    /**
     * White and black icon pairs; changeImgAlpha swaps between them so the icons stay readable
     * over both the clear and the opaque bar.
     */
    private Drawable   mBackDrawableBlack;
    private Drawable   mBackDrawableWhite;
    private Drawable   mShareDrawableBlack;
    private Drawable   mShareDrawableWhite;

    /**
     * Last alpha applied by exchangeAlpha; starts at 0 to match the transparent state that
     * initViews sets up.
     */
    private int        mBtmDrawableAlpha = 0;
    /**
     * -1 means no tab is selected yet, so the first setSelection call from initViews is never
     * skipped.
     */
    private int        mCurrentSelected = -1;
    private static final int POSITION_PRODUCT = 0;
    private static final int POSITION_DETAIL = 1;
    private static final int POSITION_RECOMMEND = 2;


    public DealTitleWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View v = LayoutInflater.from(activity).inflate(R.layout.qyorder_view_deal_title, null);
        // Must run before initViews, which reads every bound field.
        ButterKnife.bind(this, v);
        initViews(activity);
        return v;
    }

    private void initViews(Activity activity) {
        mTabProduct = new TabComponent(mRlProductTab, mTvProduct, mLineProduct);
        mTabDetail = new TabComponent(mRlDetailTab, mTvDetail, mLineDetail);
        mTabRecommend = new TabComponent(mRlRecommendTab, mTvRecommend, mLineRecommend);

        // Sizes the status spacer to the status bar height so the title row sits below a status
        // bar that draws over the content.
        if (Build.VERSION.SDK_INT > 19) {
            mViewStatus.getLayoutParams().height = DeviceUtil.getStatusBarHeight(activity);
        }

        Drawable dwStatusBtm = getActivity().getResources().getDrawable(R.drawable.qyorder_layer_bg_deal_statusbar);
        Drawable drawableTitleBg = new ColorDrawable(activity.getResources().getColor(R.color.bg_deal_title));
        Drawable drawableBtmBg = new ColorDrawable(activity.getResources().getColor(R.color.bg_line));
        // Every background starts fully transparent; exchangeAlpha later sets their alpha
        // directly.
        dwStatusBtm.setAlpha(0);
        drawableTitleBg.setAlpha(0);
        drawableBtmBg.setAlpha(0);
        // The layer drawable is never set on a view; it only holds the same three drawable objects
        // that are set as backgrounds below, so alpha changes made through it show up on those
        // views.
        mLayerDrawable = new LayerDrawable(new Drawable[]{dwStatusBtm, drawableTitleBg, drawableBtmBg});
        mRlTitle.setBackgroundDrawable(drawableTitleBg);
        mViewStatus.setBackgroundDrawable(dwStatusBtm);
        mViewBottomLine.setBackgroundDrawable(drawableBtmBg);

        mBackDrawableWhite = activity.getResources().getDrawable(R.drawable.qyorder_ic_deal_back_white);
        mBackDrawableBlack = activity.getResources().getDrawable(R.drawable.qyorder_ic_deal_back_black);
        mBackDrawableWhite.setAlpha(255);
        mBackDrawableBlack.setAlpha(0);
        mIvBack.setImageDrawable(mBackDrawableWhite);

        mShareDrawableWhite = activity.getResources().getDrawable(R.drawable.qyorder_ic_share_white);
        mShareDrawableBlack = activity.getResources().getDrawable(R.drawable.qyorder_ic_share_black);
        mShareDrawableWhite.setAlpha(255);
        mShareDrawableBlack.setAlpha(0);
        mIvShare.setImageDrawable(mShareDrawableWhite);
        // Tab text starts fully transparent and only appears as exchangeAlpha raises the alpha.
        setTextColor(Color.argb(0, 0, 0, 0));

        //默认选择商品Tab
        selectProductTab();
    }



    //////////// alpha change

    private void changeImgAlpha(int alpha) {
        // The white icons fade out at twice the bar's rate, and the black icons take over once the
        // bar reaches 128. For example, alpha 100 gives white at 55, and alpha 200 gives -145, so
        // black is shown at 145.
        int whiteAlpha = 255 - alpha * 2;
        if (whiteAlpha > 0) {
            if (mIvBack.getDrawable() != mBackDrawableWhite) mIvBack.setImageDrawable(mBackDrawableWhite);
            mBackDrawableWhite.setAlpha(whiteAlpha);
            if (mIvShare.getDrawable() != mShareDrawableWhite) mIvShare.setImageDrawable(mShareDrawableWhite);
            mShareDrawableWhite.setAlpha(whiteAlpha);
        } else {
            if (mIvBack.getDrawable() != mBackDrawableBlack) mIvBack.setImageDrawable(mBackDrawableBlack);
            mBackDrawableBlack.setAlpha(Math.abs(whiteAlpha));
            if (mIvShare.getDrawable() != mShareDrawableBlack) mIvShare.setImageDrawable(mShareDrawableBlack);
            mShareDrawableBlack.setAlpha(Math.abs(whiteAlpha));
        }
    }

    /**
     * 改变透明度，返回true，说明有变化
     */
    public boolean exchangeAlpha(int alpha, boolean isForced) {
        // Clamps the input to 0–255, so callers may pass a raw scroll offset.
        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha > 255) {
            alpha = 255;
        }
        // Tabs accept clicks only from alpha 10 upward, which keeps them from being tapped while
        // nearly invisible. This runs before the no-change check, so it applies on every call.
        if(alpha>=10){
            enableTabClick();
        }else {
            disableTabClick();
        }
        // Skips the redraw when the alpha is unchanged, unless isForced asks for it to be
        // reapplied anyway.
        if (!isForced && mBtmDrawableAlpha == alpha) return false;

        changeImgAlpha(alpha);

        mLayerDrawable.getDrawable(0).setAlpha(alpha);
        mLayerDrawable.getDrawable(1).setAlpha(alpha);
        mLayerDrawable.getDrawable(2).setAlpha(alpha);
        mTabProduct.setLineAlpha(alpha);
        mTabDetail.setLineAlpha(alpha);
        mTabRecommend.setLineAlpha(alpha);
        // Text opacity is capped at 204, so alpha 255 gives a text colour of argb(204, 31, 32,
        // 34).
        int alphaTextColor = alpha > 204 ? 204 : alpha;
        setTextColor(Color.argb(alphaTextColor, 31, 32, 34));
        mBtmDrawableAlpha = alpha;// 重置透明度
        return true;
    }


    private void disableTabClick() {
        mTabProduct.disableClick();
        mTabDetail.disableClick();
        mTabRecommend.disableClick();
    }

    private void enableTabClick(){
        mTabProduct.enableClick();
        mTabDetail.enableClick();
        mTabRecommend.enableClick();
    }


    private void setTextColor(int bgColor) {
        mTabProduct.setTextColor(bgColor);
        mTabDetail.setTextColor(bgColor);
        mTabRecommend.setTextColor(bgColor);
    }

    //Tab选择相关

    public void selectProductTab(){
        setSelection(POSITION_PRODUCT);
    }

    public void selectDetailTab(){
        setSelection(POSITION_DETAIL);
    }

    public void selectRecommendTab(){
        setSelection(POSITION_RECOMMEND);
    }

    /**
     * A repeated selection of the current tab returns at once without touching the views.
     */
    private void setSelection(int position){
        if(mCurrentSelected == position){
            return;
        }
        // A position outside 0–2 changes no tab but is still stored as mCurrentSelected.
        switch (position){
            case POSITION_PRODUCT:
                mTabProduct.setSelected();
                mTabDetail.disSelected();
                mTabRecommend.disSelected();
                break;
            case POSITION_DETAIL:
                mTabProduct.disSelected();
                mTabDetail.setSelected();
                mTabRecommend.disSelected();
                break;
            case POSITION_RECOMMEND:
                mTabProduct.disSelected();
                mTabDetail.disSelected();
                mTabRecommend.setSelected();
                break;
        }
        mCurrentSelected = position;
    }


    /**
     * Returns true only when window flags were changed. Below API 19 it never does anything; on
     * API 19–20 it acts only if force is set.
     */
    public boolean setStatusBarTranslucent(boolean enable, boolean force) {
        if (Build.VERSION.SDK_INT < 19) {
            return false;
        }

        boolean result = false;
        try {
            if (force || Build.VERSION.SDK_INT >= 21) {
                if (enable) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                } else {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * One handler covers all five clickable views; the receiver tells them apart by the view that
     * is passed in.
     */
    @OnClick({R2.id.ivBack, R2.id.ivShare, R2.id.rlProductTab, R2.id.rlDetailTab, R2.id.rlRecommendTab})
    void onWidgetViewClick(View v) {
        callbackWidgetViewClickListener(v);
    }

    private static class TabComponent{
        private RelativeLayout rlTab;
        private TextView textView;
        private View line;

        public TabComponent(RelativeLayout rlTab, TextView textView, View line) {
            this.rlTab = rlTab;
            this.textView = textView;
            this.line = line;
            // Underlines start invisible whatever the selection, so the selected underline only
            // appears as setLineAlpha raises it.
            line.setAlpha(0f);
        }

        /**
         * Selection changes only the underline's visibility and the label's weight; the
         * underline's opacity still follows the title's fade.
         */
        public void setSelected() {
            ViewUtil.showView(line);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        public void disSelected(){
            ViewUtil.goneView(line);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        public void enableClick(){
            if(rlTab!=null){
                rlTab.setClickable(true);
            }
        }

        public void disableClick(){
            if(rlTab!=null){
                rlTab.setClickable(false);
            }
        }



        public void setTextColor(int textColor){
            if(textView!=null){
                textView.setTextColor(textColor);
            }
        }

        /**
         * Maps the 0–255 alpha onto the view's 0–1 float scale; 51 becomes 0.2.
         */
        public void setLineAlpha(int alpha){
            if(line!=null){
                line.setAlpha(alpha/255F);
            }
        }

    }

}
