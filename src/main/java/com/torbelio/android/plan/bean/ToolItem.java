package com.torbelio.android.plan.bean;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class ToolItem implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public int getIconRecId() {
		return iconRecId;
	}

	public void setIconRecId(int iconRecId) {
		this.iconRecId = iconRecId;
	}

	/**
	 * Resource id for the icon; stays 0 until setIconRecId runs.
	 */
	int iconRecId;
	
	/**
	 * All string fields start as empty strings rather than null, and each setter stores its
	 * argument after passing it through TextUtil.filterNull.
	 */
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
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = TextUtil.filterNull(url);
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = TextUtil.filterNull(description);
	}
	
	String id = "";
	String name = "";
	String url = "";
	String description = "";

}
