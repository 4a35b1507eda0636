/*
 * Collects the order's contact details in views built in code and writes them into the order. The
 * constructor fills the fields from a ContactInfo when one is given. checkContactInfos validates
 * the fields before setOrderSubmitInfos copies name, phone, email and nation code into a
 * SubmitOrderInfoVersion2, while the verify code is read separately through getVerifyCode. The
 * nation code lives in mNationCode and its "+code" label, which updateContactInfo and
 * onActivityResult change together.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joy.utils.ToastUtil;
import com.torbelio.android.order.activity.OrderToSubmitActivity;
import com.torbelio.android.order.bean.OrderProductFields;
import com.torbelio.android.order.bean.SubmitOrderInfoVersion2;
import com.torbelio.android.order.view.ExLayoutWidget;

/**
 * The contact of the order: name, phone (with country code) and e-mail; a guest also types the
 * verification code sent to the phone.
 */
public class ContactInfoWidget extends ExLayoutWidget {

    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtEmail;
    private EditText mEtVerifyCode;
    private TextView mTvNationCode;
    /**
     * Used until contact info or a country pick supplies another; the label starts as "+86" to
     * match.
     */
    private String mNationCode = "86";
    private Dialog mPicVerifyDialog;

    public ContactInfoWidget(Activity activity, OrderProductFields.ContactInfo contactInfo) {
        super(activity);
        if (contactInfo != null) {
            // Writes into the EditTexts, so these must exist once super(activity) returns; passing
            // true hides the verify-code field. With null contact info this call is skipped and
            // the field's visibility is left as built.
            updateContactInfo(contactInfo, true);
        }
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        LinearLayout root = SubmitViews.section(activity);
        TextView title = SubmitViews.text(activity, 15, 0xFF000000);
        title.setText("联系人");
        root.addView(title);
        mEtName = SubmitViews.input(activity, "姓名", InputType.TYPE_CLASS_TEXT);
        root.addView(mEtName);
        LinearLayout phoneRow = new LinearLayout(activity);
        phoneRow.setOrientation(LinearLayout.HORIZONTAL);
        mTvNationCode = SubmitViews.text(activity, 14, 0xFF000000);
        mTvNationCode.setText("+86");
        phoneRow.addView(mTvNationCode);
        mEtPhone = SubmitViews.input(activity, "手机号", InputType.TYPE_CLASS_PHONE);
        // Width 0 with weight 1 gives the phone field all the row width that the code label
        // leaves.
        phoneRow.addView(mEtPhone, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(phoneRow);
        mEtEmail = SubmitViews.input(activity, "邮箱", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        root.addView(mEtEmail);
        mEtVerifyCode = SubmitViews.input(activity, "验证码", InputType.TYPE_CLASS_NUMBER);
        root.addView(mEtVerifyCode);
        // An empty dialog; callers reach it through getPicVerifyDialog.
        mPicVerifyDialog = new Dialog(activity);
        return root;
    }

    /**
     * @param isLogin a signed-in user needs no verification code
     */
    public void updateContactInfo(OrderProductFields.ContactInfo contactInfo, boolean isLogin) {
        if (contactInfo != null) {
            mEtName.setText(contactInfo.getName());
            mEtPhone.setText(contactInfo.getPhone());
            mEtEmail.setText(contactInfo.getEmail());
            // An empty nation code keeps the current one instead of clearing it.
            if (!TextUtils.isEmpty(contactInfo.getNation_code())) {
                mNationCode = contactInfo.getNation_code();
                mTvNationCode.setText("+" + mNationCode);
            }
        }
        mEtVerifyCode.setVisibility(isLogin ? View.GONE : View.VISIBLE);
    }

    public boolean checkContactInfos() {
        // Checks run in the order name, phone, verify code, and the first empty one shows its
        // toast and returns false. Values are trimmed, so a field of only spaces counts as empty;
        // e-mail is not checked.
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            ToastUtil.showToast(getActivity(), "请填写联系人姓名");
            return false;
        }
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            ToastUtil.showToast(getActivity(), "请填写手机号");
            return false;
        }
        // The code is required only while its field is visible, that is, for a guest.
        if (mEtVerifyCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(getVerifyCode())) {
            ToastUtil.showToast(getActivity(), "请填写验证码");
            return false;
        }
        return true;
    }

    /**
     * Writes the contact into the order.
     */
    public void setOrderSubmitInfos(SubmitOrderInfoVersion2 info) {
        // Each call builds a new UserInfo and replaces any earlier one in info; the verify code is
        // not written here.
        SubmitOrderInfoVersion2.UserInfo user = new SubmitOrderInfoVersion2.UserInfo();
        user.setName(mEtName.getText().toString().trim());
        user.setPhone(mEtPhone.getText().toString().trim());
        user.setEmail(mEtEmail.getText().toString().trim());
        info.setUserInfo(user);
        info.setNationCode(mNationCode);
    }

    public String getVerifyCode() {
        return mEtVerifyCode.getText().toString().trim();
    }

    /**
     * The dialog for the picture code the server may ask for before sending an SMS code.
     */
    public Dialog getPicVerifyDialog() {
        return mPicVerifyDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful country-code pick with data is handled; an empty code keeps the
        // current one.
        if (requestCode == OrderToSubmitActivity.REQ_CHOOSE_COUNTRY_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String code = data.getStringExtra("nation_code");
            if (!TextUtils.isEmpty(code)) {
                mNationCode = code;
                mTvNationCode.setText("+" + code);
            }
        }
    }
}
