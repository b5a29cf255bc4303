/*
 * Drives the management student screens against a fake school server as a user would, checking
 * both the requests each screen sends and what it then shows. Tests start from a dashboard tile
 * through tile() or open a screen directly after storing a login, then wait on a header count or a
 * toast before asserting, because the server answers arrive asynchronously. Answers are replaced
 * with server.put before the action that triggers the request, and lastSent gives the query map or
 * the raw JSON body of the latest call to a path. The error tests loop over canned failing
 * answers, reopening the screen each time and waiting for that case's toast.
 */
package com.normenia.management.managment_new;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.normenia.global.MyFunctions;
import com.normenia.management.managment_new.management_adapter.ManagementAchievementsAdapter;
import com.normenia.staff.staff_new.StaffInboxNewMessage;
import com.normenia.student.students_new.AttendanceViewActivity;
import com.normenia.student.students_new.FeesListActivity;

import org.junit.Test;

import host.AppStart;

public class ManagementStudentsTest extends ManagementTestCase {

    /**
     * Opens the Students tile for that login type and returns only once the header reads "2"; the
     * header holds the count of students listed, so this waits for the default student answer to
     * be applied before any request is inspected.
     */
    private Activity students(String loginType) throws Exception {
        Activity a = tile(loginType, "Students");
        waitFor(() -> "2".equals(text(a, R.id.head_inboxNo_TV)));
        return a;
    }

    @Test
    public void studentsTileListsAClassSectionsStudents() throws Exception {
        Activity a = students("1");
        // The calls chain off the first entry of each answer: standards by login id, sections by
        // the first standard's id 10, then students by the first section's id 21, which is sent as
        // a JSON body rather than a form.
        assertEquals("{login_id=101}", lastSent("getAllStandardsInSchool.php"));
        assertEquals("{standard_id=10}", lastSent("getAllSectionByStandardId.php"));
        assertEquals("{\"section_id\":\"21\"}", lastSent("getListStudents.php"));
        assertEquals("X|A|", texts(a, R.id.classTextSpinner_TV, R.id.sectionTextSpinner_TV));
        row(list(a, R.id.recyclerView), "Ravi Kumar", R.id.name_TV);

        // The new answer is set before the class changes, so the student reload that the class
        // pick triggers returns Mani K alone.
        server.put("getListStudents.php", "{\"success\":true,\"message\":\"\",\"parameters\":[{\"student_id\":130,\"first_name\":\"Mani K\"}]}");
        ((Spinner) a.findViewById(R.id.class_spinner)).setSelection(1);
        // Class index 1 is IX (standard 9); waiting for a second student request and idling lets
        // the section spinner refill before it is changed.
        waitFor(() -> server.requests("getListStudents.php").size() >= 2);
        idle(500);
        assertEquals("{standard_id=9}", lastSent("getAllSectionByStandardId.php"));
        ((Spinner) a.findViewById(R.id.section_spinner)).setSelection(1);
        // Section index 1 is B, whose id 22 appears in the student request once the section pick
        // has taken effect.
        waitFor(() -> lastSent("getListStudents.php").contains("22"));
        waitFor(() -> list(a, R.id.recyclerView).getAdapter().getItemCount() == 1);
        // The header now reads 1, matching the one-student answer, and the spinner labels follow
        // both picks.
        assertEquals("1|IX|B|", texts(a, R.id.head_inboxNo_TV, R.id.classTextSpinner_TV, R.id.sectionTextSpinner_TV));
        row(list(a, R.id.recyclerView), "Mani K", R.id.name_TV).performClick();
        // From this screen the student id reaches the attendance view as the string extra
        // "studentId".
        assertEquals("130", started(a, AttendanceViewActivity.class).getStringExtra("studentId"));
    }

    @Test
    public void dataEntryLoginGetsSectionsHandledByTheUser() throws Exception {
        students("19");
        assertEquals("{login_id=101}", lastSent("getAllStandardsInSchool.php"));
        // For login type 19 sections come from the staff handling call, which adds staff id 201,
        // instead of the school-wide section call.
        assertEquals("{standard_id=10, staff_id=201}", lastSent("StaffGetHandlingSectionByStd.php"));
    }

    @Test
    public void listErrorsAreShown() throws Exception {
        // The login is stored directly so each case can open the list screen on its own without
        // the dashboard.
        AppStart.storeLogin(context(), "1");
        // Each case holds the path whose answer is replaced, that answer and the toast expected;
        // no(null) sends a JSON null message, for which the screen shows its own fallback text,
        // and success without parameters gives "Bad Response From Server".
        String[][] cases = {{"getListStudents.php", no("No students"), "No students"}, {"getAllSectionByStandardId.php", no(null), "No data from server"},
                {"getAllStandardsInSchool.php", no("No classes"), "No classes"}, {"getAllStandardsInSchool.php", no(null), "No Standard data from server"},
                {"getAllStandardsInSchool.php", "{\"success\":true}", "Bad Response From Server"},
                {"getAllStandardsInSchool.php", E500, "Could't Contact the Sever"}};
        for (String[] c : cases) {
            server.put(c[0], c[1]);
            // A fresh screen is opened for every case so each one repeats the whole request chain.
            open(ManagementStudentListActivity.class, new Intent());
            waitFor(() -> shown(c[2]));
        }
    }

    @Test
    public void findByAdmissionNumber() throws Exception {
        Activity a = students("2");
        // Go with the admission field left empty sends admission_number 0, and the default answer
        // lists Asha Rao alone.
        a.findViewById(R.id.Btn_txt_go).performClick();
        waitFor(() -> "1".equals(text(a, R.id.head_inboxNo_TV)));
        assertEquals("{admission_number=0}", lastSent("getStudentListByAdmissionNumber.php"));
        row(list(a, R.id.recyclerView), "Asha Rao", R.id.name_TV);

        // With a failing answer the server message is toasted and the list is emptied instead of
        // keeping the earlier row; the typed "A-17" is sent unchanged.
        server.put("getStudentListByAdmissionNumber.php", no("No student has that number"));
        ((EditText) a.findViewById(R.id.AdmissionNo_Edt)).setText("A-17");
        a.findViewById(R.id.Btn_txt_go).performClick();
        waitFor(() -> shown("No student has that number"));
        assertEquals("{admission_number=A-17}", lastSent("getStudentListByAdmissionNumber.php"));
        assertEquals(0, list(a, R.id.recyclerView).getAdapter().getItemCount());
    }

    @Test
    public void longPressShowsTheStudentsConductByCategoryAndWritesToThem() throws Exception {
        Activity a = students("1");
        // A long press opens the conduct screen for that student, while a plain tap opens
        // attendance.
        row(list(a, R.id.recyclerView), "Asha Rao", R.id.name_TV).performLongClick();
        Activity c = follow(a);
        RecyclerView inbox = list(c, R.id.inbox_recyclerView);
        // The achievements adapter is set only once the messages answer is applied, so waiting on
        // it waits for the load.
        waitFor(() -> inbox.getAdapter() instanceof ManagementAchievementsAdapter);
        // Conduct messages are asked for student 101 with type Students; the default answer holds
        // two messages.
        assertEquals("{\"student_id\":\"101\",\"type\":\"Students\"}", lastSent("getFilteredInboxMessages.php"));
        assertEquals(2, inbox.getAdapter().getItemCount());

        row(list(c, R.id.category_recyclerview), "Uniform", R.id.category_TV).performClick();
        waitFor(() -> inbox.getAdapter().getItemCount() == 1);
        row(inbox, "Came without uniform.", R.id.message_TV);
        row(list(c, R.id.category_recyclerview), "All", R.id.category_TV).performClick();
        waitFor(() -> inbox.getAdapter().getItemCount() == 2);
        // Three requests in all show that each category pick asks the server again rather than
        // filtering the loaded messages.
        assertEquals(3, server.requests("getFilteredInboxMessages.php").size());

        c.findViewById(R.id.fab).performClick();
        // The floating button writes to the same student shown on the conduct screen.
        assertEquals("101", started(c, StaffInboxNewMessage.class).getStringExtra("studentId"));
    }

    /** Picks a category on the message screen, sends and returns the recipients sent. */
    private String send(Activity message) throws Exception {
        row(list(message, R.id.recyclerView), "Homework", R.id.category_TV).performClick();
        message.findViewById(R.id.sendBTN_LL).performClick();
        waitFor(() -> !server.requests("sendInboxMessage.php").isEmpty());
        // Only the first send request is read; its student_ids field is the comma-joined list of
        // recipients.
        String sent = server.requests("sendInboxMessage.php").get(0).form.get("student_ids");
        // Clearing the log lets a later call read its own send request at index 0.
        server.clearRequests();
        return sent;
    }

    @Test
    public void inboxWritesToPickedStudentsThenConductToItsOneStudent() throws Exception {
        Activity classes = tile("1", "Mgmt Inbox");
        waitFor(() -> "2".equals(text(classes, R.id.head_inboxNo_TV)));
        assertEquals("Mgmt Inbox", text(classes, R.id.tv_toolbar_title));
        // Picking card X and section A in the dialog opens the student picker for that section.
        Activity pick = cardAndSection(classes, R.id.recycle_classes, "X", "A");
        ListView students = pick.findViewById(R.id.student_list);
        waitFor(() -> students.getAdapter() != null);
        // Tapping positions 0 and 1 selects both students, which are then sent as "101,102".
        students.performItemClick(null, 0, 0);
        students.performItemClick(null, 1, 1);
        pick.findViewById(R.id.submit_btn).performClick();
        Activity message = follow(pick);
        // The message screen's header counts the recipients picked, here two.
        assertEquals("2", text(message, R.id.head_inboxNo_TV));
        assertEquals("101,102", send(message));

        // The conduct screen opened directly for student 102 leads to the same message screen with
        // that one recipient, so its header reads 1.
        Activity conduct = open(ManagementConductActivity.class, new Intent().putExtra("studentId", "102").putExtra("conductType", "Students"));
        conduct.findViewById(R.id.fab).performClick();
        message = follow(conduct);
        assertEquals("1", text(message, R.id.head_inboxNo_TV));
        assertEquals("102", send(message));
    }

    @Test
    public void conductErrorsAreToasted() throws Exception {
        AppStart.storeLogin(context(), "1");
        Intent intent = new Intent().putExtra("studentId", "101").putExtra("conductType", "Students");
        server.put("getFilteredInboxMessages.php", no("No messages"));
        open(ManagementConductActivity.class, intent);
        waitFor(() -> shown("No messages"));
        // A successful answer without parameters also toasts its message, like a failing one.
        server.put("getFilteredInboxMessages.php", "{\"success\":true,\"message\":\"Nothing yet\"}");
        open(ManagementConductActivity.class, intent);
        waitFor(() -> shown("Nothing yet"));
    }

    /**
     * Taps a report button on the tile's screen, follows the activity it starts and waits until
     * that screen's header reads "2".
     */
    private Activity classes(Activity from, int button) throws Exception {
        from.findViewById(button).performClick();
        Activity a = follow(from);
        waitFor(() -> "2".equals(text(a, R.id.head_inboxNo_TV)));
        return a;
    }

    /**
     * Picks a standard card and section, then waits until the student list has an adapter, which
     * marks its answer as applied.
     */
    private Activity students(Activity classes, String standard, String section) throws Exception {
        Activity s = cardAndSection(classes, R.id.recycle_classes, standard, section);
        waitFor(() -> list(s, R.id.recyclerView).getAdapter() != null);
        return s;
    }

    @Test
    public void attendanceClassesThenASectionsStudents() throws Exception {
        Activity attendance = tile("1", "Attendance Report");
        Activity a = classes(attendance, R.id.attendance_BTN);
        assertEquals("{login_id=101}", lastSent("getAllStandardsInSchool.php"));
        row(list(a, R.id.recycle_classes), "IX", R.id.standard_TV);

        Activity s = students(a, "X", "A");
        assertEquals("{standard_id=10}", lastSent("getAllSectionByStandardId.php"));
        assertEquals("{\"section_id\":\"21\"}", lastSent("getListStudents.php"));
        // On this screen the header shows the standard and section joined by a dash instead of a
        // count.
        assertEquals("X-A", text(s, R.id.head_inboxNo_TV));
        row(list(s, R.id.recyclerView), "Asha Rao", R.id.name_TV).performClick();
        // Unlike the Students tile, this screen passes the student id as an int extra
        // "student_id".
        assertEquals(101, started(s, AttendanceViewActivity.class).getIntExtra("student_id", 0));
    }

    @Test
    public void feeStatusClassesOpenAStudentsFees() throws Exception {
        Activity fees = tile("2", "Fees Report");
        Activity a = classes(fees, R.id.feeStatus_FL);
        // Opening fee status from management stores "Management" under studentFeesMgmt in shared
        // preferences.
        assertEquals("Management", MyFunctions.getSharedPrefs(context(), "studentFeesMgmt", ""));
        Activity s = students(a, "IX", "B");
        assertEquals("{standard_id=9}", lastSent("getAllSectionByStandardId.php"));
        assertEquals("IX-B", text(s, R.id.head_inboxNo_TV));
        row(list(s, R.id.recyclerView), "Ravi Kumar", R.id.name_TV).performClick();
        // The fees screen receives the student id as the int extra "studentID", here 102 for Ravi
        // Kumar.
        assertEquals(102, started(s, FeesListActivity.class).getIntExtra("studentID", 0));
    }

    @Test
    public void classAndStudentErrors() throws Exception {
        AppStart.storeLogin(context(), "1");
        String[][] cases = {{no("No classes"), "No classes"},
                {no(null), "No Standard data from server"},
                {"{\"success\":true}", "Bad Response From Server"},
                {E500, "Could't Contact the Sever"}};
        for (String[] c : cases) {
            server.put("getAllStandardsInSchool.php", c[0]);
            open(ManagementClassProgressReportActivity.class, new Intent());
            waitFor(() -> shown(c[1]));
        }
        // The progress report student list is opened directly with class, section and their labels
        // as extras, and toasts the server message when the list fails.
        server.put("getListStudents.php", no("No students in X-A"));
        open(ManagementProgressReportStudentList.class, new Intent().putExtra("classID", "21").putExtra("sectionID", "21")
                .putExtra("section", "A").putExtra("standard", "X"));
        waitFor(() -> shown("No students in X-A"));
    }
}
