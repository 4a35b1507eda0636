/*
 * Fills the day preview holder's nine view fields from its inflated row by id when the holder's
 * initConvertView calls ButterKnife.bind, and clears them on unbind. Unbinding twice throws
 * IllegalStateException.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class PlanPreviewAdapter$PlanPreviewHolder_ViewBinding implements Unbinder {
	private PlanPreviewAdapter.PlanPreviewHolder target;

	public PlanPreviewAdapter$PlanPreviewHolder_ViewBinding(PlanPreviewAdapter.PlanPreviewHolder target, View source) {
		this.target = target;

		// Each lookup throws if its id is missing or the view is of another class, so layout edits
		// must keep these ids and widget types.
		target.tvWeekDay = Utils.findRequiredViewAsType(source, R.id.tvWeekDay, "field 'tvWeekDay'", LanTingXiHeiTextView.class);
		target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", LanTingXiHeiTextView.class);
		target.tvNoStartTime = Utils.findRequiredViewAsType(source, R.id.tvNoStartTime, "field 'tvNoStartTime'", LanTingXiHeiTextView.class);
		target.tvPlanCity = Utils.findRequiredViewAsType(source, R.id.tvPlanCity, "field 'tvPlanCity'", LanTingXiHeiTextView.class);
		target.tvDayInfo = Utils.findRequiredViewAsType(source, R.id.tvDayInfo, "field 'tvDayInfo'", LanTingXiHeiTextView.class);
		target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", LinearLayout.class);
		target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
		// ivPlanHas uses the id ivPlanHasPoi. The layout must provide llContext as a
		// RelativeLayout and rlMain as a LinearLayout.
		target.ivPlanHas = Utils.findRequiredViewAsType(source, R.id.ivPlanHasPoi, "field 'ivPlanHas'", ImageView.class);
		target.llContext = Utils.findRequiredViewAsType(source, R.id.llContext, "field 'llContext'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		PlanPreviewAdapter.PlanPreviewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first makes any later unbind fail at the check above.
		this.target = null;

		target.tvWeekDay = null;
		target.tvDay = null;
		target.tvNoStartTime = null;
		target.tvPlanCity = null;
		target.tvDayInfo = null;
		target.rlMain = null;
		target.viewTop = null;
		target.ivPlanHas = null;
		target.llContext = null;
	}
}
