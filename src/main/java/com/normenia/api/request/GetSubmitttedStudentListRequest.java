/*
 * Immutable payload for one task's submissions, limited by class and section ids; unlike requests
 * that lead with the token, its constructor takes user id and login type first, and all six are
 * unchecked strings.
 */
package com.normenia.api.request;

/** Asks which students of a class submitted a task. */
public class GetSubmitttedStudentListRequest {
    private final String user_id;
    private final String login_type;
    private final String auth_token;
    private final String assignment_id;
    private final String standard_id;
    private final String section_id;

    public GetSubmitttedStudentListRequest(String userId, String loginType, String authToken, String assignmentId, String standardId, String sectionId) {
        user_id = userId;
        login_type = loginType;
        auth_token = authToken;
        assignment_id = assignmentId;
        standard_id = standardId;
        section_id = sectionId;
    }
}
