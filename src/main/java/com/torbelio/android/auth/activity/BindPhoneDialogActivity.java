/*
 * Asks the user to bind a phone number before going on, with two buttons: one opens the bind
 * screen, the other closes this one.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torbelio.android.plan.R;

/**
 * Dialog-styled screen telling a logged-in user to bind a phone number first: "bind" opens
 * LoginBindPhoneActivity, "later" just closes.
 */
public class BindPhoneDialogActivity extends AppCompatActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, BindPhoneDialogActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_act_bind_phone_dialog);
        // Touching outside does not close it, so the user has to choose one of the two buttons.
        setFinishOnTouchOutside(false);
        findViewById(R.id.tvBindPhoneLater).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvBindPhoneNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes canSkip true so the bind screen hides its why-bind tip; finishing here
                // means going back from that screen skips this dialog.
                LoginBindPhoneActivity.startActivity(BindPhoneDialogActivity.this, true);
                finish();
            }
        });
    }
}
