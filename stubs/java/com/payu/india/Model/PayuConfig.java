// Stand-in for the PayU SDK's PayuConfig, not a rebuild: holds what the app sets.
package com.payu.india.Model;

import java.io.Serializable;

public class PayuConfig implements Serializable {
    private int environment;

    /** 0 live, 2 test. */
    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    @Override
    public String toString() {
        return "PayuConfig{environment=" + environment + "}";
    }
}
