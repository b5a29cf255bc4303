package com.normenia.api.request;

import android.content.Context;

/** Asks for the staff a sub-admin may see. */
public class ListAllTeachersSubAdminRequest extends UserRequest {
    public ListAllTeachersSubAdminRequest(Context ctx) {
        super(ctx);
    }
}
