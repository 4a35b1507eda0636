/*
 * Shows a titled list of strings in a dialog and reports the tapped row's position to an
 * OnDialogItemClickListener. The data, the highlighted position and its color are only stored by
 * setters. The adapter is built and filled in initContentView during onDialogCreate, so
 * setListData must come before the dialog is created. StringAdapter's view holder colors the row
 * at currentPosition with changeColor, or a default highlight, and every other row with a default
 * color.
 */
package com.torbelio.android.plan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;

import java.util.ArrayList;
import java.util.List;

public class ListDialog extends BaseDialog {
	private StringAdapter			mAdapter;
	private List<String>			mListData;
	private OnDialogItemClickListener	mOnDialogItemClickLisn;
	/**
	 * -1 means no row is highlighted.
	 */
	private int currentPosition=-1;
	private String changeColor;

	public ListDialog(Context context) {
		super(context);
	}

	@Override
	protected void onDialogCreate(Bundle savedInstanceState) {
		super.onDialogCreate(savedInstanceState);
		resetContentView(R.layout.dialog_listview);
		initContentView();
	}

	private void resetContentView(int layoutResID) {
		FrameLayout contentView = new FrameLayout(getContext());
		// The FrameLayout holds a zero-height, full-width View ahead of the inflated layout, which
		// wraps its height.
		contentView.addView(new View(getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Inflating with a null parent drops the layout root's own params, so the ones passed here
		// apply.
		contentView.addView(getLayoutInflater().inflate(layoutResID, null), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setListData(List<String> listData) {
		mListData = listData;
	}

	/**
	 * Copies the array into a new list, and a null array yields an empty list rather than null;
	 * the List overload keeps the caller's list instead.
	 */
	public void setListData(String[] listData) {
		List<String> list = new ArrayList<String>();
		if (listData != null) {
			for (int i = 0; i < listData.length; i++) {
				list.add(listData[i]);
			}
		}
		mListData = list;
	}

	private void initContentView() {
		((TextView) findViewById(R.id.tvTitle)).setText(getTitleText());
		ListView listview = (ListView) findViewById(R.id.lvContent);

		mAdapter = new StringAdapter();
		mAdapter.setData(mListData);
		listview.setAdapter(mAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				if (mOnDialogItemClickLisn != null) {
					// Passes the list position i; the dialog is not dismissed here.
					mOnDialogItemClickLisn.onDialogItemClick(ListDialog.this, i);
				}
			}
		});
	}


	/**
	 * Only stores the values; rows take them up the next time their holders run
	 * invalidateConvertView.
	 */
	public void changeItemStyle(int position,String color){
		currentPosition=position;
		changeColor=color;
	}

	public void changeItemStyle(int position){
		currentPosition=position;
	}

	public void setChangeColor(String color){
		changeColor=color;
	}

	public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
		mOnDialogItemClickLisn = listener;
	}

	public interface OnDialogItemClickListener {
		void onDialogItemClick(Dialog dialog, int position);
	}

	class StringAdapter extends ExAdapter<String> {

		@Override
		protected ExViewHolder getViewHolder(int type) {
			return new DialogViewHolder();
		}

		private class DialogViewHolder extends ExViewHolderBase {
			TextView tvStringName;

			@Override
			public void initConvertView(View parent) {
				tvStringName = (TextView) parent.findViewById(R.id.tvDialog);
			}

			@Override
			public void invalidateConvertView() {
				String data = mAdapter.getItem(mPosition);
				tvStringName.setText(data);
				// The else branch resets recycled rows to the default color, because a reused view
				// would otherwise keep the highlight. changeColor goes to Color.parseColor, which
				// throws IllegalArgumentException for a string it cannot parse.
				if(currentPosition!=-1&&mPosition==currentPosition){
					if(TextUtil.isEmpty(changeColor)){
						tvStringName.setTextColor(Color.parseColor("#41c074"));
					}else{
						tvStringName.setTextColor(Color.parseColor(changeColor));
					}
				}else{
					tvStringName.setTextColor(Color.parseColor("#444444"));
				}

			}

			@Override
			public int getConvertViewRid() {
				return R.layout.dialog_item_string;
			}
		}

	}

}
