package com.rentalor.ui;

import com.rentalor.activity.ExActivityParams;

/**
 * The SNS screens' title text: the framework toolbar's title colour (ExActivityParams), in 18 sp.
 */
public class LayoutUtils {

    public static int getTitleTextSize() {
        return 18;
    }

    public static int getTitleTextColor() {
        return ExActivityParams.getTitleViewTextColor();
    }
}
