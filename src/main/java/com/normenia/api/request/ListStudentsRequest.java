package com.normenia.api.request;

/** Asks for the students of a section. */
public class ListStudentsRequest {
    private final String section_id;

    public ListStudentsRequest(String sectionId) {
        section_id = sectionId;
    }
}
