/*
 * Pairs the parameters to submit with the class the response should be parsed into.
 */
package com.rentalor.http.params;

public class HttpFrameParams {

    public HttpTaskParams params;// 提交的参数
    public Class<?> clazz;// 解析的类

    public HttpFrameParams(HttpTaskParams params, Class<?> clazz) {
        super();
        this.params = params;
        this.clazz = clazz;
    }

}
