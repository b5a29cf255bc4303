package com.normenia.api.request;

import android.content.Context;

/** Asks for the staff dashboard figures of a day (yyyy-MM-dd). */
public class StaffDashboardRequest extends UserRequest {
    private final String date;

    public StaffDashboardRequest(Context ctx, String date) {
        super(ctx);
        this.date = date;
    }
}
