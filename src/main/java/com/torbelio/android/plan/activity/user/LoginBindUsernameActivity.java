/*
 * Makes a user who arrives with a "user" extra bind either a phone number or an email address,
 * with two panels that the tab-like texts switch between. The phone path sends a verification
 * code, using the user's access token and the chosen area code, then opens
 * LoginBindUsernameSecrityCodeActivity. The email path checks the address format, then calls
 * bindEmail. RESULT_OK from either path is passed back to the caller before finishing.
 * bindListeners reads mobileCode, which initData sets, so initData must run first.
 */
package com.torbelio.android.plan.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rentalor.http.task.callback.HttpTaskCallback;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;
import com.torbelio.android.plan.bean.AccountSend;
import com.torbelio.android.plan.bean.MobileCode;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.httptask.request.AccountRequests;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class LoginBindUsernameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Area code used for the phone request and label. It is replaced when the picker returns a
     * "code" extra.
     */
    MobileCode mobileCode;

    @Bind(R.id.rlBindPhone)
    RelativeLayout rlBindPhone;
    @Bind(R.id.llBindEmail)
    LinearLayout llBindEmail;
    @Bind(R.id.tvAreaCode)
    LanTingXiHeiTextView tvAreaCode;
    @Bind(R.id.rlAreaCode)
    RelativeLayout rlAreaCode;
    @Bind(R.id.etPhoneNumber)
    LanTingXiHeiEditText etPhoneNumber;
    @Bind(R.id.rlSendSecurity)
    RelativeLayout rlSendSecurity;
    @Bind(R.id.tvEmailBind)
    LanTingXiHeiTextView tvEmailBind;
    @Bind(R.id.etEmail)
    LanTingXiHeiEditText etEmail;
    @Bind(R.id.tilEmail)
    TextInputLayout tilEmail;
    @Bind(R.id.rlRegister)
    RelativeLayout rlRegister;
    @Bind(R.id.tvPhoneBind)
    LanTingXiHeiTextView tvPhoneBind;
    /**
     * Must be supplied through launch; both requests read its access token.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login_bind_username);
    }

    @Override
    protected final void initData() {
        user = (User) getIntent().getSerializableExtra("user");
        mobileCode = new MobileCode();
        // Defaults to the code 0086 until the area-code picker returns another.
        mobileCode.setCode("0086");
    }

    @Override
    protected final void initToolbar() {
        showBackButton();
        setTitle(R.string.activity_title_force_binding);
    }

    @Override
    protected final void bindListeners() {
        tvAreaCode.setText(mobileCode.getCodeDisplay());
        rlAreaCode.setOnClickListener(this);
        rlSendSecurity.setOnClickListener(this);
        tvEmailBind.setOnClickListener(this);
        tvPhoneBind.setOnClickListener(this);
        rlRegister.setOnClickListener(this);
        // Phone binding is the panel shown first.
        showPhoneBinding();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAreaCode:
                // The picker is started with request 1. Its answer is read in onActivityResult
                // from the "code" extra, whatever the request code is.
                AccountCountryAreaCodeActivity.startForResult(LoginBindUsernameActivity.this, 1);
                break;
            case R.id.rlSendSecurity:
                boolean isEmpty = StringUtils.isEmpty(etPhoneNumber.getText().toString());
                if (isEmpty) {
                    showToast(R.string.tips_input_phone_number);
                }
                if (!isEmpty) {
                    if (NetworkUtils.isNetworkDisable()) {
                        showToast(R.string.error_no_network);
                    } else {
                        // The number is captured at send time, so the code screen receives exactly
                        // the number the code was sent to.
                        final String phone = etPhoneNumber.getText().toString();
                        // Task id 0. The request uses the getCodeUpdate form of the area code,
                        // while the label shows getCodeDisplay.
                        executeHttpTask(0, AccountRequests.sendBindPhoneCode(user.getAccessToken(),
                                mobileCode.getCodeUpdate(), phone), new HttpTaskCallback(AccountSend.class) {
                            @Override
                            public final void onTaskResult(Object obj) {
                                AccountSend send = (AccountSend) obj;
                                dismissLoading();
                                // Hands the code returned by the send to the code screen, together
                                // with the phone, the user and the area code.
                                LoginBindUsernameSecrityCodeActivity.start(LoginBindUsernameActivity.this, phone, user,
                                        mobileCode.getCodeUpdate(), send.getCode());
                                showToast(R.string.send_succeed);

                            }

                            @Override
                            public final void onTaskPre() {
                                showLoadingView();
                            }

                            @Override
                            public final void onTaskFailed(int exception, String msg) {
                                dismissLoading();
                                // On failure, the message from the task is shown as is.
                                showToast(msg);
                            }

                        });
                    }
                }
                break;
            case R.id.tvEmailBind:
                goneView(rlBindPhone);
                showView(llBindEmail);
                break;
            case R.id.rlRegister:
                String email = etEmail.getText().toString();
                boolean isRight = email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
                if (!isRight) {
                    tilEmail.setError(getString(R.string.tips_input_wrong_format));
                } else {
                    // The empty error clears an earlier format message once the address is valid.
                    tilEmail.setError("");
                }
                if (isRight) {
                    if (NetworkUtils.isNetworkDisable()) {
                        showToast(R.string.no_network);
                    } else {
                        executeHttpTask(1, AccountRequests.bindEmail(etEmail.getText().toString(), 2,
                                user.getAccessToken()), new HttpTaskCallback(AccountSend.class) {
                            @Override
                            public final void onTaskResult(Object obj) {
                                AccountSend send = (AccountSend) obj;
                                dismissLoading();
                                showToast(send.getMsg());
                                // The reply message is shown every time, but only type "1" counts
                                // as bound and closes the screen with RESULT_OK.
                                if ("1".equals(send.getType())) {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }

                            @Override
                            public final void onTaskPre() {
                                showLoadingDialog();
                            }

                            @Override
                            public final void onTaskFailed(int exception, String msg) {
                                // Failures show a generic text and ignore msg.
                                showToast(R.string.send_failed);
                                dismissLoading();
                            }
                        });
                    }
                }
                break;
            case R.id.tvPhoneBind:
                showPhoneBinding();
                break;
            default:

                break;
        }
    }

    /**
     * Shows the phone panel and hides the email one. The email text switches them the other way.
     */
    private void showPhoneBinding() {
        showView(rlBindPhone);
        goneView(llBindEmail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code screen (request 0) bound the phone and logged in: hand that on to the caller.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        // A result that carries a "code" extra replaces the area code.
        if (data != null && data.hasExtra("code")) {
            MobileCode code = (MobileCode) data.getSerializableExtra("code");
            if (code != null) {
                mobileCode = code;
                tvAreaCode.setText(mobileCode.getCodeDisplay());
            }
        }
    }

    /**
     * Started for a result with request 0. The activity sets RESULT_OK after a successful email
     * bind, or when the phone bind on the code screen has logged the user in.
     */
    public static void launch(Activity context, User user) {
        Intent intent = new Intent(context, LoginBindUsernameActivity.class);
        intent.putExtra("user", user);
        context.startActivityForResult(intent, 0);
    }
}
