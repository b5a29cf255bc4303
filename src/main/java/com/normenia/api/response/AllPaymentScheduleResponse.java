/*
 * Gson target for the schedule list; each bean holds an int id and a title, read by field name.
 */
package com.normenia.api.response;

import java.util.List;

/** The school's fee payment schedules. */
public class AllPaymentScheduleResponse extends ApiResponse<List<AllPaymentScheduleResponse.ParametersBean>> {

    public static class ParametersBean {
        /**
         * An absent key leaves the default 0, so a zero id cannot be told apart from a missing
         * one.
         */
        private int fees_payment_schedule_master_id;
        private String payment_schedule_title;

        public int getFees_payment_schedule_master_id() { return fees_payment_schedule_master_id; }

        public void setFees_payment_schedule_master_id(int id) { fees_payment_schedule_master_id = id; }

        public String getPayment_schedule_title() { return payment_schedule_title; }

        public void setPayment_schedule_title(String title) { payment_schedule_title = title; }
    }
}
