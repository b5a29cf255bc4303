/*
 * Immutable payload for one view event; its four strings follow the same constructor order as
 * JoinMeetingRequest, GetAbsenteesRequest and ZoomStudentListRequest.
 */
package com.normenia.api.request;

/** Records that the user viewed a video. */
public class PutViewRequest {
    private final String auth_token;
    private final String user_id;
    private final String video_id;
    private final String login_type;

    public PutViewRequest(String authToken, String userId, String videoId, String loginType) {
        auth_token = authToken;
        user_id = userId;
        video_id = videoId;
        login_type = loginType;
    }
}
