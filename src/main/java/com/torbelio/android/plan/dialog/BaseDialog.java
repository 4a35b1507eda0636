/*
 * Base for the app's dialogs. It applies the default dialog theme unless one is given, hands
 * creation to the onDialogCreate hook, and wraps every layout set by resource id. It also keeps
 * title, content and a tag object for subclasses, which build their views in onDialogCreate from
 * the stored texts.
 */
package com.torbelio.android.plan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbelio.android.plan.R;

public class BaseDialog extends CommonDialog {

	private Object	mTagObj;
	private String	mTitleText	= "";
	private String	mContentText	= "";

	public BaseDialog(Context context) {
		super(context, R.style.app_theme_dialog);
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after the platform onCreate, which happens on the dialog's first show. Subclasses
		// therefore read title and content text only at that point, and text changed later needs
		// the OnShowing setters.
		onDialogCreate(savedInstanceState);
	}

	protected void onDialogCreate(Bundle savedInstanceState) {
	}

	/**
	 * Wraps the inflated layout in a FrameLayout together with an empty
	 * zero-height view, and sets it via setContentView(View, LayoutParams).
	 */
	@Override
	public void setContentView(int layoutResID) {
		resetContentView(layoutResID);
	}

	private void resetContentView(int layoutResID) {
		FrameLayout frameLayout = new FrameLayout(getContext());
		frameLayout.addView(new View(getContext()),
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));// 将解决EditText输入法问题
		// Inflating with a null root means the layout's own root layout attributes are ignored,
		// and the match-parent, wrap-content parameters given here apply instead.
		frameLayout.addView(getLayoutInflater().inflate(layoutResID, null),
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// This is the (View, LayoutParams) overload, which this class does not override, so there
		// is no recursion back into setContentView(int).
		setContentView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setTag(Object obj) {
		mTagObj = obj;
	}

	public Object getTag() {
		return mTagObj;
	}

	public void setTitleText(int resId) {
		setTitleText(getContext().getString(resId));
	}

	/**
	 * Null becomes an empty string, so getTitleText never returns null.
	 */
	public void setTitleText(String titleText) {
		this.mTitleText = titleText == null ? "" : titleText;
	}

	public void setContentText(int resId) {
		setContentText(getContext().getString(resId));
	}

	public void setContentText(String contentText) {
		this.mContentText = contentText == null ? "" : contentText;
	}

	public void setTitleTextOnShowing(int resId) {
		setTitleTextOnShowing(getContext().getString(resId));
	}

	/**
	 * Empty in this class, so a showing dialog is left unchanged unless a subclass overrides it;
	 * ConfirmDialog overrides only the content variant.
	 */
	public void setTitleTextOnShowing(String titleText) {
	}

	public void setContentTextOnShowing(int resId) {
		setContentTextOnShowing(getContext().getString(resId));
	}

	public void setContentTextOnShowing(String contentText) {
	}

	public String getTitleText() {
		return mTitleText;
	}

	public String getContentText() {
		return mContentText;
	}

	public interface OnClickListener {

		void onClick(BaseDialog baseDialog);
	}
}
