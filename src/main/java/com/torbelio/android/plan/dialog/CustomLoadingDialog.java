/*
 * Loading dialog on a transparent-background theme that shows a looping frame animation, started
 * on show and stopped on dismiss.
 */
package com.torbelio.android.plan.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.torbelio.android.plan.R;

public class CustomLoadingDialog extends BaseDialog {

	private ImageView ivCustomLoadding;
	private AnimationDrawable animationDrawable;
	
	public CustomLoadingDialog(Context context) {
		super(context, R.style.app_theme_dialog_bg_transparent);
	}

	@Override
	protected void onDialogCreate(Bundle savedInstanceState) {
		super.onDialogCreate(savedInstanceState);
		setContentView(R.layout.dialog_custom_loading);
		ivCustomLoadding = (ImageView) findViewById(R.id.ivCustomLoadding);
		
		ivCustomLoadding.setBackgroundResource(R.drawable.creating_plan_gif);
		// The cast requires the creating_plan_gif drawable to be an AnimationDrawable.
		animationDrawable = (AnimationDrawable)ivCustomLoadding.getBackground();
	}
	
	@Override
	public void setOnShowListener(DialogInterface.OnShowListener listener) {
		super.setOnShowListener(listener);
	}
	
	@Override
	public void show() {
		super.show();
		// super.show() runs onCreate on the first show, which assigns animationDrawable, so it
		// must come before start().
		animationDrawable.start();
		animationDrawable.setOneShot(false);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		// Dismissing before the first show finds the drawable still null, hence the check.
		if (animationDrawable != null) {
			animationDrawable.stop();
		}
	}
}
