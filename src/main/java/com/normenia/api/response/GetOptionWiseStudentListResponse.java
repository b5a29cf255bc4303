package com.normenia.api.response;

import java.util.List;

/** Students who took an online test, each with the option they chose. */
public class GetOptionWiseStudentListResponse extends ApiResponse<List<GetOptionWiseStudentListResponse.ParametersBean>> {

    public static class ParametersBean extends GetSubmitttedStudentListResponse.ParametersBean {
        private String option_name;

        public String getOption_name() { return option_name; }
    }
}
