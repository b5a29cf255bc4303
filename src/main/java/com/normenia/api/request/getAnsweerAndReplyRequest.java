package com.normenia.api.request;

/** Asks for a student's submission on a task and its evaluation. */
public class getAnsweerAndReplyRequest {
    private final String auth_token;
    private final String user_id;
    private final String assignment_id;

    public getAnsweerAndReplyRequest(String authToken, String userId, String assignmentId) {
        auth_token = authToken;
        user_id = userId;
        assignment_id = assignmentId;
    }
}
