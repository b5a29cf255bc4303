/*
 * TakeAttendenceActivity loads a section's students for the date in its "dates" extra. Each row's
 * forenoon and afternoon marks are set through a choice dialog, and the marks are saved after a
 * confirm dialog. A school login saves through mark_attendance.php as form fields; a college login
 * posts subject absentees as JSON to postAbsenteesData.php. The tests check those bodies and the
 * success dialog or toast. They also check the toasts for refusals and for saving with no students
 * loaded.
 */
package com.normenia.staff.staff_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.normenia.staff.StaffTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TakeAttendenceActivityTest extends StaffTestCase {

    /** Opens the screen with the Intent that AttendenceActivity's edit button gives it. */
    private TakeAttendenceActivity open(boolean college) throws Exception {
        login("3", college);
        // The date extra is dd-MM-yyyy, as AttendenceActivity shows it; requests carry it as
        // 2024-07-01.
        TakeAttendenceActivity activity = open(TakeAttendenceActivity.class, new Intent().putExtra("dates", "01-07-2024"));
        waitFor(() -> !server.requests("StaffGetStudentAttendanceDetails.php").isEmpty());
        idle(300);
        return activity;
    }

    private static RecyclerView list(TakeAttendenceActivity activity) {
        return activity.findViewById(R.id.recycle_take_attendance);
    }

    /** Taps a session mark of a row and picks present, absent or leave in the dialog. */
    private static void mark(TakeAttendenceActivity activity, int position, int session, int choice) {
        // session is the row's forenoon or afternoon mark view, and choice is the dialog option
        // pressed.
        row(list(activity), position).findViewById(session).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    private void save(TakeAttendenceActivity activity) throws Exception {
        activity.findViewById(R.id.save_LL).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to save the class attendance", shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
    }

    @Test
    public void editButtonOpensClassToMarkAndSave() throws Exception {
        login("3", false);
        AttendenceActivity attendance = open(AttendenceActivity.class, new Intent());
        waitFor(() -> !server.requests("StaffViewStudentAttendanceDetails.php").isEmpty());
        idle(200);
        attendance.findViewById(R.id.fab_attendence_edit).performClick();
        // Opened through the real edit button, so the date and students come from the attendance
        // screen instead of a hand-built Intent; here the date is today.
        TakeAttendenceActivity activity = (TakeAttendenceActivity) follow(attendance);
        waitFor(() -> list(activity).getChildCount() == 2);
        assertEquals("Ravi Kumar", text(row(list(activity), 1), R.id.studentName));
        assertEquals(text(attendance, R.id.tv_year), text(activity, R.id.tv_year));
        assertEquals("{section_id=21, date=" + TODAY + "}", query("StaffGetStudentAttendanceDetails.php"));

        // Student 102 is marked absent in the forenoon and on leave in the afternoon, and 101 is
        // left present.
        mark(activity, 1, R.id.img_fn, R.id.lay_absent);
        mark(activity, 1, R.id.img_an, R.id.lay_leave);
        save(activity);
        waitFor(() -> "Success".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        // Each id list ends with a comma. Absent gives leave type 1 and leave gives type 2, and a
        // leave mark still puts the student in the absent list, which is why 102 is in an_absent.
        assertEquals("{afternoon_leave_type=2,, an_absent=102,, an_present=101,, date=" + TODAY + ", fn_absent=102,, fn_present=101,, "
                + "forenoon_leave_type=1,, login_id=101, section_id=21, user_detail_id=201, user_type_id=3}", form("mark_attendance.php"));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Attendance marked", shadowOf(done).getMessage());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void refusedOrFailedSaveToasts() throws Exception {
        TakeAttendenceActivity activity = open(false);
        // A refusal shows its own message, and a 500 reply shows the message inside its answer
        // object.
        put("mark_attendance.php", "{'success':false,'message':'Attendance is locked'}");
        save(activity);
        waitFor(() -> ShadowToast.showedToast("Attendance is locked"));
        put("mark_attendance.php", "{'status':500,'answer':{'message':'Section closed'}}");
        save(activity);
        waitFor(() -> ShadowToast.showedToast("Section closed"));

        put("StaffGetStudentAttendanceDetails.php", "{'success':false,'message':null}");
        // Clearing the request log means the empty check below only sees requests made after this
        // point.
        server.clearRequests();
        activity = open(false);
        assertTrue(ShadowToast.showedToast("No Attendance Details found"));
        // With no students loaded, saving toasts a failure and sends nothing.
        save(activity);
        assertTrue(ShadowToast.showedToast("Failed to update Attendence"));
        assertTrue(server.requests("mark_attendance.php").isEmpty());
    }

    @Test
    public void collegeSavesAbsenteesOfSubject() throws Exception {
        putCollege();
        TakeAttendenceActivity activity = open(true);
        waitFor(() -> list(activity).getChildCount() == 2);
        // The college request has section 31 and subject 3 from putCollege, with the date turned
        // into yyyy-MM-dd.
        assertEquals("{section_id=31, subject_id=3, date=2024-07-01}", query("StaffGetStudentAttendanceDetails.php"));
        mark(activity, 0, R.id.img_fn, R.id.lay_absent);
        mark(activity, 1, R.id.img_fn, R.id.lay_leave);
        save(activity);
        // Each marked student is posted with absent_type 1 for absent or 2 for leave and an empty
        // comment.
        waitFor(() -> ShadowToast.showedToast("Attendance saved"));
        // Double quotes are swapped for single ones so the JSON body can be compared with a
        // literal written without escapes.
        assertEquals("{'login_id':'101','user_type_id':'3','user_detail_id':'201','date':'2024-07-01','section_id':'31','subject_id':'3',"
                + "'absentees':[{'student_id':'101','absent_type':'1','comments':''},{'student_id':'102','absent_type':'2','comments':''}]}",
                last("postAbsenteesData.php").body.replace('"', '\''));
    }
}
