/*
 * Shows and manages the people sharing one travel plan. The plan arrives as an intent extra.
 * initContentView either fetches the full plan first or loads the member list directly.
 * doLoadPlanTogetherByNet rebuilds the list through invalidateViewsByData, and it reruns after an
 * add event, an OK activity result or a delete. The plan author gets the add button, can
 * long-press to remove a member and can tap to switch a member's permission; anyone else sees the
 * author prepended to the list and a quit button. planTogetherisChange records any change and is
 * handed back to the caller in finish.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.rentalor.view.fab.FloatingActionButton;
import com.rentalor.view.pop.ExPopWindow;
import com.joy.utils.VibrateUtil;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.adapter.main.PlanTogetherAdapter;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanUser;
import com.torbelio.android.plan.bean.TogeTherUsers;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.manager.OneDay.OneDayManager;
import com.torbelio.android.plan.manager.user.UserManager;
import com.torbelio.android.plan.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 同游人
 * PlanTogetherActivity
 *
 */
public class PlanTogetherActivity extends QyerActionBarActivity implements UmengEvent {

    /**
     * Intent extra key: both start methods store the Plan under it, and initData reads it back.
     */
    public static final String KEY_PLAN_EXTRA = "SIMPLE_PLAN";

    private Plan mPlan = null;

    /**
     * Request id for the plan detail fetch in executeDataForPlan; the other requests pass literal
     * ids.
     */
    private final static int HTTP_TASK_WHAT_GET_PLAN = 0x008;

    @BindView(R.id.xListView)
    XListView mXListView;
    @BindView(R.id.btPlanQuit)
    RelativeLayout mBtPlanQuit;

    @BindView(R.id.llNull)
    View mLlNull;

    @BindView(R.id.fbAddTother)
    FloatingActionButton fbAddTother;
    /**
     * Bound through the generated view binding, which wraps it in a debouncing click listener. It
     * records the friends_add event and then goes through the 10-entry limit in toAddPlanTogether.
     */
    @OnClick(R.id.fbAddTother)
    void onClickFB() {
        onUmengEvent("friends_add");
        toAddPlanTogether();
    }

    /**
     * Permission popup. showPopMoreView builds a new window on every call, and the option handlers
     * dismiss whichever window is current at the time.
     */
    private ExPopWindow mPopMore;

    private PlanTogetherAdapter mAdapter = null;
    private View mHeadView;
    private View mTvTitle;
    /**
     * Footer added below the list; initContentView inflates it before initListView attaches it.
     */
    private LinearLayout bottomMarginView;

    /**
     * Starts nothing when the shared author's username is planneruser, showing only a loading tip.
     * _plan must not be null, because its author info is read before anything else.
     */
    public static void startPlanTogetherActivity(Activity context, Plan _plan) {
        Intent intent = new Intent(context, PlanTogetherActivity.class);
        // A plan without shared author info opens directly. The for-result variant and
        // initContentView handle a null author as well.
        if (_plan.getShared_authorinfo() != null
                && "planneruser".equals(_plan.getShared_authorinfo().getUsername())) {
            ToastUtil.showToast(R.string.tips_plan_loadding);
            return;
        }
        intent.putExtra(KEY_PLAN_EXTRA, _plan);
        context.startActivity(intent);
    }

    /**
     * Skips the username check and always starts the screen; the caller's result carries the
     * isChange flag set in finish.
     */
    public static void startPlanTogetherActivityForResult(Activity context, Plan _plan, int requestCode) {
        Intent intent = new Intent(context, PlanTogetherActivity.class);
        intent.putExtra(KEY_PLAN_EXTRA, _plan);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Enabled before super.onCreate runs; onEventMainThread relies on event delivery being on.
        setUseEventBus(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_plantogether);
    }

    @Override
    protected void initData() {
        // Callers must supply this extra, because initContentView dereferences mPlan without a
        // null check.
        mPlan = (Plan) getIntent().getSerializableExtra(KEY_PLAN_EXTRA);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        setTitle(R.string.activity_title_toolbox_together);
        setStatusBarColorResource(R.color.statusbar_bg_together);
        getToolbar().setBackgroundResource(R.color.toolbar_bg_together);
    }

    @Override
    protected void initContentView() {
        bottomMarginView = (LinearLayout) ViewUtil.inflateLayout(PlanTogetherActivity.this, R.layout.layout_margin_bottom);
        bottomMarginView.setBackgroundResource(R.color.white);
        // Both action controls start hidden; invalidateViewsByData shows exactly one of them once
        // the member list and the author are known.
        goneView(fbAddTother);
        goneView(mBtPlanQuit);
        // The header must exist first, because initListView attaches mHeadView and
        // bottomMarginView to the list.
        initHeadView();
        initListView();
        // Without author info, the full plan is fetched first, and its result then triggers the
        // member load.
        if (mPlan.getShared_authorinfo() == null) {
            executeDataForPlan(mPlan.getId());
        } else {
            // If the current user is the author and no members are shared yet, the add screen
            // opens at once; the member load still runs underneath it.
            if (mPlan.getShared_authorinfo().getId().equals(UserManager.getInstance(this).getUserId())
                    && CollectionUtil.isEmpty(mPlan.getShared_memberlist())) {
                toAddPlanTogether();
            }
            doLoadPlanTogetherByNet();
        }
    }

    /**
     * Tapping the header's rlTogether row goes through the same 10-entry limit as the floating
     * button. The title starts hidden and is shown only when the list is non-empty.
     */
    private void initHeadView() {
        mHeadView = ViewUtil.inflateLayout(PlanTogetherActivity.this, R.layout.view_head_plan_together);
        mHeadView.findViewById(R.id.rlTogether).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toAddPlanTogether();
            }
        });
        mTvTitle = mHeadView.findViewById(R.id.tvTitle);
        goneView(mTvTitle);
    }

    private void initListView() {
        mXListView.addHeaderView(mHeadView);
        mXListView.addFooterView(bottomMarginView);
        mXListView.setGoneHeadView();
        // Pull-to-refresh, load-more and pull scrolling are all off, so the list changes only
        // through the network reloads.
        mXListView.setPullLoadEnable(false);
        mXListView.setPullRefreshEnable(false);
        mXListView.setScrollable4Pull(false);
        mXListView.setVerticalScrollBarEnabled(false);
        mAdapter = new PlanTogetherAdapter();
        mXListView.setAdapter(mAdapter);
        // Only the plan author can long-press to delete; for anyone else the handler returns
        // without doing anything. position is read again inside the confirm callback, so it refers
        // to the item at that row when the user confirms.
        mAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
            @Override
            public void onItemViewLongClick(final int position, View view) {
                if (!QyerApplication.getUserManager().getIsPlanAuthor()) {
                    return;
                }
                VibrateUtil.vibrate(50L);
                DialogUtil.getCommonConfirmDialog(PlanTogetherActivity.this, R.string.txt_tip_delete, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog) {
                                // The entry's type and invitation id both go into the delete
                                // request.
                                int typeForInvitation = mAdapter.getItem(position).getType();
                                dodelPlanTogetherById(mAdapter.getItem(position), typeForInvitation);
                                dialog.dismiss();
                            }
                        }).show();
            }

        });

        // A tap opens the permission popup only for the author, and only on entries of type 0; the
        // synthetic author entry has type -1.
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(final int position, final View view) {
                if (QyerApplication.getUserManager().getIsPlanAuthor()) {
                    TogeTherUsers togetheruser = mAdapter.getItem(position);
                    if (togetheruser.getType() == 0) {
                        showPopMoreView(view, togetheruser);
                    }

                }
            }
        });

        mBtPlanQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackOnClickQuti();
            }
        });
    }

    /**
     * Asks for confirmation, then records friends_quit and sends the quit request.
     */
    protected void callBackOnClickQuti() {
        DialogUtil.getCommonConfirmDialog(this, R.string.dialog_title_delete_plan,
                new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        onUmengEvent("friends_quit");
                        doQuitPlanTogether();
                        dialog.dismiss();
                    }
                }).show();
    }

    //前往添加同游人页面
    protected void toAddPlanTogether() {
        // The adapter count includes the author entry that is prepended for non-authors. So 9
        // members plus the author already reach the limit of 10 and produce a toast instead of the
        // add screen.
        if (mAdapter.getCount() >= 10) {
            showToast(R.string.tips_together_limit_10);
        } else {
            ToolBoxAddPlanTogetherActivity.StartAddTogetherActivity(PlanTogetherActivity.this, mPlan);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result marks the list as changed and reloads it; the request code is not checked.
        if (resultCode == RESULT_OK) {
            planTogetherisChange = true;
            doLoadPlanTogetherByNet();
        }

    }

    /**
     * Set by a successful delete, a successful permission edit or an OK activity result; finish
     * returns it as isChange.
     */
    private boolean planTogetherisChange = false;

    /**
     * Every exit reports RESULT_OK, including the ones that follow network errors, so callers have
     * to read isChange rather than the result code.
     */
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("isChange", planTogetherisChange);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * 更新同游人列表
     */
    private void invalidateViewsByData(final List<TogeTherUsers> list) {
        // Rebuilds the adapter from scratch on every load; nothing is merged with the previous
        // rows.
        mAdapter.clear();

        List<TogeTherUsers> types = new ArrayList<>();

        // The plan's own member list is replaced with the users from the response, which keeps
        // mPlan consistent with the rows. getShared_memberlist must be non-null here.
        mPlan.getShared_memberlist().clear();
        for (TogeTherUsers tuser : list) {
            mPlan.getShared_memberlist().add(tuser.getUser());
        }
        PlanUser authoruser = null;
        // getShared_authorinfo must be non-null here. For a non-author, the author is shown first
        // as a synthetic entry with id -1 and type -1; a response of 3 members therefore gives 4
        // rows.
        if (!mPlan.getShared_authorinfo().getId().equals(UserManager.getInstance(this).getUserId())) {
            authoruser = mPlan.getShared_authorinfo();

            if (authoruser != null) {
                TogeTherUsers togeTherUser = new TogeTherUsers();
                togeTherUser.setId("-1");//作者无邀请ID，随意赋值
                togeTherUser.setType(-1);
                // A new PlanUser carrying only the author's id, username and avatar.
                togeTherUser.setUser(new PlanUser(authoruser.getId(), authoruser.getUsername(), authoruser.getAvatar()));
                types.add(0, togeTherUser);
            }
            goneView(fbAddTother);
            showView(mBtPlanQuit);

        } else {
            showView(fbAddTother);
            goneView(mBtPlanQuit);
        }


        // Server entries follow the optional author entry, so for a non-author the author always
        // stays at position 0.
        types.addAll(list);
        mAdapter.addAll(types);
        mAdapter.notifyDataSetChanged();

        // An empty list swaps the header title for the placeholder view.
        if (mAdapter.getCount() == 0) {
            goneView(mTvTitle);
            showView(mLlNull);
        } else {
            goneView(mLlNull);
            showView(mTvTitle);
        }
    }

    /**
     * Runs on the main thread. Only PLAN_ADD_TOGETHER_SUCCESS is handled, and it reloads the list;
     * other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ObjEvent event) {
        switch (event.type) {
            case ObjEvent.PLAN_ADD_TOGETHER_SUCCESS:
                doLoadPlanTogetherByNet();
                break;
        }
    }

    /**
     * 获取同游人列表
     */
    private void doLoadPlanTogetherByNet() {
        // Without a network the screen closes instead of showing stale data. The delete, quit and
        // permission paths close the screen on the same check.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            finish();
            return;
        }
        // onTaskPre hides the placeholder while the request runs. On failure the previous rows
        // stay and only the error message is shown.
        executeHttpTask(273,
                PlanHttpUtil.getPlanTogetherList(mPlan.getId()),
                new QyerJsonListener<List<TogeTherUsers>>(TogeTherUsers.class) {

                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                        showLoadingDialog();
                        goneView(mLlNull);
                    }

                    @Override
                    public void onTaskResult(List<TogeTherUsers> result) {
                        dismissLoadingDialog();
                        invalidateViewsByData(result);
                    }

                    @Override
                    public void onTaskFailed(final int errcode, final String errmsg) {
                        dismissLoadingDialog();
                        showToast(errmsg);
                    }
                });
    }

    /**
     * 删除同游人
     */
    private void dodelPlanTogetherById(final TogeTherUsers withuser, int type) {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            finish();
            return;
        }

        // Sends the plan id, the member's user id, the entry type and the entry's invitation id.
        executeHttpTask(546,
                PlanHttpUtil.delPlanTogether(mPlan.getId(), withuser.getUser().getId(), type, withuser.getId()),
                new QyerJsonListener<String>(String.class) {

                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                        showLoadingDialog();
                    }

                    @Override
                    public void onTaskResult(String result) {
                        dismissLoadingDialog();
                        // After a successful delete the list is reloaded from the server rather
                        // than trimmed locally, and OneDayManager is asked to refresh plan
                        // previews.
                        planTogetherisChange = true;
                        showToast(R.string.txt_del_status_success);
                        //删除完成之后刷新一遍列表
                        doLoadPlanTogetherByNet();
                        OneDayManager.getInstance(PlanTogetherActivity.this).sendRefreshPlanPreviewBroadcast();
                    }

                    @Override
                    public void onTaskFailed(final int errcode, final String errmsg) {
                        dismissLoadingDialog();
                        showToast(errmsg);
                    }
                });
    }


    /**
     * 退出同游
     */
    private void doQuitPlanTogether() {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            finish();
            return;
        }
        // Leaving the plan ends this screen whether the request succeeds or fails.
        executeHttpTask(819,
                PlanHttpUtil.quitPlanTogether(mPlan.getId()),
                new QyerJsonListener<String>(String.class) {

                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                        showLoadingDialog();
                    }

                    @Override
                    public void onTaskResult(String result) {
                        dismissLoadingDialog();
                        showToast(R.string.tips_quite_plan_success);

                        // On success, clears the saved last-finished plan and posts an ObjEvent,
                        // then returns to the main screen with a slide animation.
                        QyerApplication.getCommonPrefs().saveLastFinishPlan(null);
                        EventBus.getDefault().post(new ObjEvent(13));
                        Intent intent = MainActivity.getIntent(PlanTogetherActivity.this);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        finish();

                    }

                    @Override
                    public void onTaskFailed(final int errcode, final String errmsg) {
                        dismissLoadingDialog();
                        // A blank error message produces no toast, but the screen still closes.
                        if (!TextUtil.isEmptyTrim(errmsg)) {
                            showToast(errmsg);
                        }
                        finish();
                    }
                });
    }

    /**
     * PLAN详情请求
     */
    private void executeDataForPlan(String planid) {
        // On success mPlan is replaced by the server's full plan before the members are loaded; on
        // failure the screen closes.
        executeHttpTask(HTTP_TASK_WHAT_GET_PLAN, PlanHttpUtil.getPlanDetailById(planid),
                new QyerJsonListener<Plan>(Plan.class) {

                    @Override
                    public void onTaskFailed(final int what, final String errmsg) {
                        dismissLoadingDialog();
                        showToast(errmsg);
                        finish();
                    }

                    @Override
                    public void onTaskPre() {
                        goneView(mLlNull);
                        showLoadingDialog();
                    }

                    @Override
                    public void onTaskResult(final Plan result) {
                        mPlan = result;
                        dismissLoadingDialog();
                        doLoadPlanTogetherByNet();
                    }
                });
    }

    /**
     * showPopMoreView passes 1 from tvOnlyRead and 2 from tvCanEdit. Unlike the other requests, a
     * failure here leaves the screen open.
     */
    private void doEditTogetherAuthType(final TogeTherUsers sharedMember, final int authType) {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            finish();
            return;
        }
        executeHttpTask(819, PlanHttpUtil.editPlanTogether(sharedMember.getUser().getId(), mPlan.getId(), authType), new QyerJsonListener<String>(String.class) {
            @Override
            public void onTaskPre() {
                super.onTaskPre();
                showLoadingDialog();
            }

            @Override
            public void onTaskFailed(int errcode, String error) {
                dismissLoadingDialog();
                if (!TextUtil.isEmptyTrim(error)) {
                    showToast(error);
                }
            }

            @Override
            public void onTaskResult(final String result) {
                dismissLoadingDialog();
                planTogetherisChange = true;
                showToast(R.string.success_eidt);
                // On success the member object held by the adapter is updated in place and the
                // rows are redrawn, with no reload.
                sharedMember.setAuth_type(authType);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a two-option popup anchored at the tapped row. Picking the option that matches the
     * current auth type sends no request, but it still closes the popup.
     */
    private void showPopMoreView(final View viewTittle, final TogeTherUsers togetheruser) {
        final View viewMore = ViewUtil.inflateLayout(PlanTogetherActivity.this, R.layout.pop_together_edit_permission);
        View tvOnlyRead = viewMore.findViewById(R.id.tvOnlyRead);
        View tvCanEdit = viewMore.findViewById(R.id.tvCanEdit);

        tvOnlyRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUmengEvent("friends_look");
                if (togetheruser.getAuth_type() != 1) {
                    doEditTogetherAuthType(togetheruser, 1);
                }
                mPopMore.dismiss();
            }
        });

        tvCanEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUmengEvent("friends_edit");
                if (togetheruser.getAuth_type() != 2) {
                    doEditTogetherAuthType(togetheruser, 2);

                }
                mPopMore.dismiss();
            }
        });
        mPopMore = new ExPopWindow(this);
        mPopMore.setContentView(viewMore);
        mPopMore.setFramePadding(0, DensityUtil.dip2px(14), DensityUtil.dip2px(15), DensityUtil.dip2px(14));
        int[] xy = new int[2];
        viewTittle.getLocationOnScreen(xy);
        // disY is the distance in pixels from the anchor's top to Consts.screenHeight. Above
        // 100dp, the y offset is 5dp minus the anchor's height. Otherwise it is disY minus 100dp,
        // which is negative; for example, 60dp of room gives an upward shift of 40dp.
        int disY = Consts.screenHeight - xy[1];
        int dip200 = DensityUtil.dip2px(100);
        if (disY > dip200) {
            mPopMore.setDropDownAttr(viewTittle, 0, DensityUtil.dip2px(5) - viewTittle.getHeight());
        } else {
            mPopMore.setDropDownAttr(viewTittle, 0, disY - dip200);
        }
        mPopMore.setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopMore.showAsDropDown();
    }

}
