package com.torbelio.android.plan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A check box that tells its listener when the user switches it; setChecked from code does not
 * call the listener.
 */
public class SwitchCheckBox extends AppCompatCheckBox {

    public interface OnCheckListener {
        void onCheck(boolean isChecked);
    }

    private OnCheckListener mOnCheckListener;

    public SwitchCheckBox(Context context) {
        super(context);
    }

    public SwitchCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOncheckListener(OnCheckListener listener) {
        mOnCheckListener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mOnCheckListener != null) {
            mOnCheckListener.onCheck(isChecked());
        }
        return handled;
    }
}
