package com.normenia.OnlineClassVideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garladex.futuristicschools.R;
import com.normenia.OnlineClassVideos.Fragment.TalkToTeacherFragment;
import com.normenia.main.VideoView;

import org.junit.Test;

public class OnlineDetailedVideoActivityTest extends OnlineCase {

    private OnlineDetailedVideoActivity open(String loginType) throws Exception {
        as(loginType, "642");
        OnlineDetailedVideoActivity screen = open(OnlineDetailedVideoActivity.class, new Intent());
        waitForRequest("getClassTask.php");
        return screen;
    }

    private View task(OnlineDetailedVideoActivity screen, int position) throws Exception {
        return row(screen.findViewById(R.id.recyclerView), position);
    }

    @Test
    public void studentSeesThePostLikesPlaysAndJoinsIt() throws Exception {
        OnlineDetailedVideoActivity screen = open("4");
        assertEquals("642", field("GetSingleVideo.php", "video_id"));
        assertEquals("Light reaction", text(screen, R.id.TopicTv));
        assertEquals("Part : 1", text(screen, R.id.PartTv));
        assertEquals("1/3", text(screen, R.id.QuestionCountTv));
        assertEquals(View.GONE, screen.findViewById(R.id.AbsenteesLL).getVisibility());
        screen.findViewById(R.id.LikeLL).performClick();
        waitForText(screen.findViewById(R.id.LikeCountTv), "5");
        screen.findViewById(R.id.ivPlay).performClick();
        waitForRequest("addViews.php");
        assertEquals("abcdefghijk", started(screen, VideoView.class).getStringExtra("video_id"));
        screen.findViewById(R.id.JoinMeeting).performClick();
        assertEquals("https://www.saynamaste.in", next(screen).getDataString());
    }

    @Test
    public void studentOpensTasksBeforeTheirDueDateAndAnswersTheQuiz() throws Exception {
        OnlineDetailedVideoActivity screen = open("4");
        View assignment = task(screen, 0);
        assertEquals("Draw a leaf", text(assignment, R.id.TitleTv));
        assignment.findViewById(R.id.SubmitBtn).performClick();
        calls("GetSingleVideo.php", 2);
        Intent submit = started(screen, SubmitAssignmentAndSubjectiveActivity.class);
        assertEquals("assignment", submit.getStringExtra("type"));
        assertEquals("31", submit.getStringExtra("assignment_id"));
        assertEquals("Life processes", submit.getStringExtra("ChapterName"));

        View quiz = task(screen, 1);
        quiz.findViewById(R.id.SubmitBtn).performClick();
        waitForToast("Select Any One Option");
        ((ViewGroup) quiz.findViewById(R.id.OptionsRg)).getChildAt(1).performClick();
        quiz.findViewById(R.id.SubmitBtn).performClick();
        waitForRequest("submitAggignment.php");
        assertEquals("42", field("submitAggignment.php", "mcq_id"));
        assertEquals("32", field("submitAggignment.php", "assignment_id"));
        calls("getClassTask.php", 2);
        assertEquals("Submitted", toast());

        server.put("GetSingleVideo.php", "{\"success\":true,\"message\":\"\",\"parameters\":{\"current_date\":\"2024-06-16 08:00:00\"}}");
        task(screen, 0).findViewById(R.id.SubmitBtn).performClick();
        waitForDialog(null, "Due date of Submission 15, Jun 24 11:59 PM is Over.");
    }

    @Test
    public void studentRemovesOwnQuestionAsksAnotherAndTalksToTeacher() throws Exception {
        OnlineDetailedVideoActivity screen = open("4");
        screen.findViewById(R.id.AskQuestionLL).performClick();
        waitForRequest("getQuestionList.php");
        View question = task(screen, 0);
        assertEquals("What is chlorophyll?", text(question, R.id.QuestionTv));
        question.findViewById(R.id.ActionTv).performClick();
        waitForRequest("RemoveQuestion.php");
        assertEquals("51", field("RemoveQuestion.php", "question_id"));
        waitForToast("Question removed");

        assertEquals(View.VISIBLE, screen.findViewById(R.id.AskQuestionFab).getVisibility());
        screen.findViewById(R.id.fab).performClick();
        Intent ask = started(screen, AskQuestionAndAnswerActvity.class);
        assertEquals("question", ask.getStringExtra("type"));
        assertEquals("Biology", ask.getStringExtra("subject"));

        server.put("getQuestionList.php", "{\"success\":true,\"message\":\"No questions yet\",\"parameters\":[]}");
        screen.findViewById(R.id.AskQuestionLL).performClick();
        waitForText(screen.findViewById(R.id.NoDATAtV), "No questions yet");

        screen.findViewById(R.id.TalkToTeacherLL).performClick();
        idle(50);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.container).getVisibility());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TalkToTeacherFragment);
    }

    @Test
    public void staffSeesViewersAndAddsATask() throws Exception {
        OnlineDetailedVideoActivity screen = open("3");
        screen.findViewById(R.id.ViewAttendeesTv).performClick();
        Intent viewers = started(screen, AssignmentAndSubjectiveStudentListActivity.class);
        assertEquals("absent", viewers.getStringExtra("type"));
        assertEquals("642", viewers.getStringExtra("video_id"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.AddClassTaskFab).getVisibility());
        screen.findViewById(R.id.AddClassTaskFab).performClick();
        assertEquals("X - A", started(screen, AddClassTaskActivity.class).getStringExtra("class"));
        task(screen, 1).findViewById(R.id.StudentListTv).performClick();
        assertEquals("mcq", started(screen, AssignmentAndSubjectiveStudentListActivity.class).getStringExtra("type"));
    }
}
