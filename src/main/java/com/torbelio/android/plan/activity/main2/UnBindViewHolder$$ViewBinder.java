/*
 * Binds a toolbox row's root view, icon, name and description into UnBindViewHolder's fields by
 * view id. Each lookup fails if the row layout lacks its id. unbind clears all four fields.
 */
package com.torbelio.android.plan.activity.main2;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class UnBindViewHolder$$ViewBinder<T extends UnBindViewHolder> implements ViewBinder<T> {
    @Override public void bind(Finder finder, T target, Object source) {
        // No cast is needed here because rlRoot is declared as a plain View.
        target.rlRoot = finder.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
        target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'"), R.id.ivIcon, "field 'ivIcon'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvDes = finder.castView(finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'"), R.id.tvDes, "field 'tvDes'");
    }

    @Override public void unbind(T target) {
        target.rlRoot = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvDes = null;
    }
}
