package com.torbelio.android.plan.httptask.httpretrofit;

import com.rentalor.http.task.listener.QyerJsonListener;

import rx.functions.Func1;

/**
 * Unwraps the envelope: the data on success, otherwise an ApiException with the status and info.
 * A failure status goes through the app's shared handling first (login-fail and bind-phone
 * broadcasts), as for the other requests.
 */
public class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

    @Override
    public T call(HttpResult<T> httpResult) {
        if (httpResult == null) {
            throw new ApiException("empty reply");
        }
        if (!httpResult.isSuccess()) {
            QyerJsonListener.handleFailedCode(httpResult.getStatus(), httpResult.getInfo());
            throw new ApiException(httpResult.getStatus(), httpResult.getInfo());
        }
        return httpResult.getData();
    }
}
