/*
 * Stores and removes per-event detail rows through a DB_EventDetail DAO, selecting rows by
 * event_id, uid or oneday_id. saveOrUpdate first looks up a stored row with the same event_id and
 * copies its id, so the DAO updates that row instead of adding another. Each delete method queries
 * the matching rows and then deletes that list. Every method catches exceptions, logs them, and
 * reports failure as false or null. close releases the DAO.
 */
package com.torbelio.android.plan.manager.database.services;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.manager.database.dao.BaseDaoImpl;
import com.torbelio.android.plan.manager.database.models.DB_EventDetail;

import java.util.HashMap;
import java.util.List;

public class EventDetailService {
    private BaseDaoImpl<DB_EventDetail, Integer> mEventDetailDao = null;

    public EventDetailService() {
        mEventDetailDao = new BaseDaoImpl<DB_EventDetail, Integer>(QyerApplication.getContext(), DB_EventDetail.class);
    }

    public boolean saveOrUpdate(DB_EventDetail planEventDetail) {
        try {
            // Reusing the stored id turns the save into an update; without it a second row with
            // the same event_id would be written, and findByEventId would return only the first.
            DB_EventDetail local_planEventDetail = findByEventId(planEventDetail.getEvent_id());
            if(local_planEventDetail != null) {
                planEventDetail.setId(local_planEventDetail.getId());
            }
            mEventDetailDao.saveOrUpdate(planEventDetail);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return false;
    }

    /**
     * 根据每一项的ID(酒店，景点) 获取详情
     */
    public DB_EventDetail findByEventId(String event_id) {
        DB_EventDetail result = null;
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("event_id", event_id);

            // The filter holds event_id alone, with no uid, so a detail row is found whichever
            // user wrote it.
            List<DB_EventDetail> planEventList = mEventDetailDao.query(map);
            if(CollectionUtil.isNotEmpty(planEventList)) {
                result = planEventList.get(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return result;
    }

    public boolean deleteByEventId(String event_id) {
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("event_id", event_id);

            // An empty match list is passed straight to delete; true is returned whenever no
            // exception is thrown, even if nothing was removed.
            List<DB_EventDetail> planEventDetailList = mEventDetailDao.query(map);
            mEventDetailDao.delete(planEventDetailList);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return false;
    }

    public boolean deleteByUserId(String uid) {
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("uid", uid);

            // Removes every detail row stamped with the given uid, whether or not that uid is the
            // signed-in user.
            List<DB_EventDetail> planEventDetailList = mEventDetailDao.query(map);
            mEventDetailDao.delete(planEventDetailList);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return false;
    }

    public boolean deleteAllByOnedayId(String oneday_id) {
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("oneday_id", oneday_id);

            // Clears the details of every event on one day; EventPlanService.deleteAllByOnedayId
            // calls this after removing the event rows.
            List<DB_EventDetail> planEventDetailList = mEventDetailDao.query(map);
            mEventDetailDao.delete(planEventDetailList);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return false;
    }


    public void close() {
        if(mEventDetailDao != null) {
            mEventDetailDao.close();
        }
    }

}
