/*
 * Binds the nine views of the registration-code screen onto RegisterSecrityCodeActivity's fields,
 * and clears them again. bind looks up each view by resource id with ButterKnife's Finder and
 * casts it to the field's type. unbind sets the same nine fields back to null. Any field added to
 * one method needs a matching line in the other, so every view set here is also released.
 */
package com.torbelio.android.plan.activity.more.user;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class RegisterSecrityCodeActivity$$ViewBinder<T extends RegisterSecrityCodeActivity> implements ViewBinder<T> {

	@Override
	public void bind(final Finder finder, final T target, Object source) {
		// findRequiredView throws when the id is missing from the source layout, and castView
		// throws when the view's class does not match the field. The quoted field name is only
		// used in those error messages.
		target.llUser = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llUser, "field 'llUser'"), R.id.llUser, "field 'llUser'");
		target.rlCheckCode = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlCheckCode, "field 'rlCheckCode'"), R.id.rlCheckCode, "field 'rlCheckCode'");
		target.etSecrityCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSecrityCode, "field 'etSecrityCode'"), R.id.etSecrityCode, "field 'etSecrityCode'");
		target.tilSecrityCode = (TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.tilSecrityCode, "field 'tilSecrityCode'"), R.id.tilSecrityCode, "field 'tilSecrityCode'");
		target.tvSendAgain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSendAgain, "field 'tvSendAgain'"), R.id.tvSendAgain, "field 'tvSendAgain'");
		target.rlCheck = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlCheck, "field 'rlCheck'"), R.id.rlCheck, "field 'rlCheck'");
		target.rlRegister = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlRegister, "field 'rlRegister'"), R.id.rlRegister, "field 'rlRegister'");
		target.etUsername = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'"), R.id.etUsername, "field 'etUsername'");
		target.tilUserName = (TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.tilUserName, "field 'tilUserName'"), R.id.tilUserName, "field 'tilUserName'");
	}

	@Override
	public void unbind(T target) {
		// Nulling each field drops the activity's references to its views once ButterKnife unbinds
		// it.
		target.llUser = null;
		target.rlCheckCode = null;
		target.etSecrityCode = null;
		target.tilSecrityCode = null;
		target.tvSendAgain = null;
		target.rlCheck = null;
		target.rlRegister = null;
		target.etUsername = null;
		target.tilUserName = null;
	}
}
