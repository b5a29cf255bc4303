package com.normenia.api.response;

import java.util.List;

/** A college student's attendance for one date, one entry per subject. */
public class CollegeAttendanceResponse extends ApiResponse<List<CollegeAttendanceResponse.ParametersEntity>> {

    public static class ParametersEntity {
        private String subject_name;
        private String status;

        public String getSubject_name() { return subject_name; }

        public String getStatus() { return status; }

        /** The dialog row: subject and status, e.g. "Physics : Absent". */
        @Override
        public String toString() {
            return subject_name + " : " + status;
        }
    }
}
