package com.torbelio.android.order.activity.widgets.submit;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelio.android.order.bean.OrderProductFields;
import com.torbelio.android.order.view.ExLayoutWidget;

/**
 * What is being ordered: deal, product, date and count.
 */
public class OrderBasicInfoWidget extends ExLayoutWidget {

    private TextView mTvTitle;
    private TextView mTvProduct;
    private TextView mTvDate;

    public OrderBasicInfoWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        LinearLayout root = SubmitViews.section(activity);
        mTvTitle = SubmitViews.text(activity, 15, 0xFF000000);
        mTvProduct = SubmitViews.text(activity, 13, 0x99000000);
        mTvDate = SubmitViews.text(activity, 13, 0x99000000);
        root.addView(mTvTitle);
        root.addView(mTvProduct);
        root.addView(mTvDate);
        return root;
    }

    public void invalidateProductInfo(OrderProductFields.Basic basic) {
        if (basic == null) {
            return;
        }
        mTvTitle.setText(basic.getTitle());
        mTvProduct.setText(basic.getProduct_title());
        String date = basic.getDate();
        if (!TextUtils.isEmpty(basic.getNum())) {
            date = (TextUtils.isEmpty(date) ? "" : date + "  ") + "×" + basic.getNum();
        }
        mTvDate.setText(date);
        mTvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }
}
