package com.normenia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;

import com.normenia.common.NewDashboard;
import com.normenia.global.MyFunctions;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import host.AppStart;
import schoolserver.SchoolServer;

/** Runs the app under Robolectric against the server stand-in, started with the sample data. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    /** One server for the whole run, so that no test's requests meet a stopped or starting one. */
    private static SchoolServer shared;
    private static JsonObject sample;
    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        if (shared == null) {
            shared = new SchoolServer(SchoolServer.PORT, sample()).start();
        } else {
            shared.reset(sample());
        }
        server = shared;
    }

    /** ButterKnife's clicks stay off after one until the looper runs, also into the next test. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A fresh copy of the sample data, read once for the run. */
    protected static JsonObject sample() throws IOException {
        if (sample == null) {
            sample = SchoolServer.load(SchoolServer.SAMPLE);
        }
        return sample.deepCopy();
    }

    @After
    public void idleAfter() {
        // Runs what a click left queued, such as ButterKnife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores what the login screen would store, as key/value pairs. */
    protected void login(String... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            MyFunctions.setSharedPrefs(context(), keyValues[i], keyValues[i + 1]);
        }
    }

    /** Starts the app as AppStart does for a login type, and lets the dashboard's calls answer. */
    protected NewDashboard dashboard(String loginType) throws Exception {
        AppStart.storeLogin(context(), loginType);
        NewDashboard activity = Robolectric.buildActivity(NewDashboard.class).setup().get();
        idle(300);
        return activity;
    }

    /** Opens a screen with the Intent its launcher gives it. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(context(), screen)).setup().get();
    }

    /** Opens the screen that the given one started last, with the Intent it was given. */
    protected Activity follow(Activity from) throws Exception {
        return started(from).setup().get();
    }

    /** As follow, then recreates the screen, as a rotation does. */
    protected Activity followRotated(Activity from) throws Exception {
        return started(from).setup().recreate().get();
    }

    private ActivityController<? extends Activity> started(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The view that a screen set as its content, such as a list screen's ListView. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T content(Activity screen) {
        return (T) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Hands the result that screen finished with to the screen that started it for one. */
    protected void answer(Activity from, Activity screen) {
        assertTrue("the screen did not finish", screen.isFinishing());
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Sets an answer written with ' for ". */
    protected void put(String path, String json) {
        server.put(path, json.replace('\'', '"'));
    }

    /** The last request the app sent to a path. */
    protected SchoolServer.Received last(String path) {
        List<SchoolServer.Received> sent = server.requests(path);
        if (sent.isEmpty()) throw new AssertionError("nothing sent to " + path + "; sent " + server.requests());
        return sent.get(sent.size() - 1);
    }

    /** Taps the dashboard tile with this name and opens the screen it starts. */
    protected Activity tile(Activity dashboard, String name) throws Exception {
        row(dashboard.findViewById(R.id.rvModules), name, R.id.tvModuleName).findViewById(R.id.llMainCard).performClick();
        return follow(dashboard);
    }

    /** The laid-out row of a list whose text view of that id holds that text. */
    protected View row(RecyclerView list, String text, int textId) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            idle(20);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            TextView view = holder == null ? null : holder.itemView.findViewById(textId);
            if (view != null && text.contentEquals(view.getText())) {
                return holder.itemView;
            }
        }
        fail("no row " + text);
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the toast. */
    protected void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper for a while, so that answers from the server arrive. */
    protected void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds, as the app's answers arrive on it. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting; server received " + server.requests());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
