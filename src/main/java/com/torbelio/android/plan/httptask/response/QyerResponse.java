/*
 * Carries the status code and message that every response has, and subclasses add their own data
 * fields. A status of 1 means success, and any other value counts as failure. Helper methods pick
 * out the two token error codes and the locally set JSON-broken code.
 */
package com.torbelio.android.plan.httptask.response;

import java.io.Serializable;

/**
 * 通用Response, 无数据区域
 */
public class QyerResponse implements Serializable {

	public static final int	STATUS_SUCCESS			= 1;
	/**
	 * The client sets this code itself through setJsonBrokenStatus, not the server, so
	 * isJsonBroken can tell a parse failure apart from server errors.
	 */
	public static final int	STATUS_JSON_BROKEN		= -9999;

	/** token无效 */
	public static final int	STATUS_TOKEN_INVALID	= 20003;
	/** token过期 */
	public static final int	STATUS_TOKEN_EXPIRED	= 20004;

	private static final long	serialVersionUID		= 1L;
	private int					status;		// 状态
	private String				info		= "";		// 提示(服务器)

	public QyerResponse() {
	}

	public QyerResponse(int status, String info) {
		setStatus(status);
		setInfo(info);
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setJsonBrokenStatus() {
		this.status = STATUS_JSON_BROKEN;
	}

	public void setJsonSuccess() {
		this.status = STATUS_SUCCESS;
	}

	public void setInfo(String info) {
		// A null value becomes "" and other values are trimmed, so getInfo does not return null
		// after the default or any setInfo call.
		this.info = (info == null? "" : info.trim());
	}

	public int getStatus() {
		return status;
	}

	public String getInfo() {
		return info;
	}

	public boolean isSuccess() {
		return status == STATUS_SUCCESS;
	}

	/**
	 * Every status other than 1 counts as failed, including the token and JSON-broken codes.
	 */
	public boolean isFailed() {
		return !isSuccess();
	}

	/** token是否无效或过期 */
	public boolean isTokenError() {
		return status == STATUS_TOKEN_INVALID || status == STATUS_TOKEN_EXPIRED;
	}

	public boolean isTokenExpired() {
		return status == STATUS_TOKEN_EXPIRED;
	}

	public boolean isJsonBroken() {
		return status == STATUS_JSON_BROKEN;
	}
}
