/*
 * Immutable payload for switching one video's visibility; the constructor copies five strings into
 * final fields whose names, with no getters, are the keys a reflective serializer writes.
 */
package com.normenia.api.request;

/** Turns a posted video on ("1") or off ("0") for students. */
public class ActiveStatusRequest {
    private final String auth_token;
    private final String user_id;
    private final String login_type;
    private final String video_id;
    private final String status;

    public ActiveStatusRequest(String authToken, String userId, String loginType, String videoId, String status) {
        auth_token = authToken;
        user_id = userId;
        login_type = loginType;
        video_id = videoId;
        this.status = status;
    }
}
