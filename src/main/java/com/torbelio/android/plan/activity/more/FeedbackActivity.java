/*
 * Collects a feedback message and a contact email, checks them, and posts them through
 * MoreHttpUtil.getFeedback together with device model, OS release, app version and user name. The
 * unsent draft is kept in common prefs. initContentView restores it into the text box, and onPause
 * while finishing saves or removes it. A successful send clears the box and the saved draft, then
 * finishes. The sending dialog is created on first use, shown in onTaskPre, and dismissed on
 * either result.
 */
package com.torbelio.android.plan.activity.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.bean.ActionSuccess;
import com.torbelio.android.plan.httptask.httputils.MoreHttpUtil;
import com.torbelio.android.plan.util.DialogUtil;

public class FeedbackActivity extends QyerActionBarActivity {

    /**
     * Counted in characters by EditText.length(), untrimmed: 5 characters are rejected as too
     * short, 6 and 300 are accepted, and 301 is rejected as too long.
     */
    private final int WORD_MAX = 300;
    private final int WORD_MIN = 6;
    private EditText mEtFeedback;
    private EditText mEtEmail;
    private Dialog mSendingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_feedback);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        setTitle(R.string.activity_title_feedback);

        setSupportActionBar(getToolbar());
        addTitleLeftBackView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.send) {
            sendFeedbackText();
        }
        return true;
    }

    @Override
    protected void initContentView() {
        mEtFeedback = (EditText) findViewById(R.id.etFeedback);
        mEtFeedback.setText(QyerApplication.getCommonPrefs().getFeedback());

        mEtEmail = (EditText) findViewById(R.id.etEmail);
    }


    private void sendFeedbackText() {
        // The checks run in order: empty, over 300, under 6, blank email, then no network; the
        // first that fails shows its toast and stops the send.
        if (mEtFeedback.length() == 0) {
            showToast(R.string.please_input_feedback_content);
            mEtFeedback.requestFocus();
            return;
        }
        if (mEtFeedback.length() > WORD_MAX) {
            // String.format puts the limit into the resource text; the minimum message below works
            // the same way with WORD_MIN.
            showToast(String.format(getString(R.string.send_too_more), String.valueOf(WORD_MAX)));
            return;
        }
        if (mEtFeedback.length() < WORD_MIN) {
            showToast(String.format(getString(R.string.send_too_more_min), String.valueOf(WORD_MIN)));
            return;
        }
        // The email is only trimmed and checked for being non-empty; its format is not validated.
        String emailStr = mEtEmail.getText().toString().trim();
        if (emailStr.length() == 0) {
            showToast(R.string.please_input_feedback_email);
            mEtEmail.requestFocus();
            return;
        }
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.no_network);
            return;
        }

        // Request id 0; the body is built from getFeedbackContent, so the text is read at the
        // moment of sending.
        executeHttpTask(0, MoreHttpUtil.getFeedback(getFeedbackContent()),
                new QyerJsonListener<ActionSuccess>(ActionSuccess.class) {

                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                        showSendingDialog();
                    }

                    @Override
                    public void onTaskResult(ActionSuccess data) {
                        dismissSendingDialog();
                        showToast(R.string.send_succeed);
                        // Emptying the box before finish() means onPause's saveFeedback sees empty
                        // text, so it removes the draft and skips the "saved" toast.
                        mEtFeedback.setText("");
                        QyerApplication.getCommonPrefs().removeFeedback();
                        finish();
                    }

                    @Override
                    public void onTaskFailed(int errorType, String errorMsg) {
                        dismissSendingDialog();
                        showToast(R.string.send_failed);
                    }
                });
    }

    private String getFeedbackContent() {
        // Arguments go into the send_content template in this order: model, OS release, app
        // version, user name (or no_name when logged out), feedback text and email. Uri.decode
        // then decodes any %XX sequences in the whole result, including the user's text.
        return Uri.decode(getResources().getString(R.string.send_content,
                Build.MODEL, Build.VERSION.RELEASE, AppInfoUtil.getVersionName(),
                QyerApplication.getUserManager().isLogin() ? QyerApplication.getUserManager().getUserName() : getResources().getString(R.string.no_name),
                mEtFeedback.getText().toString(), mEtEmail.getText().toString()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing is true only when the activity is leaving for good, such as back or
        // finish(); merely going to the background doesn't save the draft.
        if (isFinishing()) {// 如果Activity被推出屏幕，保存内容
            saveFeedback();
        }
    }

    /**
     * 保存内容
     */
    private void saveFeedback() {
        String content = mEtFeedback.getEditableText().toString();
        if (TextUtil.isEmpty(content)) {
            QyerApplication.getCommonPrefs().removeFeedback();
            return;
        }
        // Whitespace-only text removes the draft. Otherwise the trimmed text is saved, so "  hi  "
        // is stored as "hi" and a toast confirms it.
        content = content.trim();
        if (content.length() > 0) {
            QyerApplication.getCommonPrefs().saveFeedback(content);
            showToast(R.string.feedback_saved);
        } else {
            QyerApplication.getCommonPrefs().removeFeedback();
        }
    }

    private void showSendingDialog() {
        // The dialog is built once and reused across sends; the isShowing check keeps a second
        // onTaskPre from showing it twice.
        if (mSendingDialog == null) {
            mSendingDialog = DialogUtil.getSendingDialog(this);
        }
        if (!mSendingDialog.isShowing()) {
            mSendingDialog.show();
        }
    }

    private void dismissSendingDialog() {
        if (mSendingDialog != null && mSendingDialog.isShowing()) {
            mSendingDialog.dismiss();
        }
    }

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }
}
