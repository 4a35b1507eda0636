/*
 * Account-tab login screen: collects a user name and password, validates them, and logs in through
 * the application's account manager. It also routes taps to the find-password page, to the
 * nickname and overseas-phone login screens, and to the social sign-ins owned by the parent
 * LoginAllFragment. Validation runs when a field loses focus and again on the login tap, and
 * checkType's side effect stores userType, which login reads to decide whether to prefix the name.
 * During a login the button is disabled behind a loading dialog; failure restores it and shows a
 * toast, while success hands over to the parent's loadMigratePlan.
 */
package com.torbelio.android.plan.activity.more.user;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.manager.account.AccountTaskListener;
import com.torbelio.android.plan.sso.SNSBean;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;

public class LoginAccountFragment extends BaseContentFragment implements View.OnClickListener {

    public static final int REQ_CODE_USER_LOGIN    = 23;
    public static final int REQ_CODE_OP_LOGIN      = 3;

    @Bind(R.id.rlUserLogin)
    RelativeLayout          rlUserLogin;
    @Bind(R.id.rlOutsidephoneLogin)
    RelativeLayout          rlOutsidephoneLogin;
    @Bind(R.id.etUsername)
    LanTingXiHeiEditText    etUsername;
    @Bind(R.id.tilUserName)
    TextInputLayout         tilUserName;
    @Bind(R.id.etPwd)
    LanTingXiHeiEditText    etPwd;
    @Bind(R.id.tilPwd)
    TextInputLayout         tilPwd;
    @Bind(R.id.rlLogin)
    RelativeLayout          rlLogin;
    @Bind(R.id.ivFindPwd)
    ImageView               ivFindPwd;
    @Bind(R.id.ibWeiBo)
    ImageButton             ibWeiBo;
    @Bind(R.id.ibQQ)
    ImageButton             ibQQ;
    @Bind(R.id.ibWeiXin)
    ImageButton             ibWeiXin;

    /**
     * Written only by checkType: 1 for an email-shaped name, 2 for a digit-only phone number. It
     * is 0 until a name first passes, and keeps its last value when a later name fails the check.
     */
    private int             userType;

    /**
     * 1 邮箱账号 2 手机号码
     */
    private final static int ACCOUNT_TYPE_EMAIL = 1;
    private final static int ACCOUNT_TYPE_PHONE = 2;

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {
        // Every clickable view shares this fragment's onClick, which dispatches on the view id.
        rlUserLogin.setOnClickListener(this);
        rlOutsidephoneLogin.setOnClickListener(this);
        ivFindPwd.setOnClickListener(this);
        rlLogin.setOnClickListener(this);
        ibWeiBo.setOnClickListener(this);
        ibQQ.setOnClickListener(this);
        ibWeiXin.setOnClickListener(this);
        initEditView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_account_login_account);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFindPwd:
                // Opens the find-password page in the in-app browser, at the URL held in a string
                // resource.
                WebBrowserActivity.startActivity(getActivity(), getResources().getString(R.string.find_pwb_url));
                break;
            case R.id.rlOutsidephoneLogin:
                onUmengEvent("overall_login_mobileoverseas");
                LoginOutsidePhoneActivity.startActivity(getActivity(), REQ_CODE_OP_LOGIN);
                break;
            case R.id.rlLogin:
                doLogin();
                break;
            case R.id.rlUserLogin:
                onUmengEvent("overall_login_nickname");
                LoginCheckUserNameActivity.startActivity(getActivity(), REQ_CODE_USER_LOGIN);
                break;
            case R.id.ibWeiBo:
                onUmengEvent("overall_login_weibo");
                ((LoginAllFragment) getParentFragment()).doWeiBoSSO();
                break;
            case R.id.ibQQ:
                onUmengEvent("overall_login_qq");
                ((LoginAllFragment) getParentFragment()).startWebLoginActivity(1);
                break;
            case R.id.ibWeiXin:
                onUmengEvent("overall_login_weixin");
                ((LoginAllFragment) getParentFragment()).startLoginWeixin();
                break;

            default:
                break;
        }
    }

    private void doLogin() {
        // The || short-circuits: a bad user name returns before checkPassword runs, so only the
        // name field shows an error. Both checks must pass before login is called, which also
        // means userType was set by the check just made.
        if (checkUserName() || checkPassword()) { // 检测到用户名或密码格式错误了直接返回
            return;
        } else {
            login();
        }
    }

    private void login() {
        String userName;
        if (userType == ACCOUNT_TYPE_EMAIL) {
            userName = etUsername.getText().toString();
        } else {
            // Phone numbers get a "86-" prefix, so 13800000000 is sent as 86-13800000000; email
            // names are sent unchanged.
            userName = "86-" + etUsername.getText().toString();
        }
        String pwd = etPwd.getText().toString();
        QyerApplication.getAccountManager().login(userName, pwd, userType, new AccountTaskListener() {
            @Override
            public void onAccountTaskPre() {
                // Before the request starts, the button is disabled and a loading dialog that
                // can't be dismissed from outside is shown, which blocks repeat taps.
                setLoginBtnClikable(false);
            }

            @Override
            public void onAccountTaskSuccess() {
                // The button is not re-enabled on success; control passes to the parent fragment.
                loadMigratePlan();
            }

            @Override
            public void onAccountTaskFailed(String errMsg, int errCode, SNSBean bean) {

                // Failure re-enables the button and shows the server's message, falling back to
                // the generic login-failed string when that message is empty.
                setLoginBtnClikable(true);
                if (TextUtil.isEmpty(errMsg)) {
                    showToast(R.string.toast_Login_faild);
                } else {
                    showToast(errMsg);
                }
            }
        });
    }

    final void loadMigratePlan() {
        // Skipped once the activity is finishing, so no plan loading starts during teardown.
        if (!isActivityFinishing()) {
            ((LoginAllFragment) getParentFragment()).loadMigratePlan();
        }
    }

    final void setLoginBtnClikable(boolean isClikable) {
        if (isClikable) {
            dismissLoadingDialog();
        } else {
            showLoadingDialogNoOutSide();
        }
        // Toggling clickability on rlLogin is what blocks or allows another doLogin call from a
        // tap.
        rlLogin.setClickable(isClikable);
    }

    /**
     * 初始化用户名输入框与密码输入框的焦点监听
     */
    private void initEditView() {
        etUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus clears the error by setting an empty message; losing focus
                    // re-runs the check, so the error appears as soon as the user leaves the
                    // field.
                    tilUserName.setError("");
                } else {
                    // 判断用户名
                    checkUserName();
                }

            }
        });
        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tilPwd.setError("");
                } else {
                    // 判断密码
                    checkPassword();
                }
            }
        });
    }

    /**
     * 检验密码
     * 
     * @return 密码为空时返回true
     */
    final boolean checkPassword() {
        // A finishing activity counts as an error, so doLogin stops without reading the fields.
        if (isActivityFinishing())
            return true;

        // Only emptiness is checked; any non-empty password passes.
        boolean err = TextUtil.isEmpty(etPwd.getText().toString());
        if (err) {
            tilPwd.setError("请输入密码");
        }
        return err;
    }

    /**
     * 检验用户名格式(邮箱 手机号码) 若格式不正确返回值为true
     * 
     * @return
     */
    final boolean checkUserName() {
        // As in checkPassword, a finishing activity is reported as an error.
        if (isActivityFinishing())
            return true;

        String checkName = etUsername.getText().toString();
        boolean err = false;
        // checkType returns true for a valid name, so err is its negation; a name valid in neither
        // format leaves the previous userType in place.
        if (!checkType(checkName)) {
            err = true;
        }
        if (err) {

            tilUserName.setError("输入格式不正确");
        }
        return err;
    }

    /**
     * 检测用户名类型 手机号码 邮箱
     * 
     * @param userName
     *            用户名
     * @return 若格式正确,将根据类型 对userType进行赋值 不正确则不赋值,函数返回false
     */
    private boolean checkType(final String userName) {
        boolean err = false;
        if (userName.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
            // 邮箱
            userType = ACCOUNT_TYPE_EMAIL;
            err = true;
        } else if (userName.matches("^\\d{10,}")) {
            // 手机号码
            userType = ACCOUNT_TYPE_PHONE;
            err = true;
        }
        return err;
    }

    public static LoginAccountFragment instantiate(FragmentActivity manager) {
        // Created through Fragment.instantiate with an empty argument Bundle, using the given
        // activity as the context.
        return (LoginAccountFragment) Fragment.instantiate(manager, LoginAccountFragment.class.getName(),
                new Bundle());
    }
}
