/*
 * Builds a per-day sync payload of event ids to keep in order, event ids to delete, or cities,
 * with each constructor filling only some of the lists. The @Expose marks take effect only when
 * the Gson instance excludes fields without that annotation, and lists left null are omitted by
 * Gson's default serialization.
 */
package com.torbelio.android.plan.bean;

import com.google.gson.annotations.Expose;
import com.joy.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class SortEvent {

	@Expose
	String oneday_id;
	@Expose
	List<EventId> events;
	@Expose
	List<EventId> delete;
	@Expose
	List<EventCity> citys;
	
	/**
	 * Records ids in list order. list must be non-null, and delete and citys stay null.
	 */
	public SortEvent(String oneday_id, List<EventInfo> list) {
		super();
		this.oneday_id = oneday_id;
		events = new ArrayList<SortEvent.EventId>();
		for (int i = 0; i < list.size(); i++) {
			events.add(new EventId(list.get(i).getId()));
		}
	}

	/**
	 * Each list is built only when its input is non-empty by CollectionUtil, so an empty or null
	 * input leaves that field null rather than an empty array.
	 */
	public SortEvent(String oneday_id, List<EventInfo> list, List<EventInfo> deletes) {
		super();
		this.oneday_id = oneday_id;
		if (CollectionUtil.isNotEmpty(list)) {
			this.events = new ArrayList<SortEvent.EventId>();
			for (int i = 0; i < list.size(); i++) {
				this.events.add(new EventId(list.get(i).getId()));
			}
		}
		if (CollectionUtil.isNotEmpty(deletes)) {
			this.delete = new ArrayList<SortEvent.EventId>();
			for (int i = 0; i < deletes.size(); i++) {
				this.delete.add(new EventId(deletes.get(i).getId()));
			}
		}
	}
	
	
	/**
	 * The swapped parameter order is required: with (String, List) both constructors would erase
	 * to the same signature and fail to compile.
	 */
	public SortEvent(List<City> list, String oneday_id) {
		super();
		this.oneday_id = oneday_id;
		citys = new ArrayList<SortEvent.EventCity>();
		for (int i = 0; i < list.size(); i++) {
			citys.add(new EventCity(list.get(i)));
		}
	}

	public static class EventId {
		@Expose
		String id;

		public EventId(String id) {
			super();
			this.id = id;
		}

	}
	
	public static class EventCity {
		@Expose
		String id = "";
		@Expose
		String name = "";

		/**
		 * Copies id and name, replacing the "" defaults with whatever City returns.
		 */
		public EventCity(City city) {
			super();
			this.id = city.getId();
			this.name = city.getName();
		}

	}
}
