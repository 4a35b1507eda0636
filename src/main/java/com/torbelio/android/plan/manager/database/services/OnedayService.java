/*
 * Stores each day of a plan as a JSON snapshot row keyed by plan_id and oneday_id. Deletes cascade
 * to the day's events through an owned EventPlanService, which in turn clears event detail rows.
 * saveOrUpdate serializes the OneDay and reuses the id of any stored row. findAll fills a
 * caller-supplied OneDay in place from the stored JSON. close shuts the event service before this
 * DAO.
 */
package com.torbelio.android.plan.manager.database.services;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TimeUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.manager.database.dao.BaseDaoImpl;
import com.torbelio.android.plan.manager.database.models.DB_OnedayDetail;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class OnedayService implements BaseService<OneDay> {

    private BaseDaoImpl<DB_OnedayDetail, Integer> mOnedayDao = null;
    private EventPlanService mEventPlanService = null;

    public OnedayService() {
        mOnedayDao = new BaseDaoImpl<DB_OnedayDetail, Integer>(QyerApplication.getContext(), DB_OnedayDetail.class);
        mEventPlanService = new EventPlanService();
    }

    public boolean saveOrUpdate(String plan_id, OneDay oneday) {
        try {
            long startTime = System.currentTimeMillis();
            String uid = QyerApplication.getUserManager().getUserId();
            // The lookup matches plan_id and oneday_id only, not uid, so a stored row is
            // overwritten and restamped with the current uid.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("plan_id", plan_id);
            map.put("oneday_id", oneday.getOneday_id());
            List<DB_OnedayDetail> onedayDetailList = mOnedayDao.query(map);
            String jsonData = oneday.toJsonData(oneday);
            DB_OnedayDetail saveObj;
            if (CollectionUtil.isNotEmpty(onedayDetailList)) {
                DB_OnedayDetail search = onedayDetailList.get(0);
                // Keeps the found row's id so the DAO updates it. The local update time is the
                // Unix time cast to int.
                saveObj = new DB_OnedayDetail(search.getId(), uid, plan_id, oneday.getOneday_id(), jsonData, (int) TimeUtil.getUnixTime());
            } else {
                saveObj = new DB_OnedayDetail(uid, plan_id, oneday.getOneday_id(), jsonData, (int) TimeUtil.getUnixTime());
            }
            mOnedayDao.saveOrUpdate(saveObj);
            LogMgr.i("database doSaveOneday() ; time:" + (System.currentTimeMillis() - startTime));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the same object it was given. When no row matches, the stored JSON yields null, or
     * an exception is caught, the object comes back unchanged.
     */
    public OneDay findAll(String plan_id, OneDay oneday) {

        try {
            long startTime = System.currentTimeMillis();
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("plan_id", plan_id);
            map.put("oneday_id", oneday.getId());
            List<DB_OnedayDetail> planEventDetailList = mOnedayDao.query(map);
            if (CollectionUtil.isNotEmpty(planEventDetailList)) {
                DB_OnedayDetail db_oneday_detail = planEventDetailList.get(0);
                OneDay oneday_jsonData = db_oneday_detail.getOneDay4JsonData();
                if (oneday_jsonData != null) {
                    //oneday 表 id
                    oneday.setDb_id(db_oneday_detail.getId());
                    // Only the update time, cities, events and previous_traffic are copied from
                    // the snapshot; the object's other fields keep their current values.
                    oneday.setUpdatetime(db_oneday_detail.getLocalutime());
                    oneday.setCitysList(oneday_jsonData.getCitysList());
                    oneday.setEventInfoList(oneday_jsonData.getEventInfoList());
                    oneday.previous_traffic = oneday_jsonData.previous_traffic;
                }
            }
            LogMgr.i("database Oneday findAll(） ; time:" + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return oneday;
    }

    public boolean deleteOnedayByIds(String plan_id, String db_ids) {
        return false;
    }

    public boolean deleteOnedayByDayId(String plan_id, String oneday_id) {
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("plan_id", plan_id);
            map.put("oneday_id", oneday_id);

            List<DB_OnedayDetail> onedayDetailList = mOnedayDao.query(map);
            // Day rows are deleted first, then the day's events. Only SQLException is caught here;
            // other exceptions reach the caller.
            mOnedayDao.delete(onedayDetailList);

            // EventPlanService removes only the signed-in user's events for this oneday_id, then
            // all detail rows for it.
            mEventPlanService.deleteAllByOnedayId(oneday_id);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return false;
    }

    public boolean deleteOnedayByUserId(String uid) {
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("uid", uid);

            List<DB_OnedayDetail> onedayDetailList = mOnedayDao.query(map);
            // Removes every day row stamped with this uid, then that uid's events and their detail
            // rows.
            mOnedayDao.delete(onedayDetailList);

            mEventPlanService.deleteByUserId(uid);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return false;
    }


    public void close() {
        // The event service is closed first (it closes its own detail service), then this DAO.
        if(mEventPlanService != null) {
            mEventPlanService.close();
        }
        if(mOnedayDao != null) {
            mOnedayDao.close();
        }
    }


}
