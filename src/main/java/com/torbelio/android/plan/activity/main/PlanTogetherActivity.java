/*
 * Shows the people who share a travel plan and lets the plan's author add or remove them, or lets
 * any other user quit the plan. The plan comes in as a serializable extra that initData reads, and
 * initContentView needs it set before it runs. The list, delete and quit calls share one HTTP
 * callback chain keyed by the codes 2, 3 and 4. onHttpTaskResponse parses the raw response for
 * each code, and onHttpTaskSuccess acts on it. Who the viewer is, found by comparing the logged-in
 * user name with the plan's share author, decides which controls stay visible.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;

import com.rentalor.view.Listview.XListView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.torbelio.android.plan.activity.base.BaseHttpTaskActivity;
import com.torbelio.android.plan.activity.main2.PlanTogetherSearchActivity;
import com.torbelio.android.plan.adapter.main.PlanTogetherAdapter;
import com.torbelio.android.plan.bean.PlanUser;
import com.torbelio.android.plan.bean.ShareUserInfo;
import com.torbelio.android.plan.bean.SimplePlan;
import com.torbelio.android.plan.bean.TogeTherUsers;
import com.torbelio.android.plan.dialog.CommonDialog;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.httptask.response.TogetherResponse;
import com.torbelio.android.plan.json.ResponseParser;

import java.util.ArrayList;
import java.util.List;

public class PlanTogetherActivity extends BaseHttpTaskActivity {
    /**
     * Read from the "SIMPLE_PLAN" extra in initData, and used by every request to supply the plan
     * id.
     */
    SimplePlan simplePlan = null;

    private XListView listView = null;

    PlanTogetherAdapter adapter = null;

    /**
     * The extra key here must match the one initData reads, or simplePlan stays null.
     */
    public static void start(Activity activity, SimplePlan plan) {
        activity.startActivity(new Intent(activity, PlanTogetherActivity.class).putExtra("SIMPLE_PLAN", plan));
    }

    private View emptyView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAnimationWhat(2, true);
        setContentView(R.layout.act_plantogether);
    }

    @Override
    protected void initData() {
        simplePlan = (SimplePlan) getIntent().getSerializableExtra("SIMPLE_PLAN");
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        setTitle("同游者");
        setTitleColor(getResources().getColor(R.color.text_gray_title));
    }

    private View headerView;
    private View titleView;
    /**
     * Hidden for the author in every case; non-authors only see it after a list load succeeds.
     */
    private View quitButton;
    /**
     * Created lazily on the first long-click and then reused.
     */
    Vibrator vibrator;

    @Override
    protected void initContentView() {
        headerView = com.rentalor.util.ViewUtil.inflateLayout(R.layout.view_head_plan_together);
        headerView.findViewById(R.id.rlTogether).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any result from that screen reloads the list, because onActivityResult only
                // checks for RESULT_OK and ignores this request code.
                startActivityForResult(PlanTogetherSearchActivity.newIntent(PlanTogetherActivity.this, simplePlan.getId()), 17);
            }
        });
        titleView = headerView.findViewById(R.id.tvTitle);
        // Kept hidden until a load returns at least one row, so an empty list shows no title above
        // it.
        titleView.setVisibility(View.GONE);
        emptyView = findViewById(R.id.llNull);
        listView = (XListView) findViewById(R.id.xListView);
        // The header has to be added before setAdapter so it scrolls as the first list row;
        // pull-to-refresh and load-more are turned off because the list loads only in one go.
        listView.addHeaderView(headerView);
        listView.setGoneHeadView();
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setScrollable4Pull(false);
        listView.setVerticalScrollBarEnabled(false);
        adapter = new PlanTogetherAdapter();
        listView.setAdapter(adapter);
        adapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
            @Override
            public void onItemViewLongClick(int position, View view) {
                Object itemObject = adapter.getItem(position);
                if (itemObject instanceof TogeTherUsers) {
                    TogeTherUsers users = (TogeTherUsers) itemObject;
                    // Type -1 marks the author row built locally in onHttpTaskSuccess, so that row
                    // can never be deleted.
                    if (users.getType() == -1) {
                        return;
                    }
                    CommonDialog.showDialog(mContext, view, getString(R.string.txt_tip_delete), new CommonDialog.DialogOnClickListener() {
                        @Override
                        public void doLeftButton() {
                        }

                        @Override
                        public void doRightButton() {
                            // The delete sends the plan id, the member's user id, the row type and
                            // the row id; its success handler then reloads the list.
                            executeHttpTask(3, PlanHttpUtil.delPlanTogether(simplePlan.getId(), users.getUser().getId(), users.getType(), users.getId()));
                        }
                    });
                    if (vibrator == null) {
                        vibrator = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
                    }
                    vibrator.vibrate(100L);
                }
            }
        });
        quitButton = findViewById(R.id.btPlanQuit);
        quitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.showDialog(mContext, v, "你确定要退出改行程吗？", new com.torbelio.android.plan.dialog.CommonDialog.DialogOnClickListener() {
                    @Override
                    public void doLeftButton() {

                    }

                    @Override
                    public void doRightButton() {
                        executeHttpTask(4, PlanHttpUtil.quitPlanTogether(simplePlan.getId()));
                    }
                });
            }
        });

        // Unless the viewer is the share author, the add row and the quit button are hidden from
        // the start. For a non-author, the quit button comes back after the first successful load.
        if (simplePlan.getShareAuthorInfo() == null || !QyerApplication.getUserManager().getUserName().equals(simplePlan.getShareAuthorInfo().getUsername())) {
            goneView(headerView.findViewById(R.id.rlTogether));
            goneView(quitButton);
        }

        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK triggers a reload; any other result code leaves the list
        // unchanged.
        if (resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void onHttpTaskPre(int what) {
        super.onHttpTaskPre(what);
        // The empty view is only hidden before a list load, so a delete or quit in progress leaves
        // the current screen as it is.
        if (what == 2) {
            goneView(emptyView);
        }
        showLoadingDialog();
    }

    @Override
    public Object onHttpTaskResponse(int what, String url) {
        TogetherResponse response = null;
        // Codes 2, 3 and 4 map to the list, delete and quit calls; any other code returns null.
        switch (what) {
            case 2:
                response = ResponseParser.parseTogetherUsers(url);
                break;

            case 3:
            case 4:
                response = ResponseParser.parseTogetherResult(url);
                break;
            default:
                break;
        }
        return response;
    }

    @Override
    public void onHttpTaskSuccess(int what, Object result) {
        switch (what) {
            case 2:
                TogetherResponse listResponse = (TogetherResponse) result;
                dismissLoadingDialog();
                if (listResponse.isSuccess()) {
                    List<TogeTherUsers> tmplist = listResponse.getUsersList();
                    // The adapter is cleared and refilled on each load, so a reload after a delete
                    // or an add replaces the rows rather than adding to them.
                    adapter.clear();
                    List<TogeTherUsers> list = new ArrayList<TogeTherUsers>();
                    // For a non-author viewer the share author is placed first as a synthetic row.
                    // For example, with two members returned, the adapter gets three rows: the
                    // author with id "-1" and type -1, then the two members.
                    if (simplePlan.getShareAuthorInfo() == null || !QyerApplication.getUserManager().getUserName().equals(simplePlan.getShareAuthorInfo().getUsername())) {
                        ShareUserInfo shareUserInfo = simplePlan.getShareAuthorInfo();
                        if (shareUserInfo != null) {
                            TogeTherUsers authorRow = new TogeTherUsers();
                            authorRow.setId("-1");
                            authorRow.setType(-1);
                            authorRow.setUser(new PlanUser(shareUserInfo.getId(), shareUserInfo.getUsername(), shareUserInfo.getAvatar()));
                            list.add(0, authorRow);
                        }
                    }
                    list.addAll(tmplist);
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();
                    // The count includes the synthetic author row, so a non-author viewer only
                    // sees the empty view when the plan has no share author as well as no members.
                    if (adapter.getCount() == 0) {
                        titleView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        titleView.setVisibility(View.VISIBLE);
                    }

                    // The author keeps the add row and never gets a quit button. Everyone else
                    // loses the add row and has the quit button shown again.
                    if (simplePlan.getShareAuthorInfo() != null && QyerApplication.getUserManager().getUserName().equals(simplePlan.getShareAuthorInfo().getUsername())) {
                        goneView(quitButton);
                    } else {
                        goneView(headerView.findViewById(R.id.rlTogether));
                        showView(quitButton);
                    }

                } else {
                    showToast(listResponse.getInfo());
                }
                break;

            case 3:
                TogetherResponse removeResponse = (TogetherResponse) result;
                dismissLoadingDialog();
                if (removeResponse.isSuccess()) {
                    if (simplePlan != null) {
                        // This calls the list task directly instead of going through loadData, so
                        // the network check is skipped on this path.
                        executeHttpTask(2, PlanHttpUtil.getPlanTogetherList(simplePlan.getId()));
                    }
                    showToast(R.string.txt_del_status_success);
                } else {
                    showToast(removeResponse.getInfo());
                }
                break;

            case 4:
                TogetherResponse quitResponse = (TogetherResponse) result;
                dismissLoadingDialog();
                if (quitResponse.isSuccess()) {
                    showToast("成功退出该行程");
                    // On a successful quit, the plan list elsewhere is told to refresh, and the
                    // caller gets RESULT_OK before the screen closes. The return skips the break
                    // below.
                    QyerApplication.getOneDayManager().sendRefreshPlanListBroadcast();
                    setResult(RESULT_OK);
                    finish();
                    return;
                } else {
                    showToast(quitResponse.getInfo());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onHttpTaskFailed(int what, int recode) {
        switch (what) {
            case 2:
                // A failed list load closes the loading dialog and shows an error.
                dismissLoadingDialog();
                showToast("加载失败");
                break;

            // A failed delete or quit only closes the loading dialog, with no message and no
            // change to the list.
            case 3:
            case 4:
                dismissLoadingDialog();
                break;

            default:
                break;
        }
    }

    private void loadData() {
        // When the network is off, no request is sent and the list's refresh state is only
        // stopped. A null plan also sends nothing.
        if (com.rentalor.util.DeviceUtil.isNetworkDisable()) {
            listView.stopRefresh();
        } else {
            if (simplePlan != null) {
                executeHttpTask(2, PlanHttpUtil.getPlanTogetherList(simplePlan.getId()));
            }
        }
    }
}
