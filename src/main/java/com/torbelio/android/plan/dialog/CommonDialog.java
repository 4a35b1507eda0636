package com.torbelio.android.plan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.torbelio.android.plan.R;

/**
 * The older screens' dialog type: every dialog of the app is one (BaseDialog extends it), and
 * showDialog asks a question with a cancel and a confirm button.
 */
public class CommonDialog extends Dialog {

    /** The two buttons of showDialog: left is cancel, right is confirm. */
    public interface DialogOnClickListener {
        void doLeftButton();

        void doRightButton();
    }

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    /** Shows the question; either button closes it after telling the listener. anchor is the view tapped. */
    public static CommonDialog showDialog(Context context, View anchor, String message, final DialogOnClickListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleText(context.getString(R.string.txt_tip));
        dialog.setContentText(message);
        dialog.setLeftButtonText(context.getString(R.string.txt_cancel));
        dialog.setRightButtonText(context.getString(R.string.txt_confirm));
        dialog.setLeftButtonClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog d) {
                d.dismiss();
                listener.doLeftButton();
            }
        });
        dialog.setRightButtonClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog d) {
                d.dismiss();
                listener.doRightButton();
            }
        });
        dialog.show();
        return dialog;
    }
}
