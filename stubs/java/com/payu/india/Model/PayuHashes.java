// Stand-in for the PayU SDK's PayuHashes, not a rebuild: holds the hashes the app sets.
package com.payu.india.Model;

import java.io.Serializable;

/**
 * Each hash is stored but has no getter, so none can be read back. PayU's PayuHashes has getters
 * for them.
 */
public class PayuHashes implements Serializable {
    private String paymentHash;
    private String merchantIbiboCodesHash;
    private String vasForMobileSdkHash;
    private String paymentRelatedDetailsForMobileSdkHash;
    private String deleteCardHash;
    private String storedCardsHash;
    private String editCardHash;
    private String saveCardHash;
    private String checkOfferStatusHash;
    private String checkIsDomesticHash;

    public void setPaymentHash(String v) {
        paymentHash = v;
    }

    public void setMerchantIbiboCodesHash(String v) {
        merchantIbiboCodesHash = v;
    }

    public void setVasForMobileSdkHash(String v) {
        vasForMobileSdkHash = v;
    }

    public void setPaymentRelatedDetailsForMobileSdkHash(String v) {
        paymentRelatedDetailsForMobileSdkHash = v;
    }

    public void setDeleteCardHash(String v) {
        deleteCardHash = v;
    }

    public void setStoredCardsHash(String v) {
        storedCardsHash = v;
    }

    public void setEditCardHash(String v) {
        editCardHash = v;
    }

    public void setSaveCardHash(String v) {
        saveCardHash = v;
    }

    public void setCheckOfferStatusHash(String v) {
        checkOfferStatusHash = v;
    }

    public void setCheckIsDomesticHash(String v) {
        checkIsDomesticHash = v;
    }
}
