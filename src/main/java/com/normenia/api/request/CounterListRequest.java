package com.normenia.api.request;

import android.content.Context;

/** Asks for the fee collection counters. */
public class CounterListRequest extends UserRequest {
    public CounterListRequest(Context ctx) {
        super(ctx);
    }
}
