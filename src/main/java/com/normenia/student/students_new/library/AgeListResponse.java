/*
 * Wraps the age-group list reply. success and message are kept but have no getter, so screens read
 * only parameters, one age_id and description per group.
 */
package com.normenia.student.students_new.library;

import java.util.List;

/** The reader age groups a book can be meant for. */
public class AgeListResponse {
    private boolean success;
    private String message;
    /**
     * Null when the reply has no list; LibraryManager.getAgeList then hands nothing to the screen
     * and shows no message.
     */
    private List<ParametersBean> parameters;

    public List<ParametersBean> getParameters() { return parameters; }

    public static class ParametersBean {
        private String age_id;
        private String age_description;

        public String getAge_id() { return age_id; }

        public String getAge_description() { return age_description; }
    }
}
