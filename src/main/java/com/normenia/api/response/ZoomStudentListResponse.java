package com.normenia.api.response;

import java.util.List;

/** Students of a class with whether each attended a live meeting. */
public class ZoomStudentListResponse extends ApiResponse<List<ZoomStudentListResponse.ParametersBean>> {

    public static class ParametersBean {
        private String student_id;
        private String first_name;
        // "1" when attended.
        private String is_attend;

        public String getStudent_id() { return student_id; }

        public String getFirst_name() { return first_name; }

        public String getIs_attend() { return is_attend; }
    }
}
