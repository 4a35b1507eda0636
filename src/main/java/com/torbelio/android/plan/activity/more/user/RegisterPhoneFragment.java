/*
 * Collects an area code and a phone number and requests a security code for them. The area code
 * starts as "0086" in initData and is replaced either by a result carrying a "code" extra or by
 * setPhoneNumber, called from the parent page. Tapping the send row checks that the number is not
 * empty, checks the network and sends the joined area code and number. On a type "1" reply it
 * opens the code-entry screen with that same string.
 */
package com.torbelio.android.plan.activity.more.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rentalor.http.task.listener.JsonTaskListener;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.bean.AccountSend;
import com.torbelio.android.plan.bean.MobileCode;
import com.torbelio.android.plan.httptask.request.AccountHttpTasks;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class RegisterPhoneFragment extends BaseContentFragment implements View.OnClickListener {
    public static final int REQ_CHECK_CODE = 15;
    /**
     * RegisterAllFragment also matches this code, and it forwards results carrying it to this
     * page.
     */
    public static final int REQ_AREA_CODE = 16;
    @Bind(R.id.tvAreaCode)
    LanTingXiHeiTextView tvAreaCode;
    @Bind(R.id.rlAreaCode)
    RelativeLayout rlAreaCode;
    @Bind(R.id.etPhoneNumber)
    LanTingXiHeiEditText etPhoneNumber;
    @Bind(R.id.rlSendSecurity)
    RelativeLayout rlSendSecurity;
    /**
     * Holds the area code shown in tvAreaCode; initData must run before initContentView reads it.
     */
    private MobileCode code;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_account_register_phone);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    public static RegisterPhoneFragment instantiate(FragmentActivity activity) {
        return (RegisterPhoneFragment) Fragment.instantiate(activity, RegisterPhoneFragment.class.getName(), new Bundle());
    }

    @Override
    protected void initData() {
        code = new MobileCode();
        code.setCode("0086");
    }

    @Override
    protected void initContentView() {
        rlAreaCode.setOnClickListener(RegisterPhoneFragment.this);
        tvAreaCode.setText(code.getCodeDisplay());
        rlSendSecurity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both rows share this listener, so the clicked view's id picks the action; any other id
        // is ignored.
        switch (v.getId()) {
            case R.id.rlAreaCode:
                onAreaCodeClick();
                break;
            case R.id.rlSendSecurity:
                doSendSecurity();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with a "code" extra replaces the area code, whatever its request code; the
        // label is refreshed only when the extra is non-null.
        if (data != null) {
            if (data.hasExtra("code")) {
                code = (MobileCode) data.getSerializableExtra("code");
                if (code != null) {
                    tvAreaCode.setText(code.getCodeDisplay());
                }
            }
        }
    }

    // region <点击事件>
    private void onAreaCodeClick() {
        AccountCountryAreaCodeActivity.startActivityForResult(getActivity(), REQ_AREA_CODE);
    }

    // endregion

    private void doSendSecurity() {
        // checkNumber returns true when there is an error, so only a non-empty number is sent.
        if (!checkNumber()) {
            if (NetworkUtil.isNetworkUnavailable()) {
                showToast(R.string.error_no_network);
            } else {
                // Built once and reused for the code-entry screen, so that screen gets exactly
                // what was sent: the getCodeUpdate value, a hyphen, then the typed digits.
                final String number = code.getCodeUpdate() + "-" + etPhoneNumber.getText().toString();
                executeHttpTask(0, AccountHttpTasks.sendPhoneSecurityCode(number), new JsonTaskListener<AccountSend>(AccountSend.class) {
                    @Override
                    public void onTaskPre() {
                        showLoadingDialogNoOutSide();
                    }

                    @Override
                    public void onTaskResult(AccountSend result) {
                        dismissLoadingDialog();
                        // Only a type "1" reply opens the code-entry screen; the server message is
                        // toasted either way.
                        if ("1".equals(result.getType())) {
                            RegisterSecrityCodeActivity.startActivityForResult(getActivity(), number, REQ_CHECK_CODE);
                        }
                        showToast(result.getMsg());
                    }

                    @Override
                    public void onTaskFailed(int failedCode, String errorMsg) {
                        dismissLoadingDialog();
                        showToast("发送失败");
                    }
                });
            }
        }
    }

    private boolean checkNumber() {
        // Only emptiness is checked here, and an empty field gets a toast asking for the number.
        boolean hasError = TextUtil.isEmpty(etPhoneNumber.getText().toString());
        if (hasError) {
            showToast("请填写电话号码");
        }
        return hasError;
    }

    /**
     * Replaces the area code and the number together and moves the cursor to the end, so "12345"
     * puts the selection at 5. The number is passed through TextUtil.filterNull before it is set.
     */
    public void setPhoneNumber(String phoneNumber, MobileCode code) {
        this.code = code;
        this.tvAreaCode.setText(this.code.getCodeDisplay());
        etPhoneNumber.setText(TextUtil.filterNull(phoneNumber));
        etPhoneNumber.setSelection(etPhoneNumber.getText().toString().length());
    }
}
