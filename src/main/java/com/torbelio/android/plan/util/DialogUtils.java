package com.torbelio.android.plan.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.share.ShareBean;

import java.util.Locale;

/**
 * Confirm dialogs of the account screens, the time-picking confirm dialog and the share dialog of
 * the sign-in page.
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
     * A message with one button (the confirm dialog's right one); the button hands the dialog to
     * the listener's onConfirm.
     */
    public static ConfirmDialog createConfirmDialog(Context context, String content, String title, String okText,
                                                    final ConfirmDialog.ConfirmDialogListener onOk) {
        final ConfirmDialog dialog = new ConfirmDialog(context) {
            @Override
            protected void onDialogCreate(Bundle savedInstanceState) {
                super.onDialogCreate(savedInstanceState);
                findViewById(R.id.tvCancel).setVisibility(View.GONE);
            }
        };
        dialog.setContentText(content);
        dialog.setTitleText(title);
        dialog.setRightButtonText(okText);
        dialog.setRightButtonClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog d) {
                onOk.onConfirm(dialog);
            }
        });
        return dialog;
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

    /**
     * A confirm dialog holding an hour and a minute picker (TimeDialog's layout) set to
     * hour:minute. Confirm puts the picked time, "HH:mm", in selectedTime and hands the dialog to
     * onInputConfirmed; cancel closes it.
     */
    public static ConfirmDialog createConfirmDialog(Context context, final int hour, final int minute,
                                                    final ConfirmDialog.ConfirmDialogListener listener) {
        return new ConfirmDialog(context) {
            @Override
            protected void onDialogCreate(Bundle savedInstanceState) {
                setContentView(R.layout.dialog_time);
                findViewById(R.id.numberPicker_day).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tvTitle)).setText(R.string.txt_please_select_time);
                final NumberPicker hours = picker(R.id.numberPicker_h, 23, hour);
                final NumberPicker minutes = picker(R.id.numberPicker_m, 59, minute);
                TextView cancel = (TextView) findViewById(R.id.tvCancel);
                cancel.setText(R.string.txt_cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                TextView confirm = (TextView) findViewById(R.id.tvConfirm);
                confirm.setText(R.string.txt_confirm);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedTime = String.format(Locale.US, "%02d:%02d", hours.getValue(), minutes.getValue());
                        listener.onInputConfirmed(getDialog());
                    }
                });
            }

            private ConfirmDialog getDialog() {
                return this;
            }

            private NumberPicker picker(int id, int max, int value) {
                NumberPicker picker = (NumberPicker) findViewById(id);
                picker.setMinValue(0);
                picker.setMaxValue(max);
                picker.setValue(value);
                return picker;
            }
        };
    }

    /**
     * The share dialog; a share handed on to a channel counts as done (onShareSuc).
     */
    public static ShareDialog createShareDialog(Activity activity, ShareDialog.ShareFromTagEnum from, ShareBean shareBean,
                                                final ShareDialog.IShareDialog listener) {
        return DialogUtil.getShareDialog(activity, from, shareBean, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                listener.onShareSuc();
            }
        });
    }
}
