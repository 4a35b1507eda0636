/*
 * Collects an email address and asks the server to send a registration email. Tapping the register
 * row runs doSendEmail, which validates the address with checkEmail, checks the network and then
 * runs an HTTP task. Its listener shows a loading dialog, toasts the server message and, on a type
 * "1" reply, switches the host LoginFragmentActivity to its preview fragment. Format errors are
 * shown on tilEmail and cleared when the field regains focus.
 */
package com.torbelio.android.plan.activity.more.user;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rentalor.http.task.listener.JsonTaskListener;
import com.rentalor.util.NetworkUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.bean.AccountSend;
import com.torbelio.android.plan.httptask.request.AccountHttpTasks;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;

public class RegisterEmailFragment extends BaseContentFragment {
    @Bind(R.id.etEmail)
    LanTingXiHeiEditText etEmail;
    @Bind(R.id.tilEmail)
    TextInputLayout tilEmail;
    @Bind(R.id.rlRegister)
    RelativeLayout rlRegister;

    public static RegisterEmailFragment instantiate(FragmentActivity activity) {
        return (RegisterEmailFragment) Fragment.instantiate(activity, RegisterEmailFragment.class.getName(), new Bundle());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_account_register_email);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Clears an earlier format error as soon as the user returns to the field to
                    // correct it.
                    tilEmail.setError("");
                }
            }
        });
        rlRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSendEmail();
            }
        });
    }

    final void doSendEmail() {
        // checkEmail returns true when there is an error, so a request goes out only for a
        // well-formed address.
        if (!checkEmail()) {
            if (NetworkUtil.isNetworkUnavailable()) {
                showToast(R.string.no_network);
            } else {
                executeHttpTask(0, AccountHttpTasks.sendRegisterEmail(etEmail.getText().toString(),
                        1, ""), new JsonTaskListener<AccountSend>(AccountSend.class) {

                    @Override
                    public void onTaskPre() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onTaskResult(AccountSend result) {
                        dismissLoadingDialog();
                        // Only a type "1" reply moves on, and the cast requires the host activity
                        // to be a LoginFragmentActivity; the server's message is toasted for every
                        // result.
                        if ("1".equals(result.getType())) {
                            ((LoginFragmentActivity) getActivity()).switchPreviewFragment();
                        }
                        showToast(result.getMsg());
                    }

                    @Override
                    public void onTaskFailed(int failedCode, String errorMsg) {
                        showToast("发送失败，请稍后重试");
                        dismissLoadingDialog();
                    }
                });
            }
        }
    }

    private boolean checkEmail() {
        // Starts as an error, so while the activity is finishing the check is skipped and no email
        // is sent.
        boolean hasError = true;
        if (!isActivityFinishing()) {
            hasError = !check(etEmail.getText().toString());
            if (hasError) {
                tilEmail.setError("输入格式不正确");
            } else {
                tilEmail.setError("");
            }
        }
        return hasError;
    }

    private boolean check(String input) {
        // Needs word characters, an @ and a domain with at least one dot segment. "a.b@x-y.com"
        // passes, while "ab@com" fails because nothing matches the \.\w+ part. String.matches
        // tests the whole input.
        String regExp = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        return input.matches(regExp);
    }

}
