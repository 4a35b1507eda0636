package com.torbelio.android.plan.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A text that shows its first lines (3 unless set) and opens to the whole text on a tap; a second
 * tap folds it again. Optional expand/collapse icons show below the text while it is longer than
 * the folded lines.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int DEFAULT_COLLAPSED_LINES = 3;

    private int mCollapsedLines = DEFAULT_COLLAPSED_LINES;
    private boolean mExpanded;
    private int mExpandIconRes;
    private int mCollapseIconRes;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                applyState();
            }
        });
        applyState();
    }

    /** Sets the text at the given size in sp, folded. */
    public void setText(CharSequence text, int textSizeSp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        mExpanded = false;
        setText(text);
        applyState();
    }

    /**
     * Sets the text folded to collapsedLines, in the colour resource and size (sp) given, with the
     * icons shown to open (expandIconRes) and fold (collapseIconRes) it.
     */
    public void setText(CharSequence text, int textColorRes, int collapsedLines, int textSizeSp,
                        int expandIconRes, int collapseIconRes) {
        setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        mCollapsedLines = collapsedLines;
        mExpandIconRes = expandIconRes;
        mCollapseIconRes = collapseIconRes;
        setText(text, textSizeSp);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    private void applyState() {
        if (mExpanded) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(mCollapsedLines);
            setEllipsize(TextUtils.TruncateAt.END);
        }
        post(new Runnable() {
            @Override
            public void run() {
                updateIcon();
            }
        });
    }

    private void updateIcon() {
        int iconRes = mExpanded ? mCollapseIconRes : mExpandIconRes;
        boolean foldable = getLayout() != null && getLayout().getLineCount() > 0
                && (mExpanded ? getLineCount() > mCollapsedLines
                : getLayout().getEllipsisCount(getLayout().getLineCount() - 1) > 0);
        Drawable icon = iconRes != 0 && foldable ? ContextCompat.getDrawable(getContext(), iconRes) : null;
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, icon);
    }
}
