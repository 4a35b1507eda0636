/*
 * Describes one order for the detail screen. It holds an int state matched against
 * OrderStatusEnum, price and link texts, the hotel part split over two objects, guests per room,
 * common questions, the contact and the suppliers. Most fields start as empty text, empty lists or
 * new objects, so their getters give non-null values unless the data sets a field to null.
 * hotel_info and hotel_order_info start null.
 */
package com.torbelio.android.order.bean;

import com.torbelio.android.order.bean.hotel.HotelInfo;
import com.torbelio.android.order.bean.hotel.HotelTourist;

import java.util.ArrayList;
import java.util.List;

/**
 * An order as the order detail reads it; hotel orders carry hotel_info and hotel_order_info, and
 * tourist holds one guest list per room.
 */
public class OrderInfoNew {

    /**
     * Order states (field status).
     */
    public static class OrderStatusEnum {
        /**
         * Value 1; status starts at 0, which matches none of these, when the data has no state.
         */
        public static final int ORDER_STATUS_WAIT_PAY = 1;
        public static final int ORDER_STATUS_PAY_SUCCESS_NOT_CONFIRMED = 2;
        public static final int ORDER_STATUS_PAY_SUCCESS_CONFIRMED_NOT_START = 3;
        public static final int ORDER_STATUS_FINISHED = 4;
        public static final int ORDER_STATUS_CANCELED = 5;
    }

    private String order_id = "";
    /**
     * Compare against the OrderStatusEnum constants; for example, 5 means the order was cancelled.
     */
    private int status;
    private String submit_time = "";
    private String total_price = "";
    private String payment_method_txt = "";
    private String price_detail_url = "";
    private String invoice_url = "";
    private String resend_confirmation_url = "";
    /**
     * Both hotel fields stay null for an order without hotel data, so callers must check them
     * before use.
     */
    private HotelInfo hotel_info;
    private HotelOrderInfo hotel_order_info;
    /**
     * The outer list has one entry per room and each inner list holds that room's guests. Two
     * rooms with two guests and one guest give [[a, b], [c]].
     */
    private List<List<HotelTourist>> tourist = new ArrayList<>();
    private List<QuestionBean> question_list = new ArrayList<>();
    private UserMessage user_message = new UserMessage();
    /**
     * The list getters below return these list objects themselves, so a change to a returned list
     * changes the order.
     */
    private List<OrderInfoSupplierNew> suppliers = new ArrayList<>();

    public String getOrder_id() {
        return order_id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Seconds since the epoch, as text.
     */
    public String getSubmit_time() {
        return submit_time;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getPayment_method_txt() {
        return payment_method_txt;
    }

    public String getPrice_detail_url() {
        return price_detail_url;
    }

    public String getInvoice_url() {
        return invoice_url;
    }

    public String getResend_confirmation_url() {
        return resend_confirmation_url;
    }

    public HotelInfo getHotel_info() {
        return hotel_info;
    }

    public HotelOrderInfo getHotel_order_info() {
        return hotel_order_info;
    }

    public List<List<HotelTourist>> getTourist() {
        return tourist;
    }

    public List<QuestionBean> getQuestion_list() {
        return question_list;
    }

    public UserMessage getUser_message() {
        return user_message;
    }

    public List<OrderInfoSupplierNew> getSuppliers() {
        return suppliers;
    }

    public static class HotelOrderInfo {
        private String hotel_id = "";
        /**
         * Kept as an int from the data; isCancelable turns it into a boolean.
         */
        private int isCancelable;
        private String cancel_txt = "";
        private String room = "";
        private String roomcount = "";
        private String adultcount = "";
        private String bed = "";
        private String breakfast = "";
        private String checkin = "";
        private String checkout = "";
        private String nights = "";

        public String getHotel_id() {
            return hotel_id;
        }

        public boolean isCancelable() {
            // Only 1 means cancelable; 0 or any other number gives false.
            return isCancelable == 1;
        }

        public String getCancel_txt() {
            return cancel_txt;
        }

        public String getRoom() {
            return room;
        }

        public String getRoomcount() {
            return roomcount;
        }

        public String getAdultcount() {
            return adultcount;
        }

        public String getBed() {
            return bed;
        }

        public String getBreakfast() {
            return breakfast;
        }

        public String getCheckin() {
            return checkin;
        }

        public String getCheckout() {
            return checkout;
        }

        public String getNights() {
            return nights;
        }
    }

    /**
     * A common question about the order, with its answer.
     */
    public static class QuestionBean {
        private String title = "";
        private String content = "";
        private String url = "";

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class UserMessage {
        /**
         * Starts as a new Common, so getUser_message().getCommon() gives the contact fields
         * without a null check unless the data sets it to null.
         */
        private Common common = new Common();

        public Common getCommon() {
            return common;
        }
    }

    /**
     * The contact given with the order.
     */
    public static class Common {
        private String common_phone = "";
        /**
         * Both contact texts start empty, so an order without contact data gives "" here, not
         * null.
         */
        private String common_email = "";

        public String getCommon_phone() {
            return common_phone;
        }

        public String getCommon_email() {
            return common_email;
        }
    }
}
