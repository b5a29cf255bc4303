/*
 * Reports one day's fee collection: school-wide and collected head counts, the total received, the
 * total fine, and one row per student with class and amount.
 */
package com.normenia.api.response;

import java.util.List;

/** Fees collected on a date, in total and per student. */
public class StudentFeesCollectionsResponse extends ApiResponse<StudentFeesCollectionsResponse.ParametersBean> {

    public static class ParametersBean {
        /**
         * The head counts are ints and default to 0 when missing.
         */
        private int tot_actv_studs_in_schl;
        private int tot_student;
        /**
         * These totals are strings, unlike the double amounts of the schedule fee replies, so
         * parse them before adding; for example, Double.parseDouble("1500.00") gives 1500.0.
         */
        private String tot_received;
        private String tot_fine;
        private List<StudentsListBean> students_list;

        public int getTot_actv_studs_in_schl() { return tot_actv_studs_in_schl; }

        public int getTot_student() { return tot_student; }

        public String getTot_received() { return tot_received; }

        public String getTot_fine() { return tot_fine; }

        public List<StudentsListBean> getStudents_list() { return students_list; }

        public static class StudentsListBean {
            private String student_id;
            private String first_name;
            private String standard_description;
            private String section_description;
            /**
             * Each student's amount is also a string and needs the same parsing.
             */
            private String amount;

            public String getStudent_id() { return student_id; }

            public String getFirst_name() { return first_name; }

            public String getStandard_description() { return standard_description; }

            public String getSection_description() { return section_description; }

            public String getAmount() { return amount; }
        }
    }
}
