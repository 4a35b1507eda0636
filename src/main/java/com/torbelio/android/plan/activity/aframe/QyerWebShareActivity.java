/*
 * Adds a share action to a web-page activity. The menu item collects the current url, the page
 * title, a description value and the first img source from the page document into a ShareBean,
 * then opens the share dialog. The activity also receives ObjEvent on the main thread and reloads
 * the page for one event type.
 */
package com.torbelio.android.plan.activity.aframe;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.DocumentParserUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.nodes.Element;

/**
 * 句子，slide等，分享到 <br>
 * */
public abstract class QyerWebShareActivity extends QyerWebBaseActivity {

    private String mShareContent;
    private String mSharePicUrl;

    private MenuItem shareItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base class's
        // onCreate runs.
        setUseEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_activity_share, menu);

        shareItem = menu.findItem(R.id.toShare);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.toShare) {
            ShareIconClickCallback();
        }
        // Every item is reported as handled, so none reaches the superclass handler.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ObjEvent event) {
        // Only type 1 reloads; other event types are ignored.
        if (event.type == 1) {
            reloadUrl();
        }
    }

    /**
     * slide分享url调用
     */
    protected void ShareIconClickCallback() {
        String url = getUrl();
        // Without a loaded url there is nothing to share, and no dialog opens.
        if (TextUtil.isEmpty(url)) {
            return;
        }
        mShareContent = DocumentParserUtil.getAttribute(getDocument(), "name", "description", "content");

        Element element = DocumentParserUtil.getFirstElementByTag(getDocument(), "img");
        // A page with no img element shares an empty image url rather than null.
        mSharePicUrl = null == element ? "" : element.attr("src");

        final ShareBean shareSlide = new ShareBean();
        shareSlide.setTitle(getWebTitle());
        shareSlide.setLinkUrl(url);
        shareSlide.setContent(mShareContent);
        shareSlide.setImageUrl(mSharePicUrl);
        DialogUtil.getShareDialog(this, ShareDialog.ShareFromTagEnum.SHARE_FROM_WEB, shareSlide,
                new BaseDialog.OnClickListener() {

            @Override
            public void onClick(BaseDialog baseDialog) {
                // The dialog's click listener only dismisses it.
                baseDialog.dismiss();
            }
        }).show();
    }

    protected MenuItem getShareItem() {
        return shareItem;
    }

}
