package com.normenia.data;

/** Asks who a scanned QR code belongs to. */
public class QrCodeDetailRequest {
    private String login_id;
    private String auth_token;
    private String qr_code;

    public QrCodeDetailRequest(String loginId, String authToken, String qrCode) {
        this.login_id = loginId;
        this.auth_token = authToken;
        this.qr_code = qrCode;
    }
}
