package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * Answer type of the currency-rate request of the old exchange screen. No caller reads its fields.
 */
public class YahooRate implements Serializable {

    private static final long serialVersionUID = 1L;
}
