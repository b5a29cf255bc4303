/*
 * Holds the fee breakdown that Gson reads for one schedule: a success flag and a single Parameters
 * object. That object carries totals, the amounts still to pay with and without fine, two payu_
 * settings, and lists of concessions, components and payments. Each item type carries only a boxed
 * amount.
 */
package com.normenia.data;

import java.util.List;

/** The breakdown of one fee schedule, answered by getPaymentScheduleDetails. */
public class PaymentScheduleDetailsResponse {
    private boolean success;
    private String message;
    /**
     * A single object here, unlike the list in PaymentScheduleResponse, and null if the key is
     * absent.
     */
    private Parameters parameters;

    public boolean getSuccess() { return success; }

    public Parameters getParameters() { return parameters; }

    public static class Parameters {
        private String status;
        /**
         * A boxed Double, so it is null when absent, and unboxing it straight into a double throws
         * NullPointerException. The totals below are strings and need parsing before any
         * arithmetic.
         */
        private Double fine;
        private String total_insta_charge;
        private String total_insta_waiver_amount;
        private String final_payable;
        private String rem_conc_amnt;
        private String rem_amnt_to_pay;
        private String rem_amnt_to_pay_without_fine;
        private String payu_env;
        private String payu_mid;
        /**
         * Each list is null when its key is absent. Summing one, for example components of 1200.0
         * and 300.0 giving 1500.0, needs a null check on the list and on each boxed amount.
         */
        private List<Concession> concessions;
        private List<Component> components;
        private List<Payment> payment;

        public String getStatus() { return status; }

        public Double getFine() { return fine; }

        public String getTotal_insta_charge() { return total_insta_charge; }

        public String getTotal_insta_waiver_amount() { return total_insta_waiver_amount; }

        public String getFinal_payable() { return final_payable; }

        public String getRem_conc_amnt() { return rem_conc_amnt; }

        public String getRem_amnt_to_pay() { return rem_amnt_to_pay; }

        public String getRem_amnt_to_pay_without_fine() { return rem_amnt_to_pay_without_fine; }

        public String getPayu_env() { return payu_env; }

        public String getPayu_mid() { return payu_mid; }

        public List<Concession> getConcessions() { return concessions; }

        public List<Component> getComponents() { return components; }

        public List<Payment> getPayment() { return payment; }
    }

    public static class Component {
        private Double amount;

        public Double getAmount() { return amount; }
    }

    public static class Concession {
        private Double amount;

        public Double getAmount() { return amount; }
    }

    public static class Payment {
        private Double amount;

        public Double getAmount() { return amount; }
    }
}
