/*
 * One photo from the device gallery, with its path, name, time, media store id and coordinates.
 * Equality compares paths ignoring case, which GvImageAdapter relies on when it tests, adds and
 * removes selected images.
 */
package com.torbelio.android.plan.activity.more.album;

/**
 * 本地相册相片 实体类
 */
public class GvImage {
    public String path;     // 相片路径
    public String name;     // 相片名称
    public long   time;     // 创建时间
    public String photoID;     // 相片photoID

    public GvImage(String path, String name, long time, String photoID) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.photoID = photoID;
    }


    /**
     * The coordinates are not set by the constructor and stay 0 until assigned.
     */
    public float lng;
    public float lat;

    @Override
    public boolean equals(Object o) {
        try {
            GvImage other = (GvImage) o;
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
