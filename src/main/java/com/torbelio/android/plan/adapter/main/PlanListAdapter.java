package com.torbelio.android.plan.adapter.main;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.torbelio.android.plan.bean.SimplePlan;

/**
 * 我的行程里面的ListView适配器
 */
public final class PlanListAdapter extends ExAdapter<SimplePlan> {

	@Override
	protected final ExViewHolder createHolder(int index) {
		// Each row gets a new holder tied to this adapter, so bindData can read its item.
		return new PlanListAdapter$PlanMainHolder(this);
	}

}
