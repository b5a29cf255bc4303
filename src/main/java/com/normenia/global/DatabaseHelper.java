/*
 * SQLiteOpenHelper for school.db at version 1, holding one table of inbox messages and one of fee
 * notifications. A version change drops both tables and recreates them empty, and the truncate
 * methods delete every row of one table.
 */
package com.normenia.global;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Local store of inbox messages and fee notifications received by the app. */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "school.db";
    private static final int DB_VERSION = 1;
    /**
     * Package-visible so that other helpers in this package can query the tables by name.
     */
    static final String TABLE_INBOX = "inbox_messages";
    static final String TABLE_FEES = "fees_notifications";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns follow InboxData.
        db.execSQL("CREATE TABLE " + TABLE_INBOX + " (message_id INTEGER PRIMARY KEY, message TEXT, datetime TEXT,"
                + " category TEXT, image_path TEXT, attachment_url TEXT, category_image TEXT)");
        // AUTOINCREMENT numbers fee rows itself, so inserts need not supply an id.
        db.execSQL("CREATE TABLE " + TABLE_FEES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT, datetime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade discards all stored messages and notifications rather than migrating them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INBOX);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FEES);
        onCreate(db);
    }

    public void truncateInboxMessages() {
        // A null where clause deletes every row. The first call to getWritableDatabase also
        // creates the file and tables through onCreate.
        getWritableDatabase().delete(TABLE_INBOX, null, null);
    }

    public void truncateFeesNotifications() {
        getWritableDatabase().delete(TABLE_FEES, null, null);
    }
}
