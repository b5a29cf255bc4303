/*
 * Tests of the student dashboard's home fragment, built on inherited helpers that load the home
 * screen, fetch rows and tiles, read a card's flip side and tap views. The tests load the
 * dashboard as type "4", then check the requests it sends and the preferences it stores from the
 * dashboard answer. They also check the header row, the ordered tile list, how the modules answer
 * hides tiles, and what tapping a tile starts. Some tests replace the getModules.php or
 * getDashboardParameters.php answers before loading, to bring back hidden tiles or set tile
 * summaries.
 */
package com.normenia.student.students_new.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garladex.futuristicschools.R;
import com.normenia.OnlineClassVideos.OnlineClassActivity;
import com.normenia.SubjectiveTestScreens.OnlineNewSubjectiveScreens;
import com.normenia.common.HomeTestCase;
import com.normenia.global.MyFunctions;
import com.normenia.student.students_new.HomeworksActivity;
import com.normenia.student.students_new.SmartProfileActivity;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StudentHomeFragTest extends HomeTestCase {

    @Test
    public void loadsStudentDashboard() throws Exception {
        home("4");
        // Dashboard parameters go by query with only the user id, while modules go as a JSON body
        // with the login, user and type ids.
        assertEquals("{user_id=201}", server.requests("getDashboardParameters.php").get(0).query.toString());
        assertEquals("{\"login_id\":\"101\",\"user_id\":\"201\",\"user_type_id\":\"4\"}", server.requests("getModules.php").get(0).body);
        // The banner images are requested exactly once.
        assertEquals(1, server.requests("getBannerImages.php").size());
        // Nine stored preferences are joined with spaces so that a single assertion checks all of
        // them in order.
        assertEquals("5001 X 10 21 A 2024-2025 1 https://facebook.com/sample-school #1565C0",
                String.join(" ", pref("smart_class_user_id"), pref("stud_std"), pref("stud_std_id"), pref("stud_sEC_id"), pref("stud_sec"),
                        pref("academic_year"), pref("Student_roll_number"), pref("fb_url"), pref("statusbar_color")));
        // The default passed is true, so reading false proves the dashboard wrote the flag.
        assertFalse(MyFunctions.getSharedPrefs(context(), "is_college", true));
        assertTrue(pref("slider_images").contains("Sports Day"));
        // Row 0 is the header above the tiles.
        View header = item(0);
        assertEquals("Sample User", text(header, R.id.tvStudentName));
        assertEquals("X - A", text(header, R.id.tvStudentClass));
        // Compared against today's date, formatted in English.
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()), text(header, R.id.tvCurrentDate));
        // The sample hides Holiday List and Online Class.
        assertEquals(Arrays.asList("objective test", "subjective test", "online chat", "Attendance", "Home Work", "Notice Board", "News",
                "Inbox", "Fees Details", "Competitions", "Library", "Infotainment", "Progress Report", "Gallery", "Video Gallery",
                "Time Table", "Calendar", "Assessment", "Downloads", "Track My Bus", "Social Media", "Settings", "Contact Us"), tiles());
        // The online class card stays hidden because the sample modules answer hides Online Class.
        assertEquals(View.GONE, item(0).findViewById(R.id.llMainCard).getVisibility());
        // A tile shows only its own texts, whichever holder it reuses.
        assertEquals("", text(tile("objective test"), R.id.tvCenter3));
        assertEquals("", text(tile("Downloads"), R.id.tvCenter3));
    }

    @Test
    public void hiddenModulesRemoveTilesWhateverTheirCase() throws Exception {
        // The module names come in lower and upper case, yet they still hide "Attendance" and
        // "Fees Details". With nothing else hidden the dashboard has 24 tiles (the 23 above plus
        // Holiday List), and removing these two leaves 22.
        server.put("getModules.php", "{\"success\":true,\"parameters\":[{\"module_name\":\"attendance\"},{\"module_name\":\"FEES DETAILS\"}]}");
        home("4");
        List<String> tiles = tiles();
        assertEquals(22, tiles.size());
        assertFalse(tiles.contains("Attendance") || tiles.contains("Fees Details"));
        assertTrue(tiles.contains("Holiday List"));
    }

    @Test
    public void tilesAndHeaderOpenTheirScreens() throws Exception {
        // A stored homework count of 2 makes the tile show it and turn to its back.
        MyFunctions.setSharedPrefs(context(), "homework", 2);
        home("4");
        View tile = tile("Home Work");
        assertEquals("2", text(tile, R.id.tvCenter1));
        assertEquals(EasyFlipView.FlipState.BACK_SIDE, side(tile));
        // tap returns the intent the tile started.
        assertEquals(HomeworksActivity.class.getName(), tap(tile).getComponent().getClassName());
        // Opening the tile resets the counter to 0, and the default of -1 proves the value was
        // written.
        assertEquals(0, MyFunctions.getSharedPrefs(context(), "homework", -1));
        // CURRENT_MODULE records the tapped tile's name.
        assertEquals("Home Work", pref("CURRENT_MODULE"));
        assertEquals(OnlineNewSubjectiveScreens.class.getName(), tap(tile("subjective test")).getComponent().getClassName());
        Intent intent = tap(tile("Social Media"));
        // Social Media opens the stored fb_url with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW + " https://facebook.com/sample-school", intent.getAction() + " " + intent.getDataString());
        // Tapping the header's student area opens the profile, marked with a "dashboard" extra.
        intent = tap(item(0).findViewById(R.id.llStudentLayout));
        assertEquals(SmartProfileActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("dashboard", intent.getStringExtra("dashboard"));
    }

    @Test
    public void onlineClassCardShowsWhenTheModuleIsNotHidden() throws Exception {
        // An empty modules list hides nothing, so the online class card shows.
        server.put("getModules.php", "{\"success\":true,\"parameters\":[]}");
        home("4");
        View card = item(0).findViewById(R.id.llMainCard);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(OnlineClassActivity.class.getName(), tap(card).getComponent().getClassName());
    }

    @Test
    public void tilesShowDashboardSummaries() throws Exception {
        server.put("getModules.php", "{\"success\":true,\"parameters\":[]}");
        // The answer has is_attendance_punched "0", empty next_holiday and next_event, a holiday
        // date, a fee amount and a time table name.
        server.put("getDashboardParameters.php", "{\"success\":true,\"parameters\":[{\"amount\":\"1200\",\"is_attendance_punched\":\"0\","
                + "\"next_holiday\":\"\",\"holiday_date\":\"2024-08-15\",\"next_event\":\"\",\"time_table_name\":\"Summer\"}]}");
        // With notifications disabled, the Settings tile shows "Passive Mode".
        MyFunctions.setSharedPrefs(context(), "isNotificationEnabled", false);
        // A stored inbox count of 3 drives the Inbox tile below.
        MyFunctions.setSharedPrefs(context(), "Inbox", 3);
        home("4");
        // A punch flag of "0" reads as "Not Punched".
        assertEquals("Not Punched", text(tile("Attendance"), R.id.tvCenter1));
        assertEquals("1200", text(tile("Fees Details"), R.id.tvCenter2));
        // With next_holiday empty, the tile says "No Holiday to show" and still prints
        // holiday_date after "Date".
        assertEquals("No Holiday to show Date 2024-08-15", text(tile("Holiday List"), R.id.tvCenter2) + " " + text(tile("Holiday List"), R.id.tvCenter3));
        // An empty next_event reads as "No Event".
        assertEquals("No Event", text(tile("Calendar"), R.id.tvCenter2));
        assertEquals("Summer", text(tile("Time Table"), R.id.tvCenter2));
        assertEquals("Passive Mode", text(tile("Settings"), R.id.tvCenter2));
        // A counter tile turns to its back while its count is above zero.
        assertEquals(EasyFlipView.FlipState.FRONT_SIDE, side(tile("News")));
        View inbox = tile("Inbox");
        assertEquals("3", text(inbox, R.id.tvCenter1));
        assertEquals(EasyFlipView.FlipState.BACK_SIDE, side(inbox));
        // Tapping a face turns the card.
        inbox.findViewById(R.id.llBackFlip).performClick();
        // Tapping the back face turns the card to its front.
        assertEquals(EasyFlipView.FlipState.FRONT_SIDE, side(inbox));
    }
}
