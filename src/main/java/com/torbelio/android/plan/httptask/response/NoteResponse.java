package com.torbelio.android.plan.httptask.response;

/**
 * Answer of plan edits that carry no data of interest (add a note, add a plan partner): only
 * status and info count.
 */
public class NoteResponse extends QyerResponse {

    private static final long serialVersionUID = 1L;
}
