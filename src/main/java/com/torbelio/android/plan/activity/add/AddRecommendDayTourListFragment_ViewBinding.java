/*
 * Binds the day-tour list fragment's views by id for ButterKnife. The constructor fills the
 * fragment's six fields, and unbind clears them again.
 */
package com.torbelio.android.plan.activity.add;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class AddRecommendDayTourListFragment_ViewBinding implements Unbinder {
    private AddRecommendDayTourListFragment target;

    /**
     * Only a constructor with a source view exists, because a fragment supplies its own inflated
     * root and not a window.
     */
    public AddRecommendDayTourListFragment_ViewBinding(AddRecommendDayTourListFragment target,
            View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id
                .rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id
                .swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // The two status panels are bound as plain View; only show and hide are used on them.
        target.mRlEmptyStatus = Utils.findRequiredView(source, R.id
                .rlEmptyStatus, "field 'mRlEmptyStatus'");
        target.mRlNetStatus = Utils.findRequiredView(source, R.id
                .rlNetStatus, "field 'mRlNetStatus'");
        target.mIvNetStatus = Utils.findRequiredViewAsType(source, R.id
                .ivNetStatus, "field 'mIvNetStatus'", ImageView.class);
        target.mIvEmptyStatus = Utils.findRequiredViewAsType(source, R.id
                .ivEmptyStatus, "field 'mIvEmptyStatus'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddRecommendDayTourListFragment target = this.target;
        // Calling unbind a second time throws, because the target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // No listeners were attached here, so unbind only nulls the fields.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mRlEmptyStatus = null;
        target.mRlNetStatus = null;
        target.mIvNetStatus = null;
        target.mIvEmptyStatus = null;

    }
}
