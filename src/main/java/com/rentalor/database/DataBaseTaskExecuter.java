/*
 * Starts DataBaseTasks keyed by an integer code and keeps a map of the ones in progress, refusing
 * a second task under a code already in the map. Each task gets a wrapping listener that adds the
 * task to the map when onPre runs and removes it when onSuccess or onFaild runs. The wrapper
 * forwards each call to the caller's listener when one is given.
 */
package com.rentalor.database;

import java.util.HashMap;
import java.util.Map;

public class DataBaseTaskExecuter {

    private Map<Integer, DataBaseTask> mDataBaseTaskMap = new HashMap<Integer, DataBaseTask>();

    /**
     * Uses 19999 as the code, so all tasks started this way share one slot.
     */
    public <T> boolean executeDataBaseTask(final DataBaseListener<T> listener) {
        return executeDataBaseTask(19999, listener);
    }

    public <T> boolean executeDataBaseTask(final int what, final DataBaseListener<T> listener) {

        // A task counts as running only from its onPre until its success or failure callback;
        // before onPre runs it is not yet in the map.
        if (isHttpTaskRunning(what)) {
            return false;
        }
        final DataBaseTask task = new DataBaseTask();
        task.setListener(new DataBaseListener<T>() {

            @Override
            public void onPre() {
                mDataBaseTaskMap.put(task.getWhat(), task);
                if (listener != null) {
                    listener.onPre();
                }
            }

            @Override
            public T onDoInBackground() {
                if (listener != null) {
                    return listener.onDoInBackground();
                }
                return null;
            }

            @Override
            public void onFaild() {
                mDataBaseTaskMap.remove(task.getWhat());
                if (listener != null) {
                    listener.onFaild();
                }
            }

            @Override
            public void onSuccess(T result) {
                mDataBaseTaskMap.remove(task.getWhat());
                if (listener != null) {
                    listener.onSuccess(result);
                }

            }

        });
        task.execute(what);
        return true;
    }

    public DataBaseTask getHttpTask(int what) {
        return mDataBaseTaskMap.get(what);
    }

    public void abortHttpTask(int what) {}

    public void abortAllHttpTask() {
        if (mDataBaseTaskMap.size() == 0) {}
    }

    public boolean isHttpTaskRunning(int what) {
        return mDataBaseTaskMap.get(what) != null;
    }

    public boolean isEmpty() {
        return mDataBaseTaskMap.size() == 0;
    }

}
