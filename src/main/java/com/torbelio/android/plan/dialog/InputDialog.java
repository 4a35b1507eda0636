package com.torbelio.android.plan.dialog;

import android.content.Context;

/**
 * The older screens' name for the edit dialog: a title, a text (type 1) or number (type 0) field
 * and two buttons, as EditConfirmDialog shows them.
 */
public class InputDialog extends EditConfirmDialog {

    public InputDialog(Context context, int type) {
        super(context, type);
    }
}
