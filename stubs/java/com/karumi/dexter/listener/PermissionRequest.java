// Part of the Dexter replacement: the permission a rationale is about.
package com.karumi.dexter.listener;

public class PermissionRequest {
}
