package com.normenia.api.response;

import java.util.List;

/** Students of a section, or those matching an admission number. */
public class ListStudentsResponse extends ApiResponse<List<ListStudentsResponse.ParametersBean>> {

    public static class ParametersBean {
        private int student_id;
        private String first_name;

        public int getStudent_id() { return student_id; }

        public String getFirst_name() { return first_name; }
    }
}
