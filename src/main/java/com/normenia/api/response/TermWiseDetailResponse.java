package com.normenia.api.response;

/** Fee totals for one term and counter; the same figures as a schedule's. */
public class TermWiseDetailResponse extends ApiResponse<TermWiseDetailResponse.ParametersBean> {

    public static class ParametersBean extends FeesDetailScheduleResponse.ParametersBean {
    }
}
