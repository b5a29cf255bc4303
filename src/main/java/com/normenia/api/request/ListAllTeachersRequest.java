package com.normenia.api.request;

import android.content.Context;

/** Asks for the school's staff list. */
public class ListAllTeachersRequest extends UserRequest {
    // The callers always send "1".
    private final String flag;

    public ListAllTeachersRequest(Context ctx, String flag) {
        super(ctx);
        this.flag = flag;
    }
}
