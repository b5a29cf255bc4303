/*
 * A mutable row for one student's attendance. Every field has a setter, so a screen can change
 * marks and comments in place before saving.
 */
package com.normenia.data;

/** One student's attendance marks: "1" present, "0" absent, "2" leave. College rows use only forenoon. */
public class AttendanceData {
    private String student_id;
    private String first_name;
    private String image_path;
    private String forenoon;
    private String afternoon;
    private String comments;

    public String getStudent_id() { return student_id; }

    public void setStudent_id(String student_id) { this.student_id = student_id; }

    public String getFirst_name() { return first_name; }

    public void setFirst_name(String first_name) { this.first_name = first_name; }

    public String getImage_path() { return image_path; }

    public void setImage_path(String image_path) { this.image_path = image_path; }

    public String getForenoon() { return forenoon; }

    /**
     * Accepts any string; nothing here checks it against "1", "0" or "2", so callers must keep to
     * those codes.
     */
    public void setForenoon(String forenoon) { this.forenoon = forenoon; }

    public String getAfternoon() { return afternoon; }

    /**
     * Same rule as forenoon; the value is stored as given.
     */
    public void setAfternoon(String afternoon) { this.afternoon = afternoon; }

    public String getComments() { return comments; }

    public void setComments(String comments) { this.comments = comments; }
}
