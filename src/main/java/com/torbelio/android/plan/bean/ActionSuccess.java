package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * Data of an action that answers nothing but success (add a hotel to a day, send feedback ...).
 */
public class ActionSuccess implements Serializable {

    private static final long serialVersionUID = 1L;
}
