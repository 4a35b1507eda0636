/*
 * Holds a captcha string that starts empty, and every value assigned through the setter is passed
 * through StringUtils.normalize before it is stored.
 */
package com.torbelio.android.plan.bean;

import com.rentalor.util.StringUtils;

/**
 * 图片验证码
 */
public class AccountImageCode {

	private String	captcha	= "";

	public String getCaptcha() {
		return captcha;
	}

	public void setCaptcha(String captcha) {
		this.captcha = StringUtils.normalize(captcha);
	}
}
