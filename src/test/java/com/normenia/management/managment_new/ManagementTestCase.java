package com.normenia.management.managment_new;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.normenia.ServerTestCase;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import schoolserver.SchoolServer;

/** Starts the management dashboard and taps its tiles, lists and pickers as a user does. */
public abstract class ManagementTestCase extends ServerTestCase {

    protected static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    protected static final String E500 = "{\"status\":500,\"answer\":{}}";

    /** An unsuccessful answer with that message (null: JSON null). */
    protected static String no(String message) {
        return "{\"success\":false,\"message\":" + (message == null ? null : "\"" + message + "\"") + "}";
    }

    /** Taps the home grid's tile of that name and opens the screen it starts. */
    protected Activity tile(String loginType, String name) throws Exception {
        return tile(dashboard(loginType), name);
    }

    protected RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Taps a standard's card, picks the section in the dialog and opens the next screen. */
    protected Activity cardAndSection(Activity from, int listId, String card, String section) throws Exception {
        row(list(from, listId), card, R.id.standard_TV).findViewById(R.id.card_LL).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            if (section.equals(dialog.getListView().getItemAtPosition(i))) {
                dialog.getListView().performItemClick(null, i, i);
            }
        }
        return follow(from);
    }

    /** Opens the date picker with that view and confirms the date (month 1-12). */
    protected void pickDate(View opener, int year, int month, int day) {
        opener.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The Intent the activity started last, which must be for that screen. */
    protected Intent started(Activity from, Class<?> screen) {
        Intent intent = started(from);
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** The texts of those views, each followed by "|". */
    protected String texts(Activity activity, int... ids) {
        StringBuilder all = new StringBuilder();
        for (int id : ids) {
            all.append(text(activity, id)).append('|');
        }
        return all.toString();
    }

    protected boolean shown(String toast) {
        return ShadowToast.showedToast(toast);
    }

    /** The query (as a map) or the body of the last request to a path. */
    protected String lastSent(String path) {
        SchoolServer.Received r = last(path);
        return r.query.isEmpty() ? r.body : r.query.toString();
    }
}
