/*
 * Opens maps, web pages and the Facebook app through ACTION_VIEW intents, and checks which
 * packages are installed. Each public map entry point first tries a direct launch, either a geo:
 * URI or an intent pinned to the Google Maps activity. If that launch throws, it falls back to a
 * plain web maps URL in whatever handles it, and that web launch only prints its own failure. The
 * rest are stand-alone helpers that share no state: an installed-package scan, a Facebook link
 * opener, a letter table, a descending comparator and a small-distance test for scroll positions.
 */
package com.torbelio.android.plan.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;

import java.util.Comparator;
import java.util.List;

public class MapUtils {

    /**
     * Ends with "&", so callers append "q=" or "saddr=" straight after it with no separator of
     * their own.
     */
    private static String MAP_URL = "https://ditu.google.cn/maps?hl=zh&mrt=loc&";
    /**
     * Used only for the web fallback of a two-point route.
     */
    private static String MAP_URL2 = "https://www.google.com/maps/dir/";


    private static void startGoogleMapApp(Activity activity, double lat, double lng) {
        String uri = MAP_URL + "q=" + lat + "," + lng;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(0);
        intent.setClassName("com.google.android.apps.maps",
                "com.google.android.maps.MapsActivity");
        activity.startActivity(intent);
    }

    private static void startGoogleMapWeb(Activity activity, double lat, double lng) {
        String uri = MAP_URL + "q=" + lat + "," + lng;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a geo: URI anchored at 0,0 with the point and a label in brackets, so 1.5, 2.5 and
     * "Hall" give "geo:0,0?q=1.5,2.5(Hall)". Nothing is caught here, so a missing handler throws
     * back to start2Map.
     */
    private static void startMap(Activity activity, double lat, double lng, String address) {
        Uri mUri = Uri.parse("geo:0,0?q=" + lat + "," + lng + "(" + address + ")");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, mUri));
    }

    /**
     * Any exception from the geo: launch falls back to a web search on the address text alone; the
     * coordinates are not used there.
     */
    public static void start2Map(Activity activity, double lat, double lng, String address) {
        try {
            startMap(activity, lat, lng, address);
        } catch (Exception e) {
            startGoogleMapWeb(activity, address);
        }
    }

    public static void startGoogleMap(Activity activity, double lat, double lng) {
    }

    public static void startGoogleMapByAddress(Activity activity, String address) {
    }

    /**
     * Tries the pinned Maps app first and, on any exception, opens the same query on the web.
     */
    public static void startGoogleMap(Activity activity, String address) {
        try {
            startGoogleMapApp(activity, address);
        } catch (Exception e) {
            startGoogleMapWeb(activity, address);
        }
    }

    private static void startGoogleMapApp(Activity activity, String address) {
        String uri = MAP_URL + "q=" + address;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(0);
        // Pinning the class makes startActivity throw when this activity is absent, which is what
        // sends the public caller to its web fallback.
        intent.setClassName("com.google.android.apps.maps",
                "com.google.android.maps.MapsActivity");
        activity.startActivity(intent);
    }

    /**
     * Errors are only printed, so a device with no handler for the web URL shows nothing to the
     * user.
     */
    private static void startGoogleMapWeb(Activity activity, String address) {
        String uri = MAP_URL + "q=" + address;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On failure the user gets a toast first, and the route then opens on MAP_URL2 rather than
     * MAP_URL.
     */
    public static void startGoogleMap(final Activity activity, double lat1, double lng1, double lat2,
                                      double lng2) {
        try {
            startGoogleMapAppShowRoute(activity, lat1, lng1, lat2, lng2);

        } catch (Exception e) {
            ToastUtil.showToast(R.string.tips_notinstall_googlemap_and_goto);

            startGoogleMapWebShowRoute(activity, lat1, lng1, lat2, lng2);
        }
    }

    private static void startGoogleMapAppShowRoute(Activity activity, double lat1, double lng1, double lat2,
                                      double lng2) {
        // Start and end 1.0,2.0 and 3.0,4.0 produce MAP_URL + "saddr=1.0,2.0&daddr=3.0,4.0".
        String uri = MAP_URL + "saddr=" + lat1 + "," + lng1 + "&daddr=" + lat2 + "," + lng2;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(0);
        intent.setClassName("com.google.android.apps.maps",
                "com.google.android.maps.MapsActivity");
        activity.startActivity(intent);
    }

    private static void startGoogleMapWebShowRoute(Activity activity, double lat1, double lng1, double lat2,
                                      double lng2) {
        String uri = MAP_URL2 + "saddr=" + lat1 + "," + lng1 + "&daddr=" + lat2 + "," + lng2;

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Scans every installed package in turn and stops at the first match; entries with a null
     * versionName are skipped even when the package name matches.
     */
    public static boolean checkGoogleMap(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        boolean ret = false;
        List<PackageInfo> pagelist = pm.getInstalledPackages(0);
        for (int i = 0; i < pagelist.size(); i++) {
            PackageInfo packageInfo = pagelist.get(i);
            if (null != packageInfo.versionName) {
                if ("com.google.android.apps.maps".equals(packageInfo.packageName)) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }


    /**
     * Same scan for any package name; a null packageName throws on equals as soon as the list has
     * an entry with a version name.
     */
    public static boolean checkAppInstall(Activity activity, String packageName) {
        PackageManager pm = activity.getPackageManager();
        boolean ret = false;
        List<PackageInfo> pagelist = pm.getInstalledPackages(0);
        for (int i = 0; i < pagelist.size(); i++) {
            PackageInfo packageInfo = pagelist.get(i);
            if (null != packageInfo.versionName) {
                if (packageName.equals(packageInfo.packageName)) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * The 26 capital letters, index 0 for "A" to 25 for "Z".
     */
    public static final String[] alphaArray;

    static {
        alphaArray = new String[]{
                "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
                "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    }

    /**
     * Orders values from largest to smallest: compare(1.0, 2.0) returns 1, so 2.0 sorts first;
     * equal values return 0.
     */
    private static class LatComparator implements Comparator<Double> {

        @Override
        public int compare(Double lhs, Double rhs) {
            int res = 0;
            if (lhs < rhs) {
                res = 1;
            } else if (lhs > rhs) {
                res = -1;
            }
            return res;
        }
    }

    public static void startFacebook(Activity activity, String url) {
        Uri uri = null;
        if (checkAppInstall(activity, "com.facebook.katana")) {
            uri = Uri.parse("fb://facewebmodal/f?href=" + url);
        } else {
            uri = Uri.parse(url);
        }

        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Null or empty URLs do nothing, and launch errors are only printed.
     */
    public static void startOutsideWebBrowser(String url, Activity activity) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Squares the difference instead of taking its absolute value, so the result is true when the
     * gap is under about 3.16. For example, 100 and 97 give 9, which is true, while 100 and 96
     * give 16, which is false.
     */
    public static boolean compareFloatData(float preScrollY, float currentScrollY) {
        return (preScrollY - currentScrollY) * (preScrollY - currentScrollY) < 10f;
    }
}
