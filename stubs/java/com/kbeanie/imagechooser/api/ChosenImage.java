// Replacement for Image Chooser's ChosenImage: only what this app calls.
package com.kbeanie.imagechooser.api;

public class ChosenImage {
    private final String filePathOriginal;
    private final String fileThumbnail;
    private final String fileThumbnailSmall;
    private final String extension;

    ChosenImage(String filePathOriginal, String fileThumbnail, String fileThumbnailSmall, String extension) {
        this.filePathOriginal = filePathOriginal;
        this.fileThumbnail = fileThumbnail;
        this.fileThumbnailSmall = fileThumbnailSmall;
        this.extension = extension;
    }

    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    public String getFileThumbnail() {
        return fileThumbnail;
    }

    public String getFileThumbnailSmall() {
        return fileThumbnailSmall;
    }

    /** Without the dot, e.g. "jpg". */
    public String getExtension() {
        return extension;
    }
}
