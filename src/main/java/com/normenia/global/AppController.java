package com.normenia.global;

import android.app.Application;

import com.activeandroid.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.google.firebase.FirebaseApp;
import com.karumi.dexter.Dexter;

import java.io.File;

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

    public static AppController getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Not Volley.newRequestQueue: its stacks need the Apache HTTP classes (see UrlConnectionNetwork).
            requestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")), new UrlConnectionNetwork());
            requestQueue.start();
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
