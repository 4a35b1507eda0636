package com.rentalor.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentalor.view.Listview.PinnedHeaderListView;

import java.util.List;

/**
 * 默认支持多种type 数据，view
 * */
public abstract class PinnedHeaderAdapter<T, K> extends BaseAdapter implements
		PinnedHeaderListView.PinnedSectionedHeaderAdapter {

	private List<T> mData;
	
	private OnItemChildViewClickListener mItemChildViewClickLisn;
	private OnItemGroupViewClickListener mItemGroupViewClickLisn;
	private OnItemChildViewLongClickListener mItemChildViewLongClickLisn;
	private OnItemGroupViewLongClickListener mItemGroupViewLongClickLisn;

	/**
	 * Adapter.IGNORE_ITEM_VIEW_TYPE is -1, so this is 0, the same as HEADER_VIEW_TYPE;
	 * getItemViewType(int) keeps them apart by shifting header types past the item types.
	 */
	private static int ITEM_VIEW_TYPE = IGNORE_ITEM_VIEW_TYPE + 1;

	private static int HEADER_VIEW_TYPE = 0;

	/** Cache to speed up section calculation */
	private SparseArray<Integer> mSectionCache = new SparseArray<Integer>();
	private SparseArray<Integer> mSectionPositionCache = new SparseArray<Integer>();
	private SparseArray<Integer> mSectionCountCache = new SparseArray<Integer>();

	/**
	 * A value of -1 means not yet computed; both notify methods reset it so the next call
	 * recounts.
	 */
	private int mCount = -1;
	private int mSectionCount = -1;

	private List<T> mDataBackup;
	
	/**
	 * Sets the data behind this adapter. If you want to change data,
	 * {@link #notifyDataSetChanged()} should be called to update the view.
	 * 
	 * @param data
	 *            The list of sections.
	 */
	public void setData(List<T> data) {
		// The caches are not cleared here, so call notifyDataSetChanged afterwards or the old
		// counts and positions stay in use.
		mData = data;
	}

	/** Return the data behind this adapter */
	public List<T> getData() {
		return mData;
	}
	
	/**
	 * 保存mData 数据，并且将mData 置空
	 * */
	public void saveData() {
		mDataBackup = mData;
		// With mData null, getSectionCount reports 0, but the cached counts remain until a notify
		// method runs.
		mData = null;
	}

	public void restoreData() {
		// This only restores once; a second call, or a call without saveData, leaves mData
		// unchanged.
		if (mDataBackup != null) {
			mData = mDataBackup;
			mDataBackup = null;
		}
	}

	/** Clears the data and drops the saved backup */
	public void clear() {
		if (mData != null) {
			// This empties the list that was passed to setData in place, so every other holder of
			// that list sees it empty.
			mData.clear();
		}
		mDataBackup = null;
	}

	/** Get the data behind this adapter for a given section. */
	public T getSection(int section) {
		return mData == null ? null : mData.get(section);
	}

	public int getSectionCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public void notifyDataSetChanged() {
		mSectionCache.clear();
		mSectionPositionCache.clear();
		mSectionCountCache.clear();
		mCount = -1;
		mSectionCount = -1;
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		mSectionCache.clear();
		mSectionPositionCache.clear();
		mSectionCountCache.clear();
		mCount = -1;
		mSectionCount = -1;
		super.notifyDataSetInvalidated();
	}

	// Abstract methods

	/**
	 * Get the number of items in a given section. The header view for the
	 * section is not included in this count.
	 * 
	 * @return The number of items in the section.
	 */
	public abstract int getCountForSection(int section);

	/**
	 * Get the item for a given section and position.
	 * 
	 * @param position
	 *            The position of the item within the section (starting at 0
	 *            below the section header).
	 * @return The corresponding item.
	 */
	public abstract K getItem(int section, int position);

	// Optional Methods

	/**
	 * The ID of an item for a given section and position.
	 * 
	 * @param position
	 *            The position of the item within the section (starting at 0
	 *            below the section header).
	 */
	public long getItemId(int section, int position) {
		return 0;
	}

	/**
	 * Get the number of different child View types. If overriding, be sure to
	 * account for the types in the super class too.
	 */
	public int getItemViewTypeCount() {
		return 1;
	}

	/**
	 * Get the number of different header View types.
	 */
	public int getSectionHeaderViewTypeCount() {
		return 1;
	}

	/**
	 * Return the viewType for item at particular section and position. If
	 * overriding, be sure to account for view types above
	 * {@link Adapter#IGNORE_ITEM_VIEW_TYPE}.
	 */
	public int getItemViewType(int section, int position) {
		return ITEM_VIEW_TYPE;
	}

	/**
	 * Get the view type for the header of a given section.
	 */
	public int getSectionHeaderViewType(int section) {
		return HEADER_VIEW_TYPE;
	}
	
	public abstract ExViewGroupHolder getViewSectionHolder(final int section);
	
	public abstract ExViewChildHolder getViewChildHolder(final int section, final int position);

	// Common View's methods

	@Override
	public final int getCount() {
		// Each section takes its items plus one header row. For example, sections of 2 and 3 items
		// give 3 + 4 = 7 rows.
		if (mCount >= 0) {
			return mCount;
		}

		int count = 0;
		for (int i = 0, s = internalGetSectionCount(); i < s; ++i) {
			count += internalGetCountForSection(i) + 1;
		}
		mCount = count;
		return count;
	}

	@Override
	public final Object getItem(int position) {
		return getItem(getSectionForPosition(position),
				getPositionInSectionForPosition(position));
	}

	@Override
	public final long getItemId(int position) {
		return getItemId(getSectionForPosition(position),
				getPositionInSectionForPosition(position));
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A header's convertView is only ever reused for another header because header and child
		// rows report different view types. This keeps the tag cast below consistent.
		if (isSectionHeader(position)) {
			return getSectionHeaderView(getSectionForPosition(position),
					convertView, parent);
		}
		return getChildView(getSectionForPosition(position),
				getPositionInSectionForPosition(position), convertView, parent);
	}

	public View getSectionHeaderView(final int section, View convertView,
			ViewGroup parent) {
		final ExViewGroupHolder holder;
		if (null == convertView) {
			holder = getViewSectionHolder(section);
			convertView = LayoutInflater.from(parent.getContext())
					.inflate(holder.getGroupViewRid(), null);
			holder.initGroupView(convertView, true);
			convertView.setTag(holder);
		} else {
			holder = (ExViewGroupHolder) convertView.getTag();
		}
		holder.invalidateGroupView(section, true);
		return convertView;
	}

	public View getChildView(final int section, final int position,
			View convertView, ViewGroup parent) {
		final ExViewChildHolder holder;
		if (null == convertView) {
			holder = getViewChildHolder(section, position);
			convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getChildViewRid(), null);
			holder.initChildView(convertView, internalGetCountForSection(section) - 1 == position);
			convertView.setTag(holder);
		} else {
			holder = (ExViewChildHolder) convertView.getTag();
		}
		holder.invalidateChildView(section, position, internalGetCountForSection(section) - 1 == position);
		return convertView;
	}

	@Override
	public final int getItemViewType(int position) {
		if (isSectionHeader(position)) {
			// Header types follow the item types. With the defaults, items are type 0, headers are
			// type 1, and getViewTypeCount is 2.
			return getItemViewTypeCount()
					+ getSectionHeaderViewType(getSectionForPosition(position));
		}
		return getItemViewType(getSectionForPosition(position),
				getPositionInSectionForPosition(position));
	}

	@Override
	public final int getViewTypeCount() {
		return getItemViewTypeCount() + getSectionHeaderViewTypeCount();
	}

	@Override
	public final int getSectionForPosition(int position) {
		Integer cachedValue = mSectionCache.get(position);
		if (cachedValue != null) {
			return cachedValue;
		}
		for (int i = 0, count = 0, l = internalGetSectionCount(); i < l; ++i) {
			int size = internalGetCountForSection(i) + 1;
			if (position >= count && position < (count + size)) {
				mSectionCache.put(position, i);
				return i;
			}
			count += size;
		}
		// A position past the last row falls back to section 0.
		return 0;
	}

	public int getPositionInSectionForPosition(int position) {
		Integer cachedValue = mSectionPositionCache.get(position);
		if (cachedValue != null) {
			return cachedValue;
		}
		for (int i = 0, count = 0, l = internalGetSectionCount(); i < l; ++i) {
			int size = internalGetCountForSection(i) + 1;
			if (position >= count && position < (count + size)) {
				// The header row maps to -1 and the first item maps to 0. With sections of 2 and 3
				// items, position 3 gives -1 and position 4 gives 0.
				int result = position - count - 1;
				mSectionPositionCache.put(position, result);
				return result;
			}
			count += size;
		}
		return 0;
	}

	@Override
	public final boolean isSectionHeader(int position) {
		// This is not cached; it walks the section starts 0, 3, 7 and so on, and stops as soon as
		// it has passed the position.
		for (int i = 0, count = 0, l = internalGetSectionCount(); i < l; ++i) {
			if (position == count) {
				return true;
			} else if (position < count) {
				return false;
			}
			count += internalGetCountForSection(i) + 1;
		}
		return false;
	}

	// Private methods

	private int internalGetCountForSection(int section) {
		// The per-section counts are cached until a notify method runs, so getCountForSection is
		// consulted only once per section.
		Integer cachedValue = mSectionCountCache.get(section);
		if (cachedValue != null) {
			return cachedValue;
		}
		int result = getCountForSection(section);
		mSectionCountCache.put(section, result);
		return result;
	}

	private int internalGetSectionCount() {
		return mSectionCount >= 0 ? mSectionCount
				: (mSectionCount = getSectionCount());
	}

    public void setOnItemGroupViewClickListener(OnItemGroupViewClickListener listener) {
    	mItemGroupViewClickLisn = listener;
    }
    
    public void setOnItemGroupViewLongClickListener(OnItemGroupViewLongClickListener listener) {
    	mItemGroupViewLongClickLisn = listener;
    }
    
    public void setOnItemChildViewClickListener(OnItemChildViewClickListener listener) {
    	mItemChildViewClickLisn = listener;
    }
    
    public void setOnItemChildViewLongClickListener(OnItemChildViewLongClickListener listener) {
    	mItemChildViewLongClickLisn = listener;
    }
    
    // -- internal

    protected void callbackItemGroupViewClick(final int groupPosition, final View view) {
    	if (mItemGroupViewClickLisn != null) {
    		mItemGroupViewClickLisn.onGroupViewClick(groupPosition, view);
    	}
    }
    
    protected void callbackItemGroupViewLongClick(final int groupPosition, final View view) {
    	if (mItemGroupViewLongClickLisn != null) {
    		mItemGroupViewLongClickLisn.onGroupViewLongClick(groupPosition, view);
    	}
    }
    
    protected void callbackItemChildViewClick(final int groupPosition, final int childPosition, final View view) {
    	if (mItemChildViewClickLisn != null) {
    		mItemChildViewClickLisn.onChildViewClick(groupPosition, childPosition, view);
    	}
    }
    
    protected void callbackItemChildViewLongClick(final int groupPosition, final int childPosition, final View view) {
    	if (mItemChildViewLongClickLisn != null) {
    		mItemChildViewLongClickLisn.onChildViewLongClick(groupPosition, childPosition, view);
    	}
    }
}
