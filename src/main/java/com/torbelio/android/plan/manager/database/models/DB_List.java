/*
 * Maps a row of the qyer_list table that stores JSON text for one plan together with its uid and
 * an update time. The plan_id column must not be null, and the database generates the id.
 */
package com.torbelio.android.plan.manager.database.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "qyer_list")
public class DB_List {

	@DatabaseField(generatedId = true)
	private int		id;
	@DatabaseField
	private String	uid;
	@DatabaseField(canBeNull = false)
	private String	plan_id;
	/**
	 * Held as a long here, while the other plan tables in this package store utime as an int.
	 */
	@DatabaseField
	private long	utime;
	@DatabaseField
	private String	jsonData;

	public DB_List() {
	}

	/**
	 * Sets id explicitly, for rebuilding a row that already exists.
	 */
	public DB_List(int id, String uid, String plan_id, long utime, String jsonData) {
		super();
		this.uid = uid;
		this.id = id;
		this.plan_id = plan_id;
		this.utime = utime;
		this.jsonData = jsonData;
	}

	/**
	 * Leaves id at 0 so the database can generate it on insert.
	 */
	public DB_List(String uid, String plan_id, long utime, String jsonData) {
		super();
		this.uid = uid;
		this.plan_id = plan_id;
		this.utime = utime;
		this.jsonData = jsonData;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPlan_id() {
		return plan_id;
	}

	public void setPlan_id(String plan_id) {
		this.plan_id = plan_id;
	}

	public long getUtime() {
		return utime;
	}

	public void setUtime(long utime) {
		this.utime = utime;
	}

	public String getJsonData() {
		return jsonData;
	}

	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}

}
