/*
 * Replacement for the maker's library com.joy.share (not served), written from its callers:
 * one entry of the share sheet: icon, name and, for the built-in channels, which one it is.
 */
package com.joy.share;

import com.torbelio.android.plan.R;

public class ShareItem {

    /** The built-in channels, in the order of JoyShare.getDefaultItems(). */
    public enum DEFAULT {
        WECHAT(android.R.drawable.ic_menu_send, R.string.joy_share_wechat),
        WECHAT_MOMENTS(android.R.drawable.ic_menu_gallery, R.string.joy_share_wechat_moments),
        QQ(android.R.drawable.ic_menu_send, R.string.joy_share_qq),
        QQ_ZONE(android.R.drawable.ic_menu_gallery, R.string.joy_share_qq_zone),
        WEIBO(android.R.drawable.ic_menu_share, R.string.joy_share_weibo),
        COPY_LINK(android.R.drawable.ic_menu_edit, R.string.joy_share_copy_link),
        BROWSER(android.R.drawable.ic_menu_view, R.string.joy_share_browser),
        MORE(android.R.drawable.ic_menu_more, R.string.joy_share_more);

        public final int mIconResId;
        public final int mNameResId;

        DEFAULT(int iconResId, int nameResId) {
            mIconResId = iconResId;
            mNameResId = nameResId;
        }
    }

    public int mIconResId;
    public int mNameResId;
    /** The built-in channel, or null for an item of the app's own. */
    public DEFAULT mDefault;

    public ShareItem(int iconResId, int nameResId) {
        mIconResId = iconResId;
        mNameResId = nameResId;
    }

    public ShareItem(DEFAULT item) {
        this(item.mIconResId, item.mNameResId);
        mDefault = item;
    }
}
