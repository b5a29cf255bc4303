/*
 * Immutable feed query of nine strings: three identify the caller and six narrow the results.
 * Nothing here checks the date format or requires any filter to be set.
 */
package com.normenia.api.request;

/** Asks for the online class feed of a date, filtered by chapter, topic, subject and class. */
public class GetOnlineVideosRequest {
    private final String user_id;
    private final String login_type;
    private final String auth_token;
    private final String date;
    private final String chapter;
    private final String topic;
    private final String subject_id;
    private final String standard_id;
    private final String section_id;

    /**
     * Nine String parameters in a row, with the token third, so any transposition compiles;
     * callers must match the field order exactly.
     */
    public GetOnlineVideosRequest(String userId, String loginType, String authToken, String date, String chapter, String topic, String subjectId, String standardId, String sectionId) {
        user_id = userId;
        login_type = loginType;
        auth_token = authToken;
        this.date = date;
        this.chapter = chapter;
        this.topic = topic;
        subject_id = subjectId;
        standard_id = standardId;
        section_id = sectionId;
    }
}
