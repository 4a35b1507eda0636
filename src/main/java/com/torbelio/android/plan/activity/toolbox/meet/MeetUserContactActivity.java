/*
 * Edits the user's contact text, seeded from the "contact" extra, and hands it back to the caller.
 * Both the toolbar back button and the hardware back key go through saveContact. That method
 * returns the text under "contact" with RESULT_OK. If the text exceeds 500 places, it shows a
 * toast and keeps the screen open.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;

public class MeetUserContactActivity extends QyerActionBarActivity {
    @BindView(R.id.etContact) LanTingXiHeiEditText mEtContact;

    private String mContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_cotact);
    }

    @Override
    protected void initData() {
        // mContact must not be null, initContentView uses its length
        mContact = TextUtil.filterNull(getIntent().getStringExtra("contact"));
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveContact();
            }
        });
        setTitle("联系方式");
        setStatusBarColorResource(R.color.statusbar_bg_meet);
        getToolbar().setBackgroundResource(R.color.toolbar_bg_meet);
    }

    @Override
    protected void initContentView() {
        mEtContact.setText(mContact);
        // Puts the cursor after the existing text so typing appends to it.
        mEtContact.setSelection(mContact.length());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is handled, so one press saves once. Returning true stops the default
        // back handling from closing the screen without a result.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            saveContact();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void saveContact() {
        String contact = mEtContact.getText().toString();
        // Length is measured by TextUtil.calculatePlaces, not String.length; over 500, nothing is
        // returned and the user can keep editing.
        if (TextUtil.calculatePlaces(contact) > 500) {
            showToast("超过500个字符");
            return;
        }

        SoftInputHandler softInputHandler = new SoftInputHandler(this);

        Intent intent = new Intent();
        intent.putExtra("contact", contact);
        // The result is set before finishing so the caller's onActivityResult receives the text.
        setResult(Activity.RESULT_OK, intent);
        softInputHandler.finishActivityBySoftInput(mEtContact);
    }

    /**
     * The caller gets the edited text back in onActivityResult under the given request code.
     */
    public static void startActivityForResult(Activity activity, String contact, int requestCode) {
        Intent intent = new Intent(activity, MeetUserContactActivity.class);
        intent.putExtra("contact", contact);
        activity.startActivityForResult(intent, requestCode);
    }
}
