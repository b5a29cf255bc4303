package com.normenia.OnlineClassVideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.normenia.ServerTestCase;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.List;

import host.AppStart;
import schoolserver.SchoolServer;

/** Online classes and subjective tests: the dashboard's ways in and what the screens sent. */
public abstract class OnlineCase extends ServerTestCase {

    /** There is no Chrome here: its custom-tab service does not bind. */
    @Before
    public void noChrome() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    }

    /** Starts the dashboard with the online class module shown, so its card is there. */
    protected Activity home(String loginType) throws Exception {
        server.put("getModules.php", "{\"success\":true,\"message\":\"\",\"parameters\":[]}");
        return dashboard(loginType);
    }

    /** Taps the online-class card (the grid's header) or a tile, and opens the screen it starts. */
    protected Activity tap(Activity dashboard, String tile) throws Exception {
        RecyclerView grid = dashboard.findViewById(R.id.rvModules);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View row = row(grid, i);
            TextView label = row.findViewById(R.id.tvModuleName);
            if (tile == null || label != null && label.getText().toString().equals(tile)) {
                row.findViewById(R.id.llMainCard).performClick();
                return follow(dashboard);
            }
        }
        throw new AssertionError("no tile " + tile);
    }

    /** The sample's first post with the given fields changed ("key", "value", ...). */
    protected JsonObject post(String... kv) throws Exception {
        JsonObject p = SchoolServer.load(SchoolServer.SAMPLE).getAsJsonObject("getOnlineVideos.php")
                .getAsJsonArray("parameters").get(0).getAsJsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            p.addProperty(kv[i], kv[i + 1]);
        }
        return p;
    }

    protected void posts(JsonObject... posts) {
        JsonArray list = new JsonArray();
        for (JsonObject p : posts) {
            list.add(p);
        }
        server.put("getOnlineVideos.php", "{\"success\":true,\"message\":\"Videos\",\"parameters\":" + list + "}");
    }

    /** The row at position, once the list has it. */
    protected View row(final RecyclerView list, final int position) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        idle(20);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Logs in as AppStart does, with the post the list screens store under pref "1". */
    protected void as(String loginType, String videoId) {
        AppStart.storeLogin(context(), loginType);
        login("1", videoId);
    }

    protected void calls(final String path, final int count) throws Exception {
        waitFor(() -> server.requests(path).size() == count);
    }

    protected void waitForRequest(final String path) throws Exception {
        waitFor(() -> !server.requests(path).isEmpty());
        idle(50);
    }

    /** The JSON body of the last request to path. */
    protected JsonObject sent(String path) {
        List<SchoolServer.Received> list = server.requests(path);
        assertNotNull(path, list.isEmpty() ? null : list);
        return new JsonParser().parse(list.get(list.size() - 1).body).getAsJsonObject();
    }

    /** What the user grants when the screens ask: camera and storage. */
    protected void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A file on the device; length &gt; 0 makes an empty file of that length. */
    protected File file(String name, String content, long length) throws Exception {
        File file = new File(context().getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write(content.getBytes("UTF-8"));
            if (length > 0) {
                out.setLength(length);
            }
        }
        return file;
    }

    /** Taps the picker button of screen and picks file in the picker it starts. */
    protected void pick(Activity screen, int button, File file) throws Exception {
        screen.findViewById(button).performClick();
        shadowOf(screen).receiveResult(next(screen), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle(50);
    }

    /** Takes a photo with the camera the screen starts, after its "Add Image" dialog. */
    protected void photo(Activity screen, int button, String content) throws Exception {
        screen.findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("choose Camera option to take picture", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals("Camera", toast());
        Intent camera = next(screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(content.getBytes("UTF-8"));
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Taps the positive button of the latest confirmation dialog. */
    protected void confirm(String message) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
    }

    protected static String base64(String content) throws Exception {
        return Base64.encodeToString(content.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    protected String field(String path, String name) {
        JsonObject body = sent(path);
        return body.has(name) ? body.get(name).getAsString() : null;
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(toast()));
    }

    protected void waitForText(final View view, final String text) throws Exception {
        waitFor(() -> text.equals(((TextView) view).getText().toString()));
    }

    /** Waits for an item_due_date_dialog with this title and text. */
    protected void waitForDialog(final String title, final String text) throws Exception {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && text.equals(((TextView) dialog.findViewById(R.id.ContentTv)).getText().toString())
                    && (title == null || title.equals(((TextView) dialog.findViewById(R.id.tv_toolbar_title)).getText().toString()));
        });
    }

    /** The screen that activity starts next, once it starts one. */
    protected Intent next(final Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected Intent started(Activity activity, Class<?> screen) throws Exception {
        Intent intent = next(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
