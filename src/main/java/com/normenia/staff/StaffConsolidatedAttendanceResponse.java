package com.normenia.staff;

import java.util.List;

/** A section's attendance over a date range, answered by getConsolidatedAttendanceReport. */
public class StaffConsolidatedAttendanceResponse {
    private boolean success;
    private String message;
    private List<ParametersBean> parameters;

    public boolean isSuccess() { return success; }

    public String getMessage() { return message; }

    public List<ParametersBean> getParameters() { return parameters; }

    /** One student's row; read by StaffConsolidatedAttendanceAdapter. */
    public static class ParametersBean {
        private String student_id;
        private String first_name;

        public String getStudent_id() { return student_id; }

        public String getFirst_name() { return first_name; }
    }
}
