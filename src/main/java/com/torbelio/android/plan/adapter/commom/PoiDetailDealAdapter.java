/*
 * Shows a list of PoiDetailDeal items with a single row kind. getView inflates a row once and
 * keeps its holder in the view's tag. Recycled rows reuse that holder, attach its views again and
 * receive the new position.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ListViewHolder;
import com.torbelio.android.plan.bean.PoiDetailDeal;

public final class PoiDetailDealAdapter
		extends BaseListAdapter<PoiDetailDeal> {

	@Override
	protected final ListViewHolder createViewHolder(int position) {
		return new PoiDetailDealAdapter$PoiDetailDealHolder(this);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ListViewHolder holder;
		if (convertView == null) {
			holder = createViewHolder(position);
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					holder.getLayoutId(), null);
			holder.initConvertView(convertView);
			convertView.setTag(holder);
		} else {
			// With one row kind, every recycled view's tag holds a deal holder, so this cast
			// matches.
			holder = (PoiDetailDealAdapter$PoiDetailDealHolder) convertView.getTag();
			holder.initConvertView(convertView);
		}
		if (null != holder) {
			// invalidate, from the base holder, passes the current position to the holder.
			holder.invalidate(position);
		}
		return convertView;
	}

}
