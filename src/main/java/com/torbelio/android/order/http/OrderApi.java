/*
 * Builds the HTTP requests of the deal and order screens. Every request method starts from
 * params(), which takes the shared default parameters and adds the user's oauth_token when
 * OrderService has a login helper that reports a login. The method then puts its own keys and
 * passes the map either to QyerReqFactory, which gives a request typed to the answer's bean, or,
 * for the two favorite calls, to a raw JSON POST. The login helper held by OrderService is the
 * only state the methods share.
 */
package com.torbelio.android.order.http;

import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.joy.http.volley.Request;
import com.joy.http.volley.toolbox.JsonObjectRequest;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.bean.OrderInfoAfterPut;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.bean.OrderPriceInfo;
import com.torbelio.android.order.bean.OrderProductFields;
import com.torbelio.android.order.bean.ProductsLabelSet;
import com.torbelio.android.order.bean.SubmitOrderInfoVersion2;
import com.torbelio.android.order.bean.coupon.ShopCouponInfo;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.bean.deal.DealLowPrice;

import java.util.Map;

/**
 * The deal and order requests of the order module.
 */
public class OrderApi {

    /**
     * Every URL_ endpoint below is this host plus a path, so changing it moves all of them at
     * once.
     */
    public static final String URL_BASE = "https://open.deals.example";

    public static final String URL_GET_DEAL_DETAIL = URL_BASE + "/lastminute/deal/detail";
    public static final String URL_GET_DEAL_LOW_PRICE = URL_BASE + "/lastminute/deal/low_price";
    public static final String URL_FAVORITE_ADD = URL_BASE + "/lastminute/favorite/add";
    public static final String URL_FAVORITE_DEL = URL_BASE + "/lastminute/favorite/del";
    public static final String URL_BIND_COUPON = URL_BASE + "/lastminute/coupon/bind";
    public static final String URL_GET_PRODUCT_LABELS = URL_BASE + "/lastminute/deal/products";
    public static final String URL_GET_ORDER_PRICE_INFO = URL_BASE + "/lastminute/order/price_info";
    public static final String URL_GET_PRODUCT_FIELDS = URL_BASE + "/lastminute/order/product_fields";
    public static final String URL_GET_AVAILABLE_COUPONS = URL_BASE + "/lastminute/coupon/available";
    public static final String URL_GET_ORDER_DETAIL = URL_BASE + "/lastminute/order/detail";
    public static final String URL_DISCOUNT_ORDER_SUBMIT_NEW = URL_BASE + "/lastminute/order/submit";
    /**
     * Page explaining the booking tips shown on the order form.
     */
    public static final String WEBVIEW_ALERT_TRICK_TIP = "https://m.deals.example/z/help/order_tips";

    /**
     * The login state is read again on each call, so a request built after a logout carries no
     * token, and a missing login helper counts as logged out; each caller then puts its own keys
     * into the returned map.
     */
    private static Map<String, String> params() {
        Map<String, String> params = QyerReqFactory.getDefaultParams();
        if (OrderService.getUserLoginHelper() != null && OrderService.getUserLoginHelper().isLogin()) {
            params.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        }
        return params;
    }

    /**
     * @param euroCodes comma-joined country codes of a rail pass deal, or empty
     */
    public static QyerRequest<DealDetail> getDealDetail(String id, String euroCodes) {
        Map<String, String> params = params();
        params.put("id", id);
        // A null or empty code list is left out entirely rather than sent as an empty value, so
        // such a request carries only the id and the defaults.
        if (euroCodes != null && euroCodes.length() > 0) {
            params.put("euro_countries", euroCodes);
        }
        return QyerReqFactory.newGet(URL_GET_DEAL_DETAIL, DealDetail.class, params);
    }

    public static QyerRequest<DealLowPrice> getDetailLowPrice(String id) {
        Map<String, String> params = params();
        params.put("id", id);
        return QyerReqFactory.newGet(URL_GET_DEAL_LOW_PRICE, DealLowPrice.class, params);
    }

    /**
     * Unlike the other calls, the favorite add and delete are POSTs whose answer stays a raw JSON
     * object rather than a bean, with the deal id as their only own key.
     */
    public static JsonObjectRequest getFavoriteAdd(String id) {
        Map<String, String> params = params();
        params.put("id", id);
        return new JsonObjectRequest(Request.Method.POST, URL_FAVORITE_ADD, params, null);
    }

    public static JsonObjectRequest getFavoriteDel(String id) {
        Map<String, String> params = params();
        params.put("id", id);
        return new JsonObjectRequest(Request.Method.POST, URL_FAVORITE_DEL, params, null);
    }

    /**
     * The answer is read as a plain Object, not as a bean.
     */
    public static QyerRequest<Object> getBindCoupon(String batchno) {
        Map<String, String> params = params();
        params.put("batchno", batchno);
        return QyerReqFactory.newPost(URL_BIND_COUPON, Object.class, params);
    }

    /**
     * The deal's option tree.
     */
    public static QyerRequest<ProductsLabelSet> getProductLabels(String dealId, String euroCodes) {
        Map<String, String> params = params();
        params.put("id", dealId);
        // Same rule as getDealDetail: euro_countries is sent only for a non-empty code list.
        if (euroCodes != null && euroCodes.length() > 0) {
            params.put("euro_countries", euroCodes);
        }
        return QyerReqFactory.newGet(URL_GET_PRODUCT_LABELS, ProductsLabelSet.class, params);
    }

    /**
     * The order form of the chosen product.
     */
    public static QyerRequest<OrderProductFields> getProductFields(SubmitOrderInfoVersion2 info) {
        // Only the chosen cid, pid, dates and compon_id are read from the order being built;
        // coupon and contact fields are not sent here, and info must not be null.
        Map<String, String> params = params();
        params.put("cid", info.getCid());
        params.put("pid", info.getPid());
        params.put("date_begin", info.getDate_begin());
        params.put("date_end", info.getDate_end());
        // String.valueOf turns the compon_id into text, since the map holds only strings.
        params.put("compon_id", String.valueOf(info.getCompon_id()));
        return QyerReqFactory.newGet(URL_GET_PRODUCT_FIELDS, OrderProductFields.class, params);
    }

    /**
     * The price of the product with a coupon (coupon_style and coupon may be empty).
     */
    public static QyerRequest<OrderPriceInfo> getPriceInfo(String cid, String pid, String dateBegin, String dateEnd,
                                                           String couponStyle, String coupon, String componData) {
        Map<String, String> params = params();
        params.put("cid", cid);
        params.put("pid", pid);
        params.put("date_begin", dateBegin);
        params.put("date_end", dateEnd);
        // Missing coupon and combination values become empty strings, so these keys are always
        // sent: with no coupon picked, coupon_style and coupon both go as "". The cid, pid and
        // dates are put as given.
        params.put("coupon_style", couponStyle == null ? "" : couponStyle);
        params.put("coupon", coupon == null ? "" : coupon);
        params.put("compon_data", componData == null ? "" : componData);
        return QyerReqFactory.newGet(URL_GET_ORDER_PRICE_INFO, OrderPriceInfo.class, params);
    }

    /**
     * The coupons the user can use on the deal.
     */
    public static QyerRequest<java.util.List<ShopCouponInfo>> getAvailableCoupons(String cid) {
        Map<String, String> params = params();
        params.put("cid", cid);
        return QyerReqFactory.newGet(URL_GET_AVAILABLE_COUPONS, ShopCouponInfo.class, params);
    }

    /**
     * Submits the order; a guest's order also needs the SMS code sent to the contact phone.
     */
    public static QyerRequest<OrderInfoAfterPut> getSubmitOrder(SubmitOrderInfoVersion2 info, String nationCode, String verifyCode) {
        Map<String, String> params = params();
        params.put("cid", info.getCid());
        params.put("pid", info.getPid());
        params.put("date_begin", info.getDate_begin());
        params.put("date_end", info.getDate_end());
        // The info fields are put as they are, without the empty-string fallback used for
        // nationCode and verifyCode.
        params.put("coupon_style", info.getCoupon_style());
        params.put("coupon", info.getCoupon());
        params.put("compon_id", String.valueOf(info.getCompon_id()));
        params.put("compon_data", info.getCompon_data());
        // The contact name, phone and email come from info.getUserInfo(), which must not be null,
        // or the call throws before any request is built.
        params.put("name", info.getUserInfo().getName());
        params.put("phone", info.getUserInfo().getPhone());
        params.put("email", info.getUserInfo().getEmail());
        // A logged-in user's order carries the oauth_token from params(); verify_code carries a
        // guest's SMS code, and both of these keys go as "" when null.
        params.put("nation_code", nationCode == null ? "" : nationCode);
        params.put("verify_code", verifyCode == null ? "" : verifyCode);
        params.put("euro_data", info.getEuro_data());
        params.put("insurance_data", info.getInsurance_data());
        params.put("info_tmp_id", info.getInfo_tmp_id());
        params.put("message", info.getMessage());
        return QyerReqFactory.newPost(URL_DISCOUNT_ORDER_SUBMIT_NEW, OrderInfoAfterPut.class, params);
    }

    /**
     * Looks up a placed order by its id, with the login token from params() when there is one.
     */
    public static QyerRequest<OrderInfoNew> getOrderDetail(String orderId) {
        Map<String, String> params = params();
        params.put("order_id", orderId);
        return QyerReqFactory.newGet(URL_GET_ORDER_DETAIL, OrderInfoNew.class, params);
    }
}
