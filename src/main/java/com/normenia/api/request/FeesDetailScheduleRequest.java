package com.normenia.api.request;

import android.content.Context;

/** Asks for a payment schedule's fee figures at one counter. */
public class FeesDetailScheduleRequest extends UserRequest {
    private final String schedule_id;
    private final int counter_login_id;

    public FeesDetailScheduleRequest(Context ctx, String scheduleId, int counterLoginId) {
        super(ctx);
        schedule_id = scheduleId;
        counter_login_id = counterLoginId;
    }
}
