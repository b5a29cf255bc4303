package com.normenia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.normenia.global.MyFunctions;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import schoolserver.SchoolServer;

/** Runs the app under Robolectric against the server stand-in, started with the sample data. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        server = new SchoolServer(SchoolServer.PORT, SchoolServer.load(SchoolServer.SAMPLE)).start();
    }

    @After
    public void stopServer() {
        server.stop();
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
