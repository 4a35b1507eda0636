/*
 * Shows a confirm dialog with one editable field, either a numeric input or a text input chosen by
 * the constructor's type, plus a title, an optional tips line and two buttons. The setters only
 * store values in fields. initContentView, run from onDialogCreate, reads them once to fill the
 * views, so they must be called before the dialog is created. On either button click the current
 * input is stored with setTag, and then the matching listener, if one is set, is called with the
 * dialog itself.
 */
package com.torbelio.android.plan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;

public class EditConfirmDialog extends BaseDialog {
	private String					mLeftBtnText									= "";
	private String					mRightBtnText									= "";
	private String					mTipsText										= "";
	private TextView				tvCancel;
	private TextView				tvConfirm;
	private EditText				editTextTxt;
	private EditText				editTextNum												= null;
	private OnClickListener			mLeftBtnLisn;
	private OnClickListener			mRightBtnlisn;
	private LinearLayout			llEditContent;
	private LinearLayout			llEditContentNum											= null;
	/**
	 * Color resource id for both buttons; the default 0 counts as unset and leaves the layout's
	 * colors in place.
	 */
	private int						ButtonColorRes;
	private int						mType 											= 1;	//0：纯数字 1：文本
	/**
	 * The default INVISIBLE hides the cancel button but keeps its space; pass View.VISIBLE to
	 * setLeftButtonVisible to show it.
	 */
	private int						mLeftButtonVisible = View.INVISIBLE;

	public EditConfirmDialog(Context context, int type) {
		super(context);
		mType = type;
	}

	@Override
	protected void onDialogCreate(Bundle savedInstanceState) {
		super.onDialogCreate(savedInstanceState);
		setContentView(R.layout.dialog_confirm_edit);

		initContentView();
	}

	private void initContentView() {
		((TextView) findViewById(R.id.tvTitle)).setText(getTitleText());
		editTextTxt = (EditText) findViewById(R.id.etContentTxt);
		editTextNum = (EditText) findViewById(R.id.etContentNum);
		llEditContent = (LinearLayout) findViewById(R.id.llEditContent);
		llEditContentNum = (LinearLayout) findViewById(R.id.llEditContentNum);
		// Only one container is made visible, and getEditValue reads whichever one is visible; for
		// a type other than 0 or 1 neither branch runs, so the layout's own visibility decides
		// which value, if any, is returned.
		if (mType == 0) {
			llEditContent.setVisibility(View.GONE);
			llEditContentNum.setVisibility(View.VISIBLE);
			editTextNum.setText(getContentText());
			// Puts the cursor after the prefilled content, so content "abc" gives selection 3.
			editTextNum.setSelection(getContentText().length());
		} else if (mType == 1) {
			llEditContent.setVisibility(View.VISIBLE);
			llEditContentNum.setVisibility(View.GONE);
			editTextTxt.setText(getContentText());
			editTextTxt.setSelection(getContentText().length());
		}
		TextView tvTips = (TextView) findViewById(R.id.tvTips);
		// The tips view is only shown when tips text was set; otherwise it keeps the visibility
		// given in the layout.
		if (TextUtil.isNotEmpty(mTipsText)) {
			tvTips.setText(mTipsText);
			ViewUtil.showView(tvTips);
		}
		tvCancel = (TextView) findViewById(R.id.tvCancel);
		tvCancel.setVisibility(mLeftButtonVisible);
		tvCancel.setText(mLeftBtnText);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The value is stored before the callback so that the listener runs with the
				// edited text already set as the tag.
				setTag(getEditValue());
				callbackOnLeftButtonClickListener();
			}
		});

		tvConfirm = (TextView) findViewById(R.id.tvConfirm);
		tvConfirm.setText(mRightBtnText);
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTag(getEditValue());
				callbackOnRightButtonClickListener();
			}
		});
		if (ButtonColorRes > 0) {
			tvCancel.setTextColor(getContext().getResources().getColor(ButtonColorRes));
			tvConfirm.setTextColor(getContext().getResources().getColor(ButtonColorRes));
		}
	}

	/**
	 * Returns "" before the views exist, because both edit fields stay null until initContentView
	 * runs.
	 */
	public String getEditValue() {
		if (editTextTxt != null && llEditContent.getVisibility() == View.VISIBLE)
			return editTextTxt.getText().toString();
		else if (editTextNum != null && llEditContentNum.getVisibility() == View.VISIBLE)
			return editTextNum.getText().toString();
		else
			return "";
	}

	@Override
	public void setContentTextOnShowing(String content) {
		TextView tvContent = (TextView) findViewById(R.id.tvContent);
		// Looks the view up on each call and does nothing when the layout has no tvContent.
		if (tvContent != null) {
			tvContent.setText(content);
		}
	}

	// ////////////////////////////////////////////////////////////////////////////////////////
	// Button Text
	public void setLeftButtonText(int resId) {
		setLeftButtonText(getContext().getString(resId));
	}

	public void setLeftButtonText(String text) {
		// A null argument becomes "" so the button text applied in initContentView is never null.
		mLeftBtnText = text == null ? "" : text;
	}

	public void setRightButtonText(int resId) {
		setRightButtonText(getContext().getString(resId));
	}

	public void setRightButtonText(String text) {
		mRightBtnText = text == null ? "" : text;
	}

	public void setTipsViewText(String tips) {
		mTipsText = tips;
	}

	public String getLeftButtonText() {
		return mLeftBtnText;
	}

	public String getRightButtonText() {
		return mRightBtnText;
	}

	public void setLeftButtonClickListener(OnClickListener lisn) {
		this.mLeftBtnLisn = lisn;
	}

	public void setRightButtonClickListener(OnClickListener lisn) {
		this.mRightBtnlisn = lisn;
	}

	/**
	 * Both callbacks do nothing when no listener was registered, and neither dismisses the dialog
	 * itself.
	 */
	protected void callbackOnLeftButtonClickListener() {
		if (mLeftBtnLisn != null) {
			mLeftBtnLisn.onClick(this);
		}
	}

	protected void callbackOnRightButtonClickListener() {
		if (mRightBtnlisn != null) {
			mRightBtnlisn.onClick(this);
		}
	}

	private void setInputType(int type) {
	}

	public void setLeftButtonVisible(int leftButtonVisible) {
		mLeftButtonVisible = leftButtonVisible;
	}

	public void setButtonColorRes(int colorRes) {
		ButtonColorRes = colorRes;
	}
}
