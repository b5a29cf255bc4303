package com.normenia.OnlineClassVideos;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AssignmentAndSubjectiveStudentListActivityTest extends OnlineCase {

    private AssignmentAndSubjectiveStudentListActivity list(String type) {
        as("3", "642");
        return open(AssignmentAndSubjectiveStudentListActivity.class, new Intent().putExtra("type", type)
                .putExtra("video_id", "642").putExtra("assignment_id", "31").putExtra("mcq_id", "42")
                .putExtra("standardID", "10").putExtra("sectionID", "21"));
    }

    @Test
    public void eachListAsksItsServerListAndCountsTheStudents() throws Exception {
        String[][] lists = {{"absent", "getAbsenteesViewList.php", "Viewed Student List", "2 / 2"},
                {"zoom_list", "GetListOfStudents.php", "Joined Student List", "1 / 2"},
                {"assignment", "getSubmittedList.php", "", "1 / 2"},
                {"mcq_option", "getMcqSubmittedList.php", "", "2"},
                {"online_test", "GetAttendeesStudentList.php", "", "1 / 2"},
                {"online_test_completed", "GetOPtionWiseStudents.php", "", ""}};
        for (String[] expected : lists) {
            AssignmentAndSubjectiveStudentListActivity screen = list(expected[0]);
            RecyclerView students = screen.findViewById(R.id.StudentListRecyclerView);
            waitFor(() -> students.getAdapter() != null);
            assertEquals(1, server.requests(expected[1]).size());
            if (!expected[2].isEmpty()) {
                assertEquals(expected[2], text(screen, R.id.tv_toolbar_title));
            }
            assertEquals(expected[3], expected[3].isEmpty() ? "" : text(screen, R.id.tvTotalLable2));
            assertEquals("Asha Rao", text(row(students, 0), R.id.NameTv));
        }
        assertEquals("42", field("getMcqSubmittedList.php", "mcq_id"));
        assertEquals("31", field("getSubmittedList.php", "assignment_id"));
        assertEquals("642", field("GetListOfStudents.php", "video_id"));
    }

    @Test
    public void teacherLetsAStudentRetakeTheTest() throws Exception {
        AssignmentAndSubjectiveStudentListActivity screen = list("online_test");
        row(screen.findViewById(R.id.StudentListRecyclerView), 0).performClick();
        waitForDialog("Allow Retry", "Let Asha Rao take the test again?");
        ShadowDialog.getLatestDialog().findViewById(R.id.OkBtn).performClick();
        waitForToast("Retry allowed");
        assertEquals("71", field("ALLOW_RETRY_TEST_RESPONSE_CALL.php", "test_id"));
        assertEquals("642", field("ALLOW_RETRY_TEST_RESPONSE_CALL.php", "video_id"));
        calls("GetAttendeesStudentList.php", 2);
    }

    @Test
    public void emptyOrRefusedListShowsTheServerMessage() throws Exception {
        server.put("getSubmittedList.php", "{\"success\":true,\"message\":\"Nobody has submitted\",\"parameters\":[]}");
        list("subjective");
        waitForToast("Nobody has submitted");
        server.put("getAbsenteesViewList.php", "{\"success\":false,\"message\":\"Not your class\"}");
        list("absent");
        waitForToast("Not your class");
    }
}
