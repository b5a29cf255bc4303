package com.normenia.api.request;

import android.content.Context;

import com.normenia.global.MyFunctions;

/** Base of the requests that send the signed-in user's stored identity. */
public class UserRequest {
    private final String login_id;
    private final String user_id;
    private final String user_type_id;

    UserRequest(Context ctx) {
        login_id = MyFunctions.getSharedPrefs(ctx, "login_id", "");
        user_id = MyFunctions.getSharedPrefs(ctx, "from_user_id", "");
        user_type_id = MyFunctions.getSharedPrefs(ctx, "from_user_type_id", "");
    }
}
