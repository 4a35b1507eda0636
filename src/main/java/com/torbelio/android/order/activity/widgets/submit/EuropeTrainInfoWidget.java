package com.torbelio.android.order.activity.widgets.submit;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * The passengers of a European rail pass: the form's fields for each passenger.
 */
public class EuropeTrainInfoWidget extends ExLayoutWidget {

    private LinearLayout mLlPassengers;
    private final List<List<EditText>> mInputs = new ArrayList<>();
    private List<String> mFields = new ArrayList<>();

    public EuropeTrainInfoWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        LinearLayout root = SubmitViews.section(activity);
        TextView title = SubmitViews.text(activity, 15, 0xFF000000);
        title.setText("乘客信息");
        root.addView(title);
        mLlPassengers = new LinearLayout(activity);
        mLlPassengers.setOrientation(LinearLayout.VERTICAL);
        root.addView(mLlPassengers);
        return root;
    }

    public void invalidate(OrderProductFields.EuroAddsInfoTpl tpl) {
        mLlPassengers.removeAllViews();
        mInputs.clear();
        if (tpl == null) {
            return;
        }
        mFields = tpl.getFields() == null ? new ArrayList<String>() : tpl.getFields();
        for (int i = 0; i < tpl.getNum(); i++) {
            TextView label = SubmitViews.text(getActivity(), 13, 0x99000000);
            label.setText("乘客" + (i + 1));
            mLlPassengers.addView(label);
            List<EditText> row = new ArrayList<>();
            for (String field : mFields) {
                EditText et = SubmitViews.input(getActivity(), field, InputType.TYPE_CLASS_TEXT);
                mLlPassengers.addView(et);
                row.add(et);
            }
            mInputs.add(row);
        }
    }

    public boolean checkData() {
        for (List<EditText> row : mInputs) {
            for (EditText et : row) {
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    ToastUtil.showToast(getActivity(), "请填写" + et.getHint());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * {"countries": codes, "passengers": [{field: value, ...}, ...]}
     */
    public String buildEuroJsonString(String countryCodes) {
        JSONObject json = new JSONObject();
        try {
            json.put("countries", countryCodes == null ? "" : countryCodes);
            JSONArray passengers = new JSONArray();
            for (List<EditText> row : mInputs) {
                JSONObject passenger = new JSONObject();
                for (int i = 0; i < row.size() && i < mFields.size(); i++) {
                    passenger.put(mFields.get(i), row.get(i).getText().toString().trim());
                }
                passengers.put(passenger);
            }
            json.put("passengers", passengers);
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }
}
