// Stand-in for PayU's payment screen, not a rebuild: it takes no payment and always answers unpaid.
package com.payu.payuui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payu.india.Model.PaymentParams;

import org.json.JSONException;
import org.json.JSONObject;

/** Returns at once a "payu_response" whose status is "failure", echoing the transaction id and amount. */
public class PayUBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentParams params = (PaymentParams) getIntent().getSerializableExtra("payment_params");
        JSONObject response = new JSONObject();
        try {
            response.put("status", "failure");
            response.put("id", params != null && params.getTxnId() != null ? params.getTxnId() : "");
            response.put("amount", params != null && params.getAmount() != null ? params.getAmount() : "");
            response.put("Error_Message", "Online payment is not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_CANCELED, new Intent().putExtra("payu_response", response.toString()));
        finish();
    }
}
