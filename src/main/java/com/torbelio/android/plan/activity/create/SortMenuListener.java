package com.torbelio.android.plan.activity.create;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.bottomsheet.BottomSheetBuilder;
import com.torbelio.android.plan.view.bottomsheet.BottomSheetItem;

/** The finish sheet of the older sort screen: arrange the plan smartly, or by hand. */
class SortMenuListener implements BottomSheetBuilder.OnItemClickListener {

	private final CreatePlanSortFragmentActivity activity;

	SortMenuListener(CreatePlanSortFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(BottomSheetItem item) {
		if (item.id == R.id.createSmart) {
			activity.sortFragment.createPlan(true);
		} else if (item.id == R.id.createManual) {
			activity.sortFragment.createPlan(false);
		}
	}
}
