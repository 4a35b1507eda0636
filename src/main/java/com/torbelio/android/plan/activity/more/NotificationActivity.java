/*
 * Shows the user's notifications grouped under date headers and lets them open, copy or clear
 * them. The list request comes from getHttpParamsOnFrameExecute, and the parsed PlanNotification
 * goes to invalidateContent. invalidateContent flattens the date-grouped data into header and item
 * rows, saves a last-push time to preferences, refreshes the menu and posts an event. Tapping a
 * row opens its URL and long-pressing copies its text. The Clear menu item is visible only while
 * the list has rows; it calls the server and empties the adapter on success.
 */
package com.torbelio.android.plan.activity.more;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerHttpFrameLvActivity;
import com.torbelio.android.plan.adapter.more.NotificationAdapter;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PlanNotification;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.httptask.httputils.MoreHttpUtil;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.NotificationUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationActivity extends QyerHttpFrameLvActivity<PlanNotification> {

    /**
     * Task id passed to executeHttpTask for the clear request.
     */
    public static final int HTTP_TASK_WHAT_CLEAR = 3; //清除

    private NotificationAdapter mNotificationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        setDisabledImageResId(R.drawable.ic_message_none);
        getFrameView().setBackgroundColor(getResources().getColor(R.color.gray_eeeeee));
    }

    @Override
    protected void initTitleView() {
        setStatusBarColorResource(R.color.statusbar_bg);
        setTitle(R.string.activity_title_notification);
        setSupportActionBar(getToolbar());
        addTitleLeftBackView(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        mNotificationAdapter = new NotificationAdapter();
        mNotificationAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int pos, View view) {
                onUmengEvent("notification_detail_click");
                // The adapter holds ItemObjBean wrappers; the cast assumes the tapped row wraps a
                // Notification, as item rows (type 1) do, not a date string as header rows (type
                // 0) do.
                ItemObjBean<PlanNotification.Notification> itemObjBean = (ItemObjBean) mNotificationAdapter.getItem(pos);
                PlanNotification.Notification notification = itemObjBean.getObjData();
                NotificationUtils.startActivityByUri(NotificationActivity.this, notification.getUrl());
            }
        });
        mNotificationAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
            @Override
            public void onItemViewLongClick(int pos, View view) {
                ItemObjBean<PlanNotification.Notification> itemObjBean = (ItemObjBean) mNotificationAdapter.getItem(pos);
                PlanNotification.Notification notification = itemObjBean.getObjData();
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies only the notification's content as plain text, replacing the clipboard's
                // current primary clip.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("simple text", notification.getContent()));
                showToast(R.string.success_copy);

            }
        });
        getListView().setAdapter(mNotificationAdapter);
        // Starts the first load after the adapter is attached to the list.
        executeFrameRefresh();
    }

    /**
     * Checks the network again because this method issues the request itself. On success the
     * adapter is emptied locally, the empty state is shown and the menu is rebuilt so Clear hides.
     * On failure the server's error text is shown and the rows stay.
     */
    private void doClearNotifationList() {
        if (DeviceUtil.isNetworkEnable()) {
            executeHttpTask(HTTP_TASK_WHAT_CLEAR, MoreHttpUtil.getPushClear(), new QyerJsonListener<Object>(Object.class) {

                @Override
                public void onTaskResult(Object result) {
                    mNotificationAdapter.clear();
                    mNotificationAdapter.notifyDataSetChanged();
                    showContentDisable();
                    invalidateOptionsMenu();
                }

                @Override
                public void onTaskFailed(int taskId, String err) {
                    showToast(err);
                }
            });
        } else {
            showToast(R.string.error_no_network);
        }
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, NotificationActivity.class));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_pushlist, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {
            MenuItem miClear = menu.findItem(R.id.clear);
            // Clear is hidden when there are no rows; invalidateOptionsMenu after loading and
            // after clearing re-runs this check.
            if (0 == getExAdapter().getCount()) {
                miClear.setVisible(false);
            } else {
                miClear.setVisible(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.clear) {
            if (DeviceUtil.isNetworkEnable()) {
                onUmengEvent("notification_center_clickall");
                doClearNotifationList();
            } else {
                showToast(R.string.error_no_network);
            }

        }
        // Returns true for every item, so no selection is passed on to the superclass.
        return true;
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
       return new HttpFrameParams(MoreHttpUtil.getNotificationList() ,PlanNotification.class);
    }

    @Override
    protected boolean invalidateContent(PlanNotification qyerObj) {

        // The list is refilled before invalidateOptionsMenu so the Clear check counts the new
        // rows.
        invalidateXListView(getListOnInvalidateContent(qyerObj));
        invalidateOptionsMenu();

        // Posts an ObjEvent with code 4 to EventBus subscribers on every content refresh.
        EventBus.getDefault().post(new ObjEvent(4));

        // True only when both the groups and the dates are non-empty; for example, dates present
        // with an empty group list give false.
        return CollectionUtil.isNotEmpty(qyerObj.getList())&&CollectionUtil.isNotEmpty(qyerObj.getTime());
    }


    @Override
    protected List<ItemObjBean> getListOnInvalidateContent(PlanNotification notification) {

        List<ItemObjBean> listData = new ArrayList<ItemObjBean>();
        //保存时间
        try {
            if (notification.getList().size() > 0) {
                // Takes the first notification of the first group; if that group is empty or null,
                // the exception is caught and no time is saved.
                long lastPushTime = notification.getList().get(0).get(0).getStarttime();
                // Stores the start time plus 10, so a start time of 1000 is saved as 1010.
                QyerApplication.getCommonPrefs().saveLastPushTime(lastPushTime + 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getTime() and getList() are parallel: getList().get(i) holds the notifications for date
        // i, so getList() needs an entry for every date. For example, dates [d1, d2] with groups
        // [[a, b], [c]] give the rows d1, a, b, d2, c.
        for (int i = 0; i < notification.getTime().size(); i++) {

            //添加日期数据
            ItemObjBean<String> mItemObjBean = new ItemObjBean();
            mItemObjBean.setObjType(0);
            // Header rows hold the date as an already formatted string, not the raw Unix time.
            mItemObjBean.setObjData(DateUtil.getFormatDateByCustomMarkAndUnixTime("yyyy年MM月dd日", notification.getTime().get(i)));
            listData.add(mItemObjBean);

            //添加item项数据
            List<PlanNotification.Notification> listNotifitation = notification.getList().get(i);
            // A null group yields a date header with no items under it.
            if (null != listNotifitation) {
                for (int j = 0; j < listNotifitation.size(); j++) {
                    ItemObjBean<PlanNotification.Notification> item = new ItemObjBean();
                    item.setObjType(1);
                    item.setObjData(listNotifitation.get(j));
                    listData.add(item);
                }
            }
        }
        return listData;
    }
}
