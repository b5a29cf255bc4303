/*
 * Immutable payload for marking one submission: the constructor copies eight strings into final
 * fields in declaration order, and swapping the trailing mark, flag, remarks or attachment
 * arguments still compiles.
 */
package com.normenia.api.request;

/** A staff evaluation of a submission: marks, checked flag and remarks. */
public class EvaluateSubmissionRequest {
    private final String auth_token;
    private final String user_id;
    private final String login_type;
    private final String ans_id;
    /**
     * Sent as given; nothing here checks that the mark is numeric or within any range.
     */
    private final String mark;
    private final String is_checked;
    private final String remarks;
    // The callers always send "" here.
    private final String attachment;

    public EvaluateSubmissionRequest(String authToken, String userId, String loginType, String ansId, String mark, String isChecked, String remarks, String attachment) {
        auth_token = authToken;
        user_id = userId;
        login_type = loginType;
        ans_id = ansId;
        this.mark = mark;
        is_checked = isChecked;
        this.remarks = remarks;
        this.attachment = attachment;
    }
}
