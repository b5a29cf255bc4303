// Part of the Dexter replacement.
package com.karumi.dexter.listener;

public class PermissionDeniedResponse {
    private final String permissionName;

    public PermissionDeniedResponse(String permissionName) {
        this.permissionName = permissionName;
    }
}
