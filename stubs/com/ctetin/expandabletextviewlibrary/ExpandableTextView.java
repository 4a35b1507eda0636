// Replacement for library ExpandableTextView (com.ctetin.expandabletextviewlibrary, not served),
// written from its callers.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows its content collapsed to a few lines (android:maxLines from the layout,
 * else 4) and expands to the full text on tap; a second tap collapses it again.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int DEFAULT_MAX_LINE = 4;

    private int maxLine = DEFAULT_MAX_LINE;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int fromLayout = getMaxLines();
        if (fromLayout > 0 && fromLayout != Integer.MAX_VALUE) {
            maxLine = fromLayout;
        }
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(v -> {
            expanded = !expanded;
            applyState();
        });
        applyState();
    }

    /** Shows new content, collapsed. */
    public void setContent(String content) {
        expanded = false;
        setText(content);
        applyState();
    }

    private void applyState() {
        setMaxLines(expanded ? Integer.MAX_VALUE : maxLine);
    }
}
