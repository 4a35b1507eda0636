/*
 * Completes a login with a code sent by text message to the phone number passed in the starting
 * intent. A countdown starts once the views are ready and keeps the resend label unclickable until
 * it finishes. A resend that the server answers with type "1" restarts the countdown. Submitting a
 * non-empty code sends it with the number and saves the returned user. It then runs a sync whose
 * result finishes the activity with RESULT_OK, or logs out and finishes with RESULT_CANCELED.
 */
package com.torbelio.android.plan.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.http.task.callback.HttpTaskCallback;
import com.rentalor.util.KeyboardHelper;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.data.AccountSaver;
import com.torbelio.android.plan.activity.base.BaseActivity;
import com.torbelio.android.plan.bean.AccountSend;
import com.torbelio.android.plan.bean.UserJsonBean;
import com.torbelio.android.plan.httptask.request.AccountRequests;
import com.torbelio.android.plan.manager.user.UserManager;
import com.torbelio.android.plan.util.CountDownHelper;

/**
 * 用户通过短信验证码登录
 */
public class LoginSecrityCodeActivity extends BaseActivity implements OnClickListener {

    @Bind(R.id.etSecrityCode) EditText      etSecrityCode;
    @Bind(R.id.tilSecrityCode) TextInputLayout tilSecrityCode;
    @Bind(R.id.tvSendAgain) TextView        tvSendAgain;
    @Bind(R.id.rlCheck) RelativeLayout      rlCheck;

    /**
     * Code last submitted, read again from the input on each check tap.
     */
    private String securityCode;
    /**
     * Number read from the "mobile" extra through TextUtil.filterNull; both the login request and
     * the resend request use it.
     */
    private String mobile;

    /**
     * Drives the resend label. Each tick shows whole seconds left: with 59,500 ms remaining,
     * integer division shows 59. onFinish makes the label clickable again.
     */
    CountDownHelper countDownTimer = new CountDownHelper() {
        @Override
        public final void onTick(long millisUntilFinished) {
            tvSendAgain.setText(getString(R.string.txt_format_second, "" + (millisUntilFinished / 1000)));
        }

        @Override
        public final void onFinish() {
            tvSendAgain.setClickable(true);
            tvSendAgain.setText(getString(R.string.account_send_message_again));
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_secrity_code);
    }

    @Override
    protected final void initData() {
        mobile = TextUtil.filterNull(getIntent().getStringExtra("mobile"));
    }

    @Override
    protected final void initToolbar() {
        setBackClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                new KeyboardHelper(LoginSecrityCodeActivity.this).hideSoftInput(getContentView());
            }
        });
        setTitle(R.string.activity_title_take_security_code);
    }

    @Override
    protected final void initViews() {
        tvSendAgain.setOnClickListener(this);
        rlCheck.setOnClickListener(this);
        // The countdown starts on entry and the label is made unclickable, so resending is
        // unavailable until onFinish runs.
        countDownTimer.start();
        tvSendAgain.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later ticks from writing to the views of a destroyed activity.
        countDownTimer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCheck:
                securityCode = etSecrityCode.getText().toString();
                // An empty code only shows the layout error and sends no request.
                if (TextUtil.isEmpty(securityCode)) {
                    tilSecrityCode.setError(getString(R.string.txt_please_input_security_code));
                } else {
                    // Without a network the tap ends with a toast before any request is made.
                    if (NetworkUtil.isNetworkUnavailable()) {
                        showToast(R.string.no_network);
                        return;
                    }
                    executeHttpTask(0, AccountRequests.getSecurityCodeLoginParams(mobile, securityCode), new HttpTaskCallback<UserJsonBean>(UserJsonBean.class) {
                        @Override
                        public final void onStart() {
                            showLoading();
                        }

                        @Override
                        public final void onSuccess(UserJsonBean userInfo) {
                            hideLoading();
                            // The returned user is stored before the sync request is sent.
                            // hideLoading above runs before showLoadingDialog below.
                            new AccountSaver(LoginSecrityCodeActivity.this).saveUser(userInfo.newUserInstance());
                            // The sync outcome decides the result. Success clears the stored plan
                            // ids, calls UserManager.notifyLoginSynced and returns RESULT_OK.
                            // Failure logs out the user just saved and returns RESULT_CANCELED.
                            // Both paths finish the activity.
                            executeHttpTask(2, AccountRequests.getSyncParams(), new HttpTaskCallback<Object>(Object.class) {
                                @Override
                                public final void onStart() {
                                    showLoadingDialog();
                                }

                                @Override
                                public final void onSuccess(Object obj) {
                                    QyerApplication.getCommonPrefs().saveCreatePlanIds("");
                                    showToast(R.string.toast_login_ok);
                                    QyerApplication.getUserManager();
                                    UserManager.notifyLoginSynced();
                                    hideLoading();
                                    setResult(RESULT_OK);
                                    finish();
                                }


                                @Override
                                public final void onFailure(int errorCode, String msg) {
                                    showToast(R.string.error_sync_plan);
                                    QyerApplication.getUserManager().logout();
                                    hideLoading();
                                    setResult(RESULT_CANCELED);
                                    finish();
                                }
                            });
                        }

                        @Override
                        public final void onFailure(int errorCode, String errorMsg) {
                            // A failed login keeps the activity open so the code can be entered
                            // again; the server's message is shown unchanged.
                            hideLoading();
                            showToast(errorMsg);
                        }
                    });
                }
                break;
            case R.id.tvSendAgain:
                if (NetworkUtil.isNetworkUnavailable()) {
                    showToast(R.string.no_network);
                    return;
                }
                executeHttpTask(0, AccountRequests.getSendSecurityCodeParams(mobile), new HttpTaskCallback<AccountSend>(AccountSend.class) {
                    @Override
                    public final void onStart() {
                        showLoading();
                    }

                    @Override
                    public final void onSuccess(AccountSend send) {
                        hideLoading();
                        // The countdown restarts only when the response type is "1". Any other
                        // type only shows the message and leaves the label as it was.
                        if ("1".equals(send.getType())) {
                            countDownTimer.start();
                            tvSendAgain.setClickable(false);
                        }
                        showToast(send.getMsg());
                    }


                    @Override
                    public final void onFailure(int errorCode, String errorMsg) {
                        hideLoading();
                        // A failed request shows a fixed text and does not restart the countdown.
                        showToast(R.string.send_failed);
                    }

                });
                break;

            default:
                break;
        }
    }

    /**
     * Starts this screen with request code 20 and passes the number as the "mobile" extra. The
     * result set by the sync callbacks reaches the caller's onActivityResult.
     */
    public static void start(Activity activity, String phone) {
        Intent intent = new Intent(activity, LoginSecrityCodeActivity.class);
        intent.putExtra("mobile", phone);
        activity.startActivityForResult(intent, 20);
    }
}
