// Part of the Dexter replacement: asks the system for the missing permissions and reports back.
package com.karumi.dexter;

import android.app.Activity;
import android.os.Bundle;

public class DexterActivity extends Activity {
    static final String PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Dexter.report(permissions, grantResults);
        finish();
    }
}
