/*
 * Wires AddHotelMapActivity's view fields and click handlers to views found by id under a source
 * view. The map, pager, search button, events button and location button go into fields, and the
 * search, events, location and back buttons get click listeners that call the activity's handlers.
 * Each clickable view is also kept here so unbind can detach its listener.
 */
package com.torbelio.android.plan.activity.add;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.torbelio.android.plan.R;

public class AddHotelMapActivity_ViewBinding implements Unbinder {
	private AddHotelMapActivity target;

	private View view2131298448;
	private View view2131298118;
	private View view2131296798;
	private View view2131296783;

	public AddHotelMapActivity_ViewBinding(AddHotelMapActivity target) {
		// Looks up views in the whole window, so the activity's layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public AddHotelMapActivity_ViewBinding(final AddHotelMapActivity target, View source) {
		this.target = target;

		View view;
		target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.tvSearch, "field 'mTvSearch' and method 'doSearch'");
		target.mTvSearch = Utils.castView(view, R.id.tvSearch, "field 'mTvSearch'", TextView.class);
		view2131298448 = view;
		// DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts one
		// search.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doSearch();
			}
		});
		view = Utils.findRequiredView(source, R.id.tvEvents, "field 'mTvEvents' and method 'showEvents'");
		target.mTvEvents = Utils.castView(view, R.id.tvEvents, "field 'mTvEvents'", TextView.class);
		view2131298118 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The clicked view is passed on as a TextView, so showEvents can flip its selected
				// state.
				target.showEvents(Utils.castParam(p0, "doClick", 0, "showEvents", 0, TextView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.iblocation, "field 'mIblocation' and method 'doLocation'");
		target.mIblocation = Utils.castView(view, R.id.iblocation, "field 'mIblocation'", ImageButton.class);
		view2131296798 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doLocation();
			}
		});
		// The back button only gets a listener; the activity keeps no field for it.
		view = Utils.findRequiredView(source, R.id.ibBack, "method 'dofinish'");
		view2131296783 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.dofinish();
			}
		});
	}

	@Override
	public void unbind() {
		AddHotelMapActivity target = this.target;
		// A second unbind fails here because the first one already dropped the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mMapView = null;
		target.mViewPager = null;
		target.mTvSearch = null;
		target.mTvEvents = null;
		target.mIblocation = null;

		// Listeners are removed from the kept views so those views no longer call into the
		// activity.
		view2131298448.setOnClickListener(null);
		view2131298448 = null;
		view2131298118.setOnClickListener(null);
		view2131298118 = null;
		view2131296798.setOnClickListener(null);
		view2131296798 = null;
		view2131296783.setOnClickListener(null);
		view2131296783 = null;
	}
}
