package com.normenia.QrCode;

import android.content.Intent;
import android.os.Bundle;

import com.normenia.global.BaseActivity;

import info.androidhive.barcode.BarcodeReader;

/** Hosts the barcode reader; its first scan goes back to the caller as "qr_data". */
public class QRCodeActivity extends BaseActivity implements BarcodeReader.BarcodeReaderListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarcodeReader reader = new BarcodeReader(this);
        reader.setListener(this);
        setContentView(reader);
    }

    /** The extra that carries the scanned value back. */
    protected String resultExtra() {
        return "qr_data";
    }

    @Override
    public void onScanned(String value) {
        if (!isFinishing()) {
            setResult(RESULT_OK, new Intent().putExtra(resultExtra(), value));
            finish();
        }
    }
}
