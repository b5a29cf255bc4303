/*
 * HomeworkCreateActivity lists the staff member's allocated classes, fetched from
 * getStaffAllocation.php with the staff id as a JSON body. The "type" extra it is opened with sets
 * its title and which screen a tapped class opens. Each test reaches it one way: a dashboard tile,
 * the homework screen's add button, an objective test list button or a direct Intent. It then taps
 * a row and checks the started Intent's class and extras. In these tests row 0 is standard 10,
 * section 21, subject 3 (X - A, Biology) and row 1 is standard 9, section 18, subject 4 (IX B,
 * Physics).
 */
package com.normenia.staff.staff_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.normenia.OnlineClassVideos.AssignmentAndSubjectiveStudentListActivity;
import com.normenia.OnlineClassVideos.OnlineClassActivity;
import com.normenia.SubjectiveTestScreens.OnlineNewSubjectiveScreens;
import com.normenia.staff.StaffTestCase;

import org.junit.Test;

public class HomeworkCreateActivityTest extends StaffTestCase {

    private static RecyclerView classes(HomeworkCreateActivity activity) {
        return activity.findViewById(R.id.recycle_classes);
    }

    @Test
    public void subjectiveTestTileListsAllocatedClassesAndOpensOne() throws Exception {
        HomeworkCreateActivity activity = (HomeworkCreateActivity) tile(dashboard("3"), "subjective test");
        waitFor(() -> classes(activity).getChildCount() == 2);
        assertEquals("Online Subjective Test", text(activity, R.id.tv_toolbar_title));
        // The header shows 2, matching the two rows waited for.
        assertEquals("2", text(activity, R.id.head_inboxNo_TV));
        View first = row(classes(activity), 0);
        assertEquals("X", text(first, R.id.className));
        // The section name carries its own leading separator, so class and section read "X - A"
        // side by side.
        assertEquals(" - A", text(first, R.id.sectionName));
        assertEquals("Biology", text(first, R.id.subjectName));
        // The body is JSON rather than form fields, so it is compared as a raw string.
        assertEquals("{\"staff_id\":\"201\"}", last("getStaffAllocation.php").body);

        first.findViewById(R.id.card_LL).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlineNewSubjectiveScreens.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("standardID"));
        assertEquals("21", next.getStringExtra("sectionID"));
        assertEquals("3", next.getStringExtra("subjectId"));
        assertEquals("online_staff_subjective", next.getStringExtra("type"));
    }

    @Test
    public void homeworkTileSetsAPickedClassHomework() throws Exception {
        Activity homework = tile(dashboard("3"), "HomeWork");
        homework.findViewById(R.id.fab).performClick();
        // The homework screen's add button opens this same activity, and its picked row then opens
        // the set-homework screen for that class.
        HomeworkCreateActivity activity = (HomeworkCreateActivity) follow(homework);
        waitFor(() -> classes(activity).getChildCount() == 2);
        row(classes(activity), 1).findViewById(R.id.card_LL).performClick();
        Activity set = follow(activity);
        assertEquals("IX B Physics", text(set, R.id.head_classinboxNo_TV) + " " + text(set, R.id.head_sectioninboxNo_TV) + " " + text(set, R.id.txt_title));
        set.findViewById(R.id.calendar_img).performClick();
        // Month 6 is July, so the homework date posted is 2024-07-01.
        pickDate(2024, 6, 1);
        ((EditText) set.findViewById(R.id.etMessage)).setText("Read chapter 4");
        set.findViewById(R.id.assignBTN_LL).performClick();
        // Waiting for the set screen to finish ensures the assign tap has been handled before the
        // form is read.
        waitFor(set::isFinishing);
        // The ids are those of row 1, and no_homework is 0, so the picked class and message are
        // what gets posted.
        assertEquals("{date=2024-07-01, login_id=101, message=Read chapter 4, no_homework=0, section_id=18, standard_id=9, subject_id=4}",
                form("addHomework.php"));
    }

    @Test
    public void objectiveTestTileOpensEachTestListInItsMode() throws Exception {
        Activity tests = tile(dashboard("3"), "objective test");
        // Buttons and types pair by index: the tests button gives online_test and the completed
        // button gives online_test_completed.
        int[] buttons = {R.id.testsBtn, R.id.completedTestsBtn};
        String[] types = {"online_test", "online_test_completed"};
        for (int i = 0; i < 2; i++) {
            tests.findViewById(buttons[i]).performClick();
            // Each button starts a fresh HomeworkCreateActivity from the tests screen, read with
            // follow.
            HomeworkCreateActivity activity = (HomeworkCreateActivity) follow(tests);
            waitFor(() -> classes(activity).getChildCount() == 2);
            assertEquals("Online Test", text(activity, R.id.tv_toolbar_title));
            row(classes(activity), 0).findViewById(R.id.card_LL).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(AssignmentAndSubjectiveStudentListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("type"));
            assertEquals("21", next.getStringExtra("sectionID"));
        }
        // a student's objective test screen shows only its title
        assertNull(tile(dashboard("4"), "objective test").findViewById(R.id.testsBtn));
    }

    /** Opened as the dashboard's online-class card opens it for staff. */
    @Test
    public void onlineClassroomOpensClassVideos() throws Exception {
        login("3", false);
        // The online_staff type gives the Online Classroom title and sends a tapped class to
        // OnlineClassActivity, carrying the type on.
        HomeworkCreateActivity activity = open(HomeworkCreateActivity.class, new Intent().putExtra("type", "online_staff"));
        waitFor(() -> classes(activity).getChildCount() == 2);
        assertEquals("Online Classroom", text(activity, R.id.tv_toolbar_title));
        row(classes(activity), 1).findViewById(R.id.card_LL).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlineClassActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("standardID"));
        assertEquals("18", next.getStringExtra("sectionID"));
        assertEquals("4", next.getStringExtra("subjectId"));
        assertEquals("online_staff", next.getStringExtra("type"));
    }

    @Test
    public void refusedAllocationLeavesScreenEmpty() throws Exception {
        // A refused allocation leaves the class list without any adapter, which the last assertion
        // checks.
        put("getStaffAllocation.php", "{'success':false,'message':'No allocation'}");
        login("3", false);
        HomeworkCreateActivity activity = open(HomeworkCreateActivity.class, new Intent().putExtra("type", "online_staff"));
        waitFor(() -> !server.requests("getStaffAllocation.php").isEmpty());
        idle(300);
        assertNull(classes(activity).getAdapter());
    }
}
