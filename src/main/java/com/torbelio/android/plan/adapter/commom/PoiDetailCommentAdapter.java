/*
 * Shows a point-of-interest comment list made of two row kinds. Each ItemObjBean's objType selects
 * the row: 0 builds a title holder and 1 builds a comment holder. getView inflates a row and
 * stores its holder in the view's tag the first time. On recycling it reads that holder back,
 * rebinds the views and hands over the new position.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.BaseListViewHolder;
import com.rentalor.adapter.ListViewHolder;
import com.torbelio.android.plan.bean.ItemObjBean;

public final class PoiDetailCommentAdapter
		extends BaseListAdapter<ItemObjBean> {

	public PoiDetailCommentAdapter() {
		super();
	}

	@Override
	public final int getViewTypeCount() {
		// Two view types, matching the cases 0 and 1 below; ListView expects each getItemViewType
		// result to lie in that range.
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		// The view type is taken straight from the item's objType.
		return getItem(position).getObjType();
	}

	@Override
	protected final ListViewHolder createViewHolder(int position) {
		BaseListViewHolder holder = null;
		switch (getItemViewType(position)) {
		case 0:
			holder = new PoiDetailCommentAdapter$PoiCommintTitleHolder(this);
			break;
		case 1:
			holder = new PoiDetailCommentAdapter$PoiCommentsHolder(this);
			break;
		// A type other than 0 or 1 leaves the holder null.
		default:
			break;
		}
		return holder;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ListViewHolder holder = null;
		// A fresh row: create the holder, inflate its layout, attach the views and keep the holder
		// in the tag for later reuse.
		if (convertView == null) {
			holder = createViewHolder(position);
			// Inflated with a null parent, so the row's layout params are not taken from the list.
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					holder.getLayoutId(), null);
			holder.initConvertView(convertView);
			convertView.setTag(holder);
		} else {
			// reuse the holder stored in the recycled view
			switch (getItemViewType(position)) {
			case 0:
				holder = (PoiDetailCommentAdapter$PoiCommintTitleHolder) convertView.getTag();
				break;
			case 1:
				holder = (PoiDetailCommentAdapter$PoiCommentsHolder) convertView.getTag();
				break;
			}
			// Views are attached again on every reuse, before the new position is applied.
			holder.initConvertView(convertView);
		}
		if (null != holder) {
			// invalidate, defined in the base holder, receives the row's current position.
			holder.invalidate(position);
		}
		return convertView;
	}

}
