/*
 * Keeps one event's detail as raw JSON text in the ORMLite table event_detail, next to uid,
 * event_id, oneday_id and pid columns. The row does not record which bean type the JSON describes.
 * The caller picks the matching converter, which parses jsonData with GsonUtils into one of four
 * detail types. Three converters build a single object, and the traffic converter builds a list.
 */
package com.torbelio.android.plan.manager.database.models;

import com.rentalor.util.GsonUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.torbelio.android.plan.bean.AirBnbDetail;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.bean.TrafficInfo;

import java.util.List;

@DatabaseTable(tableName = "event_detail")
public class DB_EventDetail {
	@DatabaseField(generatedId = true)
	private int		id;
	@DatabaseField
	private String	uid;
	@DatabaseField
	private String	event_id;
	@DatabaseField
	private String	oneday_id;
	@DatabaseField
	private String	pid;
	@DatabaseField
	private String	jsonData;

	public DB_EventDetail() {
	}

	/**
	 * Takes an explicit id even though the column is database-generated, which fits rebuilding a
	 * row that already has one.
	 */
	public DB_EventDetail(int id, String uid, String event_id, String oneday_id, String pid, String jsonData) {
		super();
		this.id = id;
		this.uid = uid;
		this.event_id = event_id;
		this.oneday_id = oneday_id;
		this.pid = pid;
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

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getOneday_id() {
		return oneday_id;
	}

	public void setOneday_id(String oneday_id) {
		this.oneday_id = oneday_id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getJsonData() {
		// Returns "" in place of null, but the converters below read the raw field, so a null
		// jsonData reaches GsonUtils as null.
		return jsonData == null ? "" : jsonData;
	}

	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}

	public HotelDetail toHotelDetail() {
		HotelDetail hotelDetail = GsonUtils.fromJson(jsonData, HotelDetail.class);
		return hotelDetail;
	}

	public AirBnbDetail toAirBnbDetail() {
		AirBnbDetail airBnbDetail = GsonUtils.fromJson(jsonData, AirBnbDetail.class);
		return airBnbDetail;
	}

	public PoiDetail toPoiDetail() {
		PoiDetail poiDetail = GsonUtils.fromJson(jsonData, PoiDetail.class);
		return poiDetail;
	}

	public List<TrafficInfo> toTrafficInfoList() {
		// Reads jsonData as a JSON array of TrafficInfo rather than a single object, so the stored
		// text must be an array for this call.
		List<TrafficInfo> trafficInfos = GsonUtils.getListFromJSON(jsonData, TrafficInfo.class);
		return trafficInfos;
	}
}
