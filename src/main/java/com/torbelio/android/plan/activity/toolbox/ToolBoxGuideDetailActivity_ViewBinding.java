/*
 * Binds ToolBoxGuideDetailActivity's drawer, toolbar, pager, filter list and two tip arrows from a
 * root view into the activity's fields, and routes clicks on both arrows to its onTipsclick
 * handler. unbind reverses this and may only be called once.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class ToolBoxGuideDetailActivity_ViewBinding implements Unbinder {
	private ToolBoxGuideDetailActivity target;

	/**
	 * These keep the arrow views themselves, so unbind can detach their click listeners after the
	 * activity's fields have been set to null.
	 */
	private View ivTipsLeftView;
	private View ivTipsRightView;

	/**
	 * Uses the window's decor view as the root, so the activity's content view must already be set
	 * when this runs.
	 */
	public ToolBoxGuideDetailActivity_ViewBinding(ToolBoxGuideDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ToolBoxGuideDetailActivity_ViewBinding(final ToolBoxGuideDetailActivity target, View source) {
		this.target = target;

		// Each lookup is required: a missing view or a view of another type makes binding fail
		// rather than leave a null field.
		target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mViewPager'", ViewPager.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
		View view = Utils.findRequiredView(source, R.id.ivTipsLeft, "field 'ivTipsLeft' and method 'onTipsclick'");
		target.ivTipsLeft = Utils.castView(view, R.id.ivTipsLeft, "field 'ivTipsLeft'", ImageView.class);
		ivTipsLeftView = view;
		// Both arrows call the same handler, which tells them apart by the view it receives; the
		// debouncing listener drops repeated clicks that arrive in quick succession.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onTipsclick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ivTipsRight, "field 'ivTipsRight' and method 'onTipsclick'");
		target.ivTipsRight = Utils.castView(view, R.id.ivTipsRight, "field 'ivTipsRight'", ImageView.class);
		ivTipsRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onTipsclick(v);
			}
		});
	}

	@Override
	public void unbind() {
		ToolBoxGuideDetailActivity target = this.target;
		// Clearing target first makes a second call fail here instead of touching views that were
		// already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mDrawerLayout = null;
		target.mToolbar = null;
		target.mViewPager = null;
		target.mRecyclerView = null;
		target.ivTipsLeft = null;
		target.ivTipsRight = null;

		// Removing the listeners drops the anonymous classes' hold on the activity.
		ivTipsLeftView.setOnClickListener(null);
		ivTipsLeftView = null;
		ivTipsRightView.setOnClickListener(null);
		ivTipsRightView = null;
	}
}
