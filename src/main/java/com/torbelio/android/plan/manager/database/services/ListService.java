/*
 * Caches a plan's inventory list as JSON, in one DB_List row for each plan_id and uid pair.
 * saveOrUpdate serializes the inventory's list with Gson, then either updates the row it finds or
 * builds a new one. The public lookup rebuilds an Inventory from that row's utime and JSON. Both
 * paths derive the uid the same way, so reads hit the rows that writes produced.
 */
package com.torbelio.android.plan.manager.database.services;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.bean.Inventory;
import com.torbelio.android.plan.manager.database.dao.BaseDaoImpl;
import com.torbelio.android.plan.manager.database.models.DB_List;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListService {


    private BaseDaoImpl<DB_List, Integer> mListDao = null;

    public ListService() {
        mListDao = new BaseDaoImpl<DB_List, Integer>(QyerApplication.getContext(), DB_List.class);
    }

    public boolean saveOrUpdate(String plan_id, Inventory inventory) {
        try {
            long startTime = System.currentTimeMillis();
            // Run through the same filterNull as the lookup, so that save and read agree on the
            // uid key.
            String uid = TextUtil.filterNull(QyerApplication.getUserManager().getUserId());
            DB_List db_list = findByPlanidAndUid(plan_id, uid);
            // Changing the found object in place keeps its row id, so saveOrUpdate updates that
            // row; otherwise a new row is created.
            if(db_list != null) {
                db_list.setUtime(inventory.getListutime());
                db_list.setJsonData(GsonUtils.toJson(inventory.getList(), false));
            } else {
                db_list = new DB_List(uid, plan_id, inventory.getListutime(), GsonUtils.toJson(inventory.getList(), false));
            }

            mListDao.saveOrUpdate(db_list);

            LogMgr.i("database doSaveList ; time:" + (System.currentTimeMillis() - startTime));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    /**
     * Any exception is logged and null is returned, which makes saveOrUpdate fall back to creating
     * a new row.
     */
    private DB_List findByPlanidAndUid(String plan_id, String uid) {
        DB_List result = null;

        try {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("plan_id", plan_id);
            map.put("uid", uid);
            List<DB_List> dbListList = mListDao.query(map);
            if (CollectionUtil.isNotEmpty(dbListList)) {
                result = dbListList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return result;
    }

    /**
     * 没有登陆的默认 uid 为 ''
     */
    public Inventory findByPlanidAndUid(String plan_id) {
        Inventory inventory = null;

        String uid = TextUtil.filterNull(QyerApplication.getUserManager().getUserId());

        DB_List db_list = findByPlanidAndUid(plan_id, uid);
        // null means nothing has been cached for this plan and user yet.
        if(db_list == null) {
            return inventory;
        }

        inventory = new Inventory();
        inventory.setListutime(db_list.getUtime());
        inventory.setListInventoryCateFromStrJson(db_list.getJsonData());

        return inventory;
    }


    /**
     * Releases the DAO; callers should not use this service afterwards.
     */
    public void close() {
        if (mListDao != null) {
            mListDao.close();
        }
    }
}
