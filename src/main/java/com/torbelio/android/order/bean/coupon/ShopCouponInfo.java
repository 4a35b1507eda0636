/*
 * Holds one shop coupon's batch number, price, condition and effect time as strings. Every field
 * starts as an empty string and each setter passes its argument through TextUtil.filterNull before
 * storing it, so the getters just return the stored value.
 */
package com.torbelio.android.order.bean.coupon;

import com.joy.utils.TextUtil;

public class ShopCouponInfo {
	private String	batchno			= "";
	private String	coupon_price	= "";
	private String	condition		= "";
	private String	effect_time		= "";

	public String getBatchno() {
		return batchno;
	}

	public void setBatchno(String batchno) {
		this.batchno = TextUtil.filterNull(batchno);
	}

	public String getCoupon_price() {
		return coupon_price;
	}

	public void setCoupon_price(String coupon_price) {
		this.coupon_price = TextUtil.filterNull(coupon_price);
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = TextUtil.filterNull(condition);
	}

	public String getEffect_time() {
		return effect_time;
	}

	public void setEffect_time(String effect_time) {
		this.effect_time = TextUtil.filterNull(effect_time);
	}

}
