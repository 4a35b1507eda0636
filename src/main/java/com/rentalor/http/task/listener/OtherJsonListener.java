/*
 * Listener for endpoints whose body is the payload itself, with no status envelope: the text is
 * parsed straight into mClazz and handed to onTaskResult, or else turned into a failure.
 */
package com.rentalor.http.task.listener;

import android.text.TextUtils;

import com.rentalor.util.GsonUtils;

import java.util.List;

import org.apache.http.Header;

/**
 * 其他网站接口用，不解析QyerResponse
 * 
 * @param <T>
 */
public abstract class OtherJsonListener<T> implements HttpTaskStringListener<T> {

    protected Class<?> mClazz;

    public OtherJsonListener(Class<?> clazz) {
        mClazz = clazz;
    }

    @Override
    public void onTaskResponseHeader(List<Header> headerList) {}

    @Override
    public void onTaskPre() {}

    @Override
    public boolean onTaskSaveCache(T result) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T onTaskResponse(String content) {
        try {
            if (TextUtils.isEmpty(content)) {
                return null;
            } else {
                // Content starting with [ becomes a list of mClazz; anything else becomes a single
                // object. Empty content or any parse exception gives null.
                if (content.startsWith("[")) {
                    return (T) GsonUtils.getListFromJSON(content, mClazz);
                } else {
                    return (T) GsonUtils.fromJson(content, mClazz);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onTaskSuccess(T result) {
        // A null result, such as the one returned for empty or unparseable content, is reported as
        // onTaskFailed with code -1.
        if (result != null) {
            onTaskResult(result);
        } else {
            onTaskFailed(-1, "onTaskResponse retrun null");
        }
    }

    @Override
    public void onTaskFailed(int httpcode) {
        // HTTP-level failures pass an empty message.
        onTaskFailed(httpcode, "");
    }

    public abstract void onTaskResult(T data);

    public abstract void onTaskFailed(int httpcode, String msg);

    @Override
    public void onTaskAbort() {}

}
