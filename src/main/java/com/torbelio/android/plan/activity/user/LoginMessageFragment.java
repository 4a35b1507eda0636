/*
 * Drives phone-number login: the user picks an area code, types a number and asks for an SMS code,
 * or chooses a social login carried out by the parent LoginAllFragment. The area code lives in
 * mobileCode, defaulted in initData, shown by initViews and replaced when a result with a "code"
 * extra arrives. Sending builds the area code, a hyphen and the number; depending on the response
 * type it opens the code-entry screen or offers to register the number instead. Clicks cast the
 * host to LoginFragmentActivity and the parent to LoginAllFragment, so it only works nested that
 * way.
 */
package com.torbelio.android.plan.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.http.task.callback.HttpTaskCallback;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseFragment;
import com.torbelio.android.plan.bean.AccountSend;
import com.torbelio.android.plan.bean.MobileCode;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.httptask.request.AccountRequests;
import com.torbelio.android.plan.util.DialogUtils;

public class LoginMessageFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.rlAreaCode)
    RelativeLayout rlAreaCode;
    @Bind(R.id.tvAreaCode)
    TextView       tvAreaCode;
    @Bind(R.id.etPhoneNumber)
    EditText       etPhoneNumber;
    @Bind(R.id.rlSendSecurity)
    RelativeLayout rlSendSecurity;
    @Bind(R.id.ibWeiBo)
    ImageButton    ibWeiBo;
    @Bind(R.id.ibQQ)
    ImageButton    ibQQ;
    @Bind(R.id.ibWeiXin)
    ImageButton    ibWeiXin;

    MobileCode mobileCode;

    /**
     * Created with an empty argument Bundle; nothing is read from it.
     */
    public static LoginMessageFragment newInstance(FragmentActivity activity) {
        return (LoginMessageFragment) Fragment.instantiate(activity, LoginMessageFragment.class.getName(),
                new Bundle());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout is set here rather than in onCreateView, so views exist only once the
        // activity is created.
        setContentLayout(R.layout.fragment_account_login_message);
        setRootBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results lacking a "code" extra, or holding a null one, leave the current area code
        // unchanged.
        if (data != null && data.hasExtra("code")) {
            MobileCode code = (MobileCode) data.getSerializableExtra("code");
            if (code != null) {
                mobileCode = code;
                tvAreaCode.setText(mobileCode.getCodeDisplay());
            }
        }
    }

    @Override
    protected final void initData() {
        // initViews reads mobileCode, so this default must be in place before it runs.
        mobileCode = new MobileCode();
        mobileCode.setCode("0086");
    }

    @Override
    protected final void initViews() {
        rlAreaCode.setOnClickListener(this);
        ibWeiBo.setOnClickListener(this);
        ibQQ.setOnClickListener(this);
        ibWeiXin.setOnClickListener(this);
        rlSendSecurity.setOnClickListener(this);
        tvAreaCode.setText(mobileCode.getCodeDisplay());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAreaCode:
                // Started from the activity with request 17, so the result reaches
                // LoginFragmentActivity, which hands it to loginAllFragment.
                AccountCountryAreaCodeActivity.startForResult(getActivity(), 17);
                break;

            case R.id.rlSendSecurity:
                // An empty number only shows a tip; no request is sent.
                boolean isEmpty = StringUtils.isEmpty(etPhoneNumber.getText().toString());
                if (isEmpty) {
                    showToast(R.string.tips_input_phone_number);
                }
                if (!isEmpty) {
                    // Without a network the break leaves the switch before any request or loading
                    // dialog.
                    if (NetworkUtils.isNetworkUnavailable()) {
                        showToast(R.string.error_no_network);
                        break;
                    }
                    // phone is final so both the callback and the confirm dialog path can use it.
                    final String phone = mobileCode.getCodeUpdate() + "-" + etPhoneNumber.getText().toString();
                    executeHttpTask(0, AccountRequests.sendLoginSms(phone), new HttpTaskCallback<AccountSend>(AccountSend.class) {

                        @Override
                        public void onTaskPre() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onTaskResult(AccountSend response) {
                            dismissLoadingDialog();
                            // Type "1" opens the code-entry screen for this number; other types
                            // fall through to the message toast only.
                            if ("1".equals(response.getType())) {
                                LoginSecrityCodeActivity.start(getActivity(), phone);

                            } else if ("4".equals(response.getType())) {

                                // Type "4" asks whether to log in or create an account; the cancel
                                // action pops the back stack of the parent fragment's manager.
                                DialogUtils.createConfirmDialog(getActivity(), getString(R.string.account_check_phonenumber_dialog_info),
                                        getString(R.string.account_check_phonenumber_dialog_title),
                                        getString(R.string.account_check_phonenumber_dialog_login), getString(
                                                R.string.account_check_phonenumber_dialog_create),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                getParentFragment().getFragmentManager().popBackStack();
                                            }
                                        }, new ConfirmDialog.ConfirmDialogListener() {
                                            @Override
                                            public void onDialogClick(ConfirmDialog dialog) {
                                                dialog.dismiss();

                                                // Re-reads the typed number without the area-code
                                                // prefix and keeps the chosen code, so the register
                                                // page receives them separately.
                                                LoginFragmentActivity activity = (LoginFragmentActivity) getActivity();
                                                String phone = etPhoneNumber.getText().toString();
                                                MobileCode code = mobileCode;
                                                activity.showRegister();
                                                // Relies on the activity's registerFragment being a
                                                // RegisterAllFragment, as created in its
                                                // initFragments.
                                                RegisterAllFragment registerFragment = (RegisterAllFragment) activity.registerFragment;

                                                // 延迟后在注册页用该号码获取验证码
                                                new Handler().postDelayed(new PhonePageFillRunnable(registerFragment, phone, code), 1000);
                                            }
                                        }).show();


                            }
                            // The server message is toasted on every successful response,
                            // including types "1" and "4".
                            showToast(response.getMsg());
                        }

                        @Override
                        public void onTaskFailed(int errorType, String errorMsg) {
                            // Any failure closes the loading dialog and shows a generic
                            // send-failed toast.
                            dismissLoadingDialog();
                            showToast(R.string.send_failed);
                        }

                    });

                }
                break;
            case R.id.ibWeiBo:
                // Each social button records its tracking event, then delegates to the parent
                // LoginAllFragment; a different parent would throw ClassCastException.
                trackEvent("overall_login_weibo");
                ((LoginAllFragment) getParentFragment()).loginWeibo();
                break;
            case R.id.ibQQ:
                // The QQ button uses the parent's web login flow.
                trackEvent("overall_login_qq");
                ((LoginAllFragment) getParentFragment()).loginByWeb();
                break;
            case R.id.ibWeiXin:
                trackEvent("overall_login_weixin");
                ((LoginAllFragment) getParentFragment()).loginByWechat();
                break;
        }
    }

}
