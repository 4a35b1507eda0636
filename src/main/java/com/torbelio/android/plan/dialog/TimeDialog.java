/*
 * Shows a dialog with wheel pickers for hour and minute, plus an optional day-offset picker, and
 * reports the picked time through the confirm listener. Callers pass the starting values to a
 * constructor, then set the title, button texts, button color and listeners before the dialog is
 * first shown, because onCreate reads those fields once while building the views. On confirm the
 * pickers lose focus, their values are joined into a string such as "07:05" or "07:05:2", that
 * string is handed to setTag, and then the right-hand listener runs. The three getters read the
 * pickers directly and return null until onCreate has run.
 */
package com.torbelio.android.plan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torbelio.android.plan.R;

/**
 * @desc 选择时间的dialog
 */
public class TimeDialog extends BaseDialog {

    private int mHour     = 0;
    private int mMin      = 0;
    private int mDay      = 0;
    private String mTitleStr;
    private String mLeftBtnStr       = "";
    private String mRightBtnStr      = "";
    private int    btnColorRes;
    private int    mType             = 0;  //mType 选时间的类型：0只有时分，1有天数
    private NumberPicker mNpHour;
    private NumberPicker mNpMinu;
    private NumberPicker mNpDays;
    private BaseDialog.OnClickListener mLeftBtnLisn;
    private BaseDialog.OnClickListener mRightBtnlisn;
    /**
     * Ten labels for day offsets 0 to 9; the length must match the 0..9 range set on the day
     * picker.
     */
    private String[]      mDaysStrs   = new String[]{"当天", "次日", "+2天", "+3天", "+4天", "+5天", "+6天", "+7天", "+8天", "+9天"};
    /**
     * Filled by the constructors with labels "0时" to "23时", one per picker value; unlike
     * getH_time, they are not zero-padded.
     */
    private String[]      mHourStrs   = new String[24];
    private String[]      mMinuteStrs = new String[60];


    /**
     * Starts with day offset 0; mHour should be 0..23 and mMin 0..59 to match a label.
     */
    public TimeDialog(Context context, int mHour, int mMin, int mType) {
        super(context);
        this.mTitleStr = "";
        this.mHour = mHour;
        this.mMin = mMin;
        this.mDay = 0;
        this.mType = mType;

        //填充字符串数组
        for (int i = 0; i < mHourStrs.length; i++) {
            mHourStrs[i] = i + "时";
        }
        for (int i = 0; i < mMinuteStrs.length; i++) {
            mMinuteStrs[i] = i + "分";
        }
    }

    /**
     * Same as the four-argument constructor but with a starting day offset, which should lie in
     * 0..9 to match a label in mDaysStrs.
     */
    public TimeDialog(Context context, int mHour, int mMin, int mType, int day) {
        super(context);
        this.mTitleStr = "";
        this.mHour = mHour;
        this.mMin = mMin;
        this.mDay = day;
        this.mType = mType;

        //填充字符串数组
        for (int i = 0; i < mHourStrs.length; i++) {
            mHourStrs[i] = i + "时";
        }
        for (int i = 0; i < mMinuteStrs.length; i++) {
            mMinuteStrs[i] = i + "分";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initContentView, whose findViewById calls look up views in
        // it.
        setContentView(R.layout.dialog_time);
        initContentView();
    }

    private void initContentView() {
        //mTitleText
        ((TextView) findViewById(R.id.tvTitle)).setText(mTitleStr);

        //选中day
        mNpDays = (NumberPicker) findViewById(R.id.numberPicker_day);
        // Min and max are set before setDisplayedValues so that the 10 labels cover exactly the 10
        // values.
        mNpDays.setMaxValue(9);
        mNpDays.setMinValue(0);
        mNpDays.setFocusable(true);
        mNpDays.setFocusableInTouchMode(true);
        mNpDays.setDisplayedValues(mDaysStrs);
        // Placed after the range is set so that the starting offset falls inside 0..9.
        mNpDays.setValue(mDay);
        mNpDays.invalidate();

        //选中时
        mNpHour = (NumberPicker) findViewById(R.id.numberPicker_h);
        mNpHour.setMaxValue(23);
        mNpHour.setMinValue(0);
        mNpHour.setFocusable(true);
        mNpHour.setFocusableInTouchMode(true);
        mNpHour.setDisplayedValues(mHourStrs);
        mNpHour.setValue(mHour);
        mNpHour.invalidate();

        //选中分
        mNpMinu = (NumberPicker) findViewById(R.id.numberPicker_m);
        mNpMinu.setMaxValue(59);
        mNpMinu.setMinValue(0);
        mNpMinu.setFocusable(true);
        mNpMinu.setFocusableInTouchMode(true);
        mNpMinu.setDisplayedValues(mMinuteStrs);
        mNpMinu.setValue(mMin);
        mNpMinu.invalidate();

        //定展示格式
        if (mType == 0)
            mNpDays.setVisibility(View.GONE);
        else if (mType == 1)
            mNpDays.setVisibility(View.VISIBLE);



        //  DialogOperate
        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvCancel.setText(mLeftBtnStr);
        // With no left listener set before onCreate, the cancel text gets no click handler at all.
        if (mLeftBtnLisn != null) {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLeftBtnLisn.onClick(TimeDialog.this);
                }
            });
        }

        TextView tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvConfirm.setText(mRightBtnStr);
        // A resource id of 0, the field's default, leaves the layout's own text colors in place.
        if (btnColorRes > 0) {
            tvCancel.setTextColor(getContext().getResources().getColor(btnColorRes));
            tvConfirm.setTextColor(getContext().getResources().getColor(btnColorRes));
        }
        if (mRightBtnlisn != null) {
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing focus makes a picker take in a value still being typed into its
                    // text field before the values are read.
                    mNpDays.clearFocus();
                    mNpHour.clearFocus();
                    mNpMinu.clearFocus();

                    // Example: hour 7 and minute 5 give "07:05"; with mType 1 and day offset 2 the
                    // result becomes "07:05:2".
                    String time = getH_time() + ":" + getM_time();
                    if (mType == 1)
                        time = time + ":" + getDay();
                    // The tag is set before the callback so the listener can read the chosen time
                    // from the dialog.
                    setTag(time);
                    mRightBtnlisn.onClick(TimeDialog.this);
                }
            });
        }
    }

    /**
     * Zero-pads to two digits, for example 7 becomes "07" and 15 stays "15".
     */
    public String getH_time() {
        if (mNpHour != null) {
            int h = mNpHour.getValue();
            return h < 10 ? "0" + h : "" + h;
        }
        return null;
    }

    public String getM_time() {
        if (mNpMinu != null) {
            int m = mNpMinu.getValue();
            return m < 10 ? "0" + m : "" + m;
        }
        return null;
    }

    /**
     * Returns the offset index 0..9 without padding, not the label text shown in the picker.
     */
    public String getDay() {
        if (mNpDays != null) {
            int day = mNpDays.getValue();
            return day + "";
        }
        return null;
    }

    @Override
    public void setTitleText(int titleTextId) {
        // Only takes effect if called before onCreate, since the title view is filled once.
        mTitleStr = getContext().getString(titleTextId);
    }

    @Override
    public void setTitleText(String titleText) {
        mTitleStr = titleText;
    }

    public void setLeftButtonText(int textId) {
        mLeftBtnStr = getContext().getString(textId);
    }

    public void setLeftButtonText(String text) {
        mLeftBtnStr = text;
    }

    public void setRightButtonText(int textId) {
        mRightBtnStr = getContext().getString(textId);
    }

    public void setRightButtonText(String text) {
        mRightBtnStr = text;
    }


    public void setLeftButtonClickListener(BaseDialog.OnClickListener onClickListener) {
        mLeftBtnLisn = onClickListener;
    }


    public void setRightButtonClickListener(BaseDialog.OnClickListener onClickListener) {
        mRightBtnlisn = onClickListener;
    }

    public void setButtonColorRes(int btnColorRes) {
        this.btnColorRes = btnColorRes;
    }


}
