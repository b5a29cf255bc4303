/*
 * A mutable per-section attendance row with getters and setters; the counts are strings and only
 * id and is_punched are ints.
 */
package com.normenia.data;

/** One section's attendance summary for a day. */
public class StudAttendanceReportData {
    private int id;
    private String class_name;
    /**
     * Counts are strings, so nothing here relates them. Values such as "30", "25", "3" and "2"
     * must each be parsed before a check such as 25 + 3 + 2 against 30.
     */
    private String total_strength;
    private String present;
    private String absent;
    private String leave;
    private String image_path;
    private String staff_name;
    /**
     * An int flag, so a missing key reads as 0; nothing here limits it to 0 or 1.
     */
    private int is_punched;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getClass_name() { return class_name; }

    public void setClass_name(String class_name) { this.class_name = class_name; }

    public String getTotal_strength() { return total_strength; }

    public void setTotal_strength(String total_strength) { this.total_strength = total_strength; }

    public String getPresent() { return present; }

    public void setPresent(String present) { this.present = present; }

    public String getAbsent() { return absent; }

    public void setAbsent(String absent) { this.absent = absent; }

    public String getLeave() { return leave; }

    public void setLeave(String leave) { this.leave = leave; }

    public String getImage_path() { return image_path; }

    public void setImage_path(String image_path) { this.image_path = image_path; }

    public String getStaff_name() { return staff_name; }

    public void setStaff_name(String staff_name) { this.staff_name = staff_name; }

    public int getIs_punched() { return is_punched; }

    public void setIs_punched(int is_punched) { this.is_punched = is_punched; }
}
