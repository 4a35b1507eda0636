package com.rentalor.http.task.callback;

/**
 * The same callback under the package some callers import.
 */
public class HttpTaskCallback<T> extends com.rentalor.http.task.listener.HttpTaskCallback<T> {

    public HttpTaskCallback(Class<?> clazz) {
        super(clazz);
    }
}
