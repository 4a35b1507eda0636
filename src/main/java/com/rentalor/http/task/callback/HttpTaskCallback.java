package com.rentalor.http.task.callback;

import com.rentalor.http.task.listener.QyerResponse;

/**
 * The same callback under the package some callers import. Made without a class, it is the
 * callback of a request to another server than the app's (Weibo, QQ): the answer is no
 * {status, info, data} envelope, parse (or parseResponse) reads its text into what onSuccess
 * gets (null: a parse failure, -9), and a failure goes to onFailure(code) and onError(code).
 */
public class HttpTaskCallback<T> extends com.rentalor.http.task.listener.HttpTaskCallback<T> {

    private final boolean mTextAnswer;

    public HttpTaskCallback(Class<?> clazz) {
        super(clazz);
        mTextAnswer = false;
    }

    public HttpTaskCallback() {
        super(Object.class);
        mTextAnswer = true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public QyerResponse<T> onTaskResponse(String content) {
        if (!mTextAnswer) {
            return super.onTaskResponse(content);
        }
        QyerResponse<T> response = new QyerResponse<T>(QyerResponse.STATUS_SUCCESS, "");
        Object data = parse(content);
        if (data == null) {
            response.setParseBrokenStatus();
        } else {
            response.setData((T) data);
        }
        return response;
    }

    @Override
    public boolean onTaskSaveCache(QyerResponse<T> result) {
        return shouldCache();
    }

    public Object parse(String content) {
        return parseResponse(content);
    }

    /** The answer text by default. */
    public Object parseResponse(String content) {
        return content;
    }

    /** Whether the answer is kept under the request's cache key. */
    public boolean shouldCache() {
        return false;
    }

    /** Whether a failed request should be sent again; a failure is reported, not retried. */
    public boolean retryOnError() {
        return false;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        onFailure(errorCode);
    }

    public void onFailure(int errorCode) {
        onError(errorCode);
    }

    public void onError(int errorCode) {
    }
}
