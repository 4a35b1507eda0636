/*
 * Checklist bean holding a list of InventoryCate groups and a long listutime value; the list can
 * be set directly or parsed from a JSON array string.
 */
package com.torbelio.android.plan.bean;

import com.rentalor.util.GsonUtils;

import java.io.Serializable;
import java.util.List;

public class Inventory implements Serializable {

	private static final long	serialVersionUID	= 1L;
	long						listutime;
	List<InventoryCate>			list;

	public long getListutime() {
		return listutime;
	}

	public void setListutime(long listutime) {
		this.listutime = listutime;
	}


	public List<InventoryCate> getList() {
		return list;
	}

	public void setList(List<InventoryCate> list) {
		this.list = list;
	}

	public void setListInventoryCateFromStrJson(String json) {
		// Replaces the whole list with the result of parsing the JSON text through GsonUtils.
		list = GsonUtils.getListFromJSON(json,InventoryCate.class);
	}
}
