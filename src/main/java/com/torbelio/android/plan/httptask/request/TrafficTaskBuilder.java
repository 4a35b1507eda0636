/*
 * Turns the PlanTraffic from the add-traffic screen into a Traffic that holds a single TrafficInfo
 * segment. CommonHttpUtil.saveTrafficInfo then builds the request from it; nothing is sent here.
 */
package com.torbelio.android.plan.httptask.request;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.NumberUtil;
import com.torbelio.android.plan.bean.PlanTraffic;
import com.torbelio.android.plan.bean.Traffic;
import com.torbelio.android.plan.bean.TrafficInfo;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The older add-traffic screen's request: its traffic saved to the plan as one new segment
 * (status 2) that leaves on the day, with the traffic's cost, count, currency and note.
 */
public class TrafficTaskBuilder {

    public static HttpTaskParams buildAddTrafficTask(String planId, String onedayId, PlanTraffic planTraffic) {
        TrafficInfo segment = new TrafficInfo();
        segment.setFromoneday_id(onedayId);
        // The start and end day share one id, so the segment begins and ends on that day.
        segment.setTooneday_id(onedayId);
        segment.setFromplace(planTraffic.getFromplace());
        segment.setFromplaceid(planTraffic.getFromplace_id());
        segment.setToplace(planTraffic.getToplace());
        segment.setToplaceid(planTraffic.getToplace_id());
        segment.setTripmode(planTraffic.getTripmode());
        // A null traffic number becomes the empty string; the other fields are copied without such
        // a check.
        segment.setTraffic_number(planTraffic.getTraffic_number() == null ? "" : planTraffic.getTraffic_number());
        segment.setStarthours(planTraffic.getStarthours());
        segment.setStartminutes(planTraffic.getStartminutes());
        segment.setEndhours(planTraffic.getEndhours());
        segment.setEndminutes(planTraffic.getEndminutes());
        segment.setStatus(2);
        // Traffic takes a list of segments, so the single segment is wrapped in a one-item list.
        List<TrafficInfo> list = new ArrayList<TrafficInfo>();
        list.add(segment);

        Traffic traffic = new Traffic();
        traffic.setList(list);
        traffic.setCounts(planTraffic.getCounts());
        // The spend text is parsed with 0 passed as the default value, so a text such as "12.5"
        // gives 12.5.
        traffic.setSpend(NumberUtil.parseDouble(planTraffic.getSpend(), 0));
        traffic.setCurrency(planTraffic.getCurrency());
        traffic.setNote(planTraffic.getNote());
        return CommonHttpUtil.saveTrafficInfo(traffic, planId, "", "");
    }
}
