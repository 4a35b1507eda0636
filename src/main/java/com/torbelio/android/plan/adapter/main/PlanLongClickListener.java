package com.torbelio.android.plan.adapter.main;

import android.view.View;

/**
 * A long press on a plan row: reported to the list's long-click listener; it consumes the press.
 */
final class PlanLongClickListener implements View.OnLongClickListener {

	private final PlanListAdapter$PlanMainHolder holder;

	PlanLongClickListener(PlanListAdapter$PlanMainHolder holder) {
		this.holder = holder;
	}

	@Override
	public boolean onLongClick(View view) {
		holder.adapter.onPlanLongClick(holder.getPosition(), view);
		return true;
	}
}
