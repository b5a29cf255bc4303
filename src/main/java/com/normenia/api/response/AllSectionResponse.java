/*
 * Gson target for the section list; both fields are strings read by their snake_case keys, and
 * each stays null when its key is missing.
 */
package com.normenia.api.response;

import java.util.List;

/** All class sections. */
public class AllSectionResponse extends ApiResponse<List<AllSectionResponse.ParametersBean>> {

    public static class ParametersBean {
        private String section_id;
        private String section_description;

        public String getSection_id() { return section_id; }

        public String getSection_description() { return section_description; }
    }
}
