package com.normenia.api.request;

/** Asks for the students of an online test with the options they chose. */
public class GetOptionWiseStudentListRequest {
    private final String auth_token;
    private final String user_id;
    private final String video_id;
    private final String title;
    private final String assignment_id;
    private final String topic;

    public GetOptionWiseStudentListRequest(String authToken, String userId, String videoId, String title, String assignmentId, String topic) {
        auth_token = authToken;
        user_id = userId;
        video_id = videoId;
        this.title = title;
        assignment_id = assignmentId;
        this.topic = topic;
    }
}
