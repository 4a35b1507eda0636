/*
 * Base activity that applies the default status bar color on creation, manages one loading dialog
 * per activity, and provides keyboard show and hide helpers. Whichever show method runs first
 * creates the dialog lazily, and later calls reuse it. Because of that reuse, the
 * cancel-on-outside-touch setting is fixed by that first call. Cancelling the dialog dismisses it
 * and then calls the onLoadingDialogCancelled hook, and onDestroy dismisses any dialog that is
 * still showing.
 */
package com.torbelio.android.plan.activity.aframe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rentalor.activity.ExxActionBarActivity;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.dialog.LoadingDialog;

public abstract class QyerActionBarActivity extends ExxActionBarActivity {

	private Dialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarColorResource(R.color.statusbar_bg);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog window is not left attached to a
		// destroyed activity.
		dismissLoadingDialog();
		super.onDestroy();
	}

	/*************************                         LoadingDialog                    ***************************/
	
	/**
	 * 显示loading弹层
	 */
	public void showLoadingDialog() {
		try {
			if (mLoadingDialog == null) {
				mLoadingDialog = new LoadingDialog(this);
				mLoadingDialog.setCanceledOnTouchOutside(true);
				mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						dismissLoadingDialog();
						onLoadingDialogCancelled();
					}
				});
			}
			// The isShowing check makes repeated calls harmless while the dialog is already
			// visible.
			if (!mLoadingDialog.isShowing()) {
				mLoadingDialog.show();
			}
		}catch (OutOfMemoryError e){
			onUmengException("OOM:"+e.getMessage());
		}
	}

	/**
	 * 显示loading弹层
	 */
	public void showLoadingDialogNoOutSide() {
		try {
			if (mLoadingDialog == null) {
				mLoadingDialog = new LoadingDialog(this);
				mLoadingDialog.setCanceledOnTouchOutside(false);
				mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						dismissLoadingDialog();
						onLoadingDialogCancelled();
					}
				});
			}
			if (!mLoadingDialog.isShowing()) {
				mLoadingDialog.show();
			}
		}catch (OutOfMemoryError e){
			onUmengException("OOM ShowLoadding:"+e.getMessage());
		}
	}


	/**
	 * Loading弹层是否显示
	 */
	protected boolean isShowLoadingDialog(){
		return mLoadingDialog != null && mLoadingDialog.isShowing();
	}

	/**
	 * loading弹层取消时候的回调
	 */
	protected void onLoadingDialogCancelled() {
		
	}

	/** 
	 * 隐藏loading弹层 
	 */  
	public void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {  
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * 显示键盘
	 */
	public void showSoftKeyboard(View view) {
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		im.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		//强制显示键盘
		im.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	
	/**
	 * 隐藏软键盘
	 */
	public void hideSoftKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard however it was shown; the view must be attached for its window
		// token to be valid.
		imm.hideSoftInputFromWindow(view.getWindowToken() ,0);
	}
}
