/*
 * Unlike the other replies here, this class declares its own success, message and parameters
 * fields instead of extending ApiResponse, so changes to ApiResponse do not reach it.
 */
package com.normenia.api.response;

import java.util.List;

/** A section's college attendance for a date and subject. */
public class StaffViewStudentAttendenceResponse {
    private boolean success;
    private String message;
    /**
     * Stays null when the reply has no list, so check for null before iterating.
     */
    private List<Parameter> parameters;

    public boolean getSuccess() { return success; }

    public String getMessage() { return message; }

    public List<Parameter> getParameters() { return parameters; }

    public static class Parameter {
        private String student_id;
        private String first_name;
        private String roll_number;
        private String image_path;
        private String forenoon;
        private String afternoon;

        public String getStudent_id() { return student_id; }

        public String getFirst_name() { return first_name; }

        public String getRoll_number() { return roll_number; }

        public String getImage_path() { return image_path; }

        public String getForenoon() { return forenoon; }

        public String getAfternoon() { return afternoon; }
    }
}
