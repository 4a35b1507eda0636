/*
 * Persists plan events (POIs, hotels and traffic) as DB_Event rows scoped to the signed-in user,
 * and keeps their detail rows through an owned EventDetailService. Each typed save first writes
 * the event row through saveOrUpdate, which reuses the id of a stored row with the same event_id
 * and stamps the current uid, then writes the detail row. Each find method rebuilds the bean from
 * the event row and attaches detail when a detail row exists. Deletes remove event rows first and
 * then the matching detail rows. close shuts the detail service before this DAO.
 */
package com.torbelio.android.plan.manager.database.services;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.bean.PlanHotel;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.Traffic;
import com.torbelio.android.plan.manager.database.dao.BaseDaoImpl;
import com.torbelio.android.plan.manager.database.models.DB_Event;
import com.torbelio.android.plan.manager.database.models.DB_EventDetail;

import java.util.HashMap;
import java.util.List;

public class EventPlanService {

    private BaseDaoImpl<DB_Event, Integer> mEventDao = null;
    private EventDetailService mEventDetailService = null;

    public EventPlanService() {
        mEventDao = new BaseDaoImpl<DB_Event, Integer>(QyerApplication.getContext(), DB_Event.class);
        mEventDetailService = new EventDetailService();
    }

    public boolean saveOrUpdate(DB_Event plan_event) {
        try {
            // The uid is read at save time, so the row is stamped with whoever is signed in when
            // the call runs.
            String uid = QyerApplication.getUserManager().getUserId();
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("oneday_id", plan_event.getOneday_id());
            map.put("event_id", plan_event.getEvent_id());
            // The lookup is limited to the current user, so only that user's row with this
            // event_id is updated in place; otherwise a new row is inserted.
            DB_Event local_oneday_event = findByEventId(plan_event.getEvent_id());
            if (local_oneday_event != null) {
                plan_event.setId(local_oneday_event.getId());
            }

            // Stamping the uid after the lookup keeps the saved row visible to the uid-scoped find
            // and delete methods.
            plan_event.setUid(uid);

            mEventDao.saveOrUpdate(plan_event);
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
            map.put("uid", QyerApplication.getUserManager().getUserId());
            map.put("oneday_id", oneday_id);

            // Event rows are limited to the current user.
            List<DB_Event> planEventList = mEventDao.query(map);
            mEventDao.delete(planEventList);

            // Detail rows are then removed by oneday_id alone. The detail service's boolean result
            // is not checked: true reflects only the event-row delete.
            mEventDetailService.deleteAllByOnedayId(oneday_id);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return false;
    }


    public boolean deleteByEventId(String event_id) {
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("uid", QyerApplication.getUserManager().getUserId());
            map.put("event_id", event_id);

            List<DB_Event> planEventList = mEventDao.query(map);
            mEventDao.delete(planEventList);

            // Detail rows go by event_id alone, with no uid filter, after the user's event rows
            // are gone.
            mEventDetailService.deleteByEventId(event_id);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return false;
    }



    /**
     * Uses the uid passed in, not the signed-in user, for both the event rows and the detail rows.
     */
    public boolean deleteByUserId(String uid) {
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("uid", uid);

            List<DB_Event> planEventList = mEventDao.query(map);
            mEventDao.delete(planEventList);

            mEventDetailService.deleteByUserId(uid);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return false;
    }

    public DB_Event findByEventId(String event_id) {
        DB_Event result = null;
        try {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Scoping by uid means that after the user switches, events saved under another uid
            // are not found and come back null.
            map.put("uid", QyerApplication.getUserManager().getUserId());
            map.put("event_id", event_id);
            List<DB_Event> dbEventList = mEventDao.query(map);
            if(CollectionUtil.isNotEmpty(dbEventList)) {
                result = dbEventList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return result;
    }

    /**
     * 保存 or 更新 DB_event poi
     * @return 是否成功
     */
    public boolean saveOrUpdate4Poi(PlanPoi poi) {
        long startTime = System.currentTimeMillis();
        boolean result = saveOrUpdate(poi.toDB_Event());

        // Custom POIs get no detail row, and the returned result reflects only the event-row save.
        if(!poi.isCustomPoi()) {
            mEventDetailService.saveOrUpdate(poi.toDB_EventDetail());
        }

        LogMgr.i("database saveOrUpdate4Poi ; time:" + (System.currentTimeMillis() - startTime));

        return result;
    }

    /**
     * 保存 or 更新 DB_event 酒店以及详情
     * @return 是否成功
     */
    public boolean saveOrUpdate4Hotel(PlanHotel planHotel) {
        long startTime = System.currentTimeMillis();
        boolean result = saveOrUpdate(planHotel.toDB_Event());

        // As with POIs, a custom hotel stores only its event row, and the result ignores the
        // detail save.
        if(!planHotel.isCustomHotel()) {
            mEventDetailService.saveOrUpdate(planHotel.toDB_EventDetail());
        }

        LogMgr.i("database saveOrUpdate4Hotel ; time:" + (System.currentTimeMillis() - startTime));

        return result;
    }

    /**
     * 保存 or 更新 DB_event 交通以及详情
     * @return 是否成功
     */
    public boolean saveOrUpdate4Traffic(Traffic traffic) {
        long startTime = System.currentTimeMillis();
        boolean result1 = saveOrUpdate(traffic.toDB_Event());
        // Traffic always writes a detail row, whatever it holds.
        boolean result2 = mEventDetailService.saveOrUpdate(traffic.toDB_EventDetail());

        LogMgr.i("database saveOrUpdate4Traffic ; time:" + (System.currentTimeMillis() - startTime));

        // Evaluates to true only when both saves succeed: result1 must be true and equal to
        // result2.
        return (result1 && result1 == result2) ? true : false;
    }

    public PlanPoi findPlanPoi(String eventId) {
        PlanPoi planPoi = null;
        DB_Event dbEvent = findByEventId(eventId);
        if(dbEvent == null) {
            return planPoi;
        }
        planPoi = dbEvent.toPlanPoi();
        // A custom POI has no detail row, so its category id and name are filled from fields on
        // the event row itself.
        if(planPoi.isCustomPoi()) {
            planPoi.getPoiDetail().setCategory_id(planPoi.getCatetypeid());
            planPoi.getPoiDetail().setCatename(planPoi.getCatenameBycateId());
        } else {
            DB_EventDetail dbEventDetail = mEventDetailService.findByEventId(eventId);
            if(dbEventDetail != null) {
                planPoi.setPoiDetail(dbEventDetail.toPoiDetail());
            }
        }

        return planPoi;
    }

    public PlanHotel findPlanHotel(String eventId) {
        PlanHotel planHotel = null;
        DB_Event dbEvent = findByEventId(eventId);
        if(dbEvent == null) {
            return planHotel;
        }

        planHotel = dbEvent.toPlanHotel();
        if(!planHotel.isCustomHotel()) {
            DB_EventDetail dbEventDetail = mEventDetailService.findByEventId(eventId);
            if(dbEventDetail != null) {
                String jsonData = dbEventDetail.getJsonData();
                // The detail JSON is checked for the text "room_type_format" at a position above
                // 0: found gives Airbnb detail, absent gives hotel detail. For example, in
                // {"room_type_format":1} the key sits at index 2, which selects Airbnb.
                if(jsonData.indexOf("room_type_format") > 0) {
                    planHotel.setAirbnb_detail(dbEventDetail.toAirBnbDetail());
                } else {
                    planHotel.setHotel_detail(dbEventDetail.toHotelDetail());
                }
            }
        }

        return planHotel;
    }


    public Traffic findTraffic(String eventId) {
        Traffic traffic = null;
        DB_Event dbEvent = findByEventId(eventId);
        if(dbEvent == null) {
            return traffic;
        }

        traffic = dbEvent.toTraffic();
        // The detail row is looked up for every traffic event; if none exists, the traffic is
        // returned without its info list.
        DB_EventDetail dbEventDetail = mEventDetailService.findByEventId(eventId);
        if(dbEventDetail != null) {
            traffic.setList(dbEventDetail.toTrafficInfoList());
        }

        return traffic;
    }

    public void close() {
        // Closes the detail service first, then this service's own DAO.
        if(mEventDetailService != null) {
            mEventDetailService.close();
        }
        if(mEventDao != null) {
            mEventDao.close();
        }
    }
}
