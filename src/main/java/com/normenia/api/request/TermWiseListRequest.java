package com.normenia.api.request;

/** Asks for the school's fee terms; auth_token signs the parameters. */
public class TermWiseListRequest {
    private final String auth_token;
    private final String user_id;
    private final String user_type_id;

    public TermWiseListRequest(String authToken, String userId, String userTypeId) {
        auth_token = authToken;
        user_id = userId;
        user_type_id = userTypeId;
    }
}
