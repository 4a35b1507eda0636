/*
 * Fragment counterpart of the activity base. It keeps the same lazily created, shared loading
 * dialog, built on the host activity, with the same cancel hook and the same first-call
 * outside-touch rule, and adds a findViewById shortcut into the fragment's view.
 */
package com.torbelio.android.plan.activity.aframe;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.rentalor.activity.ExxFragment;
import com.torbelio.android.plan.dialog.LoadingDialog;

public abstract class QyerFragment extends ExxFragment{

	private Dialog mLoadingDialog;

	protected View findViewById(int id) {
		// Works only while the fragment has a view; getView() returns null before onCreateView and
		// after the view is destroyed.
		return getView().findViewById(id);
	}

	/**
	 * 显示loading弹层
	 */
	protected void showLoadingDialog() {
		try {
			if (mLoadingDialog == null) {
				// Requires the fragment to be attached, since the dialog is built on
				// getActivity().
				mLoadingDialog = new LoadingDialog(getActivity());
				mLoadingDialog.setCanceledOnTouchOutside(true);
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
			onUmengException("OOM:"+e.getMessage());
		}

	}

	/**
	 * 显示loading弹层
	 */
	public void showLoadingDialogNoOutSide() {
		try {
			if (mLoadingDialog == null) {
				mLoadingDialog = new LoadingDialog(getActivity());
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
			onUmengException("OOM:"+e.getMessage());
		}

	}

	/**
	 * loading弹层取消时候的回调
	 */
	protected void onLoadingDialogCancelled() {

	}

	/**
	 * 隐藏loading弹层
	 */
	protected void dismissLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unlike dismissLoadingDialog, this dismisses without checking isShowing and clears the
		// reference, so a later show builds a fresh dialog.
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
	}
}
