package com.normenia.QrCode;

/** The reader for a book's ISBN barcode; its first scan goes back as "isbn_data". */
public class ScannedBarcodeActivity extends QRCodeActivity {

    @Override
    protected String resultExtra() {
        return "isbn_data";
    }
}
