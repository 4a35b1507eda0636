/*
 * Serializable holder that pairs a plan id with two ToolItem lists, bind and unbind; the lists
 * stay null until set, while plan_id starts empty.
 */
package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.List;

public class ToolList implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String plan_id = "";
	private List<ToolItem> bind;
	private List<ToolItem> unbind;
	
	public String getPlan_id() {
		return plan_id;
	}
	/**
	 * Stores the argument as given, null included.
	 */
	public void setPlan_id(String plan_id) {
		this.plan_id = plan_id;
	}
	public List<ToolItem> getBind() {
		return bind;
	}
	public void setBind(List<ToolItem> bind) {
		this.bind = bind;
	}
	public List<ToolItem> getUnbind() {
		return unbind;
	}
	public void setUnbind(List<ToolItem> unbind) {
		this.unbind = unbind;
	}
	
	

}
