/*
 * Supplies an OrmLite Dao for one entity class, fetching it from the inherited database helper on
 * first use and reusing it afterwards.
 */
package com.torbelio.android.plan.manager.database.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:dao工厂,缓存操作的dao
 */
public class BaseDaoImpl<T, Integer> extends BaseDao<T, Integer> {

    /**
     * The only key ever stored is clazz, so this map holds at most one entry.
     */
    private Map<Class<T>, Dao<T, Integer>> mDaoMap = new HashMap<>();

    private Class<T> clazz;

    public BaseDaoImpl(Context context, Class<T> clazz) {
        super(context);
        this.clazz = clazz;
    }

    @Override
    public Dao<T, Integer> getDao() throws SQLException {
        Dao<T, Integer> dao = mDaoMap.get(clazz);
        if (dao == null) {
            // If getDao throws SQLException, the exception propagates and nothing is cached.
            dao = mDatabaseHelper.getDao(clazz);
            mDaoMap.put(clazz, dao);
        }
        return dao;
    }

    public void close() {
        for (Class<T> clz : mDaoMap.keySet()) {
            Dao dao = mDaoMap.get(clz);
        }
    }

}
