package com.normenia.api.request;

import android.content.Context;

/** Asks for one class's fee figures for a payment schedule. */
public class FeeDetailsByScheduleAndClassRequest extends UserRequest {
    // Null when no schedule was chosen.
    private final String schedule_id;
    private final String class_id;

    public FeeDetailsByScheduleAndClassRequest(Context ctx, String scheduleId, String classId) {
        super(ctx);
        schedule_id = scheduleId;
        class_id = classId;
    }
}
