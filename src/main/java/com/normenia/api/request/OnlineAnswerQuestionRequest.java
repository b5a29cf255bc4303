package com.normenia.api.request;

/** A staff answer to a student's question, with optional attachments. */
public class OnlineAnswerQuestionRequest {
    private final String video_id;
    private final String question_id;
    private final String answer;
    private final String auth_token;
    private final String user_id;
    private final String login_type;
    // Comma-separated base64 files, with their names and extensions in the same order.
    private final String attachment;
    private final String file_name;
    private final String extension;

    public OnlineAnswerQuestionRequest(String videoId, String questionId, String answer, String authToken, String userId, String loginType, String attachment, String fileName, String extension) {
        video_id = videoId;
        question_id = questionId;
        this.answer = answer;
        auth_token = authToken;
        user_id = userId;
        login_type = loginType;
        this.attachment = attachment;
        file_name = fileName;
        this.extension = extension;
    }
}
