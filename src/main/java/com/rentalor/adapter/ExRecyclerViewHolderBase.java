/*
 * RecyclerView holder base that sets up its item view once at construction and refreshes it on
 * each bind through invalidateConvertView, after storing the position.
 */
package com.rentalor.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 提供View 生命周期的方式重用View 对象
 * */
@Deprecated
public abstract class ExRecyclerViewHolderBase extends RecyclerView.ViewHolder {

	protected int mPosition;
	
	public ExRecyclerViewHolderBase(View itemView) {
		super(itemView);
		// Runs inside this constructor, before subclass field initializers run, so initConvertView
		// must not rely on subclass fields.
		initConvertView(itemView);
	}
	
	public void invalidateConvertView(int position) {
		mPosition = position;
		invalidateConvertView();
	}
	
	protected abstract void initConvertView(View convertView);
	
	protected abstract void invalidateConvertView();

}
