/*
 * Stand-in for the maker's contract (privacy consent) dialog library com.qy.qycontract, which is
 * not served; written from its callers. The dialog shows the privacy link with agree and decline
 * buttons and keeps the answer in SharedPreferences per contract version. When the current
 * version is already agreed, show() confirms at once without a dialog.
 */
package com.qy.qycontract;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torbelio.android.plan.R;

/**
 * Asks once per contract version: when the current version is already agreed, show() calls
 * onConfirm with no dialog. Otherwise a non-cancelable dialog stores agree or decline under agree_
 * plus sContractVersion, then calls onConfirm or onCancel. Its appended link text reports
 * privacyUrl through onClickContract.
 */
public class QyContractDialog {

    private static final String PREFS_NAME = "qy_contract";
    private static final String KEY_AGREE = "agree_";

    private static int sContractVersion;

    public interface EventListener {

        void onConfirm();

        void onCancel();

        void onClickContract(String url);
    }

    private final Activity activity;
    private final String privacyUrl;
    private final EventListener listener;

    private QyContractDialog(Builder builder) {
        activity = builder.activity;
        privacyUrl = builder.privacyUrl;
        listener = builder.listener;
    }

    /** The version the answer is stored under; a new version asks again. */
    public static void setContractVersion(int version) {
        sContractVersion = version;
    }

    public static boolean isAgree(Context context) {
        return prefs(context).getBoolean(KEY_AGREE + sContractVersion, false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void saveAgree(Context context, boolean agree) {
        prefs(context).edit().putBoolean(KEY_AGREE + sContractVersion, agree).apply();
    }

    private void show() {
        if (isAgree(activity)) {
            if (listener != null) {
                listener.onConfirm();
            }
            return;
        }
        SpannableStringBuilder message = new SpannableStringBuilder(activity.getString(R.string.sdkb_contract_message));
        int start = message.length();
        message.append(activity.getString(R.string.sdkb_contract_link));
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClickContract(privacyUrl);
                }
            }
        }, start, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.append(activity.getString(R.string.sdkb_contract_message_end));

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.sdkb_contract_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.sdkb_contract_agree, (d, which) -> {
                    saveAgree(activity, true);
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(R.string.sdkb_contract_decline, (d, which) -> {
                    saveAgree(activity, false);
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static class Builder {

        private final Activity activity;
        private String privacyUrl;
        private EventListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setClientPrivacyUrl(String url) {
            privacyUrl = url;
            return this;
        }

        public Builder setEventListener(EventListener listener) {
            this.listener = listener;
            return this;
        }

        public QyContractDialog show() {
            QyContractDialog contractDialog = new QyContractDialog(this);
            contractDialog.show();
            return contractDialog;
        }
    }
}
