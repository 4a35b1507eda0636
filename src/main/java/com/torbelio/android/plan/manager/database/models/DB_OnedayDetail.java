/*
 * Stores the JSON of one day of a plan in the oneday_detail table, tied to that plan and day by
 * plan_id and oneday_id, both declared non-null. getOneDay4JsonData turns the stored text back
 * into a OneDay bean through GsonUtils. setJsonData stores new text without checking it, so bad
 * JSON only surfaces when it is parsed.
 */
package com.torbelio.android.plan.manager.database.models;

import com.rentalor.util.GsonUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.torbelio.android.plan.bean.OneDay;

@DatabaseTable(tableName = "oneday_detail")
public class DB_OnedayDetail {
	@DatabaseField(generatedId = true)
	private int		id;
	@DatabaseField
	private String	uid;
	@DatabaseField(canBeNull = false)
	private String	plan_id;
	@DatabaseField(canBeNull = false)
	private String	oneday_id;

	@DatabaseField
	private String	jsonData;
	@DatabaseField
	private int		localutime;

	public DB_OnedayDetail() {
	}

	/**
	 * Sets id explicitly, for rebuilding an existing row.
	 */
	public DB_OnedayDetail(int id, String uid, String plan_id, String oneday_id, String jsonData, int localutime) {
		super();
		this.id = id;
		this.uid = uid;
		this.plan_id = plan_id;
		this.oneday_id = oneday_id;
		this.jsonData = jsonData;
		this.localutime = localutime;
	}

	/**
	 * Omits id so the database generates it on insert.
	 */
	public DB_OnedayDetail(String uid, String plan_id, String oneday_id, String jsonData, int localutime) {
		super();
		this.uid = uid;
		this.plan_id = plan_id;
		this.oneday_id = oneday_id;
		this.jsonData = jsonData;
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

	public String getOneday_id() {
		return oneday_id;
	}

	public void setOneday_id(String oneday_id) {
		this.oneday_id = oneday_id;
	}

	public String getJsonData() {
		return jsonData;
	}

	/**
	 * Parses jsonData on each call; edits to the returned OneDay do not change jsonData until the
	 * caller serialises them and calls setJsonData.
	 */
	public OneDay getOneDay4JsonData() {
		return GsonUtils.fromJson(jsonData, OneDay.class);
	}

	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}

	public int getLocalutime() {
		return localutime;
	}

	public void setLocalutime(int localutime) {
		this.localutime = localutime;
	}

}
