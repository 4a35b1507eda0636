package com.torbelio.android.plan.json;

import com.torbelio.android.plan.httptask.response.NoteResponse;

/**
 * Parses the answer of adding a note: only its status and info count.
 */
public class NoteJsonParser {

    public static NoteResponse parseNoteResponse(String json) {
        NoteResponse response = new NoteResponse();
        ResponseParser.parseEnvelope(json, response);
        return response;
    }
}
