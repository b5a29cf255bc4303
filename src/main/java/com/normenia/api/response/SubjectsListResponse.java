/*
 * Lists a student's subjects as id and name strings; a row shows as its name wherever toString is
 * used.
 */
package com.normenia.api.response;

import java.util.List;

/** A student's subjects. */
public class SubjectsListResponse extends ApiResponse<List<SubjectsListResponse.ParametersEntity>> {

    public static class ParametersEntity {
        private String subject_id;
        private String subject_name;

        public String getSubject_id() { return subject_id; }

        public String getSubject_name() { return subject_name; }

        /** The spinner row: the subject name. */
        @Override
        public String toString() {
            // Returns null when subject_name is missing, whereas ModulesResponse goes through
            // String.valueOf and gives the text "null".
            return subject_name;
        }
    }
}
