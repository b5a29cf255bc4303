/*
 * Immutable payload for one test's attendance in a class: token, user id and login type identify
 * the caller, while the video, standard and section ids select what is counted.
 */
package com.normenia.api.request;

/** Asks which students of a class took an online test. */
public class OnlineTestAbsenteesListRequest {
    private final String auth_token;
    private final String user_id;
    private final String login_type;
    private final String video_id;
    private final String standard_id;
    private final String section_id;

    public OnlineTestAbsenteesListRequest(String authToken, String userId, String loginType, String videoId, String standardId, String sectionId) {
        auth_token = authToken;
        user_id = userId;
        login_type = loginType;
        video_id = videoId;
        standard_id = standardId;
        section_id = sectionId;
    }
}
