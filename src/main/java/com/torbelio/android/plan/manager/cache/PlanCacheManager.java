/*
 * Downloads the offline data of a plan's days and stores it in the local database, reporting
 * progress to a list adapter and a listener. LoadCache queues one HTTP request per day and
 * LoadCacheOneDay queues a single one. For each response, the listener built in doLoadCache parses
 * it, merges it into the caller's OneDay, and queues background saves for the day and for each
 * event detail. The single shared instance keeps only the latest adapter and listener, and every
 * pending callback uses those, so a non-null pair must have been supplied before any request
 * reports back. releaseInstance aborts the queued HTTP and database tasks.
 */
package com.torbelio.android.plan.manager.cache;

import android.content.Context;
import android.text.TextUtils;

import com.rentalor.activity.HttpTaskExecuter;
import com.rentalor.database.DataBaseListener;
import com.rentalor.database.DataBaseTaskExecuter;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.http.task.listener.QyerResponse;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.LogMgr;
import com.torbelio.android.plan.activity.main.PlanCacheManagerActivity;
import com.torbelio.android.plan.adapter.main.PlanCacheManagerAdapter;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanHotel;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.Traffic;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.manager.database.services.EventPlanService;
import com.torbelio.android.plan.manager.database.services.OnedayService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlanCacheManager {

    private static PlanCacheManager mPlanCacheManager;

    /**
     * Base id for detail saves. It is incremented for each save and never reset, so ids keep
     * rising across downloads; the third detail ever saved gets 10002.
     */
    private int                     HTTP_WHAT_LOAD_DETAIL_CACHE = 10000;
    /**
     * Base id for day downloads; LoadCache adds the day's index, so day 2 of a plan gets 20002.
     */
    private int                     HTTP_WHAT_LOAD_ONEDAY_CACHE = 20000;

    private List<HttpTask>          listAsyncTask;

    private HttpTaskExecuter        mHttpTaskExecuter;
    private DataBaseTaskExecuter    mDataBaseTaskExecuter;

    private OnedayService           oneDayService;
    private EventPlanService        mEventPlanService;

    private String                  mPlanId;

    /**
     * Replaced only by a non-null argument to LoadCache or LoadCacheOneDay; every download
     * callback reports to whichever adapter is current when it fires.
     */
    private PlanCacheManagerAdapter cacheManagerAdapter;

    private PlanCacheManagerActivity.CacheDownloadListener cacheDownloadListener;

    private PlanCacheManager(Context context) {
        listAsyncTask = new ArrayList<HttpTask>();
        mHttpTaskExecuter = new HttpTaskExecuter();
        mDataBaseTaskExecuter = new DataBaseTaskExecuter();
        oneDayService = new OnedayService();
        mEventPlanService = new EventPlanService();
    }

    public static PlanCacheManager getInstance(Context context) {
        if (mPlanCacheManager == null) {
            mPlanCacheManager = new PlanCacheManager(context);
        }
        return mPlanCacheManager;
    }

    public void LoadCache(Plan mPlan, PlanCacheManagerAdapter mAdapter, PlanCacheManagerActivity.CacheDownloadListener listener) {

        // A null adapter or listener keeps the ones from an earlier call rather than clearing
        // them.
        if (mAdapter != null) {
            this.cacheManagerAdapter = mAdapter;
        }
        if (listener != null) {
            this.cacheDownloadListener = listener;
        }
        // The most recently requested plan id. Each day save uses the plan id its download was
        // started with.
        mPlanId = mPlan.getId();

        for (int i = 0; i < mPlan.getListOneDay().size(); i++) {
            // Null days are skipped but the index still advances, so ids stay tied to positions:
            // for days A, null, C, A gets 20000 and C gets 20002.
            if (mPlan.getListOneDay().get(i) != null) {
                doLoadCache(HTTP_WHAT_LOAD_ONEDAY_CACHE + i, mPlan.getId(), mPlan.getListOneDay().get(i));
            }
        }
    }

    public void LoadCacheOneDay(Plan mPlan, OneDay mOneDay, PlanCacheManagerAdapter mAdapter, PlanCacheManagerActivity.CacheDownloadListener listener) {

        if (mAdapter != null) {
            this.cacheManagerAdapter = mAdapter;
        }
        if (listener != null) {
            this.cacheDownloadListener = listener;
        }
        mPlanId = mPlan.getId();

        if (mOneDay != null) {
            // Uses the base id with no offset, which is the same id day 0 gets in LoadCache.
            doLoadCache(HTTP_WHAT_LOAD_ONEDAY_CACHE, mPlan.getId(), mOneDay);
        }
    }

    private void doLoadCache(final int what, final String id, final OneDay mOneDay) {
        // The request is built from the plan id and the day id. The listener below captures
        // mOneDay, so every callback marks and reports that same object.
        executeHttpTask(what, CommonHttpUtil.getOneDayOffLine(id, mOneDay.getId()), new QyerJsonListener<OneDay>(OneDay.class) {

            @Override
            public void onTaskPre() {
                super.onTaskPre();
                // Puts the day in the adapter's downloading state; onTaskResult and onTaskFailed
                // later move it to finished or failed.
                cacheManagerAdapter.addDownloadOneDay(mOneDay);
            }

            @Override
            public void onTaskResult(OneDay result) {
                cacheManagerAdapter.addDownloadFinishOneDay(mOneDay);
                cacheDownloadListener.onDownloadFinish(mOneDay);
            }

            @Override
            public void onTaskFailed(int failedCode, String failedString) {
                cacheManagerAdapter.addDownloadFailedOneDay(mOneDay);
            }

            @Override
            public QyerResponse<OneDay> onTaskResponse(String result) {
                QyerResponse<OneDay> response = new QyerResponse<OneDay>();
                // An empty body is marked as a broken parse and the day is left untouched.
                if (TextUtils.isEmpty(result)) {
                    response.setParseBrokenStatus();
                    return response;
                }
                try {
                    JSONObject jobj = new JSONObject(result);

                    if (LogMgr.isDebug()) {
                        LogMgr.d(jobj.toString());
                    }

                    response.setStatus(jobj.getInt("status"));
                    response.setInfo(jobj.getString("info"));

                    // Only a success status leads to reading data; otherwise the response carries
                    // just the status and info.
                    if (response.isSuccess()) {
                        long time = System.currentTimeMillis();
                        JSONObject jsonObject = jobj.getJSONObject("data");
                        if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
                            response.setData((OneDay) mClazz.newInstance());
                        } else {
                            // The cities, events and previous traffic of the parsed copy are
                            // written onto the caller's mOneDay, which is the object that gets
                            // saved and later handed to the listener.
                            OneDay resultOneDay = (OneDay) GsonUtils.fromJson(jsonObject.toString(), mClazz);

                            mOneDay.setCitysList(resultOneDay.getCitysList());
                            mOneDay.setEventInfoList(resultOneDay.getEventInfoList());
                            mOneDay.previous_traffic = resultOneDay.previous_traffic;

                            // The day save is queued under this request's id and the plan id this
                            // download started with. It is queued before the details are read, so
                            // it stays queued even if reading them throws.
                            doCacheOneDay(what, id, mOneDay);

                            response.setData(resultOneDay);

                            JSONArray jsonArrary = jsonObject.getJSONArray("details");

                            // details 与行程事件按下标一一对应
                            if (jsonArrary != null && !TextUtils.isEmpty(jsonArrary.toString())) {

                                // Event i is paired with details[i]. Types 1, 2 and 3 choose the
                                // class to parse into and the matching save; any other type is
                                // skipped while the index still advances. A details array shorter
                                // than the event list throws at get(i), which ends the loop in the
                                // catch.
                                for (int i = 0; i < mOneDay.getEventInfoList().size(); i++) {
                                    switch (mOneDay.getEventInfoList().get(i).getType()) {
                                        case 3: // 交通
                                            Traffic mTraffic = GsonUtils.fromJson(jsonArrary.get(i).toString(), Traffic.class);
                                            doCacheDetail(HTTP_WHAT_LOAD_DETAIL_CACHE++, mTraffic, 3);
                                            break;
                                        case 2: // 酒店
                                            PlanHotel mPlanHotel = GsonUtils.fromJson(jsonArrary.get(i).toString(), PlanHotel.class);
                                            doCacheDetail(HTTP_WHAT_LOAD_DETAIL_CACHE++, mPlanHotel, 2);
                                            break;
                                        case 1: // 活动
                                            PlanPoi mPlanPoi = GsonUtils.fromJson(jsonArrary.get(i).toString(), PlanPoi.class);
                                            doCacheDetail(HTTP_WHAT_LOAD_DETAIL_CACHE++, mPlanPoi, 1);
                                            break;
                                    }
                                }

                            }
                        }
                        LogMgr.i("QyerJsonListener json Parse Time :" + (System.currentTimeMillis() - time));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any JSON or parsing error, including a missing data or details key, turns
                    // the response into a broken parse; saves queued before the error are not
                    // withdrawn.
                    response.setParseBrokenStatus();
                    if (LogMgr.isDebug()) {
                        LogMgr.e("onTaskResponse :  onTaskResponse:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
                return response;
            }

        });
    }

    public void releaseInstance() {
        // Only the queued tasks are aborted; the instance, adapter and listener stay in place for
        // later calls.
        if (mPlanCacheManager != null) {
            abortAllDataBaseTask();
            abortAllHttpTask();
        }
    }

    private void doCacheOneDay(int what, final String planId, final OneDay oneDay) {
        // The day save reuses the HTTP request's id, and its result is ignored because every
        // callback is empty.
        executeDataBaseTask(what, new DataBaseListener<Boolean>() {
            @Override
            public void onPre() {
            }

            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public Boolean onDoInBackground() {
                return oneDayService.saveOrUpdate(planId, oneDay);
            }

            @Override
            public void onFaild() {
            }
        });
    }

    private void doCacheDetail(int what, final Object object, final int type) {
        executeDataBaseTask(what, new DataBaseListener<Boolean>() {
            @Override
            public void onPre() {
            }

            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public Boolean onDoInBackground() {
                // The type codes match those in doLoadCache: 1 for poi, 2 for hotel, 3 for
                // traffic. The cast depends on the caller pairing each code with the right object,
                // and an unknown code saves nothing and returns false.
                switch (type) {
                    case 1:
                        return mEventPlanService.saveOrUpdate4Poi((PlanPoi) object);
                    case 2:
                        return mEventPlanService.saveOrUpdate4Hotel((PlanHotel) object);
                    case 3:
                        return mEventPlanService.saveOrUpdate4Traffic((Traffic) object);
                    default:
                        return false;
                }
            }

            @Override
            public void onFaild() {
            }
        });
    }

    private boolean executeHttpTask(int what, HttpTaskParams params, QyerJsonListener<OneDay> listener) {
        // The executor is recreated on demand if the field is null; the method returns whatever
        // the executor reports for queuing the task.
        if (mHttpTaskExecuter == null) {
            mHttpTaskExecuter = new HttpTaskExecuter();
        }
        return mHttpTaskExecuter.executeHttpTask(what, params, listener);
    }

    protected boolean executeDataBaseTask(int what, DataBaseListener<?> listener) {
        if (mDataBaseTaskExecuter == null) {
            mDataBaseTaskExecuter = new DataBaseTaskExecuter();
        }
        return mDataBaseTaskExecuter.executeDataBaseTask(what, listener);
    }

    public void abortAllDataBaseTask() {
        if (mDataBaseTaskExecuter != null) {
            // Cancels the queued background saves, so any day or detail not yet written stays
            // unsaved.
            mDataBaseTaskExecuter.abortAllHttpTask();
        }
    }

    public void abortAllHttpTask() {
        if (mHttpTaskExecuter != null) {
            mHttpTaskExecuter.abortAllHttpTask();
        }
    }
}
