/*
 * Stand-in for the Mapbox Maps SDK's com.mapbox.mapboxsdk.maps.MapView (the served AAR needs
 * native code and unserved transitive artifacts): a plain FrameLayout that owns one stand-in
 * MapboxMap and draws no tiles. getMapAsync calls back on the main thread once onCreate has run,
 * as the SDK does; the lifecycle calls only track the state.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MapboxMap map = new MapboxMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private boolean created;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        if (callback == null || destroyed) return;
        if (created) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) callback.onMapReady(map);
                }
            });
        } else {
            waiting.add(callback);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        final List<OnMapReadyCallback> pending = new ArrayList<>(waiting);
        waiting.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                for (OnMapReadyCallback c : pending) {
                    c.onMapReady(map);
                }
            }
        });
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
        waiting.clear();
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
