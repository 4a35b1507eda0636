/*
 * Runs a DataBaseListener through the AsyncHttpTask lifecycle: onPre before the work,
 * onDoInBackground as the work, then onSuccess with its result, or onFaild if the work threw. The
 * what code stored by execute(int) lets callers identify the task.
 */
package com.rentalor.database;

import com.rentalor.http.task.AsyncHttpTask;

public class DataBaseTask extends AsyncHttpTask<Void, Void, Object> {

    private int mWhat;
    private DataBaseListener mDataBaseListener;
    /**
     * Set when the listener's background work throws; volatile so that the write is seen when
     * onPostExecute reads it.
     */
    private volatile boolean mFailed;

    /**
     * Stores the code before starting, so callbacks that read getWhat see it.
     */
    public final DataBaseTask execute(int what) {
        mWhat = what;
        return execute();
    }

    public final DataBaseTask execute() {
        super.executeLocal();
        return this;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mDataBaseListener != null) {
            mDataBaseListener.onPre();
        }
    }

    @Override
    protected Object doInBackground(Void... params) {
        if (mDataBaseListener == null) {
            return null;
        }
        try {
            return mDataBaseListener.onDoInBackground();
        } catch (Throwable e) {
            mFailed = true;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (mDataBaseListener != null) {
            if (mFailed) {
                mDataBaseListener.onFaild();
            } else {
                mDataBaseListener.onSuccess(result);
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    public <T> void setListener(DataBaseListener<T> listener) {
        mDataBaseListener = listener;
    }

    public int getWhat() {
        return mWhat;
    }

}
