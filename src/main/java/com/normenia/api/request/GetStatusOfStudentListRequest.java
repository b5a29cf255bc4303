/*
 * Immutable payload naming a video and one of its assignments, along with the caller's token, user
 * id and login type; the five strings are stored in constructor order without checks.
 */
package com.normenia.api.request;

/** Asks for the students' status on a subjective test. */
public class GetStatusOfStudentListRequest {
    private final String auth_token;
    private final String user_id;
    private final String login_type;
    private final String video_id;
    private final String assignment_id;

    public GetStatusOfStudentListRequest(String authToken, String userId, String loginType, String videoId, String assignmentId) {
        auth_token = authToken;
        user_id = userId;
        login_type = loginType;
        video_id = videoId;
        assignment_id = assignmentId;
    }
}
