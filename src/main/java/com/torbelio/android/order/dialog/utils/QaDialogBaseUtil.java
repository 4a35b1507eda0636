/*
 * Builds dialogs without showing them: getWarmTipsDialog returns a notice with its text already
 * set, and the caller calls show().
 */
package com.torbelio.android.order.dialog.utils;

import android.app.Activity;

import com.torbelio.android.order.dialog.base.QaWarmTipsDialog;

/**
 * Ready-made dialogs of the order screens.
 */
public class QaDialogBaseUtil {

    public static QaWarmTipsDialog getWarmTipsDialog(Activity activity, CharSequence content) {
        QaWarmTipsDialog dialog = new QaWarmTipsDialog(activity);
        dialog.setContent(content);
        return dialog;
    }
}
