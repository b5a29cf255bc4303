/*
 * Carries the evaluation rows of a submission: the answer and reply texts, remarks, attachment
 * flag and marking state.
 */
package com.normenia.api.response;

import java.util.List;

/** A student's submission for a task with the staff evaluation. */
public class getAnsweerAndReplyResesponse extends ApiResponse<List<getAnsweerAndReplyResesponse.ParametersBean>> {

    public static class ParametersBean {
        private int ans_id;
        private String checked;
        // "1" when the task carries marks.
        private String is_marks;
        /**
         * max_marks is an int but mark is a string, so parse mark before comparing the two; a
         * missing max reads as 0.
         */
        private int max_marks;
        private String mark;
        // The assignment text and the subjective answer text.
        private String reply;
        private String answer;
        private String remarks;
        private String is_attachment_available;
        /**
         * checked, is_attachment_available and is_mark_evaluated are string flags and should be
         * compared as text.
         */
        private String is_mark_evaluated;

        public int getAns_id() { return ans_id; }

        public String getChecked() { return checked; }

        public String getIs_marks() { return is_marks; }

        public int getMax_marks() { return max_marks; }

        public String getMark() { return mark; }

        public String getReply() { return reply; }

        public String getAnswer() { return answer; }

        public String getRemarks() { return remarks; }

        public String getIs_attachment_available() { return is_attachment_available; }

        public String getIs_mark_evaluated() { return is_mark_evaluated; }
    }
}
