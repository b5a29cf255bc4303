/*
 * Immutable payload that pairs an MCQ id with its assignment id alongside the caller's token, user
 * id and login type; the five strings are stored exactly in parameter order.
 */
package com.normenia.api.request;

/** Asks for the students who answered an MCQ task. */
public class GetMcqStudentListRequest {
    private final String auth_token;
    private final String user_id;
    private final String login_type;
    private final String mcq_id;
    private final String assignment_id;

    public GetMcqStudentListRequest(String authToken, String userId, String loginType, String mcqId, String assignmentId) {
        auth_token = authToken;
        user_id = userId;
        login_type = loginType;
        mcq_id = mcqId;
        assignment_id = assignmentId;
    }
}
