/*
 * Draws a Fresco drawee through a zoom and pan Matrix that onDraw applies to the canvas, so the
 * image content moves without changing the view's layout. Touch events go to a
 * ScaleGestureDetector first, and to a GestureDetector only while no pinch is in progress; the
 * listener objects both receive this view. Loading a new image by URI or bitmap resets the matrix
 * and scale before delegating, and fixTranslation moves the mapped view bounds back so the content
 * covers every edge.
 */
package com.rentalor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

public class ZoomableDraweeView extends SimpleDraweeView {

    Matrix matrix;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    float scale = 1f;
    float focusX, focusY;

    // Shifts the image back so that no gap shows at the view's edges.
    static void fixTranslation(ZoomableDraweeView view) {
        // Maps the view's own bounds through the matrix; for a 100x100 view scaled by 2 about the
        // origin the rect becomes 0..200, so no edge test passes and nothing moves.
        RectF rect = new RectF(0f, 0f, view.getWidth(), view.getHeight());
        view.matrix.mapRect(rect);
        float dx = 0f;
        float dy = 0f;
        boolean moved = false;
        if (rect.left > 0f) {
            dx = -rect.left;
            moved = true;
        }
        if (rect.top > 0f) {
            dy = -rect.top;
            moved = true;
        }
        // Right and bottom are checked after left and top and overwrite dx and dy, so when the
        // mapped rect is narrower than the view on both sides the right or bottom alignment wins.
        if (rect.right < view.getWidth()) {
            dx = view.getWidth() - rect.right;
            moved = true;
        }
        if (rect.bottom < view.getHeight()) {
            dy = view.getHeight() - rect.bottom;
            moved = true;
        }
        // Redraws only when a correction was actually applied.
        if (moved) {
            view.matrix.postTranslate(dx, dy);
            view.invalidate();
        }
    }

    public ZoomableDraweeView(Context context) {
        super(context);
        setupGestures();
    }

    public ZoomableDraweeView(Context context, AttributeSet attr) {
        super(context, attr);
        setupGestures();
    }

    public ZoomableDraweeView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        setupGestures();
    }

    private void setupGestures() {
        // Every constructor runs this, so the matrix exists before the first onDraw or touch
        // event.
        matrix = new Matrix();
        ScaleListener scaleListener = new ScaleListener(this);
        scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
        GestureListener gestureListener = new GestureListener(this);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public void setImageURI(Uri uri) {
        // The zoom is reset before the new image is set, so a new image never appears with the
        // previous image's scale or offset.
        resetZoom();
        super.setImageURI(uri);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        resetZoom();
        super.setImageBitmap(bm);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the zoom matrix from affecting anything drawn on this canvas
        // after the drawee.
        int save = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        // Taps and scrolls are ignored while a pinch is running, so the two detectors do not both
        // move the image.
        if (!scaleDetector.isInProgress())
            gestureDetector.onTouchEvent(ev);
        // Always consumes the event so the detectors receive the whole gesture stream, including
        // later moves and the final up.
        return true;
    }

    final void resetZoom() {
        matrix.reset();
        scale = 1f;
        invalidate();
    }

}
