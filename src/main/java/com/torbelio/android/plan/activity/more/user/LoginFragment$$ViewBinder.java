/*
 * Binds the login fragment's view fields to views looked up by resource id in the given source,
 * and clears them again on unbind. bind fetches each id as a required view, so a missing id fails
 * with the quoted field description. For typed fields it also casts the view to the field's type.
 * unbind nulls the same eleven fields, so both method bodies must stay in step with the @Bind
 * fields of LoginFragment.
 */
package com.torbelio.android.plan.activity.more.user;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {

	@Override
	public void bind(Finder finder, T target, Object source) {
		target.mEtUsername = finder.castView((View) finder.findRequiredView(source, R.id.mEtUsername, "field 'mEtUsername'"),
			R.id.mEtUsername, "field 'mEtUsername'");
		target.mEtPwd = finder.castView((View) finder.findRequiredView(source, R.id.mEtPwd, "field 'mEtPwd'"),
			R.id.mEtPwd, "field 'mEtPwd'");
		target.mRlLogin = finder.castView((View) finder.findRequiredView(source, R.id.mRlLogin, "field 'mRlLogin'"), R.id.mRlLogin,
			"field 'mRlLogin'");
		// line_1, line_2 and the three social buttons are declared as plain View, so they are
		// assigned straight from findRequiredView without a cast.
		target.line_1 = finder.findRequiredView(source, R.id.line_1, "field 'line_1'");
		target.line_2 = finder.findRequiredView(source, R.id.line_2, "field 'line_2'");
		target.mTvFindPwd = finder.castView((View) finder.findRequiredView(source, R.id.mTvFindPwd, "field 'mTvFindPwd'"),
				R.id.mTvFindPwd, "field 'mTvFindPwd'");
		target.ivCleanName = finder.castView((View) finder.findRequiredView(source, R.id.ivCleanName, "field 'ivCleanName'"),
				R.id.ivCleanName, "field 'ivCleanName'");
		target.ivCleanPwd = finder.castView((View) finder.findRequiredView(source, R.id.ivCleanPwd, "field 'ivCleanPwd'"),
				R.id.ivCleanPwd, "field 'ivCleanPwd'");
		target.ibWeiBo = finder.findRequiredView(source, R.id.ibWeiBo, "field 'ibWeiBo'");
		target.ibQQ = finder.findRequiredView(source, R.id.ibQQ, "field 'ibQQ'");
		target.ibWeiXin = finder.findRequiredView(source, R.id.ibWeiXin, "field 'ibWeiXin'");

	}

	@Override
	public void unbind(T target) {
		// Every field set in bind is reset here; a field left out would keep its view referenced
		// after the fragment unbinds.
		target.mEtUsername = null;
		target.mEtPwd = null;
		target.mRlLogin = null;
		target.line_1 = null;
		target.line_2 = null;
		target.mTvFindPwd = null;
		target.ivCleanName = null;
		target.ivCleanPwd = null;
		target.ibWeiBo = null;
		target.ibQQ = null;
		target.ibWeiXin = null;
	}
}
