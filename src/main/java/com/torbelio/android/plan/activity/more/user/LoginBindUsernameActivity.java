/*
 * Makes a logged-in user attach a phone number or an email before continuing; the User comes in as
 * an intent extra and its access token goes with every request. The phone panel requests an SMS
 * code, then passes the mobile number, area code and the code the server returned to
 * LoginBindUsernameSecrityCodeActivity with request code 0. When that screen returns RESULT_OK,
 * this one returns RESULT_OK and closes. The email panel checks the address format locally, sends
 * a bind request and closes with RESULT_OK when the response type is "1". One panel is shown at a
 * time, starting with the phone panel.
 */
package com.torbelio.android.plan.activity.more.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rentalor.http.task.listener.JsonHttpTaskListener;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.bean.AccountSend;
import com.torbelio.android.plan.bean.MobileCode;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.httptask.request.AccountHttpTasks;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class LoginBindUsernameActivity extends BaseTitleActivity implements View.OnClickListener{
    @Bind(R.id.rlBindPhone)
    RelativeLayout rlBindPhone;
    @Bind(R.id.llBindEmail)
    LinearLayout   llBindEmail;
    @Bind(R.id.tvAreaCode)
    LanTingXiHeiTextView  tvAreaCode;
    @Bind(R.id.rlAreaCode)
    RelativeLayout        rlAreaCode;
    @Bind(R.id.etPhoneNumber)
    LanTingXiHeiEditText etPhoneNumber;
    @Bind(R.id.rlSendSecurity)
    RelativeLayout        rlSendSecurity;
    @Bind(R.id.tvEmailBind)
    LanTingXiHeiTextView  tvEmailBind;
    @Bind(R.id.etEmail)
    LanTingXiHeiEditText  etEmail;
    @Bind(R.id.tilEmail)
    TextInputLayout       tilEmail;
    @Bind(R.id.rlRegister)
    RelativeLayout        rlRegister;
    @Bind(R.id.tvPhoneBind)
    LanTingXiHeiTextView  tvPhoneBind;

    /**
     * Area code used when sending and forwarding. initData sets it to 0086, and any result
     * carrying a "code" extra replaces it.
     */
    private MobileCode mobileCode;
    /**
     * Account being bound, read back from the "user" extra. Its access token is passed to every
     * request on this screen.
     */
    private User mUser;

    /**
     * Request code passed to the area-code picker.
     */
    public static final int REQ_SEARCH_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login_bind_username);
    }

    @Override
    protected void initData() {
        mUser = (User) getIntent().getSerializableExtra("user");
        mobileCode = new MobileCode();
        // initContentView reads mobileCode, so this default must be set before it runs or the
        // label update would throw.
        mobileCode.setCode("0086");

    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        setTitle("强制绑定");
    }

    @Override
    protected void initContentView() {
        tvAreaCode.setText(mobileCode.getCodeDisplay());
        rlAreaCode.setOnClickListener(this);
        rlSendSecurity.setOnClickListener(this);
        tvEmailBind.setOnClickListener(this);
        tvPhoneBind.setOnClickListener(this);
        rlRegister.setOnClickListener(this);
        // Shows the phone panel first and hides the email panel.
        switchToBindPhone();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAreaCode:
                // The picker's reply is read in onActivityResult through its "code" extra.
                AccountCountryAreaCodeActivity.startActivityForResult(this, REQ_SEARCH_CODE);
                break;
            case R.id.rlSendSecurity:
                doSendSecurity();
                break;
            case R.id.tvEmailBind:
                switchToBindEmail();
                break;
            case R.id.tvPhoneBind:
                switchToBindPhone();
                break;
            case R.id.rlRegister:
                doBindEmail();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the verification screen, and its RESULT_OK means the phone was bound. The
        // result is passed up and the screen closes without reading any extras.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Any other result carrying a "code" extra replaces the area code. If that extra holds
        // null, the label keeps its old text but mobileCode becomes null.
        if (data != null && data.hasExtra("code")) {
            mobileCode = (MobileCode) data.getSerializableExtra("code");
            if (mobileCode != null) {
                tvAreaCode.setText(mobileCode.getCodeDisplay());
            }
        }
    }

    /**
     * 绑定邮箱
     */
    private void doBindEmail() {
        // checkEmail returns true for a bad address and has already shown the field error, so
        // nothing is sent.
        if (checkEmail()) {
            return;
        } else if (NetworkUtil.isNetworkUnavailable()) {
            showToast(R.string.no_network);
        } else {
            // Task id 1. The address is sent as typed, together with the fixed argument 2 and the
            // user's access token.
            executeHttpTask(1, AccountHttpTasks.bindEmail(etEmail.getText().toString(),
                    2, mUser.getAccessToken()), new JsonHttpTaskListener<AccountSend>(AccountSend.class) {
                @Override
                public void onTaskPre() {
                    showLoadingDialog();
                }

                @Override
                public void onTaskResult(AccountSend result) {
                    dismissLoadingDialog();
                    showToast(result.getMsg());
                    // The server message is shown whatever the outcome. Only type "1" closes the
                    // screen with RESULT_OK; any other type leaves the form open for another try.
                    if ("1".equals(result.getType())) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onTaskFailed(int errorType, String error) {
                    showToast("发送失败，请稍后重试");
                    dismissLoadingDialog();
                }
            });
        }
    }

    private void doSendSecurity() {
        // checkNumber rejects only an empty number, after its own toast; the number's format is
        // not checked here.
        if (checkNumber()) {
            return;
        } else if (NetworkUtil.isNetworkUnavailable()) {
            showToast(R.string.error_no_network);
        } else {
            // Captured once, so the callback forwards the same number that was sent even if the
            // field is edited while the request runs.
            final String mobile = etPhoneNumber.getText().toString();
            executeHttpTask(0, AccountHttpTasks.sendMobileCode(mUser.getAccessToken(),
                            mobileCode.getCodeUpdate(),
                            mobile),
                    new JsonHttpTaskListener<AccountSend>(AccountSend.class) {
                        @Override
                        public void onTaskPre() {
                            showLoadingDialogNoOutSide();
                        }

                        @Override
                        public void onTaskResult(AccountSend result) {
                            dismissLoadingDialog();
                            // The code in the response goes to the next screen, which compares the
                            // user's input against it.
                            startBindPhoneUserNameActivity(result.getCode(), mobile);
                            showToast(R.string.send_succeed);
                        }

                        @Override
                        public void onTaskFailed(int errorType, String error) {
                            dismissLoadingDialog();
                            showToast(error);
                        }
                    });
        }

    }

    final void startBindPhoneUserNameActivity(String code, String mobile) {
        // Request code 0 routes this screen's result to the first branch of onActivityResult.
        LoginBindUsernameSecrityCodeActivity.startActivityForResult(this, mobile, mUser, mobileCode.getCodeUpdate(), code, 0);
    }

    /**
     * 检查邮箱格式
     *
     * @return true 格式非法 / false 为正常
     */
    private boolean checkEmail() {
        boolean isIllegal = false;
        String email = etEmail.getText().toString();
        if (!check(email)) {
            isIllegal = true;
        }
        if (isIllegal) {
            // The field error is set on failure and cleared on success, so a corrected address no
            // longer shows the old message.
            tilEmail.setError("输入格式不正确");
        } else {
            tilEmail.setError("");
        }
        return isIllegal;
    }

    /**
     * 检查手机号码
     */
    private boolean checkNumber() {
        // Returns true when the field is empty, meaning the send must stop.
        boolean isNull = false;
        String number = etPhoneNumber.getText().toString();
        if (TextUtil.isEmpty(number)) {
            showToast("请填写电话号码");
            isNull = true;
        }

        return isNull;
    }

    private void switchToBindEmail() {
        // The two panels are toggled as a pair, so after either switch exactly one is visible.
        goneView(rlBindPhone);
        showView(llBindEmail);
    }

    private void switchToBindPhone() {
        showView(rlBindPhone);
        goneView(llBindEmail);
    }

    private boolean check(String email) {
        String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        return email.matches(regex);
    }

    /**
     * The user is stored as an extra that initData reads back with getSerializableExtra. The
     * caller receives RESULT_OK once either binding succeeds.
     */
    public static void startActivityForResult(Activity activity, User user, int requestCode) {
        Intent intent = new Intent(activity, LoginBindUsernameActivity.class);
        intent.putExtra("user", user);
        activity.startActivityForResult(intent, requestCode);
    }
}
