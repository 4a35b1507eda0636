/*
 * Holds one decoded reply; HttpResultFunc returns data on success, or raises an ApiException with
 * status and info after the app's shared failure handling.
 */
package com.torbelio.android.plan.httptask.httpretrofit;

/**
 * The {status, info, data} reply envelope of the Retrofit calls.
 */
public class HttpResult<T> {

    public static final int STATUS_SUCCESS = 1;

    private int status;
    private String info;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only a status of exactly 1 counts as success; 0, 2 or any other value is a failure.
     */
    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    @Override
    public String toString() {
        return "HttpResult{status=" + status + ", info=" + info + ", data=" + data + "}";
    }
}
