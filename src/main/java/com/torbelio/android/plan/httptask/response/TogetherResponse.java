/*
 * Response type holding a raw data string, a single TogeTherUsers object and a list of them, all
 * preset to empty values rather than null.
 */
package com.torbelio.android.plan.httptask.response;

import com.torbelio.android.plan.bean.TogeTherUsers;

import java.util.ArrayList;
import java.util.List;

public class TogetherResponse extends QyerResponse {

	private static final long serialVersionUID = 1L;
	private String dataStr = "";
	private TogeTherUsers users = new TogeTherUsers();
	private List<TogeTherUsers> usersList = new ArrayList<TogeTherUsers>();

	public TogeTherUsers getUsers() {
		return users;
	}

	public String getDataStr() {
		return dataStr;
	}

	public List<TogeTherUsers> getUsersList() {
		return usersList;
	}

	public void setUsersList(List<TogeTherUsers> usersList) {
		this.usersList = usersList;
	}

	/**
	 * Stores the string as given; null is not replaced with the empty default.
	 */
	public void setDataStr(String dataStr) {
		this.dataStr = dataStr;
	}

	public void setUsers(TogeTherUsers users) {
		this.users = users;
	}

}
