package com.torbelio.android.plan.parser;

import com.rentalor.util.GsonUtils;
import com.torbelio.android.plan.bean.PlanTraffic;
import com.torbelio.android.plan.httptask.response.TrafficResponse;

import org.json.JSONObject;

/**
 * The older add-traffic screen's answers: the plan server's {status, info, data} with a traffic in
 * data (fields it leaves out keep their unset values).
 */
public class TrafficResponseParser {

    /** The answer to the add: data holds the new traffic's id. */
    public static TrafficResponse parseAddTrafficResponse(String json) {
        return parseTrafficResponse(json);
    }

    /** A traffic whose cities and times fill the screen. */
    public static TrafficResponse parseTrafficNotesResponse(String json) {
        return parseTrafficResponse(json);
    }

    private static TrafficResponse parseTrafficResponse(String json) {
        TrafficResponse response = new TrafficResponse();
        JSONObject data = com.torbelio.android.plan.json.ResponseParser.parseEnvelope(json, response);
        PlanTraffic traffic = data == null ? null : GsonUtils.fromJson(data.toString(), PlanTraffic.class);
        if (traffic != null) {
            response.setTraffic(traffic);
        }
        return response;
    }
}
