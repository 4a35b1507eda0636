/*
 * Binds seven views of AddHotelChoseDateActivity into its fields by id, checking each against the
 * expected type. unbind later sets them all back to null so the owner can release the views once
 * the screen is torn down.
 */
package com.torbelio.android.plan.activity.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class AddHotelChoseDateActivity_ViewBinding implements Unbinder {
	private AddHotelChoseDateActivity target;

	public AddHotelChoseDateActivity_ViewBinding(AddHotelChoseDateActivity target) {
		// Searches the whole window, so the activity's layout must already be set when this
		// constructor runs.
		this(target, target.getWindow().getDecorView());
	}

	public AddHotelChoseDateActivity_ViewBinding(AddHotelChoseDateActivity target, View source) {
		this.target = target;

		target.tvInDate = Utils.findRequiredViewAsType(source, R.id.tvInDate, "field 'tvInDate'", LanTingXiHeiTextView.class);
		target.tvOutDate = Utils.findRequiredViewAsType(source, R.id.tvOutDate, "field 'tvOutDate'", LanTingXiHeiTextView.class);
		target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", LanTingXiHeiTextView.class);
		target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", LanTingXiHeiTextView.class);
		// Field names differ from the ids here: llInDate is found under llInHotelDate and
		// llOutDate under llOutHotelDate.
		target.llInDate = Utils.findRequiredViewAsType(source, R.id.llInHotelDate, "field 'llInDate'", LinearLayout.class);
		target.llOutDate = Utils.findRequiredViewAsType(source, R.id.llOutHotelDate, "field 'llOutDate'", LinearLayout.class);
		target.btAddBottom = Utils.findRequiredViewAsType(source, R.id.btAddBottom, "field 'btAddBottom'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		AddHotelChoseDateActivity target = this.target;
		// A second unbind call fails here instead of doing nothing, because the first call already
		// dropped the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvInDate = null;
		target.tvOutDate = null;
		target.tvCnName = null;
		target.tvEnName = null;
		target.llInDate = null;
		target.llOutDate = null;
		target.btAddBottom = null;
	}
}
