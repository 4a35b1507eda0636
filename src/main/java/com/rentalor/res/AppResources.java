package com.rentalor.res;

/**
 * The resources of the SNS share editor by kind (its layout, texts and views).
 */
public class AppResources {

    public static class LayoutRes {
        public static final int act_sns_edit = R.layout.act_sns_edit;
    }

    public static class StringRes {
        public static final int share_sina_weibo = R.string.share_sina_weibo;
        public static final int share_qzone = R.string.share_qzone;
        public static final int send = R.string.send;
        public static final int loading_sending = R.string.loading_sending;
        public static final int giveup_edit = R.string.giveup_edit;
        public static final int confirm = R.string.confirm;
        public static final int cancel = R.string.cancel;
    }

    public static class IdRes {
        public static final int llAccount = R.id.llAccount;
        public static final int tvAccount = R.id.tvAccount;
        public static final int ivPic = R.id.ivPic;
        public static final int etShareContent = R.id.etShareContent;
    }
}
