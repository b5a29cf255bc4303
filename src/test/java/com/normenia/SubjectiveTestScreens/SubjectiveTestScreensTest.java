package com.normenia.SubjectiveTestScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;
import com.normenia.OnlineClassVideos.AskQuestionAndAnswerActvity;
import com.normenia.OnlineClassVideos.AssignmentAndSubjectiveStudentListActivity;
import com.normenia.OnlineClassVideos.Fragment.TalkToTeacherFragment;
import com.normenia.OnlineClassVideos.OnlineCase;

import org.junit.Test;

import java.time.Duration;

/** SubjectiveDetailScreen, SBSubmitAssignmentAndSubjectiveActivity, SubjectiveSutentListActivity. */
public class SubjectiveTestScreensTest extends OnlineCase {

    private SubjectiveDetailScreen test(String loginType) throws Exception {
        // The login and video 642 are set up before the screen is built, because the screen reads
        // them while it starts.
        as(loginType, "642");
        // The detail screen gets an empty Intent, so everything it shows comes from the stored
        // login and the server's answers.
        SubjectiveDetailScreen screen = open(SubjectiveDetailScreen.class, new Intent());
        tasks(screen);
        return screen;
    }

    /**
     * This overload adds a login type and a type extra to the base open. The HTML title extra is
     * what lets a test check that the tags are stripped. Paper 31, quiz 41 and video 642 match the
     * IDs the later request checks expect.
     */
    private Activity open(Class<? extends Activity> screen, String loginType, String type) {
        as(loginType, "642");
        return open(screen, new Intent().putExtra("type", type).putExtra("title", "<b>Explain</b> photosynthesis").putExtra("description", "")
                .putExtra("video_id", "642").putExtra("assignment_id", "31").putExtra("mcq_id", "41").putExtra("standardID", "10"));
    }

    /** The paper's view once it is shown (the saved-answer check runs in the background). */
    private View paper(Activity screen, int position, int view) throws Exception {
        // The found view is kept in a local so that the wait keeps polling that one view while the
        // background check makes it visible.
        View shown = row(tasks(screen), position).findViewById(view);
        waitFor(() -> shown.getVisibility() == View.VISIBLE);
        return shown;
    }

    @Test
    public void studentTileListsSessionsAndOpensTheTestDetails() throws Exception {
        // The session list comes from the server, so its adapter is only set once the answer
        // arrives on the main looper.
        Activity sessions = tap(home("4"), "subjective test");
        ListView list = content(sessions);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Photosynthesis - Biology", list.getAdapter().getItem(0));
        // A shadow item click starts the details screen, which follow then builds from the Intent
        // that the list screen started.
        shadowOf(list).performItemClick(0);
        Activity screen = follow(sessions);
        tasks(screen);
        sent("GetSubjectiveSingleVideo.php", "video_id", "642");
        shows(screen, R.id.TestNameTv, "Life processes", R.id.StartDateTv, "09:00 AM 12, Jun 24", R.id.DurationTv, "30 mins");
        screen.findViewById(R.id.ClickToVeiwTv).performClick();
        waitForDialog("Instructions", "Answer all questions.");
    }

    @Test
    public void studentOpensAndStartsPapersBeforeTheirDueDateAndAnswersTheQuiz() throws Exception {
        Activity screen = test("4");
        // The visibility wait is on the button's container, SubmitBtnLL, and the click goes to
        // SubmitBtn inside it.
        paper(screen, 0, R.id.SubmitBtnLL).findViewById(R.id.SubmitBtn).performClick();
        assertEquals("31", started(screen, SBSubmitAssignmentAndSubjectiveActivity.class).getStringExtra("assignment_id"));
        paper(screen, 0, R.id.ViewAttachmentTv).performClick();
        assertEquals("31", started(screen, SBViewAttachmentActivity.class).getStringExtra("assignment_id"));
        // Opening and starting the paper must have posted the Started status for paper 31.
        sent("AddStatus.php", "status", "Started", "assignment_id", "31");

        View quiz = row(tasks(screen), 1);
        quiz.findViewById(R.id.SubmitBtn).performClick();
        // Submitting the quiz with no option selected is refused with a toast. Selecting the first
        // radio option then lets the same button submit.
        toast("Select Any One Option");
        ((ViewGroup) quiz.findViewById(R.id.OptionsRg)).getChildAt(0).performClick();
        quiz.findViewById(R.id.SubmitBtn).performClick();
        toast("Submitted");
        sent("submitAggignment.php", "mcq_id", "41");

        // The new answer puts the server's current date a day after the paper's due date.
        // Re-reading the paper with this date makes the next tap show the overdue dialog instead
        // of starting the submit screen.
        put("GetSubjectiveSingleVideo.php", "{'success':true,'parameters':{'current_date':'2024-06-16 08:00:00'}}");
        paper(screen, 0, R.id.SubmitBtn).performClick();
        waitForDialog(null, "Due date of Submission 15, Jun 24 11:59 PM is Over.");
    }

    @Test
    public void answerFilesSavedOnTheDeviceAreUploadedLater() throws Exception {
        Activity screen = test("4");
        paper(screen, 0, R.id.SubmitBtn).performClick();
        // The submit screen is built from the exact Intent the detail screen started, so it
        // receives paper 31.
        Activity answer = open(SBSubmitAssignmentAndSubjectiveActivity.class, started(screen, SBSubmitAssignmentAndSubjectiveActivity.class));
        grant();
        // The picked file holds the text "answer" and is then listed in the files list. Leaving
        // the screen keeps it saved on the device.
        pick(answer, R.id.PickFileLL, file("answer.pdf", "answer", 0));
        row(answer.findViewById(R.id.filesRecyclerView), 0);

        // A fresh detail screen finds the saved file, which is what makes the upload button appear
        // on paper 0.
        screen = test("4");
        paper(screen, 0, R.id.UploadBtn).performClick();
        confirm("Are you sure you want to submit  ?");
        toast("Submitted");
        sent("SbsubmitAggignment.php", "answer", " please Check the attachment ", "assignment_id", "31",
                "attachment", base64("answer"), "file_name", "answer.pdf");
        // The count covers the whole test: both detail screens' loads plus any reload after the
        // upload.
        calls("getSubjectiveClassTask.php", 3);

        // Clearing the active network makes the app see itself as offline. The confirmed upload
        // then only keeps the answer saved and shows the info dialog.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        paper(screen, 0, R.id.UploadBtn).performClick();
        confirm("Are you sure you want to submit  ?");
        waitForDialog("Info", "Your Answer is saved , Turn on the Internet to Submit the answer ");
        paper(screen, 0, R.id.UploadBtn).performClick();
        // Declining the confirmation opens the submit screen for paper 31 instead. The later count
        // of one proves the offline attempt sent nothing.
        confirm("Are you sure you want to submit  ?", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("31", started(screen, SBSubmitAssignmentAndSubjectiveActivity.class).getStringExtra("assignment_id"));
        assertEquals(1, server.requests("SbsubmitAggignment.php").size());
    }

    @Test
    public void studentRemovesAQuestionAsksAnotherAndTalksToTheTeacher() throws Exception {
        SubjectiveDetailScreen screen = test("4");
        row(questions(screen), 0).findViewById(R.id.ActionTv).performClick();
        toast("Question removed");
        sent("SBRemoveQuestion.php", "question_id", "51");
        // Two calls are the first load of the question list and its reload after question 51 is
        // removed.
        calls("getSubjectiveQuestionList.php", 2);
        screen.findViewById(R.id.AskQuestionFab).performClick();
        assertEquals("question", started(screen, AskQuestionAndAnswerActvity.class).getStringExtra("type"));
        screen.findViewById(R.id.TalkToTeacherLL).performClick();
        // A short idle lets the fragment transaction run before the container is checked.
        idle(50);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TalkToTeacherFragment);
    }

    @Test
    public void staffSeesViewersAndStudentListsAndAddsAQuestionTask() throws Exception {
        Activity screen = test("3");
        screen.findViewById(R.id.ViewAttendeesTv).performClick();
        assertEquals("absent", started(screen, AssignmentAndSubjectiveStudentListActivity.class).getStringExtra("type"));
        paper(screen, 0, R.id.StudentListTv).performClick();
        assertEquals("assignment", started(screen, SubjectiveSutentListActivity.class).getStringExtra("type"));
        screen.findViewById(R.id.AddClassTaskFab).performClick();
        started(screen, AddQuestionTaskActivity.class);
    }

    @Test
    public void studentAttachesAnswerFilesWithinTheTimeAndSubmitsThem() throws Exception {
        // Set before the screen opens, so it reads a duration of 90 and requires an attachment. A
        // 90-second countdown starts at 00:01:30, which the wait below matches by its prefix.
        put("GetTestDetails.php", "{'success':true,'parameters':[{'is_attachment_available':'1','duration':'90'}]}");
        Activity screen = open(SBSubmitAssignmentAndSubjectiveActivity.class, "4", "subjective");
        assertEquals("Explain photosynthesis", text(screen, R.id.QuestionTV));
        waitFor(() -> text(screen, R.id.DownLoadResultLL).startsWith("Time left (00:01:"));
        screen.findViewById(R.id.SubmitBtn).performClick();
        // Submitting with nothing attached is refused while an attachment is required.
        waitForDialog("Instructions", "Please attach the file or image");
        screen.findViewById(R.id.UploadFilesLL).performClick();
        calls("AddStatus.php", 1);
        sent("AddStatus.php", "status", "Uploading");
        grant();
        // 14680071 bytes is about 14 MB, over the 10 MB limit, so the file is rejected with a
        // toast and not listed.
        pick(screen, R.id.PickFileLL, file("book.pdf", "", 14680071));
        assertEquals("Please select the file less than 10 mb", toast());
        pick(screen, R.id.PickFileLL, file("answer.pdf", "answer", 0));
        pick(screen, R.id.PickFileLL, file("draft.pdf", "draft", 0));
        // Removing row 1, draft.pdf, leaves only answer.pdf, which is the file the submission and
        // the reopened screen both show.
        row(screen.findViewById(R.id.filesRecyclerView), 1).findViewById(R.id.RemoveTv).performClick();

        // Moving the looper's clock 91 seconds ahead runs past the 90-second duration, so the Time
        // Up dialog appears without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        waitForDialog("Time Up", "You can't attach more files as your time is over. Click submit to send already attached files.");
        type(screen, R.id.edt_address_pro, "See the file");
        screen.findViewById(R.id.SubmitBtn).performClick();
        confirm("Are you sure you want to submit ?");
        waitFor(screen::isFinishing);
        assertEquals("Submitted", toast());
        // Only the kept file's contents and extension are sent with the typed answer.
        sent("SbsubmitAggignment.php", "answer", "See the file", "attachment", base64("answer"), "extension", "pdf");
        // kept on the device, without the removed one
        RecyclerView saved = open(SBSubmitAssignmentAndSubjectiveActivity.class, "4", "subjective").findViewById(R.id.filesRecyclerView);
        // Reopening the same screen shows the files saved on the device, and the removed draft is
        // absent.
        assertEquals("answer.pdf", text(row(saved, 0), R.id.FileNameTv));
        assertEquals(1, saved.getAdapter().getItemCount());
    }

    @Test
    public void teacherFollowsStudentsAndEvaluatesASubmittedPaper() throws Exception {
        // The answer reply sets a maximum of 50 marks and marks the answer as not yet evaluated.
        // These are the values the mark checks below test against.
        put("getSbAnswerReply.php", "{'success':true,'parameters':[{'ans_id':61,'is_marks':'1','max_marks':50,"
                + "'answer':'My subjective answer.','is_attachment_available':'1','is_mark_evaluated':'0'}]}");
        Activity list = open(SubjectiveSutentListActivity.class, "3", "Sbsubjective");
        View first = row(list.findViewById(R.id.StudentListRecyclerView), 0);
        assertEquals("Submitted", text(first, R.id.StatusTv));
        // Taken from the student-status answer: one of two students submitted.
        assertEquals("1 / 2", text(list, R.id.tvTotalLable2));
        sent("GetStudentStatusList.php", "video_id", "642", "assignment_id", "31");
        list.findViewById(R.id.DownLoadResultLL).performClick();
        // Tapping the refresh row asks for the status list a second time.
        calls("GetStudentStatusList.php", 2);

        first.performClick();
        Activity screen = follow(list);
        waitForText(screen, R.id.AnswerContentTv, "My subjective answer.");
        sent("getSbAnswerReply.php", "user_id", "101");
        screen.findViewById(R.id.SubmitBtn).performClick();
        assertEquals("Please Assign the Mark", toast());
        // 50.5 is over the 50 maximum and is refused. Exactly 50 passes, so the bound is
        // inclusive.
        type(screen, R.id.AdmissionNo_Edt, "50.5");
        screen.findViewById(R.id.SubmitBtn).performClick();
        assertEquals("Evaluating mark should not be greater than Maximum Marks", toast());
        type(screen, R.id.AdmissionNo_Edt, "50");
        screen.findViewById(R.id.SubmitBtn).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Evaluated", toast());
        sent("SpDoEvaluation.php", "mark", "50", "ans_id", "61");
        screen.findViewById(R.id.AttachmentLL).performClick();
        // The attachment screen is opened for answer 61 from the reply, not for paper 31.
        assertEquals("61", started(screen, SBViewAttachmentActivity.class).getStringExtra("ans_id"));
    }

    @Test
    public void eachStudentListAsksItsListAndCountsTheStudents() throws Exception {
        // Each row gives a list type, the endpoint it must call and the expected total label. The
        // mcq_option list shows a plain count, while the others show a count over two.
        String[][] lists = {{"absent", "getSubjectiveAbsenteesViewList.php", "2 / 2"},
                {"mcq_option", "getSubjectiveMcqSubmittedList.php", "2"}, {"mcq", "SBgetSubmittedList.php", "1 / 2"}};
        for (String[] list : lists) {
            Activity screen = open(SubjectiveSutentListActivity.class, "3", list[0]);
            assertEquals("Asha Rao", text(row(screen.findViewById(R.id.StudentListRecyclerView), 0), R.id.NameTv));
            assertEquals(list[2], text(screen, R.id.tvTotalLable2));
            // Each endpoint is asked exactly once across the loop, so each list type calls only
            // its own endpoint.
            assertEquals(1, server.requests(list[1]).size());
        }
        sent("getSubjectiveMcqSubmittedList.php", "mcq_id", "41");
        // A failed answer's message is shown as a toast rather than as a list.
        put("getSubjectiveAbsenteesViewList.php", "{'success':false,'message':'Not your class'}");
        open(SubjectiveSutentListActivity.class, "3", "absent");
        toast("Not your class");
    }
}
