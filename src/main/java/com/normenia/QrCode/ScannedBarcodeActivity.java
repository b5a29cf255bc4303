package com.normenia.QrCode;

import com.normenia.global.BaseActivity;

/** Opens with its title in the action bar. */
public class ScannedBarcodeActivity extends BaseActivity {
}
