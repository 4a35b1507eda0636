/*
 * Builds a horizontal title bar on the toolbar background colour from ExActivityParams: a title
 * text that takes all the width left over, then a button row that wraps its content. Callers add
 * their own views to buttonLayout and can use createTextView and
 * getLinearHoriWrapLayoutParamsByTitleHeight so they match the title's padding and the 48dp bar
 * height.
 */
package com.rentalor.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.activity.ExActivityParams;
import com.rentalor.ui.LayoutUtils;

/**
 * The SNS screens' title bar: the title on the left, their buttons (buttonLayout) on the right,
 * in the title's size and colour on the toolbar's background.
 */
public class TitleBarView extends LinearLayout {

    public final LinearLayout buttonLayout;
    private final TextView mTitleView;

    public TitleBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(ExActivityParams.getToolbarBgColor());
        mTitleView = createTextView("", LayoutUtils.getTitleTextColor(), LayoutUtils.getTitleTextSize(), null);
        // Width 0 with weight 1 gives the title only the space the buttons leave.
        addView(mTitleView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        buttonLayout = new LinearLayout(context);
        addView(buttonLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(int titleResId) {
        mTitleView.setText(titleResId);
    }

    public int getTitleHeight() {
        // 48dp in pixels from the display density; e.g. at density 3 it is 144 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
    }

    /** A text of textSize sp, centred, with room on both sides. */
    public TextView createTextView(CharSequence text, int textColor, int textSize, View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // A third of the bar height on each side; a 144 px bar gives 48 px.
        int padding = getTitleHeight() / 3;
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(listener);
        return view;
    }

    public LinearLayout.LayoutParams getLinearHoriWrapLayoutParamsByTitleHeight() {
        // Wrapped width with the bar height, for views added to buttonLayout.
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getTitleHeight());
    }
}
