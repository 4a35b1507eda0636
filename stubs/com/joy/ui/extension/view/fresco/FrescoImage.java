/*
 * Replacement for the maker's library com.joy.ui (not served), written from its callers:
 * a Fresco SimpleDraweeView that also takes a drawable resource id.
 */
package com.joy.ui.extension.view.fresco;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoImage extends SimpleDraweeView {

    public FrescoImage(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public FrescoImage(Context context) {
        super(context);
    }

    public FrescoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows a drawable resource of the app. */
    public void setImageURI(int resId) {
        setActualImageResource(resId);
    }
}
