/*
 * Response type carrying one PlanHotel, preset to an empty instance so the getter has a value
 * before any set.
 */
package com.torbelio.android.plan.httptask.response;

import com.torbelio.android.plan.bean.PlanHotel;

public class HotelResponse extends QyerResponse{

	private static final long serialVersionUID = 1L;
	private PlanHotel planHotel = new PlanHotel();
	
	public PlanHotel getPlanHotel() {
		return planHotel;
	}
	public void setPlanHotel(PlanHotel planHotel) {
		this.planHotel = planHotel;
	}
}
