package com.torbelio.android.order.activity.widgets.submit;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.joy.utils.ToastUtil;
import com.torbelio.android.order.bean.OrderProductFields;
import com.torbelio.android.order.view.ExLayoutWidget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Travel insurance of the order: one of the plans (or none) and the insured people's names and
 * ID numbers.
 */
public class InsuranceInfoWidget extends ExLayoutWidget {

    private RadioGroup mRgPlans;
    private LinearLayout mLlPeople;
    private final List<OrderProductFields.Insurance> mPlans = new ArrayList<>();
    private final List<EditText[]> mPeople = new ArrayList<>();
    private String mPid = "";

    public InsuranceInfoWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        LinearLayout root = SubmitViews.section(activity);
        TextView title = SubmitViews.text(activity, 15, 0xFF000000);
        title.setText("出行保险");
        root.addView(title);
        mRgPlans = new RadioGroup(activity);
        root.addView(mRgPlans);
        mLlPeople = new LinearLayout(activity);
        mLlPeople.setOrientation(LinearLayout.VERTICAL);
        root.addView(mLlPeople);
        return root;
    }

    public void invalidate(OrderProductFields.InsuranceInfoTpl tpl, String pid, String dateBegin) {
        mPid = pid == null ? "" : pid;
        mRgPlans.removeAllViews();
        mLlPeople.removeAllViews();
        mPlans.clear();
        mPeople.clear();
        if (tpl == null) {
            return;
        }
        RadioButton none = new RadioButton(getActivity());
        none.setText("不需要保险");
        none.setId(View.generateViewId());
        mRgPlans.addView(none);
        for (OrderProductFields.Insurance plan : tpl.getList()) {
            RadioButton rb = new RadioButton(getActivity());
            rb.setId(View.generateViewId());
            rb.setText(plan.getName() + "  ¥" + plan.getPrice());
            rb.setTag(plan);
            mRgPlans.addView(rb);
            mPlans.add(plan);
        }
        mRgPlans.check(none.getId());
        for (int i = 0; i < tpl.getNum(); i++) {
            EditText name = SubmitViews.input(getActivity(), "被保险人" + (i + 1) + "姓名", InputType.TYPE_CLASS_TEXT);
            EditText idNo = SubmitViews.input(getActivity(), "被保险人" + (i + 1) + "证件号", InputType.TYPE_CLASS_TEXT);
            mLlPeople.addView(name);
            mLlPeople.addView(idNo);
            mPeople.add(new EditText[]{name, idNo});
        }
    }

    private OrderProductFields.Insurance getChosenPlan() {
        View checked = mRgPlans.findViewById(mRgPlans.getCheckedRadioButtonId());
        return checked == null ? null : (OrderProductFields.Insurance) checked.getTag();
    }

    public boolean checkData() {
        if (getChosenPlan() == null) {
            return true;
        }
        for (EditText[] person : mPeople) {
            for (EditText et : person) {
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    ToastUtil.showToast(getActivity(), "请填写" + et.getHint());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * {"pid", "insurance_id", "date_begin", "date_end", "people": [{"name", "id_no"}]}, or "" without
     * a plan.
     */
    public String buildInsuranceJsonString(String dateBegin, String dateEnd) {
        OrderProductFields.Insurance plan = getChosenPlan();
        if (plan == null) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            json.put("pid", mPid);
            json.put("insurance_id", plan.getId());
            json.put("date_begin", dateBegin);
            json.put("date_end", dateEnd);
            JSONArray people = new JSONArray();
            for (EditText[] person : mPeople) {
                JSONObject p = new JSONObject();
                p.put("name", person[0].getText().toString().trim());
                p.put("id_no", person[1].getText().toString().trim());
                people.put(p);
            }
            json.put("people", people);
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }
}
