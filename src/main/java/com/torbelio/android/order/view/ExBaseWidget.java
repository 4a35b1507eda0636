package com.torbelio.android.order.view;

import android.app.Activity;
import android.content.Intent;

/**
 * The order screens' widget base: the framework's widget, also told of activity results.
 */
public abstract class ExBaseWidget extends com.rentalor.plugin.ExBaseWidget {

    public ExBaseWidget(Activity activity, Object... args) {
        super(activity, args);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
