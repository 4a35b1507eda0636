/*
 * Shows a sheet with phone, online-service and cancel buttons, and the phone button is visible
 * only when the deal has a non-empty phone number. Any tap first dismisses the sheet. Each tap
 * except cancel is then passed on, with the tapped view, to the PayResultCallback registered on
 * OrderService, if there is one; that callback tells the buttons apart by the view.
 */
package com.torbelio.android.order.dialog.detail;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.dialog.base.QaBaseDialog;
import com.torbelio.order.R;

/**
 * "Contact the shop" sheet of a deal: call the shop or open its online service; the app decides
 * what each button does (PayResultCallback.onConsultClick).
 */
public class DealConsultDialog extends QaBaseDialog implements View.OnClickListener {

    private final Activity mActivity;
    private final DealDetail mDealDetail;

    public DealConsultDialog(Activity activity, DealDetail dealDetail) {
        super(activity);
        mActivity = activity;
        mDealDetail = dealDetail;
        setContentView(R.layout.qyorder_dialog_deal_consult);
        // getWindow can return null, hence the check; bottom gravity with full width and wrapped
        // height places the dialog as a sheet along the screen's bottom.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void initContentView() {
        View phone = findViewById(R.id.order_consult_phone);
        // A null deal, a null number or an empty number each hide the phone button.
        boolean hasPhone = mDealDetail != null && mDealDetail.getThe_phone_num() != null && !mDealDetail.getThe_phone_num().isEmpty();
        phone.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        phone.setOnClickListener(this);
        findViewById(R.id.order_consult_service).setOnClickListener(this);
        findViewById(R.id.order_consult_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes first, so the sheet closes even when no callback is registered; the
        // callback still receives this dialog as an argument.
        dismiss();
        if (v.getId() != R.id.order_consult_cancel && OrderService.getPayResultCallback() != null) {
            OrderService.getPayResultCallback().onConsultClick(mActivity, this, mDealDetail, v);
        }
    }
}
