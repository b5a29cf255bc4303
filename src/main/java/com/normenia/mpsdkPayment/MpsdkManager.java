package com.normenia.mpsdkPayment;

import android.content.Intent;

import com.normenia.api.response.InitializePaymentResponse;
import com.normenia.student.students_new.FeesDetailsActivity;

/**
 * The MPSDK payment helper of the fees screen. No payment service can be had here, so, like the
 * PayU stand-in, it takes no payment: payment() answers at once that the payment did not go
 * through, as the result FeesDetailsActivity.onActivityResult reads (result code
 * MPSDK_REQUEST_CODE with "status" and the response key/value arrays).
 */
public class MpsdkManager {
    private final FeesDetailsActivity activity;

    public MpsdkManager(FeesDetailsActivity activity) {
        this.activity = activity;
    }

    public void payment(InitializePaymentResponse.ParametersEntity transaction) {
        String id = transaction != null && transaction.getTransactionId() != null ? transaction.getTransactionId() : "";
        Intent data = new Intent()
                .putExtra("status", "Online payment is not available")
                .putExtra("responseKeyArray", new String[]{"transaction_id", "status"})
                .putExtra("responseValueArray", new String[]{id, "failure"});
        activity.onActivityResult(FeesDetailsActivity.MPSDK_REQUEST_CODE, FeesDetailsActivity.MPSDK_REQUEST_CODE, data);
    }
}
