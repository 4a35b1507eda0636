/*
 * Turns a non-empty string into a black-and-white QR code Bitmap with ZXing's QRCodeWriter, using
 * settings fixed by Builder (300×300 and no centre image by default). encode sets the hints, asks
 * ZXing for a BitMatrix of the requested size, copies each cell into ARGB pixels and, when a
 * centre image is set, draws it scaled over the middle. Empty input and encoding failures are
 * logged where needed and return null.
 */
package com.torbelio.android.plan.util.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a text (a link) as a QR code bitmap with ZXing, optionally with an image in its middle.
 * Built with {@link Builder}; encode returns null when the text cannot be encoded.
 */
public class QRCodeEncoder {

    /**
     * Requested size in pixels; the bitmap itself takes the size of the matrix ZXing returns.
     */
    private final int width;
    private final int height;
    private final Bitmap centerImage;

    private QRCodeEncoder(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.centerImage = builder.centerImage;
    }

    public Bitmap encode(String content) {
        if (content == null || content.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets non-ASCII text be encoded; MARGIN 1 keeps a quiet border one module wide.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // High error correction keeps the code readable under the centre image.
        hints.put(EncodeHintType.ERROR_CORRECTION,
                centerImage != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // ZXing can return a matrix larger than requested when the code needs more room, so its
        // own size is used here.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        // The pixel array is row-major at index y*w+x, which matches the stride w given to
        // setPixels.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        if (centerImage != null) {
            // The centre image takes a fifth of the code's side.
            int side = Math.min(w, h) / 5;
            int left = (w - side) / 2;
            int top = (h - side) / 2;
            Canvas canvas = new Canvas(bitmap);
            // A null source rectangle draws the whole image scaled into the destination; a null
            // paint uses the defaults.
            canvas.drawBitmap(centerImage, null, new Rect(left, top, left + side, top + side), null);
        }
        return bitmap;
    }

    public static class Builder {
        private int width = 300;
        private int height = 300;
        private Bitmap centerImage;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder centerImage(Bitmap centerImage) {
            this.centerImage = centerImage;
            return this;
        }

        public QRCodeEncoder build() {
            // The builder's values are copied here, so changing the builder afterwards does not
            // affect an encoder already built.
            return new QRCodeEncoder(this);
        }
    }
}
