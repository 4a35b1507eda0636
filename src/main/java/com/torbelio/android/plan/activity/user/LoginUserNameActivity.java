/*
 * Lets a user whose account name is already known sign in by typing only a password. start()
 * passes the name in an intent extra, initData reads it into username, and initListeners shows it
 * in a field where a tap only shows a toast. Pressing login checks that the password is non-empty
 * and the network is up, then sends a signed login request. A successful reply opens
 * LoginBindUsernameActivity with the returned user, and a later RESULT_OK from a child screen is
 * passed back to this screen's caller before it closes.
 */
package com.torbelio.android.plan.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rentalor.util.NetworkUtils;
import com.rentalor.util.SignUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.http.task.listener.HttpTaskCallback;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.bean.UserJsonBean;
import com.torbelio.android.plan.httptask.request.AccountRequests;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;

/**
 * 用户名登录
 */
public class LoginUserNameActivity extends BaseActivity {

    public static final String TAG = "LoginUserNameActivity";

    @Bind(R.id.etUsername)
    LanTingXiHeiEditText etUsername;
    @Bind(R.id.etpwd)
    LanTingXiHeiEditText etPwd;
    @Bind(R.id.tilpwd)
    TextInputLayout      tilPwd;
    @Bind(R.id.rlLogin)
    RelativeLayout       rlLogin;
    @Bind(R.id.ivFindPwd)
    ImageView            ivFindPwd;

    /**
     * Account name from the launching intent, used both for display and, with the password, for
     * the login request and its signature.
     */
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login_username);
    }

    @Override
    protected final void initData() {
        username = StringUtils.filterNull(getIntent().getStringExtra("username"));
    }

    @Override
    protected final void initTitle() {
        showTitleBack();
        setTitle(R.string.account_user_login);
    }

    @Override
    protected final void initListeners() {
        // username is read here, so initData must already have run.
        etUsername.setText(username);

        etUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                showToast(R.string.tips_info_unchangeable);
            }
        });

        rlLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                final String strPassword = etPwd.getText().toString();

                boolean isError;

                // The assignment inside the condition keeps the empty-password result for the
                // request step below. A non-empty password clears any earlier error by setting an
                // empty message.
                if (isError = StringUtils.isEmpty(strPassword)) {
                    tilPwd.setError(getString(R.string.toast_regist_pwd_input));
                } else {

                    tilPwd.setError("");
                }

                if (!isError) {
                    // When offline, only a toast is shown and no request is made.
                    if (NetworkUtils.isNetworkBroken()) {
                        showToast(R.string.no_network);
                    } else {
                        // The request carries the name, the password, the constant 1 and a
                        // signature that SignUtils computes from the same name and password.
                        executeHttpTask(0, AccountRequests.getLoginRequest(username, strPassword, 1, SignUtils.sign(username, strPassword)), new HttpTaskCallback(UserJsonBean.class) {

                            @Override
                            public void onTaskResult(Object result) {
                                // The callback was created for UserJsonBean, so the result is cast
                                // to that type. The loading dialog opened in onTaskPre is closed
                                // before moving on.
                                final UserJsonBean userJsonBean = (UserJsonBean) result;
                                dismissLoadingDialog();
                                LoginBindUsernameActivity.launch(LoginUserNameActivity.this, userJsonBean.newUserInstance());
                            }

                            @Override
                            public void onTaskPre() {
                                showLoadingDialog();
                            }

                            @Override
                            public void onTaskFailed(int errorType, String errorMsg) {
                                dismissLoadingDialog();
                                showToast(R.string.toast_Login_faild);
                            }
                        });
                    }
                }

            }
        });

        ivFindPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                WebBrowserActivity.startActivity(LoginUserNameActivity.this, "https://login.tripplanner.example/getpass.php");
            }
        });
    }


    /**
     * Any RESULT_OK, whatever the request code, is passed on to this screen's caller and the
     * screen finishes, so a successful child screen ends this one too. Other result codes leave it
     * open.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Starts the screen for a result with request code 0. The caller must be an Activity so that
     * the RESULT_OK set in onActivityResult reaches it.
     */
    public static void start(final Activity context, String username) {
        final Intent intent = new Intent(context, LoginUserNameActivity.class);
        intent.putExtra("username", username);
        context.startActivityForResult(intent, 0);
    }

}
