/*
 * Carries a deal listing response: deal details, a total count, int flags, an insurance link,
 * filter groups and an ad, all in Serializable beans with plain accessors. Each filter group
 * (DealFilterTypeItem) holds DealFilterItem children. packFilter splits those children into rows
 * of at most three and stamps each one with the group's type, which DealFilterItem.equals later
 * compares. isFiltersEmpty looks through the children of every group to decide whether there is
 * anything to filter on.
 */
package com.torbelio.android.plan.bean;

import android.text.TextUtils;

import com.rentalor.util.CollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlanDeal implements Serializable{

    /**特价项目列表*/
    private List<DealDetail> list = new ArrayList<>();
    private int total;
    private int haswifi;
    private int hasvisa;
    private int hassafe;
    /**保险链接*/
    private String bxurl = "";
    /**筛选分类列表*/
    private List<DealFilterTypeItem> filters = new ArrayList<>();
    /**项目分类列表*/
    private List<DealFilterTypeItem> type = new ArrayList<>();
    /**广告*/
    private AdModel ad;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getHaswifi() {
        return haswifi;
    }

    public void setHaswifi(int haswifi) {
        this.haswifi = haswifi;
    }

    public int getHasvisa() {
        return hasvisa;
    }

    public void setHasvisa(int hasvisa) {
        this.hasvisa = hasvisa;
    }

    public int getHassafe() {
        return hassafe;
    }

    public void setHassafe(int hassafe) {
        this.hassafe = hassafe;
    }

    public List<DealDetail> getList() {
        return list;
    }

    public void setList(List<DealDetail> list) {
        this.list = list;
    }

    public String getBxurl() {
        return bxurl;
    }

    public void setBxurl(String bxurl) {
        this.bxurl = bxurl;
    }

    public List<DealFilterTypeItem> getFilters() {
        return filters;
    }

    public void setFilters(List<DealFilterTypeItem> filters) {
        this.filters = filters;
    }

    public List<DealFilterTypeItem> getType() {
        return type;
    }

    public void setType(List<DealFilterTypeItem> type) {
        this.type = type;
    }

    public AdModel getAd() {
        return ad;
    }

    public void setAd(AdModel ad) {
        this.ad = ad;
    }

    /**判断筛选列表的所有子项是否为空*/
    public boolean isFiltersEmpty() {
        // Having no groups at all counts as empty; otherwise the result is empty only when the
        // child list of every group is empty.
        if (CollectionUtil.isEmpty(getFilters())) {
            return true;
        }
        List<DealFilterItem> list = new ArrayList<>();
        for (DealFilterTypeItem item : filters) {
            list.addAll(item.getChild());
        }
        return CollectionUtil.isEmpty(list);
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing PlanDeal.
     */
    public class DealFilterTypeItem implements Serializable {
        private int id;
        private String name;
        /**
         * packFilter copies this type onto each child; it defaults to "", and getType also maps
         * null to "".
         */
        private String type="";
        /**分类名称列表*/
        private List<DealFilterItem> child = new ArrayList<>();
        /**分类打包列表*/
        private List<TypeFilterPack> pack;

        /**
         * 打包分类列表，每包最多3项
         */
        public void packFilter() {
            // Reuses a non-empty pack list after clearing it, or creates a new one when it is null
            // or empty, so repeated calls rebuild the packs instead of appending to them.
            if (CollectionUtil.isEmpty(pack)) {
                pack = new ArrayList<>();
            }
            pack.clear();
            // With no children the pack list is left empty.
            if (CollectionUtil.isEmpty(child)) {
                return;
            }
            TypeFilterPack typeFilterPack_temp = new TypeFilterPack();
            typeFilterPack_temp.setPackList(new ArrayList<DealFilterItem>());
            pack.add(typeFilterPack_temp);
            for (DealFilterItem item : child) {
                // Each child takes this group's type, so equals can tell apart items that share an
                // id but come from different groups.
                item.setGroup_type(getType());
                TypeFilterPack typeFilterPack_last = pack.get(pack.size() - 1);
                // A new pack starts once the last one has three items, so seven children give
                // packs of 3, 3 and 1.
                if (typeFilterPack_last.getPackList().size() < 3) {
                    typeFilterPack_last.getPackList().add(item);
                } else {
                    typeFilterPack_temp = new TypeFilterPack();
                    typeFilterPack_temp.setPackList(new ArrayList<DealFilterItem>());
                    typeFilterPack_temp.getPackList().add(item);
                    pack.add(typeFilterPack_temp);
                }
            }
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DealFilterItem> getChild() {
            return child;
        }

        public void setChild(List<DealFilterItem> child) {
            this.child = child;
        }

        public List<TypeFilterPack> getPack() {
            return pack;
        }

        public String getType() {
            return TextUtils.isEmpty(type) ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setPack(List<TypeFilterPack> pack) {
            this.pack = pack;
        }

        public class TypeFilterPack implements Serializable {
            /**
             * Null until set; packFilter sets it on every pack before adding items.
             */
            private List<DealFilterItem> packList;

            public List<DealFilterItem> getPackList() {
                return packList;
            }

            public void setPackList(List<DealFilterItem> packList) {
                this.packList = packList;
            }
        }
    }

    /**
     * Non-static inner class; isSelected is a public mutable flag, false by default.
     */
    public class DealFilterItem implements Serializable {
        private String id;
        private String name;
        private String group_type = "";
        public boolean isSelected = false;

        public DealFilterItem() {
        }

        public DealFilterItem(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGroup_type() {
            return group_type;
        }

        public void setGroup_type(String group_type) {
            this.group_type = group_type;
        }

        /** id相同且group_type相同 */
        public boolean equals(DealFilterItem item) {
            // Overloads rather than overrides Object.equals, so List.contains and similar calls
            // still compare by identity; call this method directly to compare both id and
            // group_type.
            return item.getId().equals(this.getId()) && item.getGroup_type().equals(this.getGroup_type());
        }
    }
}
