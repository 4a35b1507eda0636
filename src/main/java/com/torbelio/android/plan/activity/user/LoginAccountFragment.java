/*
 * Runs account-and-password login inside a parent LoginAllFragment and opens the other login
 * screens. checkUsername sorts the typed name into e-mail or mobile number and stores accountType.
 * The login click reads accountType to build the account string, so that check must run before
 * each login. While a login is running, the callback shows a dialog and disables the button, then
 * re-enables it on failure and hands success to the parent. The social buttons and the success
 * path cast getParentFragment to LoginAllFragment, so this fragment only works inside one.
 */
package com.torbelio.android.plan.activity.user;

import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rentalor.util.StringUtils;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseFragment;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.manager.user.LoginManager;
import com.torbelio.android.plan.sso.SNSBean;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;

/**
 * 账号登陆
 */

public class LoginAccountFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.rlUserLogin)
    RelativeLayout                rlUserLogin;
    @Bind(R.id.rlOutsidephoneLogin)
    RelativeLayout                rlOutsidephoneLogin;
    @Bind(R.id.etUsername)
    LanTingXiHeiEditText etUsername;
    @Bind(R.id.tilUserName)
    TextInputLayout               tilUserName;
    @Bind(R.id.etPwd)
    LanTingXiHeiEditText etPwd;
    @Bind(R.id.tilPwd)
    TextInputLayout               tilPwd;
    @Bind(R.id.ivFindPwd)
    ImageView                     ivFindPwd;
    @Bind(R.id.rlLogin)
    RelativeLayout                rlLogin;
    @Bind(R.id.ibWeiBo)
    ImageButton                   ibWeiBo;
    @Bind(R.id.ibQQ)
    ImageButton                   ibQQ;
    @Bind(R.id.ibWeiXin)
    ImageButton                   ibWeiXin;
    // 1: e-mail address, 2: mobile number
    private int accountType;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_account_login_account);
        setFragmentBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void initListeners() {
        rlUserLogin.setOnClickListener(this);
        rlOutsidephoneLogin.setOnClickListener(this);
        ivFindPwd.setOnClickListener(this);
        rlLogin.setOnClickListener(this);
        ibWeiBo.setOnClickListener(this);
        ibQQ.setOnClickListener(this);
        ibWeiXin.setOnClickListener(this);
        tilPwd.setPasswordVisibilityToggleEnabled(false);

        // Each field is checked when it loses focus, and its error is cleared when it gains focus.
        // Leaving the name field also refreshes accountType through checkUsername.
        etUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //清空错误
                    tilUserName.setError("");
                } else {
                    //检查用户名
                    checkUsername();
                }
            }
        });

        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //清空错误
                    tilPwd.setError("");
                } else {
                    //检查密码
                    checkPassword();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        String username;
        String pwd;

        switch (v.getId()) {
            case R.id.rlOutsidephoneLogin://海外手机登陆

                trackEvent("overall_login_mobileoverseas");
                LoginOutsidePhoneActivity.start(getActivity());
                break;
            case R.id.rlUserLogin://用户名登陆
                trackEvent("overall_login_nickname");
                LoginCheckUserNameActivity.start(getActivity());
                break;
            case R.id.ivFindPwd: //找回密码网页
                WebBrowserActivity.startActivity(getActivity(), "https://login.example/getpass.php");
                break;
            case R.id.rlLogin:       //点击登陆
                // Both checks return true on failure. With ||, a bad name stops before the
                // password is checked, so only the name error appears. A finishing activity also
                // returns true here and aborts the login.
                if (checkUsername() || checkPassword()) return;
                // accountType is 1 or 2 here because checkUsername has just passed. A mobile
                // number gets the "86-" prefix, so 1234567890 is sent as 86-1234567890, while an
                // e-mail address is sent unchanged.
                if (accountType == 1) {
                    username = etUsername.getText().toString();
                } else {
                    username = "86-" + etUsername.getText().toString();
                }
                pwd = etPwd.getText().toString();
                QyerApplication.getLoginManager().login(username, pwd, accountType, new LoginManager.LoginCallback() {
                    @Override
                    public void onLoginPre() {//开始登陆
                        // Disabling the button blocks a second login while one is running.
                        showLoadingDialog();
                        rlLogin.setClickable(false);
                    }

                    @Override
                    public void onLoginSuccess() {//登陆完成
                        // Skips the parent call when the activity is finishing; the loading dialog
                        // is not dismissed here.
                        if (!isActivityFinishing()) {
                            ((LoginAllFragment) getParentFragment()).onLoginFinished();
                        }
                    }

                    @Override
                    public void onLoginFailed(String e, int requestCode, SNSBean bean) {//登陆失败
                        dismissLoadingDialog();
                        rlLogin.setClickable(true);
                        // Falls back to a generic failure toast when the callback gives no
                        // message.
                        if (StringUtils.isEmpty(e)) {
                            showToast(R.string.toast_Login_faild);
                        } else {
                            showToast(e);
                        }
                    }
                });
                break;
            // Each social login records its event and then hands the work to the parent fragment.
            case R.id.ibWeiBo://微博登录
                trackEvent("overall_login_weibo");
                ((LoginAllFragment) getParentFragment()).loginWeibo();
                break;
            case R.id.ibQQ://QQ登录
                trackEvent("overall_login_qq");
                ((LoginAllFragment) getParentFragment()).loginByWeb();
                break;
            case R.id.ibWeiXin://微信登录
                trackEvent("overall_login_weixin");
                ((LoginAllFragment) getParentFragment()).loginByWechat();
                break;
        }

    }

    //验证密码
    final boolean checkPassword() {
        // Returns true, meaning failed, while the activity is finishing, so callers abort without
        // touching the views.
        if (isActivityFinishing()) {
            return true;
        }
        String pwd = etPwd.getText().toString();
        boolean isEmpty = StringUtils.isEmpty(pwd);
        // Only emptiness is checked, so any non-empty password passes.
        if (isEmpty)

        {
            tilPwd.setError(getString(R.string.toast_regist_pwd_input));
        }

        return isEmpty;
    }

    //验证用户名
    final boolean checkUsername() {
        // Uses the same inverted sense as checkPassword: true means the name is unusable.
        if (isActivityFinishing()) {
            return true;
        }
        String username = etUsername.getText().toString();
        // E-mail is tried first, then a run of at least ten digits. matches tests the whole
        // string, so "12345" fails and "1234567890" sets type 2. A name that fails both keeps the
        // previous accountType.
        boolean isFormat = false;
        //检查邮箱格式
        if (username.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
            isFormat = true;
            accountType = 1;
        } else if (username.matches("^\\d{10,}")) { //检查手机号格式
            isFormat = true;
            accountType = 2;
        }

        // The error is set only on failure. A passing name keeps any old error until the field
        // gains focus and clears it.
        if (!isFormat) {
            tilUserName.setError(getString(R.string.tips_input_wrong_format));
        }
        return !isFormat;
    }

    /**
     * Creates the fragment with an empty argument bundle via Fragment.instantiate, using the
     * activity only as its context.
     */
    public static LoginAccountFragment newInstance(FragmentActivity fm) {
        return (LoginAccountFragment) Fragment.instantiate(fm, LoginAccountFragment.class.getName(),
                                                           new Bundle());
    }

}
