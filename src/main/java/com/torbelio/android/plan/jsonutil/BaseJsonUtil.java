/*
 * Shared static helpers for hand-written org.json parsing. They copy the status code and info
 * message into a QyerResponse, print stack traces only when debug logging is on, and turn a
 * JSONArray into a list of strings. Subclasses in this package call them from their own parse
 * methods.
 */
package com.torbelio.android.plan.jsonutil;

import com.rentalor.util.LogMgr;
import com.torbelio.android.plan.httptask.response.QyerResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class BaseJsonUtil {

    /**
     * 解析公用部分
     *
     * @param response 响应
     * @param json     json
     * @throws JSONException e
     */
    public static void parseStatusInfo(QyerResponse response, JSONObject json) throws JSONException {
        // getInt and getString throw JSONException when a key is missing, so a body without
        // "status" or "info" stops here and the caller's catch decides the outcome. The debug log
        // runs only after both fields were read.
        response.setStatus(json.getInt("status"));
        response.setInfo(json.getString("info"));
        if (LogMgr.isDebug()) {
            LogMgr.d("HttpTask resp = " + json.toString());
        }
    }


    /**
     * 打印json解析的错误
     *
     * @param e e
     */
    public static void printJsonErrorLog(Exception e) {
        if (LogMgr.isDebug()) {
            e.printStackTrace();
        }
    }


    /**
     * Never returns null: null or empty input gives an empty list. If reading an element fails
     * partway, the strings already read are kept, e.g. a failure at index 2 returns the first two.
     */
    public static ArrayList<String> getStringArray(JSONArray arry) {
        ArrayList<String> result = new ArrayList<String>();
        if (arry == null || arry.length() == 0) {
            return result;
        }
        try {
            for (int i = 0; i < arry.length(); i++) {
                result.add(arry.getString(i));
            }
        } catch (Exception e) {
            printJsonErrorLog(e);
        }
        return result;
    }


}
