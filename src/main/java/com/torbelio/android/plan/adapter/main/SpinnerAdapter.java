/*
 * Supplies TitleCategoryItem names to a spinner, with one layout for the closed title bar and
 * another for the opened list. Each inflated view is tagged with its kind, so a recycled view of
 * the other kind is inflated anew rather than reused. Titles come from getTitle, which falls back
 * to the "all" string for positions outside the list. Title size, color and right-side icon are
 * optional settings read during getView, so they take effect on views built or rebound after they
 * are set.
 */
package com.torbelio.android.plan.adapter.main;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.TitleCategoryItem;
import com.torbelio.android.plan.util.ResLoader;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends BaseAdapter {

	private List<TitleCategoryItem> mCategoryItemList;
	private int spinnerTitleDrawableRightRes;
	private int spinnerTitleSize;
	private int titleTextColor;
	private int itemTextColor;

	public SpinnerAdapter() {
		mCategoryItemList = new ArrayList<TitleCategoryItem>();
	}

	/**
	 * A null list leaves the adapter with an empty list; otherwise the given list is kept by
	 * reference.
	 */
	public SpinnerAdapter(List<TitleCategoryItem> list) {
		mCategoryItemList = new ArrayList<TitleCategoryItem>();
		if (list == null) {
			return;
		}
		mCategoryItemList = list;
	}


	@Override
	public int getCount() {
		return mCategoryItemList.size();
	}

	@Override
	public TitleCategoryItem getItem(int position) {
		return mCategoryItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	//点开列表后spinner
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Re-inflates when no view is offered or the offered one carries the title-bar tag.
		if (convertView == null || !convertView.getTag().toString().equals("DROPDOWN")) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.view_spinner_dropdown_item, parent, false);
			convertView.setTag("DROPDOWN");
		}
		TextView textView = (TextView) convertView.findViewById(R.id.spinner_item_text);
		textView.setText(getTitle(position));
		return convertView;
	}

	//spinner toolbar
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null || !convertView.getTag().toString().equals("NON_DROPDOWN")) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.view_spinner_toolbar, parent, false);
			convertView.setTag("NON_DROPDOWN");
		}
		TextView textView = (TextView) convertView.findViewById(R.id.spinner_item_text);
		textView.setText(getTitle(position));
		// Each style setting applies only when greater than zero, so the default 0 keeps the
		// layout's own size, color and icon.
		if (spinnerTitleSize > 0) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, spinnerTitleSize);
		}
		if (titleTextColor > 0) {
			// The stored value is a color resource id resolved here, not a color value.
			textView.setTextColor(ResLoader.getColorById(titleTextColor));
		}
		if (spinnerTitleDrawableRightRes > 0) {
			textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					convertView.getResources().getDrawable(spinnerTitleDrawableRightRes), null);
		}
		return convertView;
	}

	/**
	 * 根据position获取title，如果超出范围返回全部
	 */
	private String getTitle(int position) {
		// With 3 items, for example, position 3 or -1 yields the "all" text.
		if (position >= 0 && position < mCategoryItemList.size()) {
			return mCategoryItemList.get(position).getName();
		} else {
			return ResLoader.getStringById(R.string.txt_deal_all);
		}
	}


	public void setData(List<TitleCategoryItem> list) {
		// A non-empty list replaces the held list by reference; null or empty clears the held list
		// instead.
		if (list != null && list.size() > 0) {
			mCategoryItemList = list;
		} else {
			mCategoryItemList.clear();
		}
		notifyDataSetChanged();
	}

	public List<TitleCategoryItem> getData() {
		return mCategoryItemList;
	}

	/**
	 * 根据value获取position
	 */
	public int getItemPositionByValue(int value) {
		// Falls back to 0, the first position, when the list is empty or no item has the value;
		// e.g. values 10, 20, 30 and a lookup of 25 give 0.
		if (mCategoryItemList == null || mCategoryItemList.size() <= 0) {
			return 0;
		}
		for (int i = 0; i < mCategoryItemList.size(); i++) {
			if (mCategoryItemList.get(i).getValue() == value) {
				return i;
			}
		}
		return 0;
	}

	public void setSpinnerTitleSizeTextSize(int spinnerTitleSize) {
		this.spinnerTitleSize = spinnerTitleSize;
	}

	public void setSpinnerTitleTextColor(int titleTextColor) {
		this.titleTextColor = titleTextColor;
	}

	public void setSpinnerItemTextColor(int itemTextColor) {
		this.itemTextColor = itemTextColor;
	}

	public void setSpinnerTitleDrawableRightRes(int spinnerTitleDrawableRightRes) {
		this.spinnerTitleDrawableRightRes = spinnerTitleDrawableRightRes;
	}
}
