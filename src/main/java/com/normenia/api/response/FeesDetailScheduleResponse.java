/*
 * Holds fee totals for one schedule. Its ParametersBean is also the base that
 * FeeDetailsByScheduleAndClassResponse and TermWiseDetailResponse extend, so a field added here
 * appears in those replies too.
 */
package com.normenia.api.response;

/** Fee totals for one payment schedule and counter. */
public class FeesDetailScheduleResponse extends ApiResponse<FeesDetailScheduleResponse.ParametersBean> {

    /** Amounts are doubles so the collected share divides as a fraction. */
    public static class ParametersBean {
        /**
         * As primitive doubles, the amounts read 0.0 when not filled in, so a missing total looks
         * the same as a real zero.
         */
        private double tot_collected;
        private double tot_receivable;
        private double tot_fine_collected;
        private double tot_insta_charge;
        private double tot_insta_waiver;
        private double tot_concession;
        private double tot_allocated;
        private double tot_pending;
        /**
         * The head counts are ints while the amounts are doubles, and both counts default to 0
         * when absent.
         */
        private int tot_student;
        private int tot_collected_student;

        public double getTot_collected() { return tot_collected; }

        public double getTot_receivable() { return tot_receivable; }

        public double getTot_fine_collected() { return tot_fine_collected; }

        public double getTot_insta_charge() { return tot_insta_charge; }

        public double getTot_insta_waiver() { return tot_insta_waiver; }

        public double getTot_concession() { return tot_concession; }

        public double getTot_allocated() { return tot_allocated; }

        public double getTot_pending() { return tot_pending; }

        public int getTot_student() { return tot_student; }

        public int getTot_collected_student() { return tot_collected_student; }
    }
}
