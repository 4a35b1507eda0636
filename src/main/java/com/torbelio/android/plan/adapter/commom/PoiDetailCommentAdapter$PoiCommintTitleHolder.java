/*
 * Fills the header row of the comment list, the row the adapter builds for items of type 0. Views
 * are attached by ButterKnife in initConvertView. bindData then writes a title containing the
 * comment count from the item's payload, sets the comment icon and colors the spacer view.
 */
package com.torbelio.android.plan.adapter.commom;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.adapter.BaseListViewHolder;
import com.torbelio.android.plan.R;

class PoiDetailCommentAdapter$PoiCommintTitleHolder
			extends
			BaseListViewHolder {

		@Bind(R.id.ivNextIcon)
		ImageView ivNextIcon;
		@Bind(R.id.tvNextTitle)
		TextView tvNextTitle;
		@Bind(R.id.viewEmpty)
		View viewEmpty;
		final PoiDetailCommentAdapter adapter;

		PoiDetailCommentAdapter$PoiCommintTitleHolder(PoiDetailCommentAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public final int getLayoutId() {
			return R.layout.item_poi_base_title;
		}

		@Override
		public final void initConvertView(View view) {

			ButterKnife.bind(this, view);
			int sdk = Build.VERSION.SDK_INT;
		}

		@Override
		public final void bindData() {
			// Only the row at position 0 gets its title, icon and spacer color set here.
			if (position == 0) {
				// The payload's toString is placed inside the brackets, e.g. a payload of 12 gives
				// "用户点评（12条）".
				tvNextTitle.setText("用户点评（"
						+ adapter.getItem(position).getObjData().toString() + "条）");
				ivNextIcon.setImageResource(R.drawable.ic_poi_details_comment);
				// The color is read through the title view's resources, so no separate Context is
				// stored.
				viewEmpty.setBackgroundColor(tvNextTitle
						.getResources()
						.getColor(R.color.gray_eeeeee));
			}
		}
	}
