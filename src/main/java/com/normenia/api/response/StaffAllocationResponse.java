/*
 * Lists a staff member's teaching allocations, each pairing a standard, a section and a subject by
 * id with their display names.
 */
package com.normenia.api.response;

import java.util.List;

/** The class, section and subject allocations of a staff member. */
public class StaffAllocationResponse extends ApiResponse<List<StaffAllocationResponse.ParametersBean>> {

    public static class ParametersBean {
        /**
         * The ids are ints that default to 0 when absent, so a 0 cannot be told apart from a
         * missing id.
         */
        private int standard_id;
        private int section_id;
        private int subject_id;
        private String standard_description;
        private String section_description;
        private String subject_name;

        public int getStandard_id() { return standard_id; }

        public int getSection_id() { return section_id; }

        public int getSubject_id() { return subject_id; }

        public String getStandard_description() { return standard_description; }

        public String getSection_description() { return section_description; }

        public String getSubject_name() { return subject_name; }
    }
}
