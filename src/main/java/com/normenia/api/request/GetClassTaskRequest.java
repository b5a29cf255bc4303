/*
 * Immutable payload for one video's tasks; its constructor puts the video id first and the token
 * last, and misordered String arguments still compile.
 */
package com.normenia.api.request;

/** Asks for the tasks posted on a video. */
public class GetClassTaskRequest {
    private final String video_id;
    private final String user_id;
    private final String login_type;
    private final String auth_token;

    public GetClassTaskRequest(String videoId, String userId, String loginType, String authToken) {
        video_id = videoId;
        user_id = userId;
        login_type = loginType;
        auth_token = authToken;
    }
}
