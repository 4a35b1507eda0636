/*
 * Wraps text in a SpannableString that carries one size span and one color span over the whole
 * text; the two public helpers differ only in whether the size is read as dip or as pixels.
 */
package com.rentalor.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class TextSpanUtil {

    /**
     * 
     * @param text
     * @param textSize
     *            AbsoluteSizeSpan
     * @param textColor
     *            ForegroundColorSpan
     * @return
     */
    public static Spannable getSpannableTextByDp(CharSequence text, int textSize, int textColor) {
        return getSpannableText(text, textSize, true, textColor);
    }

    /**
     * 
     * @param text
     * @param textSize
     *            AbsoluteSizeSpan
     * @param textColor
     *            ForegroundColorSpan
     * @return
     */
    public static Spannable getSpannableTextByPx(CharSequence text, int textSize, int textColor) {
        return getSpannableText(text, textSize, false, textColor);
    }

    /**
     * 
     * @param text
     * @param size
     *            AbsoluteSizeSpan
     * @param dp
     *            size是否为dip
     * @param textColor
     *            ForegroundColorSpan
     * @return
     */
    public static Spannable getSpannableText(CharSequence text, int size, boolean dp, int textColor) {
        // Null or empty text returns an empty SpannableString with no spans.
        if (text == null || text.length() == 0) {
            return new SpannableString("");
        }
        SpannableString spanText = new SpannableString(text);
        // Both spans run from 0 to the text length with SPAN_EXCLUSIVE_EXCLUSIVE, so for "abc"
        // with size 14 and dp true, the range 0 to 3 shows at 14dip, and text later inserted at
        // either edge does not take the styling.
        spanText.setSpan(new AbsoluteSizeSpan(size, dp), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(textColor), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

}
