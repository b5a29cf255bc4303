// Stand-in for the PayU SDK's Payu, not a rebuild: the payment service here never takes a payment.
package com.payu.india.Payu;

import android.content.Context;

public class Payu {
    private static Payu instance;

    private Payu() {
    }

    /** The one instance; there is no SDK to set up with the context. */
    public static synchronized Payu setInstance(Context context) {
        if (instance == null) instance = new Payu();
        return instance;
    }
}
