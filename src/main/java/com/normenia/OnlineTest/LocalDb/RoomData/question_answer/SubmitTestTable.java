package com.normenia.OnlineTest.LocalDb.RoomData.question_answer;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** An attachment a student picked for a subjective test, kept until it is submitted. */
@Entity
public class SubmitTestTable {
    /**
     * With autoGenerate, Room assigns the key on insert when it is still 0, so new rows are built
     * without an id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String attachment_url_base_64;
    private String attachment_preview;
    private String extension_type;
    /**
     * SubmitTestDao deletes by this column, so every row sharing a name is removed together.
     */
    private String attachment_name;
    private String assignment_id;
    private String video_id;

    public SubmitTestTable(String attachment_url_base_64, String attachment_preview, String extension_type,
                           String attachment_name, String assignment_id, String video_id) {
        this.attachment_url_base_64 = attachment_url_base_64;
        this.attachment_preview = attachment_preview;
        this.extension_type = extension_type;
        this.attachment_name = attachment_name;
        this.assignment_id = assignment_id;
        this.video_id = video_id;
    }

    public int getId() { return id; }

    /**
     * Room fills the key through this setter when it reads rows back, because the constructor
     * takes no id.
     */
    public void setId(int id) { this.id = id; }

    public String getAttachment_url_base_64() { return attachment_url_base_64; }

    public String getAttachment_preview() { return attachment_preview; }

    public String getExtension_type() { return extension_type; }

    public String getAttachment_name() { return attachment_name; }

    public String getAssignment_id() { return assignment_id; }

    public String getVideo_id() { return video_id; }
}
