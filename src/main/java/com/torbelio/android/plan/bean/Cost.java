/*
 * Represents one expense record of a plan: amounts in the spent currency and in converted form, a
 * category code, a payment-method code, the members involved, the payer, and flags that control
 * which header rows a list shows above the record. The string getters pass their fields through
 * TextUtil.filterNull, and the date getter first reformats through DateUtil. Static helpers
 * translate category codes into localized names and icons. They also translate payment codes to
 * localized names and back; getPayName and getPayMode form a round trip over the same string
 * resources.
 */
package com.torbelio.android.plan.bean;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.ResLoader;

import java.io.Serializable;
import java.util.List;

/**
 * 费用BEAN
 */
public class Cost implements Serializable {

    /**
     * Fixed version identifier, so Java serialization does not derive one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String id = "";

    private double spend;//消费金额
    private double spend_rmb;
    private double totalspend_rmb;// 当日消费总金额
    private int pay_mode;// 支付方式：1.信用卡,2.现金, 3.储蓄卡,4.电子账户 6.支付宝 7.微信
    private String currency = "";// 货币代码
    private int type;// 消费大分类：1:交通; 3:住宿; 32:景点; 78美食; 147购物 148 娱乐
    private String title = "";// 消费标题
    private String message = "";// 备注信息
    private List<String> piclist;
    private String plan_id = "";
    private int isupdatetype;
    private String oneday_id = "";// 每天ID

    private String format_date = "";// 日期
    private int day;// 第几天：1，2，3...
    private int counts;

    /**
     * setMembers stores the caller's list and getMembers returns the same reference, so a change
     * made through either side shows up in this record.
     */
    private List<CostMembersEntity> members;

    // 控制时间栏是否需要显示
    private boolean isTimeShow;
    // 控制分类栏是否需要显示
    private boolean isCateShow;
    private boolean isWayShow;
    private PlanUser payer;

    public double getSpend_currency() {
        return spend_currency;
    }

    public void setSpend_currency(double spend_currency) {
        this.spend_currency = spend_currency;
    }

    private double spend_currency;

    public PlanUser getPayer() {
        return payer;
    }

    public void setPayer(PlanUser payer) {
        this.payer = payer;
    }

    public boolean isTimeShow() {
        return isTimeShow;
    }

    public void setTimeShow(boolean timeShow) {
        isTimeShow = timeShow;
    }

    public boolean isCateShow() {
        return isCateShow;
    }

    public void setCateShow(boolean cateShow) {
        isCateShow = cateShow;
    }

    public boolean isWayShow() {
        return isWayShow;
    }

    public void setWayShow(boolean wayShow) {
        isWayShow = wayShow;
    }

    public List<String> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<String> piclist) {
        this.piclist = piclist;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setOneday_id(String oneday_id) {
        this.oneday_id = oneday_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSpend(double spend) {
        this.spend = spend;
    }

    public void setSpend_rmb(double spend_rmb) {
        this.spend_rmb = spend_rmb;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setTotalspend_rmb(double totalspend_rmb) {
        this.totalspend_rmb = totalspend_rmb;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPay_mode(int pay_mode) {
        this.pay_mode = pay_mode;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setFormat_date(String format_date) {
        this.format_date = format_date;
    }

    public void setIsupdatetype(int isupdatetype) {
        this.isupdatetype = isupdatetype;
    }

    public void setMembers(List<CostMembersEntity> members) {
        this.members = members;
    }

    /**
     * The string fields start as empty strings, but a setter can store null; each string getter
     * passes its field through TextUtil.filterNull before returning it.
     */
    public String getId() {
        return TextUtil.filterNull(id);
    }

    public String getPlan_id() {
        return TextUtil.filterNull(plan_id);
    }

    public String getOneday_id() {
        return TextUtil.filterNull(oneday_id);
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return TextUtil.filterNull(title);
    }

    public double getSpend() {
        return spend;
    }

    public double getSpend_rmb() {
        return spend_rmb;
    }

    public int getCounts() {
        return counts;
    }

    public double getTotalspend_rmb() {
        return totalspend_rmb;
    }

    public String getCurrency() {
        return TextUtil.filterNull(currency);
    }

    public int getPay_mode() {
        return pay_mode;
    }

    public int getDay() {
        return day;
    }

    /**
     * The stored date is first passed to DateUtil.formateFormateDate and then through
     * TextUtil.filterNull, so the text returned is not necessarily the string given to
     * setFormat_date.
     */
    public String getFormat_date() {
        return TextUtil.filterNull(DateUtil.formateFormateDate(format_date));
    }

    public int getIsupdatetype() {
        return isupdatetype;
    }

    public List<CostMembersEntity> getMembers() {
        return members;
    }

    /**
     * Turns a category code into a localized name. Besides the six codes listed on type, it also
     * names 1000. Every other code, including 0 from a record whose type was never set, gets the
     * generic other label.
     */
    public static String getCategoryName(int id) {
        switch (id) {
            case 1:// 交通
                return ResLoader.getStringById(R.string.txt_traffic);
            case 3://住宿
                return ResLoader.getStringById(R.string.txt_hotel);
            case 32://景点
            	return ResLoader.getStringById(R.string.txt_poi);
            case 78://美食
                return ResLoader.getStringById(R.string.txt_food);
            case 147:// 购物
                return ResLoader.getStringById(R.string.txt_shopping);
            case 148:
                return ResLoader.getStringById(R.string.txt_act);
            case 1000:
                return ResLoader.getStringById(R.string.txt_deal);
            default:
                return ResLoader.getStringById(R.string.txt_other);
        }
    }

    /**
     * Unlisted codes, 5 included, map to the generic other label, which is the same string
     * getCategoryName uses for unknown categories.
     */
    public static String getPayName(int id) {
        switch (id) {
            case 1:// 信用卡
                return ResLoader.getStringById(R.string.txt_credit_card);
            case 2://现金
                return ResLoader.getStringById(R.string.txt_cash);
            case 3://储蓄卡
            	return ResLoader.getStringById(R.string.txt_debit_card);
            case 4://电子账户
                return ResLoader.getStringById(R.string.txt_electronic_account);
            case 6://支付宝
                return ResLoader.getStringById(R.string.txt_alipay);
            case 7://微信
            	return ResLoader.getStringById(R.string.txt_wechat);
            default://其它
                return ResLoader.getStringById(R.string.txt_other);
        }
    }

    /**
     * Inverse of getPayName: it compares the given name with each localized label in turn and
     * returns the matching code, so getPayMode(getPayName(7)) is 7. A null or unknown name, or the
     * other label itself, yields 5, which getPayName turns back into the other label. Labels are
     * compared with equals, so the match follows the current locale's strings.
     */
    public static int getPayMode(String name) {
        if (ResLoader.getStringById(R.string.txt_credit_card).equals(name)) {
            return 1;
        } else if (ResLoader.getStringById(R.string.txt_cash).equals(name)) {
            return 2;
        } else if (ResLoader.getStringById(R.string.txt_debit_card).equals(name)) {
            return 3;
        } else if (ResLoader.getStringById(R.string.txt_electronic_account).equals(name)) {
            return 4;
        } else if (ResLoader.getStringById(R.string.txt_alipay).equals(name)) {
            return 6;
        } else if (ResLoader.getStringById(R.string.txt_wechat).equals(name)) {
            return 7;
        } else {
            return 5;
        }
    }

    /**
     * Icon counterpart of getCategoryName. Code 1000 has a name there but no case here, so it
     * falls through to ic_other like any unknown code.
     */
    public static int getCategoryRes(int id) {
        switch (id) {
            case 1:// 交通
                return R.drawable.ic_traffic;
            case 3://住宿
                return R.drawable.ic_hotel;
            case 32://景点
            	return R.drawable.ic_attractions;
            case 78://美食
                return R.drawable.ic_food;
            case 147:// 购物
                return R.drawable.ic_shopping;
            case 148:
                return R.drawable.ic_experience;
            default:
                return R.drawable.ic_other;
        }
    }
}
