package com.normenia.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.normenia.ServerTestCase;
import com.normenia.global.MyFunctions;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import host.AppStart;

/** A role's dashboard as the app starts it, with the home grid's tiles found by scrolling to them. */
public abstract class HomeTestCase extends ServerTestCase {
    protected ActivityController<NewDashboard> controller;
    protected NewDashboard home;

    /**
     * Starts the dashboard as AppStart does, with more stored values as key/value pairs, and waits
     * until the home screen's calls have answered and the grid is set.
     */
    protected NewDashboard home(String loginType, String... prefs) throws Exception {
        AppStart.storeLogin(context(), loginType);
        login(prefs);
        controller = Robolectric.buildActivity(NewDashboard.class).setup();
        home = controller.get();
        waitFor(() -> grid().getAdapter() != null && stored("slider_images") && stored("hidden_modules") && stored("dashboard_params"));
        return home;
    }

    protected boolean stored(String key) {
        return !pref(key).isEmpty();
    }

    protected String pref(String key) {
        return MyFunctions.getSharedPrefs(context(), key, "");
    }

    protected RecyclerView grid() {
        return home.findViewById(R.id.rvModules);
    }

    /** The grid's item at a position (0 is the header), scrolled into view. */
    protected View item(int position) {
        grid().scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return grid().findViewHolderForAdapterPosition(position).itemView;
    }

    protected List<String> tiles() {
        List<String> names = new ArrayList<>();
        for (int i = 1; i < grid().getAdapter().getItemCount(); i++) {
            names.add(text(item(i), R.id.tvModuleName));
        }
        return names;
    }

    protected View tile(String name) {
        int position = tiles().indexOf(name) + 1;
        assertTrue("no tile " + name, position > 0);
        return item(position);
    }

    protected static EasyFlipView.FlipState side(View tile) {
        return ((EasyFlipView) tile.findViewById(R.id.flipView)).getCurrentFlipState();
    }

    /** Taps the view and returns the Intent of the screen it started, or null. */
    protected Intent tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }
}
