/*
 * Holds a list of QA items, a must-update flag and a dialog_toast text. These default to an empty
 * list, false and an empty string, so a response that never sets them reads as no items and no
 * forced update.
 */
package com.torbelio.android.plan.httptask.response;

import com.torbelio.android.plan.bean.QA;

import java.util.ArrayList;

public class QAListResponse extends QyerResponse {


	private static final long serialVersionUID = -2417899164091827324L;
	private ArrayList<QA> listQA = new ArrayList<QA>();
	private boolean isMustUpdate = false;
	private String dialog_toast = "";

	public void setMustUpdate(boolean isMustUpdate) {
		this.isMustUpdate = isMustUpdate;
	}

	public boolean isMustUpdate() {
		return isMustUpdate;
	}

	public ArrayList<QA> getListQA() {
		return listQA;
	}

	public String getDialog_toast() {
		return dialog_toast;
	}

	public void setDialog_toast(String dialog_toast) {
		this.dialog_toast = dialog_toast;
	}

	public void setListQA(ArrayList<QA> listQA) {
		this.listQA = listQA;
	}

}
