/*
 * Wraps text in a SpannableString whose spans all cover the whole text: an absolute size whose
 * true flag makes the number dp, a foreground colour, and a bold style only when asked.
 */
package com.rentalor.util;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Styled text: size in dp, colour, optionally bold, over the whole text.
 */
public class SpannableUtil {

    public static SpannableString getSpannableTextByDp(CharSequence text, int textSizeDp, int textColor, boolean bold) {
        // A null text becomes "", so end is 0 and the spans cover nothing.
        SpannableString ss = new SpannableString(text == null ? "" : text);
        int end = ss.length();
        ss.setSpan(new AbsoluteSizeSpan(textSizeDp, true), 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(textColor), 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (bold) {
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
