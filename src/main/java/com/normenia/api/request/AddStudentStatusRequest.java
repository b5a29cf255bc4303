/*
 * Immutable payload for one progress update on one task: the constructor copies six strings into
 * final fields in declaration order. Status is not checked here, so any string reaches the
 * request.
 */
package com.normenia.api.request;

/** Records a student's progress on a task, e.g. "Started" or "Uploading". */
public class AddStudentStatusRequest {
    private final String auth_token;
    private final String video_id;
    private final String user_id;
    private final String login_type;
    private final String assignment_id;
    private final String status;

    public AddStudentStatusRequest(String authToken, String videoId, String userId, String loginType, String assignmentId, String status) {
        auth_token = authToken;
        video_id = videoId;
        user_id = userId;
        login_type = loginType;
        assignment_id = assignmentId;
        this.status = status;
    }
}
