/*
 * First step of logging in by username. The typed name is checked locally for emptiness, then sent
 * to the server, and the reply's type picks the next step. Type 0 shows the server's message as an
 * inline error, types 1 to 6 ask the user to confirm and then open an account change hint screen,
 * and type 7 moves on to the username login screen. A RESULT_OK from a screen this one started
 * closes it with RESULT_OK as well.
 */
package com.torbelio.android.plan.activity.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rentalor.util.KeyboardHelper;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.http.task.listener.HttpTaskCallback;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;
import com.torbelio.android.plan.bean.AccountSend;
import com.torbelio.android.plan.httptask.request.AccountRequests;
import com.torbelio.android.plan.util.DialogUtils;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;

/**
 * 验证用户名
 */
public class LoginCheckUserNameActivity extends BaseActivity {
    @Bind(R.id.etUsername)
    LanTingXiHeiEditText etUsername;
    @Bind(R.id.rlCheck)
    RelativeLayout rlCheck;
    @Bind(R.id.tilUserName)
    TextInputLayout tilUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_check_username);
    }

    @Override
    protected final void readExtras() {
    }

    @Override
    protected final void initToolbar() {
        setToolbarBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back listener hides the keyboard from the username field.
                new KeyboardHelper(LoginCheckUserNameActivity.this).hideSoftInput(etUsername);
            }
        });
        setTitle(getString(R.string.account_username_login));
    }

    @Override
    protected final void initContentView() {
        rlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userName = etUsername.getText().toString();
                // The error is set on every tap and cleared with an empty message when a name is
                // present, so correcting the name removes the earlier warning.
                boolean error = StringUtils.isEmpty(userName);
                if (error) {
                    tilUserName.setError(getString(R.string.txt_please_input_username));
                } else {
                    tilUserName.setError("");
                }
                if (error) {
                    return;
                }
                // With no network only a toast is shown; no request runs and no loading dialog
                // appears.
                if (NetworkUtils.isNetworkUnavailable()) {
                    showToast(R.string.no_network);
                    return;
                }
                executeHttpTask(0, AccountRequests.checkUserName(userName), new HttpTaskCallback<AccountSend>(AccountSend.class) {
                    @Override
                    public void onTaskResult(AccountSend send) {
                        dismissLoadingDialog();
                        // A type outside 0 to 7 only dismisses the loading dialog and does nothing
                        // else.
                        switch (send.getType()) {
                            case "0":
                                tilUserName.setError(send.getMsg());
                                break;
                            case "1":
                            case "2":
                            case "3":
                            case "4":
                            case "5":
                            case "6":
                                // Types 1 to 6 share one dialog that shows the server's message
                                // with a fixed title and confirm label; the listener given here
                                // opens the hint screen.
                                DialogUtils.createConfirmDialog(LoginCheckUserNameActivity.this, //
                                        send.getMsg(), getString(R.string.tips_attention), getString(R.string.account_check_phonenumber_alert_ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(LoginCheckUserNameActivity.this, AccountChangeHintActivity.class);
                                                // The "from" extra carries
                                                // LoginUserNameActivity.TAG, and the result returns
                                                // to onActivityResult here.
                                                intent.putExtra("from", LoginUserNameActivity.TAG);
                                                startActivityForResult(intent, 0);
                                            }
                                        }).show();
                                break;
                            case "7":
                                // Reads the field again instead of using userName, so an edit made
                                // while the request ran is passed on.
                                LoginUserNameActivity.start(LoginCheckUserNameActivity.this, etUsername.getText().toString());
                                break;
                        }


                    }

                    @Override
                    public void onTaskFailed(int errorCode, String errorMsg) {
                        dismissLoadingDialog();
                        // A failure shows the server's message as a toast, not on the input
                        // layout.
                        showToast(errorMsg);
                    }

                    @Override
                    public void onTaskPreExecute() {
                        showLoadingDialog();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, so RESULT_OK from the hint screen or any other screen started
        // for a result closes this one and passes RESULT_OK on.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);

            finish();
        }
    }

    public static void start(Activity act) {
        Intent i = new Intent(act, LoginCheckUserNameActivity.class);
        // Request code 23 identifies this screen's result to the launching activity.
        act.startActivityForResult(i, 23);
    }
}
