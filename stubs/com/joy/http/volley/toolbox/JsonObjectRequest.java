/*
 * Replacement for the maker's library com.joy.http (not served), written from its callers:
 * a request whose answer body is read as an org.json JSONObject, as the server sent it.
 */
package com.joy.http.volley.toolbox;

import com.joy.http.JoyError;
import com.joy.http.volley.Request;

import org.json.JSONObject;

import java.util.Map;

public class JsonObjectRequest extends Request<JSONObject> {

    public JsonObjectRequest(int method, String url, Map<String, String> params, Map<String, String> headers) {
        super(method, url, params, headers);
    }

    @Override
    public JSONObject parseResponse(String body) throws JoyError {
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            throw new JoyError(JoyError.STATUS_PARSE, "parse error: " + e.getMessage(), e);
        }
    }
}
