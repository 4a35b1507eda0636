/*
 * Fills one comment row of the point-of-interest list. The adapter creates it for items of type 1,
 * and ButterKnife attaches its views when the row is inflated or reused. bindData reads the
 * Comment carried by the item at the holder's position and writes the author, text, time and
 * avatar into those views.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.adapter.BaseListViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

import java.text.SimpleDateFormat;

class PoiDetailCommentAdapter$PoiCommentsHolder
			extends
			BaseListViewHolder {

		@Bind(R.id.tvContext)
		LanTingXiHeiTextView tvContext;
		@Bind(R.id.aivUserHead)
		SimpleDraweeView mAivUserHead;
		@Bind(R.id.viewline)
		View viewLine;
		@Bind(R.id.rlMain)
		View rlMain;
		@Bind(R.id.tvDateTime)
		LanTingXiHeiTextView tvDateTime;
		final PoiDetailCommentAdapter adapter;

		PoiDetailCommentAdapter$PoiCommentsHolder(PoiDetailCommentAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public final int getLayoutId() {
			return R.layout.listview_item_poi_comment;
		}

		@Override
		public final void initConvertView(View view) {
			ButterKnife.bind(this, view);
		}

		@Override
		public final void bindData() {
			// The item's payload is cast to Comment, so a type-1 item must carry a Comment or the
			// cast throws.
			Comment comment = (Comment) adapter.getItem(position).getObjData();
			// A null payload leaves the row showing whatever it held before.
			if (null != comment) {
				// The name and text are joined with a full-width colon, e.g. "Ann" and "nice" give
				// "Ann：nice".
				tvContext.setText(comment.getUser().getUserName() + "："
						+ comment.getComment());
				// The stored time is scaled by 1000 in long arithmetic (90 becomes 90000) before
				// formatting, and the pattern puts a spaced bar between date and time.
				tvDateTime.setText(DateUtil.formatDate(comment.getDatetime() * 1000L,
						new SimpleDateFormat("yyyy-MM-dd  |  HH:mm:ss")));
				mAivUserHead.setImageURI(comment.getUser().getAvatarUri());
			}
		}
	}
