/*
 * Declares the Room database over the single SubmitTestTable entity at schema version 1 without
 * exporting the schema; Room generates the concrete class.
 */
package com.normenia.OnlineTest.LocalDb.RoomData;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.normenia.OnlineTest.LocalDb.RoomData.question_answer.SubmitTestDao;
import com.normenia.OnlineTest.LocalDb.RoomData.question_answer.SubmitTestTable;

/** The app's local database: attachments picked for subjective tests. */
@Database(entities = {SubmitTestTable.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Room implements this accessor to hand out the DAO that reads, inserts and deletes saved
    // attachment rows.
    public abstract SubmitTestDao getSubmitTestDetails();
}
