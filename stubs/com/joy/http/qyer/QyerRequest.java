/*
 * Replacement for the maker's library com.joy.http (not served), written from its callers:
 * a request to the app's servers, whose answer is the envelope {status, info, data}. Status 1
 * gives data parsed into the class (a JSON array into a list of it, empty data into a new
 * instance); any other status ends with a JoyError carrying status and info. This follows
 * com.rentalor.http.task.listener.QyerJsonListener.
 */
package com.joy.http.qyer;

import com.joy.http.JoyError;
import com.joy.http.volley.ObjectRequest;
import com.joy.utils.LogMgr;

import org.json.JSONObject;

import java.util.Map;

public class QyerRequest<T> extends ObjectRequest<T> {

    public static final int STATUS_SUCCESS = 1;

    public QyerRequest(int method, String url, Class<?> clazz, Map<String, String> params, Map<String, String> headers) {
        super(method, url, clazz, params, headers);
    }

    @Override
    public T parseResponse(String body) throws JoyError {
        if (body == null || body.length() == 0) {
            throw new JoyError(JoyError.STATUS_PARSE, "empty response");
        }
        int status;
        String info;
        String data;
        try {
            JSONObject result = new JSONObject(body);
            status = result.getInt("status");
            info = result.getString("info");
            data = status == STATUS_SUCCESS ? result.getString("data") : null;
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                LogMgr.e("QyerRequest", "envelope parse error: " + e.getMessage());
            }
            throw new JoyError(JoyError.STATUS_PARSE, "parse error: " + e.getMessage(), e);
        }
        if (status != STATUS_SUCCESS) {
            throw new JoyError(status, info == null ? "" : info.trim());
        }
        return parseJson(data);
    }
}
