/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.TitleOptions (the SDK is not served): the
 * text label of a stand-in Marker.
 */
package com.baidu.mapapi.map;

public final class TitleOptions {

    private String text;
    private int fontColor = 0xFF000000;
    private int fontSize = 12;
    private float anchorX = 0.5f;
    private float anchorY = 0.5f;

    public TitleOptions text(String text) {
        this.text = text;
        return this;
    }

    public TitleOptions titleFontColor(int color) {
        this.fontColor = color;
        return this;
    }

    public TitleOptions titleFontSize(int size) {
        this.fontSize = size;
        return this;
    }

    public TitleOptions titleAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public String getText() {
        return text;
    }
}
