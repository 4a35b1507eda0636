/*
 * Fills the event row holder's eleven view fields from its inflated row by id, and clears them
 * again on unbind. The constructor runs when ButterKnife.bind is called in the EventViewHolder
 * constructor, so every field is set before any bind pass reads it.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class PlanEditOneDayRecyclerListAdapter$EventViewHolder_ViewBinding implements Unbinder {
	private PlanEditOneDayRecyclerListAdapter.EventViewHolder target;

	public PlanEditOneDayRecyclerListAdapter$EventViewHolder_ViewBinding(PlanEditOneDayRecyclerListAdapter.EventViewHolder target, View source) {
		this.target = target;

		// Each lookup throws if its id is absent or, for the typed ones, if the view has another
		// class. A layout that drops one of these ids therefore fails when the holder is created,
		// not when a row is bound.
		target.tvStr1 = Utils.findRequiredViewAsType(source, R.id.tvStr1, "field 'tvStr1'", LanTingXiHeiTextView.class);
		target.tvStr2 = Utils.findRequiredViewAsType(source, R.id.tvStr2, "field 'tvStr2'", LanTingXiHeiTextView.class);
		target.tvStr3 = Utils.findRequiredViewAsType(source, R.id.tvStr3, "field 'tvStr3'", LanTingXiHeiTextView.class);
		target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
		target.ivPoiPhoto = Utils.findRequiredViewAsType(source, R.id.ivPoiPhoto, "field 'ivPoiPhoto'", SimpleDraweeView.class);
		target.ivTag = Utils.findRequiredViewAsType(source, R.id.ivTag, "field 'ivTag'", ImageView.class);
		target.rlPoi = Utils.findRequiredView(source, R.id.rlPoi, "field 'rlPoi'");
		target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
		target.rlMain = Utils.findRequiredView(source, R.id.rlMain, "field 'rlMain'");
		target.flPhoto = Utils.findRequiredView(source, R.id.flPhoto, "field 'flPhoto'");
		// The field ivHoteldeal is bound to the id ivHotelDeal; the two spellings differ only in
		// case.
		target.ivHoteldeal = Utils.findRequiredViewAsType(source, R.id.ivHotelDeal, "field 'ivHoteldeal'", ImageView.class);
	}

	@Override
	public void unbind() {
		PlanEditOneDayRecyclerListAdapter.EventViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes a repeated unbind throw at the null check above.
		this.target = null;

		target.tvStr1 = null;
		target.tvStr2 = null;
		target.tvStr3 = null;
		target.ivLogo = null;
		target.ivPoiPhoto = null;
		target.ivTag = null;
		target.rlPoi = null;
		target.viewLine = null;
		target.rlMain = null;
		target.flPhoto = null;
		target.ivHoteldeal = null;
	}
}
