/*
 * Holds POI data from a response: one PlanPoi, a list of PlanPoi, their comments and traffic-type
 * entries. Each starts as a fresh empty object or list, and each setter swaps in the caller's
 * reference as is.
 */
package com.torbelio.android.plan.httptask.response;

import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.PoiTrafficType;

import java.util.ArrayList;
import java.util.List;

public class PoiResponse extends QyerResponse {

	private static final long serialVersionUID = 1L;
	private List<PoiTrafficType> listPoiTraffic = new ArrayList<PoiTrafficType>();
	private PlanPoi poi = new PlanPoi();
	/**
	 * listPoi is declared as ArrayList rather than List, so setListPoi accepts only ArrayList
	 * arguments at compile time.
	 */
	private ArrayList<PlanPoi> listPoi = new ArrayList<PlanPoi>();
	private List<Comment> listComment = new ArrayList<Comment>();

	public PlanPoi getPoi() {
		return poi;
	}

	public void setPoi(PlanPoi poi) {
		this.poi = poi;
	}

	public ArrayList<PlanPoi> getListPoi() {
		return listPoi;
	}

	public List<Comment> getListComment() {
		return listComment;
	}

	public void setListComment(List<Comment> listComment) {
		this.listComment = listComment;
	}

	public void setListPoi(ArrayList<PlanPoi> listPoi) {
		this.listPoi = listPoi;
	}

	public List<PoiTrafficType> getListPoiTraffic() {
		return listPoiTraffic;
	}

	public void setListPoiTraffic(List<PoiTrafficType> listPoiTraffic) {
		this.listPoiTraffic = listPoiTraffic;
	}
}
