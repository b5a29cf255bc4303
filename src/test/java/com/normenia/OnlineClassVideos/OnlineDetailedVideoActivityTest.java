/*
 * Opens OnlineDetailedVideoActivity for post 642 as a student (type 4) or as staff (type 3) and
 * checks what one post shows and where its controls lead. The login and post id are stored first
 * through as(), the screen is then started with an empty intent, and each test waits for the task
 * list before tapping. The tests cover the post header, liking, playback and joining, task rows
 * and due dates, the questions and talk-to-teacher tabs, and the lists and task creation open only
 * to staff.
 */
package com.normenia.OnlineClassVideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garladex.futuristicschools.R;
import com.normenia.OnlineClassVideos.Fragment.TalkToTeacherFragment;
import com.normenia.main.VideoView;

import org.junit.Test;

public class OnlineDetailedVideoActivityTest extends OnlineCase {

    /**
     * The screen takes its post from the stored pref, so the intent carries no extras; waiting for
     * the task list's adapter keeps later taps from running before the list is set.
     */
    private OnlineDetailedVideoActivity open(String loginType) throws Exception {
        as(loginType, "642");
        OnlineDetailedVideoActivity screen = open(OnlineDetailedVideoActivity.class, new Intent());
        tasks(screen);
        return screen;
    }

    /**
     * Rows of the task list, or of the questions list once that tab is open, since both use
     * R.id.recyclerView.
     */
    private View row(Activity screen, int position) throws Exception {
        return row(screen.findViewById(R.id.recyclerView), position);
    }

    @Test
    public void studentSeesThePostLikesPlaysAndJoinsIt() throws Exception {
        OnlineDetailedVideoActivity screen = open("4");
        sent("GetSingleVideo.php", "video_id", "642");
        shows(screen, R.id.TopicTv, "Light reaction", R.id.PartTv, "Part : 1", R.id.QuestionCountTv, "1/3");
        screen.findViewById(R.id.LikeLL).performClick();
        waitForText(screen, R.id.LikeCountTv, "5");
        screen.findViewById(R.id.ivPlay).performClick();
        assertEquals("abcdefghijk", started(screen, VideoView.class).getStringExtra("video_id"));
        sent("addViews.php", "video_id", "642");
        screen.findViewById(R.id.JoinMeeting).performClick();
        // Joining opens the same page the list screen opens for an empty meeting URL.
        assertEquals("https://www.saynamaste.in", next(screen).getDataString());
    }

    @Test
    public void studentOpensTasksBeforeTheirDueDateAndAnswersTheQuiz() throws Exception {
        OnlineDetailedVideoActivity screen = open("4");
        // The first task row is an assignment, and its submit button opens the submit screen for
        // assignment 31.
        row(screen, 0).findViewById(R.id.SubmitBtn).performClick();
        Intent submit = started(screen, SubmitAssignmentAndSubjectiveActivity.class);
        assertEquals("assignment", submit.getStringExtra("type"));
        assertEquals("31", submit.getStringExtra("assignment_id"));

        View quiz = row(screen, 1);
        // Submitting the quiz with no option chosen is refused with a toast; after the second
        // option is picked, mcq 42 is sent for assignment 32 and the task list is requested again.
        quiz.findViewById(R.id.SubmitBtn).performClick();
        toast("Select Any One Option");
        ((ViewGroup) quiz.findViewById(R.id.OptionsRg)).getChildAt(1).performClick();
        quiz.findViewById(R.id.SubmitBtn).performClick();
        toast("Submitted");
        sent("submitAggignment.php", "mcq_id", "42", "assignment_id", "32");
        calls("getClassTask.php", 2);

        // With a server date after the due date, the same submit tap must show a dialog stating
        // that the due date is over.
        put("GetSingleVideo.php", "{'success':true,'parameters':{'current_date':'2024-06-16 08:00:00'}}");
        row(screen, 0).findViewById(R.id.SubmitBtn).performClick();
        waitForDialog(null, "Due date of Submission 15, Jun 24 11:59 PM is Over.");
    }

    @Test
    public void studentRemovesAQuestionAsksAnotherAndTalksToTheTeacher() throws Exception {
        OnlineDetailedVideoActivity screen = open("4");
        // The first question already has an answer: its attachment link opens answer 61 and its
        // action button removes question 51.
        View answered = row(questions(screen), 0);
        answered.findViewById(R.id.ViewAttachmentTv).performClick();
        assertEquals("61", started(screen, ViewAttachmentActivity.class).getStringExtra("ans_id"));
        answered.findViewById(R.id.ActionTv).performClick();
        toast("Question removed");
        sent("RemoveQuestion.php", "question_id", "51");
        screen.findViewById(R.id.fab).performClick();
        assertEquals("question", started(screen, AskQuestionAndAnswerActvity.class).getStringExtra("type"));

        // An empty questions answer puts the server's message into the empty-list text.
        put("getQuestionList.php", "{'success':true,'message':'No questions yet','parameters':[]}");
        screen.findViewById(R.id.AskQuestionLL).performClick();
        waitForText(screen, R.id.NoDATAtV, "No questions yet");
        screen.findViewById(R.id.TalkToTeacherLL).performClick();
        idle(50);
        // The talk-to-teacher tab places TalkToTeacherFragment in the container.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TalkToTeacherFragment);
    }

    @Test
    public void staffSeesViewersAndStudentListsAndAddsATask() throws Exception {
        // Staff get viewer and per-task student lists where students get submit buttons.
        OnlineDetailedVideoActivity screen = open("3");
        screen.findViewById(R.id.ViewAttendeesTv).performClick();
        assertEquals("642", started(screen, AssignmentAndSubjectiveStudentListActivity.class).getStringExtra("video_id"));
        row(screen, 0).findViewById(R.id.ViewAttachmentTv).performClick();
        assertEquals("staffassignment", started(screen, ViewAttachmentActivity.class).getStringExtra("type"));
        row(screen, 1).findViewById(R.id.StudentListTv).performClick();
        // The second task's student list opens in mcq mode.
        assertEquals("mcq", started(screen, AssignmentAndSubjectiveStudentListActivity.class).getStringExtra("type"));
        screen.findViewById(R.id.AddClassTaskFab).performClick();
        // The add-task button passes the class as standard and section, shown as "X - A".
        assertEquals("X - A", started(screen, AddClassTaskActivity.class).getStringExtra("class"));
    }
}
