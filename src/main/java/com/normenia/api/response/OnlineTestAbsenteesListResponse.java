package com.normenia.api.response;

import java.util.List;

/** Students of a class with whether each has taken an online test. */
public class OnlineTestAbsenteesListResponse extends ApiResponse<List<OnlineTestAbsenteesListResponse.ParametersBean>> {

    public static class ParametersBean extends GetSubmitttedStudentListResponse.ParametersBean {
        private String test_id;

        public String getTest_id() { return test_id; }
    }
}
