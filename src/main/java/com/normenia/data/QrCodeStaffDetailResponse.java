package com.normenia.data;

/** The staff member a scanned QR code belongs to. */
public class QrCodeStaffDetailResponse extends QrCodeDetailResponse {
}
