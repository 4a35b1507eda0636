package com.rentalor.http.task.listener;

/**
 * A QyerJsonListener with plain hooks: onTaskPre runs onStart, onPreExecute and onTaskPreExecute;
 * onTaskResult goes to onSuccess and onTaskFailed(code, msg) to onFailure. Subclasses override
 * whichever hooks they use.
 */
public class HttpTaskCallback<T> extends QyerJsonListener<T> {

    public HttpTaskCallback(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public void onTaskPre() {
        onStart();
        onPreExecute();
        onTaskPreExecute();
    }

    public void onStart() {
    }

    public void onPreExecute() {
    }

    public void onTaskPreExecute() {
    }

    @Override
    public void onTaskResult(T data) {
        onSuccess(data);
    }

    public void onSuccess(T data) {
    }

    @Override
    public void onTaskFailed(int httpcode, String info) {
        onFailure(httpcode, info);
    }

    public void onFailure(int errorCode, String msg) {
    }
}
