/*
 * ButterKnife binder for OneDayFragment3: bind looks up the required recyclerview view in source,
 * casts it and stores it in mRecyclerView; unbind sets that field back to null.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class OneDayFragment3$$ViewBinder<T extends OneDayFragment3> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
	}

	@Override
	public void unbind(T target)
	{
		target.mRecyclerView = null;
	}
}
