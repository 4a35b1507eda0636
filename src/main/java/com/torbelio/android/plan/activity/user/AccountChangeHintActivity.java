package com.torbelio.android.plan.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;

/**
 * Shown after the server says a username can no longer sign in by itself: tells the user to sign
 * in with the phone or e-mail of the account. "Back to login" returns RESULT_OK, so the username
 * screens close and the login screen shows again. The caller names itself in the extra "from".
 */
public class AccountChangeHintActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_account_change_hint);
    }

    @Override
    protected void initToolbar() {
        showBackButton();
        setTitle(R.string.account_change_hint_title);
    }

    @Override
    protected void initViews() {
        TextView tvBack = (TextView) findViewById(R.id.tvAccountChangeBack);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
