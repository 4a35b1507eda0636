/*
 * Lets the user confirm or edit a name before signing in with a social account. The SNSBean read
 * from the intent supplies the starting name. Tapping rlLogin writes the trimmed text back into
 * the bean and calls loginBySns, whose callback shows and hides the progress bar and finishes with
 * RESULT_OK on success. Callbacks that arrive while the activity is finishing are ignored.
 */
package com.torbelio.android.plan.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;
import com.torbelio.android.plan.manager.user.LoginManager;
import com.torbelio.android.plan.sso.SNSBean;

public class UpdateNameActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.etAccount)
    EditText    mEtUsername;
    @Bind(R.id.pbLoading)
    ProgressBar mPbLoading;
    @Bind(R.id.line_1)
    View line_1;


    /**
     * Stays null if the intent has no "intent_snsbean" extra. In that case the login tap does
     * nothing after the empty-name check.
     */
    SNSBean snsBean;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_update_name);
    }

    @Override
    protected void onPause () {
        super.onPause();
    }

    @Override
    public void finish () {
        super.finish();
        // Hides the progress bar on every finish, whichever path calls it.
        ViewUtil.goneView(mPbLoading);
    }

    @Override
    protected final void readIntentExtras () {
        snsBean = (SNSBean) getIntent().getSerializableExtra("intent_snsbean");

    }

    @Override
    protected final void setupActionBar () {
        setTitle("");
        initToolbar();
        setStatusBarColorRes(R.color.statusbar_bg);
    }

    @Override
    protected final void initViews () {
        mEtUsername = (EditText) findViewById(R.id.etAccount);
        mPbLoading = (ProgressBar) findViewById(R.id.pbLoading);
        findViewById(R.id.rlLogin).setOnClickListener(this);
        // The name is prefilled only when the bean has a non-empty name, and the cursor is placed
        // after its last character.
        if (snsBean != null && !StringUtils.isEmpty(snsBean.getSnsName())) {
            mEtUsername.setText(snsBean.getSnsName());
            mEtUsername.setSelection(snsBean.getSnsName().length());
        }
        mEtUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange (View v, boolean hasFocus) {
                if (hasFocus) {
                    // On gaining focus, the underline is set to 2 pixels high and recoloured;
                    // requestLayout makes the new height take effect. Losing focus leaves the
                    // underline as it is.
                    line_1.getLayoutParams().height = 2;
                    line_1.requestLayout();
                    line_1.setBackgroundColor(getResources().getColor(R.color.green_txt41));
                }
            }
        });
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.rlLogin:
                // Blank or whitespace-only input shows a toast and does not log in.
                if (TextUtils.isEmpty(mEtUsername.getText().toString().trim())) {
                    showToast(getString(R.string.toast_please_input));
                } else {
                    if (snsBean != null) {
                        // The name is trimmed before it is stored; for example, "  abc " becomes
                        // "abc".
                        snsBean.setSnsName(mEtUsername.getText().toString().trim());
                        QyerApplication.getUserManager().loginManager.loginBySns(snsBean, new LoginManager.LoginCallback() {
                            @Override
                            public void onStart () {
                                ViewUtil.showView(mPbLoading);
                            }


                            @Override
                            public void onSuccess () {
                                // The isFinishing guards skip all UI work when the reply arrives
                                // after the screen has begun closing.
                                if (isFinishing()) {
                                    return;
                                }
                                showToast(R.string.toast_login_ok);
                                setResult(Activity.RESULT_OK);
                                ViewUtil.goneView(mPbLoading);
                                finish();
                            }

                            @Override
                            public void onFailure (String errorMsg, int errorCode, SNSBean snsBean) {
                                if (isFinishing()) {
                                    return;
                                }
                                ViewUtil.goneView(mPbLoading);
                                // The server text is shown only when both the returned bean and
                                // the message are present; otherwise a fixed failure text is
                                // shown.
                                if (null != snsBean && !StringUtils.isEmpty(errorMsg)) {
                                    ToastUtil.showToast(errorMsg);
                                } else {
                                    showToast(R.string.toast_update_failed);
                                }
                            }
                        });
                    }
                }
                break;
            default:
                break;

        }
    }
}
