// Replacement for Image Chooser's ImageChooserManager: only what this app calls.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the gallery (291) or the camera (294) with the chooser type as request code, and on
 * submit() puts the image in the "bichooser" folder of external storage, makes its thumbnails
 * and reports it to the listener from a background thread.
 */
public class ImageChooserManager {
    private static final String FOLDER = "bichooser";

    private final Activity activity;
    private final int type;
    private final boolean shouldCreateThumbnails;
    private ImageChooserListener listener;
    private String filePath;

    public ImageChooserManager(Activity activity, int type, boolean shouldCreateThumbnails) {
        this.activity = activity;
        this.type = type;
        this.shouldCreateThumbnails = shouldCreateThumbnails;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    private static File folder() {
        return new File(Environment.getExternalStorageDirectory(), FOLDER);
    }

    /** Returns the file the camera will write to, or null for a gallery pick. */
    public String choose() throws IOException {
        if (listener == null) throw new IllegalArgumentException("ImageChooserListener cannot be null");
        if (type == ChooserType.REQUEST_PICK_PICTURE) {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), type);
            return null;
        }
        if (type != ChooserType.REQUEST_CAPTURE_PICTURE) throw new IllegalArgumentException("Unknown chooser type " + type);
        File dir = folder();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        filePath = out.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        activity.startActivityForResult(intent, type);
        return filePath;
    }

    /** Gives a rebuilt manager the path an earlier choose() returned for a capture. */
    public void reinitialize(String path) {
        filePath = path;
    }

    /** Deletes the images and thumbnails left in the chooser folder. */
    public void clearOldFiles() {
        File[] files = folder().listFiles();
        if (files == null) return;
        for (File f : files) f.delete();
    }

    public void submit(int requestCode, final Intent data) {
        if (requestCode != type) {
            listener.onError("Result " + requestCode + " does not belong to chooser type " + type);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File original = type == ChooserType.REQUEST_PICK_PICTURE ? copyPicked(data) : captured();
                    String path = original.getAbsolutePath();
                    String name = original.getName();
                    int dot = name.lastIndexOf('.');
                    String extension = dot >= 0 ? name.substring(dot + 1) : "";
                    String thumb = shouldCreateThumbnails ? thumbnail(original, 400, "_thumb") : path;
                    String small = shouldCreateThumbnails ? thumbnail(original, 100, "_thumb_small") : path;
                    listener.onImageChosen(new ChosenImage(path, thumb, small, extension));
                } catch (IOException | RuntimeException e) {
                    listener.onError(e.getMessage() != null ? e.getMessage() : e.toString());
                }
            }
        }).start();
    }

    private File captured() throws IOException {
        if (filePath == null) throw new IOException("No capture path; the manager was not reinitialized");
        File f = new File(filePath);
        if (!f.isFile()) throw new IOException("Captured image not found: " + filePath);
        return f;
    }

    private File copyPicked(Intent data) throws IOException {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) throw new IOException("No image was returned");
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
        File dir = folder();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + "." + (ext != null ? ext : "jpg"));
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) throw new IOException("Cannot open " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) os.write(buffer, 0, n);
        }
        return out;
    }

    /** A JPEG copy no larger than about maxSide; the original's path if it cannot be decoded. */
    private static String thumbnail(File original, int maxSide, String suffix) throws IOException {
        String path = original.getAbsolutePath();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) return path;
        int sample = 1;
        while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= maxSide) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        if (bitmap == null) return path;
        String name = original.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(original.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + suffix + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
