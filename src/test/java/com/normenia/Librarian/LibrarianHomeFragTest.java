/*
 * Drives the dashboard as login type "6" and checks the librarian home: the status bar color
 * stored after an answer with an empty color, a first card labelled Library whose main card is
 * hidden, and four tiles in a fixed order. Each resume must ask again for the dashboard parameters
 * while the modules are fetched only once. The second test controls the order in which the two
 * answers arrive, so the tile grid is built from the resume's answer. It then checks which flip
 * tiles show their back side and that the daily flip is recorded in a dated shared preference.
 */
package com.normenia.Librarian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garladex.futuristicschools.R;
import com.normenia.common.HomeTestCase;
import com.normenia.common.NewDashboard;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.ManagementProfileActivity;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import host.AppStart;

public class LibrarianHomeFragTest extends HomeTestCase {

    @Test
    public void loadsLibrarianDashboardOnEveryResume() throws Exception {
        // The answer carries an empty status_bar_color, so the stored color checked below is what
        // the dashboard keeps when the server gives none.
        server.put("getStaffDashboardParameters.php", "{\"success\":true,\"parameters\":[{\"status_bar_color\":\"\"}]}");
        home("6");
        assertEquals("#047f50", pref("statusbar_color"));
        assertEquals("Library", text(item(0), R.id.tvStudentClass));
        assertEquals(View.GONE, item(0).findViewById(R.id.llMainCard).getVisibility());
        assertEquals(Arrays.asList("Library", "Calendar", "Settings", "Contact Us"), tiles());
        // Pausing and resuming must bring a second dashboard-parameters request, but the modules
        // stay at one request.
        controller.pause().resume();
        waitFor(() -> server.requests("getStaffDashboardParameters.php").size() == 2);
        assertEquals(1, server.requests("getModules.php").size());
        // Tapping the Library card's student layout must start the management profile screen,
        // checked through the started intent's class name.
        assertEquals(ManagementProfileActivity.class.getName(), tap(item(0).findViewById(R.id.llStudentLayout)).getComponent().getClassName());
    }

    @Test
    public void dailyTileTurnsOncePerDayAndCounterTileWhileCounting() throws Exception {
        // A non-zero "library" count is stored before the dashboard starts, and with it the
        // Library tile is expected on its back side below.
        MyFunctions.setSharedPrefs(context(), "library", 2);
        // A daily tile turns on each bind, and a modules answer after the dashboard's rebuilds the
        // grid; so here the grid is first built by the resume's answer, after the modules'.
        server.put("getStaffDashboardParameters.php", "{\"success\":false}");
        // Logs in as type 6 and builds the dashboard directly, so its first load gets the failing
        // parameters answer set above.
        AppStart.storeLogin(context(), "6");
        controller = Robolectric.buildActivity(NewDashboard.class).setup();
        home = controller.get();
        // Waits until the modules answer is stored and the loading view is hidden before swapping
        // in a successful parameters answer.
        waitFor(() -> stored("hidden_modules") && home.findViewById(R.id.loading).getVisibility() == View.GONE);
        server.put("getStaffDashboardParameters.php", "{\"success\":true,\"parameters\":[{\"status_bar_color\":\"\"}]}");
        // The resume asks again and gets the successful answer, so the grid is built after the
        // modules are in.
        controller.pause().resume();
        waitFor(() -> grid().getAdapter() != null);
        assertEquals(EasyFlipView.FlipState.BACK_SIDE, side(tile("Calendar")));
        // The daily flip is kept under the tile name followed by today's date as eight digits of
        // year, month and day in the default locale.
        assertTrue(MyFunctions.getSharedPrefs(context(), "Calendar" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()), false));
        assertEquals(EasyFlipView.FlipState.BACK_SIDE, side(tile("Library")));
        // Opening the home again on the same day finds that key already set, so Calendar stays on
        // its front side.
        home("6");
        assertEquals(EasyFlipView.FlipState.FRONT_SIDE, side(tile("Calendar")));
    }
}
