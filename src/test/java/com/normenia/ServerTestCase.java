package com.normenia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.normenia.common.NewDashboard;
import com.normenia.global.MyFunctions;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import host.AppStart;
import schoolserver.SchoolServer;

/** Runs the app under Robolectric against the server stand-in, started with the sample data. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    /** One server for the whole run, so that no test's requests meet a stopped or starting one. */
    private static SchoolServer shared;
    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        if (shared == null) {
            shared = new SchoolServer(SchoolServer.PORT, SchoolServer.load(SchoolServer.SAMPLE)).start();
        } else {
            shared.reset(SchoolServer.load(SchoolServer.SAMPLE));
        }
        server = shared;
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
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return open(screen, intent);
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
