package com.normenia.api.request;

/** Asks for the staff ("Staff") or admin ("Admin") users to chat with. */
public class GetStaffOrAdminUsersListRequest {
    private final String auth_token;
    private final String login_id;
    private final String login_type;
    private final String search_type;

    public GetStaffOrAdminUsersListRequest(String authToken, String loginId, String loginType, String searchType) {
        auth_token = authToken;
        login_id = loginId;
        login_type = loginType;
        search_type = searchType;
    }
}
