/*
 * Replacement for the maker's library com.joy.ui (not served), written from its callers:
 * the extension package's name for the JoyHttp-loading activity (see activity.BaseHttpUiActivity).
 */
package com.joy.ui.extension;

public abstract class BaseHttpUiActivity<T> extends com.joy.ui.activity.BaseHttpUiActivity<T> {
}
