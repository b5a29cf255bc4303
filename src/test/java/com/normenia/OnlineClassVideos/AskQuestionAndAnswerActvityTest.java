package com.normenia.OnlineClassVideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garladex.futuristicschools.R;

import org.junit.Test;

public class AskQuestionAndAnswerActvityTest extends OnlineCase {

    @Test
    public void studentAsksAQuestionAboutThePost() throws Exception {
        as("4", "642");
        AskQuestionAndAnswerActvity screen = open(AskQuestionAndAnswerActvity.class, new Intent().putExtra("type", "question")
                .putExtra("question_id", "").putExtra("question", "").putExtra("ChapterName", "Life processes"));
        assertEquals("Ask Question", text(screen, R.id.tv_toolbar_title));
        ((EditText) screen.findViewById(R.id.edt_Question_pro)).setText("Why do leaves fall?");
        server.put("AskQuestion.php", "{\"success\":false,\"message\":\"Questions are closed\"}");
        screen.findViewById(R.id.SubmitBtn).performClick();
        waitForToast("Questions are closed");
        assertFalse(screen.isFinishing());
        server.put("AskQuestion.php", "{\"success\":true,\"message\":\"Question posted\"}");
        screen.findViewById(R.id.SubmitBtn).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Question posted", toast());
        assertEquals("642", field("AskQuestion.php", "video_id"));
        assertEquals("Why do leaves fall?", field("AskQuestion.php", "question"));
        assertEquals("201", field("AskQuestion.php", "user_id"));
        assertEquals("4", field("AskQuestion.php", "login_type"));
    }

    @Test
    public void teacherAnswersAnOpenQuestionWithAPhotoAndAFile() throws Exception {
        as("3", "642");
        OnlineDetailedVideoActivity post = open(OnlineDetailedVideoActivity.class, new Intent());
        waitForRequest("getClassTask.php");
        post.findViewById(R.id.AskQuestionLL).performClick();
        row(post.findViewById(R.id.recyclerView), 1).findViewById(R.id.ActionTv).performClick();
        AskQuestionAndAnswerActvity screen = (AskQuestionAndAnswerActvity) follow(post);
        assertEquals("Why are leaves green?", text(screen, R.id.QuestionTv));

        grant();
        RecyclerView files = screen.findViewById(R.id.filesRecyclerView);
        photo(screen, R.id.PickFromCameraLL, "photo");
        waitFor(() -> files.getAdapter() != null && files.getAdapter().getItemCount() == 1);
        pick(screen, R.id.PickFileLL, file("notes.pdf", "notes", 0));
        assertEquals(2, files.getAdapter().getItemCount());
        pick(screen, R.id.PickFileLL, file("video.pdf", "", 7340036));
        assertEquals("Please select the file less than 5 mb", toast());
        assertEquals(2, files.getAdapter().getItemCount());

        ((EditText) screen.findViewById(R.id.edt_Question_pro)).setText("Chlorophyll reflects green light.");
        screen.findViewById(R.id.SubmitBtn).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Answer posted", toast());
        assertEquals("52", field("AnswerQuestion.php", "question_id"));
        assertEquals("Chlorophyll reflects green light.", field("AnswerQuestion.php", "answer"));
        assertEquals("3", field("AnswerQuestion.php", "login_type"));
        assertEquals("jpg,pdf", field("AnswerQuestion.php", "extension"));
        assertEquals(base64("photo") + "," + base64("notes"), field("AnswerQuestion.php", "attachment"));
    }
}
