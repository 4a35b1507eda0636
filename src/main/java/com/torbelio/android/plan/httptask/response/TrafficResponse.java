package com.torbelio.android.plan.httptask.response;

import com.torbelio.android.plan.bean.PlanTraffic;

/**
 * The traffic event that was added to a day.
 */
public class TrafficResponse extends QyerResponse {

    private static final long serialVersionUID = 1L;

    private PlanTraffic traffic = new PlanTraffic();

    public PlanTraffic getTraffic() {
        return traffic;
    }

    public void setTraffic(PlanTraffic traffic) {
        this.traffic = traffic;
    }
}
