package com.torbelio.android.order.event;

/**
 * A screenshot was taken while activityName was in front; picPath is the picture file.
 */
public class ScreenShotEvent {

    private final String activityName;
    private final String picPath;

    public ScreenShotEvent(String activityName, String picPath) {
        this.activityName = activityName;
        this.picPath = picPath;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getPicPath() {
        return picPath;
    }
}
