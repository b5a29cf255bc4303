package com.normenia.student.students_new;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.normenia.ServerTestCase;

import java.util.TreeMap;

/** Student (login type "4") screens, reached from the dashboard's tiles. */
public abstract class StudentTiles extends ServerTestCase {
    /** The device's id, which a device has and Robolectric leaves unset. */
    protected static final String DEVICE = "5a1e7b2c9d3f4e60";

    /** Starts the student dashboard, taps the named tile and opens the screen it starts. */
    protected Activity tile(String name) throws Exception {
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        return tile(dashboard("4"), name);
    }

    /** Opens an entry of the Settings tile: 0 security password, 1 accounts. */
    protected Activity settings(int entry) throws Exception {
        Activity settings = tile("Settings");
        ServerTestCase.<ListView>content(settings).performItemClick(null, entry, entry);
        return follow(settings);
    }

    /** Waits until the screen's loading bar is hidden. */
    protected <T extends Activity> T loaded(Activity activity, Class<T> screen, int loading) throws Exception {
        final T a = screen.cast(activity);
        waitFor(() -> a.findViewById(loading).getVisibility() == View.GONE);
        return a;
    }

    /** Lays the list out tall enough to bind every row. */
    protected static RecyclerView rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The form fields of the i-th request to a path, sorted by name. */
    protected String form(String path, int i) {
        return new TreeMap<>(server.requests(path).get(i).form).toString();
    }

    protected void refuse(String path, String message) {
        put(path, "{'success':false,'message':'" + message + "'}");
    }

    protected void fail500(String path) {
        put(path, "{'status':500,'answer':{}}");
    }
}
