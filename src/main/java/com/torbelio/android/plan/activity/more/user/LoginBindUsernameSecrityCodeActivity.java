/*
 * Second step of the phone binding. The user types the SMS code, and it is compared with the code
 * the server returned when sending; on a match the phone is bound, the user is saved locally and
 * plans are migrated. The mobile number, country code, expected code and User come in as extras
 * from startActivityForResult. A 60-second countdown keeps resend disabled, and each successful
 * resend replaces the expected code and restarts the countdown. RESULT_OK is set only after the
 * migrate request succeeds, and the calling screen passes it on.
 */
package com.torbelio.android.plan.activity.more.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.http.task.listener.JsonHttpTaskListener;
import com.rentalor.util.ActivityBackHandler;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.bean.AccountSend;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.httptask.request.AccountHttpTasks;
import com.torbelio.android.plan.manager.user.LoginManager;
import com.torbelio.android.plan.storage.UserInfoSaver;
import com.torbelio.android.plan.util.CodeCountDownTimer;

public class LoginBindUsernameSecrityCodeActivity extends BaseTitleActivity implements View.OnClickListener{
    @Bind(R.id.etSecrityCode)
    EditText  etSecrityCode;
    @Bind(R.id.tilSecrityCode)
    TextInputLayout tilSecrityCode;
    @Bind(R.id.tvSendAgain)
    TextView  tvSendAgain;
    @Bind(R.id.rlCheck)
    RelativeLayout rlCheck;
    @Bind(R.id.tvCheck)
    TextView  tvCheck;
    
    /**
     * Supplies the access token for each request. Its uid must equal the user id in the bind
     * response for the bind to count.
     */
    User mUser;
    private String mobile;
    private String countryCode;
    /**
     * Expected verification code. It starts from the extra and is overwritten by each successful
     * resend.
     */
    String code;

    // 60秒倒计时，结束后才可重新发送
    CodeCountDownTimer timer = new CodeCountDownTimer(60_000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds by integer division; for example, 45900 ms left shows as 45.
            tvSendAgain.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Resend is re-enabled only here, so it stays off for the full countdown.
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
    protected void initData() {
        mobile = TextUtil.filterNull(getIntent().getStringExtra("mobile"));
        code = TextUtil.filterNull(getIntent().getStringExtra("code"));
        countryCode = TextUtil.filterNull(getIntent().getStringExtra("countryCode"));
        mobile = TextUtil.filterNull(getIntent().getStringExtra("mobile"));
        mUser = (User) getIntent().getSerializableExtra("user");

    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back presses from the title bar go through ActivityBackHandler with the root
                // view, not straight to finish.
                new ActivityBackHandler(LoginBindUsernameSecrityCodeActivity.this).onBack(getRootView());
            }
        });
        setTitle("获取验证码");
    }

    @Override
    protected void initContentView() {
        tvCheck.setText("绑定");
        tvSendAgain.setOnClickListener(this);
        rlCheck.setOnClickListener(this);
        // The previous screen has just sent a code, so the countdown starts at once and resend
        // stays disabled until onFinish.
        timer.start();
        tvSendAgain.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so that no later tick or finish updates the label after the
        // activity is destroyed.
        timer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCheck:
                doCheckCode();
                break;
            case R.id.tvSendAgain:
                doSendAgain();
                break;
        }
    }

    private void doSendAgain() {
        if (NetworkUtil.isNetworkUnavailable()) {
            showToast(R.string.no_network);
        } else {
            // Reuses the country code passed in, which the first screen took from getCodeUpdate,
            // so the resend matches the original request.
            executeHttpTask(0, AccountHttpTasks.sendMobileCode(mUser.getAccessToken(), countryCode, mobile), new JsonHttpTaskListener<AccountSend>(AccountSend.class) {
                @Override
                public void onTaskPre() {
                    showLoadingDialogNoOutSide();
                }

                @Override
                public void onTaskResult(AccountSend result) {
                    dismissLoadingDialog();
                    showToast("发送成功");
                    // The new code replaces the old one, so a code from an earlier SMS no longer
                    // passes doCheckCode.
                    code = result.getCode();
                    timer.start();
                    tvSendAgain.setClickable(false);
                }

                @Override
                public void onTaskFailed(int errorType, String error) {
                    dismissLoadingDialog();
                    showToast("发送失败");
                }
            });
        }
    }

    /**
     * Checks run in order: empty input, mismatch with the expected code, then network. For
     * example, with 123456 expected, typing 123465 shows the mismatch error and no request is
     * sent.
     */
    private void doCheckCode() {
        String secrityCode = etSecrityCode.getText().toString();
        if (TextUtil.isEmpty(secrityCode)) {
            tilSecrityCode.setError("请填写验证码");
        } else if (!secrityCode.equals(code)) {
            tilSecrityCode.setError("验证码填写错误");
        } else if (NetworkUtil.isNetworkUnavailable()) {
            showToast(R.string.no_network);
        } else {
            executeHttpTask(1, AccountHttpTasks.bindMobile(mUser.getAccessToken(), countryCode, mobile, secrityCode), new JsonHttpTaskListener<AccountSend>(AccountSend.class) {
                        @Override
                        public void onTaskPre() {
                            showLoadingDialogNoOutSide();
                        }

                        @Override
                        public void onTaskResult(AccountSend result) {
                            dismissLoadingDialog();
                            // Both must hold: the response must name this user's uid, and it must
                            // report the mobile as bound. Otherwise nothing is saved and the
                            // screen stays open.
                            if (mUser.getUid().equals(result.getUser_id()) && result.isMobile_status()) {
                                // Saved before migration starts, so the user stays stored even if
                                // the migrate step then fails.
                                new UserInfoSaver(LoginBindUsernameSecrityCodeActivity.this).saveUser(mUser);
                                loadMigratePlan();
                            } else {
                                showToast("绑定失败");
                            }
                            
                        }

                        @Override
                        public void onTaskFailed(int errorType, String error) {
                            dismissLoadingDialog();
                            showToast(error);
                        }
                    });

        }
    }

    final void loadMigratePlan() {
        // Task id 2. It runs only after a confirmed bind.
        executeHttpTask(2, AccountHttpTasks.migratePlan(), new JsonHttpTaskListener<Object>(Object.class) {
            @Override
            public void onTaskPre() {
                showLoadingDialog();
            }

            @Override
            public void onTaskResult(Object result) {
                // Clears the stored migrate info, notifies login listeners and only then closes
                // with RESULT_OK.
                QyerApplication.getPrefs().setMigrateInfo("");
                showToast(R.string.toast_login_ok);
                QyerApplication.getPlanManager();
                LoginManager.notifyLoginChanged();
                dismissLoadingDialog();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onTaskFailed(int errorType, String error) {
                // On failure the screen stays open and the plan manager is told the migration
                // failed.
                showToast("同步行程失败");
                QyerApplication.getPlanManager().onMigrateFailed();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * account is stored under the "mobile" key. The first screen passes request code 0, which it
     * checks for in onActivityResult.
     */
    public static void startActivityForResult(Activity activity, String account, User user, String countryCode, String code, int requestCode) {
        Intent intent = new Intent(activity, LoginBindUsernameSecrityCodeActivity.class);
        intent.putExtra("mobile", account);
        intent.putExtra("user", user);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("code", code);
        activity.startActivityForResult(intent, requestCode);

    }
}
