// Part of the Dexter replacement.
package com.karumi.dexter.listener;

public class PermissionGrantedResponse {
    private final String permissionName;

    public PermissionGrantedResponse(String permissionName) {
        this.permissionName = permissionName;
    }
}
