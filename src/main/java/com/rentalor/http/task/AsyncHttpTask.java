/*
 * A task runs at most once at a time and can be run again after it ends. Two volatile flags are
 * shared between the calling thread, the worker and the main thread. mRunning marks a run as open,
 * and whichever main-thread step clears it first is the only one that calls back. That step calls
 * onCancelled or onPostExecute, so a run gets exactly one of the two, even when cancel races with
 * a finishing worker.
 */
package com.rentalor.http.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A small AsyncTask: onPreExecute on the calling thread, doInBackground on a worker thread,
 * onPostExecute (or onCancelled) on the main thread.
 */
public abstract class AsyncHttpTask<Params, Progress, Result> {

    /**
     * Cached pool: threads are made on demand and reused when idle. They are daemon threads, so a
     * pending task does not keep the process alive. Names count up, e.g. "AsyncHttpTask #1".
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "AsyncHttpTask #" + mCount.getAndIncrement());
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * Created lazily under the class lock; it posts to the main looper.
     */
    private static Handler sMainHandler;

    private volatile boolean mRunning;
    private volatile boolean mCancelled;
    private Future<?> mFuture;

    protected static synchronized Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    /** Runs the task on the shared worker pool. */
    @SafeVarargs
    protected final AsyncHttpTask<Params, Progress, Result> executeLocal(final Params... params) {
        // A second call while running is ignored and does not run onPreExecute again.
        if (mRunning) {
            return this;
        }
        mRunning = true;
        mCancelled = false;
        // Runs synchronously on the caller before any work is queued, so it always comes before
        // doInBackground.
        onPreExecute();
        mFuture = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                // A task cancelled before the worker starts skips doInBackground and goes straight
                // to onCancelled.
                if (!mCancelled) {
                    try {
                        result = doInBackground(params);
                    } catch (RuntimeException e) {
                        // The main-thread step still runs (with no result), so the task ends.
                        result = null;
                    }
                }
                final Result done = result;
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // If the cancel path has already delivered onCancelled, this post does
                        // nothing.
                        if (!mRunning) {
                            return;
                        }
                        // Cleared before the callback, so the callback may start the task again.
                        mRunning = false;
                        if (mCancelled) {
                            onCancelled();
                        } else {
                            onPostExecute(done);
                        }
                    }
                });
            }
        });
        return this;
    }

    protected void onPreExecute() {
    }

    @SuppressWarnings("unchecked")
    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled() {
    }

    /** Marks the task cancelled; onCancelled runs on the main thread instead of onPostExecute. */
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Returns false when nothing is running or a cancel is already in effect.
        if (!mRunning || mCancelled) {
            return false;
        }
        mCancelled = true;
        if (mFuture != null) {
            // True when the future had not completed; the worker may then never post, so this post
            // ends the run. If the worker is still running, the mRunning check lets only the first
            // post call back.
            if (mFuture.cancel(mayInterruptIfRunning)) {
                // The worker may never run: deliver onCancelled here (only once).
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRunning) {
                            mRunning = false;
                            onCancelled();
                        }
                    }
                });
            }
        }
        return true;
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    public boolean isRunning() {
        return mRunning;
    }
}
