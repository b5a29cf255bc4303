/*
 * Tests for the management attendance screens, run against canned server replies and entered
 * either from the home "Attendance Report" tile or by opening an activity directly. tile opens a
 * screen from its tile label, and follow returns the activity that a click started. lastSent gives
 * the last request body for a script, texts joins several views' texts with "|", and shown checks
 * that a message was displayed. Error cases loop over reply and message pairs, so that one test
 * covers every failure branch of a request.
 */
package com.normenia.management.managment_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonObject;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.management_adapter.ManagementStudentAttendanceReportAdapter;
import com.normenia.staff.ConsolidatedAttendanceActivity;
import com.normenia.staff.staff_new.AttendenceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import host.AppStart;

public class ManagementAttendanceTest extends ManagementTestCase {

    /**
     * Waits until the present-days field has text, meaning the dashboard reply has been rendered
     * before any assertion runs.
     */
    private Activity attendance() throws Exception {
        Activity a = tile("1", "Attendance Report");
        waitFor(() -> text(a, R.id.tv_present_days).length() > 0);
        return a;
    }

    @Test
    public void dayDashboardWithPieForTodayOrAPickedDate() throws Exception {
        Activity a = attendance();
        assertEquals("{date=" + TODAY + ", login_id=101}", lastSent("v4/adminDashboard.php"));
        assertEquals("(2024-2025)", text(a, R.id.tv_academic_year));
        // The percentages are counts over the total: 30/40 is 75.00%, 6/40 is 15.00% and 2/40 is
        // 5.00%.
        assertEquals("Total Students - 40|Present -30|Absent -6|Leave -2|75.00%|15.00%|5.00%|", texts(a, R.id.tv_total_days,
                R.id.tv_present_days, R.id.tv_absent_days, R.id.tv_leave_days, R.id.tv_present_percent, R.id.tv_absent_percent, R.id.tv_leave_percent));
        assertEquals(View.GONE, a.findViewById(R.id.tvEmpty).getVisibility());
        // Reads the chart's data field by reflection because the test needs the raw slice values
        // rather than what is drawn.
        Field data = PieChart.class.getDeclaredField("data");
        data.setAccessible(true);
        String slices = "";
        for (PieEntry e : ((PieData) data.get(a.findViewById(R.id.chart_attendence))).getDataSet().getEntries()) {
            slices += Math.round(e.getValue()) + " ";
        }
        // The fourth slice is 5, the remainder to 100 once 75, 15 and 5 are taken.
        assertEquals("75 15 5 5 ", slices);

        // The picked date is shown as day-month-year but sent as year-month-day, as the next two
        // checks show.
        pickDate(a.findViewById(R.id.tv_datepick), 2024, 6, 10);
        assertEquals("10-06-2024", text(a, R.id.tv_datepick));
        waitFor(() -> lastSent("v4/adminDashboard.php").equals("{date=2024-06-10, login_id=101}"));
        // No future date can be picked.
        a.findViewById(R.id.calendar_img).performClick();
        // The picker's maximum must fall within the last minute before now, so no future day can
        // be chosen.
        long max = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate();
        assertTrue(max <= System.currentTimeMillis() && max > System.currentTimeMillis() - 60000);
    }

    @Test
    public void blankCountLeavesTheDayDashboardUnfilled() throws Exception {
        // Deep-copies the shared sample so that blanking total_students does not change the reply
        // seen by other tests.
        JsonObject day = sample().getAsJsonObject("v4/adminDashboard.php").deepCopy();
        day.getAsJsonObject("parameters").addProperty("total_students", "");
        server.put("v4/adminDashboard.php", day.toString());
        Activity a = tile("1", "Attendance Report");
        waitFor(() -> !server.requests("v4/adminDashboard.php").isEmpty());
        // Idles after the request has been recorded so that any rendering would have happened; a
        // blank count must leave the total empty instead of failing.
        idle(300);
        assertEquals("", text(a, R.id.tv_total_days));
    }

    @Test
    public void academicYearErrorsAndCollegeSubjects() throws Exception {
        // is_college together with a selected student makes the screen ask for that student's
        // subjects; the subject failure is checked after the loop.
        AppStart.storeLogin(context(), "1");
        login("selected_student_id", "55");
        MyFunctions.setSharedPrefs(context(), "is_college", true);
        server.put("listAllSubjectsByStudents.php", no("No subjects"));
        // Each case pairs a reply with the message expected: a success:false message is shown as
        // is, success without parameters gives "Bad Response", and a 500 gives the
        // connection-failure text.
        String[][] cases = {{no("Year not set"), "Year not set"},
                {"{\"success\":true}", "Bad Response"}, {E500, "Could't Contact the Sever"}};
        for (String[] c : cases) {
            server.put("CurrentAcademicYear.php", c[0]);
            open(ManagementAttendanceActivity.class, new Intent());
            waitFor(() -> shown(c[1]));
        }
        assertTrue(shown("No subjects"));
        assertEquals("{student_id=55}", lastSent("listAllSubjectsByStudents.php"));
    }

    /**
     * Clicks a button and checks which screen it starts; a null key skips the extra check, since
     * null is compared with null.
     */
    private void assertOpens(Activity a, int button, Class<?> screen, String key, String value) {
        a.findViewById(button).performClick();
        Intent intent = started(a, screen);
        assertEquals(value, key == null ? null : intent.getStringExtra(key));
    }

    @Test
    public void buttonsOpenTheAttendanceSubScreens() throws Exception {
        Activity a = attendance();
        // The report screen receives the date currently shown on the dashboard.
        assertOpens(a, R.id.student_more_btn, ManagementStudentAttendanceReportActivity.class, "studentAttendanceReport", text(a, R.id.tv_datepick));
        assertOpens(a, R.id.calendarView_IMG, ManagementStudentListActivity.class, "calendar", "viewAttendance");
        assertOpens(a, R.id.consolidatedReport_IMG, ManagementStudentListActivity.class, "calendarReport", "viewAttendance");
        assertOpens(a, R.id.attendance_BTN, ManagementClassProgressReportActivity.class, null, null);
        assertOpens(a, R.id.attendanceReport_IMG, ConsolidatedAttendanceActivity.class, null, null);
        assertOpens(a, R.id.leaveApplication_IMG, AttendenceActivity.class, "tab", "2");
        assertOpens(a, R.id.dailyAttendance_IMG, AttendenceActivity.class, "adminDaily", "attendance");
        a.findViewById(R.id.attendanceChart_IMG).performClick();
        // The chart button starts no screen and only shows a message.
        waitFor(() -> shown("Under Construction"));
    }

    @Test
    public void classWiseReportForTheDayOrAPickedDate() throws Exception {
        Activity a = attendance();
        a.findViewById(R.id.student_more_btn).performClick();
        Activity r = follow(a);
        RecyclerView list = list(r, R.id.recyclerview);
        waitFor(() -> list.getAdapter() instanceof ManagementStudentAttendanceReportAdapter);
        assertEquals("{date=" + TODAY + ", login_id=101}", lastSent("AttendanceClassReport.php"));
        // Finds the row whose class_TV reads "X - A" and checks its combined count line.
        View row = row(list, "X - A", R.id.class_TV);
        assertEquals("Total 40  Present 30  Absent 6  Leave 2", ((android.widget.TextView) row.findViewById(R.id.counts_TV)).getText().toString());
        row(list, "Attendance not taken", R.id.punched_TV);
        // Picking a date on the report screen reloads it for that date.
        pickDate(r.findViewById(R.id.calendar_img), 2024, 6, 10);
        waitFor(() -> lastSent("AttendanceClassReport.php").equals("{date=2024-06-10, login_id=101}"));
    }

    @Test
    public void classWiseReportErrors() throws Exception {
        AppStart.storeLogin(context(), "1");
        // no(null) checks the fallback message used when a failed reply carries no message of its
        // own.
        String[][] cases = {{no("No classes"), "No classes"},
                {no(null), "No Standard data from server"},
                {"{\"success\":true,\"message\":\"\"}", "Bad Response From Server"},
                {E500, "Could't Contact the Sever"}};
        for (String[] c : cases) {
            server.put("AttendanceClassReport.php", c[0]);
            Activity r = open(ManagementStudentAttendanceReportActivity.class, new Intent().putExtra("studentAttendanceReport", "10-06-2024"));
            waitFor(() -> shown(c[1]));
            // Only the messages beginning with "No" are checked for the visible empty view as
            // well.
            if (c[1].startsWith("No")) {
                assertEquals(View.VISIBLE, r.findViewById(R.id.tvEmpty).getVisibility());
            }
        }
        // The date passed in the intent is sent in year-month-day form.
        assertEquals("{date=2024-06-10, login_id=101}", lastSent("AttendanceClassReport.php"));
    }
}
