package com.torbelio.android.plan.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ConfirmDialog;

/**
 * Confirm dialogs of the account screens.
 */
public class DialogUtils {

    /**
     * A message with one button; the button calls onOk and closes the dialog.
     */
    public static AlertDialog createConfirmDialog(Context context, String content, String title, String okText,
                                                  DialogInterface.OnClickListener onOk) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(okText, onOk)
                .create();
    }

    /**
     * A two-button confirm dialog: the left button closes it and calls onLeft, the right button
     * hands the dialog to the listener's onDialogClick.
     */
    public static ConfirmDialog createConfirmDialog(Context context, String content, String title, String leftText,
                                                    String rightText, final View.OnClickListener onLeft,
                                                    final ConfirmDialog.ConfirmDialogListener onRight) {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setContentText(content);
        dialog.setTitleText(title);
        dialog.setLeftButtonText(leftText);
        dialog.setRightButtonText(rightText);
        dialog.setLeftButtonClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog d) {
                d.dismiss();
                if (onLeft != null) {
                    onLeft.onClick(null);
                }
            }
        });
        dialog.setRightButtonClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog d) {
                if (onRight != null) {
                    onRight.onDialogClick(dialog);
                } else {
                    d.dismiss();
                }
            }
        });
        return dialog;
    }
}
