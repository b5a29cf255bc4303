/*
 * Immutable payload for deleting one question; it names only the question id, not its video, and
 * the constructor takes that id first and the token last.
 */
package com.normenia.api.request;

/** Deletes a question asked on a video. */
public class RemoveQuestionRequest {
    private final String question_id;
    private final String user_id;
    private final String login_type;
    private final String auth_token;

    public RemoveQuestionRequest(String questionId, String userId, String loginType, String authToken) {
        question_id = questionId;
        user_id = userId;
        login_type = loginType;
        auth_token = authToken;
    }
}
