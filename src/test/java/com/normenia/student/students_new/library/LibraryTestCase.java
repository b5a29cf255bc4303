package com.normenia.student.students_new.library;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.normenia.TileTestCase;

import host.AppStart;
import info.androidhive.barcode.BarcodeReader;

/** Opens a library screen as the librarian does: the Library tile, then a row of LibraryDashboard. */
public abstract class LibraryTestCase extends TileTestCase {
    protected static final int ADD = 0, SEARCH = 1, ISSUE = 2, RETURN = 3;

    protected Activity library(int row) throws Exception {
        Activity dashboard = tile("6", "Library");
        ListView list = (ListView) ((ViewGroup) dashboard.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return follow(dashboard);
    }

    /** Opens a library screen directly, with the librarian's stored login. */
    protected <T extends Activity> T librarian(Class<T> screen, Intent intent) {
        AppStart.storeLogin(context(), "6");
        return open(screen, intent);
    }

    /** The barcode reader that a scanner screen shows. */
    protected BarcodeReader reader(Activity scanner) {
        return (BarcodeReader) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
    }
}
