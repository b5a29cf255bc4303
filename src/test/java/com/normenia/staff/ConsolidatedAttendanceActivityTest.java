/*
 * Tests the consolidated attendance report screen, reached from the management dashboard or opened
 * directly after login(). The screen loads standards, then sections of the chosen standard, then
 * the report for the selected date range, and toasts the server message when a call fails. pick()
 * taps a date button and confirms a date through the inherited pickDate, whose month is zero-based
 * here: picking 2024, 6, 1 sends from_date 2024-7-1. College tests go through standards, sections
 * and subjects, and the report carries the chosen subject id.
 */
package com.normenia.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.garladex.futuristicschools.R;
import com.normenia.global.MyFunctions;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class ConsolidatedAttendanceActivityTest extends StaffTestCase {

    private static ListView list(Activity activity) {
        // The list shows one row per student plus a footer row.
        return activity.findViewById(R.id.lvAbsenteesList);
    }

    /** Picks a date in the picker that the button opens. */
    private void pick(Activity activity, int button, int year, int month, int day) throws Exception {
        activity.findViewById(button).performClick();
        // The idle lets the picker dialog appear before pickDate reaches for it.
        idle(50);
        pickDate(year, month, day);
    }

    @Test
    public void attendanceReportFromManagementListsClass() throws Exception {
        Activity report = tile(dashboard("1"), "Attendance Report");
        report.findViewById(R.id.attendanceReport_IMG).performClick();
        Activity activity = follow(report);
        // A count of 3 is the two students of the default answer plus the footer.
        waitFor(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getCount() == 3);
        assertEquals("Attendance List for [X-A]", text(activity, R.id.tvClassNameAttendance));
        assertEquals("Ravi Kumar", text(list(activity).getChildAt(1), R.id.name_TV));
        // Every call from this screen carries staff id 201; the first report covers today only
        // with an empty subject id.
        assertEquals("{login_id=101, staff_id=201}", query("getAllStandardsInSchool.php"));
        assertEquals("{staff_id=201, standard_id=10}", query("getAllSectionByStandardId.php"));
        assertEquals("{section_id=21, from_date=" + TODAY + ", to_date=" + TODAY + ", subject_id=}", query("getConsolidatedAttendanceReport.php"));

        // The footer below the last student opens nothing.
        list(activity).performItemClick(null, 2, 2);
        assertNull(((ConsolidatedAttendanceActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container_second));
        // Tapping the second student stores its id 102 under selectedStudentForDetails and shows
        // the monthly attendance fragment in container_second.
        list(activity).performItemClick(list(activity).getChildAt(1), 1, 1);
        idle(100);
        assertEquals("102", MyFunctions.getSharedPrefs(activity, "selectedStudentForDetails", ""));
        assertTrue(((ConsolidatedAttendanceActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.container_second) instanceof MonthlyStudentAttendance);
    }

    @Test
    public void dateRangeIsPickedAndRefusedReportHidesList() throws Exception {
        login("1", false);
        Activity activity = open(ConsolidatedAttendanceActivity.class, new Intent());
        waitFor(() -> !server.requests("getConsolidatedAttendanceReport.php").isEmpty());
        // A date in the future is refused with a toast, and the date field stays at today.
        pick(activity, R.id.imbtDatePicker, 2099, 0, 1);
        assertTrue(ShadowToast.showedToast("You cannot select a Future Date for Attendance"));
        assertEquals(TODAY, text(activity, R.id.etDate));
        pick(activity, R.id.imbtDatePicker, 2024, 6, 1);
        // The end date 2024, 6, 31 becomes 2024-7-31, with month and day unpadded.
        pick(activity, R.id.imbtEndDatePicker, 2024, 6, 31);
        // Answers may be written with single quotes.
        put("getConsolidatedAttendanceReport.php", "{'success':false,'message':'No attendance in range'}");
        activity.findViewById(R.id.ivGo).performClick();
        waitFor(() -> ShadowToast.showedToast("No attendance in range"));
        assertEquals("{section_id=21, from_date=2024-7-1, to_date=2024-7-31, subject_id=}", query("getConsolidatedAttendanceReport.php"));
        // A refused report hides the list rather than keeping the earlier rows.
        assertEquals(View.GONE, list(activity).getVisibility());
    }

    @Test
    public void collegeReportIsPerSubject() throws Exception {
        putCollege();
        login("3", true);
        Activity activity = open(ConsolidatedAttendanceActivity.class, new Intent());
        // After putCollege the subject spinner fills with Biology, and the report is then sent for
        // subject 3 in section 31.
        waitFor(() -> text(activity, R.id.textView3).equals("Biology"));
        waitFor(() -> last("getConsolidatedAttendanceReport.php").query.get("subject_id").equals("3"));
        assertEquals("{staff_id=201}", query("StaffGetHandlingStandards.php"));
        // Subjects are asked for section 31 with staff_id -1.
        assertEquals("{staff_id=-1, section_id=31}", query("StaffGetHandlingSubjects.php"));
        assertEquals("31", last("getConsolidatedAttendanceReport.php").query.get("section_id"));
    }

    @Test
    public void collegeStaffPicksAnotherStandardWhoseSectionHasNoSubjects() throws Exception {
        putCollege();
        // A second standard, MSc with id 11, is added so the standard spinner can be moved off the
        // first entry.
        putList("StaffGetHandlingStandards.php", "{'standard_id':'10','standard_description':'BSc'},{'standard_id':'11','standard_description':'MSc'}");
        login("3", true);
        Activity activity = open(ConsolidatedAttendanceActivity.class, new Intent());
        waitFor(() -> text(activity, R.id.textView3).equals("Biology"));
        putList("StaffGetHandlingSectionByStd.php", "{'section_id':'32','section_description':'B'}");
        putList("StaffGetHandlingSubjects.php", "");
        ((Spinner) activity.findViewById(R.id.spStandard)).setSelection(1);
        // Picking MSc loads its section 32; with no subjects in that answer the report is still
        // sent, with an empty subject_id.
        waitFor(() -> last("getConsolidatedAttendanceReport.php").query.get("section_id").equals("32"));
        assertEquals("{staff_id=201, standard_id=11}", query("StaffGetHandlingSectionByStd.php"));
        assertEquals("", last("getConsolidatedAttendanceReport.php").query.get("subject_id"));
    }

    @Test
    public void goWithoutTheSectionsOfThePickedStandardRequestsNothing() throws Exception {
        login("1", false);
        Activity activity = open(ConsolidatedAttendanceActivity.class, new Intent());
        waitFor(() -> server.requests("getConsolidatedAttendanceReport.php").size() == 1);
        Spinner standards = activity.findViewById(R.id.spStandard);
        Spinner sections = activity.findViewById(R.id.spSection);
        // Picking standard 1 with a failing section answer toasts "No sections"; tapping Go then
        // sends no report.
        put("getAllSectionByStandardId.php", "{'success':false,'message':'No sections'}");
        standards.setSelection(1);
        waitFor(() -> ShadowToast.showedToast("No sections"));
        activity.findViewById(R.id.ivGo).performClick();
        // Returning to standard 0 with an empty section list leaves the spinner empty, and Go
        // still sends nothing, so only the opening report request is counted.
        putList("getAllSectionByStandardId.php", "");
        standards.setSelection(0);
        waitFor(() -> sections.getAdapter().getCount() == 0);
        activity.findViewById(R.id.ivGo).performClick();
        assertEquals(1, server.requests("getConsolidatedAttendanceReport.php").size());
    }

    @Test
    public void failedStandardLookupsAlert() throws Exception {
        // A null message falls back to "No Standard data from server", and a status 500 answer
        // gives the contact error.
        put("getAllStandardsInSchool.php", "{'success':false,'message':null}");
        login("1", false);
        open(ConsolidatedAttendanceActivity.class, new Intent());
        waitFor(() -> ShadowToast.showedToast("No Standard data from server"));
        put("getAllStandardsInSchool.php", "{'status':500,'answer':{}}");
        open(ConsolidatedAttendanceActivity.class, new Intent());
        waitFor(() -> ShadowToast.showedToast("Could't Contact the Server"));
    }
}
