package com.normenia.api.request;

import android.content.Context;

/** Asks for the school's fee payment schedules. */
public class AllPaymentScheduleRequest extends UserRequest {
    public AllPaymentScheduleRequest(Context ctx) {
        super(ctx);
    }
}
