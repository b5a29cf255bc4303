// Replacement for ActiveAndroid's Cache: only what this app calls.
package com.activeandroid;

import android.content.Context;

/** Holds the application context; the Application class calls initialize() in onCreate. */
public final class Cache {
    private static Context context;

    private Cache() {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
