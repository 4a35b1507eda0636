/*
 * Holds a product's order form as read-only data: every field has a getter and none has a setter.
 * Most text fields start as empty text or "0", and the lists inside the nested form types start
 * empty, so an unset value reads as those defaults. coupon_info, contact_info, insurance_info_tpl,
 * special_instructions, basic, product_field_ps and euro_adds_info_tpl have no default and can be
 * null, so callers check them before use. Among the top-level getters, only getPrice_info guards
 * against null, by handing back an empty OrderPriceInfo.
 */
package com.torbelio.android.order.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The order form of a product: its basic facts, the price, the user's coupons, the saved contact,
 * the forms it needs (insurance, European rail passengers), its rules and optional sections.
 */
public class OrderProductFields {

    /**
     * Amount kept as text; it starts at "0" so an unset value still reads as a zero amount rather
     * than empty text.
     */
    private String coupon_total_price = "0";
    /**
     * No default, so getCoupon_info can return null; the count inside is 0 when the object exists
     * but the count is unset.
     */
    private CouponInfo coupon_info;
    private ContactInfo contact_info;
    private InsuranceInfoTpl insurance_info_tpl;
    /**
     * Unlike the list fields of the nested types, this list has no default, so
     * getSpecial_instructions can return null as well as an empty list.
     */
    private List<SpecialInstruction> special_instructions;
    private Basic basic;
    private OrderModule product_field_ps;
    private String user_data_url = "";
    private OrderPriceInfo price_info = new OrderPriceInfo();
    private EuroAddsInfoTpl euro_adds_info_tpl;
    /**
     * Text amount with the same "0" default as coupon_total_price.
     */
    private String lowest_price = "0";

    public String getCoupon_total_price() {
        return coupon_total_price;
    }

    public CouponInfo getCoupon_info() {
        return coupon_info;
    }

    public ContactInfo getContact_info() {
        return contact_info;
    }

    public InsuranceInfoTpl getInsurance_info_tpl() {
        return insurance_info_tpl;
    }

    public List<SpecialInstruction> getSpecial_instructions() {
        return special_instructions;
    }

    public Basic getBasic() {
        return basic;
    }

    public OrderModule getProduct_field_ps() {
        return product_field_ps;
    }

    public String getUser_data_url() {
        return user_data_url;
    }

    public OrderPriceInfo getPrice_info() {
        // Never returns null: when price_info is null, a new empty OrderPriceInfo is built on each
        // call, so changes made to that returned object are not kept in this instance.
        return price_info == null ? new OrderPriceInfo() : price_info;
    }

    public EuroAddsInfoTpl getEuro_adds_info_tpl() {
        return euro_adds_info_tpl;
    }

    public String getLowest_price() {
        return lowest_price;
    }

    public static class CouponInfo {
        private int count;

        public int getCount() {
            return count;
        }
    }

    /**
     * The contact saved with the user's last order.
     */
    public static class ContactInfo {
        private String name = "";
        private String phone = "";
        private String email = "";
        /**
         * Defaults to "86", the same default as the nation code of SubmitOrderInfoVersion2.
         */
        private String nation_code = "86";

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getNation_code() {
            return nation_code;
        }
    }

    /**
     * The insurance form: its plans and how many insured people it needs.
     */
    public static class InsuranceInfoTpl {
        /**
         * Stays 0 when unset, so a loop from 1 to num asks for no insured people.
         */
        private int num;
        private String notice = "";
        private List<Insurance> list = new ArrayList<>();

        public int getNum() {
            return num;
        }

        public String getNotice() {
            return notice;
        }

        public List<Insurance> getList() {
            return list;
        }
    }

    public static class Insurance {
        private String id = "";
        private String name = "";
        private String price = "";

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * A rule the buyer has to accept.
     */
    public static class SpecialInstruction {
        private String title = "";
        private String content = "";

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * What is bought: deal and product titles, date and count.
     */
    public static class Basic {
        private String title = "";
        private String product_title = "";
        private String date = "";
        /**
         * The count is text here, unlike the int counts of InsuranceInfoTpl and EuroAddsInfoTpl,
         * so it must be parsed before any arithmetic.
         */
        private String num = "";

        public String getTitle() {
            return title;
        }

        public String getProduct_title() {
            return product_title;
        }

        public String getDate() {
            return date;
        }

        public String getNum() {
            return num;
        }
    }

    /**
     * The passenger form of a European rail pass: how many passengers and their fields.
     */
    public static class EuroAddsInfoTpl {
        private int num;
        /**
         * Starts empty, so getFields returns an empty list when no fields are given, unless the
         * field was set to null.
         */
        private List<String> fields = new ArrayList<>();

        public int getNum() {
            return num;
        }

        public List<String> getFields() {
            return fields;
        }
    }
}
