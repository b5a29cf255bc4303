/*
 * Immutable payload naming the user, the test and the video holding it; it carries the token and
 * user id but has no login_type field.
 */
package com.normenia.api.request;

/** Lets a student take an online test again. */
public class AllowRetryTestRequest {
    private final String auth_token;
    private final String user_id;
    private final String test_id;
    private final String video_id;

    public AllowRetryTestRequest(String authToken, String userId, String testId, String videoId) {
        auth_token = authToken;
        user_id = userId;
        test_id = testId;
        video_id = videoId;
    }
}
