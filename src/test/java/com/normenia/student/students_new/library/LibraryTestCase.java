package com.normenia.student.students_new.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.normenia.ServerTestCase;
import com.normenia.TileTestCase;

import host.AppStart;
import info.androidhive.barcode.BarcodeReader;

/** Opens a library screen as the librarian does: the Library tile, then a row of LibraryDashboard. */
public abstract class LibraryTestCase extends TileTestCase {
    protected static final int ADD = 0, SEARCH = 1, ISSUE = 2, RETURN = 3;

    protected Activity library(int row) throws Exception {
        Activity dashboard = tile("6", "Library");
        ListView list = content(dashboard);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return follow(dashboard);
    }

    /** Opens a library screen directly, with the librarian's stored login. */
    protected <T extends Activity> T librarian(Class<T> screen, Intent intent) {
        AppStart.storeLogin(context(), "6");
        return open(screen, intent);
    }

    /** Shows the value to the reader of the scanner screen that screen started; hands its result back. */
    protected void scan(Activity screen, Class<?> scanner, String value) throws Exception {
        assertEquals(IssueBookActivity.REQUEST_QRCODE, shadowOf(screen).peekNextStartedActivityForResult().requestCode);
        Activity reader = follow(screen);
        assertEquals(scanner, reader.getClass());
        ServerTestCase.<BarcodeReader>content(reader).scan(value);
        answer(screen, reader);
    }
}
