package com.normenia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.function.Predicate;

import javax.imageio.ImageIO;


/** Runs jobs as a user does: taps home tiles, buttons and spinners, and reads what the app sent. */
public abstract class TileTestCase extends ServerTestCase {

    /** Starts the app for the login type, taps the home tile and opens the screen it starts. */
    protected Activity tile(String loginType, String name) throws Exception {
        return tile(dashboard(loginType), name);
    }

    /** The visible text view under the root that reads the text, or null. */
    protected static TextView labelled(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static View find(View view, Predicate<View> test) {
        if (view.getVisibility() != View.VISIBLE || test.test(view)) {
            return view.getVisibility() == View.VISIBLE ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The JSON body of the last request to the path. */
    protected JsonObject sent(String path) {
        return new JsonParser().parse(last(path).body).getAsJsonObject();
    }

    /** The values of the keys in the last request body to the path, joined by "|". */
    protected String sent(String path, String... keys) {
        JsonObject body = sent(path);
        StringBuilder values = new StringBuilder();
        for (String key : keys) {
            values.append(values.length() > 0 ? "|" : "").append(body.has(key) ? body.get(key).getAsString() : "-");
        }
        return values.toString();
    }

    protected void select(Activity activity, int spinner, int position) throws Exception {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        idle(50);
    }

    /** Taps the view and waits for the toast. */
    protected void tap(Activity activity, int id, String toast) throws Exception {
        activity.findViewById(id).performClick();
        toast(toast);
    }

    /** Answers the camera the activity started with a picture of at least the given size. */
    protected void takePhoto(Activity activity, long bytes) throws Exception {
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(Math.max(bytes, out.length()));
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        idle(500);
    }
}
