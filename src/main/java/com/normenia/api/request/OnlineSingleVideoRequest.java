/*
 * Immutable payload for fetching one post; the constructor order is user id, login type, video id,
 * token, and swapped String arguments still compile.
 */
package com.normenia.api.request;

/** Asks for one online class post. */
public class OnlineSingleVideoRequest {
    private final String user_id;
    private final String login_type;
    private final String video_id;
    private final String auth_token;

    public OnlineSingleVideoRequest(String userId, String loginType, String videoId, String authToken) {
        user_id = userId;
        login_type = loginType;
        video_id = videoId;
        auth_token = authToken;
    }
}
