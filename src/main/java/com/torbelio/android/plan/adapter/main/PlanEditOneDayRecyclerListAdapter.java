/*
 * Backs a draggable RecyclerView list of one day's events. setData turns the non-note events into
 * POI rows, while setEmptyTrip puts in a single placeholder row showing an empty-day or
 * network-error image. Each row's data and view type travel together in mDataList as ItemObjBean
 * entries, and getItemViewType, onCreateViewHolder and onBindViewHolder all dispatch on that type.
 * Taps go to selectChangeListener, and long presses start a drag through the OnStartDragListener,
 * after which onItemMove swaps rows. Selection lives on each event's isSelected flag, which
 * getEventInfos reads back.
 */
package com.torbelio.android.plan.adapter.main;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.dragablerecyler.ItemTouchHelperAdapter;
import com.torbelio.android.plan.view.dragablerecyler.ItemTouchHelperViewHolder;
import com.torbelio.android.plan.view.dragablerecyler.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlanEditOneDayRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
	/** Told of a tap on a row (the row's event, or null on the empty placeholder). */
	public OnItemViewClickTListener		selectChangeListener;
	/**
	 * itemList refers to this same list object, so changes made through either one are seen by
	 * both.
	 */
	private List<ItemObjBean>				mDataList		= new ArrayList<ItemObjBean>();
	/** The rows, for a screen that fills them itself. */
	public final List<ItemObjBean>			itemList		= mDataList;
	/** False while the list shows only the empty placeholder. */
	public boolean							hasData			= true;

	/**
	 * These are the row view types; setData never adds TYPE_NOTE rows because it drops note
	 * events.
	 */
	private static final int				TYPE_EMPTY		= 5;
	private static final int				TYPE_POI		= 1;
	private static final int				TYPE_NOTE		= 2;

	/**
	 * Number of event rows set by setData (or by the screen that fills itemList); the divider is
	 * hidden on row dataCount - 1.
	 */
	public int								dataCount		= 0;
	private boolean							mIsError		= false;

	private final OnStartDragListener		mDragStartListener;

	public PlanEditOneDayRecyclerListAdapter(OnStartDragListener dragListener) {
		mDragStartListener = dragListener;
	}

	/**
	 * triIndex counts positions in dataList, notes included. For example, with dataList [note,
	 * poi, poi] and triIndex 1, the first POI row (row 0) is marked selected. The flag is only
	 * ever set to true here, so an event keeps a true flag it had before. Nothing here notifies
	 * the RecyclerView, so the caller must refresh it afterwards.
	 */
	public void setData(List<EventInfo> dataList, int triIndex) {
		if (CollectionUtil.isEmpty(dataList)) {
			setEmptyTrip(false);
			return;
		}
		mDataList.clear();
		List<EventInfo> listNotes = new ArrayList<EventInfo>();
		for (int i = 0; i < dataList.size(); i++) {
			EventInfo eventInfo = dataList.get(i);
			if (!eventInfo.isNote()) {
				if (i == triIndex) {
					eventInfo.isSelected = true;
				}
				mDataList.add(new ItemObjBean(eventInfo, TYPE_POI));
			}
		}
		// This count is taken before any placeholder is added, so when every event is a note,
		// dataCount becomes 0 and the list then holds one placeholder row.
		dataCount = mDataList.size();
		if (mDataList.isEmpty()) {
			setEmptyTrip(false);
		}

	}

	/**
	 * Replaces all rows with one placeholder whose data is a plain Object; isError chooses the
	 * error image over the empty-day image at bind time. dataCount and hasData are not changed
	 * here.
	 */
	public void setEmptyTrip(boolean isError) {
		mDataList.clear();
		mIsError = isError;
		mDataList.add(new ItemObjBean(new Object(), TYPE_EMPTY));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Stays null for any view type other than TYPE_POI and TYPE_EMPTY.
		RecyclerView.ViewHolder viewHolder = null;
		View view;
		switch (viewType) {
		case TYPE_POI:
			view = inflater.inflate(R.layout.recycler_item_edit_oneday_poi, parent, false);
			viewHolder = new EventViewHolder(view);
			break;
		case TYPE_EMPTY:
			view = inflater.inflate(R.layout.recycler_item_oneday_empty, parent, false);
			viewHolder = new EmptyViewHotler(view);
			break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		switch (holder.getItemViewType()) {
		case TYPE_POI:
			onBindViewHolderEvent((EventViewHolder) holder, position);
			break;
		case TYPE_EMPTY:
			onBindViewHolderEmpty((EmptyViewHotler) holder, position);
			break;
		}
	}

	class EmptyViewHotler extends RecyclerView.ViewHolder {
		@BindView(R.id.ivTrip)
		ImageView	ivTrip;

		public EmptyViewHotler(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * The tapped view carries mIsError as its tag, so the listener can tell a tap on the error
	 * image from a tap on the empty-day image; the event passed is null.
	 */
	private void onBindViewHolderEmpty(EmptyViewHotler holder, final int position) {
		holder.ivTrip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setTag(mIsError);
				callbackOnItemViewClickTListener(position, v, null);
			}
		});
		if (mIsError) {
			holder.ivTrip.setImageResource(R.drawable.ic_net_error);
		} else {
			holder.ivTrip.setImageResource(R.drawable.ic_oneday_null);
		}
	}

	class EventViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

		@BindView(R.id.tvStr1)
		LanTingXiHeiTextView		tvStr1;
		@BindView(R.id.tvStr2)
		LanTingXiHeiTextView		tvStr2;
		@BindView(R.id.tvStr3)
		LanTingXiHeiTextView		tvStr3;
		@BindView(R.id.ivLogo)
		ImageView				ivLogo;
		@BindView(R.id.ivPoiPhoto)
		SimpleDraweeView			ivPoiPhoto;
		@BindView(R.id.ivTag)
		ImageView				ivTag;
		@BindView(R.id.rlPoi)
		View				rlPoi;
		@BindView(R.id.viewLine)
		View				viewLine;
		@BindView(R.id.rlMain)
		View				rlMain;
		@BindView(R.id.flPhoto)
		View				flPhoto;
		@BindView(R.id.ivHotelDeal)
		ImageView			ivHoteldeal;

		public EventViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			if (Build.VERSION.SDK_INT < 21) {
				rlMain.setBackgroundColor(rlMain.getContext().getResources().getColor(R.color.white));
			}
		}

		/**
		 * Called when a drag picks the row up. The white_7f background marks the dragged row until
		 * onItemClear sets it back to white.
		 */
		@Override
		public void onItemSelected() {
			rlMain.setBackgroundColor(rlMain.getContext().getResources().getColor(R.color.white_7f));
		}

		@Override
		public void onItemClear() {
			rlMain.setBackgroundColor(rlMain.getContext().getResources().getColor(R.color.white));
		}
	}

	/**
	 * Sets up one POI row in three steps: the tap and long-press listeners, then type-specific
	 * content, then the divider and selection background. Types 2 and 1 show a photo, and type 3
	 * shows times and traffic text without one. Each branch sets visibilities itself because
	 * holders are reused; types other than 1 to 3 keep the content of the row bound before.
	 */
	public void onBindViewHolderEvent(final EventViewHolder holder, final int position) {
		final EventInfo eventInfo = (EventInfo) mDataList.get(position).getObjData();
		if (eventInfo == null) {
			return;
		}
		holder.rlPoi.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// A drag starts only when this check returns false. Returning false leaves the
				// long click unconsumed.
				if (!QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
					mDragStartListener.onStartDrag(holder);
				}
				return false;
			}
		});
		holder.rlPoi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callbackOnItemViewClickTListener(position, v, eventInfo);
			}
		});
		// Clears any discount icon a recycled holder kept from an earlier row; only the type 1
		// branch adds it back.
		holder.tvStr2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		switch (eventInfo.getType()) {
		case 2: {// 住宿
			ViewUtil.goneView(holder.tvStr1);
			ViewUtil.goneView(holder.tvStr3);
			ViewUtil.showView(holder.tvStr2);
			ViewUtil.showView(holder.flPhoto);
			holder.ivPoiPhoto.setImageURI(eventInfo.getPicUri());
			ViewUtil.goneView(holder.ivHoteldeal);
			holder.ivLogo.setBackgroundResource(R.drawable.ic_otherplan_hotel);
			holder.tvStr2.setText(eventInfo.getCn_name());
			if (eventInfo.isHaveTag(false)) {
				ViewUtil.showView(holder.ivTag);
			} else {
				ViewUtil.goneView(holder.ivTag);
			}
		}
			break;
		case 1: {// 景点
			ViewUtil.goneView(holder.tvStr1);
			ViewUtil.showView(holder.tvStr2);
			if (!TextUtil.isEmpty(eventInfo.getEn_name())) {
				ViewUtil.showView(holder.tvStr3);
				holder.tvStr3.setText(eventInfo.getEn_name());
			} else {
				ViewUtil.goneView(holder.tvStr3);
			}
			ViewUtil.showView(holder.flPhoto);
			ViewUtil.goneView(holder.ivHoteldeal);
			holder.ivPoiPhoto.setImageURI(eventInfo.getPicUri());
			holder.ivLogo.setBackgroundResource(eventInfo.getOtherPlanPoiTypeRes());
			holder.tvStr2.setText(eventInfo.getCn_name());
			if (eventInfo.isHaveLastminute()) {
				holder.tvStr2.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.tvStr2.getContext().getResources().getDrawable(R.drawable.ic_discount), null);
			}
			if (eventInfo.isHaveTag(false)) {
				ViewUtil.showView(holder.ivTag);
			} else {
				ViewUtil.goneView(holder.ivTag);
			}
		}
			break;
		case 3:
			ViewUtil.showView(holder.tvStr1);
			ViewUtil.showView(holder.tvStr2);
			ViewUtil.showView(holder.tvStr3);
			ViewUtil.goneView(holder.flPhoto);
			// For example, name A and POI name B give "A(B)", while an empty POI name gives just
			// A.
			if (TextUtil.isEmpty(eventInfo.getPoi_name())) {
				holder.tvStr3.setText(eventInfo.getCn_name());
			} else {
				holder.tvStr3.setText(eventInfo.getCn_name() + "(" + eventInfo.getPoi_name() + ")");
			}
			if (TextUtil.isEmpty(eventInfo.getTraffic_number())) {
				ViewUtil.goneView(holder.tvStr2);
			} else {
				ViewUtil.showView(holder.tvStr2);
				holder.tvStr2.setText(ResLoader.getStringById(R.string.txt_flight_number) + " " + eventInfo.getTraffic_number());
			}
			holder.ivLogo.setBackgroundResource(eventInfo.getTripTypeBackRes());
			if (eventInfo.isTrafficStart()) {
				holder.tvStr1.setText(eventInfo.getTrafficStartTimeStr());
			} else {
				holder.tvStr1.setText(eventInfo.getTrafficEndTimeStr());
			}
			// Type 3 passes true to isHaveTag, where types 1 and 2 pass false.
			if (eventInfo.isHaveTag(true)) {
				ViewUtil.showView(holder.ivTag);
			} else {
				ViewUtil.goneView(holder.ivTag);
			}
			break;
		}
		// Hides the divider under the last event row; with 3 events, row 2 has none.
		if (position == dataCount - 1) {
			ViewUtil.goneView(holder.viewLine);
		} else {
			ViewUtil.showView(holder.viewLine);
		}
		// This is set on every bind, so the background follows isSelected once the row is bound
		// again after changeStatus.
		if (eventInfo.isSelected) {
			holder.rlMain.setBackgroundResource(R.color.trans_tool_bg_30);
		} else {
			holder.rlMain.setBackgroundResource(R.color.white);
		}
	}

	@Override
	public void onItemDismiss(int position) {
		// Removes the row and tells the view it is gone; dataCount is left unchanged.
		mDataList.remove(position);
		notifyItemRemoved(position);
	}

	@Override
	public boolean onItemMove(int fromPosition, int toPosition) {
		// Swaps just the two given rows and returns true so the move is accepted.
		Collections.swap(mDataList, fromPosition, toPosition);
		notifyItemMoved(fromPosition, toPosition);
		return true;
	}

	@Override
	public int getItemCount() {
		return mDataList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry or an empty list falls back to the placeholder type.
		if (CollectionUtil.isNotEmpty(mDataList)) {
			ItemObjBean bean = mDataList.get(position);
			if (bean != null) {
				return bean.getObjType();
			}
		}
		return TYPE_EMPTY;
	}

	/** 设置事件监听器 */
	public void setOnItemViewClickTListener(OnItemViewClickTListener l) {
		selectChangeListener = l;
	}

	protected void callbackOnItemViewClickTListener(int position, View view, EventInfo eventInfo) {
		if (selectChangeListener != null) {
			selectChangeListener.onItemViewClick(position, view, eventInfo);
		}
	}

	/** 清空数据 */
	public void clear() {
		// Does not notify the RecyclerView and leaves dataCount as it was.
		if (mDataList != null) {
			mDataList.clear();
		}
	}

	public EventInfo getEventByP(int position) {
		ItemObjBean itemObjBean = mDataList.get(position);
		if (itemObjBean.getObjData() == null) {
			return null;
		}
		return (EventInfo) itemObjBean.getObjData();
	}

	/**
	 * Only flips the flag; the row shows its new background once it is bound again.
	 */
	public void changeStatus(int position) {
		EventInfo eventByP = getEventByP(position);
		if (eventByP != null) {
			eventByP.isSelected = !eventByP.isSelected;
		}
	}

	/**
	 * Walks rows in their current order, so the result follows any drags. For example, rows [A, B,
	 * C] with A and C selected give [A, C].
	 */
	public List<EventInfo> getEventInfos() {
		List<EventInfo> eventlist = new ArrayList<EventInfo>();
		for (int i = 0; i < mDataList.size(); i++) {
			EventInfo eventInfo = (EventInfo) mDataList.get(i).getObjData();
			if (eventInfo != null && eventInfo.isSelected) {
				eventlist.add(eventInfo);
			}
		}
		return eventlist;
	}
}
