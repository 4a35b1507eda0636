package com.rentalor.activity;

import android.util.SparseArray;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.listener.HttpTaskStringListener;

import java.util.List;

import org.apache.http.Header;

/**
 * Runs HttpTasks by id and keeps at most one running task per id. An id stays busy from the start
 * until its task succeeds, fails or is aborted.
 */
public class HttpTaskExecuter {

    private final SparseArray<HttpTask> mHttpTaskMap = new SparseArray<HttpTask>();

    /**
     * Sends the request; no cache read.
     */
    public boolean executeHttpTask(int taskId, HttpTaskParams params, HttpTaskStringListener<?> listener) {
        return executeHttpTask(taskId, params, false, listener);
    }

    /**
     * Starts a task under taskId. With isCache the reply kept under the params' cache key is
     * delivered instead of a network request (HttpTask.executeCache). Returns false without
     * starting anything when the id is busy or params is null.
     */
    public boolean executeHttpTask(final int taskId, HttpTaskParams params, boolean isCache, final HttpTaskStringListener<?> listener) {
        if (params == null || isHttpTaskRunning(taskId)) {
            return false;
        }
        final HttpTask task = new HttpTask(params);
        task.setListener(new TaskListener(taskId, task, listener));
        // Registered before starting, since the listener's onTaskPre runs inside execute.
        mHttpTaskMap.put(taskId, task);
        if (isCache) {
            task.executeCache();
        } else {
            task.execute();
        }
        return true;
    }

    public boolean isHttpTaskRunning(int taskId) {
        HttpTask task = mHttpTaskMap.get(taskId);
        return task != null && task.isRunning();
    }

    public void abortHttpTask(int taskId) {
        HttpTask task = mHttpTaskMap.get(taskId);
        mHttpTaskMap.remove(taskId);
        if (task != null) {
            task.abort();
        }
    }

    public void abortAllHttpTask() {
        for (int i = mHttpTaskMap.size() - 1; i >= 0; i--) {
            HttpTask task = mHttpTaskMap.valueAt(i);
            if (task != null) {
                task.abort();
            }
        }
        mHttpTaskMap.clear();
    }

    /**
     * Frees the id when the task ends, then hands every call on to the caller's listener.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private final class TaskListener implements HttpTaskStringListener<Object> {

        private final int mTaskId;
        private final HttpTask mTask;
        private final HttpTaskStringListener mListener;

        TaskListener(int taskId, HttpTask task, HttpTaskStringListener<?> listener) {
            mTaskId = taskId;
            mTask = task;
            mListener = listener;
        }

        private void release() {
            // Only the task that owns the id frees it; a newer task under the same id stays.
            if (mHttpTaskMap.get(mTaskId) == mTask) {
                mHttpTaskMap.remove(mTaskId);
            }
        }

        @Override
        public void onTaskPre() {
            if (mListener != null) {
                mListener.onTaskPre();
            }
        }

        @Override
        public void onTaskResponseHeader(List<Header> headerList) {
            if (mListener != null) {
                mListener.onTaskResponseHeader(headerList);
            }
        }

        @Override
        public Object onTaskResponse(String content) {
            return mListener == null ? null : mListener.onTaskResponse(content);
        }

        @Override
        public boolean onTaskSaveCache(Object result) {
            return mListener != null && mListener.onTaskSaveCache(result);
        }

        @Override
        public void onTaskSuccess(Object result) {
            release();
            if (mListener != null) {
                mListener.onTaskSuccess(result);
            }
        }

        @Override
        public void onTaskFailed(int failedCode) {
            release();
            if (mListener != null) {
                mListener.onTaskFailed(failedCode);
            }
        }

        @Override
        public void onTaskAbort() {
            release();
            if (mListener != null) {
                mListener.onTaskAbort();
            }
        }
    }
}
