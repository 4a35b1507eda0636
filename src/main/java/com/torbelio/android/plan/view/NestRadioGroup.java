/*
 * Finds every RadioButton at any depth below this layout with a recursive walk and gives each one
 * shared check listener. When a button is checked, the group records its id, unchecks the others
 * and calls its own listener. The walk is repeated on each check, so the group follows the current
 * view tree rather than a stored list. mCheckedId holds the checked id, or NO_ID.
 */
package com.torbelio.android.plan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio group whose buttons may sit inside nested layouts (a grid of categories): checking one
 * button unchecks the others, wherever they are below this view.
 */
public class NestRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    private int mCheckedId = View.NO_ID;
    /**
     * Set while setCheckedId changes the buttons itself, so those changes are not treated as new
     * checks and do not recurse.
     */
    private boolean mProtectFromCheckedChange;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks are ignored; only a button turning on moves the selection.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedId(buttonView.getId());
        }
    };

    public NestRadioGroup(Context context) {
        super(context);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation, when buttons declared in XML are all in place; if several start
        // checked, the last one found in depth-first order supplies mCheckedId, and their states
        // are left as they are.
        for (RadioButton button : findButtons()) {
            button.setOnCheckedChangeListener(mChildListener);
            if (button.isChecked()) {
                mCheckedId = button.getId();
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Buttons added in code, even deep inside an added container, get the listener too;
        // mCheckedId is not read from them here.
        super.addView(child, index, params);
        List<RadioButton> buttons = new ArrayList<>();
        collect(child, buttons);
        for (RadioButton button : buttons) {
            button.setOnCheckedChangeListener(mChildListener);
        }
    }

    public void check(int id) {
        // Checking the current id again does nothing and makes no callback; NO_ID always goes
        // through, so clearCheck unchecks every button and notifies even when nothing was checked.
        if (id != View.NO_ID && id == mCheckedId) {
            return;
        }
        setCheckedId(id);
    }

    public void clearCheck() {
        check(View.NO_ID);
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /** Enables or disables every radio button below the given group. */
    public void setAllButtonEnable(ViewGroup group, boolean enable) {
        List<RadioButton> buttons = new ArrayList<>();
        collect(group, buttons);
        for (RadioButton button : buttons) {
            button.setEnabled(enable);
        }
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        mProtectFromCheckedChange = true;
        // One pass over the current tree checks buttons whose id matches and unchecks the rest.
        for (RadioButton button : findButtons()) {
            button.setChecked(button.getId() == id);
        }
        mProtectFromCheckedChange = false;
        // Notified once, after all the buttons are settled.
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private List<RadioButton> findButtons() {
        List<RadioButton> buttons = new ArrayList<>();
        collect(this, buttons);
        return buttons;
    }

    /**
     * Depth-first walk that adds a RadioButton and goes no deeper below it.
     */
    private static void collect(View view, List<RadioButton> out) {
        if (view instanceof RadioButton) {
            out.add((RadioButton) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
