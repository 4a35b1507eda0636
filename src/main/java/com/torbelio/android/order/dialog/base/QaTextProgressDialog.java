/*
 * Builds its layout in code rather than from a resource: a horizontal row holding a spinning
 * ProgressBar and a TextView. The row is set as content inside the constructor, so setContentText
 * works right after construction.
 */
package com.torbelio.android.order.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small progress dialog with a line of text.
 */
public class QaTextProgressDialog extends Dialog {

    private final TextView mTvContent;

    public QaTextProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        // These paddings and the text's left padding are raw pixels, not dp, so the spacing
        // changes with screen density.
        root.setPadding(48, 36, 48, 36);
        root.addView(new ProgressBar(context));
        mTvContent = new TextView(context);
        mTvContent.setPadding(32, 0, 0, 0);
        root.addView(mTvContent);
        setContentView(root);
    }

    public void setContentText(CharSequence text) {
        mTvContent.setText(text);
    }

    public void setContentText(int resId) {
        mTvContent.setText(resId);
    }
}
