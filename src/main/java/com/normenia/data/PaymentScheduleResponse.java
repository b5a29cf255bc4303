/*
 * Holds a student's fee schedules as Gson reads them; each entry has an id, title, status, amount,
 * date range, fine and term id strings. The int id matches the fees_payment_schedule_id parameter
 * that getPaymentScheduleDetails takes. The term id fields are strings, as are the term_ids and
 * unpaid_term_ids query parameters in ApiInterface.
 */
package com.normenia.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A student's fee payment schedules, answered by getPaymentSchedule. */
public class PaymentScheduleResponse {
    private boolean success;
    private String message;
    private List<ParametersEntity> parameters;

    public boolean isSuccess() { return success; }

    public String getMessage() { return message; }

    public List<ParametersEntity> getParameters() { return parameters; }

    /** One schedule; also the sticky EventBus event that opens its details. */
    public static class ParametersEntity {
        @SerializedName(value = "fees_payment_schedule_id", alternate = {"feesPaymentScheduleId"})
        private int feesPaymentScheduleId;
        @SerializedName(value = "payment_schedule_title", alternate = {"paymentScheduleTitle"})
        private String paymentScheduleTitle;
        private String status;
        private String amount;
        /** A range "start - end". */
        private String date;
        private String fine;
        /**
         * Kept as one string. Nothing here splits it into separate ids, so it can be passed on as
         * it came.
         */
        private String unpaid_term_ids;
        private String term_ids;
        private String app_fee_view;

        public int getFeesPaymentScheduleId() { return feesPaymentScheduleId; }

        public String getPaymentScheduleTitle() { return paymentScheduleTitle; }

        public String getStatus() { return status; }

        public String getAmount() { return amount; }

        public String getDate() { return date; }

        public String getFine() { return fine; }

        public String getUnpaid_term_ids() { return unpaid_term_ids; }

        public String getTerm_ids() { return term_ids; }

        public String getApp_fee_view() { return app_fee_view; }
    }
}
