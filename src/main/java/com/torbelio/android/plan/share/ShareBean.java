/*
 * Carries what one share needs: title, content, link, image, plan id, trip days, cost, cities, and
 * whether the plan belongs to the current user. It extends ShareConsts, so the static link
 * builders are reachable through it. setImageUrl adds a scheme when the image URL has none.
 * getTotalDayStr turns the stored day count into display text with a localized suffix, and
 * getMiniProgramPath builds a mini program page path from the id.
 */
package com.torbelio.android.plan.share;

import android.net.Uri;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.ResLoader;

import java.io.Serializable;

public class ShareBean extends ShareConsts implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;//分享id-小程序路径使用
    /**
     * Starts as "". The argument constructor assigns it directly, without the "http:" prefixing
     * that setImageUrl applies.
     */
    private String imageUrl = "";//图片路径
    private String title;		// 标题
    private String content;		// 内容
    private String linkUrl;		// 分享连接
    private String totalDay; //天数
    private String totalExpense; //花费
    private String citysStr; //途径城市
    /**
     * Defaults to true for beans made with the no-argument constructor.
     */
    private boolean isMyPlan = true;//标识是否是自己的计划
    private String miniProgramId = "";// 小程序 原始id
    private String miniProgramPath = "";//小程序 路径;

    public ShareBean() {

    }

    /**
     * Copies every argument as given and leaves both mini program fields at "".
     */
    public ShareBean(String id,String title, String content, String linkUrl, String imageUrl, String totalDay, String totalExpense, String citysStr, boolean isMyPlan) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.linkUrl = linkUrl;
        this.imageUrl = imageUrl;
        this.totalDay = totalDay;
        this.totalExpense = totalExpense;
        this.citysStr = citysStr;
        this.isMyPlan = isMyPlan;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Uri getImageUri() {
        return Uri.parse(imageUrl);
    }

    public void setImageUrl(String imageUrl) {
        if (imageUrl.startsWith("http")) {
            this.imageUrl = imageUrl;
        } else {
            this.imageUrl = "http:" + imageUrl;
        }
    }

    /**
     * This id is also what getMiniProgramPath builds its path from.
     */
    public String getPid() {
        return id;
    }

    public void setPid(String id) {
        this.id = id;
    }

    //会出现.0和.5
    public void setTotalDay(String totalDay) {
        this.totalDay = totalDay;
    }

    public String getTotalExpense() {
        return totalExpense;
    }

    public void setTotalExpense(String totalExpense) {
        this.totalExpense = totalExpense;
    }

    public String getCitysStr() {
        return citysStr;
    }

    public void setCitysStr(String citysStr) {
        this.citysStr = citysStr;
    }

    public String getTotalDayStr() {
        if (!TextUtil.isEmpty(totalDay)) {
            // Parsing through Float normalises the text, so "3" becomes "3.0", which the ".0"
            // branch turns into "3" plus the suffix. "3.5" keeps its decimal and gets the suffix
            // appended. Non-numeric text throws NumberFormatException, and null or empty input is
            // returned unchanged.
            String day = String.valueOf(Float.valueOf(totalDay).floatValue());
            if (day.endsWith(".5")) {
                day += ResLoader.getStringById(R.string.txt_suffix_day);
            } else if (day.endsWith(".0")) {
                day = day.replace(".0", ResLoader.getStringById(R.string.txt_suffix_day));
            }
            return day;
        } else {
            return totalDay;
        }
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }


    public String getMiniProgramPath() {
        // The path is built from id on each call. For example, id "42" gives
        // "/pages/detail/detail?id=42", and an empty id gives "".
        if (!TextUtil.isEmpty(id)) {
            return ("/pages/detail/detail?id={id}").replace("{id}", id);
        } else {
            return "";
        }
    }

    public boolean isMyPlan() {
        return isMyPlan;
    }

    public void setMyPlan(boolean myPlan) {
        isMyPlan = myPlan;
    }
}
