package com.rentalor.view.photoview2;

import android.view.View;

/**
 * Listener types of PhotoView.
 */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /**
         * A single tap on the photo; x and y are the tap's place in the photo, each from 0 to 1
         * (negative when the tap missed the photo).
         */
        void onPhotoTap(View view, float x, float y);
    }
}
