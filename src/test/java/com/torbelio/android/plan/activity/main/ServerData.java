package com.torbelio.android.plan.activity.main;

import com.torbelio.android.plan.QyerApplication;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** Reads what the stand-in server holds now (as the logged-in user), to check what a screen stored. */
public final class ServerData {

    private ServerData() {
    }

    /** The data of a POST to path with the given name/value pairs and the user's token. */
    public static Object post(String path, String... params) {
        try {
            return postOrThrow(path, params);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Object postOrThrow(String path, String... params) throws Exception {
        StringBuilder body = new StringBuilder("oauth_token=")
                .append(URLEncoder.encode(QyerApplication.getUserManager().getUserToken(), "UTF-8"));
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("planner.server") + "/" + path).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            JSONObject reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return reply.get("data");
        }
    }

    /** A field of each item of the object's list, comma separated. */
    public static String field(Object object, String list, String name) {
        StringBuilder out = new StringBuilder();
        try {
            org.json.JSONArray items = ((JSONObject) object).getJSONArray(list);
            for (int i = 0; i < items.length(); i++) {
                out.append(i == 0 ? "" : ",").append(items.getJSONObject(i).getString(name));
            }
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        return out.toString();
    }
}
