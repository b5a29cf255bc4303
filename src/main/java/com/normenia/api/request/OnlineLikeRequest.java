/*
 * Immutable payload for a like toggle; the like state travels as a string, and the constructor
 * takes the token third and the video id fourth, so misplaced arguments compile.
 */
package com.normenia.api.request;

/** Sets whether the user likes a video ("1") or not ("0"). */
public class OnlineLikeRequest {
    private final String user_id;
    private final String login_type;
    private final String auth_token;
    private final String video_id;
    private final String is_like;

    public OnlineLikeRequest(String userId, String loginType, String authToken, String videoId, String isLike) {
        user_id = userId;
        login_type = loginType;
        auth_token = authToken;
        video_id = videoId;
        is_like = isLike;
    }
}
