/*
 * A mutable leave-application record whose fields are all strings, set one at a time and read back
 * through getters, with no checks on the values.
 */
package com.normenia.data;

/** One student's leave application. */
public class LeaveObj {
    private String student_id;
    private String student_name;
    private String student_roll_no;
    private String image_path;
    private String reason;
    /**
     * Stored exactly as given. No date parsing or format is applied, so sorting by this field
     * compares text rather than dates.
     */
    private String date_of_application;

    public void setStudent_id(String student_id) { this.student_id = student_id; }

    public String getStudent_name() { return student_name; }

    public void setStudent_name(String student_name) { this.student_name = student_name; }

    public String getStudent_roll_no() { return student_roll_no; }

    public void setStudent_roll_no(String student_roll_no) { this.student_roll_no = student_roll_no; }

    public String getImage_path() { return image_path; }

    public void setImage_path(String image_path) { this.image_path = image_path; }

    public String getReason() { return reason; }

    public void setReason(String reason) { this.reason = reason; }

    public String getDate_of_application() { return date_of_application; }

    public void setDate_of_application(String date_of_application) { this.date_of_application = date_of_application; }
}
