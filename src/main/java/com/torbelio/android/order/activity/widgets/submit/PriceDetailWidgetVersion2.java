/*
 * Builds and animates a slide-up panel that lists an order's price breakdown and total.
 * invalidatePriceDetails clears two LinearLayouts, refills them with rows from the price info and
 * sets the total text, while show and dismiss toggle the content view around slide animations
 * played on mLlDiv. The two share isRunningAnim, which makes a call return while an animation is
 * under way, and isShowing, which changes only when an animation ends. onCreateView must run
 * before any other call, because it binds the views and loads both animations.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joy.utils.CollectionUtil;
import com.joy.utils.DensityUtil;
import com.joy.utils.LayoutInflater;
import com.joy.utils.ViewUtil;
import com.torbelio.android.order.bean.OrderPrice;
import com.torbelio.android.order.bean.OrderPriceInfo;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;
import com.torbelio.order.R2;

public class PriceDetailWidgetVersion2 extends ExLayoutWidget {

    @BindView(R2.id.llDiv)
    LinearLayout mLlDiv;
    @BindView(R2.id.llBuyInfo)
    LinearLayout mLlBuyInfo;
    @BindView(R2.id.llPriceInfo)
    LinearLayout mLlPriceInfo;
    @BindView(R2.id.tvPriceNeedToPay)
    TextView     mTvPriceNeedToPay;
    @BindView(R2.id.tvTotal)
    TextView     mTvTotal;

    /**
     * Both animations are loaded once in onCreateView and reused; each show or dismiss call
     * attaches a new listener, replacing the previous one.
     */
    private Animation showAnimation;
    private Animation dismissAnimation;
    /**
     * Set in onAnimationStart rather than when startAnimation is called, so it guards against
     * overlap only once the animation has actually begun.
     */
    private boolean isRunningAnim = false;
    /**
     * Tracks the finished animation state, not visibility: it becomes true only after the show
     * animation ends and false only after the dismiss animation ends.
     */
    private boolean isShowing     = false;

    public PriceDetailWidgetVersion2(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = LayoutInflater.inflate(activity, R.layout.qyorder_view_order_price_details);
        ButterKnife.bind(this, view);

        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.qyorder_zslide_in_up);
        dismissAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.qyorder_zslide_out_down);

        return view;
    }

    @Override
    public void onDestroy() {
        // Binds again to the content view only to obtain an Unbinder, whose unbind nulls the bound
        // fields and clears the close button's click listener.
        ButterKnife.bind(this, getContentView()).unbind();
    }

    /**
     * A null priceInfo returns early and leaves the previous rows in place; otherwise both
     * containers are rebuilt from scratch and stay gone unless their list has entries.
     */
    public void invalidatePriceDetails(OrderPriceInfo priceInfo) {
        if (priceInfo == null) {
            return;
        }

        mLlBuyInfo.removeAllViews();
        mLlPriceInfo.removeAllViews();

        ViewUtil.goneView(mLlBuyInfo);
        ViewUtil.goneView(mLlPriceInfo);

        // Every buy entry becomes a row with a size-13 title and price, both in ql_gray_trans_60,
        // and one divider follows the last row.
        if (!CollectionUtil.isEmpty(priceInfo.getBuy())) {//添加别人代送相关信息
            for (int i = 0; i < CollectionUtil.size(priceInfo.getBuy()); i++) {
                mLlBuyInfo.addView(getPriceItemView(priceInfo.getBuy().get(i), 13, getActivity()
                                .getResources().getColor(R.color.ql_gray_trans_60), 13,
                        getActivity().getResources().getColor(R.color.ql_gray_trans_60)));
            }

            mLlBuyInfo.addView(getSplitView());//分割线

            ViewUtil.showView(mLlBuyInfo);
        }

        if (!CollectionUtil.isEmpty(priceInfo.getPrice())) {//添加省钱相关信息
            for (int i = 0; i < CollectionUtil.size(priceInfo.getPrice()); i++) {
                // Only the first price row shows its price in ql_gray_trans_80; later rows use
                // ql_deal_price_red, so three entries give one gray price followed by two red
                // ones. All titles are size 14 in ql_gray_trans_60.
                if (i == 0) {
                    mLlPriceInfo.addView(getPriceItemView(priceInfo.getPrice().get(i), 14,
                            getActivity().getResources().getColor(R.color.ql_gray_trans_60), 14,
                            getActivity().getResources().getColor(R.color.ql_gray_trans_80)));
                } else {
                    mLlPriceInfo.addView(getPriceItemView(priceInfo.getPrice().get(i), 14,
                            getActivity().getResources().getColor(R.color.ql_gray_trans_60), 14,
                            getActivity().getResources().getColor(R.color.ql_deal_price_red)));
                }
            }

            mLlPriceInfo.addView(getSplitView());//分割线

            ViewUtil.showView(mLlPriceInfo);
        }

        //总计一定显示
        mTvTotal.setText(priceInfo.getTotal().getTxt());
        // getTotal() is dereferenced without a check, so any priceInfo passed in must carry a
        // total.
        mTvPriceNeedToPay.setText(priceInfo.getTotal().getPrice());
    }

    /**
     * Builds a new full-width divider on each call, 1dp high with a 14dp top margin, so it sits
     * below the last row of its section.
     */
    private View getSplitView() {
        View splitLine = new View(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 1));
        layoutParams.setMargins(0, DensityUtil.dip2px(getActivity(), 14), 0, 0);
        splitLine.setLayoutParams(layoutParams);
        splitLine.setBackgroundColor(getActivity().getResources().getColor(R.color
                .ql_gray_trans_10));
        return splitLine;
    }

    /**
     * Inflates a fresh row per entry; setTextSize(float) takes the sizes in sp, and each row gets
     * 3dp top and bottom margins inside its container.
     */
    @SuppressLint("InflateParams")
    private View getPriceItemView(OrderPrice orderPrice, int titleSize, int titleColor, int
            priceSize, int priceColor) {
        View priceItem = LayoutInflater.inflate(getActivity(), R.layout.qyorder_item_order_price);
        TextView tvTitle = (TextView) priceItem.findViewById(R.id.tvTitle);
        TextView tvPrice = (TextView) priceItem.findViewById(R.id.tvPrice);
        tvTitle.setTextSize(titleSize);
        tvTitle.setTextColor(titleColor);
        tvPrice.setTextSize(priceSize);
        tvPrice.setTextColor(priceColor);
        tvTitle.setText(orderPrice.getTxt());
        tvPrice.setText(orderPrice.getPrice());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtil.dip2px(getActivity(), 3), 0, DensityUtil.dip2px
                (getActivity(), 3));
        priceItem.setLayoutParams(layoutParams);
        return priceItem;
    }

    @OnClick(R2.id.ivClose)
    void closeWidget() {
        dismiss();
    }

    /**
     * dialog的dismiss方法,执行消失动画,dialog隐藏
     */
    public void dismiss() {
        // Skips when the activity is finishing, when ViewUtil.isInvisible reports the content as
        // hidden, or while an animation is running.
        if (getActivity().isFinishing() || ViewUtil.isInvisible(getContentView())) {
            return;
        }

        if (isRunningAnim) {
            return;
        }

        // The content view is hidden only in onAnimationEnd, so the slide-out stays visible until
        // it finishes; the flags are reset even when the activity is finishing and the hide is
        // skipped.
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isRunningAnim = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isShowing = false;
                isRunningAnim = false;
                if (getActivity().isFinishing()) {
                    return;
                }
                ViewUtil.goneView(getContentView());
            }
        });
        mLlDiv.startAnimation(dismissAnimation);
    }

    /**
     * dialog的show显示方法,执行显示动画,dialog显示
     */
    public void show() {
        if (getActivity().isFinishing() || ViewUtil.isVisible(getContentView())) {
            return;
        }

        if (isRunningAnim) {
            return;
        }

        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isRunningAnim = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isRunningAnim = false;
                isShowing = true;
            }
        });
        // The content is made visible before the animation starts so the panel can be drawn while
        // it slides in; isShowing still stays false until onAnimationEnd.
        ViewUtil.showView(getContentView());
        mLlDiv.startAnimation(showAnimation);
    }

    /**
     * During either animation this can differ from the content view's visibility, since the flag
     * changes only when the animation ends.
     */
    public boolean isShowing() {
        return isShowing;
    }
}
