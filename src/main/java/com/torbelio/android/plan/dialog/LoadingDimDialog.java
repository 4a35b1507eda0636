/*
 * Shows the same dialog_loading layout as LoadingDialog, but with BaseDialog's default style
 * instead of the transparent-background one.
 */
package com.torbelio.android.plan.dialog;

import android.content.Context;
import android.os.Bundle;

import com.torbelio.android.plan.R;

public class LoadingDimDialog extends BaseDialog {
	public LoadingDimDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void onDialogCreate(Bundle savedInstanceState) {
		super.onDialogCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);
	}

}
