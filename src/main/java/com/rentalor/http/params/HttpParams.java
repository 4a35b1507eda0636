package com.rentalor.http.params;

/**
 * The older screens' name for HttpFrameParams: the request and the class its answer is parsed into.
 */
public class HttpParams extends HttpFrameParams {

    public HttpParams(HttpTaskParams params, Class<?> clazz) {
        super(params, clazz);
    }
}
