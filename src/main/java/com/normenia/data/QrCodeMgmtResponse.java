package com.normenia.data;

/** The manager a scanned QR code belongs to. */
public class QrCodeMgmtResponse extends QrCodeDetailResponse {
}
