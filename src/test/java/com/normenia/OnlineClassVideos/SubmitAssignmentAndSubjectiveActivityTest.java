package com.normenia.OnlineClassVideos;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.garladex.futuristicschools.R;

import org.junit.Test;

public class SubmitAssignmentAndSubjectiveActivityTest extends OnlineCase {

    private SubmitAssignmentAndSubjectiveActivity open(String loginType, String type) {
        as(loginType, "642");
        return open(SubmitAssignmentAndSubjectiveActivity.class, new Intent().putExtra("type", type)
                .putExtra("title", "Draw a leaf").putExtra("description", "Label its parts.")
                .putExtra("ChapterName", "Life processes").putExtra("assignment_id", "31"));
    }

    private void submit(SubmitAssignmentAndSubjectiveActivity screen, String answer) throws Exception {
        ((EditText) screen.findViewById(R.id.edt_address_pro)).setText(answer);
        screen.findViewById(R.id.SubmitBtn).performClick();
        confirm("Are you sure you want to submit ?");
        waitFor(screen::isFinishing);
    }

    @Test
    public void studentSubmitsAReplyWithAFileAfterConfirming() throws Exception {
        SubmitAssignmentAndSubjectiveActivity screen = open("4", "assignment");
        assertEquals("Draw a leaf", text(screen, R.id.QuestionTV));
        screen.findViewById(R.id.AttachmentLL).performClick();
        Intent attachments = started(screen, ViewAttachmentActivity.class);
        assertEquals("31", attachments.getStringExtra("assignment_id"));
        assertEquals("assignment", attachments.getStringExtra("type"));

        grant();
        pick(screen, R.id.PickFileLL, file("leaf.pdf", "leaf", 0));
        pick(screen, R.id.PickImageGalleryLL, file("scan.jpg", "", 7340036));
        assertEquals("Please select the file less than 5 mb", toast());
        submit(screen, "Leaf drawn and labelled");
        assertEquals("Submitted", toast());
        assertEquals("Leaf drawn and labelled", field("submitAggignment.php", "reply"));
        assertEquals("", field("submitAggignment.php", "answer"));
        assertEquals("31", field("submitAggignment.php", "assignment_id"));
        assertEquals("642", field("submitAggignment.php", "video_id"));
        assertEquals(base64("leaf"), field("submitAggignment.php", "attachment"));
        assertEquals("pdf", field("submitAggignment.php", "extension"));
        assertEquals("leaf", field("submitAggignment.php", "file_name"));
    }

    @Test
    public void subjectiveAnswerIsSentAsTheAnswerAndARefusalAlsoCloses() throws Exception {
        server.put("submitAggignment.php", "{\"success\":false,\"message\":\"Submission closed\"}");
        SubmitAssignmentAndSubjectiveActivity screen = open("4", "subjective");
        submit(screen, "Chlorophyll absorbs light");
        assertEquals("Submission closed", toast());
        assertEquals("Chlorophyll absorbs light", field("submitAggignment.php", "answer"));
        assertEquals("", field("submitAggignment.php", "reply"));
    }

    @Test
    public void teacherEvaluatesASubmittedAssignmentWithinTheMaximumMarks() throws Exception {
        server.put("getAnswerReply.php", "{\"success\":true,\"message\":\"\",\"parameters\":[{\"ans_id\":61,\"is_marks\":\"1\","
                + "\"max_marks\":50,\"reply\":\"My assignment answer.\",\"is_attachment_available\":\"1\",\"is_mark_evaluated\":\"0\"}]}");
        as("3", "642");
        AssignmentAndSubjectiveStudentListActivity list = open(AssignmentAndSubjectiveStudentListActivity.class,
                new Intent().putExtra("type", "assignment").putExtra("assignment_id", "31").putExtra("title", "Draw a leaf"));
        row(list.findViewById(R.id.StudentListRecyclerView), 0).performClick();
        SubmitAssignmentAndSubjectiveActivity screen = (SubmitAssignmentAndSubjectiveActivity) follow(list);
        waitForText(screen.findViewById(R.id.AnswerContentTv), "My assignment answer.");
        assertEquals("101", field("getAnswerReply.php", "user_id"));
        assertEquals("31", field("getAnswerReply.php", "assignment_id"));
        assertEquals(" / 50", text(screen, R.id.totalmark_TV));

        screen.findViewById(R.id.SubmitBtn).performClick();
        assertEquals("Please Assign the Mark", toast());
        ((EditText) screen.findViewById(R.id.AdmissionNo_Edt)).setText("60");
        screen.findViewById(R.id.SubmitBtn).performClick();
        assertEquals("Evaluating mark should not be greater than Maximum Marks", toast());
        ((EditText) screen.findViewById(R.id.AdmissionNo_Edt)).setText("45");
        ((EditText) screen.findViewById(R.id.edt_address_pro)).setText("Well drawn");
        screen.findViewById(R.id.SubmitBtn).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Evaluated", toast());
        assertEquals("61", field("DoEvaluation.php", "ans_id"));
        assertEquals("45", field("DoEvaluation.php", "mark"));
        assertEquals("Well drawn", field("DoEvaluation.php", "remarks"));

        screen.findViewById(R.id.AttachmentLL).performClick();
        assertEquals("61", started(screen, ViewAttachmentActivity.class).getStringExtra("ans_id"));
    }
}
