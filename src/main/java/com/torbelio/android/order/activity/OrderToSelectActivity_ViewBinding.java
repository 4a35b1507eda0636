/*
 * Connects an OrderToSelectActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's fields, then attaches click listeners that forward to the activity's
 * handlers. unbind reverses all of it. The one-argument constructor searches the activity window's
 * decor view, and the two-argument form searches any given root. Views that carry a listener are
 * also kept in this object so unbind can detach their listeners, and unbind may run only once.
 */
package com.torbelio.android.order.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class OrderToSelectActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private OrderToSelectActivity target;

    /**
     * Kept only so unbind can remove this view's listener. The other View fields below serve the
     * same purpose.
     */
    private View view2131689961;

    private View view2131689965;

    private View view2131690041;

    private View view2131690024;

    public OrderToSelectActivity_ViewBinding(OrderToSelectActivity target) {
        // The search starts at the decor view, so the activity's content view must already be set
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public OrderToSelectActivity_ViewBinding(final OrderToSelectActivity target,
                                             View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the given class. The quoted
        // string names the field in that error message.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvLasminuteName,
                "field 'mTvName'", TextView.class);
        target.mLlProcutWidgets = Utils.findRequiredViewAsType(source, R.id.ll_content,
                "field 'mLlProcutWidgets'", LinearLayout.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvPrice'",
                TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'",
                TextView.class);
        target.mTvSubmitOrder = Utils.findRequiredViewAsType(source, R.id.tvSubmitOrder,
                "field 'mTvSubmitOrder'", TextView.class);
        target.mTvSmallSubmitOrder = Utils.findRequiredViewAsType(source, R.id.tvSubmitOrderSmall,
                "field 'mTvSmallSubmitOrder'", TextView.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'mFlContent'",
                FrameLayout.class);
        // This view both fills a field and gets a click handler, so one findRequiredView result is
        // cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.ivBg, "field 'mIvTipBg' and method 'onClickTipView'");
        target.mIvTipBg = Utils.castView(view, R.id.ivBg, "field 'mIvTipBg'", ImageView.class);
        view2131689961 = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
        // onClickTipView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTipView();
            }
        });
        // Tapping this frame and tapping the close icon bound further down both end in
        // onClickCloseBtn.
        view = Utils.findRequiredView(source, R.id.rlContent, "field 'mRlFrame' and method 'onClickCloseBtn'");
        target.mRlFrame = Utils.castView(view, R.id.rlContent, "field 'mRlFrame'", RelativeLayout.class);
        view2131690041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseBtn();
            }
        });
        target.mTvPush2Buy = Utils.findRequiredViewAsType(source, R.id.tvPush2Buy,
                "field 'mTvPush2Buy'", TextView.class);
        // The submit button has no field in the activity. It is looked up only to attach
        // submitOrder.
        view = Utils.findRequiredView(source, R.id.bt_order_submit, "method 'submitOrder'");
        view2131689965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickCloseBtn'");
        view2131690024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseBtn();
            }
        });
    }

    @Override
    public void unbind() {
        OrderToSelectActivity target = this.target;
        // A second call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mLlProcutWidgets = null;
        target.mTvPrice = null;
        target.mTvInfo = null;
        target.mTvSubmitOrder = null;
        target.mTvSmallSubmitOrder = null;
        target.mFlContent = null;
        target.mIvTipBg = null;
        target.mRlFrame = null;
        target.mTvPush2Buy = null;

        // Each listener is an inner class that references target, so it is detached before the
        // stored view is dropped.
        view2131689961.setOnClickListener(null);
        view2131689961 = null;
        view2131690041.setOnClickListener(null);
        view2131690041 = null;
        view2131689965.setOnClickListener(null);
        view2131689965 = null;
        view2131690024.setOnClickListener(null);
        view2131690024 = null;
    }
}
