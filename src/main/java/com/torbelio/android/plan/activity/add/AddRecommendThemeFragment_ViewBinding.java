/*
 * Fills the theme tab's list, refresh layout, status panels and status icons from its view tree by
 * id, and clears those fields on unbind. Every lookup is required, so the layout must contain all
 * six ids.
 */
package com.torbelio.android.plan.activity.add;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class AddRecommendThemeFragment_ViewBinding implements Unbinder {
    private AddRecommendThemeFragment target;

    /**
     * There is no single-argument form here; the caller supplies the root view to search.
     */
    public AddRecommendThemeFragment_ViewBinding(AddRecommendThemeFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // The two status panels are typed as plain View, so these lookups have no cast.
        target.mRlEmptyStatus = Utils.findRequiredView(source, R.id.rlEmptyStatus, "field 'mRlEmptyStatus'");
        target.mRlNetStatus = Utils.findRequiredView(source, R.id.rlNetStatus, "field 'mRlNetStatus'");
        target.mIvNetStatus = Utils.findRequiredViewAsType(source, R.id.ivNetStatus, "field 'mIvNetStatus'", ImageView.class);
        target.mIvEmptyStatus = Utils.findRequiredViewAsType(source, R.id.ivEmptyStatus, "field 'mIvEmptyStatus'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddRecommendThemeFragment target = this.target;
        // A second unbind throws, which flags a double release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mRlEmptyStatus = null;
        target.mRlNetStatus = null;
        target.mIvNetStatus = null;
        target.mIvEmptyStatus = null;
    }
}
