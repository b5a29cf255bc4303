/*
 * A mutable message record with a getter and setter for each field, so it can be filled by Gson
 * from a reply or built field by field in code; nothing here checks or converts the values.
 */
package com.normenia.data;

/** One inbox message. */
public class InboxData {
    /**
     * An int, so an absent key gives 0, which cannot be told apart from a real id of 0.
     */
    private int message_id;
    private String message;
    /**
     * Kept as the raw string; nothing here parses it or enforces a date format.
     */
    private String datetime;
    private String category;
    private String image_path;
    private String attachment_url;
    private String category_image;

    public int getMessage_id() { return message_id; }

    public void setMessage_id(int message_id) { this.message_id = message_id; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public String getDatetime() { return datetime; }

    public void setDatetime(String datetime) { this.datetime = datetime; }

    public String getCategory() { return category; }

    public void setCategory(String category) { this.category = category; }

    public String getImage_path() { return image_path; }

    public void setImage_path(String image_path) { this.image_path = image_path; }

    public String getAttachment_url() { return attachment_url; }

    public void setAttachment_url(String attachment_url) { this.attachment_url = attachment_url; }

    public String getCategory_image() { return category_image; }

    public void setCategory_image(String category_image) { this.category_image = category_image; }
}
