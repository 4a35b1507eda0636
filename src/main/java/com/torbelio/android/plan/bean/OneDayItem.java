/*
 * Holds one entry of a day's list as an untyped payload plus an integer type code. Each typed
 * getter casts the payload only when the code matches its type (0 title, 1 traffic, 2 poi, 3
 * hotel, 4 note); otherwise it returns a new empty object.
 */
package com.torbelio.android.plan.bean;

public class OneDayItem {

	private Object objData = null;
	private int objType = 0;

	public OneDayItem() {
		super();
	}
	
	public OneDayItem(Object objData, int objType) {
		super();
		this.objData = objData;
		this.objType = objType;
	}

	public int getObjType() {
		return objType;
	}

	public void setObjType(int objType) {
		this.objType = objType;
	}

	public void setObjData(Object objData) {
		this.objData = objData;
	}

	public PlanNote getPlanNote() {
		// A null payload or another code yields a fresh PlanNote, so callers never get null; e.g.
		// type 2 gives a new empty note here. A matching code with a payload of another class
		// throws ClassCastException.
		return objType == 4 && objData != null ? (PlanNote) objData : new PlanNote();
	}

	public PlanHotel getPlanHotel() {
		return objType == 3 && objData != null ? (PlanHotel) objData : new PlanHotel();
	}

	public PlanPoi getPlanPoi() {
		return objType == 2 && objData != null ? (PlanPoi) objData : new PlanPoi();
	}

	public PlanTraffic getPlanTraffic() {
		return objType == 1 && objData != null ? (PlanTraffic) objData : new PlanTraffic();
	}

	public OneDayTitle getOneDayTitle() {
		return objType == 0 && objData != null ? (OneDayTitle) objData : new OneDayTitle();
	}
}
