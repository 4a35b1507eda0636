/*
 * Two-button dialog whose texts, button colors and listeners are held in fields until the dialog
 * is created. initContentView copies them into the dialog_confirm views once, so setters called
 * after the first show do not change what is displayed. The exception is setContentTextOnShowing,
 * which writes straight to the content view. Button clicks go through the protected callback
 * methods to the registered listeners and do not dismiss the dialog by themselves.
 */
package com.torbelio.android.plan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.plan.R;

/**
 * It's dialog with two buttons.
 * <dd>1. Title and content can got from resources or code.</dd>
 * <dd>2. Button's text can got from resources or code</dd>
 * <dd>3. It always set button's click listener by other class</dd>
 */
public class ConfirmDialog extends BaseDialog {

	private String				mLeftBtnText	= "";
	private String				mRightBtnText	= "";
	/**
	 * Minus one marks that no color was chosen; only positive resource ids are applied to the
	 * button text.
	 */
	private int	mLeftBtnRes	= -1;
	private int mRightBtnRes = -1;
	private OnClickListener		mLeftBtnLisn;
	private OnClickListener		mRightBtnlisn;
	/**
	 * The time ("HH:mm") a time-picking confirm dialog (DialogUtils) holds when it is confirmed.
	 */
	public String selectedTime;

	public ConfirmDialog(Context context) {
		super(context);
	}

	/**
	 * Callbacks of the confirm dialogs built by DialogUtils; a caller overrides the one it needs.
	 */
	public interface ConfirmDialogListener {
		default void onDialogClick(ConfirmDialog dialog) {
		}

		default void onConfirm(ConfirmDialog dialog) {
		}

		default void onInputConfirmed(ConfirmDialog dialog) {
		}
	}

	@Override
	protected void onDialogCreate(Bundle savedInstanceState) {
		super.onDialogCreate(savedInstanceState);
		setContentView(R.layout.dialog_confirm);
		initContentView();
	}

	private void initContentView() {
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(getTitleText());

		TextView tvContent = (TextView) findViewById(R.id.tvContent);
		tvContent.setText(getContentText());

		TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
		tvCancel.setText(mLeftBtnText);
		// The color is loaded as a ColorStateList resource, so a selector can give the button
		// different colors per state.
		if(mLeftBtnRes > 0){
			tvCancel.setTextColor(getContext().getResources().getColorStateList(mLeftBtnRes));
		}
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callbackOnLeftButtonClickListener();
			}
		});

		TextView tvConfirm = (TextView) findViewById(R.id.tvConfirm);
		tvConfirm.setText(mRightBtnText);
		if(mRightBtnRes > 0){
			tvConfirm.setTextColor(getContext().getResources().getColorStateList(mRightBtnRes));
		}
		tvConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callbackOnRightButtonClickListener();
			}
		});
	}

	@Override
	public void setContentTextOnShowing(String contentText) {
		// Before the dialog is created, the view lookup finds nothing and the call is ignored. The
		// stored content text is not updated, so getContentText keeps the earlier value.
		TextView tvContent = (TextView) findViewById(R.id.tvContent);
		if (tvContent != null) {
			tvContent.setText(contentText);
		}
	}

	public void setLeftButtonText(int resId) {
		setLeftButtonText(getContext().getString(resId));
	}

	public void setLeftButtonText(String btnCancelText) {
		this.mLeftBtnText = btnCancelText == null ? "" : btnCancelText;
	}

	
	public void setLeftButtonTextColorRes(int res){
		this.mLeftBtnRes = res;
	}
	
	public void setRightButtonTextColorRes(int res){
		this.mRightBtnRes = res;
	}

	
	public void setRightButtonText(int resId) {
		setRightButtonText(getContext().getString(resId));
	}

	public void setRightButtonText(String btnConfirmText) {
		this.mRightBtnText = btnConfirmText == null ? "" : btnConfirmText;
	}

	public String getLeftButtonText() {
		return mLeftBtnText;
	}

	public String getRightButtonText() {
		return mRightBtnText;
	}

	/**
	 * Listeners may be set even after the dialog is created, since the click handlers read these
	 * fields at click time.
	 */
	public void setLeftButtonClickListener(OnClickListener btnCancelLisn) {
		this.mLeftBtnLisn = btnCancelLisn;
	}

	public void setRightButtonClickListener(OnClickListener btnConfirmLisn) {
		this.mRightBtnlisn = btnConfirmLisn;
	}

	/**
	 * A null listener makes the click a no-op; subclasses may override these methods to change
	 * click handling.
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
}
