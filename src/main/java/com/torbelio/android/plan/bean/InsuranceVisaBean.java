package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An insurance or visa product recommended for a plan (plan/recommend/getrecprolist). An empty id
 * means there is nothing to recommend. lid identifies the recommendation when its click is
 * reported. type: 1 insurance, otherwise visa.
 */
public class InsuranceVisaBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String lid;
    private int type;
    private String title;
    private String guide;
    private String sub_guide;
    private String price;
    private String origin_price;
    private String tip_sale;
    private String tip_choose;
    private String cover;
    private String url;
    private List<String> tags;

    public String getId() {
        return id;
    }

    public String getLid() {
        return lid;
    }

    public boolean isTypeIns() {
        return type == 1;
    }

    public String getTitle() {
        return title;
    }

    public String getGuide() {
        return guide;
    }

    public String getSub_guide() {
        return sub_guide;
    }

    public String getPrice() {
        return price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    /**
     * The original price with the yuan sign, e.g. "￥120".
     */
    public String getOrigin_priceCNY() {
        return "￥" + (origin_price == null ? "" : origin_price);
    }

    public String getTip_sale() {
        return tip_sale;
    }

    public String getTip_choose() {
        return tip_choose;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getTags() {
        return tags;
    }
}
