package com.normenia.api.request;

/** A student's question on a video, with optional attachments. */
public class AskQuestionRequest {
    private final String video_id;
    private final String question;
    private final String auth_token;
    private final String user_id;
    private final String login_type;
    // Comma-separated base64 files, with their extensions and names in the same order.
    private final String attachment;
    private final String extension;
    private final String file_name;

    public AskQuestionRequest(String videoId, String question, String authToken, String userId, String loginType, String attachment, String extension, String fileName) {
        video_id = videoId;
        this.question = question;
        auth_token = authToken;
        user_id = userId;
        login_type = loginType;
        this.attachment = attachment;
        this.extension = extension;
        file_name = fileName;
    }
}
