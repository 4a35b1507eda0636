/*
 * Binds the eight fields of a comment row holder and releases them on unbind. Each view is
 * required, so a missing id fails the bind with the field name in the message. Views with specific
 * types go through castView, so a layout that puts a different widget under the same id fails at
 * bind time instead of at first use.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PoiDetailCommentRecyclerViewAdapter$ViewHolderItem$$ViewBinder<T extends PoiDetailCommentRecyclerViewAdapter$ViewHolderItem>
        implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.mAivUserHead = finder.castView((View) finder.findRequiredView(source, R.id.aivUserHead,
                "field 'mAivUserHead'"), R.id.aivUserHead, "field 'mAivUserHead'");
        target.tvContext = finder.castView((View) finder.findRequiredView(source, R.id.tvContext,
                "field 'tvContext'"), R.id.tvContext, "field 'tvContext'");
        target.tvDateTime = finder.castView((View) finder.findRequiredView(source,
                R.id.tvDateTime, "field 'tvDateTime'"), R.id.tvDateTime, "field 'tvDateTime'");
        target.tvUserName = finder.castView((View) finder.findRequiredView(source,
                R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
        target.tvStar = finder.castView((View) finder.findRequiredView(source, R.id.tvStar,
                "field 'tvStar'"), R.id.tvStar, "field 'tvStar'");
        target.spv = finder.castView((View) finder.findRequiredView(source, R.id.spv, "field 'spv'"),
                R.id.spv, "field 'spv'");
        // The field viewLine maps to the id viewline, so the two names differ in case and a
        // case-sensitive search for one will not find the other.
        target.viewLine = (View) finder.findRequiredView(source, R.id.viewline, "field 'viewLine'");
        target.rlMain = (View) finder.findRequiredView(source, R.id.rlMain, "field 'rlMain'");
    }

    @Override
    public void unbind(T target) {
        // This must clear the same eight fields that bind assigns.
        target.mAivUserHead = null;
        target.tvContext = null;
        target.tvDateTime = null;
        target.tvUserName = null;
        target.tvStar = null;
        target.spv = null;
        target.viewLine = null;
        target.rlMain = null;
    }
}
