package com.rentalor.view.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows a few lines folded and opens to its full length when tapped (and folds again
 * on the next tap). In lists, updateForRecyclerView sets the text with the row's saved state.
 */
public class ExpandableTextView extends AppCompatTextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final int FOLD_LINES = 3;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view, boolean isExpand);

        void onShrink(ExpandableTextView view);
    }

    public interface OnExpandClickListener {
        /**
         * @param isExpand whether the text is open after the tap
         */
        void onClick(View view, boolean isExpand);
    }

    private int mState = STATE_SHRINK;
    private boolean mToggleEnabled = true;
    private OnExpandListener mExpandListener;
    private OnExpandClickListener mExpandClickListener;
    private CharSequence mText;
    private CharSequence mSuffix;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mToggleEnabled) {
                    applyState(mState == STATE_EXPAND ? STATE_SHRINK : STATE_EXPAND, true);
                }
                if (mExpandClickListener != null) {
                    mExpandClickListener.onClick(v, mState == STATE_EXPAND);
                }
            }
        });
    }

    /**
     * @param text        the text
     * @param suffix      text added after it when open (may be null)
     * @param futureWidth the width the view will have (kept for layout before measuring)
     * @param state       STATE_SHRINK or STATE_EXPAND
     * @param toggle      whether a tap opens and folds the text
     */
    public void updateForRecyclerView(CharSequence text, CharSequence suffix, int futureWidth, int state, boolean toggle) {
        mToggleEnabled = toggle;
        mText = text;
        mSuffix = suffix;
        if (suffix != null && state == STATE_EXPAND) {
            setText(text == null ? suffix : text.toString() + suffix);
        } else {
            setText(text);
        }
        if (futureWidth > 0) {
            setMinWidth(0);
        }
        applyState(state, false);
    }

    public void setExpandListener(OnExpandListener listener) {
        mExpandListener = listener;
    }

    public void setExpandClickListener(OnExpandClickListener listener) {
        mExpandClickListener = listener;
    }

    public int getExpandState() {
        return mState;
    }

    private void applyState(int state, boolean notify) {
        mState = state;
        if (notify && mSuffix != null) {
            setText(state == STATE_EXPAND ? (mText == null ? mSuffix : mText.toString() + mSuffix) : mText);
        }
        setMaxLines(state == STATE_EXPAND ? Integer.MAX_VALUE : FOLD_LINES);
        if (notify && mExpandListener != null) {
            if (state == STATE_EXPAND) {
                mExpandListener.onExpand(this, true);
            } else {
                mExpandListener.onShrink(this);
            }
        }
    }
}
