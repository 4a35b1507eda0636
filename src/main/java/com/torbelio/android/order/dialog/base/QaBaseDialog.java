package com.torbelio.android.order.dialog.base;

import android.content.Context;
import android.view.View;
import android.view.Window;

import android.app.Dialog;

/**
 * A plain dialog without a title; initContentView runs once the content view is set.
 */
public abstract class QaBaseDialog extends Dialog {

    public QaBaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initContentView();
    }

    protected abstract void initContentView();
}
