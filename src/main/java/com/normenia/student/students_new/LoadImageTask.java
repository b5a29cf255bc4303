package com.normenia.student.students_new;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

/** Downloads a bitmap from the URL given to execute() and reports it to the listener on the main thread. */
public class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

    public interface Listener {
        void onImageLoaded(Bitmap bitmap);

        void onError();
    }

    private final Listener listener;

    public LoadImageTask(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // decodeStream also gives null for data that is not an image.
        if (bitmap != null)
            listener.onImageLoaded(bitmap);
        else
            listener.onError();
    }
}
