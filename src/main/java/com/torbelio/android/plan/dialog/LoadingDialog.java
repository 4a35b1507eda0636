/*
 * Shows the dialog_loading layout in a dialog created with the transparent-background style
 * app_theme_dialog_bg_transparent; it has no buttons or callbacks.
 */
package com.torbelio.android.plan.dialog;

import android.content.Context;
import android.os.Bundle;

import com.torbelio.android.plan.R;

public class LoadingDialog extends BaseDialog {
	public LoadingDialog(Context context) {
		super(context, R.style.app_theme_dialog_bg_transparent);
	}

	@Override
	protected void onDialogCreate(Bundle savedInstanceState) {
		super.onDialogCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);
	}
}
