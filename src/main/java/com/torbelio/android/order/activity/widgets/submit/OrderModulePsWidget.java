package com.torbelio.android.order.activity.widgets.submit;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torbelio.android.order.view.ExLayoutWidget;

/**
 * The optional message to the shop.
 */
public class OrderModulePsWidget extends ExLayoutWidget {

    private EditText mEtPs;

    public OrderModulePsWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        LinearLayout root = SubmitViews.section(activity);
        root.addView(SubmitViews.text(activity, 15, 0xFF000000));
        ((android.widget.TextView) root.getChildAt(0)).setText("留言");
        mEtPs = SubmitViews.input(activity, "选填", InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        root.addView(mEtPs);
        return root;
    }

    public void setTipContent(String tip) {
        mEtPs.setHint(tip);
    }

    public String getPsMessage() {
        return mEtPs.getText().toString().trim();
    }
}
