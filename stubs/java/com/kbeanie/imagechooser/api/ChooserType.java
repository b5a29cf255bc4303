// Replacement for Image Chooser's ChooserType: only what this app calls.
package com.kbeanie.imagechooser.api;

/** Chooser types, also used as the request codes of the started intents. */
public class ChooserType {
    public static final int REQUEST_PICK_PICTURE = 291;
    public static final int REQUEST_CAPTURE_PICTURE = 294;
}
