/*
 * Holds the plan library page as three lists: banners (OperationEntity), base entries (BaseEntity)
 * and listed plans (PlanEntity). Each nested type is a Serializable value object whose fields
 * start as empty strings or zero, so an object built without data returns non-null text unless a
 * setter or deserialization puts null in. PlanEntity also formats its values for display, reading
 * string resources through ResLoader, and turns itself into a Plan with toPlan for the preview
 * screens. No method depends on the order of calls to another, and the setters replace the outer
 * lists wholesale.
 */
package com.torbelio.android.plan.bean;

import android.net.Uri;

import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.ResLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The plan library page (plan/route/library_country): banner operations, base entries
 * (recommended list and categories) and other people's plans.
 */
public class PlanLibrary implements Serializable {

    /**
     * Fixed version id; changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The three lists start empty rather than null, so a page whose data omits one still iterates
     * as empty; the setters below store whatever list they are given, including null.
     */
    private List<OperationEntity> operation = new ArrayList<>();
    private List<BaseEntity> base = new ArrayList<>();
    private List<PlanEntity> list = new ArrayList<>();

    public List<OperationEntity> getOperation() {
        return operation;
    }

    public void setOperation(List<OperationEntity> operation) {
        this.operation = operation;
    }

    public List<BaseEntity> getBase() {
        return base;
    }

    public void setBase(List<BaseEntity> base) {
        this.base = base;
    }

    public List<PlanEntity> getList() {
        return list;
    }

    public void setList(List<PlanEntity> list) {
        this.list = list;
    }

    /**
     * A banner. Type "1" opens content as a web page (with the share fields); any other type
     * takes content as plan ids for the plan list.
     */
    public static class OperationEntity implements Serializable {
        /**
         * Each nested class carries its own version id, because Java serialization checks it class
         * by class.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Every text field starts as an empty string, so its getter returns "" rather than null
         * while the field has not been assigned.
         */
        private String id = "";
        private String type = "";
        private String title = "";
        private String subtitle = "";
        private String tag = "";
        private String picpath = "";
        private String content = "";
        private String sharetitle = "";
        private String sharecontent = "";
        private String sharepicpath = "";
        /**
         * Starts at 0, which isAd reads as not an ad.
         */
        private int is_ad = 0;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * type is held as text, so the web-page case is the string "1", not a number.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getPicpath() {
            return picpath;
        }

        public void setPicpath(String picpath) {
            this.picpath = picpath;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSharetitle() {
            return sharetitle;
        }

        public void setSharetitle(String sharetitle) {
            this.sharetitle = sharetitle;
        }

        public String getSharecontent() {
            return sharecontent;
        }

        public void setSharecontent(String sharecontent) {
            this.sharecontent = sharecontent;
        }

        public String getSharepicpath() {
            return sharepicpath;
        }

        public void setSharepicpath(String sharepicpath) {
            this.sharepicpath = sharepicpath;
        }

        public int getIs_ad() {
            return is_ad;
        }

        public void setIs_ad(int is_ad) {
            this.is_ad = is_ad;
        }

        /**
         * Only is_ad equal to 1 gives true; 0, 2 or any other value gives false.
         */
        public boolean isAd() {
            return is_ad == 1;
        }
    }

    /**
     * A base entry: type 0 is the editor's recommended list, type 1 a category searched by name.
     */
    public static class BaseEntity implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Defaults to 0, the recommended-list type, when no type is supplied.
         */
        private int type = 0;
        private String name = "";
        private String img = "";

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * Uri.parse throws on null, so a null img is replaced by "" and yields an empty Uri.
         */
        public Uri getImgUri() {
            return Uri.parse(img == null ? "" : img);
        }
    }

    /**
     * Someone else's plan as listed in the library.
     */
    public static class PlanEntity implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id = "";
        private String uid = "";
        private String planner_name = "";
        private String img = "";
        private String total_day = "";
        /**
         * Zero means no departure date; getStartDtateStr tests for a positive value.
         */
        private long start_time = 0;
        private String citys = "";
        private int viewcount = 0;
        private String username = "";
        private String usericon = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getPlanner_name() {
            return planner_name;
        }

        public void setPlanner_name(String planner_name) {
            this.planner_name = planner_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public Uri getImgUri() {
            return Uri.parse(img == null ? "" : img);
        }

        public String getTotal_day() {
            return total_day;
        }

        public void setTotal_day(String total_day) {
            this.total_day = total_day;
        }

        /**
         * Two digits at least: "5" gives "05".
         */
        public String getTotal_day2() {
            // A null total_day is treated as "", which the next line turns into "0".
            String day = total_day == null ? "" : total_day;
            // Pads with a single zero only when the text is shorter than two characters: "5" gives
            // "05", "" gives "0", and "12" or "123" come back unchanged.
            return day.length() < 2 ? "0" + day : day;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public String getStartDtateStr() {
            // Only a positive start_time is formatted; 0 (the default) or a negative value falls
            // through to the no-departure text.
            if (start_time > 0) {
                // The date pattern and the departure suffix both come from string resources, and
                // the result is the formatted date followed directly by the suffix, with no
                // separator added.
                return TimeUtil.getFormatDateByCustomMarkAndUnixTime4GMT8(ResLoader.getStringById(R.string.txt_time_format_yyyy_MM_dd), start_time)
                        + ResLoader.getStringById(R.string.txt_departure);
            }
            return ResLoader.getStringById(R.string.txt_no_departure_date);
        }

        public String getCitys() {
            return citys;
        }

        public void setCitys(String citys) {
            this.citys = citys;
        }

        /**
         * Returns "" whenever TextUtil.isEmpty reports citys as empty, and citys itself otherwise.
         */
        public String getCityStr() {
            return TextUtil.isEmpty(citys) ? "" : citys;
        }

        public int getViewcount() {
            return viewcount;
        }

        public void setViewcount(int viewcount) {
            this.viewcount = viewcount;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsericon() {
            return usericon;
        }

        public void setUsericon(String usericon) {
            this.usericon = usericon;
        }

        /**
         * Same null guard as getImgUri, so a missing icon gives an empty Uri instead of an
         * exception.
         */
        public Uri getUsericonUri() {
            return Uri.parse(usericon == null ? "" : usericon);
        }

        /**
         * The plan preview screens take a Plan: id, name, cover, days and start date carry over.
         */
        public Plan toPlan() {
            // Only the id, planner name, cover (taken from img), total days and start time are
            // copied; uid, citys, viewcount, username and usericon are not passed to the Plan.
            Plan plan = new Plan(id);
            plan.setPlanner_name(planner_name);
            plan.setCover(img);
            plan.setTotal_day(total_day);
            plan.setStart_time(start_time);
            return plan;
        }
    }
}
