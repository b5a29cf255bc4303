package com.normenia.global;

import android.content.Context;

/** Older helpers, kept beside MyFunctions and sharing its preference store. */
public class HelperMethods {
    public static void setSharedPrefs(Context ctx, String key, int value) {
        MyFunctions.setSharedPrefs(ctx, key, value);
    }

    public static String md5(String s) {
        return MyFunctions.md5(s);
    }
}
