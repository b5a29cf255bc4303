/*
 * Lazily builds one Room database file named "local_db" and returns that same client to every
 * caller of getInstance.
 */
package com.normenia.OnlineTest.LocalDb.RoomData;

import android.content.Context;

import androidx.room.Room;

/** Holds the single AppDatabase instance. */
public class DatabaseClient {
    private static DatabaseClient instance;
    private final AppDatabase appDatabase;

    private DatabaseClient(Context context) {
        // The application context is used, so the database does not keep the first calling
        // activity alive.
        appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "local_db").build();
    }

    /**
     * Synchronized so two threads cannot each build a database; once the instance exists, the
     * context argument is ignored.
     */
    public static synchronized DatabaseClient getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseClient(context);
        }
        return instance;
    }

    public AppDatabase getAppDatabase() { return appDatabase; }
}
