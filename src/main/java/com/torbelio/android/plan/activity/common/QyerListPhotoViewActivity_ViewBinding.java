/*
 * Binds the photoPager view to mPhotoPager when constructed, searching the window's decor view
 * when only the activity is given. unbind clears the field once and throws if it is called again.
 */
package com.torbelio.android.plan.activity.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.PhotoViewPager;
import com.torbelio.android.plan.R;

public class QyerListPhotoViewActivity_ViewBinding implements Unbinder {
    private QyerListPhotoViewActivity target;

    public QyerListPhotoViewActivity_ViewBinding(QyerListPhotoViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QyerListPhotoViewActivity_ViewBinding(QyerListPhotoViewActivity target, View source) {
        this.target = target;

        target.mPhotoPager = Utils.findRequiredViewAsType(source, R.id.photoPager, "field 'mPhotoPager'", PhotoViewPager.class);
    }

    @Override
    public void unbind() {
        QyerListPhotoViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoPager = null;
    }
}
