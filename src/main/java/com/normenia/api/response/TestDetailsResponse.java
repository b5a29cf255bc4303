package com.normenia.api.response;

import java.util.List;

/** A subjective test's attempt details for a student. */
public class TestDetailsResponse extends ApiResponse<List<TestDetailsResponse.ParametersBean>> {

    public static class ParametersBean {
        private String is_attachment_available;
        // Seconds left to answer; negative when there is no time limit.
        private String duration;

        public String getIs_attachment_available() { return is_attachment_available; }

        public String getDuration() { return duration; }
    }
}
