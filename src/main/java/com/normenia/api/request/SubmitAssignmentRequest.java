package com.normenia.api.request;

/** A student's submission: subjective answer, assignment reply or chosen MCQ option, with attachments. */
public class SubmitAssignmentRequest {
    private final String video_id;
    private final String assignment_id;
    private final String answer;
    private final String reply;
    private final String mcq_id;
    private final String auth_token;
    private final String user_id;
    private final String login_type;
    // Comma-separated base64 files, with their extensions and names in the same order.
    private final String attachment;
    private final String extension;
    private final String file_name;

    public SubmitAssignmentRequest(String videoId, String assignmentId, String answer, String reply, String mcqId, String authToken, String userId, String loginType, String attachment, String extension, String fileName) {
        video_id = videoId;
        assignment_id = assignmentId;
        this.answer = answer;
        this.reply = reply;
        mcq_id = mcqId;
        auth_token = authToken;
        user_id = userId;
        login_type = loginType;
        this.attachment = attachment;
        this.extension = extension;
        file_name = fileName;
    }
}
