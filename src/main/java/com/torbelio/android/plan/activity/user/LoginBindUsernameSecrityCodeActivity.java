/*
 * Second step of binding a mobile number to a signed-in account. The screen takes the number,
 * country code, user and a code from its launcher, lets the user type the SMS code, and posts it
 * with the user's access token. On a matching, confirmed reply it saves the user, fetches the plan
 * list, announces the login and returns RESULT_OK. A shared countdown keeps the resend link
 * disabled until it runs out, and a successful resend fetches a new code and restarts the
 * countdown.
 */
package com.torbelio.android.plan.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.util.KeyboardHelper;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.http.task.listener.HttpTaskCallback;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;
import com.torbelio.android.plan.bean.AccountSend;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.data.AccountSaver;
import com.torbelio.android.plan.httptask.request.AccountRequests;
import com.torbelio.android.plan.manager.user.UserManager;
import com.torbelio.android.plan.util.CountDownHelper;

/**
 * 短信验证码
 */
public class LoginBindUsernameSecrityCodeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.etSecrityCode)
    EditText etSecrityCode;
    @Bind(R.id.tilSecrityCode)
    TextInputLayout tilSecrityCode;
    @Bind(R.id.tvSendAgain)
    TextView tvSendAgain;
    @Bind(R.id.rlCheck)
    RelativeLayout rlCheck;
    @Bind(R.id.tvCheck)
    TextView tvCheck;

    /**
     * Set in readExtras from the extras that start writes; both this and countryCode are sent with
     * the bind and resend requests.
     */
    private String mobile;
    private String countryCode;
    String securityCode;
    /**
     * Read from the "user" extra; its access token authenticates both requests and its uid is
     * checked against the bind reply, so it must be present before any click is handled.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_secrity_code);
    }

    @Override
    protected final void readExtras() {
        mobile = StringUtils.filterNull(getIntent().getStringExtra("mobile"));
        securityCode = StringUtils.filterNull(getIntent().getStringExtra("code"));
        countryCode = StringUtils.filterNull(getIntent().getStringExtra("countryCode"));
        mobile = StringUtils.filterNull(getIntent().getStringExtra("mobile"));
        // The cast requires the launcher to put a Serializable User under "user", as start does.
        user = (User) getIntent().getSerializableExtra("user");
    }

    @Override
    protected final void initToolbar() {
        setToolbarBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard for whichever view currently has focus.
                new KeyboardHelper(LoginBindUsernameSecrityCodeActivity.this).hideSoftInput(getFocusView());
            }
        });
        setTitle(R.string.activity_title_take_security_code);
    }

    @Override
    protected final void initContentView() {
        tvCheck.setText(R.string.txt_bind);
        tvSendAgain.setOnClickListener(this);
        rlCheck.setOnClickListener(this);
        // The resend link starts disabled and the countdown runs at once; only onFinish makes the
        // link clickable again.
        countDown.start();
        tvSendAgain.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its callbacks stop writing to tvSendAgain once the activity is
        // destroyed.
        countDown.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCheck:
                // An empty entry only shows an inline error on the input layout, and no request is
                // sent.
                if (StringUtils.isEmpty(etSecrityCode.getText().toString())) {
                    tilSecrityCode.setError(getString(R.string.txt_please_input_security_code));
                } else {
                    if (NetworkUtils.isNetworkUnavailable()) {
                        showToast(R.string.no_network);
                    } else {
                        // Request id 1 posts the typed code with the token, country code and
                        // mobile; success is judged from the reply's contents, not just from the
                        // request completing.
                        executeHttpTask(1, AccountRequests.bindMobile(user.getAccessToken(), countryCode, mobile, etSecrityCode.getText().toString()), new HttpTaskCallback<AccountSend>(AccountSend.class) {
                            @Override
                            public void onTaskResult(AccountSend result) {
                                dismissLoadingDialog();
                                // Binding counts as done only when the reply's user_id equals this
                                // user's uid and mobile_status is true. For example, a reply for
                                // another uid, or one with mobile_status false, falls through to
                                // the failure toast.
                                if (user.getUid().equals(result.getUser_id()) && result.isMobile_status()) {
                                    // The user is saved before the plan list is requested, so the
                                    // account is already stored if the plan sync later fails.
                                    new AccountSaver(LoginBindUsernameSecrityCodeActivity.this).saveUser(user);

                                    // 登录成功，继续获取计划
                                    executeHttpTask(2, AccountRequests.getPlanList(), new HttpTaskCallback<Object>(Object.class) {
                                        // The plan list body is taken as a plain Object and never
                                        // read; reaching this callback is what counts.
                                        @Override
                                        public void onTaskResult(Object result) {

                                            QyerApplication.getCommonPrefs().saveCreatePlanIds("");
                                            showToast(R.string.toast_login_ok);
                                            QyerApplication.getUserManager();
                                            // Listeners are notified of the login before this
                                            // screen returns RESULT_OK and closes.
                                            UserManager.notifyLoginSuccess();
                                            dismissLoadingDialog();
                                            // RESULT_OK tells the launching activity that both the
                                            // bind and the plan sync succeeded.
                                            setResult(RESULT_OK);
                                            finish();
                                        }

                                        @Override
                                        public void onTaskFailed(int errorCode, String errorMsg) {
                                            showToast(R.string.error_sync_plan);
                                            // A plan sync failure logs the user out through the
                                            // user manager and leaves this screen open.
                                            QyerApplication.getUserManager().logout();
                                            dismissLoadingDialog();
                                        }

                                        @Override
                                        public void onTaskPreExecute() {
                                            showProgressDialog();
                                        }
                                    });

                                } else {
                                    showToast("绑定失败");
                                }
                            }

                            @Override
                            public void onTaskFailed(int errorCode, String errorMsg) {
                                dismissLoadingDialog();
                                // A failed bind request shows the server's message and keeps the
                                // typed code for another attempt.
                                showToast(errorMsg);
                            }

                            @Override
                            public void onTaskPreExecute() {
                                showLoadingDialog();
                            }
                        });
                    }

                }
                break;
            case R.id.tvSendAgain:
                if (NetworkUtils.isNetworkUnavailable()) {
                    showToast(R.string.no_network);
                } else {
                    // Request id 0 asks the server to send a new code to the same number and
                    // country code.
                    executeHttpTask(0, AccountRequests.sendSecurityCode(user.getAccessToken(), countryCode, mobile), new HttpTaskCallback<AccountSend>(AccountSend.class) {
                        @Override
                        public void onTaskResult(AccountSend result) {
                            dismissLoadingDialog();
                            showToast(R.string.send_succeed);
                            // The code returned by the server replaces the one received through
                            // the "code" extra.
                            securityCode = result.getCode();
                            // Restarting the countdown and disabling the link repeats what
                            // initContentView does for the first code.
                            countDown.start();
                            tvSendAgain.setClickable(false);
                        }

                        @Override
                        public void onTaskFailed(int errorCode, String errorMsg) {
                            dismissLoadingDialog();
                            // On failure the link stays clickable, because it can only be clicked
                            // after the countdown has already finished.
                            showToast(R.string.send_failed);
                        }

                        @Override
                        public void onTaskPreExecute() {
                            showLoadingDialog();
                        }
                    });
                }

                break;
        }
    }

    /**
     * One countdown is shared by initContentView, the resend success path and onDestroy. Its
     * callbacks write to tvSendAgain, so it must only be started after the views are bound.
     */
    CountDownHelper countDown = new CountDownHelper() {

        @Override
        public void onFinish() {
            tvSendAgain.setClickable(true);
            tvSendAgain.setText(getString(R.string.account_send_message_again));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds come from integer division: 59,999 ms left shows 59, and 999 ms shows
            // 0.
            tvSendAgain.setText(getString(R.string.txt_format_second, "" + millisUntilFinished / 1000));
        }
    };

    /**
     * Writes the four extras under exactly the keys readExtras reads, then starts the screen for a
     * result with request code 0 so the caller can receive RESULT_OK.
     */
    public static void start(Activity act, String mobile, User user, String countryCode, String securityCode) {
        Intent i = new Intent(act, LoginBindUsernameSecrityCodeActivity.class);
        i.putExtra("mobile", mobile);
        i.putExtra("user", user);
        i.putExtra("countryCode", countryCode);
        i.putExtra("code", securityCode);
        act.startActivityForResult(i, 0);
    }
}
