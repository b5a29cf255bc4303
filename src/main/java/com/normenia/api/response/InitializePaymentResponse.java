/*
 * Describes a started payment: a transaction id plus student and father details, all as strings.
 * Gson fills it, and four of the fields accept either a snake_case or a camelCase key.
 */
package com.normenia.api.response;

import com.google.gson.annotations.SerializedName;

/** A new fee payment transaction and the payer details the payment gateways need. */
public class InitializePaymentResponse extends ApiResponse<InitializePaymentResponse.ParametersEntity> {

    public static class ParametersEntity {
        /**
         * Gson reads transaction_id, or the alternate transactionId, into this one field, so
         * either key spelling yields the same value.
         */
        @SerializedName(value = "transaction_id", alternate = {"transactionId"})
        private String transactionId;
        @SerializedName(value = "first_name", alternate = {"firstName"})
        private String firstName;
        /**
         * These fields have no annotation, so only the exact snake_case key fills them; a
         * camelCase key such as admissionNumber is ignored and the field stays null.
         */
        private String admission_number;
        private String date_of_birth;
        private String standard_description;
        private String section_description;
        private String father_name;
        @SerializedName(value = "father_mail_id", alternate = {"fatherMailId"})
        private String fatherMailId;
        @SerializedName(value = "father_mobile_phone", alternate = {"fatherMobilePhone"})
        private String fatherMobilePhone;

        public String getTransactionId() { return transactionId; }

        public String getFirstName() { return firstName; }

        public String getAdmission_number() { return admission_number; }

        public String getDate_of_birth() { return date_of_birth; }

        public String getStandard_description() { return standard_description; }

        public String getSection_description() { return section_description; }

        public String getFather_name() { return father_name; }

        public String getFatherMailId() { return fatherMailId; }

        public String getFatherMobilePhone() { return fatherMobilePhone; }
    }
}
