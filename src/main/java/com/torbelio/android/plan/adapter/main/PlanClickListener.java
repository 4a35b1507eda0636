package com.torbelio.android.plan.adapter.main;

import android.view.View;

/**
 * A tap on a plan row: reported to the list's listener with the row's position.
 */
final class PlanClickListener implements View.OnClickListener {

	private final PlanListAdapter$PlanMainHolder holder;

	PlanClickListener(PlanListAdapter$PlanMainHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		holder.adapter.onPlanClick(holder.getPosition(), view);
	}
}
