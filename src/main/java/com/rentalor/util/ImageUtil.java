package com.rentalor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.rentalor.context.ExApplication;
import com.rentalor.http.ServerHost;
import com.rentalor.http.task.HttpTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Bitmap loading (file, content or http(s) through ServerHost.resolve; call off the main thread),
 * scaling, rotation and JPEG encoding.
 */
public class ImageUtil {

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    /** The bytes behind a Uri, or null. */
    public static byte[] readUri(Uri uri) {
        try {
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                Request request = new Request.Builder().url(ServerHost.resolve(uri.toString())).build();
                Response response = HttpTask.getClient().newCall(request).execute();
                try {
                    ResponseBody body = response.body();
                    return response.isSuccessful() && body != null ? body.bytes() : null;
                } finally {
                    response.close();
                }
            }
            InputStream in = scheme == null || "file".equals(scheme)
                    ? new FileInputStream(uri.getPath())
                    : ExApplication.getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Decodes with the smallest power-of-two sample that keeps width*height within maxPixels. */
    private static Bitmap decodeWithinPixels(byte[] data, int maxPixels) {
        if (data == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        if (maxPixels > 0) {
            while ((long) (options.outWidth / sample) * (options.outHeight / sample) > maxPixels) {
                sample *= 2;
            }
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** The image at uri with at most about maxPixels pixels (null when it cannot be read). */
    public static Bitmap loadBitmap(Uri uri, int maxPixels) {
        return uri == null ? null : decodeWithinPixels(readUri(uri), maxPixels);
    }

    /** Like loadBitmap, decoding in RGB_565 for small thumbnails. */
    public static Bitmap loadBitmapFast(Uri uri, int maxPixels) {
        Bitmap bitmap = loadBitmap(uri, maxPixels);
        if (bitmap == null || bitmap.getConfig() == Bitmap.Config.RGB_565) {
            return bitmap;
        }
        Bitmap small = bitmap.copy(Bitmap.Config.RGB_565, false);
        if (small != null) {
            bitmap.recycle();
            return small;
        }
        return bitmap;
    }

    /** A file path or a URL, decoded in full. */
    public static Bitmap loadBitmap(String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.length() == 0) {
            return null;
        }
        Uri uri = pathOrUrl.contains("://") ? Uri.parse(pathOrUrl) : Uri.fromFile(new File(pathOrUrl));
        return loadBitmap(uri, 0);
    }

    /** The file decoded so that its longer side is at most about maxSide (power-of-two sample). */
    public static Bitmap getSampleSizeImage(File file, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * The bitmap turned upright by the file's EXIF orientation and scaled so its longer side is at
     * most maxSide.
     */
    public static Bitmap getScaleImageByDegree(Bitmap bitmap, int maxSide, File file) {
        if (bitmap == null) {
            return null;
        }
        int degree = 0;
        try {
            int orientation = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (Exception ignored) {
            // No readable EXIF: keep as is.
        }
        float scale = Math.min(1f, (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (degree == 0 && scale >= 1f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(degree);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /** JPEG bytes at the given quality (0-100); null for no bitmap. */
    public static byte[] bitmapToByteArray(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** JPEG bytes no larger than maxBytes, lowering the quality (then the size) as needed. */
    public static byte[] compressBitmapToByteArray(Bitmap bitmap, int maxBytes) {
        if (bitmap == null) {
            return null;
        }
        int quality = 90;
        byte[] bytes = bitmapToByteArray(bitmap, quality);
        while (bytes.length > maxBytes && quality > 10) {
            quality -= 10;
            bytes = bitmapToByteArray(bitmap, quality);
        }
        Bitmap current = bitmap;
        while (bytes.length > maxBytes && current.getWidth() > 16 && current.getHeight() > 16) {
            Bitmap smaller = Bitmap.createScaledBitmap(current, current.getWidth() * 3 / 4, current.getHeight() * 3 / 4, true);
            if (current != bitmap) {
                current.recycle();
            }
            current = smaller;
            bytes = bitmapToByteArray(current, quality);
        }
        if (current != bitmap) {
            current.recycle();
        }
        return bytes;
    }

    /** Shows url at the given height, the width following the image's aspect ratio. */
    public static void frescoWrapWidth(SimpleDraweeView view, String url, int heightPx) {
        frescoWrap(view, url, heightPx, false);
    }

    /** Shows url at the given width, the height following the image's aspect ratio. */
    public static void frescoWrapHeight(SimpleDraweeView view, String url, int widthPx) {
        frescoWrap(view, url, widthPx, true);
    }

    private static void frescoWrap(final SimpleDraweeView view, String url, final int fixedPx, final boolean fixedWidth) {
        if (view == null) {
            return;
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(url == null ? null : Uri.parse(url))
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (imageInfo == null || imageInfo.getWidth() <= 0 || imageInfo.getHeight() <= 0) {
                            return;
                        }
                        ViewGroup.LayoutParams lp = view.getLayoutParams();
                        if (lp == null) {
                            return;
                        }
                        if (fixedWidth) {
                            lp.width = fixedPx;
                            lp.height = fixedPx * imageInfo.getHeight() / imageInfo.getWidth();
                        } else {
                            lp.height = fixedPx;
                            lp.width = fixedPx * imageInfo.getWidth() / imageInfo.getHeight();
                        }
                        view.setLayoutParams(lp);
                    }
                })
                .build());
    }
}
