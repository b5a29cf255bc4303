package com.normenia.api.response;

import java.util.List;

/** Students of a class with their status on a subjective test. */
public class GetStatusOfStudentListResponse extends ApiResponse<List<GetStatusOfStudentListResponse.ParametersBean>> {

    public static class ParametersBean extends GetSubmitttedStudentListResponse.ParametersBean {
    }
}
