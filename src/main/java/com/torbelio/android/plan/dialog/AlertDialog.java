package com.torbelio.android.plan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.plan.R;

/**
 * It's dialog with one button.
 * <dd>1. Title and content can got from resources or code.</dd>
 * <dd>2. Button's text can got from resources or code</dd>
 * <dd>3. It always set button's click listener by other class</dd>
 */
public class AlertDialog extends BaseDialog {

	/**
	 * Button text and listener are read only while the dialog is being created. Set them before
	 * the first show(), because later changes do not reach the view.
	 */
	private String				mBtnConfirmText	= "";
	private OnClickListener		mBtnConfirmLisn;


	public AlertDialog(Context context) {
		super(context);
	}

	@Override
	protected void onDialogCreate(Bundle savedInstanceState) {
		super.onDialogCreate(savedInstanceState);
		setContentView(R.layout.dialog_alert);

		initContentView();
	}

	private void initContentView() {
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(getTitleText());

		TextView tvContent = (TextView) findViewById(R.id.tvContent);
		tvContent.setText(getContentText());

		TextView tvConfirm = (TextView) findViewById(R.id.tvConfirm);
		tvConfirm.setText(mBtnConfirmText);

		// With no listener set, tapping confirm does nothing and does not even dismiss the dialog.
		if (mBtnConfirmLisn != null) {
			tvConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mBtnConfirmLisn.onClick(AlertDialog.this);
				}
			});
		}
	}

	public void setConfirmButtonText(int resId) {
		mBtnConfirmText = getContext().getString(resId);
	}

	public void setConfirmButtonText(String btnConfirmText) {
		this.mBtnConfirmText = btnConfirmText;
	}

	public void setConfirmButtonClickListener(OnClickListener btnConfirmLisn) {
		this.mBtnConfirmLisn = btnConfirmLisn;
	}
}
