package com.normenia.student.students_new;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.normenia.ServerTestCase;

import org.robolectric.shadows.ShadowToast;

import java.util.TreeMap;

/** Student (login type "4") screens, reached from the dashboard's tiles. */
public abstract class StudentTiles extends ServerTestCase {
    /** The device's id, which a device has and Robolectric leaves unset. */
    protected static final String DEVICE = "5a1e7b2c9d3f4e60";

    /** Starts the student dashboard, taps the named tile and opens the screen it starts. */
    protected Activity tile(String name) throws Exception {
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        Activity dashboard = dashboard("4");
        RecyclerView grid = dashboard.findViewById(R.id.rvModules);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            idle(20);
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            TextView label = holder == null ? null : (TextView) holder.itemView.findViewById(R.id.tvModuleName);
            if (label != null && label.getText().toString().equals(name)) {
                holder.itemView.findViewById(R.id.llMainCard).performClick();
                return follow(dashboard);
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Opens an entry of the Settings tile: 0 security password, 1 accounts. */
    protected Activity settings(int entry) throws Exception {
        Activity settings = tile("Settings");
        ((ListView) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, entry, entry);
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

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The form fields of the i-th request to a path, sorted by name. */
    protected String form(String path, int i) {
        return new TreeMap<>(server.requests(path).get(i).form).toString();
    }

    /** Sets an answer written with ' for ". */
    protected void put(String path, String json) {
        server.put(path, json.replace('\'', '"'));
    }

    protected void refuse(String path, String message) {
        put(path, "{'success':false,'message':'" + message + "'}");
    }

    protected void fail500(String path) {
        put(path, "{'status':500,'answer':{}}");
    }

    protected void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
