/*
 * Signs a user in with an area code, a phone number and a password. initData seeds a default area
 * code before initViews shows it, and onActivityResult replaces it with a code picked on another
 * screen. onClick routes three buttons: choosing the code, submitting the login and opening a
 * password recovery page. Submitting builds a "code-number" login string and passes it to the user
 * manager, whose callback disables the login button while the request runs. On the retry signal it
 * sends a sync request that finishes the activity with RESULT_OK, or logs out and finishes with
 * RESULT_CANCELED.
 */
package com.torbelio.android.plan.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rentalor.http.task.callback.HttpTaskCallback;
import com.rentalor.util.KeyboardHelper;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.bean.MobileCode;
import com.torbelio.android.plan.httptask.request.AccountRequests;
import com.torbelio.android.plan.manager.user.LoginManager.LoginCallback;
import com.torbelio.android.plan.manager.user.UserManager;
import com.torbelio.android.plan.sso.SNSBean;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

/**
 * 外部手机登陆, 手机号+密码
 */
public class LoginOutsidePhoneActivity extends BaseActivity implements OnClickListener {

    /**
     * These fields are filled by the matching view binder; they are null before binding and after
     * unbind.
     */
    @Bind(R.id.etPhoneNumber) LanTingXiHeiEditText etPhoneNumber;
    @Bind(R.id.etPwd) LanTingXiHeiEditText        etPwd;
    @Bind(R.id.rlAreaCode) RelativeLayout         rlAreaCode;
    @Bind(R.id.tvAreaCode) LanTingXiHeiTextView   tvAreaCode;
    @Bind(R.id.rlOutsidephoneLogin) RelativeLayout rlOutsidephoneLogin;
    @Bind(R.id.tilPwd) TextInputLayout            tilPwd;
    @Bind(R.id.ivFindPwd) ImageView               ivFindPwd;

    /**
     * Area code that prefixes the phone number. Only non-null codes are ever assigned, so it stays
     * non-null once initData has run.
     */
    private MobileCode selectedCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login_outside_phone);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying a "code" extra is accepted whatever the requestCode or resultCode. A
        // null or missing extra leaves the current code and label unchanged.
        if (data != null && data.hasExtra("code")) {
            MobileCode code = (MobileCode) data.getSerializableExtra("code");
            if (code != null) {
                selectedCode = code;
                tvAreaCode.setText(selectedCode.getCodeDisplay());
            }
        }
    }

    @Override
    protected final void initData() {
        selectedCode = new MobileCode();
        // Set here so that initViews has a code to display before the user picks one.
        selectedCode.setCode("0086");
    }

    @Override
    protected final void initToolbar() {
        setBackClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The back click only hides the soft keyboard shown for the phone field.
                new KeyboardHelper(LoginOutsidePhoneActivity.this).hideSoftInput(etPhoneNumber);
            }
        });
        setTitle(getString(R.string.account_outside_phone_login));
    }

    @Override
    protected final void initViews() {
        rlAreaCode.setOnClickListener(this);
        rlOutsidephoneLogin.setOnClickListener(this);
        tvAreaCode.setText(selectedCode.getCodeDisplay());
        ivFindPwd.setOnClickListener(this);
        etPwd.setOnFocusChangeListener(new OnFocusChangeListener() {     //密码为空, 加密码提示
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus clears the error line; losing focus reruns the empty check, so the
                // prompt appears under an empty password.
                if (hasFocus) {
                    tilPwd.setError("");
                } else {
                    checkInputEmpty(etPwd);
                }
            }
        });
        // Turns off the show/hide toggle on the password layout.
        tilPwd.setPasswordVisibilityToggleEnabled(false);
    }


    /**
     * Returns true when TextUtil reports the field's text as empty. The password field reports
     * this on the layout's error line, and any other field through a toast.
     */
    private boolean checkInputEmpty(EditText et) {
        boolean isEmpty = TextUtil.isEmpty(et.getText().toString());
        if (isEmpty) {
            if (et.getId() == R.id.etPwd) {
                tilPwd.setError(getString(R.string.toast_regist_pwd_input));
            } else {
                showToast(R.string.tips_input_phone_number);
            }
        }
        return isEmpty;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAreaCode:
                // Request code 1 goes to the area code picker, whose returned "code" extra is read
                // in onActivityResult.
                AccountCountryAreaCodeActivity.startForResult(LoginOutsidePhoneActivity.this, 1);
                break;
            case R.id.rlOutsidephoneLogin:
                // The || short-circuits: while the phone field is empty only its toast appears,
                // and the password is not checked until a number is entered.
                boolean isShouldReturn = checkInputEmpty(etPhoneNumber)
                        || checkInputEmpty(etPwd);
                if (isShouldReturn) {
                    return;
                }
                // If getCodeUpdate() returned X and the field held 12345, the login name sent
                // would be "X-12345".
                String phone = selectedCode.getCodeUpdate() + "-" + etPhoneNumber.getText().toString();
                String password = etPwd.getText().toString();
                QyerApplication.getUserManager().login(phone, password, 2, new LoginCallback() {
                    @Override
                    public final void onLoginStart() {
                        showLoading();
                        // The button stays unclickable while the login runs, so repeated taps
                        // cannot start a second login; onLoginResult turns it back on.
                        rlOutsidephoneLogin.setClickable(false);
                    }

                    @Override
                    public final void onLoginRetry() {
                        // Both outcomes finish the activity. Success clears the stored plan ids,
                        // calls UserManager.notifyLoginSynced and returns RESULT_OK. Failure logs
                        // the user out and returns RESULT_CANCELED, so the caller sees no login.
                        executeHttpTask(0, AccountRequests.getSyncParams(), new HttpTaskCallback<Object>(Object.class) {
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
                    public final void onLoginResult(String errorMsg, int status, SNSBean loginSNSBean) {
                        // Only this path makes the login button clickable again. An empty errorMsg
                        // falls back to the generic failure text.
                        hideLoading();
                        rlOutsidephoneLogin.setClickable(true);
                        if (TextUtil.isEmpty(errorMsg)) {
                            showToast(R.string.toast_Login_faild);
                        } else {
                            showToast(errorMsg);
                        }
                    }
                });
                break;
            case R.id.ivFindPwd:
                // Opens the recovery page in the in-app browser; this activity is not finished and
                // stays underneath.
                WebBrowserActivity.startActivity(LoginOutsidePhoneActivity.this, "https://login.travel-planner.example/getpass.php");
                break;
        }
    }

    /**
     * Starts this screen with request code 3, so the caller's onActivityResult receives the
     * RESULT_OK or RESULT_CANCELED set by the sync callbacks.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginOutsidePhoneActivity.class);
        activity.startActivityForResult(intent, 3);
    }
}
