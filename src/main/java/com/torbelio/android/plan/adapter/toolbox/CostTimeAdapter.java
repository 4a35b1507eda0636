/*
 * Shows a flat RecyclerView list of ItemObjBean rows grouped by day, choosing each row's layout
 * from its objType. Type 10 is a group header. Type 11 is a cost, shown in full when its Cost is
 * flagged for display and as an empty hidden layout otherwise. Every other type is a bottom row.
 * Headers show the group's total in the default currency with an expand arrow. Cost rows show the
 * amount, a converted amount, a note, a picture marker and a divider. Each holder redraws itself
 * from mData at its position, and clicks and long clicks reach the listeners registered through
 * the two setters.
 */
package com.torbelio.android.plan.adapter.toolbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.adapter.ExRecyclerViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostCate;
import com.torbelio.android.plan.bean.ItemObjBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程 日常 花销列表adapter
 * 带有分组类型的
 */
public class CostTimeAdapter extends RecyclerView.Adapter<ExRecyclerViewHolderBase> {

	private LayoutInflater	mLayoutInflater;
	/**
	 * Starts as an empty list, so getItemCount and clear work before any data is set.
	 */
	private List<ItemObjBean>mData                  = new ArrayList<>();
	/**
	 * Read once when the adapter is built; it prefixes header totals and converted amounts, and is
	 * compared with each cost's currency.
	 */
	private String			mDefaultCurrency		= QyerApplication.getCommonPrefs().getSystemCurrencyDefault().unit_name;

	/**
	 * These view-type codes are returned by getItemViewType and handled by onCreateViewHolder.
	 */
	public static final int TYPE_TITLE = 0;
	public static final int TYPE_COST = 1;
	private static final int TYPE_BOTTOM = 2;
	private static final int TYPE_HIDDEN = 3;

	public CostTimeAdapter(Context context){
		mLayoutInflater=LayoutInflater.from(context);
	}

	public CostTimeAdapter(Context context, List<ItemObjBean> data) {
		mLayoutInflater = LayoutInflater.from(context);
		// The caller's list is stored without copying, so later changes the caller makes to it
		// show up on the next bind.
		mData = data;
	}

	public void setData(List<ItemObjBean> data){
		// Replaces the list without any notify call, so the caller must notify the adapter before
		// the RecyclerView redraws.
		this.mData=data;
	}

	public List<ItemObjBean> getData(){
		return mData;
	}

	/**
	 * Returns null when there is no list or the lookup throws, for example position 5 in a 3-row
	 * list.
	 */
	public Cost getItem(int position) {
		if (mData == null) {
			return null;
		}
		try {
			return mData.get(position).getCost();
		} catch (Exception ignored) {
			return null;
		}
	}

	/**
	 * Empties the stored list in place, which also empties a list that was handed in through the
	 * constructor or setData.
	 */
	public void clear() {
		mData.clear();
		notifyDataSetChanged();
	}

	@Override
	public ExRecyclerViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		switch (viewType) {
			case TYPE_TITLE:
				return new TitleViewHolder(mLayoutInflater.inflate(R.layout.item_section_cost_title, viewGroup, false));
			case TYPE_COST:
				return new CostItemViewHolder(mLayoutInflater.inflate(R.layout.item_child_cost_info, viewGroup, false));
			case TYPE_BOTTOM:
				return new BottomViewHolder(mLayoutInflater.inflate(R.layout.item_child_cost_bottom, viewGroup, false));
			case TYPE_HIDDEN:
				return new HiddenViewHolder(mLayoutInflater.inflate(R.layout.item_child_cost_hidden, viewGroup, false));
		}
		// Only reached for a view type that none of the four cases handle.
		return null;
	}

	@Override
	public void onBindViewHolder(ExRecyclerViewHolderBase holder, int position) {
		// The holder gets the adapter position and redraws itself from mData.
		holder.invalidateConvertView(position);
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	@Override
	public int getItemViewType(int position) {
		ItemObjBean bean = mData.get(position);

		// 10: category header
		if (bean.getObjType() == 10) {
			return TYPE_TITLE;
		}

		// 11: cost entry
		if (bean.getObjType() == 11) {
			// A hidden cost still takes a row, so the positions of every later row stay the same.
			if (bean.getCost().isTimeShow()) {
				return TYPE_COST;
			}else {
				return TYPE_HIDDEN;
			}
		}

		// Any other objType, for example 12, falls through to the bottom layout.
		return TYPE_BOTTOM;
	}

	private class TitleViewHolder extends ExRecyclerViewHolderBase {
		private View rlRoot;
		private TextView tvTitle;
		private TextView tvSpend;
		private ImageView ivArrow;

		public TitleViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		protected void initConvertView(View view) {
			tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			tvSpend = (TextView) view.findViewById(R.id.tvSpend);
			ivArrow = (ImageView) view.findViewById(R.id.ivArrow);
			rlRoot = view.findViewById(R.id.rlRoot);
			rlRoot.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
		}

		@Override
		protected void invalidateConvertView() {
			CostCate category = mData.get(mPosition).getCostCate();
			if(category == null){
				return;
			}

			// The arrow points down while the category is shown and right while it is not.
			if(category.isShow()){
				ivArrow.setImageResource(R.drawable.ic_arrow_down);
			}else{
				ivArrow.setImageResource(R.drawable.ic_arrow_right);
			}
			// The total is always labelled with the default currency, whatever currencies its
			// costs use.
			tvSpend.setText(mDefaultCurrency + " " + NumberUtil.numberFormat(category.getCateSpend()));
			if(TextUtil.isNotEmpty(category.getFormat_date())){
				tvTitle.setText(category.getFormat_date());
			}else {
				// With no formatted date, the day number is used instead; for example, day 3 is
				// passed as "3" into the txt_day string.
				tvTitle.setText(tvTitle.getResources().getString(R.string.txt_day, category.getDay() + ""));
			}
		}
	}

	private class CostItemViewHolder extends ExRecyclerViewHolderBase {

		private ImageView ivIcon;
		private TextView tvTitle;
		private View line;
		private TextView tvSpendRmb, tvSpend, tvInfo;
		private View rlBg;
		private View rlSpendRmb;
		private View rlInfo;
		private Drawable rightDrawable;

		public CostItemViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		protected void initConvertView(View view) {
			ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
			tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			tvSpendRmb = (TextView) view.findViewById(R.id.tvSpendRmb);
			tvSpend = (TextView) view.findViewById(R.id.tvSpend);
			tvInfo = (TextView) view.findViewById(R.id.tvInfo);
			rlInfo = view.findViewById(R.id.rlInfo);
			rlBg = view.findViewById(R.id.rlBg);
			rlSpendRmb = view.findViewById(R.id.rlSpendRmb);
			line = view.findViewById(R.id.line);

			// The drawable is loaded once per holder and given bounds here, because
			// setCompoundDrawables draws only drawables whose bounds are already set.
			rightDrawable = tvTitle.getContext().getResources().getDrawable(R.drawable.ic_cost_list_image);
			rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				rlBg.setBackgroundResource(R.drawable.selector_bg_trans_black20);
			}
			rlBg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});

			rlBg.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					callbackOnItemViewLongClickListener(mPosition, v);
					// Returning true consumes the long press, so the ordinary click listener does
					// not fire as well.
					return true;
				}
			});
		}

		@Override
		protected void invalidateConvertView() {
			ItemObjBean itemObjBean = mData.get(mPosition);
			Cost cost = itemObjBean.getCost();
			if(cost==null){
				return;
			}
			ivIcon.setImageResource(Cost.getCategoryRes(cost.getType()));
			tvTitle.setText(cost.getTitle());

			// The amount shown is the unit spend times the count, for example 12.5 × 4 = 50, in
			// the cost's own currency; the converted line uses getSpend_currency as it is.
			tvSpend.setText(cost.getCurrency() + " " + NumberUtil.numberFormat(cost.getSpend() * cost.getCounts()));
			tvSpendRmb.setText(tvSpendRmb.getResources().getString(R.string.txt_equivalentr) + mDefaultCurrency + " " + NumberUtil.numberFormat(cost.getSpend_currency()));

			// The layout rules are set on both branches on every bind because holders are reused.
			// The title is centred vertically when there is no note and aligned to the bottom when
			// the note row is shown.
			if (TextUtil.isEmpty(cost.getMessage())) {
				ViewUtil.goneView(rlInfo);
				RelativeLayout.LayoutParams rlLp = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
				rlLp.addRule(RelativeLayout.CENTER_VERTICAL, 1);
				rlLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
				tvTitle.setLayoutParams(rlLp);
			} else {
				ViewUtil.showView(rlInfo);
				tvInfo.setText(cost.getMessage());

				RelativeLayout.LayoutParams rlLp = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
				rlLp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
				rlLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
				tvTitle.setLayoutParams(rlLp);
			}

			// The converted line is hidden when the cost's trimmed currency equals the default, so
			// " EUR" matches "EUR"; in that case the amount is centred vertically.
			if (mDefaultCurrency.equals(cost.getCurrency().trim())) {
				ViewUtil.goneView(rlSpendRmb);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvSpend.getLayoutParams();
				lp.addRule(RelativeLayout.CENTER_VERTICAL, 1);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
				tvSpend.setLayoutParams(lp);
			} else {
				ViewUtil.showView(rlSpendRmb);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvSpend.getLayoutParams();
				lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
				tvSpend.setLayoutParams(lp);
			}

			// The picture icon appears to the right of the title, with 7dp padding, only when the
			// cost has pictures.
			if (CollectionUtil.isEmpty(cost.getPiclist())) {
				tvTitle.setCompoundDrawables(null, null, null, null);
				tvTitle.setCompoundDrawablePadding(0);
			}else{
				tvTitle.setCompoundDrawables(null, null, rightDrawable, null);
				tvTitle.setCompoundDrawablePadding(DensityUtil.dip2px(7));
			}

			// The divider is hidden under the last cost of a group.
			if (checkIsRealLastChild()) {
				ViewUtil.hideView(line);
			} else {
				ViewUtil.showView(line);
			}
		}

		// last child when no next item exists or the next item is not a cost entry (11)
		private boolean checkIsRealLastChild() {
			// In a 6-row list, row 4 checks the objType of row 5, while row 5 has no next row and
			// counts as last.
			int nextPosition = mPosition + 1;
			return getItemCount() - 1 < nextPosition || mData.get(nextPosition).getObjType() != 11;
		}
	}

	/**
	 * Bottom rows and hidden rows bind nothing; their layouts are static.
	 */
	private class BottomViewHolder extends ExRecyclerViewHolderBase{

		public BottomViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		protected void initConvertView(View view) {

		}

		@Override
		protected void invalidateConvertView() {

		}
	}

	private class HiddenViewHolder extends ExRecyclerViewHolderBase{

		public HiddenViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		protected void initConvertView(View view) {

		}

		@Override
		protected void invalidateConvertView() {

		}
	}

	/**
	 * Both listeners are optional; while one is null, its callback does nothing.
	 */
	private OnItemViewClickListener mOnItemViewClickLisn;

	private OnItemViewLongClickListener mOnItemViewLongClickLisn;

	public void setOnItemViewClickListener(OnItemViewClickListener listener) {
		this.mOnItemViewClickLisn = listener;
	}

	public void setOnItemViewLongClickListener(OnItemViewLongClickListener listener) {
		this.mOnItemViewLongClickLisn = listener;
	}

	protected void callbackOnItemViewClickListener(int position, View view) {
		if (mOnItemViewClickLisn != null) {
			mOnItemViewClickLisn.onItemViewClick(position, view);
		}
	}

	protected void callbackOnItemViewLongClickListener(int position, View view) {
		if (mOnItemViewLongClickLisn != null) {
			mOnItemViewLongClickLisn.onItemViewLongClick(position, view);
		}
	}
}
