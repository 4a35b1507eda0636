package com.torbelio.android.plan.manager.database.services;

import com.rentalor.util.GsonUtils;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.manager.database.dao.BaseDaoImpl;
import com.torbelio.android.plan.manager.database.models.DB_Plan;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache of the current user's plan list (the "my plans" tab): one plan_list row per plan, holding
 * the plan as JSON. A logged-out user's rows have uid "".
 */
public class PlanListService {

    private BaseDaoImpl<DB_Plan, Integer> mPlanDao = null;

    public PlanListService() {
        mPlanDao = new BaseDaoImpl<DB_Plan, Integer>(QyerApplication.getContext(), DB_Plan.class);
    }

    private String getUid() {
        return TextUtil.filterNull(QyerApplication.getUserManager().getUserId());
    }

    /**
     * Stores the plans in list order for the current user.
     */
    public boolean saveOrUpdate(List<Plan> plans) {
        if (plans == null) {
            return false;
        }
        try {
            String uid = getUid();
            List<DB_Plan> rows = new ArrayList<>();
            for (Plan plan : plans) {
                if (plan == null) {
                    continue;
                }
                rows.add(new DB_Plan(uid, plan.getId(), GsonUtils.toJson(plan), plan.getUtime(), (int) (System.currentTimeMillis() / 1000)));
            }
            mPlanDao.saveOrUpdate(rows);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return false;
    }

    /**
     * The current user's cached plans, in the order they were saved; empty when none or on error.
     */
    public List<Plan> findAll() {
        List<Plan> result = new ArrayList<>();
        try {
            List<DB_Plan> rows = mPlanDao.query("uid", getUid());
            for (DB_Plan row : rows) {
                Plan plan = row.toPlan();
                if (plan != null) {
                    result.add(plan);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return result;
    }

    /**
     * Removes the current user's cached plans.
     */
    public boolean deleteAll() {
        try {
            mPlanDao.delete(mPlanDao.query("uid", getUid()));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return false;
    }
}
