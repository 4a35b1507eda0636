/*
 * Binds the empty placeholder holder's ivTrip field to the ivTrip view in its row, and unbind
 * drops that reference again. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class PlanEditOneDayRecyclerListAdapter$EmptyViewHotler_ViewBinding implements Unbinder {
	private PlanEditOneDayRecyclerListAdapter.EmptyViewHotler target;

	public PlanEditOneDayRecyclerListAdapter$EmptyViewHotler_ViewBinding(PlanEditOneDayRecyclerListAdapter.EmptyViewHotler target, View source) {
		this.target = target;

		// Throws if the layout has no ivTrip view, or if that view is not an ImageView.
		target.ivTrip = Utils.findRequiredViewAsType(source, R.id.ivTrip, "field 'ivTrip'", ImageView.class);
	}

	@Override
	public void unbind() {
		PlanEditOneDayRecyclerListAdapter.EmptyViewHotler target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivTrip = null;
	}
}
