/*
 * Loads the staff home dashboard with home("3") and checks what it requests, what it saves in
 * shared preferences and what it shows. The first test reads the dashboard parameters request, the
 * saved colours, class and year, the header card and the tiles. The second replaces the modules
 * and parameters replies and follows taps on tiles and header parts to the Intents they start.
 */
package com.normenia.staff.staff_new;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.garladex.futuristicschools.R;
import com.normenia.common.HomeTestCase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StaffHomeFragTest extends HomeTestCase {

    @Test
    public void loadsStaffDashboard() throws Exception {
        home("3");
        // The dashboard request sends today's date as yyyy-MM-dd in English digits, so the
        // expected body is built the same way.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        assertEquals("{\"date\":\"" + today + "\",\"login_id\":\"101\",\"user_id\":\"201\",\"user_type_id\":\"3\"}",
                server.requests("getStaffDashboardParameters.php").get(0).body);
        assertEquals("uploads/students/101.jpg #1565C0 #1E88E5 X A 2024-2025",
                String.join(" ", pref("Staff_image"), pref("statusbar_color"), pref("actionbar_color"), pref("stud_std"), pref("stud_sec"), pref("academic_year")));
        assertEquals("Incharge (X - A)", text(item(0), R.id.tvStudentClass));
        // With the default replies, the header's main card starts hidden.
        assertEquals(View.GONE, item(0).findViewById(R.id.llMainCard).getVisibility());
        assertEquals(23, tiles().size());
        assertEquals("75000", text(tile("Fees Report"), R.id.tvCenter1));
        assertEquals("500 in 20 Classes", text(tile("Students"), R.id.tvCenter1) + " " + text(tile("Students"), R.id.tvCenter3));
    }

    @Test
    public void staffTilesOpenStaffScreens() throws Exception {
        // The modules list is empty and the status bar colour blank; the saved colour then falls
        // back to #047f50.
        server.put("getModules.php", "{\"success\":true,\"parameters\":[]}");
        server.put("getStaffDashboardParameters.php", "{\"success\":true,\"parameters\":[{\"status_bar_color\":\"\"}]}");
        home("3");
        assertEquals("#047f50", pref("statusbar_color"));
        Intent intent = tap(tile("subjective test"));
        assertEquals(HomeworkCreateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("online_staff_subjective", intent.getStringExtra("type"));
        // The header's main card opens the class list in online_staff mode, while its student area
        // opens the profile.
        intent = tap(item(0).findViewById(R.id.llMainCard));
        assertEquals(HomeworkCreateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("online_staff", intent.getStringExtra("type"));
        assertEquals(StaffProfileActivity.class.getName(), tap(item(0).findViewById(R.id.llStudentLayout)).getComponent().getClassName());
        assertEquals(AttendenceActivity.class.getName(), tap(tile("Attendance")).getComponent().getClassName());
    }
}
