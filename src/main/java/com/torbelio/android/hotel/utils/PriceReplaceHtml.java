/*
 * Builds styled price text: a currency sign, a large number in a bundled condensed font, and
 * either a suffix or an average prefix. The one-argument form extracts the number from an
 * em-tagged string and shows null for empty input. The three-argument form uses the number as
 * given and switches every colour to white for the top detail area.
 */
package com.torbelio.android.hotel.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;

import androidx.core.content.res.ResourcesCompat;

import com.rentalor.util.TextUtil;
import com.joy.ui.BaseApplication;
import com.joy.utils.SpannableStringUtils;
import com.torbelio.android.hotel.R;

import java.util.Objects;

/**
 * Description : <p>将 <em> 替换 为<><p/>
 */
public class PriceReplaceHtml {
    public static SpannableStringBuilder getPriceSSB(String price) {
        // An empty or null price returns null, so callers must handle a null result.
        if (TextUtil.isEmpty(price)) return null;
        // Default suffix used when the price has no em tag.
        String plus = " 起";
        if (TextUtil.isNotEmpty(price)) {
            // The number is the text between the tags, and the suffix is everything after the
            // closing tag. For example, "<em>320</em>起" gives price "320" and suffix " 起"; the
            // offsets 4 and 5 are the tag lengths. A closing tag must follow the opening one.
            if (price.contains("<em>")) {
                int em = price.indexOf("<em>");
                int endEm = price.indexOf("</em>");
                plus = " " + price.substring(endEm + 5);
                price = price.substring(em + 4, endEm);
            }
        }
        // requireNonNull throws with the given message if the font resource cannot be loaded.
        return new SpannableStringUtils.Builder()
                .append("¥ ")
                .setFontSize(14, true)
                .setBold()
                .setForegroundColor(Color.parseColor("#FF3E6A"))
                .append(price)
                .setFontSize(22, true)
                .setTypeface(Objects.requireNonNull(ResourcesCompat.getFont(BaseApplication.getContext(), R.font.din_condensed_bold), "custom dinpro_bold " +
                        "null"))
                .setForegroundColor(Color.parseColor("#FF3E6A"))
                .append(plus)
                .setFontSize(12, true)
                .setForegroundColor(Color.parseColor("#66000000"))
                .create();
    }
    /**
     * 哪一份价格，家庭房里面好几份价格 TOP数据 是1份价格
     *
     */

    public static SpannableStringBuilder getPriceSSB(String price, int roomCnt, boolean isTopDetail) {
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
        // The average prefix appears only when there is more than one room; a count of 0 or 1
        // shows the plain price.
        if (roomCnt > 1) {
            builder.append("均  ")
                    .setFontSize(10, true)
                    .setForegroundColor(isTopDetail ? Color.WHITE :
                            BaseApplication.getContext().getResources().getColor(R.color.gray_757575));
        }
        // The top detail area uses white for every span; elsewhere the colours come from
        // resources.
        int priceColor = isTopDetail ? Color.WHITE : BaseApplication.getContext().getResources().getColor(R.color.red_ff3e6a);
        return builder
                .append("¥ ")
                .setFontSize(14, true)
                .setBold()
                .setForegroundColor(priceColor)
                .append(price)
                .setFontSize(26, true)
                .setTypeface(Objects.requireNonNull(ResourcesCompat.getFont(BaseApplication.getContext(), R.font.din_condensed_bold), "custom dinpro_bold " +
                        "null"))
                .setForegroundColor(priceColor)
                .create();
    }
}
