/*
 * Maps a row of the oneday_list table that holds JSON text for one plan alongside uid and two
 * integer time columns, utime and localutime. Both plan_id and jsonData are declared non-null, and
 * the database generates the id.
 */
package com.torbelio.android.plan.manager.database.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "oneday_list")
public class DB_OnedayList {
	@DatabaseField(generatedId = true)
	private int		id;

	/**
	 * The column declares a default of "0" for uid, even though the field is a String.
	 */
	@DatabaseField(defaultValue="0")
	private String	uid;
	@DatabaseField(canBeNull = false)
	private String	plan_id;
	/**
	 * Unlike the other JSON columns in this package, this one is declared non-null, so inserting a
	 * row with null jsonData fails.
	 */
	@DatabaseField(canBeNull = false)
	private String	jsonData;
	@DatabaseField
	private int		utime;
	@DatabaseField
	private int		localutime;

	public DB_OnedayList() {
	}

	/**
	 * Sets id explicitly, for rebuilding an existing row.
	 */
	public DB_OnedayList(int id, String uid, String plan_id, String jsonData, int utime, int localutime) {
		super();
		this.id = id;
		this.uid = uid;
		this.plan_id = plan_id;
		this.jsonData = jsonData;
		this.utime = utime;
		this.localutime = localutime;
	}

	/**
	 * Omits id so the database generates it on insert.
	 */
	public DB_OnedayList(String uid, String plan_id, String jsonData, int utime, int localutime) {
		super();
		this.uid = uid;
		this.plan_id = plan_id;
		this.jsonData = jsonData;
		this.utime = utime;
		this.localutime = localutime;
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

	public String getJsonData() {
		return jsonData;
	}

	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}

	public int getUtime() {
		return utime;
	}

	public void setUtime(int utime) {
		this.utime = utime;
	}

	public int getLocalutime() {
		return localutime;
	}

	public void setLocalutime(int localutime) {
		this.localutime = localutime;
	}

}
