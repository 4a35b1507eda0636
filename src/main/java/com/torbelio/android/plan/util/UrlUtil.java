package com.torbelio.android.plan.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.rentalor.util.TextUtil;
import com.torbelio.android.hotel.bean.channel.QyerBaseAd;
import com.torbelio.android.plan.activity.aframe.QyerWebBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Link helpers: the app's own routes for a link, picture size variants, and the cookie and export
 * pages on the plan server.
 */
public class UrlUtil {

    private static final String URL_COOKIE = "https://open.tripplan.example/user/setuserlogincookie";
    private static final String URL_COST_EXPORT = "https://open.tripplan.example/plan/cost/export";
    private static final String URL_PLAN_EXCEL = "https://open.tripplan.example/plan/export/excel";

    private static final String PIC_SIZE_BIG = "w1080";
    private static final String PIC_SIZE_THUMBNAIL = "w300";
    private static final Pattern PIC_SIZE_SUFFIX = Pattern.compile("/w\\d+$");

    /**
     * Opens the app page for a link and returns true, or returns false when the link is left to
     * the caller (an empty link, or an ordinary web link inside one of the app's web pages, which
     * the page then loads itself). planner:// links and web links from other screens go through
     * NotificationUtils (web links open WebBrowserActivity); tel: and mailto: open the system app.
     */
    public static boolean startActivityByHttpUrl(Activity activity, String url) {
        if (activity == null || TextUtil.isEmptyTrim(url)) {
            return false;
        }
        String link = url.trim();
        // The hotel module's links (qyer://hotel/detail, planner://hotel/pay, ...) open its screens.
        if ((link.startsWith("qyer:") || link.startsWith("planner:")) && QaQyerIntent.startQyerActivity(activity, link)) {
            return true;
        }
        if (link.startsWith("planner:")) {
            NotificationUtils.startActivityByUri(activity, link);
            return true;
        }
        if (link.startsWith("tel:")) {
            return startSystemActivity(activity, new Intent(Intent.ACTION_DIAL, Uri.parse(link)));
        }
        if (link.startsWith("mailto:")) {
            return startSystemActivity(activity, new Intent(Intent.ACTION_SENDTO, Uri.parse(link)));
        }
        if (link.startsWith("http://") || link.startsWith("https://")) {
            if (activity instanceof QyerWebBaseActivity) {
                return false;
            }
            NotificationUtils.startActivityByUri(activity, link);
            return true;
        }
        return false;
    }

    /**
     * An ad opens its link like any other link.
     */
    public static boolean startActivityByHttpUrl4Ad(Activity activity, QyerBaseAd qyerBaseAd) {
        if (qyerBaseAd == null) {
            return false;
        }
        return startActivityByHttpUrl(activity, qyerBaseAd.getUrl());
    }

    private static boolean startSystemActivity(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Appends key=value (value URL-encoded) with ? or & as the url needs.
     */
    public static String addParamToUrlString(String url, String key, String value) {
        if (url == null) {
            url = "";
        }
        String param = key + "=" + Uri.encode(value == null ? "" : value);
        if (url.contains("?")) {
            return url.endsWith("?") || url.endsWith("&") ? url + param : url + "&" + param;
        }
        return url + "?" + param;
    }

    /**
     * The page that sets the login cookie for the web views.
     */
    public static String getWebViewCookieUrl(String token) {
        return addParamToUrlString(URL_COOKIE, "oauth_token", token);
    }

    /**
     * Expense export of a plan, in the given currency.
     */
    public static String getCostUrl(String planId, String token, String currencyUnit) {
        String url = addParamToUrlString(URL_COST_EXPORT, "plan_id", planId);
        url = addParamToUrlString(url, "oauth_token", token);
        return addParamToUrlString(url, "currency", currencyUnit);
    }

    /**
     * Excel export of a plan.
     */
    public static String getExcelUrl(String planId, String token) {
        String url = addParamToUrlString(URL_PLAN_EXCEL, "plan_id", planId);
        return addParamToUrlString(url, "oauth_token", token);
    }

    public static List<String> getPicUrlByBig(List<String> urls) {
        return getPicUrlBySize(urls, PIC_SIZE_BIG);
    }

    public static List<String> getPicUrlByThumbnail(List<String> urls) {
        return getPicUrlBySize(urls, PIC_SIZE_THUMBNAIL);
    }

    /**
     * Web pictures get the size as their last path segment ("/w1080"), replacing one already
     * there; local files and other schemes are left as they are. Null gives an empty list.
     */
    private static List<String> getPicUrlBySize(List<String> urls, String size) {
        ArrayList<String> result = new ArrayList<>();
        if (urls == null) {
            return result;
        }
        for (String url : urls) {
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                result.add(PIC_SIZE_SUFFIX.matcher(url).replaceFirst("") + "/" + size);
            } else {
                result.add(url);
            }
        }
        return result;
    }
}
