/*
 * One local photo album, holding its name, folder path, cover image and list of images; two
 * folders count as equal when their paths match, ignoring case.
 */
package com.torbelio.android.plan.activity.more.album;

import java.util.List;

/**
 * 本地相册集 实体类
 */
public class Folder {
    public String name;                // 相册名
    public String path;                // 相册路径
    public GvImage cover;           // 相册封面图片
    public List<GvImage> images;  // 相册中的多个图片

    @Override
    public boolean equals(Object o) {
        try {
            Folder other = (Folder) o;
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
