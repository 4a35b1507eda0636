/*
 * Fills one deal row in a point-of-interest list. initConvertView attaches the views through
 * ButterKnife, gives the root a rounded white background selector on API levels below 21 and
 * installs a click listener. bindData writes the title, view count, prices and picture of the deal
 * at the holder's position. A tap reports that position and the tapped view back to the adapter.
 */
package com.torbelio.android.plan.adapter.commom;

import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.adapter.BaseListViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.PoiDetailDeal;

class PoiDetailDealAdapter$PoiDetailDealHolder
			extends
			BaseListViewHolder {

		@Bind(R.id.llRoot)
		View viewClick;
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.tvViews)
		TextView tvViews;
		@Bind(R.id.ivPic)
		SimpleDraweeView ivPic;
		@Bind(R.id.tvListPrice)
		TextView tvListPrice;
		@Bind(R.id.tvBuyPrice)
		TextView tvBuyPrice;
		final PoiDetailDealAdapter adapter;

		PoiDetailDealAdapter$PoiDetailDealHolder(PoiDetailDealAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public final int getLayoutId() {
			return R.layout.listitem_poi_detail_deal;
		}

		@Override
		public final void initConvertView(View view) {
			ButterKnife.bind(this, view);
			// Only devices below API 21 get the selector drawable; newer ones keep the layout's
			// own background.
			if (Build.VERSION.SDK_INT < 21) {
				viewClick.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
			}
			// Runs on each reuse as well, replacing the previous listener with a new one for the
			// same holder.
			viewClick.setOnClickListener(new PoiDetailDealClickListener(this));
		}

		@Override
		public final void bindData() {
			PoiDetailDeal poiDetailDeal = adapter.getItem(position);
			tvTitle.setText(poiDetailDeal.getTitle());
			// The count is followed by a "views" suffix, e.g. 35 gives "35次浏览".
			tvViews.setText(poiDetailDeal.getViews() + "次浏览");
			// Appending an empty string turns the price into a String before it is passed to
			// setText.
			tvBuyPrice.setText(poiDetailDeal.getBuy_price() + "");
			// Example: a list price of 99 shows as "原价 ￥99".
			tvListPrice.setText("原价 ￥" + poiDetailDeal.getList_price());
			// strike through the original price
			tvListPrice.getPaint().setFlags(tvListPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			ivPic.setImageURI(poiDetailDeal.getPicUri());
		}

		/** A tap on the deal: the adapter's item click listener, with the row's position. */
		static class PoiDetailDealClickListener implements View.OnClickListener {
			/**
			 * The holder is kept rather than a position, because one holder is reused for
			 * different rows.
			 */
			private final PoiDetailDealAdapter$PoiDetailDealHolder holder;

			PoiDetailDealClickListener(PoiDetailDealAdapter$PoiDetailDealHolder holder) {
				this.holder = holder;
			}

			@Override
			public void onClick(View v) {
				// The position is read when the tap happens, so it is the row the holder shows at
				// that moment.
				holder.adapter.callbackOnItemViewClickListener(holder.position, v);
			}
		}
	}
