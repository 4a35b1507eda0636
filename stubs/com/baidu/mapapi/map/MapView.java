/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapView (the SDK is not served, and its
 * renderer is native code): a plain FrameLayout that owns one stand-in BaiduMap. It draws no map
 * tiles; the map's overlays live in memory and its info windows are child views. A tap on the
 * view is passed to the map's marker and map click listeners.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private boolean zoomControlsShown = true;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The map counts as loaded once the view is on screen; the SDK reports it afterwards.
        post(new Runnable() {
            @Override
            public void run() {
                map.onViewReady();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                map.onTap(event.getX(), event.getY());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
