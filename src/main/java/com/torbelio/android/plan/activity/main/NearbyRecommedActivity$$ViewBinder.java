/*
 * Connects NearbyRecommedActivity's annotated view fields and click handlers to the inflated
 * layout. bind looks up each id in source through finder, casts the view to the field's type and
 * stores it on target. It also attaches debounced click listeners that call onDataLayoutClick for
 * llData and onCloseBtnClick for ivRecClose. unbind sets every view field that bind filled back to
 * null but leaves the click listeners on the views.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelio.android.plan.R;

public class NearbyRecommedActivity$$ViewBinder<T extends NearbyRecommedActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call throws with the quoted field or method description when the id is
     * absent from source, so a layout missing any of these ids stops binding at that lookup and
     * later fields stay unset.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.llLoading = finder.castView(finder.findRequiredView(source, R.id.llLoading, "field 'llLoading'"), R.id.llLoading, "field 'llLoading'");
        
        // llData is looked up once and serves both as the field value and as the click source,
        // which is why its description names both the field and its handler.
        view = finder.findRequiredView(source, R.id.llData, "field 'llData' and method 'onDataLayoutClick'");
        target.llData = finder.castView(view, R.id.llData, "field 'llData'");
        // The debouncing listener drops a repeated tap that arrives before the first one is
        // handled, so a quick double tap does not open the detail page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onDataLayoutClick();
            }
        });
        target.ivLoading = finder.castView(finder.findRequiredView(source, R.id.ivLoading, "field 'ivLoading'"), R.id.ivLoading, "field 'ivLoading'");
        target.ivRecImg = finder.castView(finder.findRequiredView(source, R.id.ivRecImg, "field 'ivRecImg'"), R.id.ivRecImg, "field 'ivRecImg'");
        target.tvRecTitlle = finder.castView(finder.findRequiredView(source, R.id.tvRecTitle, "field 'tvRecTitlle'"), R.id.tvRecTitle, "field 'tvRecTitlle'");
        target.tvRecStaring = finder.castView(finder.findRequiredView(source, R.id.tvRecStaring, "field 'tvRecStaring'"), R.id.tvRecStaring, "field 'tvRecStaring'");
        target.tvRecPorpor = finder.castView(finder.findRequiredView(source, R.id.tvRecPorpor, "field 'tvRecPorpor'"), R.id.tvRecPorpor, "field 'tvRecPorpor'");
        target.tvRecDuration = finder.castView(finder.findRequiredView(source, R.id.tvRecDuration, "field 'tvRecDuration'"), R.id.tvRecDuration, "field 'tvRecDuration'");
        target.tvRecDescribe = finder.castView(finder.findRequiredView(source, R.id.tvRecDescribe, "field 'tvRecDescribe'"), R.id.tvRecDescribe, "field 'tvRecDescribe'");
        target.tvRecDistance = finder.castView(finder.findRequiredView(source, R.id.tvRecDistance, "field 'tvRecDistance'"), R.id.tvRecDistance, "field 'tvRecDistance'");
        target.ivRecUserHead = finder.castView(finder.findRequiredView(source, R.id.ivRecUserHead, "field 'ivRecUserHead'"), R.id.ivRecUserHead, "field 'ivRecUserHead'");
        target.tvRecComment = finder.castView(finder.findRequiredView(source, R.id.tvRecComment, "field 'tvRecComment'"), R.id.tvRecComment, "field 'tvRecComment'");
        target.llNoResult = finder.castView(finder.findRequiredView(source, R.id.llNoResult, "field 'llNoResult'"), R.id.llNoResult, "field 'llNoResult'");
        
        // ivRecClose has no field on the activity; it is looked up only so it can receive the
        // close listener.
        view = finder.findRequiredView(source, R.id.ivRecClose, "method 'onCloseBtnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onCloseBtnClick();
            }
        });
    }

    /**
     * Only the view references are cleared; the listeners set in bind stay attached to llData and
     * ivRecClose.
     */
    public void unbind(T target) {
        target.llLoading = null;
        target.llData = null;
        target.ivLoading = null;
        target.ivRecImg = null;
        target.tvRecTitlle = null;
        target.tvRecStaring = null;
        target.tvRecPorpor = null;
        target.tvRecDuration = null;
        target.tvRecDescribe = null;
        target.tvRecDistance = null;
        target.ivRecUserHead = null;
        target.tvRecComment = null;
        target.llNoResult = null;
    }
}
