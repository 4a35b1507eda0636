/*
 * Builds an Android Palette from each bitmap that Fresco passes to this repeated postprocessor,
 * then hands it to a listener; the bitmap itself is not changed. setPalette stores the switch, the
 * colour cap and the listener, then calls update() so Fresco runs process again with the new
 * settings. While the palette switch is off, process does nothing.
 */
package com.torbelio.android.plan.view.transformation;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import com.facebook.imagepipeline.request.BaseRepeatedPostProcessor;

public class BlurPaletteBitmapProcessor extends BaseRepeatedPostProcessor {

    private int     mRadius     = 0;

    private boolean isPalette   = false;

    private int     numColors;

    private onPaletteListener       mOnPaletteListener;


    /**
     * Call this to turn palette extraction on; setOnPaletteListener alone leaves the switch false,
     * so no palette is made.
     */
    public void setPalette(boolean isPalette, int numColors, onPaletteListener onPaletteListener) {
        this.isPalette = isPalette;
        this.numColors = numColors;
        this.mOnPaletteListener = onPaletteListener;
        this.update();
    }


    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public void process(Bitmap bitmap) {
        // Locks on the class, so process runs one at a time across every instance while the
        // builder is set up.
        synchronized (BlurPaletteBitmapProcessor.class) {
            if (isPalette) {
                if (numColors > 0) {
                    Palette.Builder builder = Palette.from(bitmap);
                    builder.maximumColorCount(numColors);
                    // generate with a listener works asynchronously, so the callback can arrive
                    // after process returns, and it uses whatever mOnPaletteListener holds at that
                    // moment.
                    builder.generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            callbackPaletteListener(palette);
                        }
                    });
                } else {
                    // A count of zero or less keeps Palette's own maximum colour count.
                    Palette.Builder builder = Palette.from(bitmap);
                    builder.generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            callbackPaletteListener(palette);
                        }
                    });
                }
            }
        }
    }


    public void setOnPaletteListener(onPaletteListener listener) {
        this.mOnPaletteListener = listener;
    }

    protected void callbackPaletteListener(Palette palette) {
        if (mOnPaletteListener != null) {
            mOnPaletteListener.onCallback(palette);
        }
    }


    public interface onPaletteListener {
        void onCallback(Palette palette);
    }

}
