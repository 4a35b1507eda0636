/*
 * Holds one question entry in public fields with plain getters; getAvatarUri parses avatar into a
 * Uri and getQuestionInfo builds a one-line summary.
 */
package com.torbelio.android.plan.bean;

import android.net.Uri;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.ResLoader;

public class Question {

	public int id;
	public int uid;
	public String title;
	public String content;
	public int addtime;
	public int renum;
	public String username;
	public String addtime_format;
	public String avatar;
	public String time_format;
	public String url;

	public int getId() {
		return id;
	}

	public int getUid() {
		return uid;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getAddtime() {
		return addtime;
	}

	public int getRenum() {
		return renum;
	}

	public String getUsername() {
		return username;
	}

	public String getAddtime_format() {
		return addtime_format;
	}

	public Uri getAvatarUri() {
		return Uri.parse(avatar);
	}

	public String getTime_format() {
		return time_format;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * With time_format "T" and renum 3 this gives "  |  T  |  3" plus the txt_suffix_answer text;
	 * the line starts with a separator and holds no username.
	 */
	public String getQuestionInfo() {
		return "  |  " + getTime_format() + "  |  " + getRenum() + ResLoader.getStringById(R.string.txt_suffix_answer);
	}

}
