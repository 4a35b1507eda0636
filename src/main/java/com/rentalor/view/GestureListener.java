/*
 * Turns gestures from a GestureDetector into changes of a ZoomableDraweeView's matrix and scale
 * fields, calling ZoomableDraweeView.fixTranslation and invalidate after each change.
 */
package com.rentalor.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Drag (when zoomed in) and double tap (zoom to 2x there, or back to 1x) of a ZoomableDraweeView.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {

    private final ZoomableDraweeView mView;

    GestureListener(ZoomableDraweeView view) {
        mView = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mView.scale > 1f) {
            // distanceX and distanceY are the previous position minus the current one, so they are
            // negated to move the image with the finger; at a scale of 1 or less nothing moves.
            mView.matrix.postTranslate(-distanceX, -distanceY);
            ZoomableDraweeView.fixTranslation(mView);
            mView.invalidate();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (mView.scale > 1f) {
            mView.resetZoom();
        } else {
            mView.focusX = e.getX();
            mView.focusY = e.getY();
            // Scales by 2 about the tapped point; this branch runs only at a scale of at most 1,
            // and the field is set to 2 rather than multiplied.
            mView.matrix.postScale(2f, 2f, mView.focusX, mView.focusY);
            mView.scale = 2f;
            ZoomableDraweeView.fixTranslation(mView);
            mView.invalidate();
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return mView.performClick();
    }
}
