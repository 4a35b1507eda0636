/*
 * Lets a user who signs in through a third-party account edit the nickname before that login goes
 * through. initData reads the SNSBean from the Intent, and initContentView fills the name field
 * with the bean's name. Tapping rlLogin checks that the trimmed name is not empty, writes it back
 * into the bean and passes the bean to the login manager's snsAccountHelper. The listener shows
 * the progress bar while the login runs. On success it returns RESULT_OK and finishes; on failure
 * it shows an error and keeps the screen open. Focusing the name field thickens and recolours
 * line_1.
 */
package com.torbelio.android.plan.activity.more.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.manager.user.AccountTaskListener;
import com.torbelio.android.plan.sso.SNSBean;

/**
 * 修改昵称
 */
public class UpdateNameActivity extends BaseTitleActivity implements View.OnClickListener {

    @Bind(R.id.etAccount)
    EditText mEtUsername;
    @Bind(R.id.pbLoading)
    ProgressBar mPbLoading;
    @Bind(R.id.line_1)
    View line_1;


    /**
     * Holds the account data passed in; it may be null, and then tapping login does nothing past
     * the empty-name check.
     */
    SNSBean mSNSBean;

    /**
     * 第三方登录的用户信息
     */
    public static final String EXTRA_KEY_STRING_SNSBEAN = "intent_snsbean";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_update_name);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the progress bar after the finish call, so it does not stay visible on the way
        // out.
        ViewUtil.hide(mPbLoading);
    }

    @Override
    protected void initData() {
        mSNSBean = (SNSBean) getIntent().getSerializableExtra(EXTRA_KEY_STRING_SNSBEAN);
    }

    @Override
    protected void initTitleView() {
        setTitle("");
        addTitleLeftBackView();
        setStatusBarColorResource(R.color.statusbar_bg);

    }

    @Override
    protected void initContentView() {
        mEtUsername = (EditText) findViewById(R.id.etAccount);
        mPbLoading = (ProgressBar) findViewById(R.id.pbLoading);
        findViewById(R.id.rlLogin).setOnClickListener(this);

        // Pre-fills the field only when the bean has a non-empty name, and puts the cursor at its
        // end; a name of "Ann" gives selection 3.
        if (mSNSBean != null) {
            if (!TextUtil.isEmpty(mSNSBean.getSnsName())) {
                mEtUsername.setText(mSNSBean.getSnsName());
                mEtUsername.setSelection(mSNSBean.getSnsName().length());
            }
        }

        mEtUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    checkedLine(line_1);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLogin:
                doQyerLogin();
                break;

            default:
                break;
        }

    }

    private void doQyerLogin() {
        // The text is trimmed first, so a name of only spaces counts as empty and stops here.
        if (TextUtils.isEmpty(mEtUsername.getText().toString().trim())) {
            showToast(getString(R.string.toast_please_input));
            return;
        }
        if (mSNSBean != null) {
            // Overwrites the bean's name with the edited one, so the login sends what the user
            // typed.
            mSNSBean.setSnsName(mEtUsername.getText().toString().trim());
            login();
        }

    }

    private void login() {
        QyerApplication.getLoginManager().snsAccountHelper.login(this.mSNSBean, new AccountTaskListener() {
            @Override
            public void onAccountTaskPre() {
                ViewUtil.show(mPbLoading);
            }

            @Override
            public void onAccountTaskSuccess() {
                // Skips all UI work if the activity is already closing by the time the login
                // reports back.
                if (isFinishing()) return;
                showToast(R.string.toast_login_ok);
                setResult(Activity.RESULT_OK);
                ViewUtil.hide(mPbLoading);
                finish();
            }

            @Override
            public void onAccountTaskFailed(String errorMsg, int reCode, SNSBean preSnsBean) {
                if (isFinishing()) return;
                ViewUtil.hide(mPbLoading);
                // Shows the server's message only when a previous bean came back and the message
                // is non-empty; otherwise it shows the generic update-failed text.
                if (preSnsBean != null && !TextUtil.isEmpty(errorMsg)) {
                    ToastUtil.showToast(errorMsg);
                } else {
                    showToast(R.string.toast_update_failed);
                }
            }
        });
    }


    /**
     * Sets the line's height to 2 pixels, since LayoutParams height is in pixels, and colours it
     * green. Nothing here resets the line when focus leaves the field.
     */
    final void checkedLine(View line) {
        {

            ViewGroup.LayoutParams params = line.getLayoutParams();//取控件当前的布局参数
            params.height = 2;// 控件的高设成2
            line.setLayoutParams(params);
            line.setBackgroundColor(getResources().getColor(R.color.green_txt41));

        }
    }

    /**
     * Starts this screen with the SNSBean under EXTRA_KEY_STRING_SNSBEAN, the key initData reads
     * back.
     */
    public static void startUpdateNameActivityForResult(Activity activity, SNSBean snsBean, int requestCode) {
        Intent intent = new Intent(activity, UpdateNameActivity.class);
        intent.putExtra(EXTRA_KEY_STRING_SNSBEAN, snsBean);
        activity.startActivityForResult(intent, requestCode);
    }


}
