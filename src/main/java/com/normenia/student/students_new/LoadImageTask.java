package com.normenia.student.students_new;

import android.graphics.Bitmap;

/** Holds the listener that DriverDetails implements for a loaded driver photo. */
public class LoadImageTask {

    public interface Listener {
        void onImageLoaded(Bitmap bitmap);

        void onError();
    }
}
