/*
 * Exercises the question, student-list and submission screens, mostly by opening them directly
 * with a prepared intent for post 642, assignment 31 and mcq 42. Server answers are swapped with
 * put() to cover failures. Each test checks the toasts, whether the screen finishes, and the
 * fields of the last request. Attachments are files written to the cache directory; one padded
 * past 5 MB is refused with a toast and left out of what is sent.
 */
package com.normenia.OnlineClassVideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.garladex.futuristicschools.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** AskQuestionAndAnswerActvity, AssignmentAndSubjectiveStudentListActivity, SubmitAssignmentAndSubjectiveActivity. */
public class TasksAndAnswersTest extends OnlineCase {

    /**
     * Stores the login and post 642, then opens the screen with the extras the tests rely on; type
     * selects the mode, and question_id is left empty.
     */
    private Activity open(Class<? extends Activity> screen, String loginType, String type) {
        as(loginType, "642");
        return open(screen, new Intent().putExtra("type", type).putExtra("question_id", "").putExtra("title", "Draw a leaf")
                .putExtra("video_id", "642").putExtra("assignment_id", "31").putExtra("mcq_id", "42"));
    }

    @Test
    public void studentAsksAQuestion() throws Exception {
        Activity screen = open(AskQuestionAndAnswerActvity.class, "4", "question");
        type(screen, R.id.edt_Question_pro, "Why do leaves fall?");
        // A failed ask shows the server's message and leaves the screen open; only the successful
        // one below finishes it.
        put("AskQuestion.php", "{'success':false,'message':'Questions are closed'}");
        screen.findViewById(R.id.SubmitBtn).performClick();
        toast("Questions are closed");
        assertFalse(screen.isFinishing());
        put("AskQuestion.php", "{'success':true,'message':'Question posted'}");
        screen.findViewById(R.id.SubmitBtn).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Question posted", toast());
        // The question goes out with the post id, the typed text, and the student's id and login
        // type.
        sent("AskQuestion.php", "video_id", "642", "question", "Why do leaves fall?", "user_id", "201", "login_type", "4");
    }

    @Test
    public void teacherAnswersAnOpenQuestionWithAPhotoAndAFile() throws Exception {
        as("3", "642");
        Activity post = open(OnlineDetailedVideoActivity.class, new Intent());
        tasks(post);
        // The second question is still open, so its action button leads to the answer screen.
        row(questions(post), 1).findViewById(R.id.ActionTv).performClick();
        Activity screen = follow(post);
        assertEquals("Why are leaves green?", text(screen, R.id.QuestionTv));
        // Camera and storage are granted before the photo and file pickers are used.
        grant();
        photo(screen, R.id.PickFromCameraLL, "photo");
        // Waits until the photo shows in the attached-files list before adding a file.
        row(screen.findViewById(R.id.filesRecyclerView), 0);
        pick(screen, R.id.PickFileLL, file("notes.pdf", "notes", 0));
        // A file padded past 5 MB is refused with a toast and does not appear in the request
        // below.
        pick(screen, R.id.PickFileLL, file("film.mp4", "", 7340036));
        assertEquals("Please select the file less than 5 mb", toast());
        type(screen, R.id.edt_Question_pro, "Chlorophyll reflects green light.");
        screen.findViewById(R.id.SubmitBtn).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Answer posted", toast());
        // Attachments go out as comma-joined base64 contents with comma-joined extensions in the
        // same order, photo first, then the PDF.
        sent("AnswerQuestion.php", "question_id", "52", "answer", "Chlorophyll reflects green light.", "login_type", "3",
                "extension", "jpg,pdf", "attachment", base64("photo") + "," + base64("notes"));
    }

    @Test
    public void eachStudentListAsksItsListAndCountsTheStudents() throws Exception {
        // Each row holds the list type, the request it must make once, and the expected total
        // label; mcq_option shows a bare count and online_test_completed has no total checked.
        String[][] lists = {{"absent", "getAbsenteesViewList.php", "2 / 2"}, {"zoom_list", "GetListOfStudents.php", "1 / 2"},
                {"assignment", "getSubmittedList.php", "1 / 2"}, {"mcq_option", "getMcqSubmittedList.php", "2"},
                {"online_test", "GetAttendeesStudentList.php", "1 / 2"}, {"online_test_completed", "GetOPtionWiseStudents.php", ""}};
        for (String[] list : lists) {
            Activity screen = open(AssignmentAndSubjectiveStudentListActivity.class, "3", list[0]);
            assertEquals("Asha Rao", text(row(screen.findViewById(R.id.StudentListRecyclerView), 0), R.id.NameTv));
            // An empty expected text skips reading the label, so that row's assertion compares
            // empty with empty.
            assertEquals(list[2], list[2].isEmpty() ? "" : text(screen, R.id.tvTotalLable2));
            // The paths differ row by row, so a count of one means each screen asked for its own
            // list exactly once.
            assertEquals(1, server.requests(list[1]).size());
        }
        sent("getMcqSubmittedList.php", "mcq_id", "42");
        sent("getAbsenteesViewList.php", "video_id", "642");

        // Subjective mode also asks getSubmittedList.php, and an empty answer shows the server's
        // message as a toast.
        put("getSubmittedList.php", "{'success':true,'message':'Nobody has submitted','parameters':[]}");
        open(AssignmentAndSubjectiveStudentListActivity.class, "3", "subjective");
        toast("Nobody has submitted");
    }

    @Test
    public void teacherLetsAStudentRetakeTheTest() throws Exception {
        Activity screen = open(AssignmentAndSubjectiveStudentListActivity.class, "3", "online_test");
        // Tapping a student in the online_test list asks whether to allow a retry; confirming
        // sends test 71 for post 642 and reloads the list.
        row(screen.findViewById(R.id.StudentListRecyclerView), 0).performClick();
        waitForDialog("Allow Retry", "Let Asha Rao take the test again?");
        ShadowDialog.getLatestDialog().findViewById(R.id.OkBtn).performClick();
        toast("Retry allowed");
        sent("ALLOW_RETRY_TEST_RESPONSE_CALL.php", "test_id", "71", "video_id", "642");
        calls("GetAttendeesStudentList.php", 2);
    }

    @Test
    public void studentSubmitsAReplyWithAFileAndASubjectiveAnswerAfterConfirming() throws Exception {
        Activity screen = open(SubmitAssignmentAndSubjectiveActivity.class, "4", "assignment");
        assertEquals("Draw a leaf", text(screen, R.id.QuestionTV));
        // The attachment link opens the assignment's own attachment (31).
        screen.findViewById(R.id.AttachmentLL).performClick();
        assertEquals("31", started(screen, ViewAttachmentActivity.class).getStringExtra("assignment_id"));
        grant();
        pick(screen, R.id.PickFileLL, file("leaf.pdf", "leaf", 0));
        // The oversized gallery pick is refused, so only the PDF is sent below.
        pick(screen, R.id.PickImageGalleryLL, file("scan.jpg", "", 7340036));
        assertEquals("Please select the file less than 5 mb", toast());
        type(screen, R.id.edt_address_pro, "Leaf drawn");
        screen.findViewById(R.id.SubmitBtn).performClick();
        // Submitting waits for this confirmation before anything is sent.
        confirm("Are you sure you want to submit ?");
        waitFor(screen::isFinishing);
        assertEquals("Submitted", toast());
        // Assignment mode sends the text as reply with answer empty, and file_name is the picked
        // file's name without its extension.
        sent("submitAggignment.php", "reply", "Leaf drawn", "answer", "", "assignment_id", "31", "video_id", "642",
                "attachment", base64("leaf"), "extension", "pdf", "file_name", "leaf");

        // A failed submission still finishes the screen, toasting the server's message.
        put("submitAggignment.php", "{'success':false,'message':'Submission closed'}");
        screen = open(SubmitAssignmentAndSubjectiveActivity.class, "4", "subjective");
        type(screen, R.id.edt_address_pro, "Chlorophyll absorbs light");
        screen.findViewById(R.id.SubmitBtn).performClick();
        confirm("Are you sure you want to submit ?");
        waitFor(screen::isFinishing);
        assertEquals("Submission closed", toast());
        // Subjective mode swaps the two fields: the text goes in answer and reply is empty.
        sent("submitAggignment.php", "answer", "Chlorophyll absorbs light", "reply", "");
    }

    @Test
    public void teacherEvaluatesASubmittedAssignmentWithinTheMaximumMarks() throws Exception {
        // The answer sets max_marks to 50, the limit the mark checks below run against.
        put("getAnswerReply.php", "{'success':true,'parameters':[{'ans_id':61,'is_marks':'1','max_marks':50,"
                + "'reply':'My assignment answer.','is_attachment_available':'1','is_mark_evaluated':'0'}]}");
        Activity list = open(AssignmentAndSubjectiveStudentListActivity.class, "3", "assignment");
        // Tapping the first student opens the evaluation screen, which asks for that student's
        // answer to assignment 31.
        row(list.findViewById(R.id.StudentListRecyclerView), 0).performClick();
        Activity screen = follow(list);
        waitForText(screen, R.id.AnswerContentTv, "My assignment answer.");
        sent("getAnswerReply.php", "user_id", "101", "assignment_id", "31");
        // An empty mark is refused first, then 60 is refused as over the maximum of 50, and 45 is
        // accepted.
        screen.findViewById(R.id.SubmitBtn).performClick();
        assertEquals("Please Assign the Mark", toast());
        type(screen, R.id.AdmissionNo_Edt, "60");
        screen.findViewById(R.id.SubmitBtn).performClick();
        assertEquals("Evaluating mark should not be greater than Maximum Marks", toast());
        type(screen, R.id.AdmissionNo_Edt, "45");
        type(screen, R.id.edt_address_pro, "Well drawn");
        screen.findViewById(R.id.SubmitBtn).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Evaluated", toast());
        // The evaluation sends the answer id, the mark and the remarks.
        sent("DoEvaluation.php", "ans_id", "61", "mark", "45", "remarks", "Well drawn");
        // The attachment link on the evaluation screen opens answer 61's attachment.
        screen.findViewById(R.id.AttachmentLL).performClick();
        assertEquals("61", started(screen, ViewAttachmentActivity.class).getStringExtra("ans_id"));
    }
}
