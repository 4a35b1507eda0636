/*
 * Connects an OrderToSubmitActivity to its layout. The constructor finds each view by id, writes
 * it into the activity's fields, and attaches debounced click listeners that forward to the
 * activity's handlers: submitOrder, closeTrickTip, startTrickTip, gotoLogin and
 * showOrHidePriceDetail. The views that get listeners are also held here so unbind can detach
 * them. unbind clears the activity's fields and those listeners, and it throws if called twice.
 * The layout must be in place before construction, because every lookup is required and a missing
 * or mistyped view stops binding with an exception.
 */
package com.torbelio.android.order.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class OrderToSubmitActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled. It stays non-null from construction until unbind, and a null value
     * marks the bindings as cleared.
     */
    private OrderToSubmitActivity target;

    /**
     * Holds a clicked view only so unbind can detach its listener. The next four fields work the
     * same way.
     */
    private View view2131689979;

    private View view2131690032;

    private View view2131690031;

    private View view2131690150;

    private View view2131690040;

    public OrderToSubmitActivity_ViewBinding(OrderToSubmitActivity target) {
        // The decor view is the search root, so this form suits an activity whose content view has
        // already been set.
        this(target, target.getWindow().getDecorView());
    }

    public OrderToSubmitActivity_ViewBinding(final OrderToSubmitActivity target, View source) {
        this.target = target;

        View view;
        // Fields are filled in the listed order. If one id is not found, the constructor throws
        // and the later fields stay unset, with only earlier assignments applied.
        target.mFlLogin = Utils.findRequiredViewAsType(source, R.id.flLogin, "field 'mFlLogin'",
                FrameLayout.class);
        target.mFlProductDes = Utils.findRequiredViewAsType(source, R.id.flProductDes,
                "field 'mFlProductDes'", FrameLayout.class);
        target.mFlEuropeTrainInfo = Utils.findRequiredViewAsType(source, R.id.flEuropeTrainInfo,
                "field 'mFlEuropeTrainInfo'", FrameLayout.class);
        target.mFlInsuranceInfo = Utils.findRequiredViewAsType(source, R.id.flInsuranceInfo,
                "field 'mFlInsuranceInfo'", FrameLayout.class);
        target.mFlContactInfo = Utils.findRequiredViewAsType(source, R.id.flContactInfo,
                "field 'mFlContactInfo'", FrameLayout.class);
        target.mRlUserInfo = Utils.findRequiredViewAsType(source, R.id.rlUserInfo, "field 'mRlUserInfo'",
                RelativeLayout.class);
        target.mFlPs = Utils.findRequiredViewAsType(source, R.id.flPs, "field 'mFlPs'", FrameLayout.class);
        target.mFlUseCoupon = Utils.findRequiredViewAsType(source, R.id.flUseCoupon, "field 'mFlUseCoupon'",
                FrameLayout.class);
        target.mFlPayInstructions = Utils.findRequiredViewAsType(source, R.id.flPayInstructions,
                "field 'mFlPayInstructions'", FrameLayout.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'",
                TextView.class);
        target.mFlPriceDetail = Utils.findRequiredViewAsType(source, R.id.flPriceDetail, "field 'mFlPriceDetail'",
                FrameLayout.class);
        target.mTvPush2Buy = Utils.findRequiredViewAsType(source, R.id.tvPush2Buy, "field 'mTvPush2Buy'",
                TextView.class);
        // The submit text view needs both a field and a click handler, so it is found once and
        // cast afterwards rather than looked up twice.
        view =
                Utils.findRequiredView(source, R.id.tvSubmitOrder, "field 'mTvSubmitOrder' and method 'submitOrder'");
        target.mTvSubmitOrder = Utils.castView(view, R.id.tvSubmitOrder, "field 'mTvSubmitOrder'",
                TextView.class);
        view2131689979 = view;
        // Debouncing drops repeat clicks that arrive in quick succession, which keeps a double tap
        // from calling submitOrder twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitOrder();
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'",
                ScrollView.class);
        // ivClose is both a field and the trigger for closeTrickTip, while tvAlert below only
        // triggers startTrickTip.
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'closeTrickTip'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        view2131690032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeTrickTip();
            }
        });
        target.rlAlertDiv = Utils.findRequiredViewAsType(source, R.id.rlAlertDiv, "field 'rlAlertDiv'",
                RelativeLayout.class);
        // tvAlert has no field in the activity. It is fetched only to attach the handler and is
        // held here for unbind.
        view = Utils.findRequiredView(source, R.id.tvAlert, "method 'startTrickTip'");
        view2131690031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startTrickTip();
            }
        });
        // The login row only receives a click handler. The field that covers the login area is the
        // separate flLogin container.
        view = Utils.findRequiredView(source, R.id.rlLogin, "method 'gotoLogin'");
        view2131690150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoLogin();
            }
        });
        // Each click on the price-detail row calls showOrHidePriceDetail, and that method decides
        // whether the detail shows or hides.
        view = Utils.findRequiredView(source, R.id.llPriceDetail, "method 'showOrHidePriceDetail'");
        view2131690040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showOrHidePriceDetail();
            }
        });
    }

    @Override
    public void unbind() {
        OrderToSubmitActivity target = this.target;
        // Fails on a repeat call because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields lets the views be released even if the activity outlives
        // its layout.
        target.mFlLogin = null;
        target.mFlProductDes = null;
        target.mFlEuropeTrainInfo = null;
        target.mFlInsuranceInfo = null;
        target.mFlContactInfo = null;
        target.mRlUserInfo = null;
        target.mFlPs = null;
        target.mFlUseCoupon = null;
        target.mFlPayInstructions = null;
        target.mTvMoney = null;
        target.mFlPriceDetail = null;
        target.mTvPush2Buy = null;
        target.mTvSubmitOrder = null;
        target.mScrollView = null;
        target.ivClose = null;
        target.rlAlertDiv = null;

        // Listeners are inner classes that hold target, so removing them drops the views'
        // reference to the activity.
        view2131689979.setOnClickListener(null);
        view2131689979 = null;
        view2131690032.setOnClickListener(null);
        view2131690032 = null;
        view2131690031.setOnClickListener(null);
        view2131690031 = null;
        view2131690150.setOnClickListener(null);
        view2131690150 = null;
        view2131690040.setOnClickListener(null);
        view2131690040 = null;
    }
}
