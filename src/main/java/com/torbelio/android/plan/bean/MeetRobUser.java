/*
 * Creates an EaseUser whose username is lower-cased first, so "Alice" and "alice" become the same
 * username.
 */
package com.torbelio.android.plan.bean;

import com.hyphenate.easeui.domain.EaseUser;

public class MeetRobUser extends EaseUser {

	public MeetRobUser(String username) {
		// A null username throws NullPointerException here, before the super constructor runs.
		super(username.toLowerCase());
	}
}
