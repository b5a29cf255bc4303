package com.normenia.data;

/** The student a scanned QR code belongs to; the staff and management lookups answer the same shape. */
public class QrCodeDetailResponse {
    private boolean success;
    private String message;
    private User parameters;

    public boolean isSuccess() { return success; }

    public User getParameters() { return parameters; }

    /** A student, staff member or manager, as far as the library screens need one. */
    public static class User {
        private int student_id;
        private int staff_id;
        private int mgmt_id;
        private String first_name;
        private String last_name;
        private String standard_description;
        private String section_description;

        public int getStudent_id() { return student_id; }

        public int getStaff_id() { return staff_id; }

        public int getMgmt_id() { return mgmt_id; }

        public String getFirst_name() { return first_name; }

        public String getLast_name() { return last_name; }

        public String getStandard_description() { return standard_description; }

        public String getSection_description() { return section_description; }
    }
}
