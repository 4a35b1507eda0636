/*
 * Password-only login screen for a username that arrives through the intent and cannot be edited.
 * A caller opens it with startActivity, which stores the "username" extra and starts it for a
 * result. initData reads that extra, and initContentView shows it and wires the login and
 * find-password clicks, so initContentView depends on username already being set. doLogin checks
 * the password and sends a signed login request. On success the returned user goes to
 * LoginBindUsernameActivity, and a RESULT_OK coming back is passed on to this screen's caller
 * before it finishes.
 */
package com.torbelio.android.plan.activity.more.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rentalor.http.task.listener.JsonListener;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.SignUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.bean.UserJsonBean;
import com.torbelio.android.plan.httptask.factory.AccountHttpTasks;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;

/**
 * 用户名不可修改的输入密码登录页面
 */
public class LoginUserNameActivity extends BaseTitleActivity {

    @Bind(R.id.etUsername)
    LanTingXiHeiEditText etUsername;
    @Bind(R.id.etpwd)
    LanTingXiHeiEditText etPwd;
    @Bind(R.id.tilpwd)
    TextInputLayout tilPwd;
    @Bind(R.id.rlLogin)
    RelativeLayout rlLogin;
    @Bind(R.id.ivFindPwd)
    ImageView ivFindPwd;

    /**
     * Taken from the intent extra through TextUtil.filterNull. It is both sent as the login name
     * and used, with the password, to build the request signature.
     */
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login_username);
    }

    @Override
    protected void initData() {
        username = TextUtil.filterNull(getIntent().getStringExtra("username"));
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        setTitle(R.string.account_user_login);
    }

    @Override
    protected void initContentView() {
        etUsername.setText(username);
        // The field only displays the name; tapping it just shows a toast saying it cannot be
        // modified.
        etUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("不可修改");
            }
        });
        rlLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
        ivFindPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //找回密码
                String url = getResources().getString(R.string.find_pwb_url);
                WebBrowserActivity.launch(LoginUserNameActivity.this, url);
            }
        });
    }

    /**
     * requestCode is not checked, so any child started for result that returns RESULT_OK closes
     * this screen and reports RESULT_OK upward.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The password is sent as typed, without trimming, unlike the registration page.
     */
    final void doLogin() {
        String pwd = etPwd.getText().toString();
        // checkPwd returns true when the password is empty, so true here means stop; the error is
        // already shown on tilPwd.
        if (checkPwd(pwd)) {
            return;
        }

        if (NetworkUtil.isNetworkUnavailable()) {
            showToast(R.string.no_network);
        } else {
            // Request tag 0. The signature is computed from the same username and password sent in
            // the params, so both must be final before this call. The response is parsed into
            // UserJsonBean.
            executeHttpTask(0, AccountHttpTasks.getLoginParams(username, pwd, 1, SignUtil.sign(username, pwd)), new JsonListener<UserJsonBean>(UserJsonBean.class) {

                @Override
                public void onTaskPre() {
                    showLoadingDialogNoOutSide();
                }

                @Override
                public void onTaskResult(UserJsonBean result) {
                    dismissLoadingDialog();
                    // Converts the response into a User and hands it to the bind screen; the
                    // loading dialog is closed first so it does not stay over the next screen.
                    startBindActivity(result.newUserInstance());
                }

                @Override
                public void onTaskFailed(int tag, String message) {
                    // The server's message is ignored and a generic "login failed" toast is shown.
                    dismissLoadingDialog();
                    showToast("登录失败");
                }
            });
        }

    }

    final void startBindActivity(User user) {
        // Started with request code 0; its result comes back through onActivityResult.
        LoginBindUsernameActivity.startActivityForResult(this, user, 0);
    }

    /**
     * Returns true when the password is empty. Setting an empty error string clears a previous
     * "please enter password" message once the user has typed something.
     */
    private boolean checkPwd(String pwd) {
        boolean result = TextUtil.isEmpty(pwd);
        if (result) {
            tilPwd.setError("请输入密码");
        } else {
            tilPwd.setError("");
        }
        return result;
    }

    /**
     * Despite its name, this starts the screen for a result, so the caller gets RESULT_OK only
     * after login and binding both succeed.
     */
    public static void startActivity(Activity activity, String username, int requestCode) {
        Intent intent = new Intent(activity, LoginUserNameActivity.class);
        intent.putExtra("username", username);
        activity.startActivityForResult(intent, requestCode);
    }
}
