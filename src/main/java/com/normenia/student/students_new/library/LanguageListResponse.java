/*
 * Wraps the language list reply. Only parameters has a getter; each entry pairs language_id with
 * language_name.
 */
package com.normenia.student.students_new.library;

import java.util.List;

/** The languages library books are in. */
public class LanguageListResponse {
    private boolean success;
    private String message;
    /**
     * Null when the reply has no list; getLanguageList then stays silent and never calls
     * onLanguageListFetched.
     */
    private List<ParametersBean> parameters;

    public List<ParametersBean> getParameters() { return parameters; }

    public static class ParametersBean {
        private int language_id;
        private String language_name;

        public int getLanguage_id() { return language_id; }

        public String getLanguage_name() { return language_name; }
    }
}
