package com.normenia;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garladex.futuristicschools.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import schoolserver.SchoolServer;

/** Runs a job from the home grid: taps a tile by its name, as a user does. */
public abstract class TileTestCase extends ServerTestCase {

    /** Starts the app for the login type, taps the tile and opens the screen it starts. */
    protected Activity tile(String loginType, String name) throws Exception {
        Activity home = dashboard(loginType);
        waitFor(() -> card(home.getWindow().getDecorView(), name) != null);
        card(home.getWindow().getDecorView(), name).performClick();
        return follow(home);
    }

    /** The card around the tile's name label. */
    private static View card(View view, String name) {
        if (view.getId() == R.id.tvModuleName && name.contentEquals(((TextView) view).getText())) {
            while (view.getId() != R.id.llMainCard) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = card(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The JSON body of the last request to the path. */
    protected JsonObject sent(String path) {
        List<SchoolServer.Received> list = server.requests(path);
        return new JsonParser().parse(list.get(list.size() - 1).body).getAsJsonObject();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
