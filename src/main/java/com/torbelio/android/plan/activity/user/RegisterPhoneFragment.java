/*
 * First step of phone registration: it collects an area code and a phone number, then asks the
 * server to send an SMS code, placing an image-code check in between when the server asks for one.
 * Clicking the area row opens a country picker, and onActivityResult puts the returned MobileCode
 * into mobileCode. Clicking the send row checks the input and the network, then calls
 * requestImageCode. An empty captcha sends the SMS at once. Otherwise a dialog shows the captcha
 * image and sends the SMS with the typed code. On success each path dismisses the dialog and
 * starts RegisterSecrityCodeActivity.
 */
package com.torbelio.android.plan.activity.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.http.task.callback.HttpTaskCallback;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseFragment;
import com.torbelio.android.plan.bean.AccountImageCode;
import com.torbelio.android.plan.bean.MobileCode;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.httptask.request.AccountRequests;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

/**
 * 注册电话
 */
public class RegisterPhoneFragment extends BaseFragment implements OnClickListener {

    /**
     * These fields are set by the generated ViewBinder and nulled on unbind. They are
     * package-private so that binder can assign them directly.
     */
    @Bind(R.id.tvAreaCode)
    LanTingXiHeiTextView tvAreaCode;
    @Bind(R.id.rlAreaCode)
    RelativeLayout       rlAreaCode;
    @Bind(R.id.etPhoneNumber)
    LanTingXiHeiEditText etPhoneNumber;
    @Bind(R.id.rlSendSecurity)
    RelativeLayout       rlSendSecurity;

    /**
     * Holds the current area code. getCodeDisplay feeds the label and getCodeUpdate feeds the
     * requests. It is set in initData and replaced by a picker result.
     */
    MobileCode mobileCode;

    /**
     * The dialog and its image and input views are created on the first non-empty captcha and kept
     * in fields. Later captcha responses then update the open dialog in place.
     */
    ConfirmDialog       imageCodeDialog;
    private SimpleDraweeView verifyImage;
    EditText             imageCodeEditText;

    /**
     * The fragment is built through Fragment.instantiate with an empty argument Bundle.
     */
    public static RegisterPhoneFragment newInstance(FragmentActivity activity) {
        return (RegisterPhoneFragment) Fragment.instantiate(activity, RegisterPhoneFragment.class.getName(), new Bundle());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_account_register_phone);
        setContentBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * initContentView dereferences mobileCode, so this must already have run when the label is
     * set.
     */
    @Override
    protected final void initData() {
        mobileCode = new MobileCode();
        // "0086" is the default shown until the picker returns another code.
        mobileCode.setCode("0086");
    }

    @Override
    protected final void initContentView() {
        rlAreaCode.setOnClickListener(this);
        tvAreaCode.setText(mobileCode.getCodeDisplay());
        rlSendSecurity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAreaCode:
                // 16 is passed as the request code. onActivityResult below reads a "code" extra
                // from whatever intent comes back.
                AccountCountryAreaCodeActivity.startForResult(getActivity(), 16);
                break;
            case R.id.rlSendSecurity:
                // The two checks below cannot both fire. Empty text gives only the input toast.
                // Non-empty text with no network gives the no-network toast. Otherwise
                // requestImageCode runs. No other format check is made on the number.
                boolean isEmpty = StringUtils.isEmpty(etPhoneNumber.getText().toString());
                if (isEmpty) {
                    showToast(R.string.tips_input_phone_number);
                }
                if (!isEmpty) {
                    if (!NetworkUtils.isNetworkUnavailable()) {
                        requestImageCode();
                    } else {
                        showToast(R.string.error_no_network);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked. Any returned intent with a non-null
        // Serializable "code" extra replaces mobileCode and refreshes the label.
        if (data != null && data.hasExtra("code")) {
            MobileCode code = (MobileCode) data.getSerializableExtra("code");
            if (code != null) {
                mobileCode = code;
                tvAreaCode.setText(mobileCode.getCodeDisplay());
            }
        }
    }

    /**
     * Asks the server, stamped with the current time, whether an image code is needed. An empty
     * captcha means the SMS is sent directly with an empty image code, while a non-empty one is
     * parsed as the image URI. Refresh and failures 20320 also call this method, so it may run
     * while the dialog is showing.
     */
    final void requestImageCode() {
        executeHttpTask(1, AccountRequests.createImageCodeRequest(System.currentTimeMillis()), new HttpTaskCallback<AccountImageCode>(AccountImageCode.class) {
            @Override
            public void onTaskResult(AccountImageCode code) {
                if (StringUtils.isEmpty(code.getCaptcha())) {
                    long timeStamp = System.currentTimeMillis();
                    final String phoneNum = etPhoneNumber.getText().toString();
                    final String areaCode = mobileCode.getCodeUpdate();
                    // If getCodeUpdate returns "0086" and the number is "12345", fullNum is
                    // "0086-12345". It is passed on alongside the two separate parts.
                    final String fullNum = areaCode + "-" + phoneNum;

                    // no image code needed: send the SMS code right away
                    executeHttpTask(2, AccountRequests.createSendMobileCodeRequest(phoneNum, areaCode, "", timeStamp), new HttpTaskCallback<Object>(Object.class) {
                        @Override
                        public void onTaskResult(Object object) {
                            ToastUtils.showToast(R.string.success_send_message);

                            // The dialog can still be open here when this path was reached through
                            // Refresh or a retry. The keyboard is hidden from the dialog's focused
                            // view before the dialog is dismissed, and the flow then moves on.
                            if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(imageCodeDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                                imageCodeDialog.dismiss();
                            }
                            RegisterSecrityCodeActivity.start(getActivity(), phoneNum, areaCode, fullNum);
                        }

                        @Override
                        public void onTaskFailed(int errorCode, String msg) {
                            ToastUtils.showTextToast(msg);
                            // The server message is toasted in every failure case. Code 20320
                            // fetches a fresh image code, which updates the open dialog or builds
                            // a new one. Any other code closes the dialog if it is showing.
                            if (errorCode == 20320) {
                                requestImageCode();
                            } else {
                                if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(imageCodeDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                                    imageCodeDialog.dismiss();
                                }
                            }
                        }
                    });
                } else {
                    String requestUrl = code.getCaptcha();
                    // If the dialog is open, only the image changes and the old input is cleared.
                    // A dialog that exists but was dismissed is rebuilt, and the new one replaces
                    // the stored view fields.
                    if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
                        verifyImage.setImageURI(Uri.parse(requestUrl));
                        imageCodeEditText.setText("");
                    } else {
                        imageCodeDialog = new ConfirmDialog(getActivity());
                        imageCodeDialog.setContentView(R.layout.dialog_register_image_code);
                        TextView tvTitle = (TextView) imageCodeDialog.findViewById(R.id.tvTitle);
                        // Stored in fields rather than locals so that a later requestImageCode
                        // call can swap the image and clear the input.
                        verifyImage = (SimpleDraweeView) imageCodeDialog.findViewById(R.id.verifiImage);
                        TextView tvRefresh = (TextView) imageCodeDialog.findViewById(R.id.tvRefresh);
                        imageCodeEditText = (EditText) imageCodeDialog.findViewById(R.id.etImageCode);
                        TextView tvCancel = (TextView) imageCodeDialog.findViewById(R.id.tvCancel);
                        tvCancel.setText(R.string.txt_cancel);
                        TextView tvConfirm = (TextView) imageCodeDialog.findViewById(R.id.tvConfirm);
                        tvConfirm.setText(R.string.txt_confirm);

                        tvCancel.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                imageCodeDialog.dismiss();
                            }
                        });
                        tvConfirm.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                // This local code shadows the AccountImageCode parameter and holds
                                // the text the user typed.
                                final String code = imageCodeEditText.getText().toString();
                                if (StringUtils.isEmpty(code)) {
                                    showToast(R.string.txt_please_input_security_code);
                                } else {
                                    // The number and area code are read again at click time, so
                                    // the request uses whatever is in the fields when Confirm is
                                    // pressed.
                                    long timeStamp = System.currentTimeMillis();
                                    final String phoneNum = etPhoneNumber.getText().toString();
                                    final String areaCode = mobileCode.getCodeUpdate();
                                    final String fullNum = areaCode + "-" + phoneNum;

                                    // send the SMS code together with the entered image code
                                    executeHttpTask(2, AccountRequests.createSendMobileCodeRequest(phoneNum, areaCode, code, timeStamp), new HttpTaskCallback<Object>(Object.class) {
                                        @Override
                                        public void onTaskResult(Object object) {
                                            ToastUtils.showToast(R.string.success_send_message);

                                            if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
                                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.hideSoftInputFromWindow(imageCodeDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                                                imageCodeDialog.dismiss();
                                            }
                                            RegisterSecrityCodeActivity.start(getActivity(), phoneNum, areaCode, fullNum);
                                        }

                                        @Override
                                        public void onTaskFailed(int errorCode, String msg) {
                                            ToastUtils.showTextToast(msg);
                                            // Same handling as in the no-captcha path: 20320
                                            // reloads the image, and any other error closes the
                                            // dialog.
                                            if(errorCode == 20320){
                                                requestImageCode();
                                            }else{
                                                if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
                                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    imm.hideSoftInputFromWindow(imageCodeDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                                                    imageCodeDialog.dismiss();
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        });

                        tvTitle.setText(R.string.dialog_title_input_verficaty_image);

                        verifyImage.setImageURI(Uri.parse(requestUrl));

                        tvRefresh.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Refresh re-runs the whole request. If the server now returns an
                                // empty captcha, the SMS is sent straight away.
                                requestImageCode();
                            }
                        });
                        imageCodeDialog.show();
                        // Flags are changed after show so they apply to the dialog's live window.
                        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText receive the
                        // soft keyboard, and SOFT_INPUT_STATE_ALWAYS_VISIBLE opens it.
                        imageCodeDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        imageCodeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }
            }

            @Override
            public void onTaskFailed(int errorCode, String msg) {
                // A failed image-code request only shows the message and leaves any open dialog as
                // it is.
                showTextToast(msg);
            }
        });
    }
}
