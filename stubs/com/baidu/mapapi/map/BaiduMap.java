/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BaiduMap (the SDK is not served, and its
 * renderer is native code): keeps the overlays, info windows, map status and listeners of one
 * stand-in MapView in memory on this machine. Nothing is drawn; info windows are placed as child
 * views of the MapView. Listeners are held and fired as the SDK would (map loaded once the view is
 * attached, status changes after every set/animate, clicks from taps or the perform* calls).
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public static final int REASON_GESTURE = 1;
    public static final int REASON_API_ANIMATION = 2;
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    // The SDK opens on Beijing at zoom 12.
    private static final LatLng DEFAULT_TARGET = new LatLng(39.914935, 116.403119);
    private static final float DEFAULT_ZOOM = 12f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<InfoWindow> infoWindows = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private LatLng target = DEFAULT_TARGET;
    private float zoom = DEFAULT_ZOOM;
    private boolean loaded;
    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapClickListener mapClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    // ---- overlays ----

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /** Adds the overlays and returns them in the order of the options. */
    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        if (options == null) return added;
        for (OverlayOptions option : options) {
            added.add(addOverlay(option));
        }
        return added;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    /** The overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    /** Removes every overlay and info window. */
    public void clear() {
        for (Overlay overlay : new ArrayList<>(overlays)) {
            overlay.map = null;
        }
        overlays.clear();
        hideInfoWindow();
    }

    // ---- info windows ----

    /** Shows the window; with hideOthers false the windows already shown stay. */
    public void showInfoWindow(InfoWindow window, boolean hideOthers) {
        if (window == null) return;
        if (hideOthers) {
            hideInfoWindow();
        }
        infoWindows.remove(window);
        infoWindows.add(window);
        View view = window.getView();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            place(window);
        }
    }

    /** Hides every info window. */
    public void hideInfoWindow() {
        for (InfoWindow window : new ArrayList<>(infoWindows)) {
            hideInfoWindow(window);
        }
    }

    void hideInfoWindow(InfoWindow window) {
        infoWindows.remove(window);
        View view = window.getView();
        if (view != null && view.getParent() == mapView) {
            mapView.removeView(view);
        }
    }

    public List<InfoWindow> getAllInfoWindows() {
        return new ArrayList<>(infoWindows);
    }

    private void place(InfoWindow window) {
        View view = window.getView();
        if (view == null || window.getPosition() == null) return;
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        double[] p = toScreen(window.getPosition());
        view.setTranslationX((float) (p[0] - view.getMeasuredWidth() / 2.0));
        view.setTranslationY((float) (p[1] - view.getMeasuredHeight() + window.getYOffset()));
    }

    // ---- status ----

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom, width(), height());
    }

    public void setMapStatus(MapStatusUpdate update) {
        applyUpdate(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        applyUpdate(update);
    }

    private void applyUpdate(MapStatusUpdate update) {
        if (update == null) return;
        MapStatus next = update.apply(getMapStatus(), width(), height());
        target = next.target;
        zoom = next.zoom;
        for (InfoWindow window : infoWindows) {
            place(window);
        }
        // The SDK reports the change later on the main thread, not inside this call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusChangeListener;
                if (listener == null) return;
                MapStatus status = getMapStatus();
                listener.onMapStatusChangeStart(status);
                listener.onMapStatusChangeStart(status, REASON_DEVELOPER_ANIMATION);
                listener.onMapStatusChange(status);
                listener.onMapStatusChangeFinish(status);
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // ---- listeners ----

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadedCallback != null) loadedCallback.onMapLoaded();
                }
            });
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** Adds a marker click listener (the SDK keeps several). */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public void removeMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** Called by the MapView once it is on screen; fires the loaded callback once. */
    void onViewReady() {
        if (loaded) return;
        loaded = true;
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    /** Fires the marker click listeners as a tap on the marker does; true if one took it. */
    public boolean performMarkerClick(Marker marker) {
        if (marker == null || !marker.clickable || marker.map != this) return false;
        for (OnMarkerClickListener listener : new ArrayList<>(markerClickListeners)) {
            if (listener.onMarkerClick(marker)) return true;
        }
        return false;
    }

    /** Fires the map click listener as a tap on an empty part of the map does. */
    public void performMapClick(LatLng point) {
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }

    /** Fires the map click listener as a tap on a base-map place does. */
    public void performMapPoiClick(MapPoi poi) {
        if (mapClickListener != null) mapClickListener.onMapPoiClick(poi);
    }

    /** A tap at view pixel (x, y): a clickable marker within 24 dp takes it, else the map. */
    void onTap(float x, float y) {
        float slop = 24 * mapView.getResources().getDisplayMetrics().density;
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && ((Marker) overlay).clickable) {
                double[] p = toScreen(((Marker) overlay).position);
                if (Math.abs(p[0] - x) <= slop && Math.abs(p[1] + ((Marker) overlay).yOffset - y) <= slop) {
                    performMarkerClick((Marker) overlay);
                    return;
                }
            }
        }
        performMapClick(fromScreen(x, y));
    }

    // ---- projection ----

    double[] toScreen(LatLng point) {
        double scale = MapStatus.scale(zoom);
        double x = (MapStatus.x(point.longitude) - MapStatus.x(target.longitude)) * scale + width() / 2.0;
        double y = (MapStatus.y(point.latitude) - MapStatus.y(target.latitude)) * scale + height() / 2.0;
        return new double[]{x, y};
    }

    LatLng fromScreen(float x, float y) {
        double scale = MapStatus.scale(zoom);
        double px = MapStatus.x(target.longitude) + (x - width() / 2.0) / scale;
        double py = MapStatus.y(target.latitude) + (y - height() / 2.0) / scale;
        return new LatLng(MapStatus.lat(py), MapStatus.lng(px));
    }

    private int width() {
        int w = mapView.getWidth();
        if (w > 0) return w;
        DisplayMetrics dm = mapView.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    private int height() {
        int h = mapView.getHeight();
        if (h > 0) return h;
        DisplayMetrics dm = mapView.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
