package com.normenia.api.request;

import android.content.Context;

/** Asks which dashboard modules are hidden for the signed-in user. */
public class GetModulesRequest extends UserRequest {
    public GetModulesRequest(Context ctx) {
        super(ctx);
    }
}
