// Part of the Dexter replacement: lets a rationale continue to the system prompt.
package com.karumi.dexter;

public interface PermissionToken {
    void continuePermissionRequest();
}
