/*
 * Caches a plan as JSON text in the plan_list table together with its uid, plan_id and two integer
 * time columns. The fields are public and also have getters and setters, so code may read or write
 * them either way. toPlan rebuilds a Plan bean from jsonData through GsonUtils each time it is
 * called.
 */
package com.torbelio.android.plan.manager.database.models;

import com.rentalor.util.GsonUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.torbelio.android.plan.bean.Plan;

@DatabaseTable(tableName = "plan_list")
public class DB_Plan {

	/**
	 * Generated by the database on insert; the five-argument constructor leaves it 0.
	 */
	@DatabaseField(generatedId = true)
	public int		id;
	@DatabaseField
	public String	uid;
	/**
	 * Not declared non-null here, unlike plan_id in the list and day tables.
	 */
	@DatabaseField
	public String	plan_id;
	@DatabaseField
	public String	jsonData;
	@DatabaseField
	public int		utime;
	@DatabaseField
	public int		localutime;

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

	public DB_Plan() {
	}

	public DB_Plan(int id, String uid, String plan_id, String jsonData, int utime, int localutime) {
		super();
		this.id = id;
		this.uid = uid;
		this.plan_id = plan_id;
		this.jsonData = jsonData;
		this.utime = utime;
		this.localutime = localutime;
	}

	public DB_Plan(String uid, String plan_id, String jsonData, int utime, int localutime) {
		super();
		this.uid = uid;
		this.plan_id = plan_id;
		this.jsonData = jsonData;
		this.utime = utime;
		this.localutime = localutime;
	}

	/**
	 * Edits to the returned Plan stay out of jsonData until the caller writes new JSON with
	 * setJsonData.
	 */
	public Plan toPlan() {
		return GsonUtils.fromJson(jsonData, Plan.class);
	}

}
