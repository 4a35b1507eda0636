/*
 * Binds the settings fragment's view fields to the views with matching ids inside a given source,
 * and clears them again. inject looks up each id with findRequiredView, which fails when the view
 * is absent, and castView then checks that the view has the field's type. reset sets all eight
 * fields back to null. Both are reached through ButterKnife.inject and ButterKnife.reset, called
 * from MenuDrawerSettingFragment.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.rentalor.view.switchbutton.Switch;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class MenuDrawerSettingFragment$$ViewInjector<T extends MenuDrawerSettingFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        target.tvCacheCount = (LanTingXiHeiTextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCacheCount, "field 'tvCacheCount'"), R.id.tvCacheCount, "field 'tvCacheCount'");
        target.tvVersion = (LanTingXiHeiTextView) finder.castView((View) finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'"), R.id.tvVersion, "field 'tvVersion'");
        target.switchPush = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switchPush, "field 'switchPush'"), R.id.switchPush, "field 'switchPush'");
        target.rlCache = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlCache, "field 'rlCache'"), R.id.rlCache, "field 'rlCache'");
        // The push row field is bound to the rlPushNotify id, not to an id named after the field.
        target.rlPush = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlPushNotify, "field 'rlPush'"), R.id.rlPushNotify, "field 'rlPush'");
        target.rlHelp = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlHelp, "field 'rlHelp'"), R.id.rlHelp, "field 'rlHelp'");
        target.rlShare = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlShare, "field 'rlShare'"), R.id.rlShare, "field 'rlShare'");
        target.rlUpdate = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlUpdate, "field 'rlUpdate'"), R.id.rlUpdate, "field 'rlUpdate'");
    }

    @Override
    public void reset(T target) {
        target.tvCacheCount = null;
        target.tvVersion = null;
        target.switchPush = null;
        target.rlCache = null;
        target.rlPush = null;
        target.rlHelp = null;
        target.rlShare = null;
        target.rlUpdate = null;
    }
}
