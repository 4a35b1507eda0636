package com.rentalor.http.task.listener;

import java.util.List;

import org.apache.http.Header;

/**
 * Callbacks of HttpTask. onTaskResponseHeader, onTaskResponse and onTaskSaveCache run on the
 * worker thread (in that order); the others on the main thread.
 */
public interface HttpTaskStringListener<T> {

    void onTaskPre();

    void onTaskResponseHeader(List<Header> headerList);

    /** Parses the reply text into the result handed to onTaskSuccess. */
    T onTaskResponse(String content);

    /** Returns true to keep the reply text under the request's cache key. */
    boolean onTaskSaveCache(T result);

    void onTaskSuccess(T result);

    void onTaskFailed(int httpcode);

    void onTaskAbort();
}
