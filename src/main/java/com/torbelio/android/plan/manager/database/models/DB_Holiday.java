package com.torbelio.android.plan.manager.database.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.rentalor.util.GsonUtils;
import com.torbelio.android.library.calendar.CalendarHolidayBean;

import java.util.List;

/**
 * The cached holiday list for the date picker: one row holding all holidays as JSON.
 */
@DatabaseTable(tableName = "holiday")
public class DB_Holiday {

	@DatabaseField(generatedId = true)
	private int		id;
	@DatabaseField
	private String	jsonData;

	public DB_Holiday() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * Parses the stored JSON on each call; empty when nothing is stored.
	 */
	public List<CalendarHolidayBean> toCalendarHolidayBeans() {
		return GsonUtils.getListFromJSON(jsonData, CalendarHolidayBean.class);
	}
}
