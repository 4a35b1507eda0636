/*
 * Fills one row of the plan list. initConvertView binds the fields with ButterKnife, fixes the
 * panel and the click overlay to Consts.height and hangs tap and long-press listeners on the
 * overlay. invalidateConvertView reads the SimplePlan at mPosition from the adapter and writes its
 * cover, day count, start date, status icon, title and shared-by block. Every view it touches is
 * set on both branches, so a reused row never keeps an earlier plan's state.
 */
package com.torbelio.android.plan.adapter.main;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.SimplePlan;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

/**
 * Row holder for one plan; it keeps the adapter so invalidateConvertView can read the item at mPosition.
 */
class PlanListAdapter$PlanMainHolder extends ExViewHolderBase {

	@Bind(R.id.rlPlanPanel)
	RelativeLayout rlPlanPanel;
	@Bind(R.id.ivPhoto)
	SimpleDraweeView ivPhoto;
	@Bind(R.id.rlStatus)
	RelativeLayout rlStatus;
	@Bind(R.id.line_Stauts)
	View lineStatus;
	@Bind(R.id.tvStatus)
	LanTingXiHeiTextView tvStatus;
	@Bind(R.id.tvAuthorName)
	LanTingXiHeiTextView tvAuthor;
	@Bind(R.id.tvPlanTotalDay)
	LanTingXiHeiTextView tvPlanTotalDay;
	@Bind(R.id.tvPlanStartDay)
	LanTingXiHeiTextView tvPlanStartDay;
	@Bind(R.id.tvPlanTitile)
	LanTingXiHeiTextView tvPlanTitile;
	@Bind(R.id.viewClick)
	View viewClick;
	@Bind(R.id.viewTop)
	View viewTop;
	/**
	 * Source of the row's data: invalidateConvertView looks up its plan with
	 * adapter.getItem(mPosition).
	 */
	final PlanListAdapter adapter;

	PlanListAdapter$PlanMainHolder(PlanListAdapter adapter) {
		this.adapter = adapter;
	}

	/** The position the row shows now, for its click listeners. */
	int getPosition() {
		return mPosition;
	}

	@Override
	public final int getConvertViewRid() {
		return R.layout.listview_item_plan;
	}


	@Override
	public final void initConvertView(View convertView) {
		// Must run first: rlPlanPanel and viewClick are still null until ButterKnife assigns them.
		ButterKnife.bind(this, convertView);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Consts.height);
		rlPlanPanel.setLayoutParams(layoutParams);

		// Only the height of the existing params is changed, so the overlay keeps its other layout
		// rules while matching the panel's height.
		viewClick.getLayoutParams().height = Consts.height;
		// The rounded white selector background is set only below Lollipop; on newer versions the
		// overlay keeps the layout's own background.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			viewClick.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
		}
		// The listeners receive the holder itself, whose getPosition follows mPosition as the row
		// is reused.
		viewClick.setOnClickListener(new PlanClickListener(this));
		viewClick.setOnLongClickListener(new PlanLongClickListener(this));
	}


	@Override
	public final void invalidateConvertView() {
		SimplePlan plan = adapter.getItem(mPosition);
		ivPhoto.setImageURI(plan.getCoverUri());
		tvPlanTotalDay.setText(plan.getTotal_day());
		tvPlanStartDay.setText(plan.getStartDtateStr());
		// Only the first row shows viewTop: position 0 shows it, position 1 or later hides it.
		if(mPosition==0){
			ViewUtil.showView(viewTop);
		}else{
			ViewUtil.hideView(viewTop);
		}
		//绘制特殊状态图标
		if (plan.haveStartTime()) {
			// Status 1, 2 or 3 picks an icon; any other value leaves drawable null, which clears
			// the right-hand slot.
			Drawable drawable = null;
			switch (plan.switchPlanStatus()) {
				case 1:
					drawable = tvPlanStartDay.getContext().getResources().getDrawable(R.drawable.ic_jinxingzhong);
					break;
				case 2:
					drawable = tvPlanStartDay.getContext().getResources().getDrawable(R.drawable.ic_jieshu);
					break;
				case 3:
					drawable = tvPlanStartDay.getContext().getResources().getDrawable(R.drawable.ic_jijiangchufa);
					break;
			}
			if (drawable != null) {
				// / 这一步必须要做,否则不会显示.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			}
			// The right slot is written on every path, so an icon from a previous plan never
			// lingers.
			tvPlanStartDay.setCompoundDrawables(null, null, drawable, null);
		} else {
			tvPlanStartDay.setCompoundDrawables(null, null, null, null);
		}
		tvPlanTitile.setText(plan.getPlanner_name());
		//我分享的与他人的分割线显示处理
		if (plan.isOtherShared()) {
			// Plans shared by others show the share label and the sharer's username; other plans
			// hide the status block, its divider and the author.
			tvStatus.setText(R.string.txt_main_share);
			tvAuthor.setText(plan.getShareAuthorInfo().getUsername());
			ViewUtil.showView(lineStatus);
			ViewUtil.showView(tvAuthor);
			ViewUtil.showView(rlStatus);
		} else {
			ViewUtil.hideView(rlStatus);
			ViewUtil.hideView(lineStatus);
			ViewUtil.hideView(tvAuthor);
		}
	}
}
