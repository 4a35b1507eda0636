/*
 * Lets the signed-in user bind a phone number in two requests: sendCode asks the server to text a
 * code to the entered number, then bindPhone sends the same fields plus that code. Both go through
 * launch, which keeps one request in flight and runs a success action on the main thread. A sent
 * code starts a one-minute countdown that holds the send button disabled; a successful bind marks
 * the user as bound and closes the screen.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.joy.http.JoyError;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.httptask.httputils.BaseHttpUtil;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Binds a phone number to the logged-in account: area code and number, a code sent by SMS,
 * then the bind. On success the bind flag is set and the screen closes.
 */
public class LoginBindPhoneActivity extends AppCompatActivity {

    private static final String URL_SEND_CODE = "https://open.tripapp.example/api/user/bind_phone_active_code";
    private static final String URL_BIND_PHONE = "https://open.tripapp.example/api/user/account_security_update";
    private static final String EXTRA_CAN_SKIP = "extra_can_skip";
    /**
     * Wait before a new code may be requested; the countdown ticks each second.
     */
    private static final long CODE_WAIT_MS = 60 * 1000;

    private EditText mEtAreaCode;
    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvSendCode;
    /**
     * Non-null only while the countdown runs; launch reads it to decide whether to re-enable the
     * send button after a failure.
     */
    private CountDownTimer mTimer;
    /**
     * The request in flight, kept so the next request or onDestroy can cancel it.
     */
    private Subscription mSubscription;

    /**
     * @param canSkip true when the user chose to bind (from the reminder) and may simply go back;
     *                false after login, where the screen also says why binding is needed.
     */
    public static void startActivity(Activity activity, boolean canSkip) {
        Intent intent = new Intent(activity, LoginBindPhoneActivity.class);
        intent.putExtra(EXTRA_CAN_SKIP, canSkip);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_act_login_bind_phone);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.auth_bind_phone_title);
        toolbar.setNavigationIcon(R.drawable.ic_actionbar_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTip = (TextView) findViewById(R.id.tvBindPhoneTip);
        // The tip shows only when the caller passed canSkip false; an intent without the extra
        // counts as true and hides it.
        tvTip.setVisibility(getIntent().getBooleanExtra(EXTRA_CAN_SKIP, true) ? View.GONE : View.VISIBLE);
        mEtAreaCode = (EditText) findViewById(R.id.etBindPhoneAreaCode);
        mEtPhone = (EditText) findViewById(R.id.etBindPhoneNumber);
        mEtCode = (EditText) findViewById(R.id.etBindPhoneCode);
        mTvSendCode = (TextView) findViewById(R.id.tvBindPhoneSendCode);
        mTvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.tvBindPhoneSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });
    }

    private String getAreaCode() {
        String code = mEtAreaCode.getText().toString().trim();
        // A blank field falls back to 86 and any plus sign is removed, so "+44" sends 44.
        return TextUtil.isEmpty(code) ? "86" : code.replace("+", "");
    }

    /**
     * The fields both requests share: base params, the user's oauth token, area code and trimmed
     * number; bindPhone adds the code on top.
     */
    private Map<String, String> buildParams() {
        Map<String, String> params = BaseHttpUtil.getBaseParams();
        params.put("oauth_token", QyerUserManager.getInstance(this).getUser().getAccessToken());
        params.put("area_code", getAreaCode());
        params.put("mobile", mEtPhone.getText().toString().trim());
        return params;
    }

    private void sendCode() {
        if (TextUtil.isEmptyTrim(mEtPhone.getText().toString())) {
            ToastUtil.showToast(R.string.auth_bind_phone_hint_number);
            return;
        }
        // Disabled at once so repeated taps don't fire more requests; the countdown's end or a
        // failure turns it back on.
        mTvSendCode.setEnabled(false);
        QyerRequest<Object> request = QyerReqFactory.newPost(URL_SEND_CODE, Object.class, buildParams(), BaseHttpUtil.getBaseHeader());
        launch(request, new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(R.string.auth_bind_phone_code_sent);
                startCodeTimer();
            }
        });
    }

    private void bindPhone() {
        if (TextUtil.isEmptyTrim(mEtPhone.getText().toString())) {
            ToastUtil.showToast(R.string.auth_bind_phone_hint_number);
            return;
        }
        if (TextUtil.isEmptyTrim(mEtCode.getText().toString())) {
            ToastUtil.showToast(R.string.auth_bind_phone_hint_code);
            return;
        }
        Map<String, String> params = buildParams();
        params.put("code", mEtCode.getText().toString().trim());
        QyerRequest<Object> request = QyerReqFactory.newPost(URL_BIND_PHONE, Object.class, params, BaseHttpUtil.getBaseHeader());
        launch(request, new Runnable() {
            @Override
            public void run() {
                // Runs only if the request succeeded and the screen is still open; the local bind
                // flag is set before finishing.
                QyerUserManager.getInstance(LoginBindPhoneActivity.this).setUserBindPhone(true);
                ToastUtil.showToast(R.string.auth_bind_phone_done);
                finish();
            }
        });
    }

    private void launch(QyerRequest<Object> request, final Runnable onSuccess) {
        // Cancelling the previous subscription means only the latest request's callbacks run; a
        // send-code request still pending when bind is tapped is dropped.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Results are moved to the main thread because both callbacks touch views and show toasts.
        mSubscription = JoyHttp.getLauncher().launchRefreshOnly(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A reply arriving after the user has left does nothing.
                    if (!isFinishing()) {
                        onSuccess.run();
                    }
                }, throwable -> {
                    // The button comes back only if no countdown is running, so a failed bind
                    // during the countdown leaves it disabled.
                    mTvSendCode.setEnabled(mTimer == null);
                    // A JoyError's own message is shown when it has text; anything else, or a
                    // blank message, gets the generic failure text.
                    String msg = throwable instanceof JoyError ? throwable.getMessage() : null;
                    if (TextUtil.isEmptyTrim(msg)) {
                        ToastUtil.showToast(R.string.auth_bind_phone_failed);
                    } else {
                        ToastUtil.showToast(msg);
                    }
                });
    }

    private void startCodeTimer() {
        mTimer = new CountDownTimer(CODE_WAIT_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated: 59,400 ms shows 59.
                mTvSendCode.setText(getString(R.string.auth_bind_phone_resend_wait, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Clearing the timer first lets launch's error path re-enable the button again.
                mTimer = null;
                mTvSendCode.setEnabled(true);
                mTvSendCode.setText(R.string.auth_bind_phone_send_code);
            }
        };
        mTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown and the request keeps their callbacks from touching this screen's
        // views after it is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
