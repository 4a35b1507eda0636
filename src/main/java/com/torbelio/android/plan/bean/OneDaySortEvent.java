/*
 * Builds a payload of kept-day entries and deleted-day entries, each one a SortEvent made from a
 * day's city list and id, in list order.
 */
package com.torbelio.android.plan.bean;

import com.rentalor.util.CollectionUtil;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class OneDaySortEvent {

	@Expose
	List<SortEvent> days;
	@Expose
	List<SortEvent> delete;
	

	public OneDaySortEvent(List<OneDay> dayList, List<OneDay> deleteList) {
		List<SortEvent> daySortEventList = new ArrayList<SortEvent>();
		List<SortEvent> deleteSortEventList = new ArrayList<SortEvent>();
		if (CollectionUtil.isNotEmpty(dayList)) {
			for (int i = 0; i < dayList.size(); i++) {
				OneDay mOneDay = dayList.get(i);
				// getId falls back to oneday_id when id is blank.
				daySortEventList.add(new SortEvent(mOneDay.getCitysList(), mOneDay.getId()));
			}
		}
		if (CollectionUtil.isNotEmpty(deleteList)) {
			for (int i = 0; i < deleteList.size(); i++) {
				OneDay oneDay = deleteList.get(i);
				deleteSortEventList.add(new SortEvent(oneDay.getCitysList(), oneDay.getId()));
			}
		}
		setData(daySortEventList, deleteSortEventList);
	}

	/**
	 * Copies each non-empty list into a new list; an empty or null list leaves that field
	 * untouched, which after the constructor means null.
	 */
	public void setData(List<SortEvent> dayList, List<SortEvent> deleteList) {
		if (CollectionUtil.isNotEmpty(dayList)) {
			days = new ArrayList<SortEvent>();
			days.addAll(dayList);
		}
		if (CollectionUtil.isNotEmpty(deleteList)) {
			delete = new ArrayList<SortEvent>();
			delete.addAll(deleteList);
		}
	}

}
