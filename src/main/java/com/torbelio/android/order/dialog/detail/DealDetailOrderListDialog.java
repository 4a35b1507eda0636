/*
 * Shows a closable list of the user's orders. setData joins the summary lines into one text and
 * adds one TextView per order line to a container, removing the old rows first, so a repeated call
 * replaces the list rather than adding to it. The deal id passed to setData is only stored and
 * returned by getDealId.
 */
package com.torbelio.android.order.dialog.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelio.android.order.dialog.base.QaBaseDialog;
import com.torbelio.order.R;

import java.util.List;

/**
 * The user's orders of a deal that cannot be bought again: the summary lines and one line per
 * order.
 */
public class DealDetailOrderListDialog extends QaBaseDialog {

    private final Activity mActivity;
    private LinearLayout mLlOrders;
    private TextView mTvSummary;
    private String mDealId;

    public DealDetailOrderListDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        setContentView(R.layout.qyorder_dialog_deal_order_list);
    }

    @Override
    protected void initContentView() {
        mTvSummary = findViewById(R.id.tvOrderSummary);
        mLlOrders = findViewById(R.id.llOrders);
        findViewById(R.id.tvOrderListClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * @param isHotel   whether the deal is a hotel deal
     * @param orderInfo one line per order
     * @param orderTxt  summary lines
     */
    public void setData(boolean isHotel, String dealId, List<String> orderInfo, List<String> orderTxt) {
        mDealId = dealId;
        // The lines are joined with newlines between them: ["A", "B"] gives "A\nB". A null or
        // empty list, or only empty lines, gives empty text, which hides the summary.
        StringBuilder summary = new StringBuilder();
        if (orderTxt != null) {
            for (String line : orderTxt) {
                if (summary.length() > 0) {
                    summary.append('\n');
                }
                summary.append(line);
            }
        }
        mTvSummary.setText(summary);
        mTvSummary.setVisibility(summary.length() == 0 ? View.GONE : View.VISIBLE);
        // Clearing here keeps rows from an earlier setData call from piling up.
        mLlOrders.removeAllViews();
        if (orderInfo != null) {
            for (String line : orderInfo) {
                TextView tv = new TextView(mActivity);
                tv.setText(line);
                // The padding is in raw pixels; each row fills the width and wraps its height.
                tv.setPadding(0, 12, 0, 12);
                mLlOrders.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public String getDealId() {
        return mDealId;
    }
}
