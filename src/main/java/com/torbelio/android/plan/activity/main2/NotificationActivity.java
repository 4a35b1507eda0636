package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.rentalor.http.params.HttpParams;
import com.rentalor.util.ListUtil;
import com.rentalor.util.NetworkUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseListActivity;
import com.torbelio.android.plan.adapter.main.NotificationAdapter;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PlanNotification;
import com.torbelio.android.plan.httptask.request.AccountHttpTasks;
import com.torbelio.android.plan.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表页
 */
public class NotificationActivity extends BaseListActivity {

    NotificationAdapter adapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentListView();
        setDisabledImageResId(R.drawable.ic_message_none);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected List getListOnInvalidateContent(Object obj) {
        // obj is the PlanNotification parsed from the request built in
        // getHttpParamsOnFrameExecute.
        PlanNotification planNotification = (PlanNotification) obj;
        return buildItems(planNotification);
    }

    @Override
    protected boolean invalidateContent(Object obj) {
        // The menu is rebuilt after the list so the clear item's visibility follows the new count.
        // The result is true only when both the groups and the dates are non-empty.
        PlanNotification planNotification = (PlanNotification) obj;
        invalidateXListView(buildItems(planNotification));
        invalidateOptionsMenu();

        return ListUtil.isNotEmpty(planNotification.getList())
                && ListUtil.isNotEmpty(planNotification.getTime());
    }

    @Override
    protected void initTitleView() {
        setStatusBarColorResource(R.color.statusbar_bg);
        setTitle("通知列表");
        setSupportActionBar(getToolbar());
        addTitleLeftBackView(new NotificationBackClickListener(this));
    }

    @Override
    protected void initContentView() {
        adapter = new NotificationAdapter();
        adapter.setOnItemViewClickListener(new NotificationItemClickListener(this));
        adapter.setOnItemViewLongClickListener(new NotificationItemLongClickListener(this));
        getListView().setAdapter(adapter);

        executeFrameRefresh();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NotificationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_activity_pushlist, menu);
        return true;
    }

    /**
     * The clear action is hidden while the list is empty. Any exception here is logged and the
     * menu still prepares.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {
            MenuItem item = menu.findItem(R.id.clear);
            if (getExAdapter().getCount() == 0) {
                item.setVisible(false);
            } else {
                item.setVisible(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.clear:
                // Without a network only the toast is shown and no clear request is sent.
                if (NetworkUtil.isNetworkAvailable()) {
                    onUmengEvent("notification_center_clickall");
                    if (NetworkUtil.isNetworkAvailable()) {
                        executeHttpTask(3, AccountHttpTasks.getClearNotificationsRequest(), new NotificationRequestCallback(this, Object.class));
                    } else {
                        showToast(R.string.error_no_network);
                    }

                } else {
                    showToast(R.string.error_no_network);
                }


                break;
        }
        return true;
    }

    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
        return new HttpParams(AccountHttpTasks.getNotificationListRequest(), PlanNotification.class);
    }

    /**
     * Flattens the response into one list. Each date in getTime() becomes a header (type 0,
     * formatted date). The notifications at the same index in getList() follow it as type 1 items.
     * The two lists must line up by index, and getList() must be at least as long as getTime().
     * Example: two dates holding 3 and 1 notifications give 6 items.
     */
    private static List<ItemObjBean> buildItems(PlanNotification planNotification) {
        List<ItemObjBean> temps = new ArrayList<ItemObjBean>();

        try {
            //获取最新的time，用来设为已读消息
            if (planNotification.getList().size() > 0) {
                // The first notification of the first group is taken as the newest. Its start time
                // plus 1 is stored as the read time. A failure here, such as an empty first group,
                // is logged and the list is still built.
                long tempTime = planNotification.getList().get(0).get(0).getStarttime();
                QyerApplication.getCacheStore().setNotificationReadTime(tempTime + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < planNotification.getTime().size(); i++) {
            ItemObjBean item = new ItemObjBean();
            item.setObjType(0);

            String dateStr = DateUtil.formatDate("yyyy年MM月dd日", planNotification.getTime().get(i));
            item.setObjData(dateStr);

            temps.add(item);

            List<PlanNotification.Notification> notifications = planNotification.getList().get(i);
            // A null group still gets its date header, with nothing under it.
            if (notifications != null) {
                for (int j = 0; j < notifications.size(); j++) {
                    PlanNotification.Notification notification = notifications.get(j);

                    item = new ItemObjBean();
                    item.setObjType(1);
                    item.setObjData(notification);
                    temps.add(item);
                }
            }

        }
        return temps;
    }
}
