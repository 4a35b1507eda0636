/*
 * One checklist entry: id, name, check and status strings plus a hidden flag. Every string field
 * starts as "", and each string setter passes its value through TextUtil.filterNull before storing
 * it.
 */
package com.torbelio.android.plan.bean;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class InventoryItem implements Serializable {

	/**
	 * Kept fixed so that existing serialized data still loads.
	 */
	private static final long	serialVersionUID	= 2L;

	private String				id					= "";
	private String				name				= "";
	/**
	 * Held as a string rather than a boolean, so callers compare it as text.
	 */
	private String				ischeck				= "";
	private String				status				= "";
	private boolean				isHidden			= false;

	public boolean isHidden() {
		return isHidden;
	}

	public void setIsHidden(boolean isHidden) {
		this.isHidden = isHidden;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = TextUtil.filterNull(id);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = TextUtil.filterNull(name);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = TextUtil.filterNull(status);
	}

	public String getIscheck() {
		return ischeck;
	}

	public void setIscheck(String ischeck) {
		this.ischeck = TextUtil.filterNull(ischeck);
	}

}
