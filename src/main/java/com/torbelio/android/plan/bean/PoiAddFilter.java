/*
 * Keeps the sort order and the chosen POI category ids for the add page's filter, starting from
 * order 1 and a fixed set of five ids. reset restores both the order and the five ids, while
 * selectAllCate restores only the ids. Categories are toggled one id at a time and joined into a
 * comma-separated string. Two filters are compared by order plus CommonUtils.compare on their
 * lists, and a filter is copied through CommonUtils.deepCopy.
 */
package com.torbelio.android.plan.bean;

import com.torbelio.android.plan.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加页面 的筛选bean
 */
public class PoiAddFilter implements Serializable {
    private int orderBy;
    /**
     * Ids are held as strings, so int ids passed to setPoiFilterCategory are converted before
     * lookup.
     */
    private List<String> categoryList;

    public PoiAddFilter() {
        orderBy = 1;

        categoryList = new ArrayList<String>();
        categoryList.add("148");
        categoryList.add("78");
        categoryList.add("32");
        categoryList.add("147");
        categoryList.add("77");
    }


    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }


    public List<String> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<String> categoryList) {
        this.categoryList = categoryList;
    }

    public PoiAddFilter deepClone() {
        return  (PoiAddFilter)CommonUtils.deepCopy(this);
    }

    /**
     * True adds the id only if absent, false removes it only if present, so no duplicates enter.
     * For example, (true, 32) while "32" is listed changes nothing. cateId is a String, so remove
     * matches by value, not by index.
     */
    public void setPoiFilterCategory(boolean isExist, int poiCateId) {
        String cateId = poiCateId + "";
        if (isExist) {
            if (!categoryList.contains(cateId)) categoryList.add(cateId);
        } else {
            if (categoryList.contains(cateId)) categoryList.remove(cateId);
        }
    }

    public String getAllPoiFilterCategory() {
        // An empty list returns "" before the trailing-comma trim, which would otherwise fail.
        if (categoryList.size() <= 0) return "";

        StringBuilder sb = new StringBuilder();
        for (String category : categoryList) {
            sb.append(category);
            sb.append(",");
        }

        // Drops the final comma, so ["148","78"] gives "148,78".
        return  sb.substring(0, sb.length()-1);
    }


    public void reset() {
        orderBy = 1;
        categoryList.clear();

        categoryList.add("148");
        categoryList.add("78");
        categoryList.add("32");
        categoryList.add("147");
        categoryList.add("77");
    }

    public void selectAllCate() {
        categoryList.clear();

        categoryList.add("148");
        categoryList.add("78");
        categoryList.add("32");
        categoryList.add("147");
        categoryList.add("77");
    }

    public boolean isEqual(PoiAddFilter filter) {
        boolean isOrderEqual = getOrderBy() == filter.getOrderBy();
        // The argument must be non-null, since its getters are called directly; both order and
        // lists must match.
        boolean isCategoryEqual = CommonUtils.compare(getCategoryList(), filter.getCategoryList());
        return isOrderEqual && isCategoryEqual;
    }
}
