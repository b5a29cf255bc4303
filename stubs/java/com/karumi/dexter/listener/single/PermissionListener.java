// Part of the Dexter replacement.
package com.karumi.dexter.listener.single;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;

public interface PermissionListener {
    void onPermissionGranted(PermissionGrantedResponse response);

    void onPermissionDenied(PermissionDeniedResponse response);

    /**
     * The Dexter stub never calls this, unlike Dexter itself, which calls it when a rationale is
     * due.
     */
    void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token);
}
