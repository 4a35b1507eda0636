package com.torbelio.android.order.activity.widgets.submit;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joy.utils.ToastUtil;
import com.torbelio.android.order.bean.OrderProductFields;
import com.torbelio.android.order.view.ExLayoutWidget;

/**
 * The rules of the order (and of its insurance) with the box the buyer ticks to accept them.
 */
public class OrderInstructionWidget extends ExLayoutWidget {

    private final String mDealId;
    private TextView mTvContent;
    private CheckBox mCbAgree;

    public OrderInstructionWidget(Activity activity, String dealId) {
        super(activity);
        mDealId = dealId;
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        LinearLayout root = SubmitViews.section(activity);
        TextView title = SubmitViews.text(activity, 15, 0xFF000000);
        title.setText("预订须知");
        root.addView(title);
        mTvContent = SubmitViews.text(activity, 12, 0x99000000);
        root.addView(mTvContent);
        mCbAgree = new CheckBox(activity);
        mCbAgree.setText("我已阅读并同意预订须知");
        mCbAgree.setChecked(true);
        root.addView(mCbAgree);
        return root;
    }

    public void initInstructions(OrderProductFields.SpecialInstruction instruction, OrderProductFields.InsuranceInfoTpl insurance) {
        StringBuilder text = new StringBuilder();
        if (instruction != null) {
            if (!TextUtils.isEmpty(instruction.getTitle())) {
                text.append(instruction.getTitle()).append('\n');
            }
            text.append(instruction.getContent());
        }
        if (insurance != null && !TextUtils.isEmpty(insurance.getNotice())) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(insurance.getNotice());
        }
        mTvContent.setText(text);
        mTvContent.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public boolean checkInstructionAgree() {
        if (!mCbAgree.isChecked()) {
            ToastUtil.showToast(getActivity(), "请先阅读并同意预订须知");
            return false;
        }
        return true;
    }

    public String getDealId() {
        return mDealId;
    }
}
