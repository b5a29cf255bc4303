package com.normenia.api.request;

/** Asks for a fee term's figures at one counter; auth_token signs the parameters. */
public class TermWiseDetailRequest {
    private final String auth_token;
    private final String user_id;
    private final String user_type_id;
    private final String schedule_id;
    private final String counter_id;

    public TermWiseDetailRequest(String authToken, String userId, String userTypeId, String scheduleId, String counterId) {
        auth_token = authToken;
        user_id = userId;
        user_type_id = userTypeId;
        schedule_id = scheduleId;
        counter_id = counterId;
    }
}
