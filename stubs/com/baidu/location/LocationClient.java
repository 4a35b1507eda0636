/*
 * Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient (the SDK is not served,
 * and it needs the device's radios and Baidu's servers). It reports the location given on this
 * machine by the Java system properties planner.location.lat and planner.location.lng (decimal
 * degrees) and optionally planner.location.city. With no (or an unreadable) setting it reports a
 * failed location (BDLocation.TypeServerError), which is the code's failure path. Results go to
 * the registered listeners on the main thread: one result per start(), or one every scan span
 * when the option asks for an interval (1000 ms or more) and not for a single fix.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    public static final String PROP_LAT = "planner.location.lat";
    public static final String PROP_LNG = "planner.location.lng";
    public static final String PROP_CITY = "planner.location.city";

    private static boolean agreePrivacy;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = readLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            int span = option.getScanSpan();
            if (started && !option.isOnceLocation() && span >= 1000) {
                handler.postDelayed(this, span);
            }
        }
    };

    /** The SDK refuses to start before the user agreed to its privacy terms. */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new Exception("LocationClient: setAgreePrivacy(true) must be called first");
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    private static BDLocation readLocation() {
        BDLocation location = new BDLocation();
        String lat = System.getProperty(PROP_LAT);
        String lng = System.getProperty(PROP_LNG);
        try {
            if (lat == null || lng == null) {
                throw new NumberFormatException("no location set");
            }
            double la = Double.parseDouble(lat.trim());
            double ln = Double.parseDouble(lng.trim());
            if (Double.isNaN(la) || Double.isNaN(ln) || Math.abs(la) > 90 || Math.abs(ln) > 180) {
                throw new NumberFormatException("location out of range");
            }
            location.setLocType(BDLocation.TypeGpsLocation);
            location.setLocTypeDescription("location from " + PROP_LAT + "/" + PROP_LNG);
            location.setLatitude(la);
            location.setLongitude(ln);
            location.setGnssProvider("gps");
            location.setRadius(10f);
            location.setCity(System.getProperty(PROP_CITY));
        } catch (NumberFormatException e) {
            location.setLocType(BDLocation.TypeServerError);
            location.setLocTypeDescription("no location on this machine (" + e.getMessage() + ")");
        }
        return location;
    }
}
