package com.torbelio.android.plan.manager.database.services;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.manager.database.dao.BaseDaoImpl;
import com.torbelio.android.plan.manager.database.models.DB_OnedayList;

import java.util.List;

/**
 * Cache of a plan's detail (its days, cities and events) for the plan detail screen: one
 * oneday_list row per plan, holding the plan as JSON, read before the network answers.
 */
public class PlanPreviewService {

    private BaseDaoImpl<DB_OnedayList, Integer> mPlanDao = null;

    public PlanPreviewService() {
        mPlanDao = new BaseDaoImpl<DB_OnedayList, Integer>(QyerApplication.getContext(), DB_OnedayList.class);
    }

    /**
     * Stores the plan under its id, replacing the row saved for it before.
     */
    public boolean saveOrUpdate(Plan plan) {
        if (plan == null || TextUtil.isEmpty(plan.getId())) {
            return false;
        }
        try {
            String uid = TextUtil.filterNull(QyerApplication.getUserManager().getUserId());
            String jsonData = GsonUtils.toJson(plan);
            int now = (int) TimeUtil.getUnixTime();
            List<DB_OnedayList> rows = mPlanDao.query("plan_id", plan.getId());
            DB_OnedayList row;
            if (CollectionUtil.isNotEmpty(rows)) {
                row = new DB_OnedayList(rows.get(0).getId(), uid, plan.getId(), jsonData, plan.getUtime(), now);
            } else {
                row = new DB_OnedayList(uid, plan.getId(), jsonData, plan.getUtime(), now);
            }
            mPlanDao.saveOrUpdate(row);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return false;
    }

    /**
     * The cached copy of the given plan (matched by id), or null when none is stored or it cannot
     * be read.
     */
    public Plan findPlanByPlan(Plan plan) {
        if (plan == null || TextUtil.isEmpty(plan.getId())) {
            return null;
        }
        try {
            List<DB_OnedayList> rows = mPlanDao.query("plan_id", plan.getId());
            if (CollectionUtil.isNotEmpty(rows)) {
                return GsonUtils.fromJson(rows.get(0).getJsonData(), Plan.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return null;
    }
}
