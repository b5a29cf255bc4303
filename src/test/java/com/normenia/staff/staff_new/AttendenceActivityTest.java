/*
 * Exercises the class attendance screen against stubbed server replies. The open helper logs in
 * with type "3", starts AttendenceActivity and returns once the day's attendance request has gone
 * out. Each test then drives taps, dialogs and date pickers, and checks the text shown and the
 * query or form of the last request to each path. Replies set with put or putList before opening
 * decide what the screen loads. Ids the test does not set itself, such as staff 201 and section
 * 21, come through as the asserted values.
 */
package com.normenia.staff.staff_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.normenia.management.managment_new.ManagementClassAttendanceActivity;
import com.normenia.staff.StaffTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class AttendenceActivityTest extends StaffTestCase {

    private AttendenceActivity open(Intent intent) throws Exception {
        login("3", false);
        AttendenceActivity activity = open(AttendenceActivity.class, intent);
        // The attendance request is the last load the tests depend on; idle(200) then gives its
        // reply time to be applied before the caller reads the views.
        waitFor(() -> !server.requests("StaffViewStudentAttendanceDetails.php").isEmpty());
        idle(200);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycle_attendence);
    }

    @Test
    public void attendanceTileShowsTodaysClassAttendance() throws Exception {
        Activity activity = tile(dashboard("3"), "Attendance");
        waitFor(() -> text(activity, R.id.studentsTotal).equals("2"));
        assertEquals("50.0%", text(activity, R.id.studentPercent));
        assertEquals("X-A", text(activity, R.id.headClass) + text(activity, R.id.headSection));
        // The two month texts are joined, so one assertion checks both the academic year's start
        // month and its end month.
        assertEquals("Jun 2024 - Mar 2025", text(activity, R.id.spn_month) + text(activity, R.id.spn_monthend));
        assertEquals("Ravi Kumar", text(row(list(activity), 1), R.id.studentName));
        // The sections request carries staff and standard, and the attendance request carries the
        // resulting section with today's date in yyyy-MM-dd.
        assertEquals("{staff_id=201, standard_id=10}", query("StaffGetInchargeSectionByStd.php"));
        assertEquals("{section_id=21, date=" + TODAY + "}", query("StaffViewStudentAttendanceDetails.php"));
    }

    @Test
    public void unmarkedDayShowsHeaderFromServerMessage() throws Exception {
        // A failed academic-year request must only raise the toast below; the screen still opens,
        // and the loop reuses it.
        put("CurrentAcademicYear.php", "{'status':500,'answer':{}}");
        AttendenceActivity activity = open(new Intent());
        assertTrue(ShadowToast.showedToast("Could't Contact the Sever"));
        // Each pair is a server message and the header it must produce: the message itself goes to
        // the empty view and the header gets a short label, e.g. "Attendance not Marked" gives
        // "not punched".
        String[][] cases = {{"Selected date is a holiday", "holiday"}, {"Attendance not Marked", "not punched"},
                {"No students in section", "no students"}};
        for (String[] c : cases) {
            put("StaffViewStudentAttendanceDetails.php", "{'success':false,'message':'" + c[0] + "'}");
            // Reopening the class dialog and pressing go makes the screen request attendance
            // again, so each new stub is the one answered.
            activity.findViewById(R.id.btn_change_class).performClick();
            idle(300);
            ShadowDialog.getLatestDialog().findViewById(R.id.go_btn).performClick();
            waitFor(() -> text(activity, R.id.textEmpty).equals(c[0]));
            assertEquals(c[1], text(activity, R.id.header_tv));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_LL).getVisibility());
        }
        // After only refused replies, no students are counted.
        assertEquals("0", text(activity, R.id.studentsTotal));
    }

    @Test
    public void changeClassAndDateReloadAttendance() throws Exception {
        // Two standards give the class spinner an entry at index 1; the next stub answers the
        // sections request for standard 9, giving section 18 "B".
        putList("StaffGetInchargeStandards.php", "{'standard_id':'10','standard_description':'X'},{'standard_id':'9','standard_description':'IX'}");
        putList("StaffGetInchargeSectionByStd.php?staff_id=201&standard_id=9", "{'section_id':'18','section_description':'B'}");
        AttendenceActivity activity = open(new Intent());
        activity.findViewById(R.id.btn_change_class).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner_class)).setSelection(1);
        // Choosing a standard updates the header's section before go is pressed; go then reloads
        // attendance for section 18.
        waitFor(() -> text(activity, R.id.headSection).equals("-B"));
        dialog.findViewById(R.id.go_btn).performClick();
        waitFor(() -> last("StaffViewStudentAttendanceDetails.php").query.get("section_id").equals("18"));
        assertEquals("IX", text(activity, R.id.headClass));

        activity.findViewById(R.id.date_LL).performClick();
        // The picker's maximum is no later than now, so a future date cannot be chosen.
        assertTrue(((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate() <= System.currentTimeMillis());
        // Picker months count from 0, so month 6 is July: the request gets 2024-07-01 while the
        // screen shows 01-07-2024.
        pickDate(2024, 6, 1);
        waitFor(() -> last("StaffViewStudentAttendanceDetails.php").query.get("date").equals("2024-07-01"));
        assertEquals("01-07-2024", text(activity, R.id.tv_year));
    }

    @Test
    public void changeClassWithoutStandardsShowsAnEmptyPicker() throws Exception {
        // With standards failing, this test waits on the standards request instead of going
        // through open.
        put("StaffGetInchargeStandards.php", "{'status':500,'answer':{}}");
        login("3", false);
        AttendenceActivity activity = open(AttendenceActivity.class, new Intent());
        waitFor(() -> !server.requests("StaffGetInchargeStandards.php").isEmpty());
        idle(200);
        activity.findViewById(R.id.btn_change_class).performClick();
        idle(200);
        // The dialog still opens, but its class spinner has no entries.
        assertEquals(0, ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spinner_class)).getCount());
    }

    @Test
    public void collegeAttendanceIsPerSubject() throws Exception {
        // A college login switches to subject-wise attendance: sections and subjects come from the
        // handling paths, and the day's attendance goes to a different path with subject_id added.
        putCollege();
        login("3", true);
        AttendenceActivity activity = open(AttendenceActivity.class, new Intent());
        waitFor(() -> list(activity).getChildCount() == 2);
        assertEquals("{staff_id=201, section_id=21}", query("StaffGetHandlingSubjects.php"));
        assertEquals("{section_id=21, date=" + TODAY + ", subject_id=3}", query("getStaffViewStudentAttendenceDetails.php"));
        assertEquals("Ravi Kumar", text(row(list(activity), 1), R.id.studentName));
        // Row 0's forenoon column reads Present for a student sent with is_present 1.
        assertEquals("Present", text(row(list(activity), 0), R.id.fn));
    }

    @Test
    public void leaveTabListsLeaveApplications() throws Exception {
        AttendenceActivity activity = open(new Intent());
        activity.findViewById(R.id.lay_abscents).performClick();
        waitFor(() -> !server.requests("getLeaveStudentsList.php").isEmpty());
        idle(300);
        // form sorts fields by name, so this order is alphabetical, not the order the screen adds
        // them.
        assertEquals("{date=" + TODAY + ", section_id=21, staff_id=201, standard_id=10}", form("getLeaveStudentsList.php"));
        View leave = row(list(activity), 0);
        assertEquals("Ravi Kumar", text(leave, R.id.absentStudentName_TV));
        assertEquals("Date of Application 01 Jul", text(leave, R.id.leaveDate_TV));
        assertEquals("Fever", text(leave, R.id.reason_TV));

        // A refusal with a null message, after another date is picked, must raise the fixed toast
        // and empty the list instead of keeping the earlier rows.
        put("getLeaveStudentsList.php", "{'success':false,'message':null}");
        activity.findViewById(R.id.date_LL).performClick();
        pickDate(2024, 6, 2);
        waitFor(() -> ShadowToast.showedToast("No Leave Details found"));
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void managementLeaveApplicationsOpenOnLeaveTab() throws Exception {
        Activity report = tile(dashboard("1"), "Attendance Report");
        report.findViewById(R.id.leaveApplication_IMG).performClick();
        Activity activity = follow(report);
        // The school's standards are requested twice, each time with the same login and staff ids;
        // waiting for both keeps the loop below from reading a list that is still growing.
        waitFor(() -> server.requests("getAllStandardsInSchool.php").size() == 2);
        // The leave tab's active marker is visible, so the screen opened on leave applications.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_leave_active).getVisibility());
        for (int i = 0; i < 2; i++) {
            assertEquals("{login_id=101, staff_id=201}", server.requests("getAllStandardsInSchool.php").get(i).query.toString());
        }
    }

    @Test
    public void editOpensTakeAttendanceAndChartsOpen() throws Exception {
        AttendenceActivity activity = open(new Intent());
        activity.findViewById(R.id.fab_attendence_edit).performClick();
        // The edit button hands the shown date and the loaded students to the marking screen as
        // extras.
        Intent take = shadowOf(activity).getNextStartedActivity();
        assertEquals(TakeAttendenceActivity.class.getName(), take.getComponent().getClassName());
        assertEquals(text(activity, R.id.tv_year), take.getStringExtra("dates"));
        assertEquals(Arrays.asList("Asha Rao", "Ravi Kumar"), take.getSerializableExtra("studentName"));
        // The AN extra holds one entry per loaded student.
        assertEquals(Arrays.asList("1", "2"), take.getSerializableExtra("AN"));
        activity.findViewById(R.id.img_chart).performClick();
        assertEquals(AttendanceChartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Opened from management attendance, the screen hides editing, and its chart button opens
        // the management class attendance screen instead of the staff chart.
        activity = open(new Intent().putExtra("from_management_attendance", "yes"));
        assertEquals(View.GONE, activity.findViewById(R.id.fab_attendence_edit).getVisibility());
        activity.findViewById(R.id.fab_attendence_chart).performClick();
        assertEquals(ManagementClassAttendanceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
