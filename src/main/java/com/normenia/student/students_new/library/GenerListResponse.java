/*
 * Wraps the genre list reply. Only parameters has a getter; each entry pairs a numeric id with
 * genre_name.
 */
package com.normenia.student.students_new.library;

import java.util.List;

/** The library's genres. */
public class GenerListResponse {
    private boolean success;
    private String message;
    /**
     * Null when the reply has no list; getGenerList then stays silent and never calls
     * onGenerListFetched.
     */
    private List<ParametersBean> parameters;

    public List<ParametersBean> getParameters() { return parameters; }

    public static class ParametersBean {
        private int id;
        private String genre_name;

        public int getId() { return id; }

        public String getGenre_name() { return genre_name; }
    }
}
