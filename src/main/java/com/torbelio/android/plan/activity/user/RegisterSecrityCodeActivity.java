/*
 * Runs the sign-up screen that works with a security code: it checks the code for the mobile
 * number, then registers the chosen user name, saves the account, syncs plans and finishes with a
 * result. countDownTimer drives the resend link and keeps it unclickable until the countdown ends.
 * Resending goes through requestImageCode. If the server returns no image captcha, the verify code
 * is sent straight away. Otherwise a dialog shows the captcha picture and sends the code with
 * whatever the user types. The dialog, its picture view and its input are kept in fields so that
 * later replies can refresh or close them.
 */
package com.torbelio.android.plan.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.http.task.callback.HttpTaskCallback;
import com.rentalor.util.KeyboardHelper;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;
import com.torbelio.android.plan.bean.AccountImageCode;
import com.torbelio.android.plan.bean.AccountSend;
import com.torbelio.android.plan.bean.UserJsonBean;
import com.torbelio.android.plan.data.AccountSaver;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.httptask.request.AccountRequests;
import com.torbelio.android.plan.manager.user.UserManager;
import com.torbelio.android.plan.util.CountDownHelper;

/**
 * 通过验证码注册
 */
public class RegisterSecrityCodeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.llUser)
    LinearLayout                  llUser;
    @Bind(R.id.rlCheckCode)
    RelativeLayout                rlCheckCode;
    @Bind(R.id.etSecrityCode)
    EditText                      etSecrityCode;
    @Bind(R.id.tilSecrityCode)
    TextInputLayout               tilSecrityCode;
    @Bind(R.id.tvSendAgain)
    TextView                      tvSendAgain;
    @Bind(R.id.rlCheck)
    RelativeLayout                rlCheck;
    @Bind(R.id.rlRegister)
    RelativeLayout                rlRegister;
    @Bind(R.id.etUsername)
    EditText                      etUsername;
    @Bind(R.id.tilUserName)
    TextInputLayout               tilUserName;

    /**
     * mobile is sent with both checkSecurityCode and register, while phoneNumber and countryCode
     * go only to sendVerifyCode. All three come from the intent extras written by start.
     */
    private String                mobile;
    /**
     * Set from etSecrityCode on each tap of rlCheck, before the check request is sent, and reused
     * later by register.
     */
    private String                securityCode;
    String                        phoneNumber;// 手机号码
    String                        countryCode;// 区号
    /**
     * Created on the first captcha reply that carries an image, and reused while it is showing.
     * Every reply handler tests it for null and isShowing before hiding the keyboard and
     * dismissing it.
     */
    ConfirmDialog                 imageCodeDialog;
    /**
     * captchaView and captchaInput point into imageCodeDialog and stay null until that dialog is
     * first built. The confirm handlers read captchaInput.
     */
    private SimpleDraweeView      captchaView;
    EditText                      captchaInput;


    /**
     * Countdown for the resend link. Each tick writes the remaining whole seconds; for example,
     * 59999 ms left gives 59999 / 1000 = 59. onFinish makes the link clickable again and restores
     * its resend text. Every caller that starts the countdown also disables the click, so the two
     * always change together.
     */
    CountDownHelper countDownTimer = new CountDownHelper() {
        @Override
        public void onTick(final long millisUntilFinished) {
            tvSendAgain.setText(getString(R.string.txt_format_second, (millisUntilFinished / 1000) + ""));
        }

        @Override
        public void onFinish() {
            tvSendAgain.setClickable(true);
            tvSendAgain.setText(getString(R.string.account_send_message_again));
        }
    };

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_secrity_code);
        // Fills the @Bind fields. The listeners and the countdown ticks write to these views, so
        // binding must happen before either of them runs.
        ButterKnife.bind(this);
    }

    @Override
    protected final void readIntentExtras () {
        mobile = StringUtils.nullToEmpty(getIntent().getStringExtra("mobile"));
        countryCode = StringUtils.nullToEmpty(getIntent().getStringExtra("countryCode"));
        phoneNumber = StringUtils.nullToEmpty(getIntent().getStringExtra("phoneNumber"));
    }


    @Override
    protected final void setupActionBar () {
        setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // Back navigation here only hides the keyboard from the toolbar; this listener
                // does not finish the activity itself.
                new KeyboardHelper(RegisterSecrityCodeActivity.this).hideSoftInput(getToolbar());
            }
        });
        setTitle(R.string.activity_title_take_security_code);
    }

    @Override
    protected final void initViews () {
        tvSendAgain.setOnClickListener(this);
        rlCheck.setOnClickListener(this);
        rlRegister.setOnClickListener(this);
        // The countdown starts on entry, so the resend link is disabled until the first countdown
        // finishes.
        countDownTimer.start();
        tvSendAgain.setClickable(false);
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        // Cancelling stops further ticks from writing to tvSendAgain after the activity is
        // destroyed.
        countDownTimer.cancel();
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.tvSendAgain:// 重新发送
                // The network is checked first. When it is available, requestImageCode decides
                // whether a captcha dialog is needed.
                if (NetworkUtils.isNetworkUnavailable()) {
                    showToast(R.string.no_network);
                } else {
                    requestImageCode();
                }
                break;
            case R.id.rlCheck:// 校验验证码
                // securityCode is stored before it is validated, so register later sends the value
                // typed at the most recent check tap, whatever that check returned.
                securityCode = etSecrityCode.getText().toString();
                if (StringUtils.isEmpty(securityCode)) {
                    // An empty code shows the error on the TextInputLayout, and nothing is sent.
                    tilSecrityCode.setError(getString(R.string.txt_please_input_security_code));
                } else if (NetworkUtils.isNetworkUnavailable()) {
                    showToast(R.string.no_network);
                } else {
                    // The loading dialog is shown in onPreExecute and dismissed on both success
                    // and failure.
                    executeHttpTask(1, AccountRequests.checkSecurityCode(mobile, securityCode), new HttpTaskCallback<AccountSend>(AccountSend.class) {
                        @Override
                        public void onPreExecute() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onSuccess(AccountSend content) {
                            dismissLoadingDialog();
                            // Only a type of "1" counts as a passed check: the check section is
                            // hidden and the user-name section is shown. Any other type shows the
                            // server's message and leaves the screen unchanged.
                            if ("1".equals(content.getType())) {
                                goneView(rlCheckCode);
                                showView(llUser);
                            } else {
                                showToast(content.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(int errorNo, String errorMsg) {
                            dismissLoadingDialog();
                            // A request failure shows a fixed error text instead of errorMsg.
                            showToast(R.string.error_security_code);
                        }
                    });
                }
                break;
            case R.id.rlRegister:// 注册
                String name = etUsername.getText().toString();
                // An empty name returns silently, with no toast and no request.
                if (StringUtils.isEmpty(name)) {
                    return;
                }
                if (NetworkUtils.isNetworkUnavailable()) {
                    showToast(R.string.no_network);
                } else {
                    // Registration and plan sync are chained. The account is saved first, then
                    // syncPlan runs, and only the sync reply finishes the activity.
                    executeHttpTask(4, AccountRequests.register(mobile, securityCode, name), new HttpTaskCallback<UserJsonBean>(UserJsonBean.class) {
                        @Override
                        public void onPreExecute() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onSuccess(UserJsonBean userJsonBean) {
                            dismissLoadingDialog();
                            // The user built from the response is saved before the sync request
                            // starts.
                            AccountSaver saver = new AccountSaver(RegisterSecrityCodeActivity.this);
                            saver.save(userJsonBean.newUserInstance());

                            executeHttpTask(2, AccountRequests.syncPlan(), new HttpTaskCallback<Object>(Object.class) {
                                @Override
                                public void onPreExecute() {
                                    showLoading();
                                }

                                @Override
                                public void onSuccess(Object response) {
                                    // On sync success, saveCreatePlanIds is given an empty string,
                                    // the user manager is told of the sync, and RESULT_OK is
                                    // returned.
                                    QyerApplication.getCommonPrefs().saveCreatePlanIds("");
                                    showToast(R.string.toast_login_ok);
                                    QyerApplication.getUserManager();
                                    UserManager.onPlanSyncSuccess();

                                    dismissLoadingDialog();
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onFailure(int errorNo, String errorMsg) {
                                    showToast(R.string.error_sync_plan);
                                    QyerApplication.getUserManager().onPlanSyncFailed();

                                    dismissLoadingDialog();
                                    // A failed sync still closes the screen, but with
                                    // RESULT_CANCELED, even though the account was already saved
                                    // above.
                                    setResult(Activity.RESULT_CANCELED);
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onFailure(int errorNo, String errorMsg) {
                            // A registration failure shows the server text and keeps the screen
                            // open so the user can try again.
                            showToast(errorMsg);
                            dismissLoadingDialog();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求图片验证码
     */
    final void requestImageCode () {
        // Each call asks for a captcha stamped with the current time in milliseconds. The reply
        // then takes one of the two paths below.
        executeHttpTask(1, AccountRequests.getImageCode(System.currentTimeMillis()), new HttpTaskCallback<AccountImageCode>(AccountImageCode.class) {
            @Override
            public void onSuccess(AccountImageCode imageCode) {
                // With an empty captcha, the verify code is sent at once with "" as the captcha.
                // Its reply is handled the same way as in CaptchaSendCodeCallback.
                if (StringUtils.isEmpty(imageCode.getCaptcha())) {
                    long checkTime = System.currentTimeMillis();
                    executeHttpTask(2, AccountRequests.sendVerifyCode(phoneNumber, countryCode, "", checkTime), new HttpTaskCallback<Object>(Object.class) {
                        @Override
                        public void onSuccess(Object content) {
                            ToastUtil.showToast(R.string.success_send_message);
                            if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(imageCodeDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                imageCodeDialog.dismiss();
                            }
                            countDownTimer.start();
                            tvSendAgain.setClickable(false);
                        }

                        @Override
                        public void onFailure(int errorNo, String errorMsg) {
                            ToastUtil.showToast(errorMsg);
                            // Error number 20320 loops back to requestImageCode, which can open or
                            // refresh the dialog. Any other error closes an open dialog.
                            if (errorNo == 20320) {
                                requestImageCode();
                            } else {
                                if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(imageCodeDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    imageCodeDialog.dismiss();
                                }
                            }
                        }
                    });
                } else {
                    String img = imageCode.getCaptcha();
                    // When the dialog is already showing, only its picture is swapped and the
                    // typed text cleared, so no listeners are attached a second time.
                    if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
                        captchaView.setImageURI(Uri.parse(img));
                        captchaInput.setText("");
                    } else {
                        // Otherwise a new dialog is built and stored in imageCodeDialog, and
                        // captchaView and captchaInput are pointed at its views.
                        imageCodeDialog = new ConfirmDialog(RegisterSecrityCodeActivity.this);
                        imageCodeDialog.setContentView(R.layout.dialog_register_image_code);
                        TextView tvTitle = (TextView) imageCodeDialog.findViewById(R.id.tvTitle);
                        captchaView = (SimpleDraweeView) imageCodeDialog.findViewById(R.id.verifiImage);
                        TextView tvRefresh = (TextView) imageCodeDialog.findViewById(R.id.tvRefresh);
                        captchaInput = (EditText) imageCodeDialog.findViewById(R.id.etImageCode);
                        TextView tvCancel = (TextView) imageCodeDialog.findViewById(R.id.tvCancel);
                        tvCancel.setText(R.string.txt_cancel);
                        TextView tvConfirm = (TextView) imageCodeDialog.findViewById(R.id.tvConfirm);
                        tvConfirm.setText(R.string.txt_confirm);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick (View v) {
                                // Cancel only dismisses the dialog: nothing is sent, and the
                                // countdown is not started.
                                imageCodeDialog.dismiss();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick (View v) {
                                // Confirm sends the typed captcha with the verify-code request,
                                // following the same steps as CaptchaConfirmClickListener.
                                String code = captchaInput.getText().toString();
                                if (StringUtils.isEmpty(code)) {
                                    showToast(R.string.txt_please_input_security_code);
                                } else {
                                    long checkTime = System.currentTimeMillis();
                                    executeHttpTask(2, AccountRequests.sendVerifyCode(phoneNumber, countryCode, code, checkTime), new HttpTaskCallback<Object>(Object.class) {
                                        @Override
                                        public void onSuccess(Object content) {
                                            ToastUtil.showToast(R.string.success_send_message);
                                            if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
                                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.hideSoftInputFromWindow(imageCodeDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                                imageCodeDialog.dismiss();
                                            }
                                            countDownTimer.start();
                                            tvSendAgain.setClickable(false);
                                        }

                                        @Override
                                        public void onFailure(int errorNo, String errorMsg) {
                                            ToastUtil.showToast(errorMsg);
                                            // On 20320 the dialog stays open, because
                                            // requestImageCode then reloads its picture and clears
                                            // its input.
                                            if (errorNo == 20320) {
                                                requestImageCode();
                                            } else {
                                                if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
                                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    imm.hideSoftInputFromWindow(imageCodeDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                                    imageCodeDialog.dismiss();
                                                }
                                            }
                                        }

                                    });
                                }
                            }
                        });
                        tvTitle.setText(R.string.dialog_title_input_verficaty_image);
                        // The picture is loaded from the captcha string, parsed as a URI.
                        captchaView.setImageURI(Uri.parse(img));
                        tvRefresh.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick (View v) {
                                // Refresh fetches a new captcha. While the dialog is showing, that
                                // reply only replaces the picture and clears the input.
                                requestImageCode();
                            }
                        });
                        imageCodeDialog.show();
                        // Clearing FLAG_ALT_FOCUSABLE_IM and requesting
                        // SOFT_INPUT_STATE_ALWAYS_VISIBLE lets the keyboard come up with the
                        // dialog for typing the captcha.
                        imageCodeDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        imageCodeDialog.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                // If fetching the captcha fails, only the error text is shown, and no code is
                // sent.
                showToast(errorMsg);
            }
        });
    }

    /**
     * Opens this screen for a result with request code 15. The caller gets RESULT_OK after a
     * successful sign-up and sync, or RESULT_CANCELED when the sync fails.
     */
    public static void start (Activity activity, final String phoneNumber, final String countryCode, String mobile) {
        Intent intent = new Intent(activity, RegisterSecrityCodeActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("phoneNumber", phoneNumber);
        activity.startActivityForResult(intent, 15);
    }
}
