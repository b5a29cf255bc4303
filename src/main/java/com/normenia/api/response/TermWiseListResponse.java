/*
 * Lists fee terms as an int id and a name; a missing id reads as 0.
 */
package com.normenia.api.response;

import java.util.List;

/** The school's fee terms. */
public class TermWiseListResponse extends ApiResponse<List<TermWiseListResponse.ParametersBean>> {

    public static class ParametersBean {
        private int fees_term_id;
        private String fees_term_name;

        public int getFees_term_id() { return fees_term_id; }

        public String getFees_term_name() { return fees_term_name; }
    }
}
