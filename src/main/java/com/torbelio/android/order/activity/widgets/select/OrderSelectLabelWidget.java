/*
 * Builds a cascading product option picker. Each level of a ProductsLabelSet becomes one inflated
 * row holding a title, a wrapping label group and a discount text, stacked in a vertical
 * container, with level N kept at child index N-1. invalidateProductLabels rebuilds the first row
 * and simulates a tap on a default label. Label clicks arrive through the event bus and go to
 * onLabelClick, which trims deeper rows and then either builds the next row or, at a leaf, posts a
 * sticky ProductToDateEvent and starts a step-discount countdown. setLowPriceInfo has to be called
 * before invalidateProductLabels for the low-price default to apply.
 */
package com.torbelio.android.order.activity.widgets.select;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joy.utils.CollectionUtil;
import com.joy.utils.DensityUtil;
import com.joy.utils.LayoutInflater;
import com.joy.utils.LogMgr;
import com.joy.utils.TextUtil;
import com.joy.utils.ViewUtil;
import com.torbelio.android.order.bean.OrderProductsLabel;
import com.torbelio.android.order.bean.OrderProductsStepDiscount;
import com.torbelio.android.order.bean.ProductsLabelSet;
import com.torbelio.android.order.bean.deal.DealLowPrice;
import com.torbelio.android.order.event.ProductLabelClickEvent;
import com.torbelio.android.order.event.ProductToDateEvent;
import com.torbelio.android.order.utils.DealTimeUtil;
import com.torbelio.android.order.utils.ServerTimeUtil;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.android.order.view.OrderAutoChangeLineViewGroup;
import com.torbelio.order.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠商品 可选项卡标签widget
 */
public class OrderSelectLabelWidget extends ExLayoutWidget {

    /**
     * Holds one row per level. It is created in onCreateView, so the label methods only work after
     * the view has been built.
     */
    private LinearLayout mLlLabelContainer;
    private DealLowPrice mDealLowPrice;
    /**
     * Kept from the last invalidateProductLabels call and copied onto the leaf label before it is
     * posted.
     */
    private int          mBookNoticeDays;

    public OrderSelectLabelWidget(Activity activity) {
        super(activity);
        // Registered here and unregistered in onDestroy, so the bus keeps no reference to a
        // destroyed widget.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // The timer is created lazily on the first eligible leaf, so it can still be null here.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancelAndReleaseReferences();
        }
    }

    /**
     * Delivered on the main thread because the handler inflates, removes and updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlelabelClickEvent(ProductLabelClickEvent event) {
        onLabelClick(event.getLabelInfo(), event.getLabelView());
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        mLlLabelContainer = new LinearLayout(activity);
        mLlLabelContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLlLabelContainer.setBackgroundColor(activity.getResources().getColor(R.color.white_normal));
        mLlLabelContainer.setPadding(0, 0, 0, DensityUtil.dip2px(activity, 20));
        mLlLabelContainer.setOrientation(LinearLayout.VERTICAL);
        return mLlLabelContainer;
    }

    public void invalidateProductLabels(ProductsLabelSet productsLabelSet, int bookNoticeDays) {
        // A null or empty set returns early, leaving the existing rows and mBookNoticeDays
        // unchanged.
        if (productsLabelSet == null || CollectionUtil.isEmpty(productsLabelSet.getList())) {
            return;
        }
        mBookNoticeDays = bookNoticeDays;

        setFirstLevelLabel(productsLabelSet);
    }

    public void setLowPriceInfo(DealLowPrice dealLowPrice) {
        mDealLowPrice = dealLowPrice;
    }

    private void onLabelClick(OrderProductsLabel labelInfo, ProductLabelView currentSelectLabelView) {
        if (labelInfo == null) {
            return;
        }
        LogMgr.w("OrderSelectLabelWidget", "level = " + labelInfo.getLevel() + ", title = " + labelInfo.getTitle());
        // Deselects the other labels of the clicked level and hides that row's discount text
        // before the branch below runs.
        resetChooseStatus(labelInfo, currentSelectLabelView);
        if (!labelInfo.isLastLabel()) {
            // 判断是否是最后一层label
            createLabels(labelInfo);
        } else {
            // At a leaf, every deeper row is dropped so no stale sub-options remain under the new
            // choice.
            removeNextLevleChilds(labelInfo);

            ProductToDateEvent productToDateEvent = new ProductToDateEvent();
            labelInfo.setBook_days(mBookNoticeDays);
            productToDateEvent.setLabelInfo(labelInfo);
            // Posted sticky, so a subscriber that registers later still receives the latest leaf
            // selection.
            EventBus.getDefault().postSticky(productToDateEvent);

            showDiscountTextIfNeed(labelInfo, currentSelectLabelView);
        }
    }

    private void showDiscountTextIfNeed(OrderProductsLabel labelInfo, ProductLabelView currentSelectLabelView) {
        if (labelInfo == null || currentSelectLabelView == null) {
            return;
        }

        OrderProductsStepDiscount stepDiscount = labelInfo.getStep_discount();
        // The countdown only runs for a leaf with a step discount that has text. In every other
        // case any running timer is cancelled and unbound.
        if (labelInfo.isLastLabel() && labelInfo.isStepDisCount() && TextUtil.isNotEmpty(stepDiscount.getTxt())) {
            // The row for level N sits at child index N-1.
            View view = mLlLabelContainer.getChildAt(labelInfo.getLevel() - 1);
            TextView tvDisCountText = view.findViewById(R.id.tvDisCountText);
            if (mCountDownTimer == null) {
                // millisInFuture is the current epoch time in milliseconds, roughly fifty years,
                // so the timer keeps ticking every second until it is cancelled.
                mCountDownTimer = new StepDiscountEndTimer(System.currentTimeMillis(), 1000);
            }
            // A single timer is shared by all selections. Rebinding moves its ticks onto the newly
            // selected row and label.
            mCountDownTimer.setTextView(tvDisCountText, labelInfo, currentSelectLabelView);
            mCountDownTimer.start();

            ViewUtil.showView(tvDisCountText);
        } else {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancelAndReleaseReferences();
            }
        }
    }

    private void setFirstLevelLabel(ProductsLabelSet productsLabelSet) {
        // A full rebuild discards every level before the first row is inflated again.
        mLlLabelContainer.removeAllViews();

        View view = LayoutInflater.inflate(getActivity(), R.layout.qyorder_view_product_select_label, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        OrderAutoChangeLineViewGroup layoutLabels = view.findViewById(R.id.vgLabels);
        tvTitle.setText(productsLabelSet.getTeam_title());

        int chooseIndex = -1;
        for (int i = 0; i < CollectionUtil.size(productsLabelSet.getList()); i++) {
            OrderProductsLabel labelInfo = productsLabelSet.getList().get(i);
            if (labelInfo != null) {
                // A label counts as a leaf when it has no child set or an empty child list.
                // onLabelClick branches on this flag.
                boolean isLastLabel = labelInfo.getChild() == null || CollectionUtil.isEmpty(labelInfo.getChild().getList());
                labelInfo.setLastLabel(isLastLabel);

                // With low-price info enabled, the default is the label whose id matches the
                // low-price product or the parent entry for this level. Otherwise it is the first
                // label that is not disabled.
                if (isLowPriceEnable() && chooseIndex == -1) {
                    if (labelInfo.getId().equals(mDealLowPrice.getLowtaginfo().getProduct_info().getId())) {
                        chooseIndex = i;
                    } else if (CollectionUtil.isNotEmpty(mDealLowPrice.getLowtaginfo().getParent_info())) {
                        if (labelInfo.getId().equals(mDealLowPrice.getLowtaginfo().getParent_info().get(labelInfo.getLevel() - 1).getId())) {
                            chooseIndex = i;
                        }
                    }
                } else if (labelInfo.getIs_disabled() != 1 && chooseIndex == -1) {
                    chooseIndex = i;
                }

                ProductLabelView labelView = new ProductLabelView(getActivity());
                labelView.setLabelInfo(labelInfo);
                layoutLabels.addView(labelView);
            }
        }
        mLlLabelContainer.addView(view);

        // The chosen index is used as a child index of the label group, whose children were added
        // in list order.
        if (chooseIndex != -1 && productsLabelSet.getList().get(chooseIndex) != null) {
            // 因为自我动态生成，所以只能这样取
            layoutLabels.getChildAt(chooseIndex).findViewById(R.id.tvLabel).performClick();
        }
    }

    private boolean isLowPriceEnable() {
        return mDealLowPrice != null && mDealLowPrice.isEnable();
    }

    private void removeNextLevleChilds(OrderProductsLabel labelInfo) {
        // 清层
        int level = labelInfo.getLevel();
        int frontLevelCount = level;
        // For example, clicking a level-2 label while four rows exist keeps indices 0 and 1 and
        // removes the two rows at indices 2 and 3.
        int lastLevelCount = mLlLabelContainer.getChildCount() - frontLevelCount;
        mLlLabelContainer.removeViews(frontLevelCount, lastLevelCount);
    }

    private void resetChooseStatus(OrderProductsLabel labelInfo, ProductLabelView currentSelectLabelView) {
        // This is the row that holds the clicked label, found from its 1-based level.
        View view = mLlLabelContainer.getChildAt(labelInfo.getLevel() - 1);
        // 重置选项选择状态
        OrderAutoChangeLineViewGroup layoutLabels = view.findViewById(R.id.vgLabels);
        for (int i = 0; i < layoutLabels.getChildCount(); i++) {
            ProductLabelView childAt = (ProductLabelView) layoutLabels.getChildAt(i);
            // The clicked view is skipped, so only its siblings are deselected here.
            if (currentSelectLabelView == childAt) {
                continue;
            }
            childAt.setIsSelected(false);
        }

        // 隐藏优惠文案
        TextView tvDisCountText = view.findViewById(R.id.tvDisCountText);
        // The text is cleared and hidden on every click. showDiscountTextIfNeed shows it again
        // only for an eligible leaf.
        tvDisCountText.setText("");
        ViewUtil.goneView(tvDisCountText);
    }

    private void createLabels(OrderProductsLabel labelInfo) {
        // Trimming first makes the new row land at index level, which matches level+1 in the child
        // index scheme.
        removeNextLevleChilds(labelInfo);

        // 创建下一层label
        ProductsLabelSet productsLabelSet = labelInfo.getChild();

        View view = LayoutInflater.inflate(getActivity(), R.layout.qyorder_view_product_select_label, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        OrderAutoChangeLineViewGroup layoutLabels = view.findViewById(R.id.vgLabels);
        tvTitle.setText(productsLabelSet.getTeam_title());

        int tempDefaultIndex = -1;
        for (int i = 0; i < CollectionUtil.size(productsLabelSet.getList()); i++) {
            OrderProductsLabel childLabel = productsLabelSet.getList().get(i);
            if (childLabel != null) {
                boolean lastLabel = childLabel.getChild() == null || CollectionUtil.isEmpty(childLabel.getChild().getList());
                childLabel.setLastLabel(lastLabel);

                if (isLowPriceEnable() && tempDefaultIndex == -1) {
                    if (childLabel.getLevel() - 1 < CollectionUtil.size(mDealLowPrice.getLowtaginfo().getParent_info()) && childLabel.getId()
                            .equals(mDealLowPrice.getLowtaginfo().getParent_info().get(childLabel.getLevel() - 1).getId())
                            || childLabel.getId().equals(mDealLowPrice.getLowtaginfo().getProduct_info().getId())) {
                        tempDefaultIndex = i;
                    }
                } else if (childLabel.getIs_disabled() != 1 && tempDefaultIndex == -1) {
                    // If no earlier label was picked, the first label that is not disabled becomes
                    // this row's default.
                    tempDefaultIndex = i;
                }

                ProductLabelView labelView = new ProductLabelView(getActivity());
                labelView.setLabelInfo(childLabel);
                layoutLabels.addView(labelView);
            }
        }
        // The row is added before the default is tapped, so any rows the tap builds are appended
        // after it.
        mLlLabelContainer.addView(view);

        if (tempDefaultIndex != -1 && productsLabelSet.getList().get(tempDefaultIndex) != null) {
            // 因为是自我动态生成，所以只能这样取
            layoutLabels.getChildAt(tempDefaultIndex).findViewById(R.id.tvLabel).performClick();
        }
    }

    /**
     * Shared between showDiscountTextIfNeed and onDestroy and reused across selections.
     */
    private StepDiscountEndTimer mCountDownTimer;

    /**
     * Static nested class, so it holds only the views and label bound through setTextView, not the
     * widget itself.
     */
    static class StepDiscountEndTimer extends CountDownTimer {

        private OrderProductsLabel mLabelInfo;
        private ProductLabelView   mCurrentSelectLabelView;
        private TextView           mTextView;

        public StepDiscountEndTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void setTextView(TextView tvDisCountText, OrderProductsLabel labelInfo, ProductLabelView currentSelectLabelView) {
            mTextView = tvDisCountText;
            mLabelInfo = labelInfo;
            mCurrentSelectLabelView = currentSelectLabelView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTextView != null) {

                // 转换成毫秒
                long endTime = mLabelInfo.getStep_discount().getEnd_time() * 1000L;
                long nowTime = ServerTimeUtil.getInstance().getCurrentTime() * 1000L;

                long time = endTime - nowTime;
                // For example, end 1000 s and now 1001 s give -1000 ms, so the discount is treated
                // as over.
                if (time < 0L) {
                    onStepDiscountEnd();
                    return;
                }

                // Shows the discount text together with the remaining time formatted by
                // DealTimeUtil.
                mTextView.setText(mTextView.getContext().getString(R.string.qyorder_fmt_step_discount_end_time, mLabelInfo.getStep_discount().getTxt(),
                        DealTimeUtil.getStepDiscountEndTime(time)));
            }
        }

        private void onStepDiscountEnd() {
            // Refreshes while the references are still bound. cancelAndReleaseReferences then
            // nulls them, so the order matters.
            forceRefreshLabelView();
            cancelAndReleaseReferences();
        }

        public void cancelAndReleaseReferences() {
            cancel();
            // Released references let a cancelled timer hold no views. Any late tick then does
            // nothing because of the mTextView check.
            mTextView = null;
            mLabelInfo = null;
            mCurrentSelectLabelView = null;
        }

        /**
         * 切换成后台返回的状态来显示
         */
        private void forceRefreshLabelView() {
            if (mLabelInfo != null && mLabelInfo.getStep_discount() != null) {
                // Sets the step discount status to 3 on the bound label before the view is
                // refreshed.
                mLabelInfo.getStep_discount().setStatus(3);
            }
            if (mCurrentSelectLabelView != null) {
                // Flags the selected label view for a forced refresh and then repeats its click,
                // so the selection is processed again with the updated status.
                mCurrentSelectLabelView.setForceRefresh(true);
                mCurrentSelectLabelView.findViewById(R.id.tvLabel).performClick();
            }
        }

        /**
         * Left empty because expiry is detected in onTick, and the long countdown means this
         * callback is effectively never reached.
         */
        @Override
        public void onFinish() {

        }
    }
}
