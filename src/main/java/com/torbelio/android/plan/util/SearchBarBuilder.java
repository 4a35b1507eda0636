/*
 * Builds a RelativeLayout with an EditText filling it and a square close icon at the right edge,
 * 40dp on each side. The input's right margin equals the icon size, so text does not run under the
 * icon. A text watcher on the input shows the icon while there is text and hides it when the input
 * is empty.
 */
package com.torbelio.android.plan.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Builds the search bar of the search screens: child 0 is the input, child 1 the clear button at
 * the right end, shown only while there is text.
 */
public class SearchBarBuilder {

    public static RelativeLayout build(Context context, String hint) {
        RelativeLayout bar = new RelativeLayout(context);
        // Converts 40dp to pixels. On a density 3.0 screen this is 40 × 3 = 120 px, and the cast
        // drops any fraction.
        int clearSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());

        final EditText input = new EditText(context);
        // generateViewId returns an id that does not clash with ids from resources.
        input.setId(View.generateViewId());
        input.setHint(hint);
        input.setSingleLine();
        // This only sets the search action key. No editor action listener is attached here.
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams inputLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        inputLp.rightMargin = clearSize;
        bar.addView(input, inputLp);

        final ImageView clear = new ImageView(context);
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clear.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The icon starts hidden because the new input is empty; only the watcher below makes it
        // visible.
        clear.setVisibility(View.GONE);
        RelativeLayout.LayoutParams clearLp = new RelativeLayout.LayoutParams(clearSize, clearSize);
        clearLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        clearLp.addRule(RelativeLayout.CENTER_VERTICAL);
        bar.addView(clear, clearLp);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs for typed and programmatic edits alike. For example,
                // setText("a") shows the icon and setText("") hides it.
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        return bar;
    }
}
