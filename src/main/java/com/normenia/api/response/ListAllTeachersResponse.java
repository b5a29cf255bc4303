/*
 * Lists staff members with their class placement, phone number and photo path; staff_id is an int
 * and every other field is a string.
 */
package com.normenia.api.response;

import java.util.List;

/** The school's staff. */
public class ListAllTeachersResponse extends ApiResponse<List<ListAllTeachersResponse.ParametersBean>> {

    public static class ParametersBean {
        private int staff_id;
        private String first_name;
        private String standard_description;
        private String section_description;
        /**
         * Held as text, so leading zeros and a plus sign survive.
         */
        private String phone_number;
        // Relative to image_base_url; empty when there is no photo.
        private String image_path;
        // "Teaching", "Non Teaching" or "Others".
        private String staff_catogories;

        public int getStaff_id() { return staff_id; }

        public String getFirst_name() { return first_name; }

        public String getStandard_description() { return standard_description; }

        public String getSection_description() { return section_description; }

        public String getPhone_number() { return phone_number; }

        public String getImage_path() { return image_path; }

        /**
         * Compare with the exact strings given on the field, spacing included, for example "Non
         * Teaching".
         */
        public String getStaff_catogories() { return staff_catogories; }
    }
}
