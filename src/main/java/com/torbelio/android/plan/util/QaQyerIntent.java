package com.torbelio.android.plan.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.hotel.activity.detail.HotelDetailActivity;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.hotel.activity.order.HotelOrderDetailActivity;
import com.torbelio.android.hotel.activity.selection.HotelSelectionActivity;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.order.activity.HotelOrderToPayActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QaQyerIntent {

    public static boolean startQyerActivity(Activity activity, String url) {
        return startQyerActivity(activity, Uri.parse(url));
    }

    /**
     * A null URI or any other host returns false.
     */
    public static boolean startQyerActivity(Activity activity, Uri uri) {
        if (uri != null) {
            String host = uri.getHost();
            if ("hotel".equalsIgnoreCase(host)) {
                return startHotel(activity, uri);
            }
            if ("user".equalsIgnoreCase(host)) {
                return startUser(activity, uri);
            }
            if ("app".equalsIgnoreCase(host)) {
                return startApp(activity, uri);
            }
        }
        return false;
    }

    private static boolean startUser(Activity activity, Uri uri) {

        String path = TextUtil.filterNull(uri.getLastPathSegment());
        String id = TextUtil.filterNull(uri.getQueryParameter("id"));

        // Only a last segment of "hoteldetail" is handled; it opens the hotel order with the id
        // parameter.
        if ("hoteldetail".equals(path)) {
            HotelOrderDetailActivity.startActivity(activity, id);
            return true;
        }
        return false;
    }

    public static boolean startHotel(Activity activity, Uri uri) {
        // Every query parameter is read up front, though each path uses only some of them.
        String path = TextUtil.filterNull(uri.getLastPathSegment());
        String cityId = TextUtil.filterNull(uri.getQueryParameter("cityid"));
        String id = TextUtil.filterNull(uri.getQueryParameter("id"));
        String tagId = TextUtil.filterNull(uri.getQueryParameter("tagid"));
        String checkInDate = TextUtil.filterNull(uri.getQueryParameter("checkInDate"));
        String checkOutDate = TextUtil.filterNull(uri.getQueryParameter("checkOutDate"));
        int adultCount = NumberUtil.parseInt(uri.getQueryParameter("adult_count"), 2);
        int childCount = NumberUtil.parseInt(uri.getQueryParameter("children_count"), 0);
        String childDetail = TextUtil.filterNull(uri.getQueryParameter("children_detail"));
        String fromKey = TextUtil.filterNull(uri.getQueryParameter("fromKey"));
        String cityName = TextUtil.filterNull(uri.getQueryParameter("name"));

        //酒店榜单
        if ("toplist".equals(path)) {
            // A city id wins over a tag id. If both are empty nothing opens, but true is still
            // returned.
            if (TextUtil.isNotEmpty(cityId)) {
                HotelSelectionActivity.startActivityByCity(activity, cityId, id);
            } else if (TextUtil.isNotEmpty(tagId)) {
                HotelSelectionActivity.startActivityByTag(activity, tagId, id);
            }
            return true;
        }

        //酒店列表页
        if ("list".equals(path)) {
            // Dates are parsed as yyyy-MM-dd. Both are kept only when check-in is strictly before
            // check-out; equal or reversed dates, or a parse failure, leave the list empty, and
            // the empty list is still passed on.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            List<Date> checkDates = new ArrayList<>();
            try {
                Date date = format.parse(checkInDate);
                Date date1 = format.parse(checkOutDate);
                if (date.before(date1)) {
                    checkDates.add(date);
                    checkDates.add(date1);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // After the block above the list holds either zero or two dates, so this only clears a
            // list that is already in that shape.
            if (CollectionUtil.size(checkDates) != 2) {
                checkDates.clear();
            }
            HotelListFilterActivity.startActivity(activity, new HotelListFilterActivity.HotelListIntentHelper(cityId, cityName, checkDates, new PeopleSelectModel(adultCount, childCount, childDetail), fromKey));
            return true;
        }

        //酒店详情页
        if (TextUtils.equals("detail", path)) {
            // Unlike the list path, the date strings are passed on as given, without parsing or an
            // order check.
            HotelDetailActivity.startActivity(activity,
                    id, checkInDate, checkOutDate, fromKey, new PeopleSelectModel(adultCount, childCount, childDetail), "");
            return true;
        }

        //酒店支付    planner://hotel/pay?order_id=%s
        if (TextUtils.equals("pay", path)) {
            // A missing or empty order_id falls through to return false, so a pay link without an
            // order is reported as unhandled.
            String orderId = uri.getQueryParameter("order_id");
            if (!TextUtils.isEmpty(orderId)) {
                HotelOrderToPayActivity.startActivity(activity, orderId);
                return true;
            }
        }
        return false;
    }

    private static boolean startApp(Activity activity, Uri uri) {
        String path = TextUtil.filterNull(uri.getLastPathSegment());//返回
        // "back" finishes the calling activity rather than starting a new one.
        if (TextUtils.equals("back", path)) {
            activity.finish();
            return true;
        }
        return false;
    }
}
