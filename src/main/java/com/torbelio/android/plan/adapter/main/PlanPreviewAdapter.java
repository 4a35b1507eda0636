/*
 * Shows a list of trip days, one row per OneDay, labelled either with dates worked out from
 * startTime or with plain labels D1, D2 and so on. invalidateConvertView redraws each row and also
 * writes the computed day fields back onto the OneDay item, so the data changes as rows are shown.
 * setStartTime and setPoiDetail only store values, which rows pick up on their next redraw;
 * setPoiDetail makes rows mark the days holding that POI.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class PlanPreviewAdapter extends ExAdapter<OneDay> {
	/**
	 * Adds the day to the backing list without refreshing the list view.
	 */
	public void insert(int position, OneDay oneDay) {
		getData().add(position, oneDay);
	}

	/**
	 * 设置开始时间
	 * StartTime
	 * @param startTime the startTime to set
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	private long		startTime;
	private PoiDetail mPoiDetail;

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new PlanPreviewHolder();
	}

	class PlanPreviewHolder extends ExViewHolderBase {
		@BindView(R.id.viewTop)
		View				viewTop;
		@BindView(R.id.tvWeekDay)
		LanTingXiHeiTextView	tvWeekDay;
		@BindView(R.id.tvDay)
		LanTingXiHeiTextView	tvDay;
		@BindView(R.id.tvNoStartTime)
		LanTingXiHeiTextView	tvNoStartTime;
		@BindView(R.id.tvPlanCity)
		LanTingXiHeiTextView	tvPlanCity;
		@BindView(R.id.tvDayInfo)
		LanTingXiHeiTextView	tvDayInfo;
		@BindView(R.id.rlMain)
		LinearLayout		rlMain;
		@BindView(R.id.ivPlanHasPoi)
		ImageView		ivPlanHas;
		@BindView(R.id.llContext)
		RelativeLayout	llContext;

		@Override
		public int getConvertViewRid() {
			return R.layout.listview_item_plan_preview;
		}

		@Override
		public void initConvertView(View convertView) {
			ButterKnife.bind(this, convertView);
		}

		@Override
		public void invalidateConvertView() {

			// The top spacer shows only above the first row.
			if (mPosition == 0) {
				ViewUtil.showView(viewTop);
			} else {
				ViewUtil.goneView(viewTop);
			}

			OneDay oneDay = getItem(mPosition);

			// Each row adds 86400 per position, which is one day when startTime is in seconds; for
			// example, row 2 gets startTime + 172800. A zero or negative startTime switches to
			// undated labels.
			if (startTime > 0) {
				oneDay.setHasStartTime(true);
				oneDay.setStartTime(startTime + mPosition * 24 * 60 * 60);
				oneDay.setStrDay(DateUtil.getDay(startTime + mPosition * 24 * 60 * 60));
				oneDay.setWeekDay(DateUtil.getWeek(startTime + mPosition * 24 * 60 * 60));
			} else {
				oneDay.setHasStartTime(false);
				oneDay.setStrDay("D" + (mPosition + 1));
			}

			if (oneDay.isHasStartTime()) {
				tvWeekDay.setText(oneDay.getWeekDay());
				tvDay.setText(oneDay.getStrDay());
				ViewUtil.goneView(tvNoStartTime);
				ViewUtil.showView(tvWeekDay);
				ViewUtil.showView(tvDay);
			} else {
				ViewUtil.showView(tvNoStartTime);
				ViewUtil.goneView(tvWeekDay);
				ViewUtil.goneView(tvDay);
				oneDay.setStrDay("D" + (mPosition + 1));
				// Rows from index 9 on have labels of two or more digits (D10 and up), so the text
				// shrinks from 25 to 21.
				if (mPosition >= 9) {
					tvNoStartTime.setTextSize(21);
				} else {
					tvNoStartTime.setTextSize(25);
				}
				tvNoStartTime.setText(oneDay.getStrDay());
			}

			tvPlanCity.setText(oneDay.getStrCitys());
			if (TextUtil.isEmptyTrim(oneDay.getStrPoiInfo())) {
				ViewUtil.goneView(tvDayInfo);
			} else {
				tvDayInfo.setText(oneDay.getStrPoiInfo());
				ViewUtil.showView(tvDayInfo);
			}
			// The marker shows only when a POI has been set and this day holds it.
			if (mPoiDetail != null && oneDay.isOneDayHavePoiDetail(mPoiDetail) == true) {
				ViewUtil.showView(ivPlanHas);
			} else {
				ViewUtil.goneView(ivPlanHas);
			}
			// The background is set in both cases because converted views are reused between rows.
			if (oneDay.isSelected) {
				llContext.setBackgroundResource(R.color.trans_tool_bg_30);
			} else {
				llContext.setBackgroundResource(R.drawable.bg_trans_grayf2_selector);
			}
		}

	}

	public void setPoiDetail(PoiDetail poiDetail) {
		this.mPoiDetail = poiDetail;

	}
}
