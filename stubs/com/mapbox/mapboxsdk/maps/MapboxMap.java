/*
 * Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.maps.MapboxMap (the served AAR needs
 * native code): the map of one stand-in MapView. It keeps its style in memory and hands it to the
 * style callbacks once set (callbacks asked for before that wait for it), as the SDK does.
 */
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Style.OnStyleLoaded> waiting = new ArrayList<>();
    private Style style;

    MapboxMap() {
    }

    /** The style once loaded, or null before. */
    public Style getStyle() {
        return style;
    }

    /** Calls back with the style now if loaded, else once it is. */
    public void getStyle(Style.OnStyleLoaded callback) {
        if (callback == null) return;
        if (style != null) {
            callback.onStyleLoaded(style);
        } else {
            waiting.add(callback);
        }
    }

    public void setStyle(String uri) {
        setStyle(uri, null);
    }

    /** Loads the style (nothing to fetch here) and reports it on the main thread. */
    public void setStyle(String uri, final Style.OnStyleLoaded callback) {
        final Style loaded = new Style(uri);
        handler.post(new Runnable() {
            @Override
            public void run() {
                style = loaded;
                if (callback != null) callback.onStyleLoaded(loaded);
                List<Style.OnStyleLoaded> pending = new ArrayList<>(waiting);
                waiting.clear();
                for (Style.OnStyleLoaded c : pending) {
                    c.onStyleLoaded(loaded);
                }
            }
        });
    }
}
