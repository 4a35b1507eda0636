/*
 * Screen that caches a plan's days and their text images for offline use, showing progress as a
 * downloaded count over a total. The plan arrives as a serialized extra, and initContentView loads
 * its days into the list adapter and requests the plan's update time. Static helpers, reached from
 * the listener classes, start caching all days, retry a single day or handle a finished day.
 * onDayCached merges each cached day's image URLs into one list, shown as an extra footer item
 * that adds one to the total, and starts image loading once every day is cached. When days and
 * images are all done it saves the update time for the plan and closes; leaving early goes through
 * a confirm dialog.
 */
package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.adapter.main.PlanCacheManagerAdapter;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.db.CacheStore;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.httptask.request.BootRequest;
import com.torbelio.android.plan.manager.offline.PlanOfflineManager;
import com.torbelio.android.plan.network.NetworkChangeMonitor;
import com.torbelio.android.plan.network.NetworkChangeReceiver;
import com.torbelio.android.plan.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class PlanCacheManagerActivity extends BaseTitleActivity {

    @Bind(R.id.xListView)
    ListView               mListView;
    @Bind(R.id.tvPlanDownCount)
    TextView               tvPlanDownCount;
    @Bind(R.id.tvPlanTotalCount)
    TextView               tvPlanTotalCount;

    /**
     * Opens the screen for a result with request code 2184, and the plan travels under the
     * "simple_plan" key that initContentView reads back.
     */
    public static void launch(Activity activity, Plan plan) {
        Intent i = new Intent(activity, PlanCacheManagerActivity.class);
        i.putExtra("simple_plan", plan);
        activity.startActivityForResult(i, 2184);
    }

    PlanCacheManagerAdapter adapter;

    /**
     * Picks the exit prompt from progress. If the shown downloaded count is below dayTotal, it
     * warns that caching is unfinished. Otherwise, if no day awaits a retry, it finishes at once.
     * If days do await a retry, it warns about them. Any case that does not finish shows a
     * cancel/confirm dialog.
     */
    @OnClick(R.id.ibBackToMain)
    void onBackClick() {
        String msg = "还有需要重试的项目，您确定退出吗？";
        if (Integer.parseInt(tvPlanDownCount.getText().toString())<dayTotal) {
            msg = "还没有离线完成，您确定退出吗？";
        } else if (adapter.retryDays.size()<=0) {
            this.finish();
            return;
        }
        ConfirmDialog dialog = DialogUtil.getConfirmDialog(this, msg, "取消", "确定",
                new ExitCancelListener(this),
                new ExitConfirmListener(this));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_cache_manager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_edit_mode_toolbar_bg));
        }
    }

    PlanOfflineManager offlineManager;
    CacheStore         planDao;

    /**
     * Creates the shared offline manager on first use, so later screens reuse the same instance
     * and its listener is replaced by each caching call. The network receiver is registered here
     * on the monitor's context and unregistered in onDestroy.
     */
    @Override
    protected void initData() {
        // lazily created shared offline manager
        if (PlanOfflineManager.instance == null) {
            PlanOfflineManager.instance = new PlanOfflineManager();
        }
        offlineManager = PlanOfflineManager.instance;
        planDao = CacheStore.getInstance(this);
        networkMonitor = new NetworkChangeMonitor(this);
        NetworkChangedListener listener = new NetworkChangedListener(this);
        networkMonitor.receiver = new NetworkChangeReceiver(networkMonitor);
        IntentFilter filter = new IntentFilter();
        filter.addAction(networkMonitor.action);
        networkMonitor.context.registerReceiver(networkMonitor.receiver, filter);
        // The listener is attached after registration, so a broadcast delivered before this line
        // would find no listener on the monitor.
        networkMonitor.listener = listener;
    }

    @Override
    protected void initTitleView() {
        getToolbar().setVisibility(View.GONE);
        setStatusBarColor(getResources().getColor(R.color.statusbar_bg));
    }
    private SimpleDraweeView      footerImage;
    TextView        footerImageCount;
    TextView        footerDownCount;
    TextView        footerImageTotal;
    ImageView       footerImageState;
    View            footerView;
    Plan            plan;
    long            updateTime = 0;

    /**
     * The image footer is added before the adapter and hidden at once; onDayCached reveals it only
     * when some day has images.
     */
    @Override
    protected void initContentView() {
        adapter = new PlanCacheManagerAdapter();
        footerView = ViewUtil.inflateLayout(R.layout.view_footer_plan_cache);
        footerImage = (SimpleDraweeView) footerView.findViewById(R.id.ivTxtImage);
        footerImageCount = (TextView) footerView.findViewById(R.id.tvTxtImageCount);
        footerDownCount = (TextView) footerView.findViewById(R.id.tvImageDownCount);
        footerImageTotal = (TextView) footerView.findViewById(R.id.tvImageTotal);
        footerImageState = (ImageView) footerView.findViewById(R.id.ivTxtImageState);
        mListView.addFooterView(footerView);
        mListView.setAdapter(adapter);
        goneView(footerView);

        adapter.setOnItemViewClickListener(new ItemViewClickListener(this));

        footerImageState.setOnClickListener(new CoverImageClickListener(this));
        plan = (Plan) getIntent().getSerializableExtra("simple_plan");
        // A missing plan or one with no days cannot be cached, so the screen shows an error toast
        // and closes instead of loading.
        if (plan != null && plan.getListOneDay().size() > 0) {
            dayTotal = plan.getListOneDay().size();
            tvPlanDownCount.setText("0");
            tvPlanTotalCount.setText("/ " + dayTotal);
            adapter.startTime = plan.getStart_time();
            adapter.setData(plan.getListOneDay());
            adapter.notifyDataSetChanged();

            // The plan's update time is fetched now because it is saved once everything is cached.
            executeHttpTask(1, BootRequest.getPlanUpdateTime(plan.getId()),
                    new PlanDetailCallback(this, Long.class));
        } else {
            showToast("行程数据错误，无法离线");
            this.finish();
        }
    }

    /**
     * Number of items to cache: the plan's days, plus one once the image footer is shown. For
     * example, 3 days with images gives 4.
     */
    int                dayTotal;
    int                imageIndex;
    /**
     * Text image URLs from all cached days, each kept once in the order first seen; imageIndex and
     * imageDownloadedCount track progress through it.
     */
    List<String>       imageUrls          = new ArrayList<String>();
    int                imageDownloadedCount;
    List<String>       pendingUrls        = new ArrayList<String>();
    ControllerListener imageListener = new CoverImageListener(this);

    /**
     * Each load goes through imageListener, so the outcome of every footer image load is reported
     * to CoverImageListener.
     */
    final void loadImage(String url) {
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).setControllerListener(imageListener).build();
        footerImage.setController(controller);
    }
    boolean active = true;

    /**
     * Returning false without calling super keeps the activity's default back handling from
     * running, so leaving goes through the on-screen back button and its prompt.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = true;
        switch(event.getKeyCode()) {
            // the hardware back key is swallowed while caching
            case KeyEvent.KEYCODE_BACK :
                flag = false;
            break;
            default:
                flag = super.dispatchKeyEvent(event);
            break;
        }
        return flag;
    }

    private NetworkChangeMonitor networkMonitor;

    /**
     * Only unregisters when a receiver was set, matching the registration in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (networkMonitor.receiver != null) {
            networkMonitor.context.unregisterReceiver(networkMonitor.receiver);
        }
    }

    static void showNoNetworkToast(PlanCacheManagerActivity activity) {
        activity.showToast(R.string.error_no_network);
    }

    /**
     * Returns the new value so the caller can reset and use it in one expression;
     * resetImageDownloadedCount below works the same way.
     */
    static int resetImageIndex(PlanCacheManagerActivity activity) {
        activity.imageIndex = 0;
        return 0;
    }

    static int resetImageDownloadedCount(PlanCacheManagerActivity activity) {
        activity.imageDownloadedCount = 0;
        return 0;
    }

    /**
     * Points the shared manager at this screen's adapter and a fresh listener, then queues every
     * non-null day. Day i gets task id taskIdBase + i, so with base 100 the three days of a plan
     * get 100, 101 and 102. If the adapter is null, the manager keeps whatever adapter it had.
     */
    static void cacheAllDays(PlanCacheManagerActivity activity) {
        PlanOfflineManager manager = activity.offlineManager;
        Plan plan = activity.plan;
        PlanCacheManagerAdapter adapter = activity.adapter;
        CacheAllDaysListener listener = new CacheAllDaysListener(activity);
        if (adapter != null) {
            manager.adapter = adapter;
        }
        manager.listener = listener;
        manager.planId = plan.getId();
        for (int i = 0; i < plan.getListOneDay().size(); i++) {
            if (plan.getListOneDay().get(i) != null) {
                manager.cacheDay(manager.taskIdBase + i, plan.getId(), plan.getListOneDay().get(i));
            }
        }
    }

    /**
     * The dialog cannot be dismissed by cancelling, so the user must pick give up or confirm
     * before caching goes on.
     */
    static void showNonWifiDialog(PlanCacheManagerActivity activity) {
        ConfirmDialog dialog = DialogUtil.getConfirmDialog(activity,
                "当前网络环境为非WIFI环境，确定要离线吗？",
                "放弃", "确定", new NonWifiCancelListener(activity), new NonWifiConfirmListener(activity));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Retries one day under the same manager setup as cacheAllDays, but with a RetryDayListener.
     * With no network it only shows a toast.
     */
    static void retryCacheDay(PlanCacheManagerActivity activity, OneDay day) {
        if (DeviceUtil.isNetworkDisabled()) {
            activity.showToast(R.string.error_no_network);
        } else {
            PlanOfflineManager manager = activity.offlineManager;
            Plan plan = activity.plan;
            PlanCacheManagerAdapter adapter = activity.adapter;
            RetryDayListener listener = new RetryDayListener(activity);
            if (adapter != null) {
                manager.adapter = adapter;
            }
            manager.listener = listener;
            manager.planId = plan.getId();
            if (day != null) {
                // A retry always uses taskIdBase itself, unlike cacheAllDays, which offsets each
                // day by its position.
                manager.cacheDay(manager.taskIdBase, plan.getId(), day);
            }
        }
    }

    static void onDayCached(PlanCacheManagerActivity activity, OneDay day) {
        // collect the text images of the cached day
        if (day != null && CollectionUtil.isNotEmpty(day.getEventInfoList())) {
            for (EventInfo info : day.getEventInfoList()) {
                List<String> textsimages1080 = info.getTextsimages1080();
                if (CollectionUtil.isNotEmpty(textsimages1080)) {
                    for (String url : textsimages1080) {
                        if (!activity.imageUrls.contains(url)) {
                            activity.imageUrls.add(url);
                        }
                    }
                }
            }
        }
        // the image footer counts as one more item to cache
        if (activity.imageUrls.size() > 0 && activity.footerView.getVisibility() == View.GONE) {
            activity.showView(activity.footerView);
            activity.dayTotal++;
        }
        activity.footerImageCount.setText("共" + activity.imageUrls.size() + "张照片，已下载 ");
        activity.footerImageTotal.setText("/" + activity.imageUrls.size());
        // The footer counts as done only once every image has downloaded; a partial download shows
        // the retry icon instead.
        if (activity.imageDownloadedCount > 0 && activity.imageDownloadedCount == activity.imageUrls.size()) {
            activity.tvPlanDownCount.setText("" + (activity.adapter.cachedDays.size() + 1));
        } else {
            activity.tvPlanDownCount.setText("" + activity.adapter.cachedDays.size());
            if (activity.imageDownloadedCount > 0) {
                activity.footerImageState.setBackgroundResource(R.drawable.ic_offline_download_retry);
            }
        }
        activity.tvPlanTotalCount.setText("/ " + activity.dayTotal);
        // Complete when cached days plus the footer equal dayTotal and all images are in. Example:
        // 3 days and 5 images give dayTotal 4, so it needs 3 cached days and 5 downloads. With no
        // images it needs 3 days and 0 == 0.
        if (activity.adapter.cachedDays.size() + (activity.imageUrls.size() > 0 ? 1 : 0) == activity.dayTotal
                && activity.imageDownloadedCount == activity.imageUrls.size()) {
            activity.planDao.saveUpdateTime(activity.plan.getId(), activity.updateTime);
            activity.showToast("行程数据已离线成功！");
            activity.finish();
        } else if (activity.imageUrls.size() > 0 && activity.adapter.cachedDays.size() == activity.dayTotal - 1) {
            activity.loadImage(activity.imageUrls.get(activity.imageIndex));
        }
    }
}
