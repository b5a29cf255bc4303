/*
 * Checks the attendance calendar tile, which loads the academic year, the month's attendance
 * records and the holidays, then shows a count for each kind. A tapped day is reported in a toast,
 * or, for colleges, in a per-subject dialog, and two buttons start the leave and report screens.
 * Dates are built from the current month, so the records always land on the page the calendar
 * shows. open waits for the holiday count because it is filled only after the holidays answer
 * arrives.
 */
package com.normenia.student.students_new;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.garladex.futuristicschools.R;
import com.normenia.custom.CustomGridFragment;
import com.normenia.global.MyFunctions;
import com.normenia.student.ApplyLeave;
import com.normenia.student.AttendanceReport;
import com.roomorama.caldroid.DateGridFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import hirondelle.date4j.DateTime;

public class AttendanceTest extends StudentTiles {
    /**
     * Today's year and month, for example 2024-07; day numbers are appended as -01 to -05.
     */
    private final String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());

    /** Opens the calendar with this month's records: the 1st present, 2nd absent, 3rd leave, 4th partial, 5th a holiday. */
    private AttendanceViewActivity open() throws Exception {
        put("getStudAttenadnceByDate.php", "{'success':true,'message':'','parameters':[{'attendance_date':'" + month + "-01','attendance':'PRESENT'},"
                + "{'attendance_date':'" + month + "-02','attendance':'ABSENT'},{'attendance_date':'" + month + "-03','attendance':'LEAVE'},"
                + "{'attendance_date':'" + month + "-04','attendance':'PARTIAL'}]}");
        put("holidays.php", "{'success':true,'message':'','parameters':[{'date':'" + month + "-05','title':'School Day'}]}");
        AttendanceViewActivity activity = (AttendanceViewActivity) tile("Attendance");
        waitFor(() -> text(activity, R.id.holidayno_TV).equals("1"));
        return activity;
    }

    /** Taps a day of the shown month; returns the toast. */
    private String tap(AttendanceViewActivity activity, int day) throws Exception {
        CustomGridFragment calendar = (CustomGridFragment) activity.getSupportFragmentManager().findFragmentById(R.id.calendar_view);
        for (DateGridFragment page : calendar.getFragments()) {
            List<DateTime> days = page.getGridAdapter().getDatetimeList();
            // The calendar keeps pages for neighbouring months. Index 15 sits in the third row of
            // a page, which always lies inside that page's own month, so only the page for the
            // shown month is searched and a spill-over cell on an adjacent page is never tapped.
            for (int i = 0; i < days.size() && days.get(15).getMonth() == calendar.getMonth(); i++) {
                if (days.get(i).getMonth() == calendar.getMonth() && days.get(i).getDay() == day) {
                    // Clicking position i through the grid view fires the app's own item listener,
                    // as a real tap would.
                    page.getGridView().performItemClick(page.getGridView(), i, i);
                }
            }
        }
        idle(0);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsMonthAttendanceAndHolidays() throws Exception {
        AttendanceViewActivity activity = open();
        assertEquals("{apiKey=sample-api-key}", form("CurrentAcademicYear.php", 0));
        // The date range and academic id come from the academic-year answer and are sent as query
        // parameters, not as a form.
        assertEquals("{user_id=201, from_date=2024-06-01, to_date=2025-03-31, academic_id=1}",
                server.requests("getStudAttenadnceByDate.php").get(0).query.toString());
        assertEquals("{academic_id=1, student_id=201}", server.requests("holidays.php").get(0).query.toString());
        // One each of present, absent and leave, from days 1 to 3, and one holiday on day 5; the
        // partial day on the 4th adds to none of the first three counts.
        assertEquals("1 1 1 1", text(activity, R.id.presentno_TV) + " " + text(activity, R.id.absentno_TV) + " "
                + text(activity, R.id.leaveno_TV) + " " + text(activity, R.id.holidayno_TV));
    }

    @Test
    public void tappingADayTellsWhatItWas() throws Exception {
        AttendanceViewActivity activity = open();
        // The toast formats dates with the device locale, so the expected text is built the same
        // way.
        String shown = new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(new Date());
        assertEquals("02 " + shown + " -> Your Ward was Absent", tap(activity, 2));
        assertEquals("05 " + shown + " -> School Day", tap(activity, 5));
        // A day with no record and no holiday toasts only its date.
        assertEquals("09 " + shown, tap(activity, 9));

        // With is_college set, a tap asks getCollegeAttendance.php for that date and lists the
        // subjects in a dialog instead of a toast.
        MyFunctions.setSharedPrefs(activity, "is_college", true);
        tap(activity, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("{student_id=201, date=" + month + "-01}", server.requests("getCollegeAttendance.php").get(0).query.toString());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Attendence for " + month + "-01", text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        assertEquals("Physics : Present", dialog.getListView().getAdapter().getItem(0));
    }

    @Test
    public void leaveAndReportButtons() throws Exception {
        AttendanceViewActivity activity = open();
        activity.findViewById(R.id.btApplyLeave).performClick();
        Intent leave = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyLeave.class.getName() + " 1", leave.getComponent().getClassName() + " " + leave.getStringExtra("leaves"));
        activity.findViewById(R.id.btAttendanceReport).performClick();
        assertEquals(AttendanceReport.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedOrBadAnswers() throws Exception {
        refuse("CurrentAcademicYear.php", "No academic year");
        tile("Attendance");
        toast("No academic year");
        put("CurrentAcademicYear.php", "{'success':true}");
        tile("Attendance");
        toast("Bad Response");

        // with the year stored, it is not asked for again
        login("from_academic_year", "2024-06-01", "to_academic_year", "2025-03-31");
        refuse("getStudAttenadnceByDate.php", "No records");
        tile("Attendance");
        toast("No records");
        put("getStudAttenadnceByDate.php", "{'success':true}");
        tile("Attendance");
        toast("Bad Response From Server");
        fail500("getStudAttenadnceByDate.php");
        tile("Attendance");
        toast("Could't Contact the Sever");
        // Only the two tiles opened before the year was stored asked for it; the three opened
        // later used the stored range.
        assertEquals(2, server.requests("CurrentAcademicYear.php").size());
    }
}
