/*
 * Holds the school contact reply as Gson reads it: a success flag and a list of rows with address,
 * email, phone, website and coordinates. The rows are read through camelCase getters over
 * snake_case fields.
 */
package com.normenia.data;

import java.util.List;

/** The school's contact details, answered by getSchoolDetails. */
public class SchoolDetailsResponse {
    private boolean success;
    private String message;
    /**
     * Null when the key is absent, so a caller taking the first row must check both for null and
     * for an empty list.
     */
    private List<Parameter> parameters;

    public boolean getSuccess() {
        return success;
    }

    public List<Parameter> getParameters() {
        return parameters;
    }

    public static class Parameter {
        private String address;
        private String email_id;
        private String phone_number;
        private String website_address;
        /**
         * Latitude and longitude arrive as strings. Using them as coordinates needs
         * Double.parseDouble, which throws NumberFormatException on empty or malformed text.
         */
        private String latitude;
        private String longitude;

        public String getAddress() {
            return address;
        }

        public String getEmailId() {
            return email_id;
        }

        public String getPhoneNumber() {
            return phone_number;
        }

        public String getWebsiteAddress() {
            return website_address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
