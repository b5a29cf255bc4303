package com.normenia.api.request;

import android.content.Context;

/** Asks for the fees collected on a date, at all counters or at one. */
public class StudentFeesCollectionsRequest extends UserRequest {
    private final String date;
    // Left out of the JSON when no counter is given.
    private final Integer counter_login_id;

    public StudentFeesCollectionsRequest(Context ctx, String date) {
        super(ctx);
        this.date = date;
        counter_login_id = null;
    }

    public StudentFeesCollectionsRequest(Context ctx, String date, int counterLoginId) {
        super(ctx);
        this.date = date;
        counter_login_id = counterLoginId;
    }
}
