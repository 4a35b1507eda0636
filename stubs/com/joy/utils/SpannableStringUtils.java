/*
 * Replacement for the maker's library com.joy.utils (not served), written from its callers:
 * builds styled text piece by piece: append() starts a piece, the setters style it.
 */
package com.joy.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public final class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    public static class Builder {

        private static final int NONE = 0x12000000;

        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence mText;
        private int mForegroundColor = NONE;
        private int mFontSize = -1;
        private boolean mFontSizeIsDp;
        private boolean mBold;
        private Typeface mTypeface;
        private int mResourceId;
        private int mAlign;

        public Builder() {
        }

        /** Starts a new piece; the previous one is added with its styles. */
        public Builder append(CharSequence text) {
            flush();
            mText = text;
            return this;
        }

        public Builder setForegroundColor(int color) {
            mForegroundColor = color;
            return this;
        }

        /** size in px, or in dp when isDp. */
        public Builder setFontSize(int size, boolean isDp) {
            mFontSize = size;
            mFontSizeIsDp = isDp;
            return this;
        }

        public Builder setBold() {
            mBold = true;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            mTypeface = typeface;
            return this;
        }

        /** Shows the drawable resId in place of the current piece (align: an ImageSpan ALIGN_* value). */
        public Builder setResourceId(int resId, int align) {
            mResourceId = resId;
            mAlign = align;
            return this;
        }

        public SpannableStringBuilder create() {
            flush();
            return mBuilder;
        }

        private void flush() {
            if (mText == null) {
                return;
            }
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (mForegroundColor != NONE) mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, flag);
            if (mFontSize != -1) mBuilder.setSpan(new AbsoluteSizeSpan(mFontSize, mFontSizeIsDp), start, end, flag);
            if (mBold) mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            if (mTypeface != null) mBuilder.setSpan(new TypefaceSpanCompat(mTypeface), start, end, flag);
            if (mResourceId != 0) mBuilder.setSpan(new android.text.style.ImageSpan(com.joy.ui.BaseApplication.getContext(), mResourceId, mAlign), start, end, flag);
            mText = null;
            mResourceId = 0;
            mAlign = 0;
            mForegroundColor = NONE;
            mFontSize = -1;
            mFontSizeIsDp = false;
            mBold = false;
            mTypeface = null;
        }
    }

    /** Sets a Typeface object on the text (TypefaceSpan takes only a family name before API 28). */
    private static class TypefaceSpanCompat extends android.text.style.MetricAffectingSpan {
        private final Typeface mTypeface;

        TypefaceSpanCompat(Typeface typeface) {
            mTypeface = typeface;
        }

        @Override
        public void updateDrawState(android.text.TextPaint paint) {
            paint.setTypeface(mTypeface);
        }

        @Override
        public void updateMeasureState(android.text.TextPaint paint) {
            paint.setTypeface(mTypeface);
        }
    }
}
