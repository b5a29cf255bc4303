// Replacement for Dexter 2's static permission API (Dexter 2 needs support-v4 23+, which can't
// share the class path with the support-v4 22 that Glide 3 and the slider use): only what this
// app calls. Granted permissions answer at once; missing ones are asked for through DexterActivity.
package com.karumi.dexter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

public final class Dexter {
    private static Context context;
    private static PermissionListener single;
    private static MultiplePermissionsListener multi;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void checkPermission(PermissionListener listener, String permission) {
        single = listener;
        multi = null;
        check(permission);
    }

    public static void checkPermissions(MultiplePermissionsListener listener, String... permissions) {
        single = null;
        multi = listener;
        check(permissions);
    }

    /**
     * This stub never calls onPermissionRationaleShouldBeShown: granted permissions are reported
     * at once and missing ones go straight to the system prompt. Dexter itself calls the
     * listener's rationale method first when the system says a rationale should be shown.
     */
    private static void check(String... permissions) {
        int[] results = new int[permissions.length];
        boolean all = true;
        for (int i = 0; i < permissions.length; i++) {
            results[i] = context.checkSelfPermission(permissions[i]);
            all &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (all) {
            report(permissions, results);
        } else {
            context.startActivity(new Intent(context, DexterActivity.class)
                    .putExtra(DexterActivity.PERMISSIONS, permissions)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Hands the results to the listener that asked. */
    static void report(String[] permissions, int[] results) {
        MultiplePermissionsReport report = new MultiplePermissionsReport();
        for (int i = 0; i < permissions.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                report.granted.add(new PermissionGrantedResponse(permissions[i]));
            } else {
                report.denied.add(new PermissionDeniedResponse(permissions[i]));
            }
        }
        if (single != null) {
            if (report.granted.isEmpty()) {
                single.onPermissionDenied(report.denied.get(0));
            } else {
                single.onPermissionGranted(report.granted.get(0));
            }
        } else if (multi != null) {
            multi.onPermissionsChecked(report);
        }
        single = null;
        multi = null;
    }
}
