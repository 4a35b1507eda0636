package com.torbelio.android.plan.adapter.main;

import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.torbelio.android.plan.bean.SimplePlan;

/**
 * 我的行程里面的ListView适配器
 */
public final class PlanListAdapter extends ExAdapter<SimplePlan> {

	@Override
	protected final ExViewHolder getViewHolder(int index) {
		// Each row gets a new holder tied to this adapter, so invalidateConvertView can read its item.
		return new PlanListAdapter$PlanMainHolder(this);
	}

	/** A row's tap and long press, reported by its holder's listeners. */
	void onPlanClick(int position, View view) {
		callbackOnItemViewClickListener(position, view);
	}

	void onPlanLongClick(int position, View view) {
		callbackOnItemViewLongClickListener(position, view);
	}

}
