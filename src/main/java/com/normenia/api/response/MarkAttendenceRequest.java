package com.normenia.api.response;

import android.content.Context;

import com.normenia.global.MyFunctions;

import java.util.List;

/** A college attendance save: the absentees of a section for one date and subject. */
public class MarkAttendenceRequest {
    private String login_id;
    private String user_type_id;
    private String user_detail_id;
    private String date;
    private String section_id;
    private String subject_id;
    private List<AbsentRequest> absentees;

    /** Only serves as the outer instance that AbsentRequest rows are created from. */
    public MarkAttendenceRequest() {
    }

    public MarkAttendenceRequest(Context ctx, String date, String sectionId, String subjectId, List<AbsentRequest> absentees) {
        // The sender's identity, each falling back to "0" as in the school save.
        login_id = MyFunctions.getSharedPrefs(ctx, "login_id", "0");
        user_type_id = MyFunctions.getSharedPrefs(ctx, "from_user_type_id", "0");
        user_detail_id = MyFunctions.getSharedPrefs(ctx, "from_user_id", "0");
        this.date = date;
        section_id = sectionId;
        subject_id = subjectId;
        this.absentees = absentees;
    }

    /** One student not present: absent_type "1" is absent, "2" is on leave. */
    public class AbsentRequest {
        private String student_id;
        private String absent_type;
        private String comments;

        public void setStudent_id(String student_id) { this.student_id = student_id; }

        public void setAbsent_type(String absent_type) { this.absent_type = absent_type; }

        public void setComments(String comments) { this.comments = comments; }
    }
}
