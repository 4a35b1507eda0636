package com.torbelio.android.plan.httptask.request;

import com.rentalor.http.params.HttpTaskParams;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;

/**
 * The older screens' note requests: the calls CommonHttpUtil builds for the plan server.
 */
public class NoteHttpUtil {

    /** Adds a note with the text and no pictures to the day. */
    public static HttpTaskParams addNote(String planId, String onedayId, String message) {
        return CommonHttpUtil.addNote2OneDay(planId, onedayId, message, "");
    }
}
