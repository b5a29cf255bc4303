// Part of the Dexter replacement: the outcome of checkPermissions.
package com.karumi.dexter;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;

import java.util.ArrayList;
import java.util.List;

public class MultiplePermissionsReport {
    final List<PermissionGrantedResponse> granted = new ArrayList<>();
    final List<PermissionDeniedResponse> denied = new ArrayList<>();
}
