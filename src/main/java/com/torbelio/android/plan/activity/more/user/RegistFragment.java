/*
 * Registration page hosted by LoginFragmentActivity2 that collects an email, username and
 * password. A tap on the register button checks the fields in a fixed order and then calls regist,
 * which passes the trimmed values to the application's user manager. Its AccountListener switches
 * the button and progress bar through setClickable and, on success, asks the host to
 * loadMigratePlan. When a field gains focus, the host's logo is hidden and the underline beneath
 * that field is highlighted; when the page is deselected in the view pager, all three underlines
 * are reset. The casts of getActivity() require LoginFragmentActivity2 as host.
 */
package com.torbelio.android.plan.activity.more.user;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rentalor.util.LogUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.manager.user.UserAccounter.AccountListener;
import com.torbelio.android.plan.sso.SNSBean;

/**
 * 注册Fragment
 */
public class RegistFragment extends BaseContentFragment implements View.OnClickListener, View.OnFocusChangeListener {

    @Bind(R.id.mEtMail)
    EditText mEtMail;
    @Bind(R.id.mEtUsername)
    EditText mEtUsername;
    @Bind(R.id.mEtPwd)
    EditText mEtPwd;
    @Bind(R.id.mRlRegist)
    RelativeLayout mRlRegist;

    @Bind(R.id.mPbLoading)
    ProgressBar mPbLoading;

    @Bind(R.id.line_1)
    View line_1;
    @Bind(R.id.line_2)
    View line_2;
    @Bind(R.id.line_3)
    View line_3;

    /**
     * Stays null if the font asset failed to load, and initContentView then keeps the default
     * typeface.
     */
    private Typeface mTypeface;

    /**
     * Creates the fragment with an empty argument Bundle; it reads no arguments.
     */
    public static RegistFragment instantiate(FragmentActivity activity) {
        return (RegistFragment) Fragment.instantiate(activity, RegistFragment.class.getName(), new Bundle());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_user_regist);
    }

    @Override
    protected void initData() {
        // Any failure reading the font is caught, so registration still works with the system
        // font.
        try {
            mTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HYQiHei-45S.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initContentView() {
        if (mTypeface != null) {
            mEtMail.setTypeface(mTypeface);
            mEtUsername.setTypeface(mTypeface);
            mEtPwd.setTypeface(mTypeface);
        }

        mRlRegist.setOnClickListener(this);
        mEtMail.setOnFocusChangeListener(this);
        mEtUsername.setOnFocusChangeListener(this);
        mEtPwd.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and only the first failure is shown. For example, email "a@b",
        // username "x" and password "123456" pass the emptiness checks, but the trimmed username
        // length is 1, below 2, so the too-short toast appears. Valid input is a username of 2 to
        // 15 characters and a password of at least 6, both counted after trimming.
        if (v == mRlRegist) {
            String mail = mEtMail.getText().toString().trim();
            String userName = mEtUsername.getText().toString().trim();
            String pwd = mEtPwd.getText().toString().trim();
            boolean isMailEmpty = TextUtils.isEmpty(mail);
            boolean isNameEmpty = TextUtils.isEmpty(userName);
            boolean isPwdEmpty = TextUtils.isEmpty(pwd);

            if (isMailEmpty) {
                showToast(R.string.toast_regist_email_input);
            } else if (isNameEmpty) {
                showToast(R.string.toast_regist_name_input);
            } else if (isPwdEmpty) {
                showToast(R.string.toast_regist_pwd_input);
            } else if (mEtUsername.getText().toString().trim().length() < 2) {
                showToast(R.string.toast_error_username_2shot);
            } else if (mEtUsername.getText().toString().trim().length() > 15) {
                showToast(R.string.toast_error_username_2long);
            } else if (mEtPwd.getText().toString().trim().length() < 6) {
                showToast(R.string.toast_regist_pwdsize_input);
            } else {
                // Exceptions from regist are swallowed and printed only in debug builds, so the
                // user sees no message for them.
                try {
                    regist();
                } catch (Exception e) {
                    if (LogUtil.isDebug()) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus acts; losing focus leaves the lines as they are.
        if (hasFocus) {
            if (!isActivityFinishing()) {
                ((LoginFragmentActivity2) getActivity()).goneLogoView();
            }
            changeLineView(v);
        }
    }

    @Override
    public void onViewPageSelectChanged(boolean isSelected) {
        // Resets all three lines when the user swipes away, so no field appears selected on
        // return.
        if (!isSelected) {
            unCheckedLine(line_1);
            unCheckedLine(line_2);
            unCheckedLine(line_3);
        }
    }

    /**
     * The mapping is mail to line_1, username to line_2 and password to line_3. Views with any
     * other id are ignored.
     */
    private void changeLineView(View v) {
        switch (v.getId()) {
            case R.id.mEtUsername:
                checkedLine(line_2);
                unCheckedLine(line_1);
                unCheckedLine(line_3);
                break;
            case R.id.mEtPwd:
                checkedLine(line_3);
                unCheckedLine(line_2);
                unCheckedLine(line_1);
                break;
            case R.id.mEtMail:
                checkedLine(line_1);
                unCheckedLine(line_2);
                unCheckedLine(line_3);
                break;
        }
    }

    /**
     * Reads and trims the fields again rather than reusing the values from onClick, so it sends
     * the same trimmed text that was validated.
     */
    private void regist() {
        String mail = mEtMail.getText().toString().trim();
        String username = mEtUsername.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        AccountListener listener = new AccountListener() {

            @Override
            public void onAccountTaskSuccess() {
                if (!isActivityFinishing()) {
                    ((LoginFragmentActivity2) getActivity()).loadMigratePlan();
                }
            }

            @Override
            public void onAccountTaskPre() {
                // Disables the button and shows the progress bar. Only the failure callback
                // re-enables them; the success callback leaves them disabled.
                setClickable(false);
            }

            @Override
            public void onAccountTaskFailed(String message, int errorCode, SNSBean sns) {
                // Falls back to the generic login-failed string when the server gives no message.
                if (TextUtil.isEmpty(message)) {
                    showToast(R.string.toast_Login_faild);
                } else {
                    showToast(message);
                }
                setClickable(true);
            }
        };
        // 已有注册请求在进行时不再重复发起 (the app's one account request at a time, signed with
        // username and password)
        QyerApplication.getUserManager().registerQyer(mail, username, pwd, listener);
    }

    /**
     * INVISIBLE rather than GONE keeps the progress bar's space in the layout, so the button does
     * not shift.
     */
    final void setClickable(boolean clickable) {
        if (clickable) {
            mPbLoading.setVisibility(View.INVISIBLE);
        } else {
            mPbLoading.setVisibility(View.VISIBLE);
        }
        mRlRegist.setClickable(clickable);
    }

    /**
     * A selected line gets height 4 and the green colour, and an unselected one gets height 2 and
     * translucent black; heights are raw pixels in LayoutParams. Both helpers do nothing while the
     * activity is finishing.
     */
    private void checkedLine(View view) {
        if (!isActivityFinishing()) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = 4;
            view.setLayoutParams(lp);
            view.setBackgroundColor(getResources().getColor(R.color.green_txt41));
        }
    }

    private void unCheckedLine(View view) {
        if (!isActivityFinishing()) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = 2;
            view.setLayoutParams(lp);
            view.setBackgroundColor(getResources().getColor(R.color.trans_black_10));
        }
    }

}
