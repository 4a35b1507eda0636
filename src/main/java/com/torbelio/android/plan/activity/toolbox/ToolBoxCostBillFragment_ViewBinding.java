/*
 * Binds the fragment's RecyclerView, empty-state container and empty-state image from the given
 * root view, and clears all three on unbind.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class ToolBoxCostBillFragment_ViewBinding implements Unbinder {
    private ToolBoxCostBillFragment target;

    public ToolBoxCostBillFragment_ViewBinding(ToolBoxCostBillFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id, or a view of the wrong type, fails here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.rlEmptyStatus, "field 'mEmptyView'");
        target.ivEmptyStatus = Utils.findRequiredViewAsType(source, R.id.ivEmptyStatus, "field 'ivEmptyStatus'", ImageView.class);
    }

    @Override
    public void unbind() {
        ToolBoxCostBillFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.ivEmptyStatus = null;
    }
}
