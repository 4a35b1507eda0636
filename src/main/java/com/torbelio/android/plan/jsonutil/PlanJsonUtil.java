/*
 * Builds a QyerResponse carrying a PlanShakeResponse from raw text. Status and info are read
 * first, and only on success is "data" deserialized with Gson. The "bfList" and "afList" sections
 * are then read again with org.json to set each side's distance and event list, and the name lists
 * are computed from the filled data. Empty input or any exception marks the response parse-broken
 * instead of throwing.
 */
package com.torbelio.android.plan.jsonutil;

import android.text.TextUtils;

import com.rentalor.http.task.listener.QyerResponse;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.LogMgr;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.httptask.response.PlanShakeResponse;

import java.util.List;

import org.json.JSONObject;

@Deprecated
public class PlanJsonUtil extends BaseJsonUtil {


    public static QyerResponse<PlanShakeResponse> parseShakeListPoi(String string) {
        QyerResponse<PlanShakeResponse> response = new QyerResponse<>();
        // Empty or null text never reaches the JSON parser; the caller gets a broken status and no
        // data.
        if (TextUtils.isEmpty(string)){
            response.setParseBrokenStatus();
            return response;
        }
        try {
            JSONObject json = new JSONObject(string);
            if (LogMgr.isDebug()) {
                LogMgr.d(json.toString());
            }
            response.setStatus(json.getInt("status"));
            response.setInfo(json.getString("info"));
            if (response.isSuccess()) {
                long start = System.currentTimeMillis();
                // getString turns a nested data object into its JSON text, so the same value can
                // be handed to Gson below.
                String dataString = json.getString("data").toString();

                if (TextUtils.isEmpty(dataString)) {
                    // An empty data string still yields a data object created by reflection, which
                    // the name-list step below works on.
                    response.setData(PlanShakeResponse.class.newInstance());
                } else {
                    response.setData(GsonUtils.fromJson(dataString, PlanShakeResponse.class));

                    JSONObject data = json.getJSONObject("data");
                    // These values are set after Gson has filled the object, so distance and
                    // events read here replace what Gson mapped for them.
                    if (data.has("bfList")) {
                        JSONObject bfList = data.getJSONObject("bfList");
                        String jsonEvent = "";
                        if (bfList.has("distance"))
                            response.getData().setBfDistance(bfList.getLong("distance"));
                        // Unlike distance, "events" must be present once "bfList" exists; without
                        // it getString throws and the whole response is marked parse-broken.
                        jsonEvent = bfList.getString("events");
                        // A blank or whitespace-only events string leaves the list as Gson
                        // produced it.
                        if (jsonEvent.trim().length() > 0) {
                            // The anonymous TypeToken subclass keeps the List<EventInfo> element
                            // type, which a plain class literal cannot express.
                            List<EventInfo> eventList = new Gson().fromJson(jsonEvent,
                                    new TypeToken<List<EventInfo>>() {
                                    }.getType());
                            response.getData().setBfPoiList(eventList);
                        }
                    }
                    if (data.has("afList")) {
                        JSONObject afList = data.getJSONObject("afList");
                        String jsonEvent = "";
                        if (afList.has("distance"))
                            response.getData().setAfDistance(afList.getLong("distance"));
                        jsonEvent = afList.getString("events");
                        if (jsonEvent.trim().length() > 0) {
                            List<EventInfo> eventList = new Gson().fromJson(jsonEvent,
                                    new TypeToken<List<EventInfo>>() {
                                    }.getType());
                            response.getData().setAfPoiList(eventList);
                        }
                    }
                }


                // Runs in both branches after the lists are final, so the stored names reflect the
                // overrides above.
                response.getData().afPoiNames = response.getData().getAfPoiNames();
                response.getData().bfPoiNames = response.getData().getBfPoiNames();
                LogMgr.i("QyerJsonListener json Parse Time :" + (System.currentTimeMillis() - start));
            }

        } catch (Exception e) {
            // Status may already hold a success code from above; it is replaced here, so callers
            // see a failure.
            response.setParseBrokenStatus();
            if (LogMgr.isDebug()) {
                LogMgr.e("onTaskResponse :  onTaskResponse:" + e.getMessage());
                e.printStackTrace();
            }
        }
        return response;
    }


}
