/*
 * Binds a list of Comment items into rows showing avatar, user name, text, time, optional star
 * text and optional photo strip, and forwards taps on a photo to a listener set from outside. The
 * adapter creates one PoiCommentsHolder per row. The holder finds its views once in
 * initConvertView and refills them in invalidateConvertView each time the row is bound to a
 * position. The holder keeps the bound Comment in a field, so the photo click handler, set up only
 * once, reads whichever comment the row currently shows.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.util.CommonUtils;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;
import com.torbelio.android.plan.view.uploadphoto.UploadView;

import java.util.List;

public class PoiCommentsAdapter extends ExAdapter<Comment> {

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new PoiCommentsHolder();
	}

	class PoiCommentsHolder extends ExViewHolderBase {

		private SimpleDraweeView mAivUserHead;
		private TextView tvContext, tvDateTime, tvUserName, tvStar;
		private View viewLine;
		private ShowPhotoView showPhotoView;
		/**
		 * Replaced on every bind; the photo click listener reads it at click time, so a reused row
		 * reports the large photo URLs of its current comment.
		 */
		private Comment comment;
		private final int dp54Px = DensityUtil.dip2px(54);


		@Override
		public void initConvertView(View convertView) {
			mAivUserHead = (SimpleDraweeView) convertView.findViewById(R.id.aivUserHead);
			tvContext = (TextView) convertView.findViewById(R.id.tvContext);
			tvDateTime = (TextView) convertView.findViewById(R.id.tvDateTime);
			viewLine = convertView.findViewById(R.id.viewline);
			tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
			tvStar = (TextView) convertView.findViewById(R.id.tvStar);
			showPhotoView = (ShowPhotoView) convertView.findViewById(R.id.spv);

			showPhotoView.setOnItemClickListener(new UploadView.OnItemClickListener() {
				@Override
				public void onPhotoClick(List<String> ar, int position) {
					callbackOnItemPhotoViewClickTListener(position, showPhotoView, comment.getPicUrlByBig());
				}

				@Override
				public void onAddClick() {

				}
			});
			// Lifts any line limit set by the layout so the full comment text shows.
			tvContext.setMaxLines(Integer.MAX_VALUE);
		}

		@Override
		public int getConvertViewRid() {
			return R.layout.listview_item_poi_comment;
		}

		@Override
		public void invalidateConvertView() {
			comment = getItem(mPosition);
			// A null item leaves the row's views as they were last bound.
			if (comment == null) {
				return;
			}
			tvContext.setText(comment.getComment());
			tvUserName.setText(comment.getUser().getUserName());
			// Datetime is in seconds; the L suffix makes the product long, so 1500000000 becomes
			// 1500000000000 milliseconds instead of wrapping at int range.
			tvDateTime.setText(DateUtil.getSimpleTime(comment.getDatetime() * 1000L));

			// A star value of 0 hides the star text entirely.
			if (comment.getStar() != 0) {
				ViewUtil.showView(tvStar);
				tvStar.setText(CommonUtils.getSartString(comment.getStar()));
			} else {
				ViewUtil.goneView(tvStar);
			}

			mAivUserHead.setImageURI(comment.getUser().getAvatarUri());

			if (CollectionUtil.isEmpty(comment.getPiclist())) {
				ViewUtil.goneView(showPhotoView);
			} else {
				ViewUtil.showView(showPhotoView);
				// Thumbnails are shown in the row, while a tap hands over the large-size URL list.
				showPhotoView.setPhotoUris(comment.getPicUrlByThumbnail());
			}

			// Hides the divider under the last row only, e.g. with 5 items at position 4.
			if (mPosition == getCount() - 1) {
				ViewUtil.goneView(viewLine);
			} else {
				ViewUtil.showView(viewLine);
			}
		}
	}


	/******************************** 照片View点击监听 ****************************************/

	private OnItemViewClickTListener<List<String>> mOnItemPhotoClickLisn;//照片view点击监听器

	public void setOnItemPhotoViewClickTListener(OnItemViewClickTListener l) {
		mOnItemPhotoClickLisn = l;
	}

	/**
	 * Does nothing when no listener has been set.
	 */
	protected void callbackOnItemPhotoViewClickTListener(int position, View v, List<String> t) {
		if (mOnItemPhotoClickLisn != null) {
			mOnItemPhotoClickLisn.onItemViewClick(position, v, t);
		}
	}


}
