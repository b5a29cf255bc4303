package com.normenia.OnlineTest.LocalDb.RoomData.question_answer;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SubmitTestDao {
    @Query("SELECT * FROM SubmitTestTable")
    List<SubmitTestTable> getAll();

    @Insert
    void insert(SubmitTestTable row);

    /** Deletes the rows of one attachment; the caller passes the attachment name. */
    @Query("DELETE FROM SubmitTestTable WHERE attachment_name = :attachmentName")
    void deleteByUserId(String attachmentName);
}
