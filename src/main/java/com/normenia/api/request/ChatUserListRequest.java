package com.normenia.api.request;

/** Asks for the chat contacts, optionally searched by admission number or limited to a class. */
public class ChatUserListRequest {
    private final String auth_token;
    private final String login_id;
    private final String login_type;
    private final String search;
    private final String standard_id;
    private final String section_id;

    public ChatUserListRequest(String authToken, String loginId, String loginType, String search, String standardId, String sectionId) {
        auth_token = authToken;
        login_id = loginId;
        login_type = loginType;
        this.search = search;
        standard_id = standardId;
        section_id = sectionId;
    }
}
