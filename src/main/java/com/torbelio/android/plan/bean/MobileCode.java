/*
 * Holds a serializable calling-code entry with a name and pinyin. Its derived fields (the initial
 * letter, and the code without or with a plus prefix) are computed lazily from pinyin and code
 * when empty, then cached in their fields.
 */
package com.torbelio.android.plan.bean;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class MobileCode implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				name				= "";
	private String				pinyin				= "";
	private String				code				= "";
	private String				codeDisplay			= "";
	private String				codeUpdate			= "";

	private String				initial				= "";
	private boolean				isFirst				= false;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Caches the first pinyin character; when pinyin is empty the field stays empty and is
	 * recomputed on each call.
	 */
	public String getInitial() {
		if (TextUtil.isEmpty(initial)) {
			if (TextUtil.isEmpty(pinyin)) {
				initial = "";
			} else {
				initial = pinyin.substring(0, 1);
			}
		}
		return initial;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	/**
	 * Drops the first "00" in code, so "0044" becomes "44", while getCodeDisplay swaps it for "+",
	 * giving "+44". Setting either field to a non-empty value skips the derivation.
	 */
	public String getCodeUpdate() {
		if (TextUtil.isEmpty(codeUpdate)) {
			codeUpdate = code.replaceFirst("00", "");
		}
		return codeUpdate;
	}

	public void setCodeUpdate(String codeUpdate) {
		this.codeUpdate = codeUpdate;
	}

	public String getCodeDisplay() {
		if (TextUtil.isEmpty(codeDisplay)) {
			codeDisplay = code.replaceFirst("00", "+");
		}
		return codeDisplay;
	}

	public void setCodeDisplay(String codeDisplay) {
		this.codeDisplay = codeDisplay;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setIsFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}
}
