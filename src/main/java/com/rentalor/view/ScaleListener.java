/*
 * Pinch handler that keeps a ZoomableDraweeView's scale, focus point and matrix in step, scaling
 * the matrix about the pinch focus and then handing the view to fixTranslation and a redraw.
 */
package com.rentalor.view;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom of a ZoomableDraweeView, between 1x and MAX_SCALE around the pinch focus.
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    static final float MAX_SCALE = 4f;

    private final ZoomableDraweeView mView;

    ScaleListener(ZoomableDraweeView view) {
        mView = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The wanted scale is clamped to 1..MAX_SCALE; e.g. at scale 3.5 a factor of 1.5 gives
        // 5.25, clamped to 4, so the applied factor is 4/3.5 ≈ 1.14.
        float target = Math.max(1f, Math.min(MAX_SCALE, mView.scale * detector.getScaleFactor()));
        float factor = target / mView.scale;
        // At a limit the clamp makes the factor exactly 1, and nothing changes.
        if (factor != 1f) {
            mView.focusX = detector.getFocusX();
            mView.focusY = detector.getFocusY();
            mView.matrix.postScale(factor, factor, mView.focusX, mView.focusY);
            mView.scale = target;
            // Called after matrix and scale are both updated, so it sees the new state.
            ZoomableDraweeView.fixTranslation(mView);
            mView.invalidate();
        }
        return true;
    }
}
