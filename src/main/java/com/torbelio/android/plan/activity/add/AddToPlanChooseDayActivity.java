/*
 * Lets the user pick one day of a travel plan and adds a place, a day-tour route or a deal to that
 * day through a server request. Launchers put a source type of 1 (nearby), 2 (day tour) or 3
 * (deal) into the intent. initData reads that type with the plan, place and ids, and
 * initContentView either shows the passed plan's days or fetches the plan by id first. Tapping a
 * row routes by source type to one of three add methods; each shows a loading dialog, sends
 * refresh broadcasts through the OneDay manager on success and then closes the screen. Only the
 * nearby path returns the updated plan as an activity result.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.joy.utils.CollectionUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.adapter.main.PlanPreviewAdapter;
import com.torbelio.android.plan.bean.AddNearbyPoi;
import com.torbelio.android.plan.bean.AddPoiSuccess;
import com.torbelio.android.plan.bean.DealDetail;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.httptask.httputils.NearbyHttpUtil;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.ResLoader;

/**
 * 添加到计划选择天数界面
 */
public class AddToPlanChooseDayActivity extends QyerActionBarActivity {

    /**
     * Intent extra keys; KEY_PLAN_EXTRA also names the updated plan put into the result for nearby
     * callers.
     */
    public static final  String KEY_PLAN_EXTRA     = "simple_plan";
    public static final  String KEY_PLAN_POI       = "plan_poi";
    public static final  String KEY_PLAN_ID        = "plan_id";
    public static final  String KEY_PIDS           = "plan_pids";
    /**
     * Source type extra, set only by the static launchers below; when it is absent it reads as 0,
     * which no click case handles.
     */
    private static final String KEY_FROM_TYPE      = "from_type";
    /**
     * Request codes passed to executeHttpTask, one per request kind: 6 for the nearby add, 7 for
     * the day tour, 8 for the plan fetch and 9 for the deal.
     */
    private static final int    HTTP_TASK_WHAT_ADD = 6;

    @BindView(R.id.xListView)
    ListView        mListView;
    /**
     * Plan whose days are listed; it comes from the intent on nearby entry or from
     * executeDataForPlan otherwise, and it is replaced wholesale when fetched.
     */
    private Plan               mBasePlan;
    /**
     * Place to add; on deal entry it is rebuilt from the deal so the adapter can show it, and on
     * day-tour entry it stays null.
     */
    private PlanPoi            mPoiDetail;
    private PlanPreviewAdapter mPreviewAdapter;
    /**
     * Row index of the day chosen in the nearby path, kept so the success callback can update the
     * matching day in mBasePlan after a possible confirm dialog.
     */
    private int                mCurrentPosition;
    /**
     * Place ids of a day-tour route, sent unchanged to the day-tour request.
     */
    private String             mPids;
    private String             mPlanId;
    // 当前从那个页面进入的来源
    private int                mFromType;
    // 当前添加的deal点详情
    private DealDetail         mDealDetail;
    // 添加日游线路到当日
    private static final int HTTP_TASK_WHAT_ADD_ALL_DAY      = 7;
    // 获取计划详情
    private static final int HTTP_TASK_WHAT_GET_PLAN= 8;
    // 添加deal
    private static final int HTTP_TASK_WHAT_ADD_DEAL = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_nearby_poi_to_plan);
    }

    @Override
    protected void initData() {
        Intent data = getIntent();
        mBasePlan = (Plan) data.getSerializableExtra(KEY_PLAN_EXTRA);
        mPoiDetail = (PlanPoi) data.getSerializableExtra(KEY_PLAN_POI);
        mPids = TextUtil.filterNull(data.getStringExtra(KEY_PIDS));
        mPlanId = TextUtil.filterNull(data.getStringExtra(KEY_PLAN_ID));
        mFromType = data.getIntExtra(KEY_FROM_TYPE, 0);

        // Deal entry carries the deal under the literal key "deal" rather than a constant, so this
        // key must match StartAddToPlanChooseDayActivityFromDeal.
        if (mFromType == 3) {
            mDealDetail = (DealDetail) data.getSerializableExtra("deal");
            mPoiDetail = new PlanPoi(mDealDetail.toPoiDetail());
        }
        // Nearby entry passes only a plan object, so the id falls back to the plan's own id; deal
        // and day-tour entry pass the id directly.
        if (TextUtil.isEmpty(mPlanId) && mBasePlan != null) {
            mPlanId = mBasePlan.getId();
        }
    }

    @OnClick(R.id.ibBackToMain)
    void onBackClick(){
        finish();
    }

    /**
     * Feeds the plan's start time and days to the adapter, also passes the place when it is known,
     * then redraws the list.
     */
    private void invalidateViewsByData(Plan plan) {
        mPreviewAdapter.setStartTime(plan.getStart_time());
        mPreviewAdapter.setData(plan.getListOneDay());
        if (mPoiDetail != null) {
            mPreviewAdapter.setPoiDetail(mPoiDetail.getPoiDetail());
        }
        mPreviewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initTitleView() {
        getToolbar().setVisibility(View.GONE);
        setStatusBarColor(getResources().getColor(R.color.statusbar_bg));
    }

    @Override
    protected void initContentView() {
        // Relies on mFromType, mBasePlan and mPlanId having already been set by initData.
        mPreviewAdapter = new PlanPreviewAdapter();
        mListView.setAdapter(mPreviewAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final OneDay oneDay = mPreviewAdapter.getItem(position);

                switch (mFromType) {
                    case 1:
                        // A day with 40 or more events is refused with a toast before any request
                        // is made; for example, a day holding exactly 40 events cannot take
                        // another.
                        if (oneDay.getPoiEvents().size() >= 40) {
                            showToast(ResLoader.getStringById(R.string.error_add_poi));
                            return;
                        }
                        // Saved before the open-day check because the add may only run later, from
                        // the dialog's confirm button.
                        mCurrentPosition = position;
                        checkEventIsOpen4theDay(oneDay);
                        break;
                    case 2:
                        // 日游线路
                        if (mPoiDetail == null && TextUtil.isNotEmpty(mPids)) {
                            doAddDayTourToOneday(oneDay);
                        }
                        break;
                    case 3:
                        if (oneDay.getPoiEvents().size() >= 40) {
                            showToast(ResLoader.getStringById(R.string.error_add_poi));
                            return;
                        }
                        // Deal点
                        doAddDealToOneDay(mDealDetail.toPoiDetail(), oneDay.getId());
                        break;
                }
            }
        });

        // Fetches the plan when none was passed (day tour, deal) or when it has no days; otherwise
        // renders the passed plan at once.
        if(mBasePlan == null || CollectionUtil.isEmpty(mBasePlan.getListOneDay())){
            executeDataForPlan();
        }else{
            invalidateViewsByData(mBasePlan);
        }
    }

    private void checkEventIsOpen4theDay(final OneDay toOneDay) {
        // Adds at once when there is no place, or when isNotOpen returns non-zero for the week day
        // shifted from getWeekInt to a zero-based index (for example 3 becomes 2). A zero result
        // shows a cancel/confirm dialog, and only confirm performs the add.
        if (mPoiDetail == null || mPoiDetail.getPoiDetail().isNotOpen(toOneDay.getWeekInt() - 1) != 0) {
            doAddToOneDay(toOneDay);
        } else {
            DialogUtil.getCommonConfirmDialog(this, mPoiDetail.getPoiDetail().getName()
                            + getString(R.string.tips_poi_openday_add, toOneDay.getWeekDayCN()),
                    ResLoader.getStringById(R.string.txt_cancel),
                    ResLoader.getStringById(R.string.txt_confirm), new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    }, new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            doAddToOneDay(toOneDay);
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    private void doAddDayTourToOneday(OneDay oneDay) {
        // On success both the day and preview views are told to refresh, then the screen closes;
        // no result is set, since this entry is started without a result request.
        executeHttpTask(HTTP_TASK_WHAT_ADD_ALL_DAY, CommonHttpUtil.addDayTourToOneDay(mPids, mPlanId, oneDay.getId()), new QyerJsonListener<Object>(Object.class) {

            @Override
            public void onTaskPre() {
                showLoadingDialogNoOutSide();
            }

            @Override
            public void onTaskResult(Object result) {
                dismissLoadingDialog();
                QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
                QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
                showToast(R.string.txt_add_status_success);
                finish();
            }

            @Override
            public void onTaskFailed(int errorType, String error) {
                dismissLoadingDialog();
                showToast(error);
            }
        });
    }

    private void doAddToOneDay(final OneDay oneDay) {
        // Uses mBasePlan's id rather than mPlanId; this path is only reached on nearby entry,
        // where the plan came with the intent or was fetched.
        executeHttpTask(HTTP_TASK_WHAT_ADD, NearbyHttpUtil.getAddNearbyPoiTask(mBasePlan.getId(), oneDay.getId(), mPoiDetail), new QyerJsonListener<AddNearbyPoi>(AddNearbyPoi.class) {

            @Override
            public void onTaskPre() {
                showLoadingDialogNoOutSide();
            }

            @Override
            public void onTaskResult(AddNearbyPoi result) {
                dismissLoadingDialog();
                // Stores the server's event id, and the place's own id as pid, before converting
                // to an EventInfo, so the returned event carries both ids.
                mPoiDetail.setId(result.getId());
                mPoiDetail.setPid(mPoiDetail.getPoiDetail().getId());
                QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
                showToast(R.string.txt_add_status_success);
                // 修改当天的数据，作为返回值带回
                mBasePlan.getListOneDay().get(mCurrentPosition).getEventInfoList().add(mPoiDetail.toEventInfo());
                Intent data = new Intent();
                data.putExtra(KEY_PLAN_EXTRA, mBasePlan);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onTaskFailed(int errorType, String error) {
                dismissLoadingDialog();
                showToast(error);
            }
        });
    }

    private void doAddDealToOneDay(final PoiDetail poiDetail, String dayId) {
        // Sends the place's category id with the request, alongside a new PlanPoi that wraps the
        // deal's place details.
        executeHttpTask(HTTP_TASK_WHAT_ADD_DEAL, CommonHttpUtil.addPoi2OneDay(mPlanId, dayId, new PlanPoi(poiDetail), poiDetail.getCategory_id()), new QyerJsonListener<AddPoiSuccess>(AddPoiSuccess.class) {

            @Override
            public void onTaskPre() {
                super.onTaskPre();
                showLoadingDialogNoOutSide();
            }

            @Override
            public void onTaskResult(AddPoiSuccess addPoiSuccess) {
                dismissLoadingDialog();
                ToastUtil.showToast(R.string.success_add);
                EventInfo eventInfo = new EventInfo();
                eventInfo.setId(addPoiSuccess.getId());
                eventInfo.setPid(poiDetail.getId()); // 这里需要设置pid
                // Also appends the new event to the day currently held by the shared OneDay
                // manager, when there is one, before both refresh broadcasts go out.
                if (QyerApplication.getOneDayManager().getOneDay() != null) {
                    QyerApplication.getOneDayManager().getOneDay().getEventInfoList().add(eventInfo);
                }
                QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
                QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
                finish();
            }

            @Override
            public void onTaskFailed(int errorType, String error) {
                // Server text is shown only for error type 100 with a non-empty message; any other
                // failure shows the generic add-error string.
                if (errorType == 100 && !TextUtil.isEmpty(error)) {
                    showToast(error);
                } else {
                    showToast(ResLoader.getStringById(R.string.error_add));
                }
                dismissLoadingDialog();
            }
        });
    }

    private void executeDataForPlan() {
        // Uses showLoadingDialog, not the NoOutSide variant used by the add requests.
        executeHttpTask(HTTP_TASK_WHAT_GET_PLAN, PlanHttpUtil.getPlanDetailById(mPlanId), new QyerJsonListener<Plan>(Plan.class) {

            @Override
            public void onTaskPre() {
                showLoadingDialog();
            }

            @Override
            public void onTaskResult(Plan plan) {
                mBasePlan = plan;
                invalidateViewsByData(mBasePlan);
                dismissLoadingDialog();
            }

            @Override
            public void onTaskFailed(int errorType, String error) {
                // Without a plan there are no days to pick, so a failure closes the screen after a
                // toast.
                dismissLoadingDialog();
                showToast(ResLoader.getStringById(R.string.error_add));
                finish();
            }
        });
    }

    /***
     * 从附近Poi进入，选择要添加到的天
     *
     * @param context
     * @param plan    计划对象
     * @param poi     Poi点详情对象
     */
    public static void StartAddToPlanChooseDayActivityFromNearby(Activity context, Plan plan, PlanPoi poi) {
        Intent intent = new Intent(context, AddToPlanChooseDayActivity.class);
        intent.putExtra(KEY_PLAN_EXTRA, plan);
        intent.putExtra(KEY_PLAN_POI, poi);
        // 当前从nearby中进入
        intent.putExtra(KEY_FROM_TYPE, 1);
        // Started for a result, with request code 2184, so the caller receives the updated plan
        // from doAddToOneDay.
        context.startActivityForResult(intent, 2184);
    }

    /***
     * 从日游线路进入，选择要添加到的天
     *
     * @param context
     * @param pids
     * @param planId
     */
    public static void StartAddToPlanChooseDayActivityFromDayTour(Activity context, String pids, String planId) {
        // Both ids are required; if either is empty the user gets an error toast and nothing
        // starts.
        if (TextUtil.isEmpty(pids) || TextUtil.isEmpty(planId)) {
            ToastUtil.showToast(ResLoader.getStringById(R.string.error_add));
            return;
        }
        Intent intent = new Intent(context, AddToPlanChooseDayActivity.class);
        intent.putExtra(KEY_PLAN_ID, planId);
        intent.putExtra(KEY_PIDS, pids);
        // 当前从日游线路中进入
        intent.putExtra(KEY_FROM_TYPE, 2);
        context.startActivity(intent);
    }


    /***
     * 为Deal项目添加天数数据
     *
     * @param context
     * @param planId  添加到的计划ID
     * @param deal    deal
     */
    public static void StartAddToPlanChooseDayActivityFromDeal(Activity context, String planId, DealDetail deal) {
        Intent intent = new Intent(context, AddToPlanChooseDayActivity.class);
        // 当前从deal中进入
        intent.putExtra(KEY_FROM_TYPE, 3);
        intent.putExtra("deal", deal);
        intent.putExtra(KEY_PLAN_ID, planId);
        // Started without a result; the change reaches other screens only through the OneDay
        // manager broadcasts.
        context.startActivity(intent);

    }

}
