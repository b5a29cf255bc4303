/*
 * Tests the mark-attendance fragment that the consolidated report's Mark Attendance button places
 * in container_second. open() logs in, opens the report, clears the recorded requests so later
 * asserts see only the fragment's calls, then taps the button and waits for a three-row list.
 * holidayDialog() sets the holiday check answer, picks a date and returns the alert that follows,
 * whose title depends on that answer's message. save() taps the save menu and confirms the "Save
 * Attendance" dialog; the fragment closes after a successful save or when the user leaves a marked
 * date.
 */
package com.normenia.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garladex.futuristicschools.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class MarkStudentAttendenceTest extends StaffTestCase {

    private static final Calendar NOW = Calendar.getInstance();
    /**
     * Built from Calendar with the month raised by one and no zero padding, so 1 July 2024 reads
     * 2024-7-1, the form the holiday check sends.
     */
    private static final String TODAY_UNPADDED = NOW.get(Calendar.YEAR) + "-" + (NOW.get(Calendar.MONTH) + 1) + "-" + NOW.get(Calendar.DAY_OF_MONTH);

    /**
     * Held in a field so fragment(), save() and holidayDialog() reach the same report activity.
     */
    private ConsolidatedAttendanceActivity report;

    /** Opens the consolidated report as the management screen does, then taps Mark Attendance. */
    private ListView open(boolean college) throws Exception {
        login("1", college);
        report = open(ConsolidatedAttendanceActivity.class, new Intent());
        // For college logins the wait passes at once, as the first report request is not awaited.
        waitFor(() -> !server.requests("getConsolidatedAttendanceReport.php").isEmpty() || college);
        // Clearing here keeps the report's own requests out of the fragment's assertions.
        server.clearRequests();
        report.findViewById(R.id.btMarkAttendance).performClick();
        idle(50);
        assertTrue(fragment() instanceof MarkStudentAttendence);
        ListView list = fragment().getView().findViewById(R.id.lvAbsenteesList);
        // Three rows are the default students plus a footer.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return list;
    }

    private androidx.fragment.app.Fragment fragment() {
        // Null once the fragment has been closed, which the tests use to detect that.
        return report.getSupportFragmentManager().findFragmentById(R.id.container_second);
    }

    private void save() throws Exception {
        report.findViewById(R.id.menu_save).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Save Attendance", shadowOf(confirm).getTitle());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
    }

    private AlertDialog holidayDialog(String message) throws Exception {
        put("checkHoliday.php", "{'success':true,'message':'" + message + "'}");
        // Resetting the alert record makes getLatestAlertDialog return only dialogs shown after
        // this pick.
        ShadowAlertDialog.reset();
        report.findViewById(R.id.etSelDate).performClick();
        idle(50);
        // The picker's maximum date is never after now, so future days cannot be chosen.
        assertTrue(((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate() <= System.currentTimeMillis());
        // Month 6 is July here, so the check is sent as 2024-7-1.
        pickDate(2024, 6, 1);
        // The picker is itself an alert dialog, so the wait lasts until a newer dialog replaces
        // it.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof DatePickerDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void markAttendanceLoadsTodaysClass() throws Exception {
        ListView list = open(false);
        assertEquals("{date=" + TODAY_UNPADDED + "}", query("checkHoliday.php"));
        assertEquals("{staff_id=201}", query("StaffGetInchargeStandards.php"));
        assertEquals("{section_id=21, date=" + TODAY + "}", query("StaffGetStudentAttendanceDetails.php"));
        assertEquals("Ravi Kumar", text(list.getChildAt(2), R.id.name_TV));
        // The regex reorders the unpadded date into day-month-year, e.g. 2024-7-1 becomes
        // 1-7-2024.
        assertEquals(TODAY_UNPADDED.replaceAll("(\\d+)-(\\d+)-(\\d+)", "$3-$2-$1"), text(report, R.id.etSelDate));
        // No alert appears for today because the default holiday answer flags nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void holidayAndMarkedDatesAreFlagged() throws Exception {
        open(false);
        AlertDialog holiday = holidayDialog("Selected Date is a Holiday");
        // The holiday message gives a RESTRICTED alert whose negative button reopens the date
        // picker.
        assertEquals("RESTRICTED", shadowOf(holiday).getTitle());
        assertEquals("{date=2024-7-1}", query("checkHoliday.php"));
        assertEquals("1-7-2024", text(report, R.id.etSelDate));
        holiday.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(50);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        ShadowDialog.getLatestDialog().dismiss();

        fragment().getView().findViewById(R.id.ivGo).performClick();
        // Go loads details for the picked date, sent zero-padded as 2024-07-01.
        waitFor(() -> last("StaffGetStudentAttendanceDetails.php").query.get("date").equals("2024-07-01"));

        AlertDialog marked = holidayDialog("Attendance already entered for 2024-07-01");
        assertEquals("Attendeance Available Already", shadowOf(marked).getTitle());
        // On a date already marked, the neutral button closes the fragment.
        marked.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(50);
        assertTrue(fragment() == null);
    }

    @Test
    public void markedAttendanceIsSaved() throws Exception {
        ListView list = open(false);
        // One tap on the forenoon icon gives forenoon leave type 1; two taps on the afternoon icon
        // give type 2.
        list.getChildAt(2).findViewById(R.id.fn_IMG).performClick();
        list.getChildAt(2).findViewById(R.id.an_IMG).performClick();
        list.getChildAt(2).findViewById(R.id.an_IMG).performClick();
        save();
        waitFor(() -> "Success".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        // Each id list in the form ends with a comma, which is why values read like "102," here.
        assertEquals("{afternoon_leave_type=2,, an_absent=102,, an_present=101,, date=" + TODAY + ", fn_absent=102,, fn_present=101,, "
                + "forenoon_leave_type=1,, login_id=101, section_id=21, user_detail_id=201, user_type_id=1}", form("mark_attendance.php"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
        assertTrue(fragment() == null);

        // A failing save answer is toasted with its server message.
        put("mark_attendance.php", "{'success':false,'message':'Attendance is locked'}");
        open(false);
        save();
        waitFor(() -> ShadowToast.showedToast("Attendance is locked"));
    }

    @Test
    public void nothingLoadedNothingSaved() throws Exception {
        // With no details loaded, save toasts a failure and sends no mark request.
        put("StaffGetStudentAttendanceDetails.php", "{'success':false,'message':null}");
        login("1", false);
        report = open(ConsolidatedAttendanceActivity.class, new Intent());
        report.findViewById(R.id.btMarkAttendance).performClick();
        waitFor(() -> ShadowToast.showedToast("No Attendance Details found"));
        save();
        assertTrue(ShadowToast.showedToast("Failed to update Attendence"));
        assertTrue(server.requests("mark_attendance.php").isEmpty());
    }

    @Test
    public void collegeSavesAbsenteesOfSubject() throws Exception {
        putCollege();
        ListView list = open(true);
        assertEquals("{section_id=31, subject_id=3, date=" + TODAY + "}", query("StaffGetStudentAttendanceDetails.php"));
        // College rows hide the afternoon icon, so only one session is marked per subject.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.an_IMG).getVisibility());
        list.getChildAt(1).findViewById(R.id.fn_IMG).performClick();
        save();
        waitFor(() -> ShadowToast.showedToast("Attendance saved"));
        // The absentees go as a JSON body; double quotes are swapped for single ones only to
        // compare against this literal.
        assertEquals("{'login_id':'101','user_type_id':'1','user_detail_id':'201','date':'" + TODAY + "','section_id':'31','subject_id':'3',"
                + "'absentees':[{'student_id':'101','absent_type':'1','comments':''}]}", last("postAbsenteesData.php").body.replace('"', '\''));
    }
}
