/*
 * Adds a per-student breakdown to the schedule fee totals. ParametersBean inherits every total and
 * getter from FeesDetailScheduleResponse.ParametersBean and adds only the students_splitups list.
 */
package com.normenia.api.response;

import java.util.List;

/** Fee totals of one class for a schedule, with each student's split. */
public class FeeDetailsByScheduleAndClassResponse extends ApiResponse<FeeDetailsByScheduleAndClassResponse.ParametersBean> {

    public static class ParametersBean extends FeesDetailScheduleResponse.ParametersBean {
        /**
         * Nothing here initialises it, so it stays null unless filled; check for null before
         * iterating.
         */
        private List<StudentsSplitupsBean> students_splitups;

        public List<StudentsSplitupsBean> getStudents_splitups() { return students_splitups; }

        /**
         * Each row holds one student's collected and pending amounts as doubles, like the class
         * totals.
         */
        public static class StudentsSplitupsBean {
            private String student_id;
            private String first_name;
            private double tot_collected;
            private double tot_pending;

            public String getStudent_id() { return student_id; }

            public String getFirst_name() { return first_name; }

            public double getTot_collected() { return tot_collected; }

            public double getTot_pending() { return tot_pending; }
        }
    }
}
