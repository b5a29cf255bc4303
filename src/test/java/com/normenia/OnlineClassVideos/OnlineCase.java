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
import com.normenia.OnlineClassVideos.Adapter.AskQuetionAdapter;
import com.normenia.OnlineTest.LocalDb.RoomData.DatabaseClient;
import com.normenia.ServerTestCase;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import host.AppStart;

/** Online classes and subjective tests: the dashboard's ways in, what the screens show and send. */
public abstract class OnlineCase extends ServerTestCase {

    /** No Chrome here, so its custom-tab service does not bind; no answer files saved yet. */
    @Before
    public void device() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        Thread clear = new Thread(() -> DatabaseClient.getInstance(context()).getAppDatabase().clearAllTables());
        clear.start();
        clear.join();
    }

    /** The dashboard with the online class module shown. */
    protected Activity home(String loginType) throws Exception {
        put("getModules.php", "{'success':true,'parameters':[]}");
        return dashboard(loginType);
    }

    /** Taps the online-class card (tile null) or the named tile and opens the screen it starts. */
    protected Activity tap(Activity dashboard, String tile) throws Exception {
        for (int i = 0; ; i++) {
            View row = row(dashboard.findViewById(R.id.rvModules), i);
            TextView label = row.findViewById(R.id.tvModuleName);
            if (tile == null || label != null && tile.equals(label.getText().toString())) {
                row.findViewById(R.id.llMainCard).performClick();
                return follow(dashboard);
            }
        }
    }

    /** The sample's post with the given fields changed ("key", "value", ...). */
    protected JsonObject post(String... kv) throws Exception {
        JsonObject p = sample().getAsJsonObject("getOnlineVideos.php")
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
        server.put("getOnlineVideos.php", "{\"success\":true,\"parameters\":" + list + "}");
    }

    /** The row at position, once the list has it. */
    protected View row(Object list, int position) throws Exception {
        RecyclerView rv = (RecyclerView) list;
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
        idle(20);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The task list of a post or test, once shown. */
    protected RecyclerView tasks(Activity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Opens the questions tab of a post or test; its list, once filled. */
    protected RecyclerView questions(Activity screen) throws Exception {
        screen.findViewById(R.id.AskQuestionLL).performClick();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() instanceof AskQuetionAdapter);
        return list;
    }

    /** Logs in as AppStart does, with the post that list screens keep under pref "1". */
    protected void as(String loginType, String videoId) {
        AppStart.storeLogin(context(), loginType);
        login("1", videoId);
    }

    protected void calls(String path, int count) throws Exception {
        waitFor(() -> server.requests(path).size() == count);
    }

    /** Checks fields of the last request to path ("name", "value", ...). */
    protected void sent(String path, String... kv) {
        JsonObject body = new JsonParser().parse(last(path).body).getAsJsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            assertEquals(kv[i], kv[i + 1], body.has(kv[i]) ? body.get(kv[i]).getAsString() : null);
        }
    }

    protected String text(Object in, int id) {
        return in instanceof Activity ? text((Activity) in, id) : text((View) in, id);
    }

    /** Checks texts (id, "text", ...). */
    protected void shows(Object in, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) {
            assertEquals(idText[i + 1], text(in, (Integer) idText[i]));
        }
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void waitForText(Object in, int id, String text) throws Exception {
        waitFor(() -> text.equals(text(in, id)));
    }

    /** Waits for an item_due_date_dialog with this title (null: any) and text. */
    protected void waitForDialog(String title, String text) throws Exception {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && text.equals(text(d.getWindow().getDecorView(), R.id.ContentTv))
                    && (title == null || title.equals(text(d.getWindow().getDecorView(), R.id.tv_toolbar_title)));
        });
    }

    /** The Intent of the screen activity starts next, once it starts one. */
    protected Intent next(Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected Intent started(Activity activity, Class<?> screen) throws Exception {
        Intent intent = next(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** What the user grants when asked: camera and storage. */
    protected void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A file on the device; a length &gt; 0 pads it to that length. */
    protected File file(String name, String content, long length) throws Exception {
        File file = new File(context().getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write(content.getBytes("UTF-8"));
            out.setLength(Math.max(length, content.length()));
        }
        return file;
    }

    /** Taps a picker button and picks file in the picker it starts. */
    protected void pick(Activity screen, int button, File file) throws Exception {
        screen.findViewById(button).performClick();
        shadowOf(screen).receiveResult(next(screen), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle(50);
    }

    /** Takes a photo with the camera that the "Add Image" dialog starts. */
    protected void photo(Activity screen, int button, String content) throws Exception {
        screen.findViewById(button).performClick();
        confirm("choose Camera option to take picture");
        assertEquals("Camera", toast());
        Intent camera = next(screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(content.getBytes("UTF-8"));
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Checks the latest alert's message and taps its button (positive or negative). */
    protected void confirm(String message, int... button) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(message, text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.getButton(button.length > 0 ? button[0] : DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
    }

    protected static String base64(String content) throws Exception {
        return Base64.encodeToString(content.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
