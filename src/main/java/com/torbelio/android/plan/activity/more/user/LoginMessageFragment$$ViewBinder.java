/*
 * Binds the LoginMessageFragment views by id: the area code row and label, the phone field, the
 * send-code row and the three social login buttons. bind looks up each required view and casts it
 * to the field's widget type. unbind sets all seven fields back to null so the fragment stops
 * holding views after they are released.
 */
package com.torbelio.android.plan.activity.more.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class LoginMessageFragment$$ViewBinder<T extends LoginMessageFragment> implements ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		// Each lookup is required, so a layout that lacks any of these ids fails at bind time
		// rather than later with a null field. The text argument names the field in that failure.
		view = finder.findRequiredView(source, R.id.rlAreaCode, "field 'rlAreaCode'");
		target.rlAreaCode = finder.castView(view, R.id.rlAreaCode, "field 'rlAreaCode'");
		view = finder.findRequiredView(source, R.id.tvAreaCode, "field 'tvAreaCode'");
		target.tvAreaCode = finder.castView(view, R.id.tvAreaCode, "field 'tvAreaCode'");
		view = finder.findRequiredView(source, R.id.etPhoneNumber, "field 'etPhoneNumber'");
		target.etPhoneNumber = finder.castView(view, R.id.etPhoneNumber, "field 'etPhoneNumber'");
		view = finder.findRequiredView(source, R.id.rlSendSecurity, "field 'rlSendSecurity'");
		target.rlSendSecurity = finder.castView(view, R.id.rlSendSecurity, "field 'rlSendSecurity'");
		view = finder.findRequiredView(source, R.id.ibWeiBo, "field 'ibWeiBo'");
		target.ibWeiBo = finder.castView(view, R.id.ibWeiBo, "field 'ibWeiBo'");
		view = finder.findRequiredView(source, R.id.ibQQ, "field 'ibQQ'");
		target.ibQQ = finder.castView(view, R.id.ibQQ, "field 'ibQQ'");
		view = finder.findRequiredView(source, R.id.ibWeiXin, "field 'ibWeiXin'");
		target.ibWeiXin = finder.castView(view, R.id.ibWeiXin, "field 'ibWeiXin'");
	}

	/**
	 * Clears every field that bind set, in the same order.
	 */
	@Override
	public void unbind(T target) {
		target.rlAreaCode = null;
		target.tvAreaCode = null;
		target.etPhoneNumber = null;
		target.rlSendSecurity = null;
		target.ibWeiBo = null;
		target.ibQQ = null;
		target.ibWeiXin = null;
	}
}
