/*
 * Shows one photo with zoom and pan built from three matrices: mBaseMatrix fits the bitmap into
 * the fit area, mSuppMatrix holds the user's zoom and pan on top of it, and mDrawMatrix, their
 * product, is what the ImageView draws with. Loading runs on a shared two-thread pool with a
 * power-of-two sample size, and the bitmap is posted back to the main thread only if its Uri is
 * still the latest requested. Each gesture changes mSuppMatrix and then calls applyMatrix, which
 * pulls the pan back so the photo covers the fit area before drawing. In crop mode the fit area is
 * the centred frame, which is also what clip() cuts out.
 */
package com.rentalor.view.photoview2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.rentalor.http.ServerHost;
import com.rentalor.http.task.HttpTask;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An image view for one photo: loads it from a file, content or http(s) Uri (http through
 * ServerHost.resolve) scaled down to a size limit, fits it in the view, and lets the user zoom
 * (pinch, double tap) and pan. With setClipable it shows a crop frame of a given width/height
 * ratio and clip() returns the part of the photo inside the frame.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Shared by all instances: at most two photos decode at once, the rest wait in the queue.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    /**
     * Fit of the bitmap at zoom 1; rebuilt on each size, bitmap, scale type or crop change.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * Only postScale and postTranslate are applied to it, so its scale is what getScale reports.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Base then supplementary; used for drawing, tap mapping and clip().
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mTempRect = new RectF();
    private final Paint mMaskPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private PhotoViewAttacher.OnPhotoTapListener mOnPhotoTapListener;
    // Set in the constructor: ImageView's constructor may call setScaleType before field setup.
    private ScaleType mFitType;
    private Bitmap mBitmap;
    /**
     * Latest Uri requested; loads of older ones are dropped when they finish.
     */
    private Uri mLoadingUri;

    private boolean mClipable;
    /**
     * Width over height of the crop frame; setClipable keeps it above 0.
     */
    private float mClipRatio = 1f;
    /**
     * The crop frame in view coordinates; empty until the view has a size.
     */
    private final RectF mClipRect = new RectF();

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only a type not already given through the layout gets the default.
        if (mFitType == null) {
            mFitType = ScaleType.FIT_CENTER;
        }
        // The view always draws by matrix; super is called since the override here ignores MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        mMaskPaint.setColor(0x99000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Skips a pinch past a limit already reached: at MAX_SCALE only shrinking passes,
                // at the minimum only enlarging.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > minScale() || factor > 1f)) {
                    // E.g. at 3.5 with factor 1.5, 5.25 is clamped to 4 and f = 4/3.5 ≈ 1.14,
                    // about the pinch focus.
                    float target = Math.max(minScale(), Math.min(MAX_SCALE, scale * factor));
                    float f = target / scale;
                    mSuppMatrix.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets GestureDetector go on to report scrolls, double taps
                // and taps for the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are previous minus current position, so they are negated to move
                // the photo with the finger; checkBounds then limits the pan.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Toggles: below 2.25 (90% of 2.5) it zooms to 2.5 about the tap, otherwise back
                // to 1; e.g. from 1.0 the factor is 2.5, from 3.0 it is 1/3.
                float target = scale < DOUBLE_TAP_SCALE * 0.9f ? DOUBLE_TAP_SCALE : minScale();
                mSuppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnPhotoTapListener != null) {
                    RectF rect = getDisplayRect();
                    float x = -1;
                    float y = -1;
                    // Tap position as a fraction of the shown photo, 0..1 per axis, or -1, -1
                    // outside it or with no photo; e.g. photo shown from x 100 to 500, tap at 300
                    // gives 0.5.
                    if (rect != null && rect.contains(e.getX(), e.getY())) {
                        x = (e.getX() - rect.left) / rect.width();
                        y = (e.getY() - rect.top) / rect.height();
                    }
                    mOnPhotoTapListener.onPhotoTap(PhotoView.this, x, y);
                }
                // With no tap listener the tap is passed on as a normal click.
                return mOnPhotoTapListener != null || performClick();
            }
        });
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    /** How the photo is fitted at zoom 1 (FIT_CENTER, CENTER_CROP or CENTER_INSIDE). */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // MATRIX is ignored because the view draws by matrix itself; the type kept here only
        // chooses the fit.
        if (scaleType == null || scaleType == ScaleType.MATRIX) {
            return;
        }
        mFitType = scaleType;
        // Null when ImageView's constructor calls this, since subclass field initialisers have not
        // run yet.
        if (mBaseMatrix != null) {
            updateBaseMatrix();
        }
    }

    @Override
    public ScaleType getScaleType() {
        return mFitType == null ? ScaleType.FIT_CENTER : mFitType;
    }

    /** With clipable on, shows a crop frame of width/height = ratio. */
    public void setClipable(boolean clipable, float ratio) {
        mClipable = clipable;
        // A ratio of 0 or less falls back to a square frame.
        mClipRatio = ratio > 0 ? ratio : 1f;
        // Frame before base fit, since the fit uses the frame.
        updateClipRect();
        updateBaseMatrix();
        invalidate();
    }

    public void setImageUri(Uri uri) {
        // Limits the decode to the screen size in pixels.
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        setImageUri(uri, w, h);
    }

    /** Loads the photo, decoded no larger than about maxWidth x maxHeight. */
    public void setImageUri(final Uri uri, final int maxWidth, final int maxHeight) {
        // Set before loading starts so an older, slower load cannot replace this one; null clears
        // the photo at once.
        mLoadingUri = uri;
        if (uri == null) {
            setImageBitmap(null);
            return;
        }
        final Context context = getContext().getApplicationContext();
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread; null on any failure.
                final Bitmap bitmap = decode(context, uri, maxWidth, maxHeight);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null bitmap from a failed load still clears the photo, as long as this
                        // Uri is still the latest.
                        if (uri.equals(mLoadingUri)) {
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads to end of stream in 16 KB chunks; the caller closes the stream.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static Bitmap decode(Context context, Uri uri, int maxWidth, int maxHeight) {
        try {
            byte[] data;
            String scheme = uri.getScheme();
            // http and https go through the shared HttpTask client with the address passed through
            // ServerHost.resolve; a failed response or one with no body gives no photo.
            if ("http".equals(scheme) || "https".equals(scheme)) {
                Request request = new Request.Builder().url(ServerHost.resolve(uri.toString())).build();
                Response response = HttpTask.getClient().newCall(request).execute();
                try {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        return null;
                    }
                    data = body.bytes();
                } finally {
                    // Closed in finally so the response is released whether or not the body was
                    // read.
                    response.close();
                }
            } else if ("file".equals(scheme) || scheme == null) {
                InputStream in = new java.io.FileInputStream(uri.getPath());
                try {
                    data = readAll(in);
                } finally {
                    in.close();
                }
            } else {
                // Other schemes, such as content, go through the content resolver.
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    return null;
                }
                try {
                    data = readAll(in);
                } finally {
                    in.close();
                }
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the size, allocating no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            if (maxWidth > 0 && maxHeight > 0) {
                // Doubles the sample while halving once more still leaves a side at or above its
                // limit, so a side can come out up to about twice the limit; e.g. 4000x3000 with
                // limits 1080x1920: 2000 ≥ 1080 gives 2, then 1000 and 750 stop it, decoding
                // 2000x1500.
                while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
                    sample *= 2;
                }
            }
            // Fresh options for the real decode, as the first pass left inJustDecodeBounds set.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            // Any read, network or decode failure gives null.
            return null;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        super.setImageBitmap(bm);
        // Guarded like setScaleType for calls before field setup; a new photo starts unzoomed and
        // is fitted again.
        if (mSuppMatrix != null) {
            mSuppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Frame before base fit, since the fit uses the frame.
        updateClipRect();
        updateBaseMatrix();
    }

    private void updateClipRect() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            mClipRect.setEmpty();
            return;
        }
        float frameW = w;
        // The largest centred frame of the ratio that fits; e.g. a 1080x1920 view with ratio 1
        // gives 1080x1080 at top 420, and with ratio 0.5 the height 2160 exceeds 1920, so the
        // frame is 960x1920.
        float frameH = frameW / mClipRatio;
        if (frameH > h) {
            frameH = h;
            frameW = frameH * mClipRatio;
        }
        float left = (w - frameW) / 2;
        float top = (h - frameH) / 2;
        mClipRect.set(left, top, left + frameW, top + frameH);
    }

    /** The area the photo must fill: the crop frame, or else the view. */
    private RectF getFitArea() {
        if (mClipable && !mClipRect.isEmpty()) {
            // A copy, so callers cannot change the frame.
            return new RectF(mClipRect);
        }
        return new RectF(0, 0, getWidth(), getHeight());
    }

    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        // Without a photo or a size the base stays identity.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            applyMatrix();
            return;
        }
        RectF area = getFitArea();
        float bw = mBitmap.getWidth();
        float bh = mBitmap.getHeight();
        float scale;
        // Crop mode and CENTER_CROP cover the area, CENTER_INSIDE fits without enlarging, any
        // other type fits inside; e.g. 2000x1000 into 1000x1000 gives 1.0 to cover and 0.5 to fit.
        if (mClipable || mFitType == ScaleType.CENTER_CROP) {
            scale = Math.max(area.width() / bw, area.height() / bh);
        } else if (mFitType == ScaleType.CENTER_INSIDE) {
            scale = Math.min(1f, Math.min(area.width() / bw, area.height() / bh));
        } else {
            scale = Math.min(area.width() / bw, area.height() / bh);
        }
        mBaseMatrix.postScale(scale, scale);
        // Centres the scaled photo on the area's centre.
        mBaseMatrix.postTranslate(area.centerX() - bw * scale / 2, area.centerY() - bh * scale / 2);
        applyMatrix();
    }

    private float minScale() {
        // Zoom 1 is the fitted size and the smallest allowed.
        return 1f;
    }

    /** The user zoom on top of the fitted size (1 = fitted). */
    public float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        // Length of the matrix's first column, which is the scale as long as no rotation is
        // applied.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    private RectF getDisplayRect() {
        if (mBitmap == null) {
            return null;
        }
        // Reuses mTempRect, so the returned rect changes on the next call.
        mTempRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mDrawMatrix.mapRect(mTempRect);
        return mTempRect;
    }

    /** Keeps the photo covering the fit area (or centred when smaller) after a move or zoom. */
    private void checkBounds() {
        // Builds the draw matrix from the current state to find where the photo lands.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        RectF area = getFitArea();
        float dx = 0;
        float dy = 0;
        // Per axis, a photo no larger than the area is centred in it and a larger one is pushed so
        // no gap shows at an edge; e.g. area 0..1000, photo 100..1600 gives dx = -100.
        if (rect.width() <= area.width()) {
            dx = area.centerX() - rect.centerX();
        } else if (rect.left > area.left) {
            dx = area.left - rect.left;
        } else if (rect.right < area.right) {
            dx = area.right - rect.right;
        }
        if (rect.height() <= area.height()) {
            dy = area.centerY() - rect.centerY();
        } else if (rect.top > area.top) {
            dy = area.top - rect.top;
        } else if (rect.bottom < area.bottom) {
            dy = area.bottom - rect.bottom;
        }
        // The shift goes into the user matrix so it lasts through later gestures.
        mSuppMatrix.postTranslate(dx, dy);
    }

    private void applyMatrix() {
        checkBounds();
        // Rebuilt because checkBounds changed mSuppMatrix after building its copy.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            // With no photo the view behaves as a plain ImageView, with no zoom.
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        // Pan and taps are fed only outside a pinch, so a pinch doesn't also drag.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // A zoomed photo keeps the gesture; at zoom 1 the pager may take horizontal swipes.
        if (getParent() != null) {
            // 1.01 rather than 1 leaves room for float error at the fitted zoom.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f || event.getPointerCount() > 1);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Mask and frame are drawn after the photo, so they lie over it.
        super.onDraw(canvas);
        if (mClipable && !mClipRect.isEmpty()) {
            Path mask = new Path();
            // Even-odd fill of the full rect with the frame inside paints only outside the frame,
            // dimming the rest.
            mask.setFillType(Path.FillType.EVEN_ODD);
            mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            mask.addRect(mClipRect, Path.Direction.CW);
            canvas.drawPath(mask, mMaskPaint);
            canvas.drawRect(mClipRect, mFramePaint);
        }
    }

    /**
     * The part of the photo inside the crop frame (the whole view when not clipable), at most
     * maxWidth pixels wide; null when there is no photo.
     */
    public Bitmap clip(int maxWidth) {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        RectF area = getFitArea();
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted cannot map the area back to bitmap pixels.
        if (!mDrawMatrix.invert(inverse)) {
            return null;
        }
        RectF src = new RectF(area);
        // Maps the area from view to bitmap pixels, then cuts it to the bitmap.
        inverse.mapRect(src);
        src.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        // Less than a pixel left means nothing to return.
        if (src.width() < 1 || src.height() < 1) {
            return null;
        }
        // Only scales down; e.g. a source 3000 px wide with maxWidth 1080 gives 0.36 and an output
        // 1080 wide, while one 800 wide stays 800.
        float outScale = Math.min(1f, maxWidth / src.width());
        int outW = Math.max(1, Math.round(src.width() * outScale));
        int outH = Math.max(1, Math.round(src.height() * outScale));
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Matrix m = new Matrix();
        // Moves the source corner to 0,0 and then scales, so the source fills the output.
        m.postTranslate(-src.left, -src.top);
        m.postScale(outScale, outScale);
        // Filtering smooths the scaled-down pixels.
        canvas.drawBitmap(mBitmap, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
