package com.torbelio.android.plan.manager.database.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.SelectArg;
import com.torbelio.android.plan.manager.database.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Common ORMLite operations on one table of qyer_plan.db; the subclass supplies the Dao. Query
 * values are always passed as arguments, never written into the SQL.
 */
public abstract class BaseDao<T, ID> {

    protected DatabaseHelper mDatabaseHelper;

    public BaseDao(Context context) {
        mDatabaseHelper = DatabaseHelper.getHelperInstance(context.getApplicationContext());
    }

    public abstract Dao<T, ID> getDao() throws SQLException;

    /**
     * Inserts the row, or updates it when its id is already stored.
     */
    public void saveOrUpdate(T t) throws SQLException {
        getDao().createOrUpdate(t);
    }

    /**
     * Saves all rows in one transaction; null entries are skipped.
     */
    public void saveOrUpdate(final List<T> list) throws SQLException {
        if (list == null || list.isEmpty()) {
            return;
        }
        final Dao<T, ID> dao = getDao();
        try {
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (T t : list) {
                        if (t != null) {
                            dao.createOrUpdate(t);
                        }
                    }
                    return null;
                }
            });
        } catch (SQLException e) {
            throw e;
        } catch (Exception e) {
            throw new SQLException(e);
        }
    }

    public List<T> queryAll() throws SQLException {
        return getDao().queryForAll();
    }

    /**
     * Rows whose column equals the value.
     */
    public List<T> query(String columnName, Object value) throws SQLException {
        return getDao().queryBuilder().where().eq(columnName, new SelectArg(value)).query();
    }

    /**
     * Rows whose columns equal all the values in the map.
     */
    public List<T> query(Map<String, Object> fieldValues) throws SQLException {
        return getDao().queryForFieldValuesArgs(fieldValues);
    }

    public List<T> query(PreparedQuery<T> preparedQuery) throws SQLException {
        return getDao().query(preparedQuery);
    }

    public int delete(List<T> list) throws SQLException {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return getDao().delete(new ArrayList<T>(list));
    }
}
