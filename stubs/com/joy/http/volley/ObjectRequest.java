/*
 * Replacement for the maker's library com.joy.http (not served), written from its callers:
 * a request whose answer body is JSON for the given class (a JSON array becomes a list of it).
 */
package com.joy.http.volley;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.joy.http.JoyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ObjectRequest<T> extends Request<T> {

    private static final Gson GSON = new Gson();

    protected final Class<?> mClazz;

    public ObjectRequest(int method, String url, Class<?> clazz, Map<String, String> params, Map<String, String> headers) {
        super(method, url, params, headers);
        mClazz = clazz;
    }

    @Override
    public T parseResponse(String body) throws JoyError {
        return parseJson(body);
    }

    /** Parses JSON text into mClazz: arrays into a List of it, String asks for the text itself. */
    @SuppressWarnings("unchecked")
    protected T parseJson(String json) throws JoyError {
        try {
            if (mClazz == null || mClazz == String.class) {
                if (json != null && json.startsWith("\"")) {
                    return (T) GSON.fromJson(json, String.class);
                }
                return (T) json;
            }
            if (json == null || json.trim().isEmpty() || "null".equals(json.trim())) {
                return (T) mClazz.newInstance();
            }
            JsonElement element = new JsonParser().parse(json);
            if (element.isJsonArray() && !mClazz.isArray() && !List.class.isAssignableFrom(mClazz)) {
                List<Object> list = new ArrayList<>();
                for (JsonElement item : element.getAsJsonArray()) {
                    list.add(GSON.fromJson(item, mClazz));
                }
                return (T) list;
            }
            return (T) GSON.fromJson(element, mClazz);
        } catch (Exception e) {
            throw new JoyError(JoyError.STATUS_PARSE, "parse error: " + e.getMessage(), e);
        }
    }
}
