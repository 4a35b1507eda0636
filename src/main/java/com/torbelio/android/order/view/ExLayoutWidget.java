package com.torbelio.android.order.view;

import android.app.Activity;

/**
 * A widget whose view is a layout inflated by the subclass.
 */
public abstract class ExLayoutWidget extends ExBaseWidget {

    public ExLayoutWidget(Activity activity, Object... args) {
        super(activity, args);
    }
}
