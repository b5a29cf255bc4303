/*
 * Application object that, on start, stores itself as the static instance and initializes
 * ActiveAndroid's Cache, Dexter and Firebase with itself as the context. It builds one Volley
 * RequestQueue lazily on first use, and every request added through addToRequestQueue shares that
 * queue and its cache.
 */
package com.normenia.global;

import android.app.Application;

import com.activeandroid.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;
import com.karumi.dexter.Dexter;

/** The application: holds the one Volley queue that every screen's requests go through. */
public class AppController extends Application {
    private static AppController instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Cache.initialize(this);
        Dexter.initialize(this);
        FirebaseApp.initializeApp(this);
    }

    /**
     * Returns null until onCreate has run, and MyFunctions.getApi and the Volley cache lookups
     * depend on this value.
     */
    public static AppController getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
