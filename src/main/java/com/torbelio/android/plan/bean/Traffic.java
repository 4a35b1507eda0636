/*
 * A serializable traffic event carrying cost, currency, count, note, pictures and its TrafficInfo
 * legs. It is stored as two database rows keyed by the same event id: toDB_Event holds the
 * summary, and toDB_EventDetail holds the legs as JSON.
 */
package com.torbelio.android.plan.bean;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.manager.database.models.DB_Event;
import com.torbelio.android.plan.manager.database.models.DB_EventDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Traffic implements Serializable{

	public String id = "";
	public String plan_id = "";
	public String oneday_id = "";
	public String gp_id = "";
	
	public int 	isgroup; //0单程  1往返
	public String 	currency ="";
	public double 	spend;
	/**
	 * The count starts at 1, while piclist and list have no default and stay null until set.
	 */
	public int 	counts = 1;
	public String 	note =""; 
	public List<String> 	piclist;
	public List<TrafficInfo> list;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getIsgroup() {
		return isgroup;
	}
	public void setIsgroup(int isgroup) {
		this.isgroup = isgroup;
	}
	public void setPlan_id(String plan_id) {
		this.plan_id = TextUtil.filterNull(plan_id);
	}
	public void setCurrency(String currency) {
		this.currency =TextUtil.filterNull(currency);
	}
	public void setSpend(double spend) {
		this.spend = spend;
	}
	public String getGp_id() {
		return gp_id;
	}
	public void setGp_id(String gp_id) {
		this.gp_id = gp_id;
	}
	
	public void setCounts(int counts) {
		this.counts = counts;
	}
	public void setNote(String note) {
		this.note = TextUtil.filterNull(note);
	}
	public void setList(List<TrafficInfo> list) {
		this.list = list;
	}
	
	public void setTrafficInfo(TrafficInfo trafficInfo){
		// The info is installed only when list is empty by CollectionUtil, that is, null or
		// without elements. A non-empty list stays unchanged, and a null trafficInfo is ignored.
		if(CollectionUtil.isEmpty(list) && trafficInfo != null){
			list = new ArrayList<TrafficInfo>();
			list.add(trafficInfo);
		}
	}
	
	public String getPlan_id() {
		return plan_id;
	}
	public String getCurrency() {
		return currency;
	}
	
	public String getCurrencyStr() {
		// When TextUtil.isEmptyTrim reports the currency empty, the system default currency's
		// unit_name from the common prefs is used. The stored field is not changed.
		return  TextUtil.isEmptyTrim(currency) ? QyerApplication.getCommonPrefs().getSystemCurrencyDefault().unit_name : currency;
	}
	public String getOneday_id() {
		return oneday_id;
	}
	public void setOneday_id(String oneday_id) {
		this.oneday_id = oneday_id;
	}
	

	public double getSpend() {
		return spend;
	}
	public int getCounts() {
		return counts;
	}
	public String getNote() {
		return note;
	}
	public List<String> getPiclist() {
		return piclist;
	}
	public void setPiclist(List<String> piclist) {
		this.piclist = piclist;
	}
	public List<TrafficInfo> getList() {
		return list;
	}
	
	/**
	 * gp_id, isgroup and list are not copied here; the legs go through toDB_EventDetail. spend is
	 * narrowed to float, which keeps only about 7 significant digits.
	 */
	public DB_Event toDB_Event(){
		DB_Event db_Event = new DB_Event();
		db_Event.setEvent_id(id);
		db_Event.setPlan_id(plan_id);
		db_Event.setOneday_id(oneday_id);
		db_Event.setNote(getNote());
		db_Event.setCurrency(getCurrency());		
		db_Event.setCounts(getCounts());
		db_Event.setSpend((float)getSpend());
		db_Event.setPiclist(GsonUtils.toJson(piclist));
		// The int cast wraps any value above Integer.MAX_VALUE.
		db_Event.setLocalutime((int)TimeUtil.getUnixTime());
		return db_Event;
	}
	
	/**详情信息转为db对象*/
	public DB_EventDetail toDB_EventDetail(){
		DB_EventDetail db_EventDetail = new DB_EventDetail();
		db_EventDetail.setEvent_id(id);
		db_EventDetail.setJsonData(GsonUtils.toJson(list));
		return db_EventDetail;
	}
	
}
