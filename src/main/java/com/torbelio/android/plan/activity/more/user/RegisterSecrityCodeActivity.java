/*
 * Runs the second step of registering by phone: it checks the SMS code sent to a mobile number,
 * then takes a username and creates the account. The mobile number comes in through the Intent. On
 * entry a 60-second countdown blocks resending the code. doCheckCode stores the typed code in a
 * field, and on a server result of type "1" it swaps the code panel for the username panel.
 * doRegister then sends the mobile number, that stored code and the username. On success it saves
 * the returned user and calls loadMigratePlan. That call ends the screen with RESULT_OK, or logs
 * the new user out and ends with RESULT_CANCELED. The timer is shared by initContentView, the
 * resend path and onDestroy.
 */
package com.torbelio.android.plan.activity.more.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.http.task.listener.JsonListener;
import com.rentalor.util.ActivityBackHelper;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.bean.AccountSend;
import com.torbelio.android.plan.bean.UserJsonBean;
import com.torbelio.android.plan.httptask.request.AccountHttpTasks;
import com.torbelio.android.plan.manager.user.LoginManager;
import com.torbelio.android.plan.storage.UserInfoSaver;
import com.torbelio.android.plan.util.CodeCountDownTimer;

public class RegisterSecrityCodeActivity extends BaseTitleActivity implements View.OnClickListener {
    @Bind(R.id.llUser)
    LinearLayout        llUser;
    @Bind(R.id.rlCheckCode)
    RelativeLayout      rlCheckCode;
    @Bind(R.id.etSecrityCode)
    EditText            etSecrityCode;
    @Bind(R.id.tilSecrityCode)
    TextInputLayout     tilSecrityCode;
    @Bind(R.id.tvSendAgain)
    TextView            tvSendAgain;
    @Bind(R.id.rlCheck)
    RelativeLayout      rlCheck;
    @Bind(R.id.rlRegister)
    RelativeLayout      rlRegister;
    @Bind(R.id.etUsername)
    EditText            etUsername;
    @Bind(R.id.tilUserName)
    TextInputLayout     tilUserName;
    private String      mobile;
    /**
     * Holds whatever doCheckCode last read from the field, even an empty code or one the server
     * rejected; doRegister sends this value, and it stays null if no check was ever tried.
     */
    private String      code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_secrity_code);
        // Fills the @Bind fields from the layout just set, so this must follow setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Reads the number under the "mobile" key, the same key the static startActivityForResult
        // writes.
        mobile = TextUtil.filterNull(getIntent().getStringExtra("mobile"));
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActivityBackHelper(RegisterSecrityCodeActivity.this).goBack(getRootView());
            }
        });
        setTitle("获取验证码");
    }

    @Override
    protected void initContentView() {
        tvSendAgain.setOnClickListener(this);
        rlCheck.setOnClickListener(this);
        rlRegister.setOnClickListener(this);
        // The code was sent before this screen opened, so the countdown starts at once and resend
        // stays disabled until onFinish turns it back on.
        timer.start();
        tvSendAgain.setClickable(false);
    }


    /**
     * Counts down 60000 ms in 1000 ms ticks. onTick shows whole seconds by integer division, so
     * 45300 ms left shows "45秒".
     */
    CodeCountDownTimer timer = new CodeCountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvSendAgain.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tvSendAgain.setClickable(true);
            tvSendAgain.setText(getString(R.string.account_send_message_again));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to views after the activity is destroyed.
        timer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCheck:  //验证验证码
                doCheckCode();
                break;
            case R.id.rlRegister:
                doRegister();
                break;
            case R.id.tvSendAgain:
                doSendAgain();
                break;
        }
    }

    /**
     * Asks the server to send a fresh code to the same mobile number, as request 0.
     */
    private void doSendAgain() {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.no_network);
        } else {
            executeHttpTask(0, AccountHttpTasks.sendSecurityCode(mobile), new JsonListener<AccountSend>(AccountSend.class) {
                @Override
                public void onTaskPre() {
                    showLoadingDialogNoOutSide();
                }

                @Override
                public void onTaskResult(AccountSend result) {
                    dismissLoadingDialog();
                    // Only a result of type "1" restarts the countdown and locks the button; the
                    // server's message is shown in every case. A failed request leaves the button
                    // clickable.
                    if ("1".equals(result.getType())) {
                        timer.start();
                        tvSendAgain.setClickable(false);
                    }
                    showToast(result.getMsg());
                }

                @Override
                public void onTaskFailed(int requestCode, String errorMsg) {
                    dismissLoadingDialog();
                    showToast("发送失败");
                }
            });
        }
    }

    /**
     * An empty code only shows an error on the input layout and sends nothing; otherwise the code
     * is checked against the mobile number as request 1.
     */
    private void doCheckCode() {
        code = etSecrityCode.getText().toString();
        if (TextUtil.isEmpty(code)) {
            tilSecrityCode.setError("请填写验证码");
        } else {
            if (DeviceUtil.isNetworkDisable()) {
                showToast(R.string.no_network);
            } else {
                executeHttpTask(1, AccountHttpTasks.checkSecurityCode(mobile, code), new JsonListener<AccountSend>(AccountSend.class) {
                    @Override
                    public void onTaskPre() {
                        showLoadingDialogNoOutSide();
                    }

                    @Override
                    public void onTaskResult(AccountSend result) {
                        dismissLoadingDialog();
                        if ("1".equals(result.getType())) {   //校验成功
                            switchRegisterOauth();
                        }else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onTaskFailed(int requestCode, String errorMsg) {
                        dismissLoadingDialog();
                        showToast("验证失败");

                    }
                });
            }
        }
    }

    /**
     * Hides the code-entry panel and shows the username panel, moving the screen to its last step.
     */
    final void switchRegisterOauth() {
        goneView(rlCheckCode);
        showView(llUser);
    }

    /**
     * An empty username does nothing and shows no message. Otherwise request 4 registers with the
     * mobile number, the stored code and the username.
     */
    private void doRegister() {
        String username = etUsername.getText().toString();
        if (!TextUtil.isEmpty(username)) {
            if (DeviceUtil.isNetworkDisable()) {
                showToast(R.string.no_network);
            } else {
                executeHttpTask(4, AccountHttpTasks.register(mobile, code, username), new JsonListener<UserJsonBean>(UserJsonBean.class) {
                    @Override
                    public void onTaskPre() {
                        showLoadingDialogNoOutSide();
                    }

                    @Override
                    public void onTaskResult(UserJsonBean result) {
                        dismissLoadingDialog();
                        // The user is saved before the plan migration runs, so the migration's
                        // failure branch has a logged-in user to log out.
                        UserInfoSaver userInfo = new UserInfoSaver(RegisterSecrityCodeActivity.this);
                        userInfo.saveUser(result.newUserInstance());
                        loadMigratePlan();
                    }

                    @Override
                    public void onTaskFailed(int requestCode, String errorMsg) {
                        showToast(errorMsg);
                        dismissLoadingDialog();
                    }
                });
            }
        }
    }

    /**
     * Runs request 2 and ignores its body. On success it writes an empty value to the common
     * prefs, announces the login and returns RESULT_OK. On failure it logs out the user that
     * doRegister just saved and returns RESULT_CANCELED. So the caller gets RESULT_OK only when
     * both registration and migration succeed.
     */
    final void loadMigratePlan() {
        executeHttpTask(2, AccountHttpTasks.migratePlan(), new JsonListener<Object>(Object.class) {
            @Override
            public void onTaskPre() {
                showLoadingDialog();
            }

            @Override
            public void onTaskResult(Object result) {
                QyerApplication.getCommonPrefs().setValue("");
                showToast(R.string.toast_login_ok);
                QyerApplication.getLoginManager();
                LoginManager.notifyLoginSuccess();
                dismissLoadingDialog();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onTaskFailed(int requestCode, String errorMsg) {
                showToast("同步行程失败");
                QyerApplication.getLoginManager().logout();
                dismissLoadingDialog();
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Starts this screen with the mobile number under "mobile". The outcome comes back to the
     * caller's onActivityResult with the given requestCode.
     */
    public static void startActivityForResult(Activity activity, String mobile, int requestCode) {
        Intent intent = new Intent(activity, RegisterSecrityCodeActivity.class);
        intent.putExtra("mobile", mobile);
        activity.startActivityForResult(intent, requestCode);
    }


}
