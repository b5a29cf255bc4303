package com.normenia.api.request;

/** Asks for a student's inbox messages of a type. */
public class FilteredInboxMessageRequest {
    private final String student_id;
    private final String type;

    public FilteredInboxMessageRequest(String studentId, String type) {
        student_id = studentId;
        this.type = type;
    }
}
