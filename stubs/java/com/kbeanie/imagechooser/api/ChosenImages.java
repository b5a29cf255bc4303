// Replacement for Image Chooser's ChosenImages: only what this app calls.
package com.kbeanie.imagechooser.api;

/** Named only by ImageChooserListener: this manager picks one image at a time and never sends it. */
public class ChosenImages {
}
