/*
 * Replacement for the maker's library com.joy.utils (not served), written from its callers:
 * inflating a layout from a Context.
 */
package com.joy.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutInflater {

    private LayoutInflater() {
    }

    public static View inflate(Context context, int layoutRes) {
        return android.view.LayoutInflater.from(context).inflate(layoutRes, null);
    }

    public static View inflate(Context context, int layoutRes, ViewGroup root) {
        return android.view.LayoutInflater.from(context).inflate(layoutRes, root);
    }

    public static View inflate(Context context, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return android.view.LayoutInflater.from(context).inflate(layoutRes, root, attachToRoot);
    }
}
