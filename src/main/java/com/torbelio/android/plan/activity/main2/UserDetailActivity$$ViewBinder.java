/*
 * Attaches each of the activity's twenty-one view fields to its widget in the given source, and
 * later detaches them. The bind method looks up every field by its resource id. For most fields it
 * then casts the widget to that field's declared type. The unbind method is the exact reverse: it
 * sets the same fields back to null. The two methods must stay in step with the annotated fields
 * of the activity.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.rentalor.view.switchbutton.Switch;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class UserDetailActivity$$ViewBinder<T extends UserDetailActivity> implements ViewBinder<T> {

	/**
	 * Each lookup goes through findRequiredView, so a layout without one of these ids fails here
	 * at bind time, not later at first use. The quoted field names are only used in that error
	 * message.
	 */
	@Override
	public void bind(Finder finder, final T target, Object source) {
		target.aivUserHead = finder.castView(finder.findRequiredView(source, R.id.aivUserHead, "field 'aivUserHead'"), R.id.aivUserHead, "field 'aivUserHead'");
		target.tvLogin = finder.castView(finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin'"), R.id.tvLogin, "field 'tvLogin'");
		target.tvCacheCount = finder.castView(finder.findRequiredView(source, R.id.tvCacheCount, "field 'tvCacheCount'"), R.id.tvCacheCount, "field 'tvCacheCount'");
		target.tvVersion = finder.castView(finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'"), R.id.tvVersion, "field 'tvVersion'");
		target.tvCurrency = finder.castView(finder.findRequiredView(source, R.id.tvCurrency, "field 'tvCurrency'"), R.id.tvCurrency, "field 'tvCurrency'");
		target.switchPush = finder.castView(finder.findRequiredView(source, R.id.switchPush, "field 'switchPush'"), R.id.switchPush, "field 'switchPush'");
		target.rlCache = finder.castView(finder.findRequiredView(source, R.id.rlCache, "field 'rlCache'"), R.id.rlCache, "field 'rlCache'");
		target.rlCurrency = finder.castView(finder.findRequiredView(source, R.id.rlCurrency, "field 'rlCurrency'"), R.id.rlCurrency, "field 'rlCurrency'");
		// The field rlPush is bound to the id rlPushNotify, so the field name and the id do not
		// match. That id is also the case the activity's click switch uses for this row.
		target.rlPush = finder.castView(finder.findRequiredView(source, R.id.rlPushNotify, "field 'rlPush'"), R.id.rlPushNotify, "field 'rlPush'");
		target.rlUpdate = finder.castView(finder.findRequiredView(source, R.id.rlUpdate, "field 'rlUpdate'"), R.id.rlUpdate, "field 'rlUpdate'");
		target.rlHelpExplain = finder.castView(finder.findRequiredView(source, R.id.rlHelpExplain, "field 'rlHelpExplain'"), R.id.rlHelpExplain, "field 'rlHelpExplain'");
		target.rlEncourage = finder.castView(finder.findRequiredView(source, R.id.rlEncourage, "field 'rlEncourage'"), R.id.rlEncourage, "field 'rlEncourage'");
		target.rlOpinion = finder.castView(finder.findRequiredView(source, R.id.rlOpinion, "field 'rlOpinion'"), R.id.rlOpinion, "field 'rlOpinion'");
		target.rlShare = finder.castView(finder.findRequiredView(source, R.id.rlShare, "field 'rlShare'"), R.id.rlShare, "field 'rlShare'");
		target.rlLogout = finder.castView(finder.findRequiredView(source, R.id.rlLogout, "field 'rlLogout'"), R.id.rlLogout, "field 'rlLogout'");
		// There is no castView wrapper here because the field is declared as a plain View. The
		// same is true of toTestActivity below.
		target.tvSettingTitle = finder.findRequiredView(source, R.id.tvSettingTitle, "field 'tvSettingTitle'");
		target.rlPlanTailor = finder.castView(finder.findRequiredView(source, R.id.rlPlanTailor, "field 'rlPlanTailor'"), R.id.rlPlanTailor, "field 'rlPlanTailor'");
		target.rlOrderTitle = finder.castView(finder.findRequiredView(source, R.id.rlOrderTitle, "field 'rlOrderTitle'"), R.id.rlOrderTitle, "field 'rlOrderTitle'");
		target.rlMyOrder = finder.castView(finder.findRequiredView(source, R.id.rlMyOrder, "field 'rlMyOrder'"), R.id.rlMyOrder, "field 'rlMyOrder'");
		target.rlQyerStore = finder.castView(finder.findRequiredView(source, R.id.rlQyerStore, "field 'rlQyerStore'"), R.id.rlQyerStore, "field 'rlQyerStore'");
		target.toTestActivity = finder.findRequiredView(source, R.id.rlTest, "field 'toTestActivity'");
	}

	/**
	 * Clears every field set in bind, so the activity keeps no widget references after unbinding.
	 * Any field added to bind needs a matching line here.
	 */
	@Override
	public void unbind(T target) {
		target.aivUserHead = null;
		target.tvLogin = null;
		target.tvCacheCount = null;
		target.tvVersion = null;
		target.tvCurrency = null;
		target.switchPush = null;
		target.rlCache = null;
		target.rlCurrency = null;
		target.rlPush = null;
		target.rlUpdate = null;
		target.rlHelpExplain = null;
		target.rlEncourage = null;
		target.rlOpinion = null;
		target.rlShare = null;
		target.rlLogout = null;
		target.tvSettingTitle = null;
		target.rlPlanTailor = null;
		target.rlOrderTitle = null;
		target.rlMyOrder = null;
		target.rlQyerStore = null;
		target.toTestActivity = null;
	}
}
