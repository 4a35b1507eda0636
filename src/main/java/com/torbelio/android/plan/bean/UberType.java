package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * A ride type offered for a day's trip, listed by OneDayResponse. No caller reads its fields.
 */
public class UberType implements Serializable {

    private static final long serialVersionUID = 1L;
}
