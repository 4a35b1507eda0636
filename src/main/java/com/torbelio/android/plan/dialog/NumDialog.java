/*
 * Lets the user pick a number from 1 to 99 with a NumberPicker, starting at the constructor's
 * value, with a title and two buttons. All texts, listeners and the button color are read once
 * when the views are built in onCreate, so the setters must be called before the dialog is
 * created. A button whose listener is unset at that point gets no click handler. The right button
 * stores the picked value as a string with setTag before calling its listener.
 */
package com.torbelio.android.plan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torbelio.android.plan.R;

public class NumDialog extends BaseDialog {

	private String			mTitleStr		= "";
	private int				mNum			= 0;
	private String			mLeftBtnStr		= "";
	private String			mRightBtnStr	= "";
	private int				btnColorRes;
	private NumberPicker	mNpNum;
	private OnClickListener	mLeftBtnLisn;
	private OnClickListener	mRightBtnlisn;

	public NumDialog(Context context, int num) {
		super(context);
		mNum = num;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dialog_num);
		initContentView();
	}

	private void initContentView() {
		((TextView) findViewById(R.id.tvTitle)).setText(mTitleStr);
		mNpNum = (NumberPicker) findViewById(R.id.numberPickerNum);
		mNpNum.setMaxValue(99);
		mNpNum.setMinValue(1);
		mNpNum.setFocusable(true);
		mNpNum.setFocusableInTouchMode(true);
		mNpNum.setValue(mNum);
		TextView tvLeft = (TextView) findViewById(R.id.tvCancel);
		tvLeft.setText(mLeftBtnStr);
		if (mLeftBtnLisn != null) {
			tvLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mLeftBtnLisn.onClick(NumDialog.this);
				}
			});
		}

		TextView tvRight = (TextView) findViewById(R.id.tvConfirm);
		tvRight.setText(mRightBtnStr);
		if (mRightBtnlisn != null) {
			tvRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing focus first makes the picker apply any number typed into its text
					// field, so getValue returns that number rather than the previous one.
					mNpNum.clearFocus();
					setTag(getNum());
					mRightBtnlisn.onClick(NumDialog.this);
				}
			});
		}
		// 0, the field default, leaves both buttons with the layout's colors.
		if (btnColorRes > 0) {
			tvLeft.setTextColor(getContext().getResources().getColor(btnColorRes));
			tvRight.setTextColor(getContext().getResources().getColor(btnColorRes));
		}
	}

	/**
	 * Returns the value as a string, so 7 becomes "7", or null before onCreate has found the
	 * picker.
	 */
	public String getNum() {
		if (mNpNum != null) {
			return mNpNum.getValue() + "";
		}
		return null;
	}

	@Override
	public void setTitleText(int resId) {
		mTitleStr = getContext().getString(resId);
	}

	@Override
	public void setTitleText(String title) {
		mTitleStr = title;

	}

	public void setLeftButtonText(int resId) {
		mLeftBtnStr = getContext().getString(resId);
	}

	public void setLeftButtonText(String leftBtnStr) {
		mLeftBtnStr = leftBtnStr;
	}

	public void setRightButtonText(int resId) {
		mRightBtnStr = getContext().getString(resId);
	}

	public void setRightButtonText(String rightBtnStr) {
		mRightBtnStr = rightBtnStr;
	}

	public void setLeftButtonClickListener(OnClickListener leftBtnLisn) {
		mLeftBtnLisn = leftBtnLisn;
	}

	public void setRightButtonClickListener(OnClickListener rightBtnlisn) {
		mRightBtnlisn = rightBtnlisn;
	}

	public void setBottonColorRes(int colorRes) {
		btnColorRes = colorRes;
	}
}
